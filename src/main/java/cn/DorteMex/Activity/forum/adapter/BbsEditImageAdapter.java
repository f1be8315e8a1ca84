/*
 * Backs the image strip of a post editor: a RecyclerView adapter that shows each TopicImgTag as a
 * thumbnail and, while fewer than nine images are held, a trailing slot that asks for another
 * image. Clicks on either kind go to OnImageActionListener. Thumbnails report TYPE_IMAGE with
 * their position and URL, and the add slot reports TYPE_ADD. The adapter is also a
 * DragTouchListener: a drag helper calls onItemMoved to reorder the shared images list and
 * onDragActiveChanged to redraw, so the cover label, which sits on the first image, follows the
 * new order.
 */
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

import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchListener;

import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BbsEditImageAdapter extends RecyclerView.Adapter implements DragTouchListener {
    /**
     * The list passed to setImages becomes this field itself, so the caller, getImages and drag
     * swaps all act on one and the same list.
     */
    private ArrayList<TopicImgTag> images;
    private OnImageActionListener listener;
    private LayoutInflater inflater;
    private Context context;
    public static final int TYPE_ADD = 3;
    public static final int TYPE_IMAGE = 1;


    public BbsEditImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        images = new ArrayList<>();
    }


    public ArrayList<TopicImgTag> getImages() {
        return images;
    }


    /**
     * Null or empty input keeps the current list and only triggers a full rebind.
     */
    public void setImages(ArrayList<TopicImgTag> originImages) {
        if (originImages != null && !originImages.isEmpty()) {
            images = originImages;
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }

    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Any position at or past the end of images is the add slot, view type 2, which
     * onCreateViewHolder maps to AddImageViewHolder; TYPE_ADD is only the action type sent to the
     * listener.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= images.size()) {
            return 2;
        } else {
            return TYPE_IMAGE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            return new EditImageViewHolder(inflater.inflate(R.layout.item_bbs_xhs_edit_image, parent, false), viewType);
        } else if (viewType == 2) {
            return new AddImageViewHolder(StringUtils.inflateView(parent, R.layout.bbs_add_img_layout, parent, false));
        }
        return new EditImageViewHolder(inflater.inflate(R.layout.item_bbs_xhs_edit_image, parent, false), viewType);
    }


    /**
     * Binding goes through the payload overload below, so this variant has nothing to do.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // All binding happens here; the super call only reaches the empty two-argument overload
        // above.
        bindItemView(holder, position, getItemViewType(position), payloads);
    }


    private void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position, int viewType, List<Object> payloads) {
        if (holder instanceof EditImageViewHolder) {
            bindImage(images.get(position), position, (EditImageViewHolder) holder);
        } else {
            AddImageViewHolder addViewHolder = (AddImageViewHolder) holder;
            addViewHolder.bindAdd();
        }
    }

    /**
     * With 3 images the count is 4 and position 3 is the add slot; 8 images give 9; 9 or more
     * images also give 9, so no add slot shows and images past index 8 are not displayed.
     */
    @Override
    public int getItemCount() {
        // images plus the trailing "add" slot, capped at 9 items
        return images == null ? 0 : Math.min(images.size() + 1, 9);
    }


    private void bindImage(TopicImgTag item, int position, EditImageViewHolder holder) {
        if (item == null) return;
        // An image is last only when no add slot follows, e.g. with 9 images position 8 gets 8dp
        // of right padding; every other row is reset to zero because holders are recycled.
        if (position == getItemCount() - 1) {
            holder.itemView.setPadding(0, 0, DensityUtil2.dpToPxSystem(8), 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        String url = item.getImage_url();
        // An in-memory bitmap takes precedence over the URL, and the URL is loaded through Glide
        // only when it is non-empty.
        if (item.getBitmap() != null) {
            holder.image.setImageBitmap(item.getBitmap());
        } else {
            if (!TextUtils.isEmpty(url)){
                GlideImageLoader.with(context).loadImage(url, holder.image);
            }

        }
        // Position 0 is the cover, so only the first image shows the cover label.
        if (position == 0) {
            holder.coverLabel.setVisibility(View.VISIBLE);
        } else {
            holder.coverLabel.setVisibility(View.GONE);
        }

        // The position is captured at bind time; the full rebinds after every move refresh it.
        holder.itemView.setOnClickListener(v -> {
            onImageClick(position, item, v);
        });
    }

    @SensorsDataInstrumented
    private void onImageClick(int position, TopicImgTag item, View v) {
        if (listener != null) {
            listener.onImageAction(TYPE_IMAGE, position, item.getImage_url());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemSwiped(int position) {
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Collections.swap exchanges just the two indices; a move onto the add slot, e.g.
        // toPosition 3 with 3 images, throws IndexOutOfBoundsException, which is logged and leaves
        // the list unchanged.
        try {
            Collections.swap(images, fromPosition, toPosition);
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil2.debug(">>> " + e.getMessage());
        }
    }

    @Override
    public void onDragActiveChanged(boolean isDragActive) {
        for (int i = 0; i < images.size(); i++) {
        }
        // Rebinding everything when a drag starts or ends reapplies the cover label, the padding
        // and the captured click positions.
        notifyDataSetChanged();


    }

    private static class EditImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView coverLabel;

        public EditImageViewHolder(View itemView, int type) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_edit_img);
            coverLabel = itemView.findViewById(R.id.tv_cover);
        }
    }

    private class AddImageViewHolder extends RecyclerView.ViewHolder {

        public AddImageViewHolder(View itemView) {
            super(itemView);
        }

        public void bindAdd() {
            itemView.setOnClickListener(v -> onAddClick(v));
        }

        @SensorsDataInstrumented
        private void onAddClick(View v) {

            if (listener != null) {
                // The add slot has no image, so it reports position -1 and an empty URL.
                listener.onImageAction(TYPE_ADD, -1, "");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }

    /**
     * type is TYPE_IMAGE or TYPE_ADD; position and url carry data only for TYPE_IMAGE.
     */
    public interface OnImageActionListener {
        void onImageAction(int type, int position, String url);
    }
}
