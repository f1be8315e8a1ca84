/*
 * Shows the goods of a maintenance order as rows with name, image, quantity and price, plus a gift
 * tag. The price text switches between a struck-through gray marketing price and a plain red
 * price, depending on gift status and price. The last row swaps its divider line for a separate
 * bottom view. setAddData replaces the backing list and setIsInitImg switches between real images
 * and a placeholder; neither refreshes the list, so the caller calls notifyDataSetChanged
 * afterward.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenceOrderitemList;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MaintentceOrderGoodsAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<MaintenceOrderitemList> mitemList;
    private ImageLoader imageLoader;
    /**
     * When true, rows show the placeholder drawable instead of loading each item's image.
     */
    private boolean isInit = false;
    private Context mContext;

    public MaintentceOrderGoodsAdapter(Context mContext) {
        // Starts empty so getCount works before any data is set.
        mitemList = new ArrayList<MaintenceOrderitemList>(0);
        // With a null context, the inflater and image loader stay null and rows cannot be built.
        if (mContext != null) {
            this.mContext = mContext;
            imageLoader = ImageLoader.getInstance(mContext);
            layoutInflater = LayoutInflater.from(mContext);
        }
    }

    public void setAddData(List<MaintenceOrderitemList> maintenceOrderitemList) {
        if (maintenceOrderitemList != null) {
            // Keeps the caller's list itself rather than a copy; a null argument leaves the
            // current list in place.
            mitemList = maintenceOrderitemList;
        }
    }

    public void setIsInitImg(boolean _isinit) {
        this.isInit = _isinit;
    }

    @Override
    public int getCount() {
        return mitemList.size();
    }

    @Override
    public Object getItem(int postion) {
        return mitemList.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintenceGoodsHolder maintenceGoodsHolder = null;
        if (convertView == null) {
            maintenceGoodsHolder = new MaintenceGoodsHolder();
            convertView = layoutInflater.inflate(
                    R.layout.maintentceorderinfoview_product_info, parent, false);
            maintenceGoodsHolder.itemView = convertView.findViewById(R.id.Goodsitem_view);//最后一个线条下面加粗
            maintenceGoodsHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_produce_title);//产品名称赋值
            maintenceGoodsHolder.picImage = (ImageView) convertView
                    .findViewById(R.id.order_pic);//图片赋值
            maintenceGoodsHolder.countTextTwo = (TextView) convertView
                    .findViewById(R.id.tv_produce_num2);
            maintenceGoodsHolder.countText = (TextView) convertView
                    .findViewById(R.id.tv_prduce_num);//购买数量
            maintenceGoodsHolder.priceText = (TextView) convertView
                    .findViewById(R.id.tv_priduce_price1);//价格赋值
            maintenceGoodsHolder.itemLine = convertView
                    .findViewById(R.id.item_mycar_line1);
            maintenceGoodsHolder.giftTagText = (TextView) convertView.findViewById(R.id.intent_barrsty_text);

            convertView.setTag(maintenceGoodsHolder);
        } else {
            maintenceGoodsHolder = (MaintenceGoodsHolder) convertView.getTag();
        }
        MaintenceOrderitemList item = mitemList.get(position);
        LogUtil.log("Position" + position + ":" + item.getDisplayName());
        maintenceGoodsHolder.titleText.setText(item.getDisplayName());//加载产品名称
        if (!isInit) {
            imageLoader.display(item.getImage(), maintenceGoodsHolder.picImage);//加载图片
        } else {
            maintenceGoodsHolder.picImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.def_image));
        }

        // The count is made visible on every bind and shown as x followed by the number, for
        // example x2.
        maintenceGoodsHolder.countText.setVisibility(View.VISIBLE);
        maintenceGoodsHolder.countText.setText("x" + item.getCount());

        // Gift rows show the tag and, when their price is 0, the marketing price instead; non-gift
        // rows hide the tag and show their own price.
        if (item.isGift()) {
            maintenceGoodsHolder.giftTagText.setVisibility(View.VISIBLE);
            if (item.getPrice() == 0) {
                // The marketing price counts as present only if it is non-null, non-empty and not
                // the text null. For example, a free gift with marketing price 59 shows the RMB
                // string, a space and 59, struck through in gray.
                if (item.getMarketingPrice() != null && !"".equals(item.getMarketingPrice())
                        && !"null".equals(item.getMarketingPrice())) {
                    maintenceGoodsHolder.priceText
                            .setText(mContext.getString(R.string.RMB)
                                    + " " + item.getMarketingPrice());
                    maintenceGoodsHolder.priceText.setPaintFlags(maintenceGoodsHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                    maintenceGoodsHolder.priceText
                            .setTextColor(Color.parseColor("#999999"));
                } else {
                    maintenceGoodsHolder.priceText
                            .setText(mContext.getString(R.string.RMB)
                                    + " " + item.getPrice());
                    // Every branch sets both the strike-through flag and the color, because a
                    // recycled view may still carry the other branch's styling.
                    maintenceGoodsHolder.priceText.setPaintFlags(maintenceGoodsHolder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));//取消删除线
                    maintenceGoodsHolder.priceText
                            .setTextColor(Color.parseColor("#df3348"));
                }
            } else {
                maintenceGoodsHolder.priceText
                        .setText(mContext.getString(R.string.RMB)
                                + " " + item.getPrice());
                maintenceGoodsHolder.priceText.setPaintFlags(maintenceGoodsHolder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));//取消删除线
                maintenceGoodsHolder.priceText
                        .setTextColor(Color.parseColor("#df3348"));
            }
        } else {
            maintenceGoodsHolder.giftTagText.setVisibility(View.GONE);
            maintenceGoodsHolder.priceText
                    .setText(mContext.getString(R.string.RMB)
                            + " " + item.getPrice());
            maintenceGoodsHolder.priceText.setPaintFlags(maintenceGoodsHolder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));//取消删除线
            maintenceGoodsHolder.priceText
                    .setTextColor(Color.parseColor("#df3348"));
        }
        // For the final row the bottom view is shown and the divider hidden, and for all other
        // rows the reverse; with 3 items only position 2 gets the bottom view.
        if (position == mitemList.size() - 1) {
            maintenceGoodsHolder.itemView.setVisibility(View.VISIBLE);
            maintenceGoodsHolder.itemLine.setVisibility(View.GONE);
        } else {
            maintenceGoodsHolder.itemView.setVisibility(View.GONE);
            maintenceGoodsHolder.itemLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    static class MaintenceGoodsHolder {
        ImageView picImage;
        TextView titleText;
        TextView priceText;
        TextView countTextTwo;
        TextView countText;
        View itemView;
        View itemLine;
        TextView giftTagText;
    }
}
