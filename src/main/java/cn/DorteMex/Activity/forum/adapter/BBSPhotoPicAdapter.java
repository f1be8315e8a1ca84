/*
 * Drives a photo-picker grid in which photos are tapped to toggle selection. The selection is kept
 * as an ordered list of path strings, and each cell's badge shows its place in that order. Binding
 * takes place only in the payload overload of onBindViewHolder. That overload marks a cell as
 * selected when any stored path contains the photo's path. Selected photos whose uri is an http or
 * https address are locked and cannot be deselected. A tap rejects images whose aspect ratio is
 * over 5, then removes or adds the path. An add is blocked when baseCount plus the current
 * selection would reach maxCount. After each change the optional listener is told about it.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.bean.PhotoData;
import cn.DorteMex.PhotoCamera.listener.ConvertViewClickListener;
import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BBSPhotoPicAdapter extends RecyclerView.Adapter {

    /**
     * Total image limit, defaulting to 9. setLimits can change it.
     */
    private int maxCount = 9;
    private List<PhotoData> photos;
    private LayoutInflater inflater;
    private OnPhotoSelectListener listener;
    private List<String> selectedPaths;
    /**
     * Images counted against maxCount on top of those in selectedPaths. It is zero until setLimits
     * is called.
     */
    private int baseCount;
    private Context context;


    /**
     * With a null context, the inflater, selectedPaths and context fields are all left null.
     */
    public BBSPhotoPicAdapter(Context context) {
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
            initSelectedPaths();
            this.context = context;
        }
    }

    /**
     * Recycled holders are reset from scratch here, covering check state, badge text, mask, click
     * listener and image, so nothing from a previous photo carries over.
     */
    private void bindPhoto(final PhotoData photo, final int position, final PhotoViewHolder holder) {
        if (photo == null) {
            return;
        }
        String headView = photo.getPath();
        boolean isChecked = false;
        boolean canSelect = true;

        String filePath = headView;
        if (selectedPaths != null && !selectedPaths.isEmpty()) {
            for (int i = 0, j = selectedPaths.size(); i < j; i++) {
                String path = selectedPaths.get(i);
                if (photo.getPath() != null) {
                    // Expects getUri() to be non-null whenever getPath() is, because toString() is
                    // called on it directly.
                    String temp = MyCenterUtil.nullToEmpty(photo.getUri().toString());

                    // The match uses contains, not equals: a stored path that embeds this photo's
                    // path counts as selected. The badge number is the match index plus one. For
                    // example, a match at index 2 shows "3".
                    if ((path != null && headView != null) && (path.contains(headView))) {
                        isChecked = true;
                        PhotoViewHolder.getCheckBox(holder).setSelected(isChecked);
                        PhotoViewHolder.getCheckBox(holder).setText(String.valueOf(i + 1));
                        // 网络图片是已存在的图片，不能再取消选择
                        if (temp.startsWith("http://") || temp.startsWith("https://")) {
                            canSelect = false;
                            filePath = temp;
                        }
                        break;
                    }

                }
            }

        }
        // Repeats the selection state outside the loop and clears the badge when unchecked, so
        // recycled cells lose stale numbers.
        PhotoViewHolder.getCheckBox(holder).setSelected(isChecked);
        if (!isChecked)
            PhotoViewHolder.getCheckBox(holder).setText("");

        PhotoViewHolder.getMask(holder).setVisibility(isChecked ? View.VISIBLE : View.GONE);

        // Final copies let the anonymous listener capture the values worked out for this bind.
        final String finalFilePath = filePath;
        final boolean finalCanSelect = canSelect;
        PhotoViewHolder.getWrapLayout(holder).setOnClickListener(new ConvertViewClickListener(PhotoViewHolder.getImageView(holder), position) {

            @Override
            public void onViewClick(View v, int... positions) {
                // A photo with no usable path ignores taps.
                if (MyCenterUtil.isEmpty(finalFilePath)) {
                    return;
                }


                if (finalCanSelect) {
                    int w = CameraBitmapUtil.getImageDimensions(finalFilePath)[0];
                    int h = CameraBitmapUtil.getImageDimensions(finalFilePath)[1];
                    // Width and height are read from the file on each tap. For example, a 3000×500
                    // image gives a ratio of 6.0, so it is rejected as too wide. 500×3000 fails
                    // the next check as too long.
                    if (w / (float) h > 5.0f) {
                        NotifyMsgHelper.showToast(context, "此图过宽，请换张图吧", false);
                        return;
                    }
                    if (h / (float) w > 5.0f) {
                        NotifyMsgHelper.showToast(context, "此图过长，请换张图吧", false);
                        return;
                    }

                    // The tap toggles selection. If a stored path contains this file's path, that
                    // entry is removed. Otherwise the path is added, subject to the limit.
                    boolean isSelectedNow = true;
                    if (selectedPaths != null) {
                        for (int i = 0, j = selectedPaths.size(); i < j; i++) {
                            String selectedPath = selectedPaths.get(i);
                            if (selectedPath != null && finalFilePath != null)
                                if (selectedPath.contains(finalFilePath)) {
                                    isSelectedNow = false;
                                    PhotoViewHolder.getMask(holder).setVisibility(View.GONE);
                                    PhotoViewHolder.getCheckBox(holder).setSelected(false);
                                    // Removing an entry shifts every later selection down one
                                    // place. Only this cell's views change here, so other cells'
                                    // numbers update only when they are rebound.
                                    selectedPaths.remove(i);
                                    break;
                                }
                        }
                    }
                    if (isSelectedNow) {
                        // With baseCount 3 and maxCount 9, six selections make 3+6=9, which is at
                        // least 9, so the seventh add is refused and the listener is not called.
                        if (baseCount + selectedPaths.size() >= maxCount) {
                            NotifyMsgHelper.showToast(context, "您只能选择" + maxCount + "张图", false);
                            return;
                        }
                        selectedPaths.add(finalFilePath);
                        PhotoViewHolder.getMask(holder).setVisibility(View.VISIBLE);
                        PhotoViewHolder.getCheckBox(holder).setSelected(true);
                        // The badge shows the new list size, which is this photo's position in the
                        // selection order.
                        PhotoViewHolder.getCheckBox(holder).setText(String.valueOf(selectedPaths.size()));
                    }
                    if (listener != null) {
                        // Gets the photo bound to this cell and whether the tap selected it (true)
                        // or deselected it (false).
                        listener.onPhotoSelected(photo, position, isSelectedNow);
                    }
                } else {
                    NotifyMsgHelper.showToast(context, "您无法取消已经存在的图片！", false);
                }

            }
        });
        PhotoViewHolder.getCheckBox(holder).setVisibility(View.VISIBLE);

        // Stores the effective file path or URL on the image view under the wrap_layout id as the
        // tag key.
        PhotoViewHolder.getImageView(holder).setTag(R.id.wrap_layout, filePath);
        Glide.with(context)
                .load(filePath)
                .into(PhotoViewHolder.getImageView(holder));
    }

    /**
     * When a payload is given, its first element must be a PhotoData, and it is bound in place of
     * the list item at that position.
     */
    private void bindPhotoHolder(@NonNull RecyclerView.ViewHolder holder, int position, int itemViewType, @NonNull List<Object> payloads) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        PhotoData photoEntity = photos.get(position);
        if (payloads.isEmpty()) {
            bindPhoto(photoEntity, position, photoHolder);
        } else {
            bindPhoto((PhotoData) payloads.get(0), position, photoHolder);
        }
    }

    /**
     * Besides creating an empty selection list, this sets the shared static ScreenUtil.photoFlag
     * to false.
     */
    private void initSelectedPaths() {
        if (ScreenUtil.photoFlag) {
            ScreenUtil.photoFlag = false;
        }
        selectedPaths = new ArrayList<>();
    }

    public void setLimits(int baseCount, int maxCount) {
        this.maxCount = maxCount;
        this.baseCount = baseCount;
    }

    /**
     * Left empty on purpose: RecyclerView binds through the payload overload below, and that
     * overload does all the work.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }


    /**
     * The paths are copied into the adapter's own list, so later changes to the caller's list do
     * not affect the selection. paths must be non-null. No redraw is triggered, so visible cells
     * update only when rebound.
     */
    public void setSelectedPaths(List<String> paths) {//直接添加选中
        if (selectedPaths == null || selectedPaths.size() <= 0) {//选中的集合为空则新建一个，不为空则清空里面的数据
            selectedPaths = new ArrayList<>();
        } else {
            selectedPaths.clear();
        }
        selectedPaths.addAll(paths);
    }

    /**
     * Empties the photo list without notifying, so the caller must refresh the view.
     */
    public void clear() {
        if (photos != null && !photos.isEmpty()) {
            photos.clear();
        }
    }

    @Override
    public int getItemCount() {
        if (photos == null) {
            return 0;
        }
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses the same single photo layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gets id 0, and position n gets the id of photos[n-1].
        if (photos.size() == 0 || position == 0) {
            return 0;
        }
        return photos.get(position - 1).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        bindPhotoHolder(holder, position, getItemViewType(position), payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_bbs_photo_layout, parent, false), viewType);
    }

    /**
     * Appends to the existing photos instead of replacing them, and does not notify.
     */
    public void setData(List<PhotoData> data) {
        if (data != null) {
            if (photos == null) {
                photos = new ArrayList<>();
            }
            photos.addAll(data);
        }
    }

    public List<PhotoData> getPhotos() {
        return photos;
    }

    public PhotoData getPhoto(int position) {
        return photos.get(position);
    }

    /**
     * Returns the adapter's live list, so changes made by the caller change the selection
     * directly.
     */
    public List<String> getSelectedPaths() {
        if (selectedPaths == null) {
            return new ArrayList<>();
        }
        return selectedPaths;
    }

    public interface OnPhotoSelectListener {
        void onPhotoSelected(PhotoData item, int index, boolean isSelected);
    }

    /**
     * The static accessors give the outer adapter's code access to the holder's private views.
     */
    private static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CheckedTextView checkBox;
        private View mask;
        private View wrapLayout;

        public PhotoViewHolder(View itemView, int viewType) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview_photo);
            checkBox = itemView.findViewById(R.id.checkmark);
            mask = itemView.findViewById(cn.dortemex.kf.R.id.mask);
            wrapLayout = itemView.findViewById(R.id.wrap_layout);
        }

        static View getMask(PhotoViewHolder h) {
            return h.mask;
        }

        static ImageView getImageView(PhotoViewHolder h) {
            return h.imageView;
        }

        static CheckedTextView getCheckBox(PhotoViewHolder h) {
            return h.checkBox;
        }

        static View getWrapLayout(PhotoViewHolder h) {
            return h.wrapLayout;
        }
    }

}
