/*
 * Shows at most two entries of a list and, when there are more, a third "view more" row whose
 * click posts an EventBus event. Row count, view type and binding all agree on positions: 0 and 1
 * are entries, and 2 is the more row. Holders size themselves once when created. The more row's
 * left margin equals the width of the entry name column, so it lines up with the descriptions.
 */
package com.quanelin.hxx.ui.complex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.holder.LabelStub;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.complex.beans.QaItemSonBean;
import com.quanelin.hxx.util.ScreenUtils;

import java.util.List;

public class QaPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QaItemSonBean> items;
    /**
     * Fixed at construction and sent with the more-row event, so the subscriber can tell which
     * preview was tapped.
     */
    private int parentPosition;
    private LayoutInflater inflater;

    public QaPreviewAdapter(Context context, List<QaItemSonBean> items, int parentPosition) {
        this.items = items;
        this.parentPosition = parentPosition;
        inflater = LayoutInflater.from(context);
        new ImageTransformer(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType 1 comes from getItemViewType, and only for position 2.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_qa_preview_view_more, parent, false);
            return new MoreViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_qa_preview_content, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, up to two entries give their own count, and three or more give
        // 3. For example, 5 entries show rows 0 and 1 plus the more row at position 2.
        return items == null ? 0 : items.size() <= 2 ? items.size() : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //给前两个条目绑定数据
        if (position < 2) {
            String name = items.get(position).getUser_name();
            if (name.length() == 2) {
                StringBuffer strBuf = new StringBuffer(name);
                strBuf.insert(1, "　");
                String name2 = strBuf.toString();
                ((ItemViewHolder) holder).nameView.setText(name2 + ":");
            } else {
                ((ItemViewHolder) holder).nameView.setText(items.get(position).getUser_name() + ":");
            }
            ((ItemViewHolder) holder).descriptionView.setText(items.get(position).getDescription());
        } else {
            //设置查看更多条目的点击事件
            ((MoreViewHolder) holder).moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click posts an event carrying the parentPosition given to the constructor.
                    de.greenrobot.event.EventBus.getDefault().post(new LabelStub("itemmore", parentPosition));
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onBindViewHolder's position < 2 test and getItemCount's cap of 3.
        return position == 2 ? 1 : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, descriptionView;
        LinearLayout nameContainer, contentLayout;
        RelativeLayout rootLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.qa_item_preview_name);
            descriptionView = (TextView) itemView.findViewById(R.id.qa_item_preview_description);
            nameContainer = (LinearLayout) itemView.findViewById(R.id.qa_item_preview_mark_layout);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.qa_item_preview_content_layout);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.qa_item_preview_root_layout);

            applyLayout();
        }

        /**
         * Fixes the name column at scaleToScreen(125) so names line up across rows; MoreViewHolder
         * uses the same 125 for its left margin.
         */
        private void applyLayout() {
            ((LinearLayout.LayoutParams) nameContainer.getLayoutParams()).width = ScreenUtils.scaleToScreen(125);
            ((LinearLayout.LayoutParams) rootLayout.getLayoutParams()).rightMargin = ScreenUtils.scaleToScreen(30);
            LinearLayout.LayoutParams contentLp = ((LinearLayout.LayoutParams) contentLayout.getLayoutParams());
            contentLayout.setPadding(ScreenUtils.scaleToScreen(30), ScreenUtils.scaleToScreen(15), ScreenUtils.scaleToScreen(30), ScreenUtils.scaleToScreen(15));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(36));
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(36));
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {

        TextView moreText;
        LinearLayout moreLayout;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreText = (TextView) itemView.findViewById(R.id.qa_item_preview_more_text_view);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.qa_item_preview_more_layout);
            applyLayout();
        }

        /**
         * Shifts the more row right by the same scaleToScreen(125) as the name column width, so
         * its text starts where the descriptions start.
         */
        private void applyLayout() {
            ((LinearLayout.LayoutParams) moreLayout.getLayoutParams()).leftMargin = ScreenUtils.scaleToScreen(125);
            moreText.setPadding(ScreenUtils.scaleToScreen(30), ScreenUtils.scaleToScreen(15), ScreenUtils.scaleToScreen(30), ScreenUtils.scaleToScreen(15));
        }
    }
}
