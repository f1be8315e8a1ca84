package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;

import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchListener;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.StringUtils;

/**
 * Image and video row of the topic editor (TopicSelectMediaComponent): one cell per picked
 * image or video (imageType 1 image, 2 video) with a delete icon, a play icon on videos and the
 * cover label on the first cell, followed by the add cell while fewer than 9 are picked.
 * Cells can be reordered by dragging (DragTouchCallback); the add cell has view type 0, which the
 * drag callback never moves.
 */
public class BBSTopicImageEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragTouchListener {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_MEDIA = 1;
    private static final int MAX_NUM = 9;
    /** Picker modes passed to onAddImg, as TopicSelectMediaComponent opens the picker: 4 images and video, 2 images only. */
    private static final int ADD_IMAGE_AND_VIDEO = 4;
    private static final int ADD_IMAGE_ONLY = 2;

    public ArrayList<TopicImgTag> mImgTagList = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;
    private boolean enableSelectVideo = true;
    private ItemImageClickListener itemImgClickListener;

    public BBSTopicImageEditAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list, so reorders here are seen by the caller. Null shows an empty row.
     */
    public void setData(ArrayList<TopicImgTag> imgTags) {
        mImgTagList = imgTags == null ? new ArrayList<>() : imgTags;
        notifyDataSetChanged();
    }

    /**
     * False once a video is in the list: the add cell then asks for images only.
     */
    public void setEnableSelectVideo(boolean enableSelectVideo) {
        this.enableSelectVideo = enableSelectVideo;
    }

    public void setItemImgClickListener(ItemImageClickListener itemImgClickListener) {
        this.itemImgClickListener = itemImgClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mImgTagList.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        int size = mImgTagList.size();
        return size >= MAX_NUM ? size : size + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(StringUtils.inflateView(parent, R.layout.bbs_add_img_layout, parent, false));
        }
        return new MediaViewHolder(inflater.inflate(R.layout.item_bbs_xhs_edit_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).bind(mImgTagList.get(position));
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).bind();
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0
                || fromPosition >= mImgTagList.size() || toPosition >= mImgTagList.size()) {
            return;
        }
        try {
            Collections.swap(mImgTagList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            LogUtil2.debug(">>> " + e.getMessage());
        }
    }

    /**
     * Swiping is off in DragTouchCallback; a swipe would remove the cell like its delete icon.
     */
    @Override
    public void onItemSwiped(int position) {
        if (itemImgClickListener != null) {
            itemImgClickListener.onItemDelete(position);
        }
    }

    /**
     * Rebinds when a drag ends, so the cover label follows the cell now first.
     */
    @Override
    public void onDragActiveChanged(boolean isDragActive) {
        if (!isDragActive) {
            notifyDataSetChanged();
        }
    }

    private class MediaViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView coverLabel;
        private final View deleteIcon;
        private final View playIcon;

        MediaViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_edit_img);
            coverLabel = itemView.findViewById(R.id.tv_cover);
            deleteIcon = itemView.findViewById(R.id.icon_img_delete);
            playIcon = itemView.findViewById(R.id.icon_img_play);
        }

        void bind(final TopicImgTag item) {
            if (item == null) {
                return;
            }
            boolean video = item.getImageType() == 2;
            // A local bitmap wins over the URL; a video shows its cover image.
            String url = video && !TextUtils.isEmpty(item.getCoverUrl()) ? item.getCoverUrl() : item.getImage_url();
            if (item.getBitmap() != null) {
                image.setImageBitmap(item.getBitmap());
            } else if (!TextUtils.isEmpty(url)) {
                GlideImageLoader.with(context).loadImage(url, image);
            }
            playIcon.setVisibility(video ? View.VISIBLE : View.GONE);
            coverLabel.setVisibility(getBindingAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (itemImgClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemImgClickListener.onItemClick(position, item.getImage_url());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            deleteIcon.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (itemImgClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemImgClickListener.onItemDelete(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {
        AddViewHolder(View itemView) {
            super(itemView);
        }

        void bind() {
            itemView.setOnClickListener(v -> {
                if (itemImgClickListener != null) {
                    itemImgClickListener.onAddImg(enableSelectVideo ? ADD_IMAGE_AND_VIDEO : ADD_IMAGE_ONLY);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public interface ItemImageClickListener {
        /**
         * @param type picker mode: 4 images and video, 2 images only
         */
        void onAddImg(int type);

        void onItemClick(int position, String url);

        void onItemDelete(int position);
    }
}
