/*
 * Renders ClassCommentBean items as comment rows, each with avatar, name, time, text, like state
 * and count, plus an optional nested list of replies shown through a new ReplyAdapter. Callers
 * supply data with setComments and a ClassCommentCallback with setListener. Clicks for reply,
 * edit, delete, praise and see-all-replies are forwarded to that callback and are ignored while no
 * listener is set. Only the comment's author, matched by user id against create_id, gets the more
 * icon, which toggles an inline action panel. refreshItem rebinds a single row, for instance after
 * a praise changes its state.
 */
package com.quanelin.hxx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.ClassCommentBean;
import com.quanelin.hxx.ui.callback.ClassCommentCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.views.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    /**
     * Used to inflate rows and passed to Glide, ConfigStore and UserIdHelper.
     */
    private Context context;
    /**
     * Starts as an empty list so getItemCount works before setComments; afterwards it is whatever
     * list the caller passed.
     */
    private List<ClassCommentBean> comments;

    /**
     * Null until setListener; every forwarding click checks for null first.
     */
    private ClassCommentCallback listener;

    public CommentAdapter(Context context) {
        this.context = context;
        this.comments = new ArrayList<>();
    }

    /**
     * Rebinds only row pos and re-reads its bean from the current list, so pos must be below
     * getItemCount.
     */
    public void refreshItem(int pos){
        notifyItemChanged(pos);
    }

    /**
     * The given list is kept by reference, not copied. clear() empties the previously held list
     * first, unless the same list is passed again.
     */
    public void setComments(List<ClassCommentBean> comments) {
        if (this.comments != comments) {
            this.comments.clear();
        }
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ready_item_class_comment,parent,false);
        return new CommentHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(final CommentHolder holder, final int position) {
        final ClassCommentBean bean = comments.get(position);
        // The avatar URL is the stored icon_dir prefix (empty if unset), then file_path, the
        // platform separator and icon_path. For icon_dir "a/", file_path "b" and icon_path "c.png"
        // on Android this gives "a/b/c.png". The thumbnail and placeholder show until the full
        // image loads.
        com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load(new StringBuilder().append(ConfigStore.getString(context, "icon_dir", "")).append(bean.getFile_path()).append(File.separator).append(bean.getIcon_path()).toString());
        request.thumbnail(0.1f);
        request.placeholder(R.drawable.roll_default_loading);
        request.into(holder.avatarView);

        // Null fields show as empty text, so a recycled row never keeps the previous comment's
        // values.
        holder.nameView.setText(bean.getUser_name()!=null? bean.getUser_name() : "");
        holder.timeView.setText(bean.getCreate_time()!=null? bean.getCreate_time() : "");
        holder.contentView.setText(bean.getDescription()!=null? bean.getDescription() : "");
        holder.likeCountView.setText(bean.getPraise_count()!=null? bean.getPraise_count() : "");

        // Holders are recycled, so the panel is collapsed on every bind. Otherwise a panel opened
        // on one comment could appear expanded on another.
        holder.actionPanel.setVisibility(View.GONE);
        // "1" means the current user has praised this comment; any other value, null included,
        // shows the normal icon.
        if ("1".equals(bean.getPraise())){
            holder.likeIcon.setImageResource(R.drawable.comment_item_like_icon_blue);
        }else {
            holder.likeIcon.setImageResource(R.drawable.comment_item_like_icon_normal);
        }

        int replyCount = -1;
        // A null or non-numeric replay_count makes Integer.parseInt throw NumberFormatException,
        // and the catch below then hides the replies. An exception from anything else in this
        // block hides them too. A count of 0 hides the section; any other value, for example "3",
        // shows it with the label 查看全部3条回复.
        try {
            replyCount = Integer.parseInt(bean.getReplay_count());
            if (replyCount == 0){
                holder.repliesLayout.setVisibility(View.GONE);
            }else {
                holder.repliesLayout.setVisibility(View.VISIBLE);
                holder.moreRepliesView.setText("查看全部"+replyCount+"条回复");
                // A new ReplyAdapter and layout manager are created on every bind, and the nested
                // list shows the bean's son replies.
                ReplyAdapter replyAdapter = new ReplyAdapter(context);
                holder.repliesList.setLayoutManager(new LinearLayoutManager(context));
                holder.repliesList.setAdapter(replyAdapter);
                replyAdapter.setReplies(bean.getSon());

                holder.moreRepliesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       if (listener != null)
                           listener.onCommentMoreReplies(bean);
                    }
                });
            }
        }catch (Exception e){
            holder.repliesLayout.setVisibility(View.GONE);
        }

        // The user id is compared as a string against create_id. The author of a comment sees the
        // more icon instead of the reply icon.
        if (String.valueOf(UserIdHelper.getUserId(context)).equals(bean.getCreate_id())){
            holder.replyButton.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);
        }else {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.moreButton.setVisibility(View.GONE);
        }

        // Only toggles the inline action panel; it does not call the listener.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.actionPanel.getVisibility() == View.GONE)
                    holder.actionPanel.setVisibility(View.VISIBLE);
                else
                    holder.actionPanel.setVisibility(View.GONE);
            }
        });

        // replyButton and replyTextButton both collapse the panel and forward to onCommentReply.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    holder.actionPanel.setVisibility(View.GONE);
                    listener.onCommentReply(bean);
                }
            }
        });

        // Edit and delete also collapse the panel before forwarding, so the row is closed again by
        // the time the callback reacts.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    holder.actionPanel.setVisibility(View.GONE);
                    listener.onCommentEdit(bean);
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    holder.actionPanel.setVisibility(View.GONE);
                    listener.onCommentDelete(bean);
                }
            }
        });

        holder.replyTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    holder.actionPanel.setVisibility(View.GONE);
                    listener.onCommentReply(bean);
                }
            }
        });

        // Passes the position captured when this row was bound, so the caller can rebind just this
        // row with refreshItem after updating the bean.
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onCommentPraise(bean,position);
                }
            }
        });

    }

    public void setListener(ClassCommentCallback listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once per inflated layout so that binding does no lookups.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        private TextView nameView,timeView,likeCountView,contentView,editButton,deleteButton,replyTextButton,moreRepliesView;
        private ImageView replyButton,moreButton,likeIcon;
        private LinearLayout repliesLayout,actionPanel;
        private RecyclerView repliesList;

        public CommentHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_avatar);
            nameView = itemView.findViewById(R.id.tv_user_name);
            timeView = itemView.findViewById(R.id.tv_add_time);
            likeIcon = itemView.findViewById(R.id.iv_like_icon);
            likeCountView = itemView.findViewById(R.id.tv_like_count);
            replyButton = itemView.findViewById(R.id.iv_reply_icon);
            // moreButton is the view with id iv_delete_icon. In the action panel, editButton,
            // deleteButton and replyTextButton are tv_comment_edit, tv_comment_share and
            // tv_comment_report, and their clicks fire edit, delete and reply respectively.
            moreButton = itemView.findViewById(R.id.iv_delete_icon);
            contentView = itemView.findViewById(R.id.tv_content);
            repliesLayout = itemView.findViewById(R.id.ll_replies_layout);
            repliesList = itemView.findViewById(R.id.rv_replies_list);
            moreRepliesView = itemView.findViewById(R.id.tv_see_all_replies);

            actionPanel = itemView.findViewById(R.id.ll_action_panel);
            editButton = itemView.findViewById(R.id.tv_comment_edit);
            deleteButton = itemView.findViewById(R.id.tv_comment_share);
            replyTextButton = itemView.findViewById(R.id.tv_comment_report);

        }
    }
}
