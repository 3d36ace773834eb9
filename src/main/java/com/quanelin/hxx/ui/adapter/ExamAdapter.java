/*
 * Renders a list of exams in a RecyclerView from one layout that holds two panels, a test panel
 * and a score panel, and each row shows only one of them depending on isTest(). The caller
 * supplies the data through setData and a callback through setClickListener, and the row's button
 * passes its exam to that callback when clicked. The exam's subrew value, checked for 1 to 5,
 * picks the button label and whether the button is enabled. A testpaper summary string lists the
 * question count for each question type.
 */
package com.quanelin.hxx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.callback.ExamCallback;
import com.quanelin.hxx.wt_response.mapper.ExamMapper;
import com.quanelin.hxx.wt_response.mapper.TestpaperMapper;

import java.util.ArrayList;
import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference after setData and starts as an empty list, so
     * getItemCount returns 0 before any data arrives.
     */
    private List<ExamMapper> items;

    private ExamCallback clickListener;

    public ExamAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * When a different list is passed, the old one is emptied before the field is switched, which
     * also empties it for anything else that holds it. Passing the same list only triggers a full
     * redraw, so in-place edits to it show up.
     */
    public void setData(List<ExamMapper> examList) {
        if (items != examList) {
            items.clear();
        }
        items = examList;
        notifyDataSetChanged();
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam, parent, false);
        return new ExamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, final int position) {
        final ExamMapper exam = items.get(position);

        // Both panels get their visibility set on every bind because holders are reused between
        // test rows and non-test rows.
        if (exam.isTest()) {
            holder.testLayout.setVisibility(View.VISIBLE);
            holder.scoreLayout.setVisibility(View.GONE);

            holder.nameText.setText(exam.getName());
            TestpaperMapper testpaperMapper = exam.getTestpaper();
            if (testpaperMapper != null) {
                holder.contentText.setText("测试内容\t" + buildTestpaperSummary(testpaperMapper));
            }

            // Values 1 to 3 show a review-practice label, 4 shows GO, and 5 shows a
            // not-yet-started label. Any other value leaves the label from this holder's previous
            // bind.
            switch (exam.getSubrew()) {
                case 1:
                case 2:
                case 3:
                    holder.actionButton.setText("回顾练习");
                    break;
                case 4:
                    holder.actionButton.setText("GO");
                    break;
                case 5:
                    holder.actionButton.setText("尚未开始");
                    break;
            }

            // Enabled is set in both branches so a reused holder never keeps the state of an
            // earlier row; only 5 disables the button.
            if (exam.getSubrew() == 5) {
                holder.actionButton.setEnabled(false);
            } else {
                holder.actionButton.setEnabled(true);
            }

            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onExamClick(exam);
                    }
                }
            });
        } else {
            holder.testLayout.setVisibility(View.GONE);
            holder.scoreLayout.setVisibility(View.VISIBLE);

            holder.titleText.setText(exam.getName());
            // The content shown here is replaced by the testpaper summary below when a testpaper
            // is present.
            holder.summaryText.setText(exam.getContent());
            holder.scoreText.setText("测验总分\t" + exam.getScore() + "分");
            holder.timeText.setText("提交时间\t" + exam.getEnd_time() + "之前");

            TestpaperMapper testpaperMapper = exam.getTestpaper();
            if (testpaperMapper != null) {
                holder.summaryText.setText("测验内容\t" + buildTestpaperSummary(testpaperMapper));
            }

            holder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                }
            });
            switch (exam.getSubrew()) {
                case 1:
                    // For value 1 the label is the right ratio once a score exists, and a
                    // grading-in-progress label while the score is null.
                    holder.submitButton.setText(exam.getScore() == null ? "评卷中" : exam.getRight_ratio());
                    break;
                case 2:
                    holder.submitButton.setText("已提交");
                    break;
                case 3:
                    holder.submitButton.setText("回顾作业");
                    break;
                case 4:
                    holder.submitButton.setText("开始做题");
                    break;
                case 5:
                    holder.submitButton.setText("未开始");
                    break;
            }

            // The button is clickable only for 3 (review homework) and 4 (start answering); 1, 2
            // and 5 disable it.
            if (exam.getSubrew() == 5 || exam.getSubrew() == 1 || exam.getSubrew() == 2) {
                holder.submitButton.setEnabled(false);
            } else {
                holder.submitButton.setEnabled(true);
            }

            // This listener replaces the one set just above, so clicks reach the callback with
            // this row's exam when a callback is set.
            holder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onExamClick(exam);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ExamViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout testLayout, scoreLayout;
        private TextView nameText, contentText, actionButton;
        private TextView titleText, summaryText, timeText, scoreText;
        private TextView submitButton;

        public ExamViewHolder(View itemView) {
            super(itemView);
            testLayout = (RelativeLayout) itemView.findViewById(R.id.test_layout);
            scoreLayout = (RelativeLayout) itemView.findViewById(R.id.score_layout);
            nameText = (TextView) itemView.findViewById(R.id.test_name_text);
            contentText = (TextView) itemView.findViewById(R.id.content_text);
            actionButton = (TextView) itemView.findViewById(R.id.action_button);

            titleText = (TextView) itemView.findViewById(R.id.title_text);
            summaryText = (TextView) itemView.findViewById(R.id.summary_text);
            scoreText = (TextView) itemView.findViewById(R.id.score_text);
            timeText = (TextView) itemView.findViewById(R.id.end_time_text);
            submitButton = (TextView) itemView.findViewById(R.id.submit);
        }
    }

    /**
     * Appends one segment for each question type with a non-zero count, each segment ending in a
     * tab, in the fixed order single choice, multiple choice, true/false, reading, subjective. For
     * example, counts 5, 0, 3, 0, 2 give "5道单选题\t3判断题\t2道主观题\t". All zeros give an empty string,
     * so the caller's label is followed only by its own tab.
     */
    private String buildTestpaperSummary(TestpaperMapper mapper) {
        String string = "";
        string += mapper.getChoice_number() == 0 ? "" : mapper.getChoice_number() + "道单选题\t";
        string += mapper.getCheck_number() == 0 ? "" : mapper.getCheck_number() + "道多选题\t";
        string += mapper.getTorf_number() == 0 ? "" : mapper.getTorf_number() + "判断题\t";
        string += mapper.getReading_number() == 0 ? "" : mapper.getReading_number() + "道阅读理解题\t";
        string += mapper.getSub_number() == 0 ? "" : mapper.getSub_number() + "道主观题\t";
        return string;
    }

    public void setClickListener(ExamCallback clickListener) {
        this.clickListener = clickListener;
    }

}
