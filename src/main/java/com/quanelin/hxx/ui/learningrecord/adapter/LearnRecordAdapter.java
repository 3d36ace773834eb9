/*
 * Binds a list of LearnRecordClassBean to rows of the l_learn_record_item layout, using the
 * view-holder pattern. A row's views are looked up once when the row is inflated and kept in its
 * tag; recycled rows reuse them. Each row shows the course name, a completion message and three
 * done/total pairs. Each done number is gray when it is zero and orange otherwise. The progress
 * ring is sized here but is never given a value.
 */
package com.quanelin.hxx.ui.learningrecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.learningrecord.beans.LearnRecordClassBean;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.views.CircleProgressView;

import java.util.List;

public class LearnRecordAdapter extends BaseAdapter {

    private Context context;
    private List<LearnRecordClassBean> records;
    private LayoutInflater inflater;

    /**
     * Keeps a reference to the caller's list rather than a copy. Changes the caller later makes to
     * the list show up on the next refresh of the list view.
     */
    public LearnRecordAdapter(Context context, List<LearnRecordClassBean> records) {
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
        // The row id is just its position, so ids carry no meaning beyond order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /*定义控件*/
        LearnRecordViewHolder holder;

        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its holder is filled.
        if (convertView == null) {
            /*初始化控件等*/
            convertView = inflater.inflate(R.layout.l_learn_record_item, null);
            holder = new LearnRecordViewHolder();
            convertView.findViewById(R.id.lri_header_layout);
            holder.progressView = (CircleProgressView) convertView.findViewById(R.id.lri_progress_view);

            holder.courseNameText = (TextView) convertView.findViewById(R.id.lri_class);
            holder.studyCountText = (TextView) convertView.findViewById(R.id.lri_already_come);

            holder.resourceLogCountText = (TextView) convertView.findViewById(R.id.lri_video);
            holder.resourceCountText = (TextView) convertView.findViewById(R.id.lri_video_list);

            holder.testpNumCountText = (TextView) convertView.findViewById(R.id.lri_question2_list);
            holder.testpCountText = (TextView) convertView.findViewById(R.id.lri_question2);

            holder.questionCountText = (TextView) convertView.findViewById(R.id.lri_homework);
            holder.totalQuestionCountText = (TextView) convertView.findViewById(R.id.lri_homework_list);

            // Sets the ring to a 150-unit square in design units, with a 20-unit left margin, all
            // scaled to the screen.
            RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) holder.progressView.getLayoutParams();
            progressLayoutParams.height = ScreenUtils.scaleToScreen(150);
            progressLayoutParams.width = ScreenUtils.scaleToScreen(150);
            progressLayoutParams.width = ScreenUtils.scaleToScreen(150);
            progressLayoutParams.leftMargin = ScreenUtils.scaleToScreen(20);
            // Storing the holder in the tag is what lets the else branch skip the findViewById
            // calls when a row is reused.
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its old text and colors until the lines below overwrite them.
            // Every field shown is therefore set on each bind.
            holder = (LearnRecordViewHolder) convertView.getTag();
        }
        /*显示数据等*/
        LearnRecordClassBean bean = records.get(position);

        holder.courseNameText.setText(records.get(position).getCourse_name());
        // Puts the count inside a fixed sentence; for example, now_study 12 gives "已有12名同学完成此课程".
        holder.studyCountText.setText("已有" + records.get(position).getNow_study() + "名同学完成此课程");

        //视频观看の颜色
        if (TextUtils.isEmpty(String.valueOf(bean.getResource_log_count()))) {
            holder.resourceLogCountText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        } else if (bean.getResource_log_count() == 0) {
            holder.resourceLogCountText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        } else {
            holder.resourceLogCountText.setTextColor(context.getResources().getColor(R.color.color_orange));
        }
        holder.resourceLogCountText.setText(String.valueOf(bean.getResource_log_count()));

        //做试卷の颜色
        if (records.get(position).getResource_count() == 0) {
            holder.testpNumCountText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        } else {
            holder.testpNumCountText.setTextColor(context.getResources().getColor(R.color.color_orange));
        }
        // The text shown is user_testp_num_count, while the color is chosen by resource_count
        // above.
        holder.testpNumCountText.setText(String.valueOf(bean.getUser_testp_num_count()));

        //提交作业の颜色
        if (bean.getUser_course_question_count() == 0) {
            holder.questionCountText.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        } else {
            holder.questionCountText.setTextColor(context.getResources().getColor(R.color.color_orange));
        }
        holder.questionCountText.setText(String.valueOf(bean.getUser_course_question_count()));

        //列表各种总数
        holder.resourceCountText.setText("/" + bean.getResource_count());
        holder.testpCountText.setText("/" + bean.getTestp_num_count());
        holder.totalQuestionCountText.setText("/" + bean.getTotal_course_question_count());

        return convertView;
    }

    /*定义ViewHolder*/
    public class LearnRecordViewHolder {
        //环形控件
        public CircleProgressView progressView;

        //条目名称
        public TextView courseNameText;

        //已有多少人完成课程
        public TextView studyCountText;

        //已看资源数
        public TextView resourceLogCountText;

        //资源下方总值
        public TextView resourceCountText;

        //已做试卷数
        public TextView testpNumCountText;

        //试卷下方总值
        public TextView testpCountText;

        //已交作业数
        public TextView questionCountText;

        //作业下方总值
        public TextView totalQuestionCountText;
    }
}
