/*
 * A GridView that measures its full height across all rows instead of scrolling, by measuring
 * under a very large AT_MOST height.
 */
package com.quanelin.hxx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class YHGridView extends GridView {


    public YHGridView(Context context) {
        super(context);
    }

    public YHGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YHGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 设置不滚动  HeightMeasureSpec：通过高度的测量模式由大向小MeasureSpec.AT_MOST.最大值：Integer.MAX_VALUE>>2
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 so it fits the 30 bits MeasureSpec keeps for size; the
        // top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
