/*
 * Shows a ViewPager of PhotoView pages over a shaded background. On open, the tapped thumbnail
 * animates into place, and on close the image animates back onto a thumbnail. Settings arrive
 * before the view exists and are forwarded to a PhotoPagerAdapter built in the constructor. Once
 * views are created, the pager is wired up and listeners hide and restore thumbnails around show
 * and dismiss. An overlay PhotoView then plays the opening transition. dismiss() picks the target
 * thumbnail for the current page and animates the overlay and the visible page toward it before
 * calling the base dismissal.
 */
package com.quanelin.hxx.utils.wt_new.photo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanelin.hxx.R;
import com.quanelin.hxx.utils.wt_new.magnifier.view.PhotoInfo;
import com.quanelin.hxx.utils.wt_new.magnifier.view.PhotoView;
import com.quanelin.hxx.utils.wt_new.dialog.AnimatedDialogFragment;
import com.quanelin.hxx.utils.wt_new.imagecallback.ImageProvider;
import com.quanelin.hxx.utils.wt_new.imagecallback.ImageTransitionListener;

public class PhotoMagnifierDialog extends AnimatedDialogFragment {

    private int startIndex;
    private ViewPager viewPager;
    private PhotoPagerAdapter adapter;
    private RelativeLayout rootLayout;

    /**
     * 放大镜控件
     */
    private PhotoView photoView;
    /**
     * 被点击的图像控件, 启动位置
     */
    ImageView thumbnailView;
    /**
     * 获取图片
     */
    private ImageProvider thumbnailProvider;
    /**
     * 当前点击效果图片
     */
    private PhotoInfo sourceInfo;

    /**
     * Fraction of animDuration used for each cross-fade between the overlay and the pager; with a
     * 300 ms duration, each fade takes 150 ms.
     */
    private float animScale = 0.5f;

