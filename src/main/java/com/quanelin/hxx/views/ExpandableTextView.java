package com.quanelin.hxx.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠文本：收起时最多显示 4 行，末尾以省略号结束；点击文字在收起和展开之间切换。
 * The state given with setText(CharSequence, boolean) is applied with the text, so a recycled row
 * shows its own post folded or unfolded as its data says.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

    /** Lines shown while collapsed. */
    private static final int COLLAPSED_LINES = 4;

    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        applyState();
        setOnClickListener(this);
    }

    /**
     * Shows text folded (collapsed true) or in full (collapsed false).
     */
    public void setText(CharSequence text, boolean collapsed) {
        this.collapsed = collapsed;
        applyState();
        setText(text);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        applyState();
    }

    private void applyState() {
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
