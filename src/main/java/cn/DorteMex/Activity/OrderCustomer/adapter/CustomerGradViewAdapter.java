/*
 * Feeds a grid of attached files. Each entry is either a picture or video with a path and an
 * optional thumbnail, or the special path "img" that stands for the add tile. Entries are appended
 * through addData, which moves mp4 paths ahead of the others in each batch. getView then shows the
 * add tile or the file, a video badge, and a delete icon for entries not yet finished. Every user
 * action goes to a GradViewListener, and getRefundFilesSize and isVideo let the caller check what
 * has been attached.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.file.FileSizeUtils;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerFileData;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class CustomerGradViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; each callback is guarded.
     */
    public GradViewListener customerGradView;
    /**
     * Created by the first non-null addData and null before that.
     */
    private ArrayList<CustomerFileData> refundFiles;

    /**
     * Appends the batch after mp4 entries have been moved to its front. Ordering is per batch, so
     * an mp4 in a later batch lands after every earlier entry. No refresh is triggered here.
     */
    public void addData(ArrayList<CustomerFileData> arrayList) {
        if (arrayList == null) {
            return;
        }
        if (this.refundFiles == null) {
            this.refundFiles = new ArrayList<>(0);
        }
        this.refundFiles.addAll(getSorFileData(arrayList));
    }

    /**
     * Unlike the refund adapter's clear, this notifies even when the list is null or empty.
     */
    public void getClear() {
        ArrayList<CustomerFileData> arrayList = this.refundFiles;
        if (arrayList != null) {
            arrayList.clear();
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        ArrayList<CustomerFileData> arrayList = this.refundFiles;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int position) {
        return this.refundFiles.get(position);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts or deletions.
        return position;
    }

    // mp4 files are moved to the front, the rest keep their order
    public ArrayList getSorFileData(ArrayList<CustomerFileData> arrayList) {
        ArrayList sortedList = new ArrayList(0);
        if (arrayList != null && !arrayList.isEmpty()) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                String fileExtension = FileSizeUtils.getFileExtension(arrayList.get(i).getPath());
                if (".mp4".equalsIgnoreCase(fileExtension)) {
                    // Each mp4 is inserted at index 0, so several of them come out reversed:
                    // [a.jpg, b.mp4, c.png, d.mp4] becomes [d.mp4, b.mp4, a.jpg, c.png]. The
                    // extension match ignores case.
                    sortedList.add(0, arrayList.get(i));
                } else {
                    sortedList.add(arrayList.get(i));
                }
            }
        }
        return sortedList;
    }

    /**
     * Holds one grid cell's views. It is stored as the cell's tag, so recycled cells skip the
     * lookups.
     */
    public class ItemViewHolder {
        public LinearLayout contentWrap;
        public ImageView deleteIcon;
        public LinearLayout imageWrap;
        public ImageView image;
        public ImageView videoIcon;

        public ItemViewHolder() {
        }
    }

    public CustomerGradViewAdapter(Context context, GradViewListener gradViewListener) {
        if (context != null) {
            this.mContext = context;
            this.customerGradView = gradViewListener;
        }
    }

    // counts entries that are neither the "img" add placeholder nor videos
    public int getRefundFilesSize() {
        ArrayList<CustomerFileData> arrayList = this.refundFiles;
        if (arrayList == null || arrayList.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < this.refundFiles.size(); i++) {
            CustomerFileData customerFileData = this.refundFiles.get(i);
            String fileExtension = FileSizeUtils.getFileExtension(customerFileData.getPath());
            String thumbnailExtension = FileSizeUtils.getFileExtension(MyCenterUtil.nullToEmpty(customerFileData.getVideoThumbnail()));
            // An entry counts as a video if either its path or its thumbnail has the mp4
            // extension. Example: "img", "a.jpg" and an entry with thumbnail "v.mp4" give a count
            // of 1.
            if (!"img".equals(customerFileData.getPath()) && !".mp4".equalsIgnoreCase(fileExtension) && !".mp4".equalsIgnoreCase(thumbnailExtension)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reuses the convert view when one is given and otherwise inflates the cell. Because cells are
     * reused, the video badge is hidden first and is turned on again only for an mp4 thumbnail.
     */
    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ItemViewHolder itemViewHolder;
        if (view == null) {
            ItemViewHolder newHolder = new ItemViewHolder();
            view = LayoutInflater.from(this.mContext).inflate(R.layout.customer_gradview_item_view, viewGroup, false);
            newHolder.imageWrap = (LinearLayout) view.findViewById(R.id.after_or_Image_wrap_p);
            newHolder.contentWrap = (LinearLayout) view.findViewById(R.id.image_ordein_wrap_content);
            newHolder.image = (ImageView) view.findViewById(R.id.after_order_item_Image);
            newHolder.deleteIcon = (ImageView) view.findViewById(R.id.after_ImageDelete);
            newHolder.videoIcon = (ImageView) view.findViewById(R.id.after_order_item_video);
            view.setTag(newHolder);
            itemViewHolder = newHolder;
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        final String path = this.refundFiles.get(position).getPath();
        final String videoThumbnail = this.refundFiles.get(position).getVideoThumbnail();
        itemViewHolder.videoIcon.setVisibility(View.GONE);
        // The add tile shows only its own wrapper. It still gets the delete-icon logic below,
        // depending on its finished flag.
        if ("img".equals(path)) {
            itemViewHolder.imageWrap.setVisibility(View.VISIBLE);
            itemViewHolder.contentWrap.setVisibility(View.GONE);
        } else {
            itemViewHolder.imageWrap.setVisibility(View.GONE);
            itemViewHolder.contentWrap.setVisibility(View.VISIBLE);
            // Clears any background left by a previous use of this cell before loading.
            itemViewHolder.image.setBackground(null);
            try {
                // Every bind of an mp4 thumbnail calls cameraView(false), so the call repeats as
                // the grid redraws.
                if (!MyCenterUtil.isEmptyString(videoThumbnail)) {
                    String fileExtension = FileSizeUtils.getFileExtension(videoThumbnail);
                    if (".mp4".equalsIgnoreCase(fileExtension)) {
                        GradViewListener gradViewListener = this.customerGradView;
                        if (gradViewListener != null) {
                            gradViewListener.cameraView(false);
                        }
                        itemViewHolder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.videoIcon.setVisibility(View.GONE);
                    }
                }
                if (!MyCenterUtil.isEmptyString(path)) {
                    GlideImageLoader.withContext(this.mContext).loadWithPlaceholderRes(R.drawable.default_small, path, itemViewHolder.image);
                }
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
        if (this.refundFiles.get(position).isFinished()) {
            itemViewHolder.deleteIcon.setVisibility(View.GONE);
        } else {
            // The click reports the position captured at bind time. A new listener replaces the
            // old one on each bind.
            itemViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                @SensorsDataInstrumented
                public void onClick(View view2) {
                    GradViewListener gradViewListener2 = CustomerGradViewAdapter.this.customerGradView;
                    if (gradViewListener2 != null) {
                        gradViewListener2.deleteImageView(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                }
            });
            itemViewHolder.deleteIcon.setVisibility(View.VISIBLE);
        }
        // The add tile's wrapper is visible only on "img" entries, so this click can only happen
        // there.
        itemViewHolder.imageWrap.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public void onClick(View view2) {
                GradViewListener gradViewListener2 = CustomerGradViewAdapter.this.customerGradView;
                if (gradViewListener2 != null) {
                    gradViewListener2.iphoneImageView();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view2);
            }
        });
        itemViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public void onClick(View view2) {
                GradViewListener gradViewListener2 = CustomerGradViewAdapter.this.customerGradView;
                if (gradViewListener2 != null) {
                    gradViewListener2.openPhotoView(path, videoThumbnail);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view2);
            }
        });
        return view;
    }

    /**
     * Stops at the first entry whose path or thumbnail has the mp4 extension, compared ignoring
     * case. Returns false for a null or empty list.
     */
    public boolean isVideo() {
        ArrayList<CustomerFileData> arrayList = this.refundFiles;
        if (arrayList == null || arrayList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < this.refundFiles.size(); i++) {
            CustomerFileData customerFileData = this.refundFiles.get(i);
            String fileExtension = FileSizeUtils.getFileExtension(customerFileData.getPath());
            String thumbnailExtension = FileSizeUtils.getFileExtension(customerFileData.getVideoThumbnail());
            if (".mp4".equalsIgnoreCase(fileExtension) || ".mp4".equalsIgnoreCase(thumbnailExtension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callbacks used by getView. In this adapter cameraView is only ever called with false.
     */
    public interface GradViewListener {
        void cameraView(boolean show);

        void deleteImageView(int position);

        void iphoneImageView();

        void openPhotoView(String path, String videoThumbnail);
    }
}
