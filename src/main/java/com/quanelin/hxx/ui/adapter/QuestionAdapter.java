/*
 * Renders a list of questions, and each row shows the asker's avatar, name, time, text, praise
 * state and count, and a preview of nested replies. Rows whose creator matches the current user id
 * get a more icon that toggles a panel of edit, delete and reply actions; other rows show a reply
 * icon instead. User actions in this panel, the praise icon and the view-all-replies link go
 * through the QuestionCallback set by setListener. Praise reports the row position so the caller
 * can update that question and call refreshItem. Data comes in through setQuestions, which swaps
 * the list, or through appendQuestions, which adds to it.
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
import com.quanelin.hxx.ui.callback.QuestionCallback;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.views.CircleImageView;
import com.quanelin.hxx.wt_response.mapper.QuestionMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    private Context context;
    private List<QuestionMapper> questions;

    private QuestionCallback clickListener;

    public QuestionAdapter(Context context) {
        this.context = context;
        this.questions = new ArrayList<>();
    }

    /**
     * Rebinds only the row at position, reading that question from the list again.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Adds to whatever list is currently held, which after setQuestions is the caller's own list.
     * A null argument is ignored, and otherwise the whole list redraws.
     */
    public void appendQuestions(List<QuestionMapper> questions) {
        if (null != questions) {
            this.questions.addAll(questions);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the given list by reference and empties the previous one first when it differs, so a
     * later appendQuestions writes into this list.
     */
    public void setQuestions(List<QuestionMapper> questions) {
        if (this.questions != questions) {
            this.questions.clear();
        }
        this.questions = questions;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, final int position) {
        final QuestionMapper question = questions.get(position);

        // The avatar URL joins the stored icon_dir setting (empty if unset), the file path, a
        // separator and the icon name. For example, icon_dir "d/", path "u7" and icon "a.png" give
        // "d/u7/a.png". A tenth-size thumbnail shows first, and the default avatar stands in until
        // loading ends.
        com.bumptech.glide.DrawableTypeRequest request = Glide.with(context)
                .load(ConfigStore.getString(context, "icon_dir", "") + question.getFile_path() + File.separator + question.getIcon_path());
        request.thumbnail(0.1f);
        request.placeholder(R.drawable.default_avatar);
        request.into(holder.avatar);
        // The true name is shown only when a user name is present. Null fields become empty text
        // so a reused row drops the previous values.
        holder.nameText.setText(question.getUser_name() != null ? question.getTrue_name() : "");
        holder.timeText.setText(question.getCreate_time() != null ? question.getCreate_time() : "");
        holder.descText.setText(question.getDescription() != null ? question.getDescription() : "");
        holder.praiseCountText.setText(question.getPraise_count() != null ? question.getPraise_count() : "");


        // Closed on every bind so a panel opened on one question does not stay open when the
        // holder is reused.
        holder.actionPanel.setVisibility(View.GONE);

        if ("1".equals(question.getPraise())) {
            holder.praiseIcon.setImageResource(R.drawable.praise_selected);
        } else {
            holder.praiseIcon.setImageResource(R.drawable.praise_normal);
        }

        // The reply count arrives as text. A null or non-numeric value makes parsing throw, and
        // the catch then hides the replies section, just as a count of 0 does. For a count of 7,
        // the link reads as view all 7 replies, while the inner list shows at most two entries of
        // the son list.
        try {
            int size = Integer.parseInt(question.getReplay_count());
            if (size == 0) {
                holder.repliesLayout.setVisibility(View.GONE);
            } else {
                holder.repliesLayout.setVisibility(View.VISIBLE);
                holder.moreRepliesText.setText("查看全部" + size + "条回复");

                // A new inner adapter and layout manager are attached on each bind, so the preview
                // always reflects this row's son list.
                InnerReplyAdapter innerReplyAdapter = new InnerReplyAdapter(context);
                holder.repliesList.setLayoutManager(new LinearLayoutManager(context));
                holder.repliesList.setAdapter(innerReplyAdapter);
                innerReplyAdapter.setReplies(question.getSon());

                holder.moreRepliesText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onQuestionMoreReplies(question);
                        }
                    }
                });
            }
        } catch (Exception e) {
            holder.repliesLayout.setVisibility(View.GONE);
        }


        // The current user id is turned into a string so it can be compared with create_id as
        // text; a match marks the question as the user's own.
        if (String.valueOf(UserIdHelper.getUserId(context)).equals(question.getCreate_id())) {
            holder.replyIcon.setVisibility(View.GONE);
            holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            holder.replyIcon.setVisibility(View.VISIBLE);
            holder.moreIcon.setVisibility(View.GONE);
        }

        // Toggles the action panel
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.actionPanel.getVisibility() == View.GONE) {
                    holder.actionPanel.setVisibility(View.VISIBLE);
                } else {
                    holder.actionPanel.setVisibility(View.GONE);
                }
            }
        });

        holder.editAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes only when a callback exists, just before the callback runs;
                // delete and reply below follow the same order.
                if (clickListener != null) {
                    holder.actionPanel.setVisibility(View.GONE);
                    clickListener.onQuestionEdit(question);
                }
            }
        });

        holder.deleteAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    holder.actionPanel.setVisibility(View.GONE);
                    clickListener.onQuestionDelete(question);
                }
            }
        });

        holder.replyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    holder.actionPanel.setVisibility(View.GONE);
                    clickListener.onQuestionReply(question);
                }
            }
        });

        holder.praiseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at this bind is passed so the caller can update the praise
                // fields and refresh that single row.
                if (clickListener != null) {
                    clickListener.onQuestionPraise(question, position);
                }
            }
        });
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
        return new QuestionViewHolder(view);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nameText, timeText;
        private ImageView praiseIcon;
        private TextView praiseCountText;
        private ImageView replyIcon, moreIcon;
        private TextView descText;

        private LinearLayout repliesLayout;
        private RecyclerView repliesList;
        private TextView moreRepliesText;

        private LinearLayout actionPanel;
        private TextView editAction, deleteAction, replyAction;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            praiseIcon = (ImageView) itemView.findViewById(R.id.praise_icon);
            praiseCountText = (TextView) itemView.findViewById(R.id.praise_count_text);
            replyIcon = (ImageView) itemView.findViewById(R.id.reply);
            moreIcon = (ImageView) itemView.findViewById(R.id.more_icon);
            descText = (TextView) itemView.findViewById(R.id.desc);

            repliesLayout = (LinearLayout) itemView.findViewById(R.id.replies_layout);
            repliesList = (RecyclerView) itemView.findViewById(R.id.replies_list);
            moreRepliesText = (TextView) itemView.findViewById(R.id.more_replies);

            actionPanel = (LinearLayout) itemView.findViewById(R.id.action_panel);
            editAction = (TextView) itemView.findViewById(R.id.reply_action);
            deleteAction = (TextView) itemView.findViewById(R.id.delete_action);
            replyAction = (TextView) itemView.findViewById(R.id.report_action);
        }
    }

    public void setListener(QuestionCallback listener) {
        this.clickListener = listener;
    }
}
