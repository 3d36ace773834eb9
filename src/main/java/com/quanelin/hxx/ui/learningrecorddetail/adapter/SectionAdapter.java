/*
 * Builds the outer list of the detail page, where each row is a titled card holding its own inner
 * list. The row position is passed as itemType to a new DetailItemAdapter. Position 0 shows the
 * resource rows under the video title, and position 1 shows the text rows under the quiz title.
 * Every card reads the same LearnRecordDetailBean.
 */
package com.quanelin.hxx.ui.learningrecorddetail.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.learningrecorddetail.beans.LearnRecordDetailBean;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.views.BetterRecyclerView;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {
    // context
    private Context context;
    // data
    private LearnRecordDetailBean detailBean;

    public SectionAdapter(Context context, LearnRecordDetailBean detailBean) {
        this.context = context;
        this.detailBean = detailBean;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // Position 0 gets the video title (视频详情); positions 1 and 2 both get the quiz title
        // (测验详情).
        if (position == 0) {
            holder.titleView.setText("视频详情");
        } else if (position == 1) {
            holder.titleView.setText("测验详情");
        } else if (position == 2) {
            holder.titleView.setText("测验详情");
        }

        // A new vertical layout manager and adapter are attached each time a card is bound, so a
        // recycled card never keeps the rows of the section it showed before.
        holder.innerList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.innerList.setLayoutManager(layoutManager);
        // The position doubles as the itemType that chooses which list of the bean fills this
        // card.
        DetailItemAdapter adapter = new DetailItemAdapter(context, detailBean, position);
        holder.innerList.setAdapter(adapter);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_learning_record_detail, parent, false);
        SectionViewHolder viewHolder = new SectionViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // With a count of 2, only positions 0 and 1 are ever bound.
        return 2; // 现在只有两个RecyclerView
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        BetterRecyclerView innerList;

        public SectionViewHolder(View itemView) {
            super(itemView);
            CardView sectionLayout = itemView.findViewById(R.id.cardview_item_learning_record_detail_section);
            titleView = itemView.findViewById(R.id.txt_title_item_learning_record_detail_section);
            innerList = itemView.findViewById(R.id.rv_content_item_learning_record_detail_section);

            styleTitle();
        }

        private void styleTitle() {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(43));
            // The cast requires the title to sit directly inside a LinearLayout in the section
            // layout, or binding the holder fails with a ClassCastException.
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            titleLayoutParams.leftMargin = ScreenUtils.scaleToScreen(10);
            titleLayoutParams.topMargin = ScreenUtils.scaleToScreen(20);
            titleLayoutParams.bottomMargin = ScreenUtils.scaleToScreen(20);
        }
    }
}
