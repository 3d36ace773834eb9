/*
 * Feeds the same row layout from NewLearnRecordClassBean, whose counts and progress are strings
 * parsed at bind time. Beyond the older adapter's rows, each row loads a course icon with Glide,
 * sets the progress ring's value, and exposes two tap areas. The tap areas report to an optional
 * LearnRecordListener, with true for the resource area and false for the textassignment area. A
 * value that fails to parse is swallowed. The ring value or text color it would have set then
 * stays as it was, which on a recycled row is the previous item's.
 */
package com.quanelin.hxx.ui.learningrecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;
import com.quanelin.hxx.callback.LearnRecordListener;
import com.quanelin.hxx.ui.learningrecord.beans.NewLearnRecordClassBean;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.views.CircleProgressView;

import java.io.File;
import java.util.List;

public class NewLearnRecordAdapter extends BaseAdapter {

    private Context context;
    private List<NewLearnRecordClassBean> records;
    private LayoutInflater inflater;
    /**
     * Optional and read at click time, so it can be set or replaced after rows are bound. While it
     * is null, taps are ignored.
     */
    LearnRecordListener listener;

    public void setListener(LearnRecordListener listener) {
        this.listener = listener;
    }

    public NewLearnRecordAdapter(Context context, List<NewLearnRecordClassBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        System.out.println("学习记录条目数" + records.size());
        // A null list yields zero rows.
        if (records == null)
            return 0;
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /*定义控件*/
        NewLearnRecordViewHolder holder;

        // Inflates a row and caches its views in a holder only when there is no recycled row to
        // reuse.
        if (convertView == null) {
            /*初始化控件等*/
            convertView = inflater.inflate(R.layout.l_learn_record_item, null);
            holder = new NewLearnRecordViewHolder();
            convertView.findViewById(R.id.lri_header_layout);
            holder.progressView = (CircleProgressView) convertView.findViewById(R.id.lri_progress_view);

            holder.courseNameText = (TextView) convertView.findViewById(R.id.lri_class);
            holder.studyCountText = (TextView) convertView.findViewById(R.id.lri_already_come);

            holder.resourceProgressText = (TextView) convertView.findViewById(R.id.lri_video);
            holder.resourceCountText = (TextView) convertView.findViewById(R.id.lri_video_list);

            holder.textassignmentProgressText = (TextView) convertView.findViewById(R.id.lri_question2_list);
            holder.textassignmentCountText = (TextView) convertView.findViewById(R.id.lri_question2);

            holder.quizProgressText = (TextView) convertView.findViewById(R.id.lri_homework);
            holder.quizCountText = (TextView) convertView.findViewById(R.id.lri_homework_list);
            holder.iconView = (ImageView) convertView.findViewById(R.id.lri_course_icon);

            holder.resourceButtonLayout = (LinearLayout) convertView.findViewById(R.id.resource_btn_layout);
            holder.textassignmentButtonLayout = (LinearLayout) convertView.findViewById(R.id.textassignment_btn_layout);

            // Sets the ring to a 150-unit square in design units, with a 20-unit left margin, all
            // scaled to the screen.
            RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) holder.progressView.getLayoutParams();
            progressLayoutParams.height = ScreenUtils.scaleToScreen(150);
            progressLayoutParams.width = ScreenUtils.scaleToScreen(150);
            progressLayoutParams.width = ScreenUtils.scaleToScreen(150);
            progressLayoutParams.leftMargin = ScreenUtils.scaleToScreen(20);
            convertView.setTag(holder);
        } else {
            holder = (NewLearnRecordViewHolder) convertView.getTag();
        }
        /*显示数据等*/
        final NewLearnRecordClassBean bean = records.get(position);
        // The icon path is dir + file_path + the platform file separator + icon_path, joined as
        // plain strings.
        Glide.with(context).load(bean.getDir() + bean.getFile_path() + File.separator + bean.getIcon_path()).into(holder.iconView);

        try {
            // The progress string is parsed as an int; for example, "75" sets the ring to 75. A
            // null or non-numeric value throws, and the catch leaves the ring unchanged.
            holder.progressView.setValue(Integer.parseInt(bean.getProgress()));
        } catch (Exception ex) {

        }

        holder.courseNameText.setText(records.get(position).getCourse_name());
        holder.studyCountText.setText("已有" + records.get(position).getNow_study() + "名同学完成此课程");

        //视频观看の颜色
        if (TextUtils.isEmpty(String.valueOf(bean.getResource_progress()))) {
            holder.resourceProgressText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        } else {
            try {
                // A progress of "0" shows in gray and any other number in orange. A non-numeric
                // value leaves the current color as it is.
                if (Integer.parseInt(bean.getResource_progress()) == 0) {
                    holder.resourceProgressText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
                } else {
                    holder.resourceProgressText.setTextColor(context.getResources().getColor(R.color.color_orange));
                }
            } catch (Exception ex) {

            }
        }

        try {
            // The same gray or orange rule applies to text-assignment progress; "0" gives gray and
            // "2" gives orange.
            if (Integer.parseInt(bean.getTextassignment_progress()) == 0) {
                holder.textassignmentProgressText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
            } else {
                holder.textassignmentProgressText.setTextColor(context.getResources().getColor(R.color.color_orange));
            }
        } catch (Exception ex) {

        }

        try {
            // The same rule applies to quiz progress, and a failed parse again leaves the color
            // untouched.
            if (Integer.parseInt(bean.getQuiz_progress()) == 0) {
                holder.quizProgressText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
            } else {
                holder.quizProgressText.setTextColor(context.getResources().getColor(R.color.color_orange));
            }
        } catch (Exception ex) {

        }

        // String.valueOf on a null string gives the text "null", so a missing progress value shows
        // literally as "null".
        holder.resourceProgressText.setText(String.valueOf(bean.getResource_progress()));
        holder.resourceCountText.setText("/" + bean.getResource());

        holder.textassignmentProgressText.setText(String.valueOf(bean.getTextassignment_progress()));
        holder.textassignmentCountText.setText("/" + bean.getTextassignment());

        holder.quizProgressText.setText(String.valueOf(bean.getQuiz_progress()));
        holder.quizCountText.setText("/" + bean.getQuiz());

        // The click listeners are set again on every bind, so a recycled row reports the bean it
        // now shows, not the one it was created for. That is why bean is final and captured here.
        holder.resourceButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // true marks a tap on the resource area.
                    listener.onRecordClick(true, bean);
                }
            }
        });

        holder.textassignmentButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // false marks a tap on the text-assignment area.
                    listener.onRecordClick(false, bean);
                }
            }
        });

        return convertView;
    }

    /*定义ViewHolder*/
    public class NewLearnRecordViewHolder {
        //环形控件
        public CircleProgressView progressView;

        //条目名称
        public TextView courseNameText;

        //已有多少人完成课程
        public TextView studyCountText;

        //资源完成进度
        public TextView resourceProgressText;

        //资源下方总值
        public TextView resourceCountText;

        //作业完成进度
        public TextView textassignmentProgressText;

        //作业下方总值
        public TextView textassignmentCountText;

        //测验完成进度
        public TextView quizProgressText;

        //测验下方总值
        public TextView quizCountText;

        /**
         * Receives the course icon loaded by Glide during each bind.
         */
        public ImageView iconView;

        /**
         * Tap area for resources; its listener passes true.
         */
        public LinearLayout resourceButtonLayout;
        /**
         * Tap area for text assignments; its listener passes false.
         */
        public LinearLayout textassignmentButtonLayout;
    }
}
