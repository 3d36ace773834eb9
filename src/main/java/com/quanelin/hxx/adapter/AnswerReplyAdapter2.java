/*
 * Renders a list of replies where each row shows the author, an optional "@addressee", the reply
 * text, and two nested grids of attachments and thumbnails. The caller builds it with a row cap
 * and passes rows through setData. RecyclerView then calls getItemCount, onCreateViewHolder and
 * onBindViewHolder, which share only the replies reference and the cap. Each bind builds new child
 * adapters, so a nested grid carries nothing from the reply a recycled row showed before.
 */
package com.quanelin.hxx.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.wt_response.mapper.AnswerReplyInnerMapper;

import java.util.ArrayList;
import java.util.List;

public class AnswerReplyAdapter2 extends RecyclerView.Adapter<AnswerReplyAdapter2.AnswerReplyViewHolder> {

    /**
     * Used to inflate rows and as the context for each nested layout manager and child adapter.
     */
    private Activity activity;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private List<AnswerReplyInnerMapper> replies;
    // -1 means no limit on the number of shown replies
    private int maxCount = -1;

    /**
     * Any cap other than -1 limits the rows shown. With a cap of 3 and 5 replies, 3 rows appear; a
     * cap of 0 shows none.
     */
    public AnswerReplyAdapter2(Activity activity, int maxCount){
        this.activity = activity;
        this.maxCount = maxCount;
        replies = new ArrayList<>();
    }


    public class AnswerReplyViewHolder extends RecyclerView.ViewHolder{
        TextView userName;
        TextView replyLabel;
        TextView replyUserName;
        TextView contentText;
        RecyclerView fileList;
        RecyclerView thumbList;

        /**
         * The six child views are looked up once per inflated row, so later binds only set their
         * content.
         */
        public AnswerReplyViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.reply_user_name);
            replyLabel = itemView.findViewById(R.id.reply_label);
            replyUserName = itemView.findViewById(R.id.reply_to_user_name);
            contentText = itemView.findViewById(R.id.reply_content);
            fileList = itemView.findViewById(R.id.reply_files);
            thumbList = itemView.findViewById(R.id.reply_thumbs);
        }
    }


    /**
     * A null list is ignored and the current rows stay. The old list is cleared in place before
     * the reference is swapped, so a list passed in an earlier call is left empty, unless the same
     * list is passed again. The new list is kept by reference, so later changes to it need another
     * notify.
     */
    public void setData(List<AnswerReplyInnerMapper> replies){
        if(replies == null) return;
        if (this.replies != replies) {
            this.replies.clear();
        }
        this.replies = replies;

        notifyDataSetChanged();

    }

    @Override
    public AnswerReplyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_answer_reply_inner, viewGroup, false);
        return new AnswerReplyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        if(replies == null) return 0;
        if(maxCount != -1){
            // Takes the smaller of the list size and the cap. With a cap of 3, 5 replies give 3
            // and 2 replies give 2.
            return replies.size() <= maxCount ? replies.size() : maxCount;
        }
        return replies.size();
    }

    @Override
    public void onBindViewHolder(AnswerReplyViewHolder answerReplyViewHolder, int i) {
        AnswerReplyInnerMapper innerMapper = replies.get(i);
        // TextUtils.isEmpty treats null and "" alike. With no addressee, the colon goes after the
        // author and the @ views are hidden; otherwise the colon moves after the addressee, as in
        // "Ann" then "@Bob:". Visibility is set in both branches because holders are recycled, and
        // a row that once hid the label would otherwise stay hidden. getUser() must not be null.
        if(TextUtils.isEmpty(innerMapper.getReplay_user_name())){
            answerReplyViewHolder.userName.setText(innerMapper.getUser().getTrue_name() + ":");
            answerReplyViewHolder.replyLabel.setVisibility(View.GONE);
            answerReplyViewHolder.replyUserName.setVisibility(View.GONE);
        }else{
            answerReplyViewHolder.userName.setText(innerMapper.getUser().getTrue_name());
            answerReplyViewHolder.replyLabel.setVisibility(View.VISIBLE);
            answerReplyViewHolder.replyUserName.setVisibility(View.VISIBLE);
            answerReplyViewHolder.replyUserName.setText("@" + innerMapper.getReplay_user_name() + ":");
        }

        answerReplyViewHolder.contentText.setText(innerMapper.getContent());


        // Layout managers are replaced on every bind: two columns for files and three for
        // thumbnails.
        answerReplyViewHolder.fileList.setLayoutManager(new GridLayoutManager(activity, 2));

        answerReplyViewHolder.thumbList.setLayoutManager(new GridLayoutManager(activity, 3));

        // Each adapter is attached to its grid before it is handed that reply's list.
        FileAdapter adapter = new FileAdapter(activity);
        answerReplyViewHolder.fileList.setAdapter(adapter);
        adapter.setFiles(innerMapper.getFile());

        ImageAdapter adapter2 = new ImageAdapter(activity);
        answerReplyViewHolder.thumbList.setAdapter(adapter2);
        adapter2.setImages(innerMapper.getThumb());
    }
}
