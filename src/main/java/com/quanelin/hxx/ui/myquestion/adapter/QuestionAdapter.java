/*
 * Feeds a RecyclerView with question rows. onCreateViewHolder inflates questio_item, and the
 * ViewHolder finds its child views once and rescales them through ScreenUtils.scaleToScreen.
 * onBindViewHolder then refills those views from items at the bound position on every bind. The
 * adapter keeps the caller's list reference rather than a copy, so changes to that list reach the
 * screen only after the adapter is notified. Each row nests a second RecyclerView driven by a
 * QaPreviewAdapter built from that row's son list.
 */
package com.quanelin.hxx.ui.myquestion.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.quanelin.hxx.R;
import com.quanelin.hxx.holder.LabelView;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.complex.adapter.QaPreviewAdapter;
import com.quanelin.hxx.ui.complex.beans.QaItemFatherBean;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Binds QaItemFatherBean rows into questio_item views. Clicks are not handled here: each one hands
 * a LabelView tagged "zan", "more" or "item", with the row position, to EventBus.getDefault().post.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder>{

    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never asked for a row.
     */
    private List<QaItemFatherBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One ImageTransformer is built per adapter and reused for every avatar load instead of being
     * created per bind.
     */
    private final ImageTransformer transform;

    public QuestionAdapter(Context context,List<QaItemFatherBean> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        transform = new ImageTransformer(context);
    }

    @Override
    public QuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.questio_item,viewGroup,false);
        QuestionAdapter.ViewHolder holder = new QuestionAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final QuestionAdapter.ViewHolder holder, int i) {
        // The first row hides its top divider with INVISIBLE, which keeps the divider's space so
        // every row has the same height. Other rows set it visible again, because a recycled
        // holder keeps whatever state its previous position left.
        if (i == 0) {
            holder.topDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
        }
        // The parts are joined without adding a slash between dir and file_path, so dir must end
        // with one: dir "d/", file_path "p", icon_path "i.png" gives "d/p/i.png".
        String url = items.get(i).getDir() + items.get(i).getFile_path() + "/" + items.get(i).getIcon_path();
        // The request is configured step by step and only starts loading at into; no_avatar stays
        // shown until the transformed image arrives.
        DrawableTypeRequest request = Glide.with(context).load(url);
        request.transform(new BitmapTransformation[]{transform});
        request.placeholder(R.mipmap.no_avatar);
        request.into(holder.avatar);
        // Only the exact string "0" shows the unpraised icon; any other value, null included,
        // shows the praised one.
        if (TextUtils.equals("0", items.get(i).getPraise())){
            holder.praiseIcon.setBackgroundResource(R.mipmap.icon_unpraise);
        } else{
            holder.praiseIcon.setBackgroundResource(R.mipmap.icon_praise);
        }
        // The position is stored as a tag at bind time and read back on click, so each listener
        // reports the position this holder was last bound to.
        holder.praiseButton.setTag(i);
        holder.praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                EventBus.getDefault().post(new LabelView("zan", pos));
            }
        });
        holder.moreButton.setTag(i);
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Besides the position, this event carries the more button view itself to the
                // subscriber.
                EventBus.getDefault().post(new LabelView("more", pos, holder.moreButton));
            }
        });
        holder.itemLayout.setTag(i);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                EventBus.getDefault().post(new LabelView("item", pos));
            }
        });
        holder.itemLayout.setTag(i);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                EventBus.getDefault().post(new LabelView("item", pos));
            }
        });
        // The stored user id is an int with default 0, turned into a string to match the row's
        // create_id: 42 becomes "42". With no stored id, "0" is compared.
        String account = "" + ConfigStore.getInt(context, "userid", 0);
        if (TextUtils.equals(account, items.get(i).getCreate_id())) {
            holder.ownerMark.setBackgroundResource(R.mipmap.own);
        } else {
            holder.ownerMark.setBackgroundResource(R.mipmap.not_own);
        }

        holder.praiseCount.setText(items.get(i).getPraise_count());
        holder.description.setText(items.get(i).getDescription());
        holder.userName.setText(items.get(i).getUser_name());
        holder.createTime.setText(items.get(i).getCreate_time());

        // A new layout manager and child adapter are made on every bind, replacing whatever the
        // recycled holder showed for its previous row; the child adapter also receives the parent
        // row index i.
        LinearLayoutManager children_manager = new LinearLayoutManager(context);
        children_manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.sonList.setLayoutManager(children_manager);
        QaPreviewAdapter qaAdapter = new QaPreviewAdapter(context, items.get(i).getSon(), i);
        holder.sonList.setAdapter(qaAdapter);

        holder.itemView.setTag(i);

        holder.descText.setText(items.get(i).getDescription());
        holder.praiseIcon.setTag(i);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * Built once per inflated row; view lookups and size changes happen here so binding only has
     * to set content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView userName;
        TextView createTime;
        TextView description;
        TextView praiseCount;
        LinearLayout praiseButton;
        ImageView praiseIcon;
        ImageView ownerMark;
        LinearLayout moreButton;
        ImageView avatar;
        View topDivider;
        RecyclerView sonList;
        private TextView descText;

        public ViewHolder(View view) {
            super(view);
            descText = (TextView) view.findViewById(R.id.tv_descs);

            topDivider = view.findViewById(R.id.item_top_divider);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            praiseIcon = (ImageView) view.findViewById(R.id.praise_icon);
            praiseButton = (LinearLayout) view.findViewById(R.id.praise_button);
            praiseCount = (TextView) view.findViewById(R.id.praise_count);
            ownerMark = (ImageView) view.findViewById(R.id.own_mark);
            moreButton = (LinearLayout) view.findViewById(R.id.more_button);
            description = (TextView) view.findViewById(R.id.description);
            userName = (TextView) view.findViewById(R.id.user_name);
            createTime = (TextView) view.findViewById(R.id.create_time);
            sonList = (RecyclerView) view.findViewById(R.id.son_recycler_view);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            // Runs once per created holder, not per bind, so the scaled sizes persist as the
            // holder is recycled.
            adjustLayout();
        }

        private void adjustLayout() {
            // Text sizes are given in raw pixels, each design value passed through scaleToScreen
            // first.
            description.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(41));
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(33));
            createTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(33));
            // These casts depend on the parents in questio_item: avatar must sit in a
            // RelativeLayout, and praiseIcon, moreButton and ownerMark in LinearLayouts, otherwise
            // ClassCastException is thrown.
            RelativeLayout.LayoutParams avatar_params = (RelativeLayout.LayoutParams) avatar.getLayoutParams();
            avatar_params.height = ScreenUtils.scaleToScreen(90);
            avatar_params.width = ScreenUtils.scaleToScreen(90);
            avatar_params.topMargin = ScreenUtils.scaleToScreen(10);
            avatar_params.rightMargin = ScreenUtils.scaleToScreen(20);
            avatar_params.leftMargin = ScreenUtils.scaleToScreen(15);
            avatar_params.bottomMargin = ScreenUtils.scaleToScreen(40);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) praiseIcon.getLayoutParams();
            params.height = ScreenUtils.scaleToScreen(40);
            params.width = ScreenUtils.scaleToScreen(40);
            LinearLayout.LayoutParams more_params = (LinearLayout.LayoutParams) moreButton.getLayoutParams();
            more_params.height = ScreenUtils.scaleToScreen(120);
            LinearLayout.LayoutParams praise_params = (LinearLayout.LayoutParams) ownerMark.getLayoutParams();
            praise_params.height = ScreenUtils.scaleToScreen(40);
            praise_params.width = ScreenUtils.scaleToScreen(40);
            moreButton.setPadding(ScreenUtils.scaleToScreen(20), 0, ScreenUtils.scaleToScreen(22), 0);
            praiseCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));
        }

    }
}
