/*
 * Lists classes for single selection, showing each ChooseClassBean's cohort name. Rows come from
 * ItemListAdapter's items list. A tap removes the selected state from the row view tapped before,
 * reports the position and bean through itemClickListener, and highlights the tapped view, so the
 * last tapped row stays marked.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.ChooseClassBean;

public class ChooseClassAdapter extends ItemListAdapter {
    /**
     * Row view tapped last, remembered so the next tap can unselect it.
     */
    private View selectedView;
    public ChooseClassAdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_class,parent,false);
        return new ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChooseClassViewHolder viewHolder = (ChooseClassViewHolder)holder;
        final ChooseClassBean bean = (ChooseClassBean) items.get(position);
        viewHolder.cohortNameText.setText(bean.getCohort_name());

         viewHolder.container.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // The old selection is cleared even with no listener set, but the tapped row is
                 // marked only when a listener exists.
                 if (selectedView != null){
                     selectedView.setSelected(false);
                 }
                 if (itemClickListener != null){
                     itemClickListener.onResult(position,bean);
                     view.setSelected(true);

                     selectedView = view;
                 }
             }
         });
    }

    private class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        private TextView cohortNameText;
        private LinearLayout container;

        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout)itemView.findViewById(R.id.container);
            cohortNameText = (TextView)itemView.findViewById(R.id.id_cohort_name);
        }
    }
}
