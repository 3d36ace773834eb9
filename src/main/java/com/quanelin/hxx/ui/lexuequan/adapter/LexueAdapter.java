/*
 * Binds a list of LexueBean posts into RecyclerView rows built from the item_lexue layout. Each
 * holder finds its child views and scales their sizes, margins and text once, when it is created.
 * Each bind fills in the avatar, name, time, text, image grid and praise and reply counts. Taps
 * are not handled here: the top, delete, praise and reply areas and each grid image post a
 * LabelCount event on the default EventBus, carrying a tag string and the bound position, plus the
 * image index for pictures. The adapter keeps the caller's list by reference, so the caller owns
 * that list and any changes made to it.
 */
package com.quanelin.hxx.ui.lexuequan.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.quanelin.hxx.R;
import com.quanelin.hxx.holder.LabelCount;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.lexuequan.beans.LexueBean;
import com.quanelin.hxx.ui.lexuequandetail.adapter.ImageGridAdapter;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.TimeFormatter;
import com.quanelin.hxx.views.ExpandableTextView;
import com.quanelin.hxx.views.YHGridView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LexueAdapter extends RecyclerView.Adapter<LexueAdapter.LexueViewHolder>{

    /**
     * Created once from the activity in the constructor and reused for every row in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    private Activity activity;
    private List<LexueBean> lexueList;
    /**
     * One formatter instance is shared by all rows and used only to render each post's
     * modification time.
     */
    private final TimeFormatter timeFormatter;

    /**
     * lexueList may be null; getItemCount then reports zero rows, so no bind runs against it.
     */
    public LexueAdapter(Activity activity, List<LexueBean> lexueList){
        this.activity = activity;
        this.lexueList = lexueList;
        this.inflater = LayoutInflater.from(activity);
        this.timeFormatter = new TimeFormatter();
    }

    @Override
    public void onBindViewHolder(LexueViewHolder holder, final int position) {
        // The stored int user id is turned into text before comparing, e.g. a stored 42 becomes
        // "42" and matches a user_id of "42". With nothing stored, the default 0 becomes "0".
        // TextUtils.equals treats a null user_id as unequal, so the delete area is hidden for such
        // rows.
        if(TextUtils.equals(lexueList.get(position).getUser_id(), "" + ConfigStore.getInt(activity, "userid",0))){
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }else {
            holder.deleteLayout.setVisibility(View.GONE);
        }
        // Each listener captures the position passed to this bind, and subscribers receive that
        // number. It matches the row's index in lexueList only as long as the list is unchanged
        // since the row was last bound.
        holder.topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new LabelCount("toppart",position));
            }
        });
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new LabelCount("delete",position));
            }
        });
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new LabelCount("zan",position));
            }
        });
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new LabelCount("reply",position));
            }
        });
        // p is the index of the tapped image within this post's grid; position identifies the post
        // itself.
        holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                EventBus.getDefault().post(new LabelCount("pics",position,p));
            }
        });
        // The first row gets no top spacer and a right-aligned bottom layout. Later rows only get
        // the spacer shown again.
        if(position == 0){
            holder.spacer.setVisibility(View.GONE);
            holder.bottomLayout.setGravity(Gravity.RIGHT);
        }else {
            holder.spacer.setVisibility(View.VISIBLE);
        }
        // The avatar URL is txdir, a slash and icon_path, e.g. "a" and "b.png" give "a/b.png".
        // Glide loads it asynchronously into the avatar view.
        com.bumptech.glide.DrawableTypeRequest builder = Glide.with(activity).load(lexueList.get(position).getTxdir() +
                "/" + lexueList.get(position).getIcon_path());
        builder.transform(new BitmapTransformation[]{new ImageTransformer(activity)});
        // The same placeholder image is shown while loading and when the load fails.
        builder.error(R.mipmap.avatar_placeholder);
        builder.placeholder(R.mipmap.avatar_placeholder);
        builder.into(holder.avatar);
        holder.userName.setText(lexueList.get(position).getTrue_name());
        // time_modified is expected as a string of whole seconds. Appending "000" turns it into
        // milliseconds, e.g. "1500000000" becomes 1500000000000. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        holder.timeText.setText(
                timeFormatter.formatTime(Long.parseLong(lexueList.get(position).getTime_modified()+"000")));
        // content_temp must be non-null. Its isCollapsed flag sets whether this post's text is
        // shown collapsed when the row is bound.
        holder.contentText.setText(lexueList.get(position).getContent(),
                lexueList.get(position).getContent_temp().isCollapsed());

        // A null image list hides the grid. An empty list also hides it but still attaches an
        // adapter. A non-empty list shows the images in 3 columns. A fresh ImageGridAdapter built
        // from dir and the image list is set on every bind.
        if(lexueList.get(position).getHappystudy_icon() != null){
            holder.picGrid.setVisibility(View.VISIBLE);
            if(lexueList.get(position).getHappystudy_icon().size() == 0){
                holder.picGrid.setVisibility(View.GONE);
            }else {
                holder.picGrid.setNumColumns(3);
            }
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(activity,
                    lexueList.get(position).getDir(),lexueList.get(position).getHappystudy_icon());
            holder.picGrid.setAdapter(imageGridAdapter);
        }else {
            holder.picGrid.setVisibility(View.GONE);
        }
        // A missing praise count is shown as "0". Otherwise the server string is shown as it is.
        if(lexueList.get(position).getHappystudy_praise() == null){
            holder.zanCount.setText("0");
        }else {
            holder.zanCount.setText(lexueList.get(position).getHappystudy_praise());
        }
        // Only the exact string "0" shows the off icon. Null or any other value shows the on icon.
        if(TextUtils.equals("0",lexueList.get(position).getHappystudy_praise_if())){
            holder.zanIcon.setImageResource(R.mipmap.lexue_praise_off);
        }else {
            holder.zanIcon.setImageResource(R.mipmap.lexue_praise_on);
        }
        // Unlike the praise count, no default is applied here, so a null reply count is passed
        // straight to setText.
        holder.replyCount.setText(lexueList.get(position).getHappystudy_reply_num());
    }

    @Override
    public LexueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored. Size scaling happens in the
        // holder's constructor, not here.
        View view = inflater.inflate(R.layout.item_lexue,null);
        return new LexueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return lexueList == null ? 0 : lexueList.size();
    }

    /**
     * Holds direct references to one row's child views, so binding needs no further lookups. It is
     * an inner class and so keeps a reference to the adapter.
     */
    public class LexueViewHolder extends RecyclerView.ViewHolder{

        View spacer;
        ImageView avatar;
        TextView userName;
        TextView timeText;
        ExpandableTextView contentText;
        YHGridView picGrid;
        LinearLayout topButton;
        RelativeLayout bottomLayout;
        LinearLayout deleteLayout;
        ImageView deleteIcon;
        TextView deleteText;
        LinearLayout zanLayout;
        ImageView zanIcon;
        TextView zanCount;
        LinearLayout replyLayout;
        ImageView replyIcon;
        TextView replyCount;
        TextView titleText;
        TextView subText;

        public LexueViewHolder(View view){
            super(view);
            spacer = view.findViewById(R.id.spacer_1);
            avatar = (ImageView) view.findViewById(R.id.imageView2);
            userName = (TextView) view.findViewById(R.id.textView11);
            timeText = (TextView) view.findViewById(R.id.textView7);
            contentText = (ExpandableTextView) view.findViewById(R.id.expandable_text_content);
            picGrid = (YHGridView) view.findViewById(R.id.image_grid_view);
            topButton = (LinearLayout) view.findViewById(R.id.reply_button_part);
            bottomLayout = (RelativeLayout) view.findViewById(R.id.layout_bottom);
            deleteLayout = (LinearLayout) view.findViewById(R.id.delete_button_part);
            deleteIcon = (ImageView) view.findViewById(R.id.imageView52);
            deleteText = (TextView) view.findViewById(R.id.textView16);
            zanLayout = (LinearLayout) view.findViewById(R.id.linearLayout3);
            zanIcon = (ImageView) view.findViewById(R.id.imageView54);
            zanCount = (TextView) view.findViewById(R.id.textView17);
            replyLayout = (LinearLayout) view.findViewById(R.id.linearLayout4);
            replyIcon = (ImageView) view.findViewById(R.id.imageView55);
            replyCount = (TextView) view.findViewById(R.id.textView18);
            titleText = (TextView) view.findViewById(R.id.textView5);
            subText = (TextView) view.findViewById(R.id.textView2);

            // Runs once per holder, so rebinding a recycled row never scales its views a second
            // time.
            scaleViews();
        }


        /**
         * Replaces design sizes with values from ScreenUtils.scaleToScreen. Text sizes use
         * COMPLEX_UNIT_PX, so the scaled number is applied as raw pixels without further density
         * conversion. Each cast to LinearLayout.LayoutParams requires that view's parent in
         * item_lexue to be a LinearLayout; otherwise a ClassCastException is thrown while the
         * holder is created.
         */
        private void scaleViews() {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)spacer.getLayoutParams();
            lp.height = ScreenUtils.scaleToScreen(20);

            //图标
            lp = (LinearLayout.LayoutParams)avatar.getLayoutParams();
            lp.height = ScreenUtils.scaleToScreen(150);
            lp.width = ScreenUtils.scaleToScreen(150);
            lp.leftMargin = ScreenUtils.scaleToScreen(20);
            lp.rightMargin = ScreenUtils.scaleToScreen(20);
            lp.topMargin = ScreenUtils.scaleToScreen(20);
            lp.bottomMargin = ScreenUtils.scaleToScreen(20);
            //用户名
            lp = (LinearLayout.LayoutParams)userName.getLayoutParams();
            lp.leftMargin = ScreenUtils.scaleToScreen(10);
            lp.rightMargin = ScreenUtils.scaleToScreen(10);
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(50));
            //时间
            lp = (LinearLayout.LayoutParams)timeText.getLayoutParams();
            lp.leftMargin = ScreenUtils.scaleToScreen(10);
            lp.rightMargin = ScreenUtils.scaleToScreen(10);
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(38));
            //标题
            lp = (LinearLayout.LayoutParams)titleText.getLayoutParams();
            lp.leftMargin = ScreenUtils.scaleToScreen(20);
            lp.rightMargin = ScreenUtils.scaleToScreen(20);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(40));
            //正文
            lp = (LinearLayout.LayoutParams)subText.getLayoutParams();
            lp.rightMargin = ScreenUtils.scaleToScreen(20);
            subText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(35));

            // Gaps between grid images use the same scaled 20 both across and down.
            picGrid.setHorizontalSpacing(ScreenUtils.scaleToScreen(20));
            picGrid.setVerticalSpacing(ScreenUtils.scaleToScreen(20));

            // The delete, praise and reply areas share the same scaled 30 padding on every side,
            // 50-by-50 icons and a 30 text size.
            deleteLayout.setPadding(ScreenUtils.scaleToScreen(30),ScreenUtils.scaleToScreen(30),
                    ScreenUtils.scaleToScreen(30),ScreenUtils.scaleToScreen(30));
            lp = (LinearLayout.LayoutParams)deleteIcon.getLayoutParams();
            lp.height = ScreenUtils.scaleToScreen(50);
            lp.width = ScreenUtils.scaleToScreen(50);
            deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(30));

            zanLayout.setPadding(ScreenUtils.scaleToScreen(30),ScreenUtils.scaleToScreen(30),
                    ScreenUtils.scaleToScreen(30),ScreenUtils.scaleToScreen(30));
            lp = (LinearLayout.LayoutParams)zanIcon.getLayoutParams();
            lp.height = ScreenUtils.scaleToScreen(50);
            lp.width = ScreenUtils.scaleToScreen(50);
            zanCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(30));

            replyLayout.setPadding(ScreenUtils.scaleToScreen(30),ScreenUtils.scaleToScreen(30),
                    ScreenUtils.scaleToScreen(30),ScreenUtils.scaleToScreen(30));
            lp = (LinearLayout.LayoutParams)replyIcon.getLayoutParams();
            lp.height = ScreenUtils.scaleToScreen(50);
            lp.width = ScreenUtils.scaleToScreen(50);
            replyCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(30));

        }
    }


}
