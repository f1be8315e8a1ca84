/*
 * Renders gift and promotion rows for a product, each with a one-character tag, a description and
 * an optional arrow. The type (goods, tire or hub) and the showDialog flag decide the tag, the
 * text layout and whether a row is clickable. A click passes the row's Gifts to the listener from
 * setOnGiftsItemClickListener and is then reported through SensorsDataAutoTrackHelper. The setters
 * send no refresh, so new values apply as rows are next bound.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ProductGiftsAdapterNew extends MyBaseAdapter<Gifts> {
    public static final int GOODS_TYPE = 0;

    public static final int TIRE_TYPE = 1;

    public static final int HUB_TYPE = 2; // 轮毂

    /**
     * Used as the type when the list constructor is called, since that constructor sets no type.
     */
    private int type = HUB_TYPE;
    private boolean showDialog = true; //是否需要显示dialog,true表示显示，false表示不显示

    private GiftsClickListener mOnGiftsItemClickListener;

    /**
     * The rows are added through MyBaseAdapter's addData.
     */
    public ProductGiftsAdapterNew(Context context, List<Gifts> data) {
        super(context);
        addData(data);
    }

    public ProductGiftsAdapterNew(Context context, int type){
        super(context);
        this.type = type;
    }

    /**
     * True only for tire or hub rows whose pid equals one of two fixed ids, the second being the
     * first with a trailing pipe. Goods rows always give false.
     */
    private boolean isTireHubGiftsClickable(String pid) {
        return type != GOODS_TYPE && ((!TextUtils.isEmpty(pid) && TextUtils.equals("BX-TUHU-LTX", pid)) || TextUtils.equals("BX-TUHU-LTX|", pid));
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductGiftsViewHolder holder;
        if (convertView == null){
            holder = new ProductGiftsViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_gifts_layout_new, parent, false);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_gifts_item);
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.white));
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_zeng);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_gifts_name);
            holder.arrowIcon = convertView.findViewById(cn.dortemex.kf.R.id.tv_right);
            // The holder is stored under a keyed tag, so it must be read back with the same key.
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);
        } else {
            holder = (ProductGiftsViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }
        // The margin is recomputed on every bind, so a recycled row gets the margin of its new
        // position.
        initListItemCard(holder, position);
        Gifts model = data.get(position);
        if (model != null) {
            String _giftDescription = model.getGiftDescription();
            String productName = model.getProductName();
            // The gift description takes priority. A product name of the text "null" is skipped,
            // and if both are missing the text is cleared.
            if (!TextUtils.isEmpty(_giftDescription))
                holder.descText.setText(_giftDescription);
            else if (!TextUtils.isEmpty(productName) && !productName.equals("null")) {
                holder.descText.setText(productName);
            } else {
                holder.descText.setText("");
            }
            // Both branches set every text property, so a recycled row never keeps the other
            // mode's layout. The casts require descText's layout params to be RelativeLayout
            // params.
            if (!showDialog) {
                holder.descText.setMaxLines(1);
                holder.descText.setTextSize(14);
                holder.descText.setTextColor(Color.parseColor("#333333"));
                holder.descText.setLineSpacing(0, 1);
                ViewGroup.MarginLayoutParams tvMarginLayoutParams = (RelativeLayout.LayoutParams) holder.descText.getLayoutParams();
                tvMarginLayoutParams.setMargins(DensityUtil.dip2px(mContext, 7), DensityUtil.dip2px(mContext, -2), DensityUtil.dip2px(mContext, 4), 0);
                holder.descText.setLayoutParams(tvMarginLayoutParams);
            } else {
                holder.descText.setMaxLines(Integer.MAX_VALUE);
                holder.descText.setTextSize(14);
                holder.descText.setTextColor(Color.parseColor("#333333"));
                holder.descText.setLineSpacing(2, 1);
                ViewGroup.MarginLayoutParams tvMarginLayoutParams = (RelativeLayout.LayoutParams) holder.descText.getLayoutParams();
                tvMarginLayoutParams.setMargins(DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, -2), DensityUtil.dip2px(mContext, 16), 0);
                holder.descText.setLayoutParams(tvMarginLayoutParams);
            }

            // Cleared first, so a recycled row never keeps a listener from a row that is no longer
            // clickable.
            convertView.setOnClickListener(null);
            if (type == GOODS_TYPE){
               // Discount rows return early with no arrow and no click listener set. The listener
               // of a recycled row has already been cleared above.
               if (TextUtils.equals(productName,"discount_info")){//折扣
                   holder.tagText.setText("折");
                   holder.arrowIcon.setVisibility(View.GONE);
                   return convertView;
               }else if (TextUtils.equals(productName, "group_by")) { //拼团
                   holder.tagText.setText("团");
               } else {
                   holder.tagText.setText("赠");
               }
            }else {
                // For tire and hub types, a product name of "打折" marks a promotion row. Such a row
                // also returns early with no arrow and no click.
                if (TextUtils.equals(productName, "打折")) {
                    holder.tagText.setText("促");
                    holder.arrowIcon.setVisibility(View.GONE);
                    return convertView;
                }else{
                    holder.tagText.setText("赠");
                }
            }
            // Without the dialog, a click listener is attached only if a listener was already set
            // when the row was bound. A listener set later needs a new bind to take effect.
            if (!showDialog) {
                holder.arrowIcon.setVisibility(View.GONE);
                if (mOnGiftsItemClickListener != null) {
                    convertView.setOnClickListener(v -> {
                        if (mOnGiftsItemClickListener != null) {
                            mOnGiftsItemClickListener.onGiftsItemClick(model);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }

            }else {
                String pid = model.getPid();
                // Tire and hub rows are clickable only for the pids that isTireHubGiftsClickable
                // accepts. Other tire and hub rows keep their space with an invisible arrow. Goods
                // rows always get an arrow and a click.
                if (type != GOODS_TYPE && !isTireHubGiftsClickable(pid)) {
                    holder.arrowIcon.setVisibility(View.INVISIBLE);
                } else {
                    if(type == HUB_TYPE){
                        holder.arrowIcon.setText(cn.dortemex.kf.R.string.arrow_right);
                    }
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    // Here the listener field is read at click time, so a listener set after
                    // binding still receives clicks.
                    convertView.setOnClickListener(v -> {
                        if (mOnGiftsItemClickListener != null) {
                            mOnGiftsItemClickListener.onGiftsItemClick(model);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * 设置列表项的上边距，首项为0
     */
    private void initListItemCard(ProductGiftsViewHolder viewHolder, int position) {
        // The cast needs itemLayout to sit in a LinearLayout. Example: row 0 gets a top margin of
        // 0, while row 3 gets 15dp.
        if (position != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(15);
            viewHolder.itemLayout.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            viewHolder.itemLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Takes effect on the next bind; no refresh is sent. The same holds for setShowDialog.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
    static class ProductGiftsViewHolder{
        RelativeLayout itemLayout;
        TextView tagText, descText;
        com.core.android.widget.iconfont.IconFontTextView arrowIcon;
    }

    public void setOnGiftsItemClickListener(GiftsClickListener giftsItemClickListener) {
        mOnGiftsItemClickListener = giftsItemClickListener;
    }

    public interface GiftsClickListener {
        void onGiftsItemClick(Gifts gifts);
    }

}
