/*
 * A horizontal scroll view holding a left menu, a main view and a right menu side by side. It
 * turns the scroll offset into shifting, scaling and fading of the three panels. onMeasure sizes
 * the panels once, onLayout scrolls to the main view whenever the layout changes, and
 * onScrollChanged recomputes every transform from the offset.
 */
package com.quanelin.hxx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class YH_SlidingMenu extends HorizontalScrollView {
    private int rightWidth;
    private int leftWidth;
    private LinearLayout contentLayout;
    private ViewGroup mainView;
    private ViewGroup leftMenu;
    private ViewGroup rightMenu;
    private int mainWidth;
    /**
     * Never reset, so the panels keep the widths from the first measure.
     */
    private boolean initialized;

    protected YH_SlidingMenu() {
        super(null);
    }

    public YH_SlidingMenu(Context context) {
        super(context);
    }

    public YH_SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Scrolling by one panel width puts the main view in the viewport, with both menus off
        // screen.
        if (changed) {
            //布局变化时滚动到左侧菜单宽度处
            scrollTo(leftWidth, 0);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs once. Child 0 must be a LinearLayout whose children 0, 1 and 2 are the left menu,
        // main view and right menu, each as wide as this view. Widths are written before
        // super.onMeasure so this pass uses them.
        if (!initialized) {
            //初始化view
            mainWidth = leftWidth = rightWidth = MeasureSpec.getSize(widthMeasureSpec);
            contentLayout = (LinearLayout) getChildAt(0);
            leftMenu = (ViewGroup) contentLayout.getChildAt(0);
            mainView = (ViewGroup) contentLayout.getChildAt(1);
            rightMenu = (ViewGroup) contentLayout.getChildAt(2);
            mainView.getLayoutParams().width = mainWidth;
            leftMenu.getLayoutParams().width = leftWidth;
            rightMenu.getLayoutParams().width = rightWidth;


            initialized = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        System.out.println("王小明" + l);
        //根据滑动距离计算左右两侧的百分比
        float rightValue = ((leftWidth + rightWidth) - l) * 1f / rightWidth;
        float leftValue = l * 1f / leftWidth;
        System.out.println("王小明" + rightValue);

        //左右菜单平移
        leftMenu.setTranslationX(leftWidth * leftValue * 0.7f);
        // Each menu shifts by 70 percent of the width times its ratio, e.g. the left menu shifts
        // 700 at l = 1000.
        rightMenu.setTranslationX(rightWidth * rightValue * 0.7f);

        // The main view's width scale falls from 1 at center toward 0.7 at either end. At l = 1500
        // the left formula gives 1.15, which is over 1, so the right formula gives 0.85 instead.
        float mainScaleX = 0.7f+leftValue*0.3f;
        if(mainScaleX<=1f){

        }else{
            mainScaleX = 0.7f+rightValue*0.3f;
        }
        float maiinScaleY = 0.9f+0.1f*leftValue;
        if(maiinScaleY<=1f){

        }else{
            maiinScaleY = 0.9f+0.1f*rightValue;
        }
        float shadowValue=0.3f+leftValue*0.7f;
        if(shadowValue<1f){

        }else if(shadowValue ==1f){

        }else{
            shadowValue =0.3f+rightValue*0.7f;
        }
        // The left menu's scale goes from 1 at l = 0 to 0.7 at center, and its alpha from 1 to
        // 0.3. The right menu's scale goes from 0.7 at center back to 1 at the far end.
        float leftOneScaleValue = 1-0.3f*leftValue;
        float leftTwoShadowValue = 0.3f+(1-leftValue)*0.7f;
        float rightOneScaleValue = 1-0.3f*rightValue;

        // The pivot is the edge facing the revealed menu, so the shrinking main view stays against
        // that menu.
        if(leftValue<=1){
            mainView.setPivotX(0);
            mainView.setPivotY(mainView.getHeight()/2);

        }else{
            mainView.setPivotX(mainView.getWidth());
            mainView.setPivotY(mainView.getHeight()/2);
        }

        mainView.setScaleX(mainScaleX);
        mainView.setScaleY(maiinScaleY);
        //左边菜单 缩放与透明度
        leftMenu.setScaleX(leftOneScaleValue);
        leftMenu.setScaleY(leftOneScaleValue);
        //透明度
        leftMenu.setAlpha(leftTwoShadowValue);
        rightMenu.setScaleX(rightOneScaleValue);
        rightMenu.setScaleY(rightOneScaleValue);

    }

    @Override
    public boolean isSmoothScrollingEnabled() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every touch without the scroll view's own handling, so drags do not scroll it
        // here.
        return true;
    }
}
