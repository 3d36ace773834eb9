/*
 * Shows one single-choice question as up to six radio buttons in one RadioGroup, so at most one
 * can be checked, using the CeyanBean stored under the "DATA" argument. onCreate reads the bean.
 * onCreateView inflates the layout, binds the views and calls initData, which labels the buttons
 * and registers the fragment as the group's listener. A selection only shows a toast with the
 * chosen button's 1-based position; nothing is stored. The remaining lifecycle overrides just call
 * through to the superclass.
 */
package com.quanelin.hxx.ui.ceyan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.ceyan.beans.CeyanBean;

public class SingleChoiceFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    private TextView questionText;
    private RadioGroup answerGroup;
    private RadioButton optionA, optionB, optionC, optionD, optionE, optionF;
    /**
     * Null when no arguments were given, in which case initData returns before touching any view.
     */
    private CeyanBean bean;

    /**
     * The ids come from fragment_single_choice_layout. This runs before initData, which needs
     * every field.
     */
    private void bindViews(View view) {
        questionText = (TextView) view.findViewById(R.id.question_text);
        answerGroup = (RadioGroup) view.findViewById(R.id.answer_radio_group);
        optionA = (RadioButton) view.findViewById(R.id.optionA);
        optionB = (RadioButton) view.findViewById(R.id.optionB);
        optionC = (RadioButton) view.findViewById(R.id.optionC);
        optionD = (RadioButton) view.findViewById(R.id.optionD);
        optionE = (RadioButton) view.findViewById(R.id.optionE);
        optionF = (RadioButton) view.findViewById(R.id.optionF);

    }

    /**
     * The answer count n labels the first n buttons from the first n answers and hides the rest; 3
     * answers fill A to C and hide D to F. With more than six answers, all six buttons are filled
     * and the extra answers are not shown. Zero answers match no branch, so nothing is labelled or
     * hidden.
     */
    private void initData() {
        // With no bean, the group listener is never set, so tapping a button raises no toast.
        if (bean == null) {
            return;
        }

        questionText.setText("（单选题）" + bean.getText().toString());
        if (bean.getAll_answer().size() == 1) {
            optionA.setText(bean.getAll_answer().get(0).getContent().toString());
            optionB.setVisibility(View.GONE);
            optionC.setVisibility(View.GONE);
            optionD.setVisibility(View.GONE);
            optionE.setVisibility(View.GONE);
            optionF.setVisibility(View.GONE);

        } else if (bean.getAll_answer().size() == 2) {
            optionA.setText(bean.getAll_answer().get(0).getContent().toString());
            optionB.setText(bean.getAll_answer().get(1).getContent().toString());
            optionC.setVisibility(View.GONE);
            optionD.setVisibility(View.GONE);
            optionE.setVisibility(View.GONE);
            optionF.setVisibility(View.GONE);
        } else if (bean.getAll_answer().size() == 3) {
            optionA.setText(bean.getAll_answer().get(0).getContent().toString());
            optionB.setText(bean.getAll_answer().get(1).getContent().toString());
            optionC.setText(bean.getAll_answer().get(2).getContent().toString());
            optionD.setVisibility(View.GONE);
            optionE.setVisibility(View.GONE);
            optionF.setVisibility(View.GONE);
        } else if (bean.getAll_answer().size() == 4) {
            optionA.setText(bean.getAll_answer().get(0).getContent().toString());
            optionB.setText(bean.getAll_answer().get(1).getContent().toString());
            optionC.setText(bean.getAll_answer().get(2).getContent().toString());
            optionD.setText(bean.getAll_answer().get(3).getContent().toString());
            optionE.setVisibility(View.GONE);
            optionF.setVisibility(View.GONE);
        } else if (bean.getAll_answer().size() == 5) {
            optionA.setText(bean.getAll_answer().get(0).getContent().toString());
            optionB.setText(bean.getAll_answer().get(1).getContent().toString());
            optionC.setText(bean.getAll_answer().get(2).getContent().toString());
            optionD.setText(bean.getAll_answer().get(3).getContent().toString());
            optionE.setText(bean.getAll_answer().get(4).getContent().toString());
            optionF.setVisibility(View.GONE);
        } else if (bean.getAll_answer().size() >= 6) {
            optionA.setText(bean.getAll_answer().get(0).getContent().toString());
            optionB.setText(bean.getAll_answer().get(1).getContent().toString());
            optionC.setText(bean.getAll_answer().get(2).getContent().toString());
            optionD.setText(bean.getAll_answer().get(3).getContent().toString());
            optionE.setText(bean.getAll_answer().get(4).getContent().toString());
            optionF.setText(bean.getAll_answer().get(5).getContent().toString());
        }

        // Registered on the group rather than on each button, so one callback covers all six.
        answerGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * checkedId is matched against each button's id. A cleared group passes -1, which matches
     * none, so no toast appears.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == optionA.getId()) {
            Toast.makeText(getActivity(), "1", Toast.LENGTH_SHORT).show();

        } else if (checkedId == optionB.getId()) {
            Toast.makeText(getActivity(), "2", Toast.LENGTH_SHORT).show();

        } else if (checkedId == optionC.getId()) {
            Toast.makeText(getActivity(), "3", Toast.LENGTH_SHORT).show();

        } else if (checkedId == optionD.getId()) {
            Toast.makeText(getActivity(), "4", Toast.LENGTH_SHORT).show();

        } else if (checkedId == optionE.getId()) {
            Toast.makeText(getActivity(), "5", Toast.LENGTH_SHORT).show();

        } else if (checkedId == optionF.getId()) {
            Toast.makeText(getActivity(), "6", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The arguments are read here, before onCreateView calls initData.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (CeyanBean) bundle.getSerializable("DATA");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_choice_layout, container, false);
        bindViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
