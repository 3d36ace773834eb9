/*
 * Feeds a grid of square thumbnails and opens a full-screen pager when one is tapped. Each image
 * is loaded with Glide from baseUrl, a "/", and a relative path taken from the list. getView
 * reuses item views through an ImageHolder stored in the view tag, sizes each cell from the
 * screen's shorter side, and starts the load. A tap builds a PhotoMagnifierBuilder whose page
 * listener loads each page's image when the page is created and clears its Glide request when the
 * page is destroyed.
 */
package com.quanelin.hxx.ui.lexuequandetail.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.utils.wt_new.photo.PhotoMagnifierBuilder;
import com.quanelin.hxx.utils.wt_new.imagecallback.ImageTransitionListener;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Built once from the activity in the constructor and reused for every new cell.
     */
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Relative image paths, kept by reference so the caller's list is what gets shown. A null list
     * makes getCount report zero cells.
     */
    private List<String> imageUrls;
    /**
     * Joined to each path with one "/" between them. For example, base "h" and path "a.jpg" load
     * "h/a.jpg".
     */
    private String baseUrl;

    public ImageGridAdapter(Activity activity, String baseUrl, List<String> urls) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.imageUrls = urls;

        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no views instead of reaching the list.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        View view;

        // Inflation and the id lookup happen only when no recycled view is offered. A recycled
        // view already carries its holder in the tag set below.
        if (null == convertView) {
            holder = new ImageHolder();
            view = inflater.inflate(R.layout.item_sivideodetail_image, null);
            holder.imageView = view.findViewById(R.id.imageView);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageHolder) convertView.getTag();
        }

        // The cell side is (shorter screen side − s − 2s) / 3, where s is scaleToScreen(20). For
        // example, with a shorter side of 1080 and s = 30, that is (1080 − 30 − 60) / 3 = 330 px
        // for both width and height, so cells stay square.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        if (imageUrls.size() != 0) {
            layoutParams.height = (ScreenUtils.getScreenMinSide()-ScreenUtils.scaleToScreen(20)-ScreenUtils.scaleToScreen(20)*2)/3;
            layoutParams.width =  (ScreenUtils.getScreenMinSide()-ScreenUtils.scaleToScreen(20)-ScreenUtils.scaleToScreen(20)*2)/3;
        }

        // The load starts on every bind, so a recycled ImageView is pointed at the current path.
        // The same drawable serves as placeholder and error image.
        DrawableTypeRequest request = Glide.with(activity).load(baseUrl+"/"+imageUrls.get(position));
        request.error(R.drawable.circle_placeholder);
        request.placeholder(R.drawable.circle_placeholder);
        request.into(holder.imageView);

        
        // The listener is replaced on every bind so that it captures this cell's position and
        // holder, not those of the view's previous use.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoMagnifierBuilder builder = PhotoMagnifierBuilder.with(activity);
                // The pager shows every image in the list and opens on the tapped one.
                builder.setPageCount(imageUrls.size());
                builder.setStartIndex(position);
                builder.setImageView(holder.imageView); // 点击图片需要放大显示的ImageView
                builder.setPageListener(new ImageTransitionListener() {
                    @Override
                    public void onPageDestroyed(final ImageView imageView, int position) {
                        Glide.clear(imageView);
                    }

                    @Override
                    public void onPageCreated(final ImageView imageView, int position) {
                        // Pages load without a placeholder, reusing the grid's URL scheme so the
                        // same file is fetched for the same index.
                        DrawableTypeRequest request = Glide.with(activity).load(baseUrl+"/"+imageUrls.get(position));
                        request.into(imageView);
                    }
                });
                builder.setLongClickEnabled(false);
                builder.show();
            }
        });

        return view;
    }

    /**
     * Holds the single ImageView so recycled cells skip findViewById.
     */
    class ImageHolder {
        ImageView imageView;
    }
}
