/*
 * Fills evaluation rows (author name, creation time and description) from the item list inherited
 * from ItemListAdapter, using the item_evaluate layout. Every item must be an EvaluteBean, because
 * bind casts it, and any other type throws ClassCastException. No click handling is set up here.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.EvaluateBean;

public class EvaluateAdapter extends ItemListAdapter{

    public EvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate, parent, false);
        return new EvaluateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The nested bean type is reached through EvaluateBean.DataanBean, and the cast fails at
        // runtime if the list holds anything else.
        final EvaluateBean.DataanBean.EvaluteBean evaluteBean = (EvaluateBean.DataanBean.EvaluteBean) items.get(position);
        EvaluateViewHolder evaluateViewHolder = (EvaluateViewHolder) holder;
        evaluateViewHolder.userName.setText(evaluteBean.getUser_name());
        evaluateViewHolder.createTime.setText(evaluteBean.getCreate_time());
        evaluateViewHolder.evaluateDescription.setText(evaluteBean.getEvaluate_description());
    }

    private class EvaluateViewHolder extends RecyclerView.ViewHolder{
        /**
         * The three text views are found once per inflated row and then reused on every bind.
         */
        private TextView userName, createTime, evaluateDescription;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            LinearLayout container = itemView.findViewById(R.id.evaluate_wrapper);
            userName = itemView.findViewById(R.id.evaluate_user_name);
            createTime = itemView.findViewById(R.id.evaluate_create_time);
            evaluateDescription = itemView.findViewById(R.id.evaluate_description);
        }
    }
}
