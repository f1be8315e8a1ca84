/*
 * Lists the goods lines of a maintenance order in a ListView. Each row shows the display name, the
 * image (or a default drawable when isInit is set), the count as "x" plus the number, and a gift
 * tag. A zero order price shows the marketing price struck through in grey; otherwise the order
 * price is shown in red. Only the last row shows its goodsItemView and hides its separator line;
 * other rows do the reverse. A null context leaves the inflater, loader and formatter unset.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceOrderItemList;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceOrderGoodsAdapter extends android.widget.BaseAdapter {

	// 图片下载
	private GlideImageLoader imageLoader;
    private LayoutInflater layoutInflater;

    // 上下文
    private Context mContext;

    // 保存商品数据的集合
    private List<MaintenanceOrderItemList> mitemList = new ArrayList<>(0);

    // 创建小数点后2位的DecimalFormat
    private DecimalFormat decimalFormat;

    //是否初始化的判断
    private boolean isInit = false;


    /**
     * 设置adapter是否进入初始化的
     *
     * @param isInit
     */
    public void setIsInitImg(boolean isInit) {
        // When true, rows show the default drawable and skip loading the image. It must be set
        // before rows are bound.
        this.isInit = isInit;
    }


    /**
     * 初始化数据
     */
    public void setAddData(List<MaintenanceOrderItemList> itemList) {
        // A null list is ignored and keeps the previous data. The given list is stored by
        // reference, not copied.
        if (itemList!=null) {
            this.mitemList = itemList;
        }
    }

    public MaintenanceOrderGoodsAdapter(Context context) {
        // 把context保存起来
        if (context != null) {
            mContext = context;
            // 初始化图片下载器
            imageLoader = GlideImageLoader.createForContext(context);
            // Always two decimal places and at least one integer digit: 12 gives "12.00" and 0.5
            // gives "0.50".
            decimalFormat = new DecimalFormat("######0.00");
            layoutInflater = LayoutInflater.from(mContext);
        }
    }


    @Override
    public int getCount() {
        return mitemList.size();
    }


    /**
     * Returns 0.0 for text that cannot be parsed, such as "abc" or null, after reporting the
     * exception. A bad marketing price therefore shows as "0.00".
     */
    public Double getDouble(String st) {//计算类型
        double price = 0.0;
        try {
            price = Double.parseDouble(st);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return price;
    }


    @Override
    public Object getItem(int position) {
        return mitemList.get(position);
    }

    /**
     * String类型的转换
     *
     * @return String
     */
    public String getToString(String mSting) {
        // Treats null, empty, and the literal text "null" all as the empty string.
        if (!TextUtils.isEmpty(mSting) && !TextUtils.equals("null", mSting)) {
            return mSting;
        }
        return "";
    }

    public class GoodsViewHolder {
        public TextView titleText;

        public ImageView picImage;

        public TextView secondCountText;

        public TextView countText;
        public TextView priceText;

        //标签
        public ImageView giftImage;//赠品标签

        //线条 title 与颜色价格的中间 区分
        public View lineView;

        // 当前条目的根布局
        public View goodsItemView;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;

        if (convertView == null) {
            holder = new GoodsViewHolder();

            // Inflated with a null parent, so the row's root layout params are not applied from
            // the list.
            convertView = layoutInflater.inflate(
                    R.layout.maintentceorderinfoview_product_info, null);

            holder.goodsItemView = convertView.findViewById(R.id.Goodsitem_view);

            holder.titleText = (TextView) convertView.findViewById(R.id.tv_produce_title);

            holder.picImage = (ImageView) convertView.findViewById(R.id.order_pic);
            holder.secondCountText = (TextView) convertView.findViewById(R.id.tv_produce_num2);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_prduce_num);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_priduce_price1);


            // 横向的线
            holder.lineView = convertView.findViewById(R.id.item_mycar_line1);
            holder.giftImage = (ImageView) convertView.findViewById(R.id.intent_barrsty_text);

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        MaintenanceOrderItemList mitem = mitemList.get(position);
        // titleText
        holder.titleText.setText(mitem.getDisplayName());

        // 加载图片
        if (!isInit) {
            // Loads the item's image URL through the Glide loader created for this context.
            imageLoader.loadSimple(mitem.getImage(), holder.picImage);
        } else {
            ImageDrawableUtil.setDrawableRes(mContext, cn.dortemex.kf.R.drawable.def_image, holder.picImage);
        }
        holder.countText.setVisibility(View.VISIBLE);
        // The count is shown with an "x" prefix, for example "x2".
        holder.countText.setText(new StringBuilder("x").append(mitem.getCount()).toString());
        if (mitem.isGift()) {
            holder.giftImage.setVisibility(View.VISIBLE);
        } else {
            holder.giftImage.setVisibility(View.GONE);
        }


        // The price check compares exactly against zero.
        if (mitem.getPrice() == 0) {//如果实际订单价格为0这使用标价价格

            String marketPriceStr = mitem.getMarketingPrice();
            holder.priceText.setText(mContext.getString(cn.dortemex.kf.R.string.RMB) + " " + decimalFormat.format(getDouble(marketPriceStr)));

            // ORs the strike-through flag into the existing paint flags, leaving the other paint
            // flags intact.
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.priceText.setTextColor(Color.parseColor("#999999"));

        } else {
            holder.priceText.setText(mContext.getString(cn.dortemex.kf.R.string.RMB) + " "
                    + decimalFormat.format(mitem.getPrice()));

            // Clears the strike-through explicitly, because a recycled row may still carry it from
            // a zero-price item.
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            holder.priceText.setTextColor(Color.parseColor("#df3348"));


        }

        // 判断当前对象是不是最后一个，进行线的显示与否
        if (position == (mitemList.size() - 1)) {
            holder.goodsItemView
                    .setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.goodsItemView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
