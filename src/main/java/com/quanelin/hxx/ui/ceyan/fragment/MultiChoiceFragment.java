/*
 * Shows one multiple-choice question as up to six check boxes, using the serializable CeyanBean
 * stored under the "DATA" argument. onCreate pulls the bean from the arguments. onCreateView then
 * inflates the layout, binds the views and calls initData, which labels one box per answer and
 * hides the rest. A box's toggle only shows a toast naming its position and whether it was checked
 * or cleared; no selection is kept in a field. The other lifecycle callbacks only log under the
 * "ContentValues" tag.
 */
package com.quanelin.hxx.ui.ceyan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.ceyan.beans.CeyanBean;

public class MultiChoiceFragment extends Fragment {
    private TextView questionText;
    /**
     * Six boxes are fixed in the layout, and answer i (counting from 0) goes to the i-th letter, A
     * to F.
     */
    private CheckBox optionA, optionB, optionC, optionD, optionE, optionF;
    /**
     * Set in onCreate from the arguments. initData dereferences it, so the fragment must be
     * created with a "DATA" argument holding a CeyanBean.
     */
    private CeyanBean bean;

    /**
     * The ids come from fragment_multi_choice_layout. This must run before initData, which uses
     * every field set here.
     */
    private void bindViews(View view) {
        questionText = (TextView) view.findViewById(R.id.multi_question_text);
        optionA = (CheckBox) view.findViewById(R.id.multi_optionA);
        optionB = (CheckBox) view.findViewById(R.id.multi_optionB);
        optionC = (CheckBox) view.findViewById(R.id.multi_optionC);
        optionD = (CheckBox) view.findViewById(R.id.multi_optionD);
        optionE = (CheckBox) view.findViewById(R.id.multi_optionE);
        optionF = (CheckBox) view.findViewById(R.id.multi_optionF);

    }

    /**
     * The answer count n picks a branch that labels the first n boxes from the first n answers'
     * content and hides the remaining 6 - n. For example, with 4 answers, A to D get answers 0 to
     * 3 and E and F become GONE. With zero answers or more than six, no branch matches, so no box
     * is labelled or hidden.
     */
    private void initData() {
        // The question text is prefixed with a fixed marker for multiple choice.
        questionText.setText("（多选题）" + bean.getText().toString());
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
        } else if (bean.getAll_answer().size() == 6) {
            optionA.setText(bean.getAll_answer().get(0).getContent().toString());
            optionB.setText(bean.getAll_answer().get(1).getContent().toString());
            optionC.setText(bean.getAll_answer().get(2).getContent().toString());
            optionD.setText(bean.getAll_answer().get(3).getContent().toString());
            optionE.setText(bean.getAll_answer().get(4).getContent().toString());
            optionF.setText(bean.getAll_answer().get(5).getContent().toString());
        }

        // Every box gets a listener, hidden ones included. Each listener reports its own 1-based
        // position in a toast when the box is checked or cleared, so box A reports 1 and box F
        // reports 6.
        optionA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getActivity(), "选中1", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消选中1", Toast.LENGTH_SHORT).show();
                }
            }
        });

        optionB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getActivity(), "选中2", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消选中2", Toast.LENGTH_SHORT).show();
                }
            }
        });

        optionC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getActivity(), "选中3", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消选中3", Toast.LENGTH_SHORT).show();
                }
            }
        });

        optionD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getActivity(), "选中4", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消选中4", Toast.LENGTH_SHORT).show();
                }
            }
        });

        optionE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getActivity(), "选中5", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消选中5", Toast.LENGTH_SHORT).show();
                }
            }
        });

        optionF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getActivity(), "选中6", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消选中6", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Logs the lifecycle step and does nothing else; onDestroyView and onDestroy below do the
     * same.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("ContentValues", "fragment is onActivityCreated()");
    }

    /**
     * The arguments are read here, before onCreateView runs initData. With no arguments, bean
     * stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ContentValues", "fragment is onCreate()");

        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (CeyanBean) bundle.getSerializable("DATA");
        }
    }

    /**
     * Each call inflates a new view and rebinds the fields, so a recreated view gets fresh labels
     * and listeners from the same bean.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_choice_layout, container, false);
        bindViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ContentValues", "fragment is onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("ContentValues", "fragment is onDestroyView()");
    }
}
