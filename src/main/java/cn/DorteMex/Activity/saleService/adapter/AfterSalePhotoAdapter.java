/*
 * Shows the after-sale upload strip, in which each entry is either a take-photo placeholder (its
 * url equals TAKE_PHOTO) or an uploaded image or .mp4 video with a delete button. Entries come
 * from setPhotoList, which must be called, followed by a notify call, before anything is shown;
 * until then getItemCount returns 0. The adapter never changes its own list: taps are only
 * forwarded to OnPhotoDeleteListener, which must rebuild the list and call setPhotoList again.
 * getFilesPhotoSize counts only the real image entries.
 */
package cn.DorteMex.Activity.saleService.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.saleService.UploadImage;
import cn.DorteMex.util.GlideImageLoader;
import app.file.FileSizeUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class AfterSalePhotoAdapter extends RecyclerView.Adapter {
    /**
     * Marker value, compared against the url in onBindViewHolder but against the file name in
     * getFilesPhotoSize.
     */
    private static final String TAKE_PHOTO = "take_photo";
    /**
     * Stays null until setPhotoList runs; every reader checks for that first.
     */
    private List<UploadImage> mPhotoList;
    private Context mContext;

    /**
     * May be null; each callback site checks it before calling.
     */
    private OnPhotoDeleteListener mOnPhotoDeleteListener;

    public AfterSalePhotoAdapter(@NonNull Context context) {
        mContext = context;
    }

    /**
     * 去除拍照一张
     *
     * @return 图片数量
     */
    public int getFilesPhotoSize() {
        if (mPhotoList == null || mPhotoList.isEmpty()) return 0;
        int filesPhotoSize = 0;
        for (int i = 0; i < mPhotoList.size(); i++) {
            UploadImage uploadImage = mPhotoList.get(i);
            // The comparison with ".mp4" expects the extension to include its leading dot. For
            // example, a list of an entry named take_photo, a .jpg and an .mp4 counts as 1.
            String fileExtension = FileSizeUtils.getFileExtension(uploadImage.getUrl());
            // 需要去除拍照
            if (TAKE_PHOTO.equals(MyCenterUtil.nullToEmpty(uploadImage.getFileName()))
                    || MyCenterUtil.isEmptyString(fileExtension)
                    // 需要去除视频
                    || ".mp4".equalsIgnoreCase(fileExtension)) continue;
            // Only entries that have an extension and are neither the placeholder nor an .mp4
            // reach this line.
            filesPhotoSize++;
        }
        return filesPhotoSize;
    }

    public void setOnPhotoDeleteListener(OnPhotoDeleteListener onPhotoDeleteListener) {
        mOnPhotoDeleteListener = onPhotoDeleteListener;
    }

    @Override
    public int getItemCount() {
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A null entry or an empty url returns early, so a recycled holder keeps the views and
        // listeners from its previous binding.
        final UploadImage uploadImage = mPhotoList.get(position);
        if (uploadImage == null) return;
        final String url = uploadImage.getUrl();
        if (TextUtils.isEmpty(url)) return;
        // 拍照
        if (TAKE_PHOTO.equals(url)) {
            // The placeholder shows only the take-photo icon; the photo, delete and video views
            // are hidden because holders are reused.
            ItemViewHolder.getIvTakePhoto(itemViewHolder).setVisibility(View.VISIBLE);
            ItemViewHolder.getIvPhoto(itemViewHolder).setVisibility(View.GONE);
            ItemViewHolder.getIvDelete(itemViewHolder).setVisibility(View.GONE);
            ItemViewHolder.getIvVideo(itemViewHolder).setVisibility(View.GONE);
            ItemViewHolder.getIvTakePhoto(itemViewHolder)
                    .setOnClickListener(v -> {
                        if (mOnPhotoDeleteListener != null) {
                            mOnPhotoDeleteListener.onTakePhoto();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
        } else {
            // The video marker is reset first and turned back on only for .mp4, so a recycled
            // holder does not keep a stale marker.
            ItemViewHolder.getIvVideo(itemViewHolder).setVisibility(View.GONE);
            ItemViewHolder.getIvTakePhoto(itemViewHolder).setVisibility(View.GONE);
            ItemViewHolder.getIvPhoto(itemViewHolder).setVisibility(View.VISIBLE);
            ItemViewHolder.getIvDelete(itemViewHolder).setVisibility(View.VISIBLE);
            GlideImageLoader.createForContext(mContext)
                    .loadSimple(url, ItemViewHolder.getIvPhoto(itemViewHolder));
            String fileExtension = FileSizeUtils.getFileExtension(url);
            // This fires on every bind of an .mp4 entry, including rebinds while scrolling, so the
            // listener gets repeated true calls.
            if (".mp4".equalsIgnoreCase(fileExtension)) {
                if (mOnPhotoDeleteListener != null) {
                    mOnPhotoDeleteListener.onCameraVideoView(true);
                }
                ItemViewHolder.getIvVideo(itemViewHolder).setVisibility(View.VISIBLE);
            }

            // 更换图片
            ItemViewHolder.getIvPhoto(itemViewHolder)
                    .setOnClickListener(v -> {
                        if (mOnPhotoDeleteListener != null) {
                            // url and position are captured when the row is bound; if the list
                            // changes without a rebind, the stale position is reported.
                            mOnPhotoDeleteListener.onchangePhoto(url, position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

            // 图片删除
            ItemViewHolder.getIvDelete(itemViewHolder)
                    .setOnClickListener(v -> {
                        String photoPath = url;
                        String fileExtension1 = FileSizeUtils.getFileExtension(photoPath);
                        // Deleting a video reports onCameraVideoView(false) before onDelete, so
                        // the listener sees the video state change before the removal request.
                        if (".mp4".equalsIgnoreCase(fileExtension1)) {
                            if (mOnPhotoDeleteListener != null) {
                                // 删除视频回调
                                mOnPhotoDeleteListener.onCameraVideoView(false);
                            }
                        }
                        if (mOnPhotoDeleteListener != null) {
                            // Removal is left to the listener, which must update the data through
                            // setPhotoList and notify the adapter.
                            mOnPhotoDeleteListener.onDelete(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout; the placeholder and media looks come only from toggling view
        // visibility.
        return new ItemViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_adapter_after_sale_photo, parent, false));
    }

    public void setPhotoList(List<UploadImage> photoList) {
        // A shallow copy, so later edits to the caller's list are not shown until setPhotoList is
        // called again; a null argument makes addAll throw NullPointerException.
        ArrayList<UploadImage> imageList = new ArrayList<>();
        imageList.addAll(photoList);
        mPhotoList = imageList;
    }

    /**
     * Caches the four image views of a row so each bind avoids repeated findViewById lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivTakePhoto;
        private ImageView ivPhoto;
        private ImageView ivDelete;
        private ImageView ivVideo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivTakePhoto = itemView.findViewById(R.id.iv_adapter_after_sale_take_photo);
            ivPhoto = itemView.findViewById(R.id.iv_adapter_after_sale_photo);
            ivDelete = itemView.findViewById(R.id.iv_adapter_after_sale_photo_delete);
            ivVideo = itemView.findViewById(R.id.iv_adapter_after_sale_take_video);
        }

        public static ImageView getIvDelete(ItemViewHolder itemViewHolder) {
            return itemViewHolder.ivDelete;
        }

        public static ImageView getIvPhoto(ItemViewHolder itemViewHolder) {
            return itemViewHolder.ivPhoto;
        }

        public static ImageView getIvTakePhoto(ItemViewHolder itemViewHolder) {
            return itemViewHolder.ivTakePhoto;
        }

        public static ImageView getIvVideo(ItemViewHolder itemViewHolder) {
            return itemViewHolder.ivVideo;
        }
    }

    /**
     * Callbacks for row taps; positions are adapter positions as captured at bind time.
     */
    public interface OnPhotoDeleteListener {
        void onDelete(int position);

        void onchangePhoto(String url, int position);

        void onTakePhoto();

        void onCameraVideoView(boolean isCameraVideoView);
    }
}
