/*
 * Binds course items into cards with a cover, course name, teacher, enrolment counts, enrolment
 * status and price, casting each entry of the inherited items list to SpecialClassBean. A tap on a
 * card goes to the inherited itemClickListener with the bound position and bean.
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

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.SpecialClassBean;
import com.quanelin.hxx.util.ImageUtils;

public class SpecialClassAdapter extends ItemListAdapter {


    public SpecialClassAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return new SpecialClassViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.layout_special_class_item,
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, final int position) {
        SpecialClassViewHolder cHolder = (SpecialClassViewHolder) holder;
        final SpecialClassBean bean = (SpecialClassBean) items.get(position);//课程
        // The cover path joins dir, file path, "/" and icon name, and loading it is left to
        // ImageUtils.loadImage.
        ImageUtils.loadImage(bean.getDir() + bean.getFile_path() + "/" + bean.getIcon_path(), cHolder.coverView);
        cHolder.titleView.setText(bean.getCourse_name());
        // getTechinfo and getExtend must return non-null values, since fields are read from them
        // without checks.
        cHolder.teacherView.setText("任课教师：" + bean.getTechinfo().getName());
        // With 12 studying and 3 finished, the line reads "12名学生在学    3名学生已完成".
        cHolder.studentCountView.setText(bean.getExtend().getStudy_sum() + "名学生在学    " + bean.getExtend().getStudy_finish_sum() + "名学生已完成");
        //对报名状态进行处理（0立即报名1已报名立即学习2待加入班级99已完成）
        switch (bean.getExtend().getStudy_status()) {
            // Codes 0 and 2 share the waiting icon and day_textColorTwo. Codes 1 and 99 share the
            // ok icon and day_textColorThree. Within each pair only the text differs.
            case 0:
                cHolder.statusView.setText("立即报名");
                cHolder.statusView.setTextColor(context.getResources().getColor(R.color.day_textColorTwo));
                cHolder.statusIcon.setImageResource(R.drawable.ic_order_wait);
                break;
            case 1:
                cHolder.statusView.setText("已报名 立即学习");
                cHolder.statusView.setTextColor(context.getResources().getColor(R.color.day_textColorThree));
                cHolder.statusIcon.setImageResource(R.drawable.ic_order_ok);
                break;
            case 2:
                cHolder.statusView.setText("待加入班级");
                cHolder.statusView.setTextColor(context.getResources().getColor(R.color.day_textColorTwo));
                cHolder.statusIcon.setImageResource(R.drawable.ic_order_wait);
                break;
            case 99:
                cHolder.statusView.setText("已完成");
                cHolder.statusView.setTextColor(context.getResources().getColor(R.color.day_textColorThree));
                cHolder.statusIcon.setImageResource(R.drawable.ic_order_ok);
                break;
        }
        // The price gets a "¥" prefix, so 25 shows as "¥25".
        cHolder.priceView.setText(String.valueOf("¥" + bean.getCourse_price()));

        // The listener is checked at tap time, and the position reported is the one this card was
        // bound at.
        cHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onResult(position, bean);
                }
            }
        });
    }


    /**
     * Holds a card's views, which are found once when the row is created.
     */
    private class SpecialClassViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private ImageView coverView;
        private TextView titleView;
        private TextView teacherView;
        private TextView studentCountView;
        private TextView statusView;
        private ImageView statusIcon;
        private TextView priceView;

        public SpecialClassViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.item_container);
            coverView = (ImageView) itemView.findViewById(R.id.item_cover);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            teacherView = (TextView) itemView.findViewById(R.id.item_teacher);
            studentCountView = (TextView) itemView.findViewById(R.id.item_student_count);
            statusView = (TextView) itemView.findViewById(R.id.item_status);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_status_icon);
            priceView = (TextView) itemView.findViewById(R.id.item_price);
        }
    }

}
