/*
 * Opens a screen that only sets its content to the course list layout; no other logic runs here.
 */
package com.quanelin.hxx.ui.chapterlist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quanelin.hxx.R;

public class CourseListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
    }
}
