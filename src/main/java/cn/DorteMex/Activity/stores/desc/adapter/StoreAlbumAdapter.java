/*
 * Shows a list of image URLs as rounded pictures in a RecyclerView, with each cell's height fixed
 * from the screen width when its holder is created. Callers fill the list through setData, addData
 * or setImageAlbum and empty it with clear; each of these refreshes the whole list. setImageAlbum
 * also keeps its own copy of the album, which getImageAlbumList hands out as a new ArrayList. A
 * click listener, if set before a row is bound, receives the clicked view and that row's position.
 */
package cn.DorteMex.Activity.stores.desc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ImageLoader2;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 基本信息相册Adapter
 */
public class StoreAlbumAdapter extends RecyclerView.Adapter<StoreAlbumAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing list for every row; setData, addData and clear change it and then call
     * notifyDataSetChanged.
     */
    private List<String> mData = new ArrayList<>();
    private ItemClickListener onItemClickListener;
    private LoadMoreListener listener;
    private ImageLoader2 mImgLoader;
    /**
     * Set only by setImageAlbum, so it holds the last list passed there, not rows added through
     * addData or setData.
     */
    public List<String> imageList;

    /**
     * 获取第一次加载的相册集合
     *
     * @return List<String>
     */
    public ArrayList<String> getImageAlbumList() {
        // Returns a copy, so changing the result leaves imageList as it was; null when no album
        // was set.
        if (imageList != null && !imageList.isEmpty()) {
            return new ArrayList<>(imageList);
        }
        return null;
    }

    public StoreAlbumAdapter(Context context) {
        this.mContext = context;
        mImgLoader = ImageLoader2.createForContext(mContext);
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.item_gv_store_brief_desc_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        String imageUrl = mData.get(position);
        // Null or empty URLs skip the loader and show the placeholder directly.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.mImg.setImageResource(R.drawable.zhanwei);
        } else {
            // Uses the same placeholder while loading and on error, with a corner radius of 8.0.
            mImgLoader.loadRounded(R.drawable.zhanwei, R.drawable.zhanwei, imageUrl, holder.mImg, 8.0f);
        }

        // The listener is attached only when one is set at bind time, and the click reports the
        // position captured at that bind.
        if (onItemClickListener != null) {
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    public void addData(List<String> data) {
        // Null or empty input is ignored, so nothing is added and no refresh happens.
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setData(List<String> data) {
        // Null or empty input is ignored, so setData never empties the list; clear does that.
        if (data != null && !data.isEmpty()) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(cn.DorteMex.android.R.id.img_item_store_brief_desc_album)
        public ImageView mImg;

        public View convertView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Hides the label from the shared item layout, leaving only the image.
            itemView.findViewById(cn.DorteMex.android.R.id.tv_item_store_brief_desc_album).setVisibility(View.GONE);
            mImg = itemView.findViewById(cn.DorteMex.android.R.id.img_item_store_brief_desc_album);

            // half of the screen width minus side paddings and the spacing between two columns
            int width = (int) ((AppState.screenWidth - DisplayUtil.dpToPx(mContext, 16) * 2
                    - DisplayUtil.dpToPx(mContext, 13)) * 0.5f);
            // Example: on a 1080 px wide screen at density 3, 16 dp is 48 px and 13 dp is 39 px,
            // so width is (1080 - 96 - 39) * 0.5 = 472 and the height is 472 * 9 / 16 = 265 after
            // integer division.
            ViewGroup.LayoutParams layoutParams = mImg.getLayoutParams();
            layoutParams.height = width * 9 / 16;
            mImg.setLayoutParams(layoutParams);

        }
    }

    public void clear() {
        // Skips the refresh when the list is already empty.
        if (mData != null && !mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 设置第一次加载的相册集合
     *
     * @param data 相册集合
     */
    public void setImageAlbum(List<String> data) {
        if (data != null && !data.isEmpty()) {
            // Copies data into imageList, and setData copies it again into mData, so the two lists
            // are separate.
            imageList = new ArrayList<>();
            imageList.addAll(data);
            setData(imageList);
        }
    }
}
