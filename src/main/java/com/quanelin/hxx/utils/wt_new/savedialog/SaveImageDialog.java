/*
 * Confirmation dialog on top of AnimatedDialogFragment: a panel slides up over the fading overlay,
 * confirm hands the stored ImageView to ImageSaver, and every button dismisses. showSaveDialog is
 * the entry point and sets the image before the dialog is shown, so the click handler has it.
 */
package com.quanelin.hxx.utils.wt_new.savedialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanelin.hxx.R;
import com.quanelin.hxx.utils.wt_new.dialog.AnimatedDialogFragment;

public class SaveImageDialog extends AnimatedDialogFragment implements View.OnClickListener {

    View closeArea;
    Button confirmButton;
    Button cancelButton;
    LinearLayout dialogPanel;
    ImageView image;

    private void setupPanelAnimations() {
        // Moves the panel from one panel height below its place up to rest; panelOut reverses it.
        Animation panelIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        // With syncDurations left on, syncAnimationDurations later sets both to the overlay's 250
        // ms, so 100 ms holds only if syncing is turned off.
        panelIn.setDuration(100L);
        Animation panelOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        panelOut.setDuration(100L);
        // Registering before createDefaultAnimations keeps the lists non-empty, so only the panel,
        // not the whole content, animates with the overlay.
        this.addAnimatedView(this.dialogPanel, panelIn, panelOut);
    }

    private void setupClickListeners() {
        confirmButton.setOnClickListener(this);
        closeArea.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.dialog_save_image, container, false);

        closeArea = rootView.findViewById(R.id.close_area);
        confirmButton = rootView.findViewById(R.id.btnConfirm);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        dialogPanel = rootView.findViewById(R.id.dialog_panel);
        this.setupClickListeners();
        this.setupPanelAnimations();

        return rootView;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConfirm) {
            // Saving runs on its own thread, so dismiss proceeds at once and the result toast
            // appears later.
            ImageSaver.saveImage(getActivity(), image);
            dismiss();
        } else if (v.getId() == R.id.btnCancel || v.getId() == R.id.close_area) {
            dismiss();
        }
    }


    public static void showSaveDialog(Activity activity, ImageView image) {
        SaveImageDialog saveDialog = new SaveImageDialog();
        // Set directly on the field; a null image makes saveImage return without saving.
        saveDialog.image = image;
        saveDialog.show(activity.getFragmentManager(), "SaveImageDialog");
    }

}
