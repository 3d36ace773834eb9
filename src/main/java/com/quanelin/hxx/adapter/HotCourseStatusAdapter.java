/*
 * Shows HotCourseListBean items in the item_home_index layout, so hot courses look like home-index
 * cards. The cover comes from ImageUtils with a fixed host prefix, and the status block (label,
 * colour, icon, price visibility) is chosen from the bean's own study status. Tapping a card
 * passes the position and bean to the inherited item listener when one is set.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.home.HotCourseListBean;
import com.quanelin.hxx.util.ImageUtils;

public class HotCourseStatusAdapter extends ItemListAdapter {

    public HotCourseStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout HomeIndexCourseAdapter uses, so the holder below looks up the
        // same home_ ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_index, parent, false);
        return new HotCourseStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HotCourseListBean bean = (HotCourseListBean) items.get(position);
        HotCourseStatusViewHolder holder1 = (HotCourseStatusViewHolder) holder;
        // The image path is appended straight to the host string and must start with "/".
        ImageUtils.loadImage("https://learning.example" + bean.getImg(), holder1.cover);
        holder1.courseName.setText(bean.getName());
        holder1.teacherName.setText("任课教师：" + bean.getTeacher_name());
        // Two counts from getUserCount and getUserCountIng fill the learning and finished labels,
        // separated by four spaces.
        holder1.studentCount.setText(bean.getUserCount() + "名学生在学"
                + "    " + bean.getUserCountIng() + "名学生已完成");
        // Status comes straight from the bean, with no extend object. Status 0 shows the price
        // with a green label and the new icon. Status 2 is green with the new icon and hides the
        // price. Statuses 1 and 99 use the primary colour and done icon and hide the price. Any
        // other code keeps the recycled holder's earlier state.
        switch (bean.getStudy_status()){
            case 0:
                holder1.statusText.setText("立即报名");
                holder1.statusText.setTextColor(context.getResources().getColor(R.color.freeGreen));
                holder1.statusIcon.setImageResource(R.mipmap.ic_new);
                holder1.priceText.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder1.statusText.setText("已报名 立即学习");
                holder1.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder1.statusIcon.setImageResource(R.mipmap.ic_done);
                holder1.priceText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder1.statusText.setText("待加入班级");
                holder1.statusText.setTextColor(context.getResources().getColor(R.color.freeGreen));
                holder1.statusIcon.setImageResource(R.mipmap.ic_new);
                holder1.priceText.setVisibility(View.INVISIBLE);
                break;
            case 99:
                holder1.statusText.setText("已完成");
                holder1.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder1.statusIcon.setImageResource(R.mipmap.ic_done);
                holder1.priceText.setVisibility(View.INVISIBLE);
                break;
        }
        // Set whatever the visibility; a price of 15 shows "¥15".
        holder1.priceText.setText(String.valueOf("¥" + bean.getPrice()));
        // The listener is replaced per bind and reports the position and bean captured here.
        holder1.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onResult(position, bean);
                }
            }
        });

    }

    private class HotCourseStatusViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout container;
        private ImageView cover;
        private TextView courseName;
        private TextView teacherName;
        private TextView studentCount;
        private TextView statusText;
        private ImageView statusIcon;
        private TextView priceText;

        public HotCourseStatusViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.home_wrapper);
            cover = itemView.findViewById(R.id.home_course_cover);
            courseName = itemView.findViewById(R.id.home_course_name);
            teacherName = itemView.findViewById(R.id.home_teacher_name);
            studentCount = itemView.findViewById(R.id.home_student_count);
            statusText = itemView.findViewById(R.id.home_status_text);
            statusIcon = itemView.findViewById(R.id.home_status_icon);
            priceText = itemView.findViewById(R.id.home_course_price_text);
        }
    }
}
