/*
 * Shows each QaItemSonBean as a row with the user name followed by a colon, and the entry's
 * description beneath. A null list counts as zero rows. Each holder sets its margins, padding and
 * text sizes once when it is created, so binding a row only sets text.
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
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.complex.beans.QaItemSonBean;
import com.quanelin.hxx.util.ScreenUtils;

import java.util.List;

public class QaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QaItemSonBean> items;
    private LayoutInflater inflater;

    public QaListAdapter(Context context, List<QaItemSonBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        new ImageTransformer(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_qa_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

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
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, descriptionView;
        LinearLayout textLayout;
        RelativeLayout rootLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.qa_item_name_text_view);
            descriptionView = (TextView) itemView.findViewById(R.id.qa_item_content_text_view);

            textLayout = (LinearLayout) itemView.findViewById(R.id.qa_item_text_layout);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.qa_text_root_layout);

            // Called once per inflated row; RecyclerView reuses holders, so these sizes are not
            // set again on each bind.
            applyLayout();
        }

        private void applyLayout() {
            ((LinearLayout.LayoutParams) rootLayout.getLayoutParams()).rightMargin = ScreenUtils.scaleToScreen(30);
            // The right margin above is written into rootLayout's existing
            // LinearLayout.LayoutParams, so its parent must be a LinearLayout or that cast fails.
            textLayout.setPadding(ScreenUtils.scaleToScreen(30), ScreenUtils.scaleToScreen(15), ScreenUtils.scaleToScreen(30), ScreenUtils.scaleToScreen(15));
            // scaleToScreen yields pixels, hence COMPLEX_UNIT_PX rather than a density-scaled
            // unit.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(36));
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(36));
        }
    }
}
