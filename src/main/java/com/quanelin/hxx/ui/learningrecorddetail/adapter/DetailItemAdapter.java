/*
 * Fills the rows of one inner list in a learning-record section. The itemType given by the caller
 * picks one list from the shared LearnRecordDetailBean: 0 for resources, 1 for texts, 2 for
 * quizzes. Both getItemCount and onBindViewHolder switch on itemType, so row positions index the
 * same list. Each row shows a name, a status word and a score column, all three in one color that
 * marks the item as done or not done. The view holder scales its text sizes, margins and padding
 * when it is created.
 */
package com.quanelin.hxx.ui.learningrecorddetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.learningrecorddetail.beans.LearnRecordDetailBean;
import com.quanelin.hxx.util.ScreenUtils;

public class DetailItemAdapter extends RecyclerView.Adapter<DetailItemAdapter.ItemViewHolder> {

    // context
    private Context context;
    // data
    private LearnRecordDetailBean detailBean;
    // 当前RecyclerView
    private int itemType;

    /**
     * itemType stays fixed for the adapter's life and picks the list for every row; a value other
     * than 0, 1 or 2 gives zero rows.
     */
    public DetailItemAdapter(Context context, LearnRecordDetailBean detailBean, int itemType) {
        this.context = context;
        this.detailBean = detailBean;
        this.itemType = itemType;

        Log.e("DetailInnerAdapter", detailBean.toString());
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Each branch reads row data at the same position that getItemCount counted against the
        // chosen list, so both methods must keep picking the same list for each itemType.
        if (itemType == 0) {
            holder.nameView.setText(detailBean.getResource().get(position).getResource_name());

            // Resource status is compared as a string: only "0" counts as not studied (未学习), and
            // any other value, null included, shows as studied (已学习).
            if (TextUtils.equals("0", detailBean.getResource().get(position).getStatus())) {
                holder.statusView.setText("未学习");
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
            } else {
                holder.statusView.setText("已学习");
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
            }
            // The type is lowercased before comparing, so "mp4" and "MP4" both show 视频 (video) in
            // the score column; any other type is shown as received.
            if (TextUtils.equals("mp4", detailBean.getResource().get(position).getResource_type().toLowerCase())) {
                holder.scoreView.setText("视频");
            } else {
                holder.scoreView.setText(detailBean.getResource().get(position).getResource_type());
            }
        } else if (itemType == 1) {
            holder.nameView.setText(detailBean.getText().get(position).getName());

            int subrew = detailBean.getText().get(position).getSubrew();
            // Values 1 and 2 both mean submitted (已提交), and 3 to 5 mean not submitted (未提交). Any
            // other value matches no case, so a recycled holder keeps the status text and colors
            // of the row it showed before.
            switch (subrew) {
                case 1:
                    holder.statusView.setText("已提交");
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                    holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                    break;
                case 2:
                    holder.statusView.setText("已提交");
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                    holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                    break;
                case 3:
                    holder.statusView.setText("未提交");
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    break;
                case 4:
                    holder.statusView.setText("未提交");
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    break;
                case 5:
                    holder.statusView.setText("未提交");
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                    break;
            }
            // The score column shows the user's score over the full score; for example, 8 and 10
            // give "8/10".
            holder.scoreView.setText(detailBean.getText().get(position).getUser_score() + "/" + detailBean.getText().get(position).getScore());
        } else if (itemType == 2) {
            holder.nameView.setText(detailBean.getQuiz().get(position).getName());

            // Quiz status follows the same rule as resources: only "0" is not submitted (未提交), and
            // anything else is submitted (已提交).
            if (TextUtils.equals("0", detailBean.getQuiz().get(position).getStatus())) {
                holder.statusView.setText("未提交");
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
                holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_nolearning));
            } else {
                holder.statusView.setText("已提交");
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
                holder.scoreView.setTextColor(context.getResources().getColor(R.color.color_hascommit));
            }

            // Shows grade over total score, built the same way as the text rows, for example
            // "7/20".
            holder.scoreView.setText(detailBean.getQuiz().get(position).getGrade() + "/" + detailBean.getQuiz().get(position).getTotal_score());
        }
        // Stores the row's position on its view as a tag.
        holder.itemView.setTag(position);
    }

    @Override
    public DetailItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three row types share one layout, so viewType is ignored. Inflating with
        // attachToRoot false leaves it to the RecyclerView to add the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_learning_record_detail, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder reads for this itemType.
        if (itemType == 0) {
            return detailBean.getResource().size();
        } else if (itemType == 1) {
            return detailBean.getText().size();
        } else if (itemType == 2) {
            return detailBean.getQuiz().size();
        }
        return 0;
    }

    /**
     * Finds and styles the row views once per created holder, not on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        TextView nameView, statusView, scoreView;
        View dividerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.llayout_root_item_inner_learning_record_detail);
            nameView = itemView.findViewById(R.id.txt_name_item_inner_learning_record_detail);
            statusView = itemView.findViewById(R.id.txt_status_item_inner_learning_record_detail);
            dividerView = itemView.findViewById(R.id.divider_item_inner_learning_record_detail);
            scoreView = itemView.findViewById(R.id.txt_score_item_inner_learning_record_detail);

            styleViews();
        }


        private void styleViews() {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

            // These casts require the divider and the score view to sit directly inside a
            // LinearLayout in the row layout.
            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
            dividerParams.leftMargin = ScreenUtils.scaleToScreen(10);
            dividerParams.rightMargin = ScreenUtils.scaleToScreen(10);

            LinearLayout.LayoutParams scoreParams = (LinearLayout.LayoutParams) scoreView.getLayoutParams();
            scoreParams.rightMargin = ScreenUtils.scaleToScreen(10);

            rootLayout.setPadding(ScreenUtils.scaleToScreen(12), ScreenUtils.scaleToScreen(12), ScreenUtils.scaleToScreen(12), ScreenUtils.scaleToScreen(12));
        }
    }
}
