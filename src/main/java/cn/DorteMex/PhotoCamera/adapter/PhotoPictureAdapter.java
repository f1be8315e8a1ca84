/*
 * Backs a three-column picker grid of photos and videos, with an optional camera tile in slot 0
 * that shifts every data index by one. getView binds each PhotoData cell and marks it as picked by
 * matching its path against the shared selectedPhoto list of Uris. Each cell's click listener adds
 * the item to that list or removes it, applying one-video, aspect-ratio and count limits, then
 * reports to PhotoClickCallback. Callers fill the adapter through setData, setSelectedPhotos,
 * setMaxNum and the flag setters, and read the live selection back through getSelectedPhoto.
 * setData must run before the grid asks for its count, since photoData starts null.
 */
package cn.DorteMex.PhotoCamera.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.bean.PhotoData;
import cn.DorteMex.PhotoCamera.listener.ConvertViewClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.image2.BitmapUtils;
import app.image2.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoPictureAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * When true, position 0 is the camera tile and every data item sits one slot later.
     */
    private boolean showCamera = true;

    /**
     * Compared as a string against the enum names; any value other than SHOW_TEXT gives the icon
     * style.
     */
    private String mFileSelectStyle = FileSelectStyle.SHOW_CHECK.toString();

    /**
     * Null until setData runs; setData appends to it rather than replacing it.
     */
    private List<PhotoData> photoData;

    /**
     * Holder of the cell currently being bound; each getView call overwrites it, so click handlers
     * capture it into a local copy first.
     */
    private ViewHolder2 viewHolder;

    /**
     * Side of one square grid cell in pixels, set in the constructor.
     */
    private int width;

    /**
     * Uris currently picked; items are matched to them by path containment, not by equality.
     */
    private List<Uri> selectedPhoto;

    /**
     * Cap on the selection size plus number; defaults to 10.
     */
    private int mMaxNum = 10;

    private PhotoClickCallback mCallBack;

    /**
     * Count of items already held outside this adapter, counted against mMaxNum.
     */
    private int number;

    /**
     * When it equals "Found", clicks reject images whose sides differ by more than five times.
     */
    private String intoType;

    // 为true时点选视频会替换已选中的视频，默认false
    private boolean videoSwitch = false;


    /**
     * SHOW_TEXT shows a number badge when picked and an empty marker otherwise; SHOW_CHECK shows
     * one icon toggled through its selected state.
     */
    public enum FileSelectStyle {SHOW_TEXT, SHOW_CHECK}

    public PhotoPictureAdapter(Context context, String intoType) {
        // With a null context nothing is set up: selectedPhoto stays null and width stays 0.
        if (context != null) {
            initMultiMode();
            this.intoType = intoType;
            mContext = context;
            // Three cells share the screen width less a 4dp margin; a 1080-pixel screen with a
            // 12-pixel margin gives (1080 - 12) / 3 = 356 pixels per cell.
            width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(mContext, 4)) / 3;
        }
    }

    private void initMultiMode() {
        // Turns off the app-wide AppState.enableCache flag as a side effect, then starts an empty
        // selection.
        if (AppState.enableCache) {
            AppState.enableCache = false;
        }
        selectedPhoto = new ArrayList<>();
    }

    /**
     * Switches the marker views to match isMarked in the current style; in text mode the icon is
     * always hidden and exactly one of the empty marker or the number badge shows.
     */
    private void setSelectViewStatus(boolean isMarked, @NonNull ViewHolder2 imageHolder) {
        if (TextUtils.equals(mFileSelectStyle, FileSelectStyle.SHOW_TEXT.toString())) {
            // 设置选中按钮样式，原来展示样式
            imageHolder.photoCheck.setVisibility(View.GONE);
            // 文字展示方式
            if (isMarked) {
                imageHolder.photoCheck2.setVisibility(View.GONE);
                imageHolder.photoCheckNum2.setVisibility(View.VISIBLE);
            } else {
                imageHolder.photoCheck2.setVisibility(View.VISIBLE);
                imageHolder.photoCheckNum2.setVisibility(View.GONE);
            }
        } else {
            // 显示图标展示方式
            imageHolder.photoCheck.setVisibility(View.VISIBLE);
            imageHolder.photoCheck.setSelected(isMarked);
            imageHolder.photoCheck2.setVisibility(View.GONE);
            imageHolder.photoCheckNum2.setVisibility(View.GONE);
        }
    }

    /**
     * 清除数据
     */
    public void clear() {
        // Empties the list in place, so a caller holding it from getData sees it empty too.
        if (photoData != null && !photoData.isEmpty()) {
            photoData.clear();
        }
    }

    @Override
    public int getCount() {
        // One extra slot for the camera tile; five items give six slots.
        return showCamera ? photoData.size() + 1 : photoData.size();
    }

    public List<PhotoData> getData() {
        // Returns the live list when set, so caller edits change the grid; the empty list returned
        // before setData is not kept.
        if (photoData == null) {
            return new ArrayList<>();
        }
        return photoData;
    }

    @Override
    public PhotoData getItem(int position) {
        if (showCamera) {
            // The camera slot has no PhotoData and yields null; other positions shift down by one,
            // so position 3 maps to photoData index 2.
            if (position == 0) {
                return null;
            }
            return photoData.get(position - 1);
        } else {
            return photoData.get(position);
        }
    }


    @Override
    public long getItemId(int position) {
        // The camera tile, when shown, reports id 0.
        if (photoData.size() == 0 || (showCamera && position == 0)) {
            return 0;
        }
        // Other positions go through getItem, which applies the camera offset.
        return getItem(position).getId();
    }

    @Override
    public int getViewTypeCount() {
        // Separate view types keep camera and photo views in separate recycle pools in
        // AbsListView, so a recycled convertView for a photo slot carries a ViewHolder2 tag.
        return showCamera ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without the camera tile every position, including 0, is type 1.
        if (position == 0 && showCamera) {
            return 0;
        } else {
            return 1;
        }
    }

    public List<Uri> getSelectedPhoto() {
        // Exposes the live selection list, the same one the click handlers edit.
        if (selectedPhoto == null) {
            return new ArrayList<>();
        }
        return selectedPhoto;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (showCamera && getItemViewType(position) == 0) {
            // The camera tile is inflated fresh on every call and never reuses convertView; its
            // null tag marks it as having no holder.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_camera_layout, null);
            view.setTag(null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, width);
            view.setLayoutParams(layoutParams);
        } else {
            viewHolder = null;
            // A new photo cell caches its child views in a ViewHolder2 stored as the view's tag; a
            // recycled cell reads that holder back.
            if (convertView == null) {
                viewHolder = new ViewHolder2();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_camera_layout, null);
                viewHolder.photo = view.findViewById(R.id.photo);
                viewHolder.photoCheck = view.findViewById(R.id.photo_check);
                viewHolder.photoCheck2 = view.findViewById(R.id.photo_check_2);
                viewHolder.photoCheckNum2 = view.findViewById(R.id.photo_check_num_2);
                viewHolder.mask = view.findViewById(cn.dortemex.kf.R.id.mask);
                viewHolder.wrapLayout = view.findViewById(R.id.wrap_layout);
                viewHolder.viewMaskEnable = view.findViewById(R.id.view_mask_enable);
                viewHolder.videoTime = view.findViewById(R.id.video_time);
                viewHolder.imageSwitchVideo = view.findViewById(R.id.image_switch_video);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder2) view.getTag();
            }
            final PhotoData photoInfo = getItem(position);
            final int type = photoInfo.getType();
            final String path = photoInfo.getPath();
            // Type 1 is treated as a video: it shows the switch icon and duration, and the click
            // handler applies the one-video rules to it.
            viewHolder.imageSwitchVideo.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            viewHolder.videoTime.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            if (type == 1) {
                viewHolder.videoTime.setText(photoInfo.getTime() + "");
            }
            // A blank path leaves the cell without image, listeners or selection state bound.
            if (!TextUtil.isBlankText(path)) {

                final Uri uri = Uri.parse(path);
                boolean mark = false;
                String wrapPath = path;
                boolean canAdd = true;
                // Finds whether this item is picked: a selected Uri matches when its path contains
                // this item's Uri path, and an item whose getUri is null is never marked.
                if (selectedPhoto != null && !selectedPhoto.isEmpty()) {
                    for (int i = 0, size = selectedPhoto.size(); i < size; i++) {
                        Uri path_ = selectedPhoto.get(i);
                        if (photoInfo.getUri() == null) {
                            continue;
                        }
                        String path2 = MyCenterUtil.nullToEmpty(photoInfo.getUri().toString());
                        mark = path_.getPath() != null && uri.getPath() != null && path_.getPath().contains(uri.getPath());
                        if (mark) {
                            // 已选中的网络图片不可取消
                            if (path2.startsWith("http://") || path2.startsWith("https://")) {
                                // Such a cell then loads the remote Uri string instead of the
                                // local path, and tapping it only shows the cannot-cancel toast.
                                wrapPath = path2;
                                canAdd = false;
                            }
                            break;
                        }
                    }
                }
                // 设置选中样式,和文字处理
                setSelectViewStatus(mark, viewHolder);
                // Final copies for the listener below, since viewHolder is a field that later
                // getView calls replace.
                String finalWrapPath = wrapPath;
                boolean finalCanAdd = canAdd;
                ViewHolder2 finalHolder = viewHolder;
                // A check number of 0 shows empty text.
                viewHolder.photoCheckNum2.setText(photoInfo.getCheckNum() != 0 ? String.valueOf(photoInfo.getCheckNum()) : "");
                viewHolder.mask.setVisibility(mark ? View.VISIBLE : View.GONE);
                // 点击项目蒙层样式控制
                viewHolder.viewMaskEnable.setVisibility(photoInfo.isEnableSelect() ? View.GONE : View.VISIBLE);
                // The listener runs the whole toggle in order: video rules, the Found aspect
                // check, removal or capped add, then the callback.
                viewHolder.wrapLayout.setOnClickListener(new ConvertViewClickListener(view, position) {
                    @Override
                    public void onViewClick(View v, int... viewId) {
                        if (MyCenterUtil.isEmptyString(finalWrapPath)) {
                            return;
                        }
                        // 可切换选中状态
                        if (finalCanAdd) {
                            // With videoSwitch on, tapping a video drops the first other selected
                            // video so the new one replaces it; if this video is reached first,
                            // the scan stops and the toggle below deselects it.
                            if (type == 1 && videoSwitch && selectedPhoto != null && !selectedPhoto.isEmpty()) {
                                for (int i = 0, size = selectedPhoto.size(); i < size; i++) {
                                    Uri path_ = selectedPhoto.get(i);
                                    if (path_.getPath() != null && uri.getPath() != null && path_.getPath().contains(uri.getPath())) {
                                        break;
                                    } else {
                                        boolean isVideo = MediaFileUtil.isVideo(path_.getPath());
                                        if (isVideo) {
                                            selectedPhoto.remove(i);
                                            break;
                                        }
                                    }
                                }
                            } else if (type == 1 && selectedPhoto != null && !selectedPhoto.isEmpty()) {
                                // Without videoSwitch, a new video is refused while any other
                                // selected entry is a video; reaching this video first means the
                                // tap is a deselect and goes ahead.
                                boolean selectedVideo = false;
                                for (int i = 0, size = selectedPhoto.size(); i < size; i++) {
                                    Uri path_ = selectedPhoto.get(i);
                                    if (path_.getPath() != null && uri.getPath() != null && path_.getPath().contains(uri.getPath())) {
                                        selectedVideo = false;
                                        break;
                                    } else {
                                        boolean isVideo = MediaFileUtil.isVideo(path_.getPath());
                                        if (isVideo) {
                                            selectedVideo = true;
                                            break;
                                        }
                                    }
                                }

                                if (selectedVideo) {
                                    NotifyMsgHelper.showToast(mContext, "您只能选择1个视频", false);
                                    return;
                                }
                            }
                            //上传发现图 大于5长图的话则无法上传
                            if (!TextUtils.isEmpty(intoType) && "Found".equals(intoType)) {
                                int width = BitmapUtils.getImageSize(finalWrapPath)[0];
                                int height = BitmapUtils.getImageSize(finalWrapPath)[1];
                                // Ratios compare as floats: 3000 by 500 gives 6 and is rejected as
                                // too wide, 500 by 2600 gives 5.2 on the height side and is
                                // rejected as too long, and exactly 5 passes.
                                if ((float) width / (float) height > 5) {
                                    NotifyMsgHelper.showToast(mContext, "此图过宽，请换张图吧", false);
                                    return;
                                }
                                if ((float) height / (float) width > 5) {
                                    NotifyMsgHelper.showToast(mContext, "此图过长，请换张图吧", false);
                                    return;
                                }
                            }

                            // This local canAdd shadows the outer one and ends true only when this
                            // click adds the item.
                            boolean canAdd = true;
                            if (selectedPhoto != null) {
                                for (int i = 0, size = selectedPhoto.size(); i < size; i++) {
                                    Uri path_ = selectedPhoto.get(i);
                                    boolean mark = path_.getPath() != null && uri.getPath() != null && path_.getPath().contains(uri.getPath());
                                    // A match means this click deselects: the cell is unmarked at
                                    // once and the entry removed.
                                    if (mark) {
                                        finalHolder.mask.setVisibility(View.GONE);
                                        setSelectViewStatus(false, finalHolder);
                                        selectedPhoto.remove(i);
                                        canAdd = false;
                                        break;
                                    }
                                }
                            }
                            // 可继续展示
                            if (canAdd) {
                                // 检查现有的数量.
                                int totalImageSize = number;
                                // With mMaxNum 10 and number 3, at most 7 items can be picked
                                // here: at 7 selected, 7 + 3 >= 10 refuses the add.
                                if (selectedPhoto.size() + totalImageSize >= mMaxNum) {
                                    NotifyMsgHelper.showToast(mContext, new StringBuilder("您只能选择").append(mMaxNum).append("张图").toString(), false);
                                    return;
                                }
                                // Stores the Uri parsed from the local path, not the item's own
                                // Uri.
                                selectedPhoto.add(uri);
                                finalHolder.mask.setVisibility(View.VISIBLE);
                                setSelectViewStatus(true, finalHolder);
                            }

                            // Runs only after a toggle went through; onPhotoName gets the item's
                            // key first, then onPhotoClick gets true for an add and false for a
                            // removal.
                            if (mCallBack != null) {
                                mCallBack.onPhotoName(photoInfo.getKey());
                                mCallBack.onPhotoClick(canAdd, position, photoInfo);
                            }

                            return;
                        }
                        // Reached only for picked remote items, which cannot be toggled.
                        String string = new StringBuilder("您无法取消已经存在的").append(type == 1 ? "视频！" : "图片！").toString();
                        NotifyMsgHelper.showToast(mContext, string, false);
                    }
                });
                // Tapping the image itself opens a preview through the callback using the item's
                // own path, whatever its selection state; the Sensors Data call records the click
                // for analytics.
                viewHolder.photo.setOnClickListener(v -> {
                    if (mCallBack != null) {
                        mCallBack.onPhotoView(Uri.parse(photoInfo.getPath()));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // Stores the loaded path as the image's tag under the wrap_layout id.
                viewHolder.photo.setTag(R.id.wrap_layout, finalWrapPath);
                // The image is half a cell on each side; a 356-pixel cell gives a 178 by 178
                // image.
                FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(width / 2, width / 2);
                viewHolder.photo.setLayoutParams(imageParam);
                ImageLoader2.withContext(mContext).loadWithPlaceholderRes(R.drawable.ic_photo_loading, finalWrapPath, viewHolder.photo);
            }
        }
        return view;
    }

    /**
     * Caches the child views of one photo cell so a recycled cell skips findViewById.
     */
    public class ViewHolder2 {
        public ImageView photo;
        public ImageView photoCheck;
        public ImageView photoCheck2;
        public THDesignTextView photoCheckNum2;
        public View mask;
        public android.widget.FrameLayout wrapLayout;
        public View viewMaskEnable;
        public TextView videoTime;
        public ImageView imageSwitchVideo;
    }

    /**
     * 展示照相机图片图标
     */
    public boolean isShowCamera() {
        return showCamera;
    }

    public void setData(List<PhotoData> data) {
        // A null list is ignored; otherwise items are appended after any already held.
        if (data != null) {
            if (photoData == null) {
                photoData = new ArrayList<>();
            }
            photoData.addAll(data);
        }
    }

    /**
     * @param fileSelectStyle 选中图标展示方式
     */
    public void setFileSelectStyle(String fileSelectStyle) {
        this.mFileSelectStyle = fileSelectStyle;
    }

    /**
     * The first argument is the count held elsewhere, the second the cap; both feed the limit
     * check in the click listener.
     */
    public void setMaxNum(int number, int maxNum) {
        this.mMaxNum = maxNum;
        this.number = number;

    }

    public void setPhotoClickCallBack(PhotoClickCallback mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setSelectedPhotos(List<Uri> selected) {
        // A non-empty list is cleared and refilled, and an empty or missing one is replaced by a
        // fresh list; selected must not be null, since ArrayList.addAll rejects it.
        if (selectedPhoto != null && selectedPhoto.size() > 0) {
            selectedPhoto.clear();
        } else {
            selectedPhoto = new ArrayList<>();
        }
        selectedPhoto.addAll(selected);
    }

    public void setShowCamera(boolean showCamera) {
        // Controls the camera slot, which shifts indexes in getCount, getItem, getItemId and the
        // view types.
        this.showCamera = showCamera;
    }

    public void setVideoSwitch(boolean videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    /**
     * Receives selection changes, preview requests and the tapped item's key from the grid cells.
     */
    public interface PhotoClickCallback {

        void onPhotoClick(boolean selected, int position, PhotoData photoInfo);

        void onPhotoView(Uri uri);

        void onPhotoName(String name);

    }
}
