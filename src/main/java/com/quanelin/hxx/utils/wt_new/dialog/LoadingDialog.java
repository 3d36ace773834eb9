/*
 * Shows a dialog with a message and an animated spinner that back presses and outside taps cannot
 * close, so the caller must dismiss it.
 */
package com.quanelin.hxx.utils.wt_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelin.hxx.R;

public class LoadingDialog extends Dialog {

    private CharSequence message;

    private TextView messageView;

    private ImageView spinnerView;

    public LoadingDialog(Context context) {
        this(context, "加载中");
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.LoadingDialogStyle);
        this.message = message;
    }

    /**
     * Before onCreate, messageView is null, so the text is only stored and applied when the layout
     * is inflated.
     */
    public void setMessage(CharSequence message){
        this.message = message;
        if (null != messageView) {
            this.messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        this.messageView = findViewById(R.id.dialog_loading_message);
        this.spinnerView = findViewById(R.id.dialog_loading_spinner);
        this.messageView.setText(message);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The spinner's drawable must be an AnimationDrawable; starting it in onStart restarts it
        // on each show.
        AnimationDrawable ad = (AnimationDrawable) spinnerView.getDrawable();
        ad.start();
    }
}
