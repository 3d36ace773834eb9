/*
 * Binds free-course cards from the inherited item list: a Glide cover, the course name, the
 * teacher, learner counts, and a status block of label, colour, icon and price chosen by study
 * status. Tapping the card hands the position and bean to the inherited item listener when one is
 * set. Every item must be a HomeFreeBean whose getTechinfo() and getExtend() are non-null, since
 * both are read without checks.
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

import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.HomeFreeBean;

import java.io.File;

public class FreeCourseAdapter extends ItemListAdapter {

    public FreeCourseAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_free_course, parent, false);
        return new FreeCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FreeCourseViewHolder freeCourseViewHolder = (FreeCourseViewHolder) holder;
        final HomeFreeBean bean = (HomeFreeBean) items.get(position);
        // The image path is dir, file_path, a separator, then icon_path. For dir "a/", file_path
        // "b" and icon "c.png" it gives "a/b/c.png" where the separator is "/". No separator is
        // added between dir and file_path, so dir must end with one.
        Glide.with(context).load(bean.getDir() + bean.getFile_path() + File.separator + bean.getIcon_path())
                .into(freeCourseViewHolder.cover);
        freeCourseViewHolder.courseName.setText(bean.getCourse_name());
        // The teacher name follows a fixed label prefix; a null techinfo throws here.
        freeCourseViewHolder.teacherName.setText("任课教师：" + bean.getTechinfo().getName());
        // The two counts are joined by four spaces, so 12 learning and 3 finished yields the first
        // label with 12, a gap, then the second label with 3.
        freeCourseViewHolder.studentCount.setText(bean.getExtend().getStudy_sum() + "名学生在学"
                + "    " + bean.getExtend().getStudy_finish_sum() + "名学生已完成");
        // Status 0 shows the price, a green label and the new icon. Status 2 is green with the new
        // icon. Statuses 1 and 99 use the primary colour and the done icon. Statuses 1, 2 and 99
        // make the price INVISIBLE, so it keeps its space. Any other value leaves the views as the
        // recycled holder last set them.
        switch (bean.getExtend().getStudy_status()){
            case 0:
                freeCourseViewHolder.statusText.setText("立即报名");
                freeCourseViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.freeGreen));
                freeCourseViewHolder.statusIcon.setImageResource(R.mipmap.ic_new);
                freeCourseViewHolder.priceText.setVisibility(View.VISIBLE);
                break;
            case 1:
                freeCourseViewHolder.statusText.setText("已报名 立即学习");
                freeCourseViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                freeCourseViewHolder.statusIcon.setImageResource(R.mipmap.ic_done);
                freeCourseViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                freeCourseViewHolder.statusText.setText("待加入班级");
                freeCourseViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.freeGreen));
                freeCourseViewHolder.statusIcon.setImageResource(R.mipmap.ic_new);
                freeCourseViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
            case 99:
                freeCourseViewHolder.statusText.setText("已完成");
                freeCourseViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                freeCourseViewHolder.statusIcon.setImageResource(R.mipmap.ic_done);
                freeCourseViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
        }
        // The text is set even when the price is hidden; a price of 9.9 gives "¥9.9".
        freeCourseViewHolder.priceText.setText(String.valueOf("¥" + bean.getCourse_price()));

        // The listener captures this bind's position and bean and is replaced on the next bind of
        // the same holder.
        freeCourseViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onResult(position, bean);
                }
            }
        });
    }

    private class FreeCourseViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout container;
        private ImageView cover;
        private TextView courseName;
        private TextView teacherName;
        private TextView studentCount;
        private TextView statusText;
        private ImageView statusIcon;
        private TextView priceText;

        /**
         * Eight views are looked up once per inflated row; the ids belong to item_free_course.
         */
        public FreeCourseViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.wrapper);
            cover = itemView.findViewById(R.id.course_cover);
            courseName = itemView.findViewById(R.id.course_name);
            teacherName = itemView.findViewById(R.id.teacher_name);
            studentCount = itemView.findViewById(R.id.student_count);
            statusText = itemView.findViewById(R.id.status_text);
            statusIcon = itemView.findViewById(R.id.status_icon);
            priceText = itemView.findViewById(R.id.course_price_text);
        }
    }
}
