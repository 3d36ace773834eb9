/*
 * Base for simple tap-to-choose lists. It holds an untyped ArrayList of items, a context for
 * inflating rows, and an IntObjectCallback that subclasses call with the tapped position and item.
 * replaceItems swaps the contents and addItems appends; both copy into the adapter's own list and
 * refresh every row. Subclasses supply the view holders and binding.
 */
package com.quanelin.hxx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quanelin.hxx.callback.IntObjectCallback;

import java.util.ArrayList;

public abstract class ItemListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList items;
    public IntObjectCallback itemClickListener;

    public ItemListAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears first, so passing null leaves the adapter empty.
     */
    public void replaceItems(ArrayList list){
        items.clear();
        if (list != null){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still triggers a full refresh.
     */
    public void addItems(ArrayList list){
        if (list != null){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(IntObjectCallback callback){
        itemClickListener = callback;
    }
}
