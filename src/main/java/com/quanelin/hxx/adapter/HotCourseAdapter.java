/*
 * Shows hot-course cards from the inherited item list: an ImageUtils cover, the course name, the
 * teacher and a learner count. Tapping the card passes the position and bean to the inherited item
 * listener when one is set. Every item must be a HotCourseListBean, because bind casts it.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.home.HotCourseListBean;
import com.quanelin.hxx.util.ImageUtils;

public class HotCourseAdapter extends ItemListAdapter {

    public HotCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_course, parent, false);
        return new HotCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HotCourseViewHolder holder1 = (HotCourseViewHolder) holder;
        final HotCourseListBean bean = (HotCourseListBean) items.get(position);
        // The bean's image path is appended directly to a fixed host string, so it must begin with
        // its own "/", as in "/img/a.png".
        ImageUtils.loadImage("https://learning.example" + bean.getImg(), holder1.cover);
        holder1.courseName.setText(bean.getName());
        // The teacher name follows a fixed label prefix.
        holder1.teacherName.setText("教师：" + bean.getTeacher_name());
        // The count is turned into text before it is shown.
        holder1.userCount.setText(String.valueOf(bean.getUserCount()));
        // The whole card is the tap target, and the listener is replaced on each bind with this
        // position and bean.
        holder1.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onResult(position, bean);
                }
            }
        });
    }

    private class HotCourseViewHolder extends RecyclerView.ViewHolder{
        private CardView card;
        private TextView courseName;
        private ImageView cover;
        private TextView teacherName;
        private TextView userCount;

        /**
         * Of these ids, only hot_course_item and hot_teacher_name differ from the ones
         * FreeCourseAdapter uses.
         */
        public HotCourseViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.hot_course_item);
            courseName = itemView.findViewById(R.id.course_name);
            cover = itemView.findViewById(R.id.course_cover);
            teacherName = itemView.findViewById(R.id.hot_teacher_name);
            userCount = itemView.findViewById(R.id.student_count);
        }
    }
}
