/*
 * Builds a share menu of four icons and a cancel row in the constructor, while the PopupWindow
 * itself is created only in show(). Each icon calls its own ShareMenuListener method when a
 * listener is set, then dismisses; the cancel row only dismisses. popupWindow stays null until
 * show(), so setOnDismissListener and any click must come after show(). Each show() builds a new
 * window around the same content view.
 */
package com.quanelin.hxx.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quanelin.hxx.R;

public class SharePopupMenu {
    /**
     * There is one callback per icon, in layout order, and each is called from a click on the main
     * thread.
     */
    public interface ShareMenuListener{
        void onFirst();
        void onSecond();
        void onThird();
        void onFourth();
    }
    private Context context;
    private PopupWindow popupWindow;
    private ShareMenuListener listener;
    private View contentView;

    private ImageView ivFirst;
    private ImageView ivSecond;
    private ImageView ivThird;
    private ImageView ivFourth;
    private LinearLayout layoutCancel;

    public SharePopupMenu(Context context){
        this.context = context;
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.popup_menu_share, null, false);

        ivFirst = contentView.findViewById(R.id.iv_first);
        ivSecond = contentView.findViewById(R.id.iv_second);
        ivThird = contentView.findViewById(R.id.iv_third);
        ivFourth = contentView.findViewById(R.id.iv_fourth);
        layoutCancel = contentView.findViewById(R.id.layout_menu_share_cancel);

        ivFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set at any time before the click; without one, the icon only
                // closes the menu.
                if (listener != null){
                    listener.onFirst();
                }
                popupWindow.dismiss();
            }
        });

        ivSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSecond();
                }
                popupWindow.dismiss();
            }
        });

        ivThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onThird();
                }
                popupWindow.dismiss();
            }
        });

        ivFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onFourth();
                }
                popupWindow.dismiss();
            }
        });

        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void show(View parent){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Height is the screen height minus 50 dp. For example, 1920 px at density 3 gives 1920 −
        // 150 = 1770.
        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,metrics.heightPixels-dp2px(context,50));
        //设置popwindow的一些属性
        popupWindow.setFocusable(true);
        // Focusable together with outside-touchable lets an outside touch or the back key close
        // the window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The window is placed directly below parent, with no offset.
        popupWindow.showAsDropDown(parent,0,0);
    }


    public void setListener(ShareMenuListener listener) {
        this.listener = listener;
    }

    /**
     * This works only after show() has created the window, and it must be set again after each new
     * show().
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        popupWindow.setOnDismissListener(listener);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 50 dp at density
     * 2.75 is 137.5, which becomes 138.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
