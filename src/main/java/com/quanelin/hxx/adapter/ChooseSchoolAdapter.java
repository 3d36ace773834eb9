/*
 * Lists schools for single selection, showing each ChooseSchoolBean's class_name in the row's name
 * view. Items come from ItemListAdapter's list. A tap unselects the row view tapped before, passes
 * the position and bean to itemClickListener, and highlights the tapped container.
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
import com.quanelin.hxx.beans.ChooseSchoolBean;

public class ChooseSchoolAdapter extends ItemListAdapter {
    /**
     * Container tapped last, kept so the following tap can remove its highlight.
     */
    private View selectedView;

    public ChooseSchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_school, parent, false);
        return new ChooseSchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChooseSchoolViewHolder viewHolder = (ChooseSchoolViewHolder) holder;
        final ChooseSchoolBean bean = (ChooseSchoolBean) items.get(position);
        viewHolder.nameText.setText(bean.getClass_name());
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                // Without a listener the tap only clears the old highlight, and nothing new is
                // marked.
                if (itemClickListener != null) {
                    itemClickListener.onResult(position,bean);
                    view.setSelected(true);

                    selectedView = view;
                }
            }
        });
    }

    private class ChooseSchoolViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private LinearLayout container;

        public ChooseSchoolViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.id_cohort_name);
            container = (LinearLayout)itemView.findViewById(R.id.container);
        }
    }
}
