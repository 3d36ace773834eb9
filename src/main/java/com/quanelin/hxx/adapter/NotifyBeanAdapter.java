/*
 * Feeds NotifyBean notifications to a list widget, showing title, user name, creation time and
 * short content in each row. Rows are reused through convertView, and each row's TextViews are
 * kept in a NotifyBeanViewHolder stored as the view's tag.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.msg_notify.beans.NotifyBean;

import java.util.List;

public class NotifyBeanAdapter extends BaseAdapter {

    private Context context;

    private List<NotifyBean> notifies;

    private final LayoutInflater inflater;

    public NotifyBeanAdapter(Context context, List<NotifyBean> notifies) {
        this.context = context;
        // The caller's list is held, not copied, so later changes to it show once the caller
        // notifies the adapter.
        this.notifies = notifies;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notifies.size();
    }

    @Override
    public Object getItem(int position) {
        return notifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotifyBeanViewHolder holder;
        // A new row is inflated and its views found once. A recycled row gets them back from its
        // tag, which works because every row inflated here is tagged.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notify_messages, parent, false);
            holder = new NotifyBeanViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_notify_title);
            holder.userView = (TextView) convertView.findViewById(R.id.item_notify_user);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_notify_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_notify_content);
            convertView.setTag(holder);
        } else {
            holder = (NotifyBeanViewHolder) convertView.getTag();
        }
        holder.titleView.setText(notifies.get(position).getInf_title());
        holder.userView.setText(notifies.get(position).getUser_name());
        holder.timeView.setText(notifies.get(position).getInf_create_time());
        holder.contentView.setText(notifies.get(position).getInf_short_content());
        return convertView;
    }

    /**
     * Holds one row's four TextViews and is stored as that row's tag.
     */
    static class NotifyBeanViewHolder {
        TextView titleView;
        TextView userView;
        TextView timeView;
        TextView contentView;
    }
}
