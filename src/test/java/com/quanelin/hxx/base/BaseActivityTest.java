package com.quanelin.hxx.base;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quanelin.hxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class StepsActivity extends BaseActivity {
        final StringBuilder steps = new StringBuilder();
        TextView title;

        @Override
        protected View createContentView(Bundle savedInstanceState) {
            title = new TextView(context);
            title.setText(R.string.app_name);
            return title;
        }

        @Override
        protected void initView() {
            steps.append(title.isAttachedToWindow() || title.getParent() != null ? "view " : "none ");
        }

        @Override
        protected void initData() {
            steps.append("data ");
        }

        @Override
        protected void bindListeners() {
            steps.append("listeners");
        }
    }

    @Test
    public void contentIsSetThenViewsDataAndListenersInOrder() {
        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class).setup().get();
        assertEquals("view data listeners", activity.steps.toString());
        assertEquals(activity.getString(R.string.app_name), activity.title.getText().toString());
        // the app theme and the support library's attributes come from the packaged resources
        activity.setTheme(R.style.AppTheme);
        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true));
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), value.data);
    }
}
