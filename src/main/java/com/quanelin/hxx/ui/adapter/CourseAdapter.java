/*
 * Shows CourseMapper items as course cards with a cover image, name, teacher, student counts and
 * study progress. Data comes in through setCourses. getItemCount caps the number of rows with the
 * limit field, where -1 means every course is shown. A card click only logs the row position.
 */
package com.quanelin.hxx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;
import com.quanelin.hxx.wt_response.mapper.CourseMapper;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {

    private List<CourseMapper> courses;
    private Context context;
    /**
     * -1 means no cap; any other value limits the rows to at most this many.
     */
    private int limit = -1;

    public CourseAdapter(Context context) {
        this.context = context;
        this.courses = new ArrayList<>();
    }

    /**
     * The given list is kept by reference, not copied. clear() empties the previously held list,
     * which may be one a caller passed in earlier, unless the same list is passed again.
     */
    public void setCourses(List<CourseMapper> courses) {
        if (this.courses != courses) {
            this.courses.clear();
        }
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ready_item_course2, parent, false);
        return new CourseHolder(view);
    }

    @Override
    public int getItemCount() {
        // With limit -1 every course is shown. Otherwise the smaller of limit and the list size is
        // used, so limit 3 gives 3 rows for 5 courses and 2 rows for 2 courses.
        if (limit == -1){
            return courses.size();
        }
        return limit > courses.size() ? courses.size() : limit;
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        final CourseMapper mapper = courses.get(position);

        // The cover URL is dir, then file_path, a slash and icon_path. dir and file_path are
        // joined directly, with no separator between them.
        com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load(mapper.getDir()+mapper.getFile_path()+"/"+mapper.getIcon_path());
        request.thumbnail(0.1f);
        request.placeholder(R.drawable.roll_default_loading); //设置加载过程中的图片, 此处用本地图片
        request.into(holder.coverImage);

        holder.titleView.setText(mapper.getCourse_name());

        holder.teacherView.setText("任课教师："+mapper.getTrue_name());
        // The count text is only set when now_study is nonzero. Otherwise the view is cleared.
        if(mapper.getNow_study()!=0){
            holder.studentCountView.setText(mapper.getNow_study()+"名学生在学     "+"共"+mapper.getStudent_number()+"名学生");
        } else {
            holder.studentCountView.setText("");
        }

        // Only exactly 100 reads as finished; anything else prints the raw number, so 40 shows
        // 已学习40%.
        if (mapper.getSchedule() == 100)
            holder.progressView.setText("已完成");
        else
            holder.progressView.setText("已学习" + mapper.getSchedule() + "%");

        // The view is disabled and re-enabled within the same click, around a log of the row
        // position. No screen is opened from here.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                Log.e("这里是点击每一行item的响应事件",""+position);
                v.setEnabled(true);


            }
        });

    }

    public class CourseHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private ImageView coverImage;
        private TextView titleView,progressView,teacherView,studentCountView;

        public CourseHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_course);
            coverImage = itemView.findViewById(R.id.iv_course_image);
            titleView = itemView.findViewById(R.id.tv_course_title);
            teacherView = itemView.findViewById(R.id.tv_course_teacher);
            studentCountView = itemView.findViewById(R.id.tv_course_student_count);
            progressView = itemView.findViewById(R.id.tv_study_progress);
            TextView studentProView = itemView.findViewById(R.id.tv_study_student_progress);
            ImageView tips = itemView.findViewById(R.id.iv_tips);
        }
    }
}
