/*
 * Shows question-and-answer entries as rows of a user name, a colon and the entry's description.
 * Text sizes, padding and a margin are set in code through ScreenUtils.scaleToScreen when each
 * holder is created, so binding only sets text.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.complex.beans.QaItemSonBean;
import com.quanelin.hxx.util.ScreenUtils;

import java.util.List;

public class QaAdapter extends RecyclerView.Adapter<QaAdapter.QaViewHolder> {

    private List<QaItemSonBean> items;

    private LayoutInflater inflater;

    public QaAdapter(Context context, List<QaItemSonBean> items) {
        // The list is held as given, and a null list gives an item count of zero.
        this.items = items;
        inflater = LayoutInflater.from(context);
        new ImageTransformer(context);
    }

    @Override
    public void onBindViewHolder(QaViewHolder holder, int position) {
        // The user name must be non-null, since its length is read.
        String uname = items.get(position).getUser_name();
        if (uname.length() == 2) {
            StringBuffer name = new StringBuffer(uname);
            name.insert(1, "\u3000");
            uname = name.toString();
            holder.contentNameView.setText(uname + ":");
        } else {
            holder.contentNameView.setText(uname + ":");
        }

        holder.contentView.setText(items.get(position).getDescription());
    }


    @Override
    public QaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_qa_divide, parent, false);
        return new QaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class QaViewHolder extends RecyclerView.ViewHolder {

        TextView contentView, contentNameView;

        RelativeLayout timeLayout;
        LinearLayout contentLayout;

        public QaViewHolder(View view) {
            super(view);
            contentNameView = (TextView) view.findViewById(R.id.qa_content_name);
            contentView = (TextView) view.findViewById(R.id.qa_content);
            contentLayout = (LinearLayout) view.findViewById(R.id.qa_text_content);
            timeLayout = (RelativeLayout) view.findViewById(R.id.qa_image_content);

            applySizes();
        }

        private void applySizes() {
            // The cast requires both layouts to sit inside a LinearLayout in layout_qa_divide, or
            // it throws ClassCastException. The margin is changed on the params object in place.
            LinearLayout.LayoutParams timeLp = (LinearLayout.LayoutParams) timeLayout.getLayoutParams();
            timeLp.rightMargin = ScreenUtils.scaleToScreen(30);

            LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            // Horizontal padding is scaled from 30 and vertical padding from 15.
            contentLayout.setPadding(ScreenUtils.scaleToScreen(30), ScreenUtils.scaleToScreen(15), ScreenUtils.scaleToScreen(30), ScreenUtils.scaleToScreen(15));

            // Both sizes are given in pixels, so the scaled value is used as is, with no further
            // density scaling by the TextView.
            contentNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(36));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(36));
        }
    }
}
