/*
 * Shows a fixed layout whose only wired control is a back button that closes the screen.
 */
package com.quanelin.hxx.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quanelin.hxx.R;

public class PDFDatabaseActivity extends AppCompatActivity {

    private ImageView backButton;

    protected void initView() {
        RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.relative_layout);
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        backButton=(ImageView) findViewById(R.id.image_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before initView, because its findViewById calls search the
        // inflated layout. Without the layout they return null, and setting the click listener
        // throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_database);
        initView();
    }
}
