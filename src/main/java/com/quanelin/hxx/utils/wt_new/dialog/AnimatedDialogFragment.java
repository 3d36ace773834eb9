/*
 * Builds a dialog whose view is a FrameLayout stacking a tappable overlay, the subclass's content
 * and a transparent blocker, fading everything in when the view is created and out before the real
 * dismissal. Subclasses supply content through createContentView and may register views with their
 * own in and out animations through addAnimatedView; these sit in three parallel lists that share
 * indices. The overlay's fade-out end calls finishDismiss, which notifies the dismiss-end listener
 * and then calls the framework dismiss 30 ms later on the main thread. While the views exist, the
 * dismissing flag lets repeated back presses or taps start only one fade-out, until onCreateView
 * resets it.
 */
package com.quanelin.hxx.utils.wt_new.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.quanelin.hxx.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AnimatedDialogFragment extends DialogFragment {
    protected AnimatedDialogFragment.ShowStartListener showStartListener;
    protected AnimatedDialogFragment.ShowEndListener showEndListener;
    protected AnimatedDialogFragment.DismissStartListener dismissStartListener;
    protected AnimatedDialogFragment.DismissEndListener dismissEndListener;
    protected View overlayView;
    protected View contentView;
    protected Animation fadeInAnimation;
    protected Animation fadeOutAnimation;
    protected long animDuration;
    protected boolean dismissOnOverlayTap = true;
    protected boolean dismissOnBack = true;
    /**
     * Parallel lists: index i of the two animation lists belongs to the view at index i of
     * animatedViews, and a null animation means that view skips that phase.
     */
    protected List<View> animatedViews = new ArrayList();
    protected List<Animation> fadeInAnimations = new ArrayList();
    protected List<Animation> fadeOutAnimations = new ArrayList();
    protected boolean syncDurations = true;
    protected boolean fillAfter = true;
    protected int backgroundRes = 0;
    /**
     * Added last to the layout so it sits on top; it stays GONE until dismiss shows it to swallow
     * touches during the fade-out.
     */
    protected View blockerView;
    private boolean dismissing = false;

    public AnimatedDialogFragment() {
    }

    /**
     * Listeners hang off fadeInAnimation and fadeOutAnimation, the ones started on the overlay;
     * animations in the lists get none unless they are those same objects.
     */
    private void setupAnimationListeners() {
        this.fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                try {
                    if (AnimatedDialogFragment.this.showStartListener != null) {
                        AnimatedDialogFragment.this.showStartListener.onShowing();
                    }
                } catch (Throwable e) {
                    // A throwing listener is caught and printed so it cannot break the animation
                    // run.
                    e.printStackTrace();
                }

            }

            public void onAnimationEnd(Animation animation) {
                try {
                    if (AnimatedDialogFragment.this.showEndListener != null) {
                        AnimatedDialogFragment.this.showEndListener.onShown();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                try {
                    if (AnimatedDialogFragment.this.dismissStartListener != null) {
                        AnimatedDialogFragment.this.dismissStartListener.onDismissing();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            public void onAnimationEnd(Animation animation) {
                // This is the only path from the animated dismiss to finishDismiss, so the real
                // dismissal waits for the overlay fade-out to end.
                AnimatedDialogFragment.this.finishDismiss();
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Creates 0 to 1 and 1 to 0 alpha animations lasting animDuration only if none was set;
     * example: with 250 ms from onCreate, both fades take 250 ms and keep their end state.
     */
    private void createDefaultAnimations() {
        if (this.fadeInAnimation == null) {
            this.fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
            this.fadeInAnimation.setFillAfter(true);
            this.fadeInAnimation.setDuration(this.animDuration);
        }

        if (this.fadeOutAnimation == null) {
            this.fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
            this.fadeOutAnimation.setFillAfter(true);
            this.fadeOutAnimation.setDuration(this.animDuration);
        }

        // If any list is empty, all three are rebuilt around contentView so indices stay aligned;
        // if a subclass already registered a panel, lists keep just that panel and contentView
        // itself is not animated.
        if (this.animatedViews.size() == 0 || this.fadeInAnimations.size() == 0 || this.fadeOutAnimations.size() == 0) {
            this.animatedViews.clear();
            this.animatedViews.add(this.contentView);
            this.fadeInAnimations.clear();
            this.fadeInAnimations.add(this.fadeInAnimation);
            this.fadeOutAnimations.clear();
            this.fadeOutAnimations.add(this.fadeOutAnimation);
        }

    }

    /**
     * With syncDurations on, copies the overlay durations onto each listed animation, so a 100 ms
     * panel animation becomes 250 ms; null entries are skipped.
     */
    protected void syncAnimationDurations() {
        if (this.syncDurations) {
            Iterator iterator;
            Animation animation;
            if (this.fadeInAnimation != null) {
                iterator = this.fadeInAnimations.iterator();

                while(iterator.hasNext()) {
                    animation = (Animation)iterator.next();
                    if (animation != null && animation.getDuration() != this.fadeInAnimation.getDuration()) {
                        animation.setDuration(this.fadeInAnimation.getDuration());
                    }
                }
            }

            if (this.fadeOutAnimation != null) {
                iterator = this.fadeOutAnimations.iterator();

                while(iterator.hasNext()) {
                    animation = (Animation)iterator.next();
                    if (animation != null && animation.getDuration() != this.fadeOutAnimation.getDuration()) {
                        animation.setDuration(this.fadeOutAnimation.getDuration());
                    }
                }
            }
        }

    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void dismiss() {
        if (!this.dismissing) {
            // Before onCreateView there are no views to animate, so the else branch finishes at
            // once.
            if (this.blockerView != null && this.overlayView != null) {
                // The blocker covers overlay and content so taps during the fade-out cannot reach
                // buttons or start another dismiss.
                this.blockerView.setVisibility(View.VISIBLE);
                this.blockerView.setClickable(true);
                this.dismissing = true;
                this.overlayView.startAnimation(this.fadeOutAnimation);

                for(int i = 0; i < this.animatedViews.size(); ++i) {
                    if (this.fadeOutAnimations.get(i) != null) {
                        this.animatedViews.get(i).startAnimation(this.fadeOutAnimations.get(i));
                    }
                }
            } else {
                this.finishDismiss();
            }

        }
    }

    /**
     * Runs the dismiss-end listener first, then reaches the framework dismiss through super, since
     * this class's own dismiss would only start another fade.
     */
    protected void finishDismiss() {
        try {
            if (this.dismissEndListener != null) {
                this.dismissEndListener.onDismissed();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            public void run() {
                try {
                    AnimatedDialogFragment.super.dismiss();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }, 30L);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so animDuration is already 250 ms when
        // createDefaultAnimations builds the default fades.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.AnimatedDialogTheme);
        this.animDuration = 250L;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so a newly created view can be dismissed again after an earlier dismissal set the
        // flag.
        this.dismissing = false;
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // All back events are consumed, so with
                // dismissOnBack false, back does nothing, and it never cancels the dialog
                // directly.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key-up event dismisses, so one press triggers a single dismiss.
                    if (event.getAction() == KeyEvent.ACTION_UP && AnimatedDialogFragment.this.dismissOnBack) {
                        AnimatedDialogFragment.this.dismiss();
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
        this.contentView = this.createContentView(inflater, container, savedInstanceState);
        this.overlayView = new View(this.getActivity());
        // Zero means no background was chosen, so the overlay falls back to the dialog_overlay
        // color.
        if(this.backgroundRes==0) {
            this.backgroundRes = R.color.dialog_overlay;
        }
        this.overlayView.setBackgroundResource(this.backgroundRes);
        this.overlayView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AnimatedDialogFragment.this.dismissOnOverlayTap) {
                    AnimatedDialogFragment.this.dismiss();
                }

            }
        });
        this.blockerView = new View(this.getActivity());
        this.blockerView.setBackgroundColor(Color.TRANSPARENT);
        this.blockerView.setVisibility(View.GONE);
        this.blockerView.setClickable(true);
        // Stacking order is overlay at the bottom, content in the middle, blocker on top.
        FrameLayout layout = new FrameLayout(this.getActivity());
        layout.addView(this.overlayView);
        layout.addView(this.contentView);
        layout.addView(this.blockerView);
        // Defaults must exist before listeners are attached to them, and durations are synced only
        // once the lists are filled.
        this.createDefaultAnimations();
        this.setupAnimationListeners();
        this.syncAnimationDurations();
        this.overlayView.startAnimation(this.fadeInAnimation);

        for(int i = 0; i < this.animatedViews.size(); ++i) {
            if (this.fadeInAnimations.get(i) != null) {
                this.animatedViews.get(i).startAnimation(this.fadeInAnimations.get(i));
            }
        }

        return layout;
    }

    /**
     * Called from createContentView, fadeInAnimation may still be null, so syncing here is skipped
     * and left to syncAnimationDurations.
     */
    public void addAnimatedView(View view, Animation fadeInAnimation, Animation fadeOutAnimation) {
        if (this.syncDurations) {
            if (this.fadeInAnimation != null && fadeInAnimation != null && fadeInAnimation.getDuration() != this.fadeInAnimation.getDuration()) {
                fadeInAnimation.setDuration(this.fadeInAnimation.getDuration());
            }

            if (this.fadeOutAnimation != null && fadeOutAnimation != null && fadeOutAnimation.getDuration() != this.fadeOutAnimation.getDuration()) {
                fadeOutAnimation.setDuration(this.fadeOutAnimation.getDuration());
            }
        }

        if (this.fillAfter) {
            if (fadeInAnimation != null) {
                fadeInAnimation.setFillAfter(true);
            }

            if (fadeOutAnimation != null) {
                fadeOutAnimation.setFillAfter(true);
            }
        }

        // Registering the same view again replaces its animations at the existing index, keeping
        // the three lists parallel.
        if (this.animatedViews.contains(view)) {
            int id = this.animatedViews.indexOf(view);
            this.fadeInAnimations.set(id, fadeInAnimation);
            this.fadeOutAnimations.set(id, fadeOutAnimation);
        } else {
            this.animatedViews.add(view);
            this.fadeInAnimations.add(fadeInAnimation);
            this.fadeOutAnimations.add(fadeOutAnimation);
        }

    }

    /**
     * Before the view exists the value is only stored and applied in onCreateView; afterwards it
     * takes effect at once, and zero falls back to the default on the next onCreateView.
     */
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        if (this.overlayView != null) {
            this.overlayView.setBackgroundResource(this.backgroundRes);
        }

    }

    public void setShowStartListener(AnimatedDialogFragment.ShowStartListener showStartListener) {
        this.showStartListener = showStartListener;
    }

    public void setDismissStartListener(AnimatedDialogFragment.DismissStartListener dismissStartListener) {
        this.dismissStartListener = dismissStartListener;
    }

    public void setDismissEndListener(AnimatedDialogFragment.DismissEndListener dismissEndListener) {
        this.dismissEndListener = dismissEndListener;
    }

    public interface DismissEndListener {
        void onDismissed();
    }

    public interface ShowEndListener {
        void onShown();
    }

    public interface DismissStartListener {
        void onDismissing();
    }

    public interface ShowStartListener {
        void onShowing();
    }
}
