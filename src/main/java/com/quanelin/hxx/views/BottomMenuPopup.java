/*
 * Builds a full-screen PopupWindow around a bottom sheet with three text items, each wired to the
 * given listener. A tap above the sheet also closes it. The constructor does all the setup, so the
 * caller only has to show the window with PopupWindow's own methods. Width and height both match
 * the parent, so taps outside the sheet still land on the content view and reach its touch
 * listener.
 */
package com.quanelin.hxx.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.reply.listener.LoadStateListener;

/**
 * Full-screen dimmed popup with three actions: first calls onCancel, second onTakePhoto, third
 * onPickPhoto, each only when a listener was given, and every one dismisses.
 */
public class BottomMenuPopup extends PopupWindow {
    private View contentView;
    private TextView firstItem;
    private TextView secondItem;
    private TextView thirdItem;


    public BottomMenuPopup(final Activity activity, final LoadStateListener listeners){
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_sync_image, null);
        firstItem = contentView.findViewById(R.id.tv_one);
        secondItem = contentView.findViewById(R.id.tv_two);
        thirdItem = contentView.findViewById(R.id.tv_three);
        firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the popup work as a plain menu: with no listener passed, the
                // item still closes it.
                if (listeners != null) {
                    listeners.onCancel();
                }
                dismiss();
            }
        });
        secondItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeners != null) {
                    listeners.onTakePhoto();
                }
                dismiss();
            }
        });
        thirdItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeners != null) {
                    listeners.onPickPhoto();
                }
                dismiss();
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key events such as back, which dismisses it before the activity
        // sees them.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.MenuPopupWindowAnim);
        // This is an ARGB color: alpha 0xb0 (176 of 255) over black gives a strong dim behind the
        // sheet.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_UP whose y lies above the sheet's top edge dismisses the popup. For
                // example, with the sheet top at 1200 a release at y 800 closes it, while a
                // release at 1300 does nothing here. Returning true consumes every event that
                // reaches the content view.
                int height = contentView.findViewById(R.id.ll_popup).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
