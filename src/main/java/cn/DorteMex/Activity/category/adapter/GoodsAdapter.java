/*
 * Renders CarItemGoods as list rows with image, name, currency sign and price, sold count and
 * comment count. It starts with an empty list that setList replaces wholesale and getList hands
 * back for editing in place. getCount, getItem and getView all read whichever list is current.
 * Rows are inflated once and then reused through a GoodsViewHolder stored as the view's tag.
 */
package cn.DorteMex.Activity.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.category.bean.CarItemGoods;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context mContext;
    private ImageLoader mGlide;
    private List<CarItemGoods> list;

    public GoodsAdapter(Context mContext) {
        this.mContext = mContext;
        // One ImageLoader is created per adapter from the constructor's context and reused for
        // every row's image.
        mGlide = ImageLoader.with(mContext);
        list = new ArrayList<CarItemGoods>();
    }

    public List<CarItemGoods> getList() {
        return list;
    }

    public void setList(List<CarItemGoods> list) {
        // The list is kept without copying; a null list makes getCount throw NullPointerException.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        if (convertView == null) {
            holder = new GoodsViewHolder();
            // Inflating with a null root attaches nothing, and the XML root's own layout
            // parameters are not applied to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_goods_list_item, null);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price);
            holder.moneyKind = (TextView) convertView.findViewById(R.id.money_kind);
            holder.buyNum = (TextView) convertView.findViewById(R.id.goods_buy_num);
            holder.commentNum = (TextView) convertView.findViewById(R.id.goods_comment_num);
            convertView.setTag(holder);
        } else
            holder = (GoodsViewHolder) convertView.getTag();
        CarItemGoods goodsItem = list.get(position);
        if (goodsItem != null) {
            // Each bind passes R.drawable.pic_fail, the item's URL and the row's ImageView to the
            // loader, so a recycled row is given the new item's image request.
            mGlide.load(R.drawable.pic_fail, goodsItem.getImageUrl(), holder.goodsImage);
            holder.goodsName.setText(goodsItem.getName());
            holder.goodsPrice.setText(goodsItem.getPrice());
            holder.moneyKind.setText("¥");
            // Counts are concatenated into fixed labels, for example buyNum 12 gives 已售12件 and
            // commentNum 5 gives 5人评论.
            holder.buyNum.setText("已售" + goodsItem.getBuyNum() + "件");
            holder.commentNum.setText(goodsItem.getCommentNum() + "人评论");
        }
        return convertView;
    }

    public class GoodsViewHolder {

        private ImageView goodsImage;
        private TextView goodsName;
        private TextView goodsPrice;
        private TextView moneyKind;
        private TextView buyNum;
        private TextView commentNum;
        private FlowLayout tagLayout;

    }
}
