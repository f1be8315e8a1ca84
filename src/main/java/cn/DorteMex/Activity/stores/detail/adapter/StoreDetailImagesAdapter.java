/*
 * Shows a list of store image URLs, one fixed-size cell each. The cell size is set once per holder
 * from the screen width: a cell is two thirds of the screen width less 30dp, with a 16:9 height.
 * Each bind loads the URL into the cell with rounded corners and forwards taps on the image to a
 * single shared click listener. Empty URLs leave the cell blank and not clickable.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StoreDetailImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> imageList;
    private View.OnClickListener mImageViewClickListener;
    private Context context;

    public StoreDetailImagesAdapter(List<String> imageList, View.OnClickListener mImageViewClickListener, Context context) {
        this.imageList = imageList;
        this.mImageViewClickListener = mImageViewClickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (position == imageList.size()) {
            return 1;
        }

        return 0;
    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder builds only this ViewHolder, whatever
        // the view type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(imageList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_detail_head_two_imgs, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ViewHolder(View inflate) {
            super(inflate);
            imageView = inflate.findViewById(R.id.iv_item_image_store_detail_head);

            //宽度
            int width = AppState.screenWidth - DisplayUtil.dpToPx(context, 30F);
            // For example, with a 1080px screen and 30dp equal to 90px, the width becomes 990 * 2
            // / 3 = 660px. The height is then 660 * 9 / 16 = 371px, because integer division drops
            // the fraction.
            width = width*2/3;
            int height = width*9/16;

            // Inflating with the RecyclerView as parent gives the root RecyclerView.LayoutParams,
            // so this cast holds and the size can be set before the row is attached.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) inflate.getLayoutParams();

            layoutParams.width = width;
            layoutParams.height = height;
        }

        public void bindData(String imageViews) {
            //未获取到地址不显示
            if (TextUtils.isEmpty(imageViews)) {
                // A recycled holder would otherwise keep the previous image and its click handler,
                // so both are cleared for an empty URL.
                imageView.setImageDrawable(null);
                imageView.setOnClickListener(null);
                return;
            }

            // Uses the holder's image view for every item and applies corners on all sides.
            GlideImageLoader.createForContext(context).loadWithRoundedCorners(imageViews, imageView, 0, 8,
                    GlideRoundTransform.CornerType.ALL);


            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (mImageViewClickListener != null) {
                        // The listener receives the ImageView itself, so the caller can tell which
                        // image was tapped. With no listener set, the tap is only tracked.
                        mImageViewClickListener.onClick(imageView);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }
    }

}
