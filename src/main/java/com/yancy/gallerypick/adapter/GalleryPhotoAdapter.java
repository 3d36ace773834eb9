/*
 * Shows photos as square cells, with a camera cell first when the config asks for one, and keeps
 * the list of selected paths that it shares with the listener. View type 0 is the camera cell at
 * position 0 and type 1 is a photo; with the camera shown, the photo index is the position minus
 * one. Taps edit selectedPaths in place under the config's select mode and maximum, then hand that
 * same list to the listener. addSelectedPaths seeds the list from an earlier selection.
 */
package com.yancy.gallerypick.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.yancy.gallerypick.R;
import com.yancy.gallerypick.bean.PhotoInfo;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.quanelin.hxx.util.ScreenUtils;
import com.yancy.gallerypick.widget.GalleryImageView;

import java.util.ArrayList;
import java.util.List;

public class GalleryPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<PhotoInfo> photos;
    private Context context;
	private Activity activity;
    private LayoutInflater inflater;
	private PhotoSelectionListener listener;
	/**
	 * Selection is keyed by file path, and the listener receives this very list rather than a
	 * copy.
	 */
	private List<String> selectedPaths = new ArrayList<>();
	private GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();

    public GalleryPhotoAdapter(Activity activity, Context context, List<PhotoInfo> photos) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.photos = photos;
		this.activity = activity;
	}

	@Override
	public int getItemViewType(int position) {
		// With the camera shown, position 0 is type 0 and all others are type 1; without it, every
		// position is type 1.
		if (config.isShowCamera()) {
			if (position == 0)
				return 0;
			else
				return 1;
		} else {
			return 1;
		}
	}

	@Override
	public int getItemCount() {
		// Matches getItemViewType; for example, 10 photos with the camera shown give 11 items.
		if (config.isShowCamera())
			return photos.size() + 1;
		else
			return photos.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0)
			return new CameraViewHolder(inflater.inflate(R.layout.gallery_item_camera, parent, false));
		else
			return new PhotoViewHolder(inflater.inflate(R.layout.gallery_item_photo, parent, false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		// Each cell is forced square at a third of the screen width, so a 1080 px screen gives 360
		// by 360 cells.
		lp.height = ScreenUtils.getScreenWidth(context) / 3;
		lp.width = ScreenUtils.getScreenWidth(context) / 3;
		holder.itemView.setLayoutParams(lp);

		if (getItemViewType(position) == 0) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Once the selection has reached the maximum, the tap is ignored and the
					// listener is not told of it.
					if (config.getMaxSize() <= selectedPaths.size())
						return;
					listener.onCameraClick(selectedPaths);
				}
			});
		} else {
			final PhotoInfo photo;
			if (config.isShowCamera())
				photo = photos.get(position - 1);
			else
				photo = photos.get(position);
			final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			config.getImageLoader().displayImage(activity, context, photo.path, photoHolder.image, ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);
			// State is set both ways on every bind because a recycled holder may still show
			// another photo's checked look.
			if (selectedPaths.contains(photo.path)) {
				photoHolder.checkBox.setChecked(true);
				photoHolder.checkBox.setButtonDrawable(R.mipmap.gallery_pick_select_checked);
				photoHolder.mask.setVisibility(View.VISIBLE);
			} else {
				photoHolder.checkBox.setChecked(false);
				photoHolder.checkBox.setButtonDrawable(R.mipmap.gallery_pick_select_unchecked);
				photoHolder.mask.setVisibility(View.GONE);
			}
			// In single-select mode the checkbox and mask are hidden whatever state was set just
			// above.
			if (!config.isMultiSelect()) {
				photoHolder.checkBox.setVisibility(View.GONE);
				photoHolder.mask.setVisibility(View.GONE);
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!config.isMultiSelect()) {
						// Single select replaces the list with this one path and reports at once,
						// without touching the checkbox views.
						selectedPaths.clear();
						selectedPaths.add(photo.path);
						listener.onSelectionChanged(selectedPaths);
						return;
					}
					if (selectedPaths.contains(photo.path)) {
						selectedPaths.remove(photo.path);
						photoHolder.checkBox.setChecked(false);
						photoHolder.checkBox.setButtonDrawable(R.mipmap.gallery_pick_select_unchecked);
						photoHolder.mask.setVisibility(View.GONE);
					} else {
						// Removal is always allowed, but adding stops at the limit. With a maximum
						// of 9 and 9 selected, a tap on an unselected photo returns before the
						// listener is called.
						if (config.getMaxSize() <= selectedPaths.size())
							return;
						selectedPaths.add(photo.path);
						photoHolder.checkBox.setChecked(true);
						photoHolder.checkBox.setButtonDrawable(R.mipmap.gallery_pick_select_checked);
						photoHolder.mask.setVisibility(View.VISIBLE);
					}
					listener.onSelectionChanged(selectedPaths);
				}
			});
		}
	}

	public void setListener(PhotoSelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Appends without removing duplicates or checking the maximum, so it must be called before
	 * binding for the checked states to show.
	 */
	public void addSelectedPaths(List<String> selectedPaths) {
		this.selectedPaths.addAll(selectedPaths);
	}

	private class CameraViewHolder extends RecyclerView.ViewHolder {
		private CameraViewHolder(View itemView) {
			super(itemView);
		}
	}

	private class PhotoViewHolder extends RecyclerView.ViewHolder {
		GalleryImageView image;
		View mask;
		CheckBox checkBox;
		private PhotoViewHolder(View itemView) {
			super(itemView);
			image = (GalleryImageView) itemView.findViewById(R.id.ivGalleryPhotoImage);
			mask = itemView.findViewById(R.id.vGalleryPhotoMask);
			checkBox = (CheckBox) itemView.findViewById(R.id.chkGalleryPhotoSelector);
		}
	}

	public interface PhotoSelectionListener {
		void onSelectionChanged(List<String> selectedPaths);

		void onCameraClick(List<String> selectedPaths);
	}


}
