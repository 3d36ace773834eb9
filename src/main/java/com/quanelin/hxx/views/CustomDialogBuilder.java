/*
 * Builds a styled Dialog in three phases. create() inflates the layout and hides every part, the
 * setters fill in text and click handlers and flag which parts were asked for, and show() turns
 * those flags into visibility before displaying. create() must run before any setter, because the
 * setters write into views it looks up, and show() needs the dialog that create() builds. Every
 * handler added by a setter runs the caller's listener and then dismisses the dialog.
 */
package com.quanelin.hxx.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;

public class CustomDialogBuilder {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 对话框
     */
    private Dialog dialog;



    /**
     * 根布局
     */
    private LinearLayout rootLayout;
    /**
     * 标题控件
     */
    private TextView titleView;
    /**
     * Text items for the two custom buttons; each one is shown only when its setter got non-empty
     * text.
     */
    private TextView firstButtonText;
    private TextView secondButtonText;
    /**
     * 内容控件
     */
    private TextView messageView;
    /**
     * 确定按钮
     */
    private Button confirmButton;

    private Button cancelButton;
    /**
     * 标题的可见性
     */
    private boolean hasTitle = false;
    /**
     * These flags are read only by updateVisibility. The setters raise them and create() never
     * clears them, so a reused builder keeps its earlier choices.
     */
    private boolean hasMessage = false;
    private boolean hasConfirm = false;
    private boolean hasCancel = false;

    private boolean hasFirstButton = false;
    private boolean hasSecondButton = false;

    /**
     * Icons beside the two custom buttons; each one appears when its button's setter got non-empty
     * text.
     */
    private ImageView ivFirstIcon;
    private ImageView ivSecondIcon;

    /**
     * Made visible only when both confirm and cancel are flagged.
     */
    private ImageView ivIcon;

    //图标是否可见
    private boolean hasFirstIcon = false;
    private boolean hasSecondIcon = false;

    /**
     * 屏幕宽高
     */
    private Display display;

    /**
     * Only stores the context and the display; every view stays null until create() runs.
     */
    public CustomDialogBuilder(Context context) {
        this.context = context;
        //获取窗口管理对象
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕管理对象
        display = windowManager.getDefaultDisplay();
    }

    ///设置第二个按钮标题
    public CustomDialogBuilder setSecondButton(String text, final View.OnClickListener listener) {
        // Empty text hides the button, but the click handler below is attached either way.
        // Non-empty text also flags the matching icon. The "".equals form sends a null text into
        // the else branch.
        if("".equals(text)) {
            hasSecondButton = false;
        } else {
            hasSecondIcon = true;
            hasSecondButton = true;
            secondButtonText.setText(text);
        }
        secondButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    ///设置第一个按钮标题
    public CustomDialogBuilder setFirstButton(String text, final View.OnClickListener listener) {
        // Mirrors setSecondButton for the first item and its icon.
        if("".equals(text)) {
            hasFirstButton = false;
        } else {
            hasFirstIcon = true;
            hasFirstButton = true;
            firstButtonText.setText(text);
        }
        firstButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置标题
     */
    public CustomDialogBuilder setTitle(String title) {
        // The title is flagged even for empty text, in which case a default title string is shown
        // instead.
        hasTitle = true;
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    //设置取消按钮
    public CustomDialogBuilder setCancelButton(String text, final View.OnClickListener listener) {
        // Cancel is flagged whatever the text, so updateVisibility will show it. Empty text falls
        // back to a default label.
        hasCancel = true;
        if ("".equals(text)) {
            cancelButton.setText("取消");
        } else {
            cancelButton.setText(text);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置控件为初始化状态
     */
    public CustomDialogBuilder create() {
        //获取布局填充器
        LayoutInflater inflater = LayoutInflater.from(context);
        //填充view
        View view = inflater.inflate(R.layout.dialog_custom_layout, null);
        //获取根布局
        rootLayout = (LinearLayout) view.findViewById(R.id.first_linear);
        //获取标题
        titleView = (TextView) view.findViewById(R.id.dialog_title_text);
        // Every part starts hidden; show() later reveals only the parts whose flags were raised.
        titleView.setVisibility(View.GONE);
        //获取内容
        messageView = (TextView) view.findViewById(R.id.content_text_dialog);
        messageView.setVisibility(View.GONE);
        ivFirstIcon = view.findViewById(R.id.iv_app_logo);
        ivFirstIcon.setVisibility(View.GONE);

        ivSecondIcon = view.findViewById(R.id.iv_app_logo_2);
        ivSecondIcon.setVisibility(View.GONE);


        firstButtonText = (TextView)view.findViewById(R.id.first_tv);
        firstButtonText.setVisibility(View.GONE);

        secondButtonText = (TextView) view.findViewById(R.id.second_tv);
        secondButtonText.setVisibility(View.GONE);

        cancelButton = (Button)view.findViewById(R.id.button_cancel);
        cancelButton.setVisibility(View.GONE);
        confirmButton = (Button) view.findViewById(R.id.button_confirm);
        confirmButton.setVisibility(View.GONE);


        ivIcon = view.findViewById(R.id.iv_icon_code);
        ivIcon.setVisibility(View.GONE);
        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content is set, the root is sized to 85 percent of the display width,
        // truncated to int, with a wrapped height. For example, a 1080 px wide display gives 918
        // px.
        dialog.setContentView(view);
        //设置Dialog布局大小
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 更新控件的可见性跟提示文字
     */
    private void updateVisibility() {
        // With neither title nor message flagged, a default title string is shown so the header is
        // not empty.
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }
        if (hasFirstButton) {
            firstButtonText.setVisibility(View.VISIBLE);
        }
        if (hasSecondButton) {
            secondButtonText.setVisibility(View.VISIBLE);
        }
        if (hasFirstIcon) {
            ivFirstIcon.setVisibility(View.VISIBLE);
        }
        if (hasSecondIcon) {
            ivSecondIcon.setVisibility(View.VISIBLE);
        }

        // With neither confirm nor cancel flagged, the confirm button becomes a lone default
        // button whose handler only dismisses.
        if (!hasConfirm && !hasCancel) {
            confirmButton.setText("确定");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(R.drawable.bg_dialog_ok_selector);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // When both are flagged, the two buttons get distinct backgrounds and ivIcon is shown as
        // well.
        if (hasConfirm && hasCancel) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(R.drawable.bg_white_right_selector);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.bg_dialog_cancel_selector);

            ivIcon.setVisibility(View.VISIBLE);
        }

        // A single button of either kind gets the same background as the lone default button.
        if (hasConfirm && !hasCancel) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundResource(R.drawable.bg_dialog_ok_selector);
        }

        if (!hasConfirm && hasCancel) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.bg_dialog_ok_selector);
        }
    }

    /**
     * 显示控件
     */
    public void show() {
        // Visibility is applied only here. Setters called after show() change text but not which
        // parts appear, until show() runs again.
        updateVisibility();
        //显示Dialog对话框
        dialog.show();
    }

}
