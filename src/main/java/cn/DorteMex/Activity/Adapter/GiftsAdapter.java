/*
 * Lists gift lines, one text row per Gifts entry, showing the description or else the name. Rows
 * whose product ID equals one fixed code also show an arrow and forward taps to the listener given
 * to setOnGiftsItemClickListener.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;

import java.util.List;

public class GiftsAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<Gifts> mGiftsList;
    private OnGiftsItemClickListener mOnGiftsItemClickListener;

    /**
     * Keeps the caller's list as given, so later changes to it appear on the next redraw.
     */
    public GiftsAdapter(@NonNull Context context, @NonNull List<Gifts> mGiftsList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mGiftsList = mGiftsList;
    }

    @Override
    public int getCount() {
        return mGiftsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGiftsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder giftViewHolder;
        // Rows are recycled through a holder kept in the view tag, so every view state below is
        // set on both branches.
        if (convertView == null) {
            giftViewHolder = new GiftViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_gifts_layout, null);
            giftViewHolder.descText = (TextView) convertView.findViewById(R.id.tv_item_gifts_desc);
            giftViewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_item_gifts_arrow);
            giftViewHolder.clickLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_gifts_click);
            convertView.setTag(giftViewHolder);
        } else {
            giftViewHolder = (GiftViewHolder) convertView.getTag();
        }

        Gifts gifts = mGiftsList.get(position);
        String productID = gifts.getProductID();
        String descStr = gifts.getGiftDescription();
        String nameStr = gifts.getGiftName();

        // Prefer the description, fall back to the name; "null" counts as missing
        if (!TextUtils.isEmpty(descStr) && !descStr.equals("null")) {
            nameStr = descStr;
        } else if (TextUtils.isEmpty(nameStr) || nameStr.equals("null")) {
            nameStr = "";
        }

        // The click listener is set only for this product; other rows have it cleared.
        // The callback must be set first or the tap throws.
        if (!TextUtils.isEmpty(productID) && TextUtils.equals("BX-TUHU-LTX", productID)) {
            giftViewHolder.arrowIcon.setVisibility(View.VISIBLE);
            giftViewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnGiftsItemClickListener.onItemClick();
                }
            });
        } else {
            giftViewHolder.arrowIcon.setVisibility(View.GONE);
            // Clearing here stops a recycled row from keeping the coded product's tap handler.
            giftViewHolder.clickLayout.setOnClickListener(null);
        }

        giftViewHolder.descText.setText(nameStr);
        return convertView;
    }

    /**
     * Fired with no arguments when the coded product's row is tapped.
     */
    public interface OnGiftsItemClickListener {
        void onItemClick();
    }

    public void setOnGiftsItemClickListener(OnGiftsItemClickListener onGiftsItemClickListener) {
        this.mOnGiftsItemClickListener = onGiftsItemClickListener;
    }

    class GiftViewHolder {
        public TextView descText;
        public ImageView arrowIcon;
        public LinearLayout clickLayout;
    }
}
