/*
 * Shows one true/false question in a fragment: onCreate pulls a CeyanBean from the arguments
 * Bundle, then onCreateView inflates the layout, binds the question text and two radio buttons,
 * and fills them from that bean. Picking an option fires onCheckedChanged, which shows a short
 * toast naming which option was chosen. The other lifecycle callbacks only log.
 */
package com.quanelin.hxx.ui.ceyan.fragment;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quanelin.hxx.R;
import com.quanelin.hxx.ui.ceyan.beans.CeyanBean;

public class JudgeFragment extends Fragment implements RadioGroup.OnCheckedChangeListener{
    private TextView questionText;
    private RadioGroup answerGroup;
    private RadioButton optionA,optionB;

    /**
     * Set in onCreate, which runs before onCreateView, so it is ready by the time initData reads
     * it.
     */
    private CeyanBean bean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_ceyan_judge,container,false);
        bindViews(v);
        // Must follow bindViews, since initData writes into the views that bindViews looks up.
        initData();
        return v;

    }

    private void bindViews(View view){
        questionText= (TextView)view.findViewById(R.id.tv_ceyan_question);
        answerGroup=(RadioGroup)view.findViewById(R.id.group_answer);
        optionA=(RadioButton)view.findViewById(R.id.option_a);
        optionB=(RadioButton)view.findViewById(R.id.option_b);

    }
    private void initData(){
        // Requires the bean to be present with non-null text and at least two all_answer entries
        // with non-null content; without a "DATA" argument the bean stays null here.
        questionText.setText("（判断题）"+bean.getText().toString());
        optionA.setText(bean.getAll_answer().get(0).getContent().toString());
        optionB.setText(bean.getAll_answer().get(1).getContent().toString());

        answerGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "fragment is onCreate()");
        Bundle bundle=getArguments();
        if (bundle!=null){
            bean= (CeyanBean) bundle.getSerializable("DATA");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "fragment is onActivityCreated()");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "fragment is onDestroyView()");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "fragment is onDestroy()");

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is compared with each button's id; clearing the group passes -1, which
        // matches neither button, so no toast appears.
        if (i==optionA.getId()){
            Toast.makeText(getActivity(), "1",
                    Toast.LENGTH_SHORT).show();
        }else if (i==optionB.getId()){
            Toast.makeText(getActivity(), "2",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
