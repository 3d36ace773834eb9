/*
 * Feeds an ExpandableListView with a two-level course outline: each BigChapter is a group row and
 * its getSon() list supplies the child rows. Group rows show a title and an up or down arrow;
 * child rows show a timeline with left and right connector lines, a status icon and colours, an
 * optional finish date, a quiz icon and a compact duration. Row views are recycled through holder
 * objects stored in each view's tag, with sizes scaled via ScreenUtils once when a row is first
 * inflated. Every bind reads straight from the chapters list, so changes to it appear the next
 * time a row is bound.
 */
package com.quanelin.hxx.ui.chapterlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.BigChapter;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.utils.wt_new.DateUtils;

import java.text.ParseException;
import java.util.List;

public class ChapterListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * May be null, which getGroupCount reports as zero groups; the list is kept as passed, not
     * copied.
     */
    private List<BigChapter> chapters;

    public ChapterListAdapter(Context context, List<BigChapter> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    /**
     * 格式化时长(天/时/分/秒)
     */
    private String formatDuration(int seconds) {
        // Keeps only the largest non-zero unit and drops the rest by integer division: 90 gives
        // min 1 so "1分", 7200 gives hour 2 so "2时", 90000 gives day 1 so "1天", and 45 stays "45秒".
        String result = "";
        int day = seconds / 86400;
        if (day == 0) {
            //天数为0 ，判断时间
            int hour = seconds / 3600;
            if (hour == 0) {
                //时间为0 判断分钟
                int min = seconds / 60;
                if (min == 0) {
                    //分钟为0  显示秒数
                    result = seconds + "秒";
                } else {
                    //分钟不为0  显示分钟
                    result = min + "分";
                }
            } else {
                //时间不为0   显示时间
                result = hour + "时";
            }
        } else {
            //天数不为0  显示天
            result = day + "天";
        }
        return result;
    }

    @Override
    public int getGroupCount() {

        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose son list is null counts as having no children, so the view asks for none
        // of its child rows.
        return (chapters.get(groupPosition).getSon() != null) ? chapters.get(groupPosition).getSon().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the son list exists, so callers must stay below getChildrenCount for this group.
        return chapters.get(groupPosition).getSon().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions: a group's index in chapters, and a child's index within its
        // own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // Only a freshly inflated row gets a new holder and scaled sizes; a recycled convertView
        // already carries both in its tag, so this setup runs once per row view.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_group, null);

            holder.titleText = convertView.findViewById(R.id.text_name);
            holder.arrowIcon = convertView.findViewById(R.id.icon_arrow);
            holder.container = convertView.findViewById(R.id.container);
            // 设置以下大小、间距
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            lp.height = ScreenUtils.scaleToScreen(100);

            // Text size is passed in raw pixels to match the other scaleToScreen values.
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.arrowIcon.getLayoutParams();
            lp1.height = ScreenUtils.scaleToScreen(17);
            lp1.width = ScreenUtils.scaleToScreen(30);
            lp1.rightMargin = ScreenUtils.scaleToScreen(30);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The arrow is set on every bind, since a recycled row may still show the other direction
        // from a different group.
        if (isExpanded) {
            holder.arrowIcon.setBackgroundResource(R.mipmap.icon_course_group_arrow_up);
        } else {
            holder.arrowIcon.setBackgroundResource(R.mipmap.icon_course_group_arrow_down);
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so titles stay aligned whether or
        // not a group has children.
        if (chapters.get(groupPosition).getSon() == null || chapters.get(groupPosition).getSon().size() == 0) {
            holder.arrowIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(chapters.get(groupPosition).getTree_name());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder = null;
        // Same holder pattern as getGroupView; the scaled text sizes, margins, icon sizes and
        // padding are applied only at inflation.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_child, null);
            holder.dateText = convertView.findViewById(R.id.text_date);
            holder.leftLine = convertView.findViewById(R.id.line_left);
            holder.leftIcon = convertView.findViewById(R.id.icon_status);
            holder.rightLine = convertView.findViewById(R.id.line_right);
            holder.titleText = convertView.findViewById(R.id.text_title);
            holder.quizIcon = convertView.findViewById(R.id.icon_quiz);
            holder.durationText = convertView.findViewById(R.id.text_duration);
            holder.container = convertView.findViewById(R.id.layout_container);

            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(30));
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.dateText.getLayoutParams();
            lp1.leftMargin = ScreenUtils.scaleToScreen(10);
            lp1.rightMargin = ScreenUtils.scaleToScreen(12);

            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(38));
            LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) holder.titleText.getLayoutParams();
            lp4.leftMargin = ScreenUtils.scaleToScreen(12);

            holder.durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(29));
            LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) holder.durationText.getLayoutParams();
            lp5.rightMargin = ScreenUtils.scaleToScreen(8);
            lp5.leftMargin = ScreenUtils.scaleToScreen(8);

            LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) holder.leftIcon.getLayoutParams();
            lp6.height = ScreenUtils.scaleToScreen(22);
            lp6.width = ScreenUtils.scaleToScreen(22);

            LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) holder.quizIcon.getLayoutParams();
            lp7.height = ScreenUtils.scaleToScreen(40);
            lp7.width = ScreenUtils.scaleToScreen(40);

            holder.container.setPadding(ScreenUtils.scaleToScreen(5), 0, ScreenUtils.scaleToScreen(15), 0);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The connector lines join neighbouring children into a timeline: the first child hides
        // its left line and the last hides its right one. A group with one child matches the first
        // branch, so it shows only the right line.
        if (childPosition == 0) {
            holder.leftLine.setVisibility(View.INVISIBLE);
            holder.rightLine.setVisibility(View.VISIBLE);
        } else if (childPosition == (chapters.get(groupPosition).getSon().size() - 1)) {
            holder.leftLine.setVisibility(View.VISIBLE);
            holder.rightLine.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLine.setVisibility(View.VISIBLE);
            holder.rightLine.setVisibility(View.VISIBLE);
        }

        // Status and quiz values are trimmed before matching, so surrounding spaces still select
        // "0" or "1"; any other status, including an empty one, falls to the locked default.
        switch (chapters.get(groupPosition).getSon().get(childPosition).getStatus().trim()) {
            case "0":  // 未学完
                holder.dateText.setVisibility(View.INVISIBLE);
                holder.dateText.setTextColor(context.getResources().getColor(R.color.tab_normal));
                holder.leftIcon.setBackgroundResource(R.mipmap.chapter_status_icon_ongoing);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.tab_normal));
                holder.durationText.setTextColor(context.getResources().getColor(R.color.tab_normal));
                break;
            case "1": // 已学完
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setTextColor(context.getResources().getColor(R.color.tab_selected));
                holder.leftIcon.setBackgroundResource(R.mipmap.chapter_status_icon_completed);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.tab_selected));
                holder.durationText.setTextColor(context.getResources().getColor(R.color.tab_selected));
                // 设置 学习完成的时间信息
                try {
                    String dateString = chapters.get(groupPosition).getSon().get(childPosition).getEnd_time().trim();
                    // end_time is expected as a day part and a time part separated by a space: for
                    // today the text from the last space onward is shown, leading space included,
                    // otherwise only the text before the first space. If isToday throws
                    // ParseException, the date text keeps whatever the row showed before.
                    if (DateUtils.isToday(dateString)) {
                        // 只保留时间
                        holder.dateText.setText(dateString.substring(dateString.lastIndexOf(" "), dateString.length()));
                    } else {
                        // 只保留天
                        holder.dateText.setText(dateString.substring(0, dateString.indexOf(" ")));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default: // 未开始
                holder.dateText.setVisibility(View.INVISIBLE);
                holder.dateText.setTextColor(context.getResources().getColor(R.color.tab_normal));
                holder.leftIcon.setBackgroundResource(R.mipmap.chapter_status_icon_lock);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.tab_normal));
                holder.durationText.setTextColor(context.getResources().getColor(R.color.tab_normal));
                break;
        }

        // 设置标题
        holder.titleText.setText(chapters.get(groupPosition).getSon().get(childPosition).getTree_name());

        // 设置图标
        holder.quizIcon.setBackgroundResource(R.mipmap.icon_course_kechengfengmian);

        // 设置小测题按钮
        switch (chapters.get(groupPosition).getSon().get(childPosition).getQuiz().trim()) {
            case "0":  //无小测题
                holder.quizIcon.setBackgroundResource(0);
                break;
            case "1": // 有小测题
                holder.quizIcon.setBackgroundResource(R.mipmap.icon_course_kechengfengmian);
                break;
            default:  //无小测题
                holder.quizIcon.setBackgroundResource(0);//默认不显示小测题
                break;
        }

        // 设置时长
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) holder.durationText.getLayoutParams();
        lp3.rightMargin = ScreenUtils.scaleToScreen(30);
        // When not empty, during_time must be a whole number of seconds, since parseInt throws on
        // anything else; an empty or null value clears the text left by a recycled row.
        if (!TextUtils.isEmpty(chapters.get(groupPosition).getSon().get(childPosition).getDuring_time())) {
            holder.durationText.setText(formatDuration(Integer.parseInt(chapters.get(groupPosition).getSon().get(childPosition).getDuring_time())));
        } else {
            holder.durationText.setText("");
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a child-click listener react to every child row.
        return true;
    }

    /**
     * GroupView Holder
     */
    class GroupHolder {
        /**
         * Cached in each group row's tag so a recycled row skips the view lookups.
         */
        public TextView titleText;
        public ImageView arrowIcon;
        public RelativeLayout container;
    }

    /**
     * ChildView Holder
     */
    class ChildHolder {
        /**
         * Cached in each child row's tag; leftLine and rightLine are the timeline connectors
         * toggled by position on every bind.
         */
        public TextView dateText;
        public View leftLine;
        public ImageView leftIcon;
        public View rightLine;
        public TextView titleText;
        public ImageView quizIcon;
        public TextView durationText;
        public LinearLayout container;
    }
}
