/*
 * Makes a linear RecyclerView layout size itself to its content. onMeasure measures every adapter
 * item through measureChild, sums sizes along the scroll axis and takes the first item's
 * cross-axis size. An EXACTLY spec then overrides either dimension, while layout itself is left to
 * LinearLayoutManager.
 */
package com.quanelin.hxx.managers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MyRvLayoutManager extends LinearLayoutManager {

    /**
     * Scratch buffer shared by measureChild calls: [0] is width and [1] is height, both with
     * margins. A position that fails to measure leaves the previous item's values here, and those
     * get summed again.
     */
    private int[] childSizes = new int[2];

    protected MyRvLayoutManager() {
        super(null);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSpecMode = View.MeasureSpec.getMode(widthSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // Example, vertical with three items 100, 120 and 80 px tall and the first 300 px wide:
        // height becomes 300 and width 300, unless a spec is EXACTLY; AT_MOST keeps the summed
        // size.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // orientation 0 is horizontal
            if (getOrientation() != 0) {
                height += childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
            } else {
                width += childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
            }
        }

        if (widthSpecMode == View.MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        }
        if (heightSpecMode == View.MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        // Binds a real view for the position, so each measure pass binds every item; the view goes
        // back to the recycler once measured.
        final View view = recycler.getViewForPosition(position);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    getPaddingTop() + getPaddingBottom(),
                    p.height);
            view.measure(widthSpec, childHeightSpec);

            // Measured size plus margins
            dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

            recycler.recycleView(view);
        }
    }
}
