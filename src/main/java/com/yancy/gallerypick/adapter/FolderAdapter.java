/*
 * Lists image folders in a RecyclerView with one extra leading row for all photos, and reports the
 * chosen folder to a listener. Row 0 is the aggregate row: its count sums every folder's photos
 * and its cover is the first folder's cover. Row n shows folders.get(n - 1). selectedIndex records
 * the tapped row so that its indicator shows on the next bind, and the listener receives null for
 * the aggregate row.
 */
package com.yancy.gallerypick.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yancy.gallerypick.R;
import com.yancy.gallerypick.bean.FolderInfo;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.quanelin.hxx.util.ScreenUtils;
import com.yancy.gallerypick.widget.GalleryImageView;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

	private LayoutInflater inflater;
	private Context context;
	private List<FolderInfo> folders;
	private Activity activity;
	private FolderClickListener listener;
	private GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
	/**
	 * 0 marks the aggregate row, so a new adapter starts with that row's indicator visible.
	 */
	private int selectedIndex = 0;

	public FolderAdapter(Activity activity, Context context, List<FolderInfo> folders) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.activity = activity;
		this.folders = folders;
	}

	@Override
	public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FolderViewHolder(inflater.inflate(R.layout.gallery_item_folder, parent, false));
	}

	@Override
	public void onBindViewHolder(final FolderViewHolder holder, int position) {
		if (position == 0) {
			holder.folderName.setText(context.getString(R.string.gallery_all_folder));
			holder.photoCount.setText(context.getString(R.string.gallery_photo_num, countAllPhotos()));
			// The guard leaves the cover unset for an empty list instead of reading element 0.
			// Covers are requested at one third of the screen width in each dimension.
			if (folders.size() > 0)
				config.getImageLoader().displayImage(activity, context, folders.get(0).cover.path, holder.cover, ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);
			
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedIndex = 0;
					// null means all folders rather than one; setListener must be called before
					// any tap.
					listener.onFolderSelected(null);
				}
			});
			if (selectedIndex == 0) {
				holder.indicator.setVisibility(View.VISIBLE);
			} else {
				holder.indicator.setVisibility(View.GONE);
			}
		} else {
			// The index shifts by one for the aggregate row; for example, row 3 shows
			// folders.get(2).
			final FolderInfo folder = folders.get(position - 1);
			holder.folderName.setText(folder.name);
			holder.photoCount.setText(context.getString(R.string.gallery_photo_num, folder.photoInfoList.size()));
			config.getImageLoader().displayImage(activity, context, folder.cover.path, holder.cover, ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A folder row stores its position plus one, the same expression compared
					// below. Tapping row 2 stores 3, and this never collides with the 0 used by
					// the aggregate row. Nothing here calls notify, so the indicator changes only
					// when rows are rebound.
					selectedIndex = holder.getAdapterPosition() + 1;
					listener.onFolderSelected(folder);
				}
			});
			if (selectedIndex == holder.getAdapterPosition() + 1) {
				holder.indicator.setVisibility(View.VISIBLE);
			} else {
				holder.indicator.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		// One row more than the folder count, so an empty list still shows the aggregate row.
		return folders.size() + 1;
	}

	public void setListener(FolderClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Gives 0 for a null or empty list; for example, folders of 3 and 5 photos give 8.
	 */
	private int countAllPhotos() {
		int count = 0;
		if (folders != null && folders.size() > 0) {
			for (FolderInfo folder : folders) {
				count = count + folder.photoInfoList.size();
			}
		}
		return count;
	}

	public interface FolderClickListener {
		void onFolderSelected(FolderInfo folder);
	}

	public class FolderViewHolder extends RecyclerView.ViewHolder {

		private GalleryImageView cover;
		private TextView folderName;
		private TextView photoCount;
		private ImageView indicator;

		public FolderViewHolder(View v) {
			super(v);
			cover = (GalleryImageView) v.findViewById(R.id.ivGalleryFolderImage);
			folderName = (TextView) v.findViewById(R.id.tvGalleryFolderName);
			photoCount = (TextView) v.findViewById(R.id.tvGalleryPhotoNum);
			indicator = (ImageView) v.findViewById(R.id.ivGalleryIndicator);
		}
	}
}
