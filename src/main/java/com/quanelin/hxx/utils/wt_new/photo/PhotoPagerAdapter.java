/*
 * Supplies one PhotoView per page to the dialog's ViewPager. Each page starts with a black
 * placeholder, and an ImageTransitionListener is told as pages are created and destroyed. The page
 * at currentIndex animates out of the thumbnail info only the first time it is built. The page
 * ViewPager marks as primary is remembered so the dialog can animate it on dismiss. Tapping a page
 * dismisses the dialog, and long-pressing offers to save the image when that is enabled.
 */
package com.quanelin.hxx.utils.wt_new.photo;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanelin.hxx.utils.wt_new.magnifier.view.PhotoInfo;
import com.quanelin.hxx.utils.wt_new.magnifier.view.PhotoView;
import com.quanelin.hxx.utils.wt_new.imagecallback.ImageTransitionListener;
import com.quanelin.hxx.utils.wt_new.savedialog.SaveImageDialog;

class PhotoPagerAdapter extends PagerAdapter {


    /**
     * 所依附的对话框
     */
    private PhotoMagnifierDialog dialog;

    /**
     * 总页数
     */
    private int pageCount;

    /**
     * 当前选中的页数
     */
    private int currentIndex;

    /**
     * 当前正在显示
     */
    private PhotoView primaryView;

    /**
     * 是否第一次加载
     */
    private boolean firstLoad;

    /**
     * Thumbnail info the start page animates from; when it is null, no opening animation runs.
     */
    private PhotoInfo photoInfo;

    private ImageTransitionListener pageListener;

    /**
     * 是否长按可以保存文件
     */
    private boolean longClickEnabled;


    public PhotoPagerAdapter(PhotoMagnifierDialog dialog) {
        this.dialog = dialog;
        pageCount = 1;
        currentIndex = 0;
        firstLoad = true;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoView view = (PhotoView) object;
        if (view == null) {
            return;
        }
        if(pageListener != null){
            // Removing a page reports onPageDestroyed for its position. Creating a page reports
            // onPageCreated.
            pageListener.onPageDestroyed(view, position);
        }
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView(view);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(dialog.getActivity());
        //初始化
        view.enable();
        view.enableRotate();
        view.setAnimaDuring((int) dialog.getAnimDuration());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setMaxAnimFromWaiteTime(1000);
        //先显示为黑色背景
        view.setImageResource(android.R.color.black);

        // firstLoad is cleared only when the animation actually starts. A later rebuild of the
        // start page, for example after it leaves the offscreen range, therefore shows without
        // replaying it.
        if (position == currentIndex && firstLoad) {
            if(photoInfo != null){
                firstLoad = false;
                view.animateFrom(photoInfo, null);
            }
        }

        // The listener is called after setup, so it receives a fully configured view.
        if(pageListener != null){
            pageListener.onPageCreated(view, position);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //有长按事件时候保存图片接口
        if(longClickEnabled){
            // The flag is read as each page is built, so it must be set before the pager creates
            // pages.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SaveImageDialog.showSaveDialog(dialog.getActivity(),(ImageView)v);
                    return true;
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated whenever ViewPager sets the current page; it stays null until the first call.
        primaryView = (PhotoView) object;
    }

    public PhotoView getPrimaryView() {
        return primaryView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the PhotoView itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPhotoInfo(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
    }

    public void setPageListener(ImageTransitionListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setLongClickEnabled(boolean longClickEnabled) {
        this.longClickEnabled = longClickEnabled;
    }
}