    public PhotoMagnifierDialog(){
        // Built here so that the setters the builder calls before the dialog is shown have
        // somewhere to store their values.
        adapter = new PhotoPagerAdapter(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These base-class switches are turned off. Back and taps are handled in this class, so
        // they go through the overridden dismiss().
        syncDurations = false;
        fillAfter = false;
        dismissOnBack = false;
        dismissOnOverlayTap = false;
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed on both down and up, and dismiss runs only on ACTION_UP, so one
                // press triggers exactly one dismissal.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(event.getAction() == KeyEvent.ACTION_UP){
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        View contentView = inflater.inflate(R.layout.photo_magnifier_dialog, container, false);
        setBackgroundRes(R.color.shadow_color);
        // The views must exist before listeners and the enter animation are attached to them.
        initViews(contentView);
        setupAnimationListeners();
        playEnterAnimation();
        return contentView;
    }

    public void setPageCount(int pageCount){
        adapter.setPageCount(pageCount);
    }

    public long getAnimDuration() {
        return animDuration;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        adapter.setCurrentIndex(startIndex);
    }

    private void initViews(View dialogView) {
        rootLayout = (RelativeLayout) dialogView.findViewById(R.id.root_layout);
        photoView = (PhotoView) dialogView.findViewById(R.id.photo_view);

        viewPager = (ViewPager) dialogView.findViewById(R.id.pager);
        // Keeps up to three pages on each side alive, so nearby pages are not rebuilt while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);

        // startIndex was set before the view was created, so the pager opens on the tapped page.
        viewPager.setCurrentItem(startIndex);
    }

    /**
     * 设置缩略图
     * @param thumbnail thumb
     */
    public void setThumbnail(ImageView thumbnail) {
        // A null thumbnail leaves sourceInfo null. The opening overlay is then skipped, and
        // dismissing on the start page falls back to the fade-and-scale exit.
        if(thumbnail == null){
            return;
        }
        thumbnailView = thumbnail;
        if (thumbnailView.getDrawable() == null) {
            // An empty thumbnail gets a transparent drawable, so the overlay always has a drawable
            // to copy.
            thumbnailView.setImageResource(android.R.color.transparent);
        }
        if(thumbnailView instanceof PhotoView){
            sourceInfo = ((PhotoView) thumbnailView).getInfo();
        }else {
            sourceInfo = PhotoView.getImageViewInfo(thumbnailView);
        }
        // The adapter uses this info to animate the start page out of the thumbnail.
        adapter.setPhotoInfo(sourceInfo);
    }

    public void setThumbnailProvider(ImageProvider providerImageProvider) {
        this.thumbnailProvider = providerImageProvider;
    }

    public void setPageListener(ImageTransitionListener pageListener) {
        adapter.setPageListener(pageListener);
    }

    public void setLongClickEnabled(boolean longClickEnabled) {
        adapter.setLongClickEnabled(longClickEnabled);
    }

    private void playEnterAnimation(){
        addAnimatedView(rootLayout, null, null);
        // The overlay uses the dialog's duration, so its movement matches the fades.
        photoView.setAnimaDuring((int) super.animDuration);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without thumbnail info the pager simply appears, with no overlay transition.
        if(sourceInfo != null){
            AlphaAnimation alphaAnimIn1 = new AlphaAnimation(1.0f, 0f);
            alphaAnimIn1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The overlay is set GONE as soon as its fade-out starts, while the pager
                    // fades in over the same time.
                    photoView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            alphaAnimIn1.setDuration((long) (animDuration * animScale));

            AlphaAnimation alphaAnimIn2 = new AlphaAnimation(0F, 1f);
            alphaAnimIn2.setDuration((long) (animDuration * animScale));
            addAnimatedView(photoView, alphaAnimIn1, null);
            addAnimatedView(viewPager, alphaAnimIn2, null);

            // The overlay copies the thumbnail's drawable and animates outward from the
            // thumbnail's info.
            photoView.setImageDrawable(thumbnailView.getDrawable());
            photoView.setVisibility(View.VISIBLE);
            photoView.animateFrom(sourceInfo, null);
        }
    }

    private void setupAnimationListeners(){
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setShowStartListener(new ShowStartListener() {
            @Override
            public void onShowing() {
                if(thumbnailView != null){
                    // The source thumbnail is hidden while the dialog shows, so only the enlarged
                    // copy is visible.
                    thumbnailView.setVisibility(View.INVISIBLE);
                }
            }
        });

        this.setDismissStartListener(new DismissStartListener(){

            @Override
            public void onDismissing() {
                // If the user paged away, the original thumbnail reappears and the current page's
                // thumbnail is hidden while the image returns onto it.
                if(startIndex != viewPager.getCurrentItem()){
                    if(thumbnailView != null){
                        thumbnailView.setVisibility(View.VISIBLE);
                    }
                    if(thumbnailProvider != null){
                        ImageView imageView = thumbnailProvider.getImageView(viewPager.getCurrentItem());
                        if(imageView != null){
                            imageView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        this.setDismissEndListener(new DismissEndListener() {
            @Override
            public void onDismissed() {
                try {
                    // After dismissal, whichever thumbnail was hidden is shown again. Any error
                    // here, such as a null provider, is printed and ignored.
                    if(startIndex == viewPager.getCurrentItem()){
                        if(thumbnailView != null){
                            thumbnailView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ImageView imageView = thumbnailProvider.getImageView(viewPager.getCurrentItem());
                        if(imageView != null){
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The target is the original thumbnail while the pager is still on the start page, and
        // otherwise the provider's view for the current page. Whether info is found decides which
        // exit runs.
        ImageView imageView = null;
        PhotoInfo info = null;
        // 判断当前页是否为起始页
        if (startIndex == viewPager.getCurrentItem()) {
            imageView = thumbnailView;
            info = sourceInfo;
        } else if (thumbnailProvider != null) {
            imageView = thumbnailProvider.getImageView(viewPager.getCurrentItem());
            if(imageView != null){
                if(imageView instanceof PhotoView){
                    info = ((PhotoView) imageView).getInfo();
                }else {
                    info = PhotoView.getImageViewInfo(imageView);
                }
            }
        }
        if (info != null) {
            // 有目标图片信息时，动画回到该图片位置
            AlphaAnimation alphaAnimIn1 = new AlphaAnimation(0F, 1f);
            alphaAnimIn1.setDuration((long) (animDuration * animScale));

            // The overlay fades in while the pager fades out and goes GONE when its fade starts,
            // so the returning image comes from the overlay.
            AlphaAnimation alphaAnimOut = new AlphaAnimation(1f, 0f);
            alphaAnimOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    viewPager.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            alphaAnimOut.setDuration((long) (animDuration * animScale));

            addAnimatedView(photoView, null, alphaAnimIn1);
            addAnimatedView(viewPager, null, alphaAnimOut);
            photoView.setImageDrawable(imageView.getDrawable());
            photoView.setVisibility(View.VISIBLE);
            // The overlay and the visible page both animate toward the target thumbnail's info.
            photoView.animateTo(info, null);
            adapter.getPrimaryView().animateTo(info, null);
        } else {
            // With no target info, the pager fades out and grows to 1.5x about its center over the
            // full duration, and fillAfter holds that final state.
            AnimationSet animationOut = new AnimationSet(true);
            animationOut.setDuration(animDuration);
            animationOut.setFillAfter(true);
            animationOut.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            animationOut.addAnimation(new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            addAnimatedView(viewPager, null, animationOut);
        }
        // Called last, so the exit animations above are registered before the base dismissal runs.
        super.dismiss();
    }
}
