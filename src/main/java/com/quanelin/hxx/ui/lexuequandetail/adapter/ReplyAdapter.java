/*
 * Binds reply records to rows showing an avatar, a name and HTML-formatted text. A delete icon
 * appears only on the current user's own replies. Avatar URLs join the stored "icon_dir" setting
 * with each record's file and icon paths; PersonActivity rewrites that setting after an avatar
 * upload. Reply and delete taps go to optional listeners, which receive the bound record. The
 * listener fields are read at tap time, so they may be set after rows are bound.
 */
package com.quanelin.hxx.ui.lexuequandetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.ui.lexuequandetail.beans.LexueReplyItemBean;

import java.io.File;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

    private Context context;
    private List<LexueReplyItemBean> replies;
    /**
     * Created once from the given context and used for every row in onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    public ReplyAdapter(Context context, List<LexueReplyItemBean> replies) {
        this.context = context;
        this.replies = replies;
        this.inflater = LayoutInflater.from(context);
        // Logs the whole list's toString at error level when the adapter is built.
        Log.e("风中",replies.toString());
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        final LexueReplyItemBean bean = replies.get(position);
        // The URL is "icon_dir" + file path + File.separator + icon path. A missing "icon_dir"
        // setting gives the empty string, so the URL starts with the record's own file path.
        DrawableTypeRequest request = Glide.with(context).load(ConfigStore.getString(context, "icon_dir", "") + bean.getFile_path() + File.separator + bean.getIcon_path());
        // A preview at a tenth of full size is shown until the full image arrives.
        request.thumbnail(0.1f);
        request.placeholder(R.drawable.ic_head_icon_mine);
        request.into(holder.avatarImage);
        // Only the replied-to name is HTML-escaped before it goes into a green font tag. For
        // example, name "A<b" becomes "A&lt;b".
        String replyTo = (!TextUtils.isEmpty(bean.getReplyd_user_name()))
                ? "回复@<font color=\"#009944\">" + TextUtils.htmlEncode(bean.getReplyd_user_name()) + ":</font>"
                : "";
        // The content is appended unescaped, so markup inside it is interpreted by Html.fromHtml
        // along with the prefix.
        String replyContent = replyTo + bean.getContent();
        Spanned text = Html.fromHtml(replyContent);
        holder.contentText.setText(text);
        holder.nameText.setText(bean.getTrue_name());
        // The stored user id is an int, turned into a string for comparison. A missing setting
        // becomes "0", and the button then shows only for records whose user_id is "0".
        if (bean.getUser_id().equals(String.valueOf(ConfigStore.getInt(context, "userid", 0)))) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Click handlers are rebound on every bind so a recycled holder reports the record now
        // shown, not the one it held before.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReply(bean);
                }
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(bean);
                }
            }
        });
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets RecyclerView add the row itself
        // while keeping the XML layout params.
        View view = inflater.inflate(R.layout.item_sivideodetail_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return replies == null ? 0 : replies.size();
    }

    /**
     * Null until set; clicks are then ignored.
     */
    OnReplyListener replyListener;
    OnDeleteListener deleteListener;

    public void setOnReplyListener(OnReplyListener l) {
        this.replyListener = l;
    }

    public void setOnDeleteListener(OnDeleteListener l) {
        this.deleteListener = l;
    }

    public interface OnReplyListener {
        void onReply(LexueReplyItemBean bean);
    }

    public interface OnDeleteListener {
        void onDelete(LexueReplyItemBean bean);
    }

    /**
     * Caches the five row views so binding does no id lookups.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView nameText;
        ImageView avatarImage;
        ImageView deleteButton;
        ImageView replyButton;

        public ReplyViewHolder(View itemView) {
            super(itemView);

            contentText = itemView.findViewById(R.id.item_share_context);
            nameText = itemView.findViewById(R.id.item_share_user_name);
            avatarImage = itemView.findViewById(R.id.item_share_user_avatar);
            deleteButton = itemView.findViewById(R.id.item_share_delete);
            replyButton = itemView.findViewById(R.id.item_share_reply);
        }
    }
}
