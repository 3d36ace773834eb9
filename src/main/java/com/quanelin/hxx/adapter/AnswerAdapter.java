/*
 * Shows a list of replies in a RecyclerView, one row per AnswerReplyInnerMapper. setData swaps in
 * the list and refreshes every row. onBindViewHolder then fills each row with the author's avatar,
 * name, time and text, plus a grid of files and a grid of thumbnails. Delete and reply taps go to
 * the InnerReplyListener given through setListener. That listener is read only at tap time, so it
 * may be set before or after the data.
 */
package com.quanelin.hxx.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.reply.listener.InnerReplyListener;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.mapper.AnswerReplyInnerMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {

    /**
     * Used to inflate rows, to build Glide requests, to read ConfigStore and to get the current
     * user id.
     */
    private Activity activity;
    private List<AnswerReplyInnerMapper> data;
    private InnerReplyListener listener;

    public AnswerAdapter(Activity activity) {
        this.activity = activity;
        // Starts empty so that getItemCount returns 0 until setData is called.
        data = new ArrayList<>();
    }

    /**
     * The old list is emptied before the reference is swapped, so the list passed in the previous
     * call is cleared too, unless the same list is passed again. The new list must be non-null,
     * since getItemCount reads its size.
     */
    public void setData(List<AnswerReplyInnerMapper> data) {
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(activity).inflate(
                R.layout.item_question_inner_reply,
                parent,
                false
        );


        return new AnswerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        final AnswerReplyInnerMapper reply = data.get(position);

        // The avatar address is the stored "icon_dir" value (empty when unset), then the user's
        // file path, a separator and the icon name. With icon_dir "dir/", file path "u1" and icon
        // "a.png" it reads "dir/u1/a.png", since File.separator is "/" on Android.
        com.bumptech.glide.DrawableTypeRequest request =
                com.bumptech.glide.Glide.with(activity).load(
                        ConfigStore.getString(activity, "icon_dir", "") + reply.getUser().getFile_path() + File.separator + reply.getUser().getIcon_path()
                );
        // A copy at a tenth of the full size is shown first, and the placeholder fills the view
        // until either image arrives.
        request.thumbnail(0.1f);
        request.placeholder(R.drawable.default_course_qa);
        request.into(holder.avatar);

        // The delete button appears only on the current user's own replies, and it reports through
        // onInnerReplyDelete.
        if (reply.getUser().getId() == UserIdHelper.getUserId(activity)) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up when the button is tapped, not when the row is
                    // bound, so a null listener only makes the tap do nothing.
                    if (listener != null) {
                        listener.onInnerReplyDelete(reply);
                    }
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }


        holder.timeView.setText(reply.getCreate_time());
        holder.nameView.setText(reply.getUser().getTrue_name());

        // With a reply-to name the text becomes "回复@X:content", with X in green. In this branch
        // the content also goes through Html.fromHtml, so markup in it is rendered, while the
        // other branch shows the content as plain text.
        if (!TextUtils.isEmpty(reply.getReplay_user_name())) {
            holder.contentView.setText(Html.fromHtml("回复" + "<font color='#009944'>" +
                    "@" + reply.getReplay_user_name() + "</font>" +
                    ":" + reply.getContent())
            );
        } else {
            holder.contentView.setText(reply.getContent());
        }

        // The reply button reports through onInnerReplyClick.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with delete, the reply captured here is the one bound to this row, and a null
                // listener turns the tap into a no-op.
                if (listener != null) {
                    listener.onInnerReplyClick(reply);
                }
            }
        });

        // fileList shows the files in two columns through FileAdapter; thumbList shows the
        // thumbnails in three columns through ImageAdapter. New layout managers and adapters are
        // created on every bind.
        holder.fileList.setLayoutManager(new GridLayoutManager(activity, 2));
        holder.thumbList.setLayoutManager(new GridLayoutManager(activity, 3));
        FileAdapter fileAdapter = new FileAdapter(activity);
        holder.fileList.setAdapter(fileAdapter);
        fileAdapter.setFiles(reply.getFile());

        ImageAdapter imageAdapter = new ImageAdapter(activity);
        holder.thumbList.setAdapter(imageAdapter);
        imageAdapter.setImages(reply.getThumb());

    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;

        private ImageView deleteButton;
        private ImageView replyButton;

        private RecyclerView fileList;
        private RecyclerView thumbList;


        /**
         * Each child view is found once here, so binding only sets values on these references.
         */
        public AnswerViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.qa_avatar);
            nameView = (TextView) itemView.findViewById(R.id.qa_name);
            timeView = (TextView) itemView.findViewById(R.id.open_time);
            deleteButton = (ImageView) itemView.findViewById(R.id.item_qa_delete);
            replyButton = (ImageView) itemView.findViewById(R.id.iv_item_qa_inner_reply);
            contentView = (TextView) itemView.findViewById(R.id.qa_content_text);

            fileList = (RecyclerView) itemView.findViewById(R.id.qa_image_list);
            thumbList = (RecyclerView) itemView.findViewById(R.id.qa_thumb_list);

        }
    }

    /**
     * May be called at any time, because both click handlers read this field when tapped; passing
     * null disables both taps.
     */
    public void setListener(InnerReplyListener listener) {
        this.listener = listener;
    }


}
