/*
 * Inflates a right-side item layout holding an image and a label, then sizes both through
 * ScreenUtils.scaleToScreen. onCreateView inflates the layout, initViews finds the two views, and
 * adjustLayout sets their sizes. The lookups must run before the sizing, or the sizing reads null
 * views.
 */
package com.quanelin.hxx.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.util.ScreenUtils;

public class RightLayoutFragment extends Fragment {
    private View rootView;

    private ImageView imageView;
    private TextView textView;

    /**
     * 控件的布局初始化
     */
    private void initViews(View view) {
        imageView = view.findViewById(R.id.item_right_img);
        textView = view.findViewById(R.id.item_right_txt);
        adjustLayout();
    }

    /**
     * 设置布局的初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_right_layout, null);
        initViews(rootView);
        return rootView;
    }

    /**
     * 计算适配
     */
    private void adjustLayout() {
        // The cast requires the image's parent in the layout to be a RelativeLayout. The params
        // are edited in place before the view is attached, so the first layout pass uses them.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.width = ScreenUtils.scaleToScreen(60);
        imageParams.height = ScreenUtils.scaleToScreen(60);
        imageParams.leftMargin = ScreenUtils.scaleToScreen(60);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(50));
    }
}
