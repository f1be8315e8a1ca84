/*
 * Backs an image editing strip: the chosen images, then an add tile, up to nine rows, with rows
 * reordered by dragging through OnItemMoveSwipeListener. The first image is marked as the cover.
 * Clicks on images and on the add tile go to one ItemImgClickListener with an action code. The
 * cover mark, end padding and click positions all depend on position, so moves redraw every row.
 */
package cn.DorteMex.Activity.forum.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.rvHelper.OnItemMoveSwipeListener;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BBSZhongCaoImageEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveSwipeListener {
    private Context context;
    /**
     * URLs in the order given to setImages. The list is rebuilt only there, so it keeps that order
     * after drags.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<TopicImgTag> images;
    private LayoutInflater inflater;
    /**
     * Action codes passed to onItemClick: TYPE_IMAGE for an image, ACTION_FOLD for the add tile.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int ACTION_FOLD = 3;
    private ItemImgClickListener itemClickListener;

    public BBSZhongCaoImageEditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.images = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile, capped at nine rows. Example: 3 images give 4 rows with
        // the tile at 3; 8 images give 9 rows including the tile; 9 or more give 9 image rows and
        // no tile.
        return images == null ? 0 : Math.min((images.size() + 1), 9);
    }

    @Override
    public int getItemViewType(int position) {
        // view type 2: the trailing add-image item
        if (position >= images.size()) {
            return 2;
        }
        return TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
        bindItem(holder, position, getItemViewType(position), payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 1 and 2 occur; the last branch falls back to the image layout.
        if (viewType == TYPE_IMAGE) {
            return new ViewHolder(inflater.inflate(R.layout.item_bbs_xhs_edit_image, parent, false), viewType);
        } else if (viewType == 2) {
            return new BBSFoldingVH(ApiHelper.inflate(parent,R.layout.bbs_add_img_layout,parent,false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.item_bbs_xhs_edit_image, parent, false), viewType);
        }
    }

    public void setItemClickListener(ItemImgClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // Swaps only images, not imageUrls. If the target is the add tile's position it lies
            // past the list end, so swap throws IndexOutOfBoundsException, which is logged and
            // nothing moves.
            Collections.swap(images, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Full redraw after the move so the cover mark, padding and the positions held by
            // click listeners match the new order.
            notifyDataSetChanged();
        } catch (Exception ex) {
            LogUtil.printLog(">>> " + ex.getMessage());
        }
    }

    @Override
    public void onItemSwipe(int position) {

    }

    @Override
    public void onDragStateChanged(boolean isDraging) {
        for (int size = 0; size < images.size(); size++) {
        }
        // Redraws every row when a drag starts or ends.
        notifyDataSetChanged();
    }

    /**
     * Copies the given images and their URLs. A null or empty list clears both and still redraws.
     */
    public void setImages(ArrayList<TopicImgTag> images) {
        this.images.clear();
        this.imageUrls.clear();
        if (images == null || images.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        this.images.addAll(images);
        for (TopicImgTag img : images) {
            this.imageUrls.add(img.getImage_url());
        }
        notifyDataSetChanged();
    }

    /**
     * Live list whose order follows drags.
     */
    public ArrayList<TopicImgTag> getImages() {
        return images;
    }

    private void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, int viewType, List<Object> payloads) {
        if (holder instanceof BBSZhongCaoImageEditAdapter.ViewHolder) {
            BBSZhongCaoImageEditAdapter.ViewHolder viewHolder = (BBSZhongCaoImageEditAdapter.ViewHolder) holder;
            // Type-1 rows always sit below images.size(), so this get stays in range.
            bindImage(images.get(position), position, viewHolder);
        } else {
            BBSFoldingVH bbsFoldingVH = (BBSFoldingVH) holder;
            bbsFoldingVH.bindFoldClick();
        }
    }

    private void bindImage(TopicImgTag img, int position, BBSZhongCaoImageEditAdapter.ViewHolder holder) {
        if (img != null) {
            // The last row gets 8 dp of end padding. An image is last only when there is no add
            // tile, which means nine or more images.
            if (position == getItemCount() - 1) {
                holder.itemView.setPadding(0, 0, DensityUtils.dpToPx(8.0F), 0);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            String img_url = img.getImage_url();
            // A local bitmap is shown in preference to the URL. With neither, the ImageView is not
            // reset.
            if (img.getBitmap() != null) {
                holder.image.setImageBitmap(img.getBitmap());
            } else if (!TextUtils.isEmpty(img_url)) {
                ImageLoaderUtil.with(context).loadImage(img_url, holder.image);
            }

            // The first position carries the cover mark.
            if (position == 0) {
                holder.coverText.setVisibility(View.VISIBLE);
            } else {
                holder.coverText.setVisibility(View.GONE);
            }


            // The position is the one from bind time. It stays correct because moves and data
            // changes redraw every row.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(TYPE_IMAGE, position, img.getImage_url());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private class BBSFoldingVH extends RecyclerView.ViewHolder {

        public BBSFoldingVH(View itemView) {
            super(itemView);
        }

        public void bindFoldClick() {
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Add tile clicks report position -1 and an empty URL.
                    itemClickListener.onItemClick(ACTION_FOLD, -1, "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView coverText;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_edit_img);
            coverText = itemView.findViewById(R.id.tv_cover);
        }
    }

    public interface ItemImgClickListener {
        void onItemClick(int action, int position, String url);
    }
}
