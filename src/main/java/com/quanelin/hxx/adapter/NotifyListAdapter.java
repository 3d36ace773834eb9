/*
 * Binds NotifyListBean entries from the inherited items list into rows showing content and open
 * time. Taps on the content text go to the inherited itemClickListener together with the position
 * and bean.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.NotifyListBean;

/**
 *
 * @Description: 消息通知列表数据Adapter
 */
public class NotifyListAdapter extends ItemListAdapter {

    public NotifyListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root returns the layout's root view without attaching it to the
        // parent.
        View view = View.inflate(context,R.layout.item_notify_list,null);
        return new NotifyListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NotifyListBean bean = (NotifyListBean) items.get(position);
        NotifyListViewHolder hd = (NotifyListViewHolder) holder;
        hd.contentView.setText(bean.getContent());
        hd.timeView.setText(bean.getOpen_time());
        // Only the content text responds to taps. The position passed is the one this row was
        // bound at, and the listener is checked at tap time.
        hd.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null)
                {
                    itemClickListener.onResult(position,bean);
                }
            }
        });
    }


    private class NotifyListViewHolder extends RecyclerView.ViewHolder{
        private TextView contentView;
        private TextView timeView;
        public NotifyListViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.inf_content);
            timeView = (TextView) itemView.findViewById(R.id.open_time);
        }
    }

}
