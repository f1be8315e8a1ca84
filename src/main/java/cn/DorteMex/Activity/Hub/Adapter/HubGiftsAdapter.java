/*
 * Binds Gifts to rows that show a description, falling back to the product name. Rows whose pid
 * matches one of two fixed values show an arrow and forward taps on their click area to
 * GiftsItemClickListener; every other row gets no handler. The view holder is kept as the row tag,
 * so each bind rewrites the arrow, the handler and the text.
 */
package cn.DorteMex.Activity.Hub.Adapter;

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

/**
 *  赠品列表Adapter
 *
 */
public class HubGiftsAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Gifts> mGiftsList;
    private GiftsItemClickListener mOnGiftsItemClickListener;

    public HubGiftsAdapter(
                                @NonNull Context context,
                                @NonNull List<Gifts> giftList) {

        mLayoutInflater = LayoutInflater.from(context);
        mGiftsList = giftList;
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
        GiftViewHolder holder;
        if (convertView == null) {
            holder = new GiftViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_hub_gifts_layout, null);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_item_gifts_desc);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_item_gifts_arrow);
            holder.clickLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_gifts_click);
            convertView.setTag(holder);
        }else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        Gifts gift = mGiftsList.get(position);
        String pid = gift.getPid();
        String giftDesc = gift.getGiftDescription();
        String proName = gift.getProductName();

        // Empty values and the literal "null" both count as missing. A description "null" with
        // product name "X" shows "X", and if both are missing the row text is empty.
        if (TextUtils.isEmpty(giftDesc) || "null".equals(giftDesc)) {
            if (!TextUtils.isEmpty(proName) && !"null".equals(proName)) {
                giftDesc = proName;
            }else {
                giftDesc = "";
            }
        }

        // && binds tighter than ||, so this reads as (pid non-empty and equal to the first value)
        // or (pid equal to the second value). Either exact match enables the arrow and the click.
        if (!TextUtils.isEmpty(pid) && TextUtils.equals("BX-TUHU-LTX", pid) || TextUtils.equals("BX-TUHU-LTX|", pid)) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
            // A listener is set here, and the else branch removes it, so a recycled row does
            // not keep a click handler from an earlier gift.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens and is not null-checked, so it
                    // must be set through setOnGiftsItemClickListener before such a row can be
                    // tapped.
                    mOnGiftsItemClickListener.onItemClick();
                }
            });
        }else {
            holder.arrowIcon.setVisibility(View.GONE);
            holder.clickLayout.setOnClickListener(null);
            holder.clickLayout.setClickable(false);
        }

        holder.descText.setText(giftDesc);

        return convertView;
    }

    public void setOnGiftsItemClickListener(GiftsItemClickListener onGiftsItemClickListener) {
        mOnGiftsItemClickListener = onGiftsItemClickListener;
    }

    class GiftViewHolder {
        public TextView descText;
        public ImageView arrowIcon;
        public LinearLayout clickLayout;
    }

    /**
     * Carries no data, so the receiver is not told which gift was tapped.
     */
    public interface GiftsItemClickListener {
        void onItemClick();
    }
}
