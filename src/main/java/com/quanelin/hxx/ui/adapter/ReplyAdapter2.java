/*
 * Lists full replies with avatar, author, time and text. Each row offers a reply icon and, for the
 * current user's own replies, a delete icon. Clicks go to the ReplyCallback set by setListener:
 * onReplyClick for any row, and onDeleteClick for rows the user owns. A reply addressed to someone
 * is drawn as styled HTML with a colored @name ahead of the text.
 */
package com.quanelin.hxx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.callback.ReplyCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter2 extends RecyclerView.Adapter<ReplyAdapter2.ReplyViewHolder> {
    private Context context;
    private List<ReplyMapper> replies;

    private ReplyCallback clickListener;

    public ReplyAdapter2(Context context) {
        this.context = context;
        this.replies = new ArrayList<>();
    }

    /**
     * Stores the caller's list by reference; a different list empties the previous one before the
     * swap.
     */
    public void setReplies(List<ReplyMapper> replies) {
        if (this.replies != replies) {
            this.replies.clear();
        }
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_2, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        final ReplyMapper reply = replies.get(position);

        // Uses the same avatar URL scheme as the question list: the stored icon_dir, then the file
        // path, a separator and the icon name. It also loads a tenth-size thumbnail first and
        // shows a default avatar placeholder.
        com.bumptech.glide.DrawableTypeRequest request = Glide.with(context)
                .load(ConfigStore.getString(context, "icon_dir", "") + reply.getFile_path() + File.separator + reply.getIcon_path());
        request.thumbnail(0.1f);
        request.placeholder(R.drawable.default_avatar);
        request.into(holder.avatar);

        // Ownership is decided by comparing the creator id with the current user id. Only owned
        // rows show the delete icon and get its click handler, while other rows simply hide it.
        if (reply.getCreate_id() == UserIdHelper.getUserId(context)) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onDeleteClick(reply);
                    }
                }
            });
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        holder.timeText.setText(reply.getCreate_time());
        holder.nameText.setText(reply.getTrue_name());
        // With no reply-to name, the description is shown as plain text. Otherwise the reply-to
        // name and the description are HTML-escaped before being wrapped in markup, so characters
        // such as < in user text display as typed instead of being parsed. String.valueOf turns a
        // null description into the text null.
        if (TextUtils.isEmpty(reply.getReplay_user_name())) {
            holder.descText.setText(reply.getDescription());
        } else {
            holder.descText.setText(Html.fromHtml("回复<font color='#009944'>@" + TextUtils.htmlEncode(reply.getReplay_user_name()) + "</font>:" + TextUtils.htmlEncode(String.valueOf(reply.getDescription()))));
        }

        // Set on every bind so the handler always refers to the reply now shown in this holder.
        holder.replyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onReplyClick(reply);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText, timeText;
        private ImageView deleteIcon, replyIcon;
        private TextView descText;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            deleteIcon = (ImageView) itemView.findViewById(R.id.delete);
            replyIcon = (ImageView) itemView.findViewById(R.id.reply);
            descText = (TextView) itemView.findViewById(R.id.desc);

        }
    }


    public void setListener(ReplyCallback clickListener) {
        this.clickListener = clickListener;
    }

}
