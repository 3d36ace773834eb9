/*
 * Lists attached files by name, with an icon chosen by the name's extension. Files ending in
 * ".pdf" open in PDFActivity, with the file's path and name passed as the url and title extras.
 * Any other file only shows a toast saying the app cannot open it and should be viewed on a PC.
 * setFiles supplies the list.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanelin.hxx.R;
import com.quanelin.hxx.activity.PDFActivity;
import com.quanelin.hxx.wt_response.mapper.FileMapper;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    private Context context;
    private List<FileMapper> files;

    public FileAdapter(Context context){
        this.context = context;
        files = new ArrayList<>();
    }

    /**
     * Null is ignored and the current list stays. A different list first clears the one held so
     * far, then the adapter keeps the caller's list object itself.
     */
    public void setFiles(List<FileMapper> files){
        if (files == null){
            return;
        }
        if (this.files != files) {
            this.files.clear();
        }
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file,parent,false);
        return new FileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        final FileMapper fileMapper = files.get(position);
        holder.nameText.setText(fileMapper.getName());

        // The suffix test is case-sensitive: "notes.pdf" gets the PDF icon, while "notes.PDF" gets
        // the generic icon and, when tapped, the toast.
        if (fileMapper.getName().endsWith(".pdf")){
            holder.iconView.setImageResource(R.mipmap.icon_pdf);
        } else {
            holder.iconView.setImageResource(R.mipmap.icon_file);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileMapper.getName().endsWith(".pdf")){
                    Intent intent = new Intent(context, PDFActivity.class);
                    intent.putExtra("url", fileMapper.getPath());
                    intent.putExtra("title",fileMapper.getName());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "App不支持打开该类型文件，请去PC端查看！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameText;
        private LinearLayout container;

        public FileViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView)itemView.findViewById(R.id.id_image_item);
            nameText = (TextView)itemView.findViewById(R.id.id_name);
            container = (LinearLayout)itemView.findViewById(R.id.id_container);
        }
    }
}
