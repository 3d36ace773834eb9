/*
 * Lists the nested replies of one question as a short preview, and each row shows the author, an
 * optional reply-to target and the reply text. QuestionAdapter creates one of these for each
 * question row that has replies and feeds it the question's son list through setReplies.
 * getItemCount caps the rows, so only the start of that list is drawn.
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
import com.quanelin.hxx.wt_response.mapper.QuestionInnerMapper;

import java.util.ArrayList;
import java.util.List;

public class InnerReplyAdapter extends RecyclerView.Adapter<InnerReplyAdapter.InnerReplyViewHolder> {
    private Context context;
    private List<QuestionInnerMapper> replies;

    public InnerReplyAdapter(Context context) {
        this.context = context;
        this.replies = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference; a different list empties the previous one first.
     */
    public void setReplies(List<QuestionInnerMapper> replies) {
        if (this.replies != replies) {
            this.replies.clear();
        }
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public InnerReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_inner, parent, false);
        return new InnerReplyViewHolder(view);
    }


    // Shows at most the first two replies as a preview
    @Override
    public int getItemCount() {
        return replies.size() <= 2 ? replies.size() : 2;
    }

    @Override
    public void onBindViewHolder(InnerReplyViewHolder holder, int position) {
        QuestionInnerMapper reply = replies.get(position);
        // Without a reply-to name, the colon follows the author and the arrow and target are
        // hidden; otherwise the colon moves after "@target". Both branches set visibility because
        // holders are reused, so a row with a target never leaves its arrow showing on a later row
        // without one.
        if (TextUtils.isEmpty(reply.getReplay_user_name())) {
            holder.nameText.setText(reply.getTrue_name() + ":");
            holder.arrowIcon.setVisibility(View.GONE);
            holder.replyToText.setVisibility(View.GONE);
        } else {
            holder.nameText.setText(reply.getTrue_name());
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.replyToText.setVisibility(View.VISIBLE);
            holder.replyToText.setText("@" + reply.getReplay_user_name() + ":");
        }

        holder.descText.setText(reply.getDescription());
    }

    public class InnerReplyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView arrowIcon;
        TextView replyToText;
        TextView descText;

        public InnerReplyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.user_name_text);
            arrowIcon = (TextView) itemView.findViewById(R.id.arrow_icon);
            replyToText = (TextView) itemView.findViewById(R.id.reply_to_name_text);
            descText = (TextView) itemView.findViewById(R.id.desc);
        }
    }
}
