/*
 * Shows answer replies as rows, each with the author's avatar, name, time, text, like state and
 * count, attached files, image thumbnails and a nested list of sub-replies. setReplies supplies
 * the data, and onBindViewHolder fills a row and builds fresh FileAdapter, ImageAdapter and
 * AnswerReplyAdapter2 instances for it. Taps on like, reply, delete and the reply-count text are
 * passed, with the bound reply, to the ReplyItemListener given through setListener. updateItem
 * lets the caller rebind a single row, for example after a like changes the reply.
 */
package com.quanelin.hxx.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.reply.listener.ReplyItemListener;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.views.CircleImageView;
import com.quanelin.hxx.wt_response.mapper.AnswerReplyMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnswerReplyAdapter extends RecyclerView.Adapter<AnswerReplyAdapter.AnswerReplyViewHolder> {

    private List<AnswerReplyMapper> replies;
    private Activity activity;
    private ReplyItemListener listener;

    //列表的最大数
    private int maxCount = -1;

    /**
     * Rebinds only this row, so its like icon and count are read again from the reply object.
     */
    public void updateItem(int position){
        notifyItemChanged(position);
    }

    public AnswerReplyAdapter(Activity activity) {
        this.activity = activity;
        replies = new ArrayList<>();
    }

    /**
     * A null list is ignored. If a different list arrives, the list held so far is cleared first,
     * and then the adapter keeps the caller's list object itself, so the caller's later changes
     * show after the next notify.
     */
    public void setReplies(List<AnswerReplyMapper> replies) {
        if(replies == null){
            return;
        }
        if (this.replies != replies) {
            this.replies.clear();
        }
        this.replies = replies;
        notifyDataSetChanged();
    }


    @Override
    public AnswerReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_answer_reply,parent,false);
        return new AnswerReplyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if(replies == null){
            return 0;
        }
        if(maxCount != -1){
            // With maxCount 5, eight replies give 5 rows and three replies give 3.
            return replies.size() <= maxCount ? replies.size() : maxCount;
        }else {
            return replies.size();
        }
    }

    @Override
    public void onBindViewHolder(AnswerReplyViewHolder holder, final int position) {
        final AnswerReplyMapper reply = replies.get(position);

        holder.nameText.setText(reply.getUser().getTrue_name());
        holder.timeText.setText(reply.getCreate_time());
        holder.contentText.setText(reply.getContent());
        // The avatar URL joins the stored icon_dir prefix, the user's file_path, the file
        // separator and icon_path; prefix "p/", file_path "u" and icon_path "a.png" give
        // "p/u/a.png". A tenth-size thumbnail loads first, and the default icon shows until the
        // image arrives.
        com.bumptech.glide.DrawableTypeRequest requestBuilder = com.bumptech.glide.Glide.with(activity).load(ConfigStore.getString(activity, "icon_dir","")+reply.getUser().getFile_path()+File.separator+reply.getUser().getIcon_path());
        requestBuilder.thumbnail(0.1f);
        requestBuilder.placeholder(R.mipmap.icon_user_default);
        requestBuilder.into(holder.avatarView);

        // Only an isparise of exactly 1 shows the filled like icon; any other value shows the
        // plain one.
        if (reply.getIsparise()==1){
            holder.likeIcon.setImageResource(R.mipmap.ico_like_s);
        }else {
            holder.likeIcon.setImageResource(R.mipmap.ico_like);
        }

        // Delete is offered only when the reply's author id equals the current user id from
        // UserIdHelper.
        if (reply.getUser()!=null&&reply.getUser().getId()== UserIdHelper.getUserId(activity)){
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        holder.likeCountText.setText(String.valueOf(reply.getPraise_count()));

        // With no sub-replies the whole container is hidden; otherwise the link reads "view all N
        // replies".
        if (reply.getReplay_count()==0){
            holder.replyContainer.setVisibility(View.GONE);
        }else {
            holder.replyContainer.setVisibility(View.VISIBLE);
            holder.replyCountText.setText("查看全部"+reply.getReplay_count()+"条回复");
        }

        // Layout managers and nested adapters are made anew on every bind, so a recycled row never
        // keeps the previous reply's files, images or sub-replies.
        holder.fileList.setLayoutManager(new GridLayoutManager(activity, 2));
        holder.thumbList.setLayoutManager(new GridLayoutManager(activity, 3));

        FileAdapter fileAdapter = new FileAdapter(activity);
        holder.fileList.setAdapter(fileAdapter);
        fileAdapter.setFiles(reply.getFile());

        ImageAdapter imageAdapter = new ImageAdapter(activity);
        holder.thumbList.setAdapter(imageAdapter);
        imageAdapter.setImages(reply.getThumb());

        holder.replyList.setLayoutManager(new LinearLayoutManager(activity));



        AnswerReplyAdapter2 replyAdapter = new AnswerReplyAdapter2(activity,2);
        holder.replyList.setAdapter(replyAdapter);
        replyAdapter.setData(reply.getReply());

        holder.replyCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onMoreRepliesClick(reply);
                }
            }
        });

        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The position captured at bind time is passed back so the caller can update
                    // this reply and call updateItem for the same row.
                    listener.onReplyLike(reply,position);
                }
            }
        });

        holder.replyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onReplyClick(reply);
                }
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onReplyDelete(reply);
                }
            }
        });
    }


    public class AnswerReplyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameText;
        TextView timeText;
        ImageView likeIcon;
        TextView likeCountText;
        ImageView replyIcon;
        TextView contentText;
        RecyclerView fileList;
        RecyclerView thumbList;
        TextView replyCountText;
        RecyclerView replyList;
        LinearLayout replyContainer;
        ImageView deleteIcon;

        public AnswerReplyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.id_user_name);
            avatarView = (CircleImageView) itemView.findViewById(R.id.id_avatar);
            timeText = (TextView) itemView.findViewById(R.id.id_time);
            likeIcon = (ImageView) itemView.findViewById(R.id.id_like);
            likeCountText = (TextView) itemView.findViewById(R.id.id_like_count);
            replyIcon = (ImageView) itemView.findViewById(R.id.id_reply);
            deleteIcon = (ImageView) itemView.findViewById(R.id.id_delete);
            contentText = (TextView) itemView.findViewById(R.id.id_content);
            fileList = (RecyclerView) itemView.findViewById(R.id.id_file_list);
            thumbList = (RecyclerView) itemView.findViewById(R.id.id_thumb_list);
            replyCountText = (TextView) itemView.findViewById(R.id.id_reply_count);
            replyContainer = (LinearLayout) itemView.findViewById(R.id.id_reply_container);
            replyList = (RecyclerView) itemView.findViewById(R.id.id_reply_list);
        }
    }

    public void setListener(ReplyItemListener listener) {
        this.listener = listener;
    }


}
