/*
 * Shows homework items as rows with an HTML-formatted description, an answer field, an optional
 * answer image and a delete icon. Text typed in a row goes to the hosting ZuoYeActivity through
 * setResultContent, with that row's position. A tap on the answer area goes to
 * OnItemClickListener2 with the row's current layout position. Each row's image is loaded by Glide
 * as a 60 by 60 bitmap and is shown only if the holder still has the same position.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.ZuoyeBean;
import com.quanelin.hxx.ui.zuoye.ZuoYeActivity;
import com.quanelin.hxx.util.ScreenUtils;

import java.util.List;

/**
 *
 * @Description: 作业Adapter类
 */
public class ZuoyeAdapter extends RecyclerView.Adapter<ZuoyeAdapter.ZuoyeViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ZuoyeBean> items;

    /**
     * Must be set before rows are bound, because the answer-area handler is attached only when
     * this field is non-null at bind time.
     */
    private ZuoyeAdapter.OnItemClickListener2 listener = null;


    private LayoutInflater inflater;

    public ZuoyeAdapter(Context context, List<ZuoyeBean> items) {
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Reports the view and the position in its tag. The tag must be an Integer, since the cast
     * unboxes it.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(ZuoyeViewHolder holder, int position) {
        // The description must be non-null. It is trimmed and then parsed as HTML, so any tags in
        // it are rendered.
        holder.titleView.setText(Html.fromHtml(items.get(position).getDescription().trim()));


        if(listener!= null)
        {

            holder.answerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so it stays correct after moves
                    // that happened since the bind.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView,pos);

                }
            });

        }

        // The tag holds the URI string of the last bitmap placed in this view, or null before any
        // has been placed.
        String lastImageUri = (String) holder.imageView.getTag();
        if (items.get(position).getResulturi() == null) {
            // INVISIBLE rather than GONE keeps the image's space in the row.
            holder.imageView.setVisibility(View.INVISIBLE);
        } else {

            holder.imageView.setVisibility(View.VISIBLE);
            // The placeholder is set only when the row now needs a different URI, so rebinding the
            // same item keeps its bitmap on screen.
            if (!TextUtils.equals(
                    items
                            .get(position)
                            .getResulturi()
                            .toString(),
                    lastImageUri)) {
                holder.imageView.setImageResource(R.mipmap.zuoye_image_placeholder);
            }
            com.bumptech.glide.BitmapTypeRequest<Uri> bitmapTypeRequest = com.bumptech.glide.Glide.with(context).load(items.get(position).getResulturi())
                    .asBitmap();
            bitmapTypeRequest.error(R.mipmap.zuoye_image_placeholder);
            bitmapTypeRequest.placeholder(R.mipmap.zuoye_image_placeholder);

            bitmapTypeRequest.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(60, 60) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    // A bitmap that arrives after the holder was rebound to another position is
                    // dropped, so it cannot appear in a reused row.
                    if (holder.getLayoutPosition() != position) {
                        return;
                    }
                    // The tag is updated only here, once the bitmap is shown, so the check above
                    // compares against what is on screen.
                    holder.imageView.setTag(
                            items.get(
                                    position
                            )
                                    .getResulturi()
                                    .toString()
                    );
                    holder.imageView.setImageBitmap(resource);

                }

            });

        }


        // The previous watcher is removed first. Without this, a recycled EditText would keep
        // writing edits into its old position as well as the new one.
        if (holder.answerWatcher != null) {
            holder.answerEdit.removeTextChangedListener(holder.answerWatcher);
        }
        holder.answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared text is stored as an empty string. The cast requires the adapter's
                // context to be a ZuoYeActivity, or the first edit throws ClassCastException.
                if (TextUtils.isEmpty(s)) {
                    ((ZuoYeActivity) context).setResultContent(position, "");
                } else {
                    ((ZuoYeActivity) context).setResultContent(position, String.valueOf(s));
                }

            }
        };
        holder.answerEdit.addTextChangedListener(holder.answerWatcher);

        // Both views carry the bound position, and onClick reads the itemView tag.
        holder.answerEdit.setTag(position);
        holder.itemView.setTag(position);

    }

    public ZuoyeAdapter.ZuoyeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 给ViewHolder设置布局文件
        View view = inflater.inflate(R.layout.layout_zuoye_item, null);
        ZuoyeViewHolder viewHolder = new ZuoyeViewHolder(view);

        return viewHolder;
    }


    /**
     * items must be non-null, since its size is read directly.
     */
    @Override
    public int getItemCount() {
        //数据的itemCount
        return items.size();
    }

    class ZuoyeViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        EditText answerEdit;
        LinearLayout answerLayout;
        ImageView imageView;
        TextView counterView;

        ImageView deleteIcon;

        TextWatcher answerWatcher;

        public ZuoyeViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_zuoye_title);
            answerEdit = (EditText) view.findViewById(R.id.item_zuoye_answer);
            answerLayout = (LinearLayout) view.findViewById(R.id.item_zuoye_answer_layout);
            imageView = (ImageView) view.findViewById(R.id.item_imageview);
            counterView = (TextView) view.findViewById(R.id.item_step_counter);
            deleteIcon = (ImageView) view.findViewById(R.id.item_answer_delete);
            applyDimensions();
        }

        /**
         * Text sizes are set in pixels from scaled values. The image and delete-icon casts require
         * a LinearLayout parent in layout_zuoye_item.
         */
        private void applyDimensions() {

            titleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ScreenUtils.scaleToScreen(35));
            answerEdit.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ScreenUtils.scaleToScreen(35));
            LinearLayout.LayoutParams imageVp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageVp.height = ScreenUtils.scaleToScreen(75);
            imageVp.width = ScreenUtils.scaleToScreen(75);

            counterView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ScreenUtils.scaleToScreen(35)
            );

            LinearLayout.LayoutParams deleteVp = (LinearLayout.LayoutParams) deleteIcon.getLayoutParams();
            deleteVp.height = ScreenUtils.scaleToScreen(75);
            deleteVp.width = ScreenUtils.scaleToScreen(75);
        }
    }

    public void setOnItemClickListener(ZuoyeAdapter.OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int pos);
    }
}
