/*
 * Shows a list of image URLs as fixed-size thumbnails, with a placeholder for entries whose URL is
 * empty. Each bind picks the background and image source from the URL. Each tap either runs an
 * optional action from the caller or opens PhotoViewUI with the whole URL list and the tapped
 * index. The list lives in one field that getItemCount, binding and the click handler all read,
 * and the two setters replace it.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 爱车异常图片
 */
public class CarExceptionImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private GlideImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * May be null after either setter receives null; getItemCount then reports zero rows, so no
     * bind reads it.
     */
    private ArrayList<String> imageUrls;
    private Context context;
    /**
     * Pixel size passed to every loadWithSize call, fixed at construction from 120dp by 90dp.
     */
    private int imageWidth; // 图片宽度
    private int imageHeight; // 图片高度
    /**
     * When set, a tap on an image runs this action instead of opening the photo viewer.
     */
    private Runnable itemClickAction;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear at
     * the next bind. itemClickAction stays null here, so taps open the photo viewer.
     */
    public CarExceptionImgAdapter(@NonNull Context context, @NonNull ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageLoader = GlideImageLoader.fromContext(context);
        this.inflater = LayoutInflater.from(context);
        this.imageWidth = DensityUtil2.dp2px(120.0F); // 默认图宽 120dp
        this.imageHeight = DensityUtil.dp2px(90.0F); // 默认图高 90dp
    }

    /**
     * Copies the incoming list into a new ArrayList, detaching the adapter's list from the
     * caller's.
     */
    public CarExceptionImgAdapter(@NonNull Context context, @NonNull List<String> imageUrls, Runnable itemClickAction) {
        this(context, new ArrayList<>(imageUrls));
        this.itemClickAction = itemClickAction;
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            ImageView itemImg = viewHolder.imageView;

            String url = imageUrls.get(position);
            // A null or empty URL skips the loader and shows def_tiger directly, on a different
            // background resource than loaded images use.
            if (TextUtils.isEmpty(url)) {
                viewHolder.background.setBackgroundResource(R.color.colorF8F8F8);
                itemImg.setImageResource(R.drawable.def_tiger);
            } else {
                viewHolder.background.setBackgroundResource(R.color.colorFFFFFF);
                // def_tiger goes in as both drawable arguments, and the image is requested at
                // imageWidth by imageHeight.
                imageLoader.loadWithSize(R.drawable.def_tiger, R.drawable.def_tiger, url, itemImg, imageWidth, imageHeight);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The early return keeps the viewer from opening when an action is set;
                    // tracking still runs on both paths.
                    if (itemClickAction != null) {
                        itemClickAction.run();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, PhotoViewUI.class);
                    // Sends the full list and the bound position, which is fixed when this
                    // listener is created at bind time.
                    intent.putExtra("image", imageUrls);
                    intent.putExtra("ItemPosition", position);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_car_exception_img, parent, false));
    }

    // 重置异常图片模块数据集
    public void setImageUrls(ArrayList<String> imageUrls) {
        // Swaps the reference only; nothing here tells the RecyclerView that the data changed.
        this.imageUrls = imageUrls;
    }

    /**
     * A null input stays null rather than becoming an empty list; any other list is copied.
     */
    public void setImageList(List<String> imageUrls) {
        setImageUrls(imageUrls == null ? null : new ArrayList<>(imageUrls));
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout background;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_img);
            background = itemView.findViewById(R.id.rl_bg);
        }

    }

}
