/*
 * Lists students with a round avatar, their real name and a rating bar whose star count comes from
 * the star string. The adapter itself is each item view's click listener. onBindViewHolder stores
 * the row's position in the item view's tag, and onClick reads it back and passes it to
 * OnItemClickListener2.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.StudentMess;
import com.quanelin.hxx.views.CircleImageView;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> implements View.OnClickListener {
    private Context context;

    private List<StudentMess> students;

    public StudentAdapter(Context context, List<StudentMess> students) {
        this.context = context;
        // The list is held as given, and a null list gives an item count of zero.
        this.students = students;
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private StudentAdapter.OnItemClickListener2 listener = null;

    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        // The avatar path joins dir, file path, "/" and icon name. A half-size copy loads first,
        // and the placeholder shows until an image arrives.
        com.bumptech.glide.DrawableTypeRequest load = com.bumptech.glide.Glide
                .with(context)
                .load(
                        students.get(position).getDir()
                                + students.get(position).getFile_path() + "/"
                                + students.get(position).getIcon_path());
        load.thumbnail(0.5f);
        load.placeholder(R.drawable.default_course_qa);
        load.into(holder.avatar);
        holder.nameView.setText(students.get(position).getTrue_name());
        // Every branch below sets visibility again, so a recycled row never keeps its previous
        // student's rating state.
        holder.ratingBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(students.get(position).getStar())) {
            // star must hold a whole decimal number, since Integer.parseInt is applied to it below
            // and throws NumberFormatException otherwise.
            holder.ratingBar.setRating(Float.parseFloat(students.get(position).getStar()));
            if (students.get(position).getStar() != null) {


                // Tiers: 1000 and up gives 5 stars, 700 to 999 gives 4, 400 to 699 gives 3, 200 to
                // 399 gives 2 and 100 to 199 gives 1. So "750" shows 4 of 4 stars, with star count
                // and rating always set to the same number.
                if (Integer.parseInt(students.get(position).getStar()) >= 1000) {
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingBar.setNumStars(5);
                    holder.ratingBar.setRating(5);

                } else if (Integer.parseInt(students.get(position).getStar()) >= 700) {

                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingBar.setNumStars(4);
                    holder.ratingBar.setRating(4);
                } else if (Integer.parseInt(students.get(position).getStar()) >= 400) {
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingBar.setNumStars(3);
                    holder.ratingBar.setRating(3);
                } else if (Integer.parseInt(students.get(position).getStar()) >= 200) {
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingBar.setNumStars(2);
                    holder.ratingBar.setRating(2);
                } else if (Integer.parseInt(students.get(position).getStar()) >= 100) {
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingBar.setNumStars(1);
                    holder.ratingBar.setRating(1);
                } else {
                    // Below 100, negative values included, the bar is hidden with zero stars but
                    // still takes its space.
                    holder.ratingBar.setVisibility(View.INVISIBLE);
                    holder.ratingBar.setNumStars(0);
                    holder.ratingBar.setRating(0);
                }
            } else {
                holder.ratingBar.setVisibility(View.INVISIBLE);
                holder.ratingBar.setNumStars(0);
                holder.ratingBar.setRating(0);
            }
        } else {
            holder.ratingBar.setVisibility(View.INVISIBLE);
            holder.ratingBar.setNumStars(0);
            holder.ratingBar.setRating(0);
        }
        // This tag is what onClick reads, and it holds the position at bind time.
        holder.itemView.setTag(position);
    }

    public void onClick(View v) {
        if (listener != null) {
            // The cast unboxes an Integer tag, so only item views that have been bound can be
            // passed here.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    public StudentAdapter.StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_student_item, parent, false);
        // The adapter is the single click listener for every row, and it tells rows apart only by
        // their position tags.
        StudentViewHolder viewHolder = new StudentViewHolder(view);
        // 为ItemView设置监听器
        view.setOnClickListener(this);
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        //数据的itemCount
        return students == null ? 0 : students.size();
    }

    public class StudentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nameView;
        RatingBar ratingBar;

        public StudentViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.student_avatar);
            nameView = (TextView) view.findViewById(R.id.student_name);
            ratingBar = (RatingBar) view.findViewById(R.id.student_ratingbar);
        }
    }

    public void setOnItemClickListener(StudentAdapter.OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int pos);
    }
}
