/*
 * Shows a store's images as list rows, sizing each row by the image's type before loading it.
 * Android calls getCount and getView. getView reuses a row's ViewHolder when one exists, then sets
 * the row's layout size from imgType, and for type 4 from the image size in the url. It then
 * starts the image load and wires the click. Clicks go to a single OnImageClickListener, which can
 * be set at any time because it is read only when a click happens.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreImageEntity;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.logger.AppLogger;

import java.util.ArrayList;

public class ShopDeepAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The caller's list, held without copying, so rows reflect whatever it holds when getView
     * runs.
     */
    private ArrayList<StoreImageEntity> mList;

    /**
     * Callback for a tap on any image; it gets no position, so the receiver can't tell which image
     * was tapped.
     */
    public interface OnImageClickListener {
        void onClick();
    }

    private OnImageClickListener mOnImageClickListener;

    /**
     * Takes the context for inflating rows and loading images, and the list that backs every row.
     */
    public ShopDeepAdapter(Context context, @NonNull ArrayList<StoreImageEntity> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list throw from ArrayList.get, so callers must stay within
        // getCount.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it, look up its two views once and store
        // them in the tag. Recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_store_detail_back_image, parent, false);
            holder.backView = convertView.findViewById(R.id.view_item_store_detail_back_image);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_store_detail_back_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList != null && !mList.isEmpty()) {
            // backView is hidden on the first row and shown on every row after it.
            if (position == 0) {
                holder.backView.setVisibility(View.GONE);
            } else {
                holder.backView.setVisibility(View.VISIBLE);
            }
            StoreImageEntity storeImageEntity = mList.get(position);
            if (storeImageEntity != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                int imgType = storeImageEntity.getImgType();
                String imgUrl = storeImageEntity.getImgUrl();
                // Type 1 is 3:2 at full screen width, type 2 is square and type 4 takes its ratio
                // from the url. Other types wrap their content.
                switch (imgType) {
                    case 1:
                        layoutParams.width = ScreenUtil.screenWidth;
                        // Integer math, for example a screen width of 1080 gives 1080 by 720.
                        layoutParams.height = ScreenUtil.screenWidth * 2 / 3;
                        break;
                    case 2:
                        layoutParams.width = ScreenUtil.screenWidth;
                        layoutParams.height = ScreenUtil.screenWidth;
                        break;
                    case 4:
                        // the image size is encoded in the url as "..._w<width>_h<height>.<ext>"
                        if (imgUrl.contains("_w")) {
                            // The last "_h", the last "_w" before it and the last "." are used,
                            // so markers earlier in the path are skipped.
                            int hIndex = imgUrl.lastIndexOf("_h");
                            // Searching back from hIndex ties wIndex to the same marker pair. For
                            // "x_w800_h600.jpg", w parses "800" and h parses "600".
                            int wIndex = imgUrl.lastIndexOf("_w", hIndex);
                            int endIndex = imgUrl.lastIndexOf(".");
                            // If parsing fails, or if w is 0 and the division throws, the error is
                            // logged and the image wraps its content.
                            try {
                                int w, h;
                                w = Integer.parseInt(imgUrl.substring(wIndex + 2, hIndex));
                                h = Integer.parseInt(imgUrl.substring(hIndex + 2, endIndex));
                                layoutParams.width = ScreenUtil.screenWidth;
                                // Multiplying before dividing keeps integer precision: with width
                                // 1080, 1080 * 600 / 800 gives 810.
                                layoutParams.height = ScreenUtil.screenWidth * h / w;
                            } catch (Exception e) {
                                AppLogger.log(">>>> " + e.getMessage());
                                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            }
                        } else {
                            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        }
                        break;
                    default:
                        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        break;
                }
                // Set on every bind, because a recycled row still holds the size of the image it
                // showed before.
                holder.imageView.setLayoutParams(layoutParams);
                // The same drawable is passed for both placeholder arguments of
                // loadImageWithPlaceholder.
                ImageLoader.getInstance(mContext).loadImageWithPlaceholder(R.drawable.ico_load_store, R.drawable.ico_load_store, imgUrl, holder.imageView);
                // A new listener is attached each time the row is bound. It reads the field only
                // when tapped, so a listener set later still receives clicks.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnImageClickListener != null)
                            mOnImageClickListener.onClick();
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Replaces any earlier listener. Passing null turns click forwarding off.
     */
    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        mOnImageClickListener = imageClickListener;
    }

    /**
     * Caches the row's two child views so recycled rows avoid repeated findViewById calls.
     */
    static class ViewHolder {
        View backView;
        ImageView imageView;
    }

}
