/*
 * Binds a list of Gifts to list rows, each showing a mark image, a description and an arrow icon.
 * Every getView call reads two settings: type (goods, tire or hub; hub by default) and showDialog
 * (true by default), so changes take effect the next time rows are bound. With showDialog off and
 * a non-goods type, rows use a compact grey style; otherwise they use a white, larger one. Clicks
 * go to the GiftClickListener, except on discount rows and, while showDialog is on, on tire or hub
 * rows whose pid fails isTireHubGiftsClickable.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.util.DensityUtil2;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ProductGiftsAdapter extends MyBaseAdapter<Gifts> {

    public static final int GOODS_TYPE = 0;//商品
    public static final int TIRE_TYPE = 1;//轮胎
    public static final int HUB_TYPE = 2;//轮毂

    /**
     *  为true时显示箭头，礼品可按条件点击
     */
    private boolean showDialog = true;

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    private int type = HUB_TYPE;

    public void setType(int type) {
        this.type = type;
    }

    public ProductGiftsAdapter(Context context, List<Gifts> list) {
        super(context);
        addData(list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored under the tag key R.id.image_tag_id; every
        // property below is set again on each bind, so nothing from the previous gift carries
        // over.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_gifts_layout, viewGroup, false);
            holder.layout = view.findViewById(R.id.ll_gifts_item);
            holder.descText = view.findViewById(R.id.tv_desc);
            holder.nextIcon = view.findViewById(R.id.img_next);
            holder.markImage = view.findViewById(R.id.iv_mark);
            view.setTag(R.id.image_tag_id, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.id.image_tag_id);
        }
        // The background is set on every bind, so it follows the current type and showDialog.
        if (type == GOODS_TYPE || showDialog) {
            holder.layout.setBackgroundColor(ContextCompat.getColor(mContext, com.dortemex.ui.R.color.white));
        } else if (type != GOODS_TYPE && !showDialog) {
            holder.layout.setBackgroundColor(Color.parseColor("#f6f6f6"));
        }
        // Only the first goods row also gets 12dp top padding; a second goods row or a first hub
        // row, for example, gets (0, 0, 0, 12dp).
        if (position==0&&type == GOODS_TYPE) {
            holder.layout.setPadding(0, DensityUtil2.dp2px(mContext, 12), 0, DensityUtil2.dp2px(mContext, 12));
        } else {
            holder.layout.setPadding(0, 0, 0, DensityUtil2.dp2px(mContext, 12));
        }
        final Gifts gifts = data.get(position);
        String desc = gifts.getGiftDescription();
        String productName = gifts.getProductName();

        // Falls back from description to product name, skipping an empty name or the literal
        // "null"; setting empty text clears whatever a recycled row showed.
        if (!TextUtils.isEmpty(desc)) {
            holder.descText.setText(desc);
        } else {
            if (!TextUtils.isEmpty(productName) && !productName.equals("null")) {
                holder.descText.setText(productName);
            } else {
                holder.descText.setText("");
            }
        }
        if (type != GOODS_TYPE && !showDialog) {//轮胎轮毂
            holder.descText.setMaxLines(1);
            holder.descText.setTextSize(12);
            holder.descText.setTextColor(Color.parseColor("#666666"));
            holder.descText.setLineSpacing(0, 1.0f);
            // The margin is changed on the existing params object and set back so it is applied:
            // left 7dp here against 12dp below, right 4dp against 18dp, top -2dp in both.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.descText.getLayoutParams();
            layoutParams.setMargins(DensityUtil2.dp2px(mContext, 7), DensityUtil2.dp2px(mContext, -2), DensityUtil2.dp2px(mContext, 4), 0);
            holder.descText.setLayoutParams(layoutParams);

        } else {
            holder.descText.setMaxLines(Integer.MAX_VALUE);
            holder.descText.setTextSize(14);
            holder.descText.setTextColor(Color.parseColor("#333333"));
            holder.descText.setLineSpacing(2, 1.0f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.descText.getLayoutParams();
            layoutParams.setMargins(DensityUtil2.dp2px(mContext, 12), DensityUtil2.dp2px(mContext, -2), DensityUtil2.dp2px(mContext, 18), 0);
            holder.descText.setLayoutParams(layoutParams);
        }

        // A discount row shows only its mark and is not clickable.
        if ("打折".equals(productName)) {
            // Returns before the arrow and click logic; the listener is cleared because the row
            // may have been recycled from a clickable one.
            holder.markImage.setImageResource(R.drawable.ic_promotion_bg_white);
            holder.nextIcon.setVisibility(View.GONE);
            view.setOnClickListener(null);
            return view;
        } else {
            holder.markImage.setImageResource(R.drawable.activity_car_goods_gifts_tag_mark);
        }

        // Clearing first means the branch below that attaches no listener, with its INVISIBLE
        // arrow, leaves a recycled row unclickable.
        view.setOnClickListener(null);
        // With showDialog off, every non-discount row is clickable, but the arrow is GONE.
        if (!showDialog){
            holder.nextIcon.setVisibility(View.GONE);
            view.setOnClickListener(v -> {
                if (mOnGiftsItemClickListener != null) {
                    mOnGiftsItemClickListener.onGiftClick(gifts);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }else {
            String pid = gifts.getPid();
            // Goods rows are always clickable with an arrow; a tire or hub row that fails the pid
            // check keeps the arrow's space as INVISIBLE and gets no listener.
            if (type == GOODS_TYPE || isTireHubGiftsClickable(pid)) {
                holder.nextIcon.setVisibility(View.VISIBLE);
                view.setOnClickListener(v -> {
                    if (mOnGiftsItemClickListener != null) {
                        mOnGiftsItemClickListener.onGiftClick(gifts);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }else {
                holder.nextIcon.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * 是否是可点击的轮胎轮毂礼品
     */
    private boolean isTireHubGiftsClickable(String pid) {
        // Goods type always gives false; otherwise true only when pid equals one of two fixed
        // strings, the second being the first plus a trailing "|"; a null or empty pid gives
        // false.
        boolean isTireHubGifts = type == GOODS_TYPE ? false : !TextUtils.isEmpty(pid) && TextUtils.equals("BX-TUHU-LTX", pid) ? true : TextUtils.equals("BX-TUHU-LTX|", pid);
        return isTireHubGifts;
    }

    static class ViewHolder {
        LinearLayout layout;
        TextView descText;
        ImageView markImage;
        IconFontTextView nextIcon;
    }

    public void setOnGiftsItemClickListener(GiftClickListener listener) {
        mOnGiftsItemClickListener = listener;
    }

    /**
     * Stays null until set; the click handlers check for null, so clicks before that are only
     * tracked.
     */
    private GiftClickListener mOnGiftsItemClickListener;

    public interface GiftClickListener {
        void onGiftClick(Gifts gifts);
    }
}
