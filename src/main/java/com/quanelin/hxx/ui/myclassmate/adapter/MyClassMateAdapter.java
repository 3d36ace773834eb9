/*
 * Binds a list of StudentMess records to rows that show an avatar, a name and a star rating, and
 * passes row clicks to one registered listener. onCreateViewHolder inflates each row and makes the
 * adapter itself the row's click handler. onBindViewHolder fills the row and stores its position
 * as the row's tag, and onClick reads that tag back to report the position. The constructor keeps
 * the caller's list by reference, so getItemCount and binding always see that list's current
 * contents.
 */
package com.quanelin.hxx.ui.myclassmate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.StudentMess;
import com.quanelin.hxx.views.CircleImageView;

import java.util.List;

public class MyClassMateAdapter extends RecyclerView.Adapter<MyClassMateAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<StudentMess> students;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, row clicks are ignored.
     */
    private OnItemClickListener2 listener = null;

    public MyClassMateAdapter(Context context, List<StudentMess> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public void onBindViewHolder(MyClassMateAdapter.ViewHolder viewHolder, int i) {
        // The image URL is dir + file_path + "/" + icon_path. thumbnail(0.5f) first shows a
        // half-size version, and the placeholder shows until an image arrives.
        DrawableTypeRequest fRequest = Glide.with(context).load((students.get(i).getDir() + students.get(i).getFile_path()) + "/" + students.get(i).getIcon_path());
        fRequest.thumbnail(0.5f);
        fRequest.placeholder(R.mipmap.avatar_placeholder);
        fRequest.into(viewHolder.avatarView);
        viewHolder.nameView.setText(students.get(i).getTrue_name());
//星数处理
        if (!TextUtils.isEmpty(students.get(i).getStar())) {
            if (students.get(i).getStar() != null) {
                int tempStar = Integer.parseInt(students.get(i).getStar());
                if (tempStar >= 1000) {
                    viewHolder.ratingBar.setVisibility(View.VISIBLE);
                    viewHolder.ratingBar.setNumStars(5);
                    viewHolder.ratingBar.setRating(5);
                } else if (tempStar >= 700) {
                    viewHolder.ratingBar.setVisibility(View.VISIBLE);
                    viewHolder.ratingBar.setNumStars(4);
                    viewHolder.ratingBar.setRating(4);
                } else if (tempStar >= 400) {
                    viewHolder.ratingBar.setVisibility(View.VISIBLE);
                    viewHolder.ratingBar.setNumStars(3);
                    viewHolder.ratingBar.setRating(3);
                } else if (tempStar >= 200) {
                    viewHolder.ratingBar.setVisibility(View.VISIBLE);
                    viewHolder.ratingBar.setNumStars(2);
                    viewHolder.ratingBar.setRating(2);
                } else if (tempStar >= 100) {
                    viewHolder.ratingBar.setVisibility(View.VISIBLE);
                    viewHolder.ratingBar.setNumStars(1);
                    viewHolder.ratingBar.setRating(1);
                } else {
                    viewHolder.ratingBar.setVisibility(View.INVISIBLE);
                    viewHolder.ratingBar.setNumStars(0);
                    viewHolder.ratingBar.setRating(0);
                }
            } else {
                viewHolder.ratingBar.setVisibility(View.INVISIBLE);
                viewHolder.ratingBar.setNumStars(0);
                viewHolder.ratingBar.setRating(0);
            }
        } else {
            viewHolder.ratingBar.setVisibility(View.INVISIBLE);
            viewHolder.ratingBar.setNumStars(0);
            viewHolder.ratingBar.setRating(0);
        }
        // onClick reads this tag. It is set on every bind because a recycled row may now stand for
        // a different position.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast to Integer relies on the tag that onBindViewHolder stored.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public MyClassMateAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_classmate, viewGroup, false);
        // One adapter instance handles clicks for all rows; each row is told apart only by its
        // tag.
        view.setOnClickListener(this);
        return new MyClassMateAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * Looks up the three child views once per row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nameView;
        RatingBar ratingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.ic_my_classmate);
            nameView = (TextView) itemView.findViewById(R.id.tv_my_classmate_name);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        }
    }

    public interface OnItemClickListener2 {
        /**
         * position is the value onBindViewHolder stored in the row's tag.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 刷新列表：students 与页面共用同一个列表
     */
    public void refreshList() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }
}
