/*
 * Binds home-page news items into rows with a cover image, a formatted date and a title, casting
 * each entry of the inherited items list to HomeNewsBean. Tapping a row opens WebViewActivity with
 * the item's web address under the "link" extra.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.HomeNewsBean;
import com.quanelin.hxx.ui.wt_new.activity.WebViewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * @Description: 首页的新闻Adapter
 */
public class HomeNewsAdapter extends ItemListAdapter {
    public HomeNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.item_news_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {

        final HomeNewsBean bean = (HomeNewsBean) items.get(position);
        NewsViewHolder cHolder = (NewsViewHolder) holder;
        // The cover address joins dir, file path, a separator and icon name, with nothing added
        // between dir and file path.
        com.bumptech.glide.Glide.with(context).load(bean.getDir()+bean.getFile_path() + File.separator +bean.getIcon_path()
                ).into(cHolder.coverView);

        // getTime must be a decimal count of seconds, since Long.parseLong throws
        // NumberFormatException on anything else. It is multiplied by 1000 to get milliseconds, so
        // "1500000000" becomes 1500000000000 ms.
        Date date = new Date(Long.parseLong(bean.getTime())*1000);
        // A new formatter is built on each bind and uses the device's default time zone, so the
        // same item shows different clock times in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = sdf.format(date);

        cHolder.dateView.setText(dateTime);
        cHolder.titleView.setText(bean.getTitle());

        // The bean is captured at bind time, so a recycled row opens the link of the item it
        // currently shows.
        cHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("link",bean.getWeburl());
                context.startActivity(intent);
            }
        });

    }


    private class NewsViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView titleView;
        private TextView dateView;
        private LinearLayout container;

        public NewsViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.news_cover);
            dateView = (TextView) itemView.findViewById(R.id.news_date);
            titleView = (TextView) itemView.findViewById(R.id.news_title);
            container = (LinearLayout) itemView.findViewById(R.id.news_container);
        }
    }
}
