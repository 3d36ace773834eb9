/*
 * Supplies banner pages for a rolling view pager. Each page is an ImageView that loads the
 * banner's dir image with Glide and, when tapped, opens MainWebActivity with the banner's link.
 * The banner list from the constructor is kept by reference.
 */
package com.quanelin.hxx.ui.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.quanelin.hxx.MainWebActivity;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.HomeBannerBean;
import com.quanelin.hxx.util.ScreenUtils;

import java.util.List;

public class BannerAdapter extends StaticPagerAdapter implements View.OnClickListener {

    private Context context;
    private List<HomeBannerBean> banners;

    public BannerAdapter(Context context, List<HomeBannerBean> imgUrls) {
        Log.e("RollViewpager_Adapter", imgUrls.toString());
        this.context = context;
        banners = imgUrls;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setImageResource(R.drawable.roll_loading_bg);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Width is the screen's shorter side, and height keeps a 1242 by 535 ratio using integer
        // division. For example, a shorter side of 1080 gives 1080 * 535 / 1242 = 465 pixels high.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getScreenMinSide(), ScreenUtils.getScreenMinSide() * 535 / 1242);
        view.setLayoutParams(params);

        com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load(banners.get(position).getDir());
        request.thumbnail(0.1f);
        request.placeholder(R.drawable.roll_default_loading);
        request.into(view);
        // The tag carries the page position so the shared onClick can tell which banner was
        // tapped.
        view.setTag(position);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        Intent intent = new Intent(context, MainWebActivity.class);
        Bundle bundle = new Bundle();
        // The link is passed to MainWebActivity under the key mainvp_url.
        bundle.putString("mainvp_url",banners.get(position).getLink());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
