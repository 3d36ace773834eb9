/*
 * Binds special-course cards, which are bundles of courses, from the inherited item list. Each
 * card shows a Glide cover, the name, how many courses it contains, how many are learning, and a
 * status block chosen by study status. Tapping a card passes the position and bean to the
 * inherited item listener when one is set. Every item must be a HomeSpecialBean whose getExtend()
 * is non-null.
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
import com.quanelin.hxx.beans.HomeSpecialBean;

import java.io.File;

public class SpecialCourseAdapter extends ItemListAdapter {

    public SpecialCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflates item_special_course; the holder's special_ ids must exist in that layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_special_course, parent, false);
        return new SpecialCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HomeSpecialBean bean = (HomeSpecialBean) items.get(position);
        SpecialCourseViewHolder specialCourseViewHolder = (SpecialCourseViewHolder) holder;
        // dir and file_path are joined with no separator and icon_path comes after one. For dir
        // "s/", file_path "t" and icon "u.png" the result is "s/t/u.png" where the separator is
        // "/".
        Glide.with(context).load(bean.getDir() + bean.getFile_path() + File.separator + bean.getIcon_path())
                .into(specialCourseViewHolder.cover);
        specialCourseViewHolder.courseName.setText(bean.getCourse_name());
        // The course count is wrapped in a fixed prefix and suffix, as in a bundle of 4 courses.
        specialCourseViewHolder.courseCountText.setText("共包含" + bean.getExtend().getCourse_count() + "门课程");
        // Only the learning count is shown, with no finished count, unlike the other course cards.
        specialCourseViewHolder.studentCount.setText(bean.getExtend().getStudy_sum() + "名学生在学");
        // Status 0 shows the price with a green label and the new icon. Status 2 is green with the
        // new icon and the price hidden. Statuses 1 and 99 use the primary colour and done icon
        // with the price hidden. INVISIBLE keeps the price's space. Other codes leave the recycled
        // holder unchanged.
        switch (bean.getExtend().getStudy_status()){
            case 0:
                specialCourseViewHolder.statusText.setText("立即报名");
                specialCourseViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.freeGreen));
                specialCourseViewHolder.statusIcon.setImageResource(R.mipmap.ic_new);
                specialCourseViewHolder.priceText.setVisibility(View.VISIBLE);
                break;
            case 1:
                specialCourseViewHolder.statusText.setText("已报名 立即学习");
                specialCourseViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                specialCourseViewHolder.statusIcon.setImageResource(R.mipmap.ic_done);
                specialCourseViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                specialCourseViewHolder.statusText.setText("待加入班级");
                specialCourseViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.freeGreen));
                specialCourseViewHolder.statusIcon.setImageResource(R.mipmap.ic_new);
                specialCourseViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
            case 99:
                specialCourseViewHolder.statusText.setText("已完成");
                specialCourseViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                specialCourseViewHolder.statusIcon.setImageResource(R.mipmap.ic_done);
                specialCourseViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
        }
        // Price comes from getPrice rather than a course price; 99 shows "¥99".
        specialCourseViewHolder.priceText.setText(String.valueOf("¥" + bean.getPrice()));
        // A new listener on each bind carries the current position and bean.
        specialCourseViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onResult(position, bean);
                }
            }
        });
    }

    private class SpecialCourseViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout container;
        private ImageView cover;
        private TextView courseName;
        private TextView courseCountText;
        private TextView studentCount;
        private TextView statusText;
        private ImageView statusIcon;
        private TextView priceText;

        /**
         * Eight views are looked up once per row from the special_ ids.
         */
        public SpecialCourseViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.special_wrapper);
            cover = itemView.findViewById(R.id.special_course_cover);
            courseName = itemView.findViewById(R.id.special_course_name);
            courseCountText = itemView.findViewById(R.id.special_courses_count);
            studentCount = itemView.findViewById(R.id.special_student_count);
            statusText = itemView.findViewById(R.id.special_status_text);
            statusIcon = itemView.findViewById(R.id.special_status_icon);
            priceText = itemView.findViewById(R.id.special_course_price_text);
        }
    }
}
