/*
 * Renders nested reply rows for a comment from DiscussInnerMapper items: the poster's name, an
 * optional reply marker and target name, and the reply text. setReplies swaps in a list and
 * redraws every row.
 */
package com.quanelin.hxx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.wt_response.mapper.DiscussInnerMapper;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyHolder> {

    private Context context;
    private List<DiscussInnerMapper> replies;

    public ReplyAdapter(Context context) {
        this.context = context;
        this.replies = new ArrayList<>();
    }

    /**
     * Keeps the given list by reference, not a copy. The previously held list is emptied first
     * unless the same list is passed again. The new list is then the one read by getItemCount and
     * binding.
     */
    public void setReplies(List<DiscussInnerMapper> replies) {
        if (this.replies != replies) {
            this.replies.clear();
        }
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ready_item_class_reply,parent,false);
        return new ReplyHolder(view);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        DiscussInnerMapper mapper = replies.get(position);
        // With no reply target, the name ends in a colon and the marker and target are hidden.
        // With a target, the colon moves after it, so poster A answering B shows A, the marker,
        // then @B:. Both branches set visibility, which a recycled holder needs.
        if (TextUtils.isEmpty(mapper.getReplay_user_name())){
            holder.userNameView.setText(mapper.getUser_name()+":");
            holder.replyLabel.setVisibility(View.GONE);
            holder.replyUserView.setVisibility(View.GONE);
        }else {
            holder.userNameView.setText(mapper.getUser_name());
            holder.replyLabel.setVisibility(View.VISIBLE);
            holder.replyUserView.setVisibility(View.VISIBLE);
            holder.replyUserView.setText("@"+mapper.getReplay_user_name()+":");
        }
        holder.contentView.setText(mapper.getDescription());
    }

    public class ReplyHolder extends RecyclerView.ViewHolder {
        TextView userNameView,replyLabel,replyUserView,contentView;
        public ReplyHolder(View itemView) {
            super(itemView);
            userNameView = itemView.findViewById(R.id.tv_poster_name);
            replyLabel = itemView.findViewById(R.id.tv_reply);
            replyUserView = itemView.findViewById(R.id.tv_reply_name);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
