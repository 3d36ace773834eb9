/*
 * Shows a grid of images in one of two modes. In editable mode the last item is a tile drawn from
 * a mipmap resource that triggers ActionListener.onAddImageClick, and the other items show bitmaps
 * with a delete button. In read-only mode each image loads from its path with Glide, and a tap
 * opens PhotoMagnifierBuilder's full-screen viewer at that index, which loads and clears pages as
 * they are created and destroyed. maxCount, when not -1, caps how many items are shown.
 */
package com.quanelin.hxx.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanelin.hxx.R;
import com.quanelin.hxx.reply.listener.ActionListener;
import com.quanelin.hxx.utils.wt_new.photo.PhotoMagnifierBuilder;
import com.quanelin.hxx.utils.wt_new.imagecallback.ImageTransitionListener;
import com.quanelin.hxx.wt_response.mapper.ImageMapper;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private List<ImageMapper> images;
    private boolean editable;
    private Activity activity;
    private ActionListener listener;

    //列表的最大数
    private int maxCount = -1;

    public ImageAdapter(Activity activity, int maxCount, boolean editable) {
        this.activity = activity;
        this.maxCount = maxCount;
        this.editable = editable;
        images = new ArrayList<>();
    }

    public void addImage(ImageMapper image) {
        if (image != null) {
            // Inserting at index 0 keeps whichever item was added first at the end, where
            // onBindViewHolder gives it the add-tile role.
            this.images.add(0, image);
            notifyDataSetChanged();
        }
    }

    public List<ImageMapper> getImages() {
        // Returns the adapter's own list rather than a copy, so the caller's changes affect what
        // is shown after the next notify.
        return images;
    }

    /**
     * Read-only constructor: editable stays false and maxCount stays -1.
     */
    public ImageAdapter(Activity activity) {
        this.activity = activity;
        images = new ArrayList<>();
    }

    private String getImagePath(int index){
        return images.get(index).getPath();
    }

    public void setImages(List<ImageMapper> images) {
        if (images == null) {
            return;
        }
        // Copies the list, unlike FileAdapter.setFiles, so later changes to the caller's list do
        // not reach this adapter.
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if(images == null){
            return 0;
        }
        if (maxCount != -1) {
            // With maxCount 9 and 12 images, only the first 9 are bound.
            return images.size() <= maxCount ? images.size() : maxCount;
        } else {
            return images == null ? 0: images.size();
        }
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder viewHolder, final int position) {
        final ImageMapper image = images.get(position);
        if (editable) {
            // The last position is the add tile: it shows image.getMipmapId() and has no delete
            // button.
            if(position == images.size() - 1){
                viewHolder.imageView.setImageResource(image.getMipmapId());
                viewHolder.deleteView.setVisibility(View.GONE);
            }else{
                viewHolder.imageView.setImageBitmap(image.getBitmap());
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes by object, then rebinds every row so the positions captured in
                        // other rows' listeners are renewed.
                        images.remove(image);
                        notifyDataSetChanged();

                    }
                });
            }
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the last item reacts; taps on other images in editable mode do nothing.
                    if(listener != null && position == images.size() - 1){
                        listener.onAddImageClick();
                    }
                }
            });
        } else {
            com.bumptech.glide.DrawableTypeRequest request = com.bumptech.glide.Glide.with(activity).load(image.getPath());
            request.into(viewHolder.imageView);
            viewHolder.deleteView.setVisibility(View.GONE);

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // This listener replaces the empty one set just above, since a view holds a single
            // click listener.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editable) {
                        return;
                    }
                    PhotoMagnifierBuilder builder = PhotoMagnifierBuilder.with(activity);
                    // The viewer pages over the whole list, not only the items maxCount lets show,
                    // so 12 images with a cap of 9 still give 12 pages.
                    builder.setPageCount(images.size());
                    builder.setStartIndex(position);
                    builder.setImageView(viewHolder.imageView);
                    builder.setPageListener(new ImageTransitionListener() {
                        @Override
                        public void onPageDestroyed(ImageView imageView, int position) {
                            com.bumptech.glide.Glide.clear(imageView);
                        }

                        @Override
                        public void onPageCreated(ImageView imageView, int position) {

                            // Each viewer page loads the path at its own index, and destroyed
                            // pages have their Glide request cleared.
                            com.bumptech.glide.Glide.with(activity).load(getImagePath(position)).into(imageView);
                        }
                    });

                    builder.setLongClickEnabled(false);
                    builder.show();
                }
            });
        }

    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.id_image_item);
            deleteView = (ImageView) itemView.findViewById(R.id.id_delete);
        }
    }
}
