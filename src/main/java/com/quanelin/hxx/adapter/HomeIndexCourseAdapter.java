/*
 * Binds home-index course cards, loading a Glide cover from a path built out of three bean fields
 * and filling in the name, teacher, learner counts, and a status block picked by study status. The
 * status codes handled are 0, 1, 2 and 99. Tapping the card passes the position and bean to the
 * inherited item listener if one is set. All rows come from the item list that ItemListAdapter
 * holds, and the base class supplies context too.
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
import com.quanelin.hxx.beans.HomeIndexBean;

import java.io.File;

/**
 * Lists courses for the home index. Each item must be a HomeIndexBean with non-null getExtend(); one
 * without techinfo shows no teacher name.
 */
public class HomeIndexCourseAdapter extends ItemListAdapter {

    public HomeIndexCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView adds the inflated row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_index, parent, false);
        return new HomeIndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HomeIndexBean bean = (HomeIndexBean) items.get(position);
        HomeIndexViewHolder homeIndexViewHolder = (HomeIndexViewHolder) holder;
        // The path concatenates dir and file_path directly, then adds a separator before
        // icon_path. With dir "x/", file_path "y" and icon "z.png" it becomes "x/y/z.png" on a "/"
        // platform.
        Glide.with(context).load(bean.getDir() + bean.getFile_path() + File.separator + bean.getIcon_path())
                .into(homeIndexViewHolder.cover);
        homeIndexViewHolder.courseName.setText(bean.getCourse_name());
        // The null check runs on every bind, so a recycled row never keeps the previous course's
        // teacher name.
        homeIndexViewHolder.teacherName.setText("任课教师：" + (bean.getTechinfo() != null ? bean.getTechinfo().getName() : ""));
        // The counts are separated by four spaces, as in 20 learning and 5 finished side by side.
        homeIndexViewHolder.studentCount.setText(bean.getExtend().getStudy_sum() + "名学生在学"
                                        + "    " + bean.getExtend().getStudy_finish_sum() + "名学生已完成");
        // Status 0 alone leaves the price VISIBLE, with a green label and the new icon. Status 2
        // is green with the new icon but hides the price. Statuses 1 and 99 use the primary colour
        // and done icon and hide the price. INVISIBLE keeps the price's space so the layout does
        // not shift. An unlisted status keeps whatever the recycled holder showed.
        switch (bean.getExtend().getStudy_status()){
            case 0:
                homeIndexViewHolder.statusText.setText("立即报名");
                homeIndexViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.freeGreen));
                homeIndexViewHolder.statusIcon.setImageResource(R.mipmap.ic_new);
                homeIndexViewHolder.priceText.setVisibility(View.VISIBLE);
                break;
            case 1:
                homeIndexViewHolder.statusText.setText("已报名 立即学习");
                homeIndexViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                homeIndexViewHolder.statusIcon.setImageResource(R.mipmap.ic_done);
                homeIndexViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                homeIndexViewHolder.statusText.setText("待加入班级");
                homeIndexViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.freeGreen));
                homeIndexViewHolder.statusIcon.setImageResource(R.mipmap.ic_new);
                homeIndexViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
            case 99:
                homeIndexViewHolder.statusText.setText("已完成");
                homeIndexViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                homeIndexViewHolder.statusIcon.setImageResource(R.mipmap.ic_done);
                homeIndexViewHolder.priceText.setVisibility(View.INVISIBLE);
                break;
        }
        // Filled in whether or not the price is visible; a price of 0 gives "¥0".
        homeIndexViewHolder.priceText.setText(String.valueOf("¥" + bean.getCourse_price()));
        // Each bind replaces the listener, so a tap reports the position and bean bound last.
        homeIndexViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onResult(position, bean);
                }
            }
        });
    }

    private class HomeIndexViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout container;
        private ImageView cover;
        private TextView courseName;
        private TextView teacherName;
        private TextView studentCount;
        private TextView statusText;
        private ImageView statusIcon;
        private TextView priceText;

        /**
         * Uses the home_ ids of item_home_index; HotCourseStatusAdapter inflates the same layout
         * with the same ids.
         */
        public HomeIndexViewHolder(View itemView) {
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
