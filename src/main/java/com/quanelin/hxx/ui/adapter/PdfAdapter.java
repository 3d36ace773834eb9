/*
 * Shows a list of PDF entries by their name_path text and reports taps to a listener given at
 * construction. setData swaps in the caller's list and redraws it. When a row's container is
 * clicked, it passes the bound position and its PDFMapper to PdfClickListener.onItemClick.
 */
package com.quanelin.hxx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.wt_response.mapper.PDFMapper;

import java.util.ArrayList;
import java.util.List;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.PdfViewHolder> {

    private Context context;
    private List<PDFMapper> pdfs;

    private PdfClickListener clickListener;

    /**
     * The click handler in onBindViewHolder calls this listener without a null check, so it has to
     * be non-null before any row is tapped.
     */
    public PdfAdapter(Context context, PdfClickListener listener) {
        this.context = context;
        this.clickListener = listener;
        this.pdfs = new ArrayList<>();
    }

    public void setData(List<PDFMapper> pdfs) {
        if (this.pdfs != pdfs) {
            this.pdfs.clear();
        }
        this.pdfs = pdfs;
        notifyDataSetChanged();
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pdf, parent, false);
        return new PdfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PdfViewHolder holder, final int position) {
        final PDFMapper pdf = pdfs.get(position);
        holder.nameText.setText(pdf.getName_path());
        // Position and item are captured at bind time, so a click reports the values from the
        // latest bind of this row.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position, pdf);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    public class PdfViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView nameText;

        public PdfViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
        }
    }

    public interface PdfClickListener {
        /**
         * In this adapter the second argument is always the row's PDFMapper.
         */
        void onItemClick(int position, Object o);
    }
}
