/*
 * Feeds a GridView whose first tile opens the camera and whose later tiles each show one image
 * path from a list owned by the caller. getView binds each tile through a cached ViewHolder, loads
 * it with Glide, and wires a checkbox that removes that path from the shared list and redraws the
 * grid.
 */
package com.quanelin.hxx.ui.lexuequan_new.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;

import java.util.List;

/**
 * The grid always starts with one camera tile. Position n > 0 shows paths.get(n - 1).
 */
public class ImageGridAdapter extends BaseAdapter {
    /**
     * Kept as the caller's list reference, so removals here change the same list the caller reads.
     */
    private List<String> paths;
    private Context context;

    public ImageGridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // With a null list, only the camera tile is shown.
        if (paths == null) {
            return 1;
        } else {
            return paths.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not a path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every tile reports id 0, so ids cannot tell tiles apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_grid_image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.image_grid_checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind because views are recycled and the listener must capture this
        // position. The removal changes the caller's list directly.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("位置测试",position+"");
                // Maps the grid position to a list index. For example, tapping the checkbox on
                // tile 3 removes paths.get(2). The camera tile's checkbox is hidden, so position 0
                // is not expected here.
                paths.remove(position - 1);
                ImageGridAdapter.this.notifyDataSetChanged();
            }
        });
        if (position == 0) {
            //第一项
            holder.checkBox.setVisibility(View.GONE);
            DrawableTypeRequest request = Glide.with(context).load(R.mipmap.camera);
            request.error(R.mipmap.camera);
            request.placeholder(R.mipmap.camera);
            request.into(holder.imageView);
        } else {
            // Here position runs from 1 to paths.size(), by getCount, so the index stays within 0
            // to size - 1.
            String path = paths.get(position - 1);
            DrawableTypeRequest request = Glide.with(context).load(path);
            request.error(R.mipmap.glide_image_place);
            request.placeholder(R.mipmap.glide_image_place);
            request.into(holder.imageView);
            // Set on every bind because a recycled view may have been the camera tile, whose
            // checkbox was hidden.
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
    }
}
