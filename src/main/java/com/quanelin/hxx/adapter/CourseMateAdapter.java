/*
 * Lists courses, each row showing the course name above a horizontal strip of classmates. Tapping
 * a row opens ACourseActivity2 for that course. The course list is passed to the constructor and
 * kept by reference, so later changes to it show only after the caller notifies. Each bind builds
 * a fresh horizontal manager and StudentAdapter from that course's user list.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.CourseWithMate;
import com.quanelin.hxx.ui.acourse.ACourseActivity2;
import com.quanelin.hxx.views.BetterRecyclerView;

import java.util.List;

public class CourseMateAdapter extends RecyclerView.Adapter<CourseMateAdapter.CourseMateViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<CourseWithMate> courses;

    public CourseMateAdapter(Context context, List<CourseWithMate> courses){
        this.context = context;
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(CourseMateViewHolder mateViewHolder, final int position) {
        mateViewHolder.courseName.setText(courses.get(position).getCourse_name());
        // A new horizontal manager is made on every bind, so each row's classmates scroll sideways
        // inside that row.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mateViewHolder.mateList.setLayoutManager(manager);
        StudentAdapter adapter = new StudentAdapter(context, courses.get(position).getUser_info());
        mateViewHolder.mateList.setAdapter(adapter);
        adapter.setOnItemClickListener(new StudentAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // The listener is replaced on each bind, so a recycled row opens the course it currently
        // shows. The name and id travel in a Bundle under the keys "coursename" and "course_id".
        mateViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ACourseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("coursename", courses.get(position).getCourse_name());
                bundle.putString("course_id", courses.get(position).getCourse_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public CourseMateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context rather than the stored one; attachToRoot is false
        // because RecyclerView attaches the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_mate, viewGroup, false);
        return new CourseMateViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return courses == null ? 0: courses.size();
    }

    public class CourseMateViewHolder extends RecyclerView.ViewHolder{
        TextView courseName;
        LinearLayout container;
        BetterRecyclerView mateList;

        public CourseMateViewHolder(View itemView) {
            super(itemView);
            // course_detail is the clickable container that receives the tap listener during bind.
            courseName = itemView.findViewById(R.id.mate_course_name);
            container = itemView.findViewById(R.id.course_detail);
            mateList = itemView.findViewById(R.id.course_mate_list);

        }
    }
}
