package com.quanelin.hxx.holder;

import android.view.View;

/**
 * EventBus event posted by a question row: the type says what was tapped ("item", "more", "zan")
 * and the position which row. For "more" the tapped view comes along, so a popup can be shown
 * under it; otherwise the view is null.
 */
public class LabelView {
    private String type;
    private int position;
    private View view;

    public LabelView(String type, int position) {
        this(type, position, null);
    }

    public LabelView(String type, int position, View view) {
        this.type = type;
        this.position = position;
        this.view = view;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }
}
