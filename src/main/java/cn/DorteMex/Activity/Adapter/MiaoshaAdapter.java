/*
 * Adapter for flash-sale product cells sized from the screen width. Each non-null MiaoSha entry
 * shows an image, a sale price, a struck-through italic original price and an optional label, with
 * the "end" view hidden. A null entry shows the "end" view and hides the product block instead.
 * The data list is the caller's own object, given once in the constructor.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;

import java.util.List;

public class MiaoshaAdapter extends android.widget.BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<MiaoSha> mDatas;
    private ImageLoader imgLoader;
    /**
     * Base width for every cell size, equal to nine eighths of the screen width. On a 1080-pixel
     * screen it is 1080 + 135 = 1215, which gives cells 1215 / 4 = 303 pixels wide and square
     * images 1215 / 6 = 202 pixels. ScreenUtil.screenWidth is read only once, in the constructor,
     * so it must hold the width before the adapter is built.
     */
    int mwithd;

    public MiaoshaAdapter(Context mContext, List<MiaoSha> mdata) {

        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mdata;
        imgLoader = ImageLoader.from(mContext);
        mwithd = ScreenUtil.screenWidth + ScreenUtil.screenWidth
                / 8;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MiaoshaViewHolder holder = null;
        if (convertView == null) {
            holder = new MiaoshaViewHolder();
            // Inflated against the parent without attaching to it, so the parent's layout params
            // type is applied to the cell.
            convertView = mInflater.inflate(R.layout.action_miaosha_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.HeadImage);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.price);
           
            holder.price = (TextView) convertView.findViewById(R.id.miaosha_price);
            
            holder.priceLayout = (RelativeLayout) convertView.findViewById(R.id.miaosha_rl);
            holder.shop = convertView.findViewById(R.id.shop);
            holder.end = convertView.findViewById(R.id.end);
            
            holder.type = (TextView) convertView.findViewById(R.id.type);
            convertView.setTag(holder);
        } else {
            holder = (MiaoshaViewHolder) convertView.getTag();
        }
        MiaoSha products = mDatas.get(position);
        // Both branches set the end and shop visibility, so a recycled view never keeps the
        // visibility state of its earlier item.
        if(products!=null){
        	holder.end.setVisibility(View.GONE);
        	holder.shop.setVisibility(View.VISIBLE);
        // Cell width is a quarter of the base width, and height wraps the content.
        convertView.setLayoutParams(new FrameLayout.LayoutParams(mwithd / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
                .getLayoutParams();
        params.width = mwithd / 6;
        params.height = mwithd / 6;
        holder.image.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.shop
                .getLayoutParams();
        params1.width = mwithd / 6;

        holder.shop.setLayoutParams(params1);

        imgLoader.display(products.getProductImage(), holder.image, params.width,params.height);

        holder.price.setText("\u00a5" + products.getPrice());
        // Clearing all paint flags and then turning anti-aliasing back on leaves the sale price
        // without strike-through.
        holder.price.getPaint().setFlags(0);
        holder.price.getPaint().setAntiAlias(true);

        String ori = "\u00a5" + products.getOriginalPrice();

        // The italic span runs from 0 to length - 1, so the last character stays upright: for
        // "¥99", indices 0 and 1 are italic and the final 9 is not.
        SpannableString ss = new SpannableString(ori);
        StyleSpan span = new StyleSpan(Typeface.ITALIC);
        ss.setSpan(span, 0, ori.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.originalPrice.setText(ss);
        // Sets strike-through and anti-aliasing on every bind, replacing any other paint flags.
        holder.originalPrice.getPaint().setFlags(
                Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // The text is set first and then hidden when the original price is empty, so an empty
        // price never shows as a bare ¥.
        if (!TextUtils.isEmpty(products.getOriginalPrice())) {
            holder.originalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.originalPrice.setVisibility(View.GONE);
        }

        // 标签
        if (!TextUtils.isEmpty(products.getLabel())) {
            // The label view is shown only for a non-empty label and hidden otherwise, so recycled
            // cells drop an old label.
            holder.type.setText(products.getLabel());
            holder.type.setVisibility(View.VISIBLE);
        } else {
            holder.type.setVisibility(View.GONE);
        }
        }else{
        	holder.end.setVisibility(View.VISIBLE);
        	holder.shop.setVisibility(View.GONE);
        }
       

        return convertView;
    }

    private class MiaoshaViewHolder {
        ImageView image;
        TextView originalPrice;
        TextView price, type;
        RelativeLayout priceLayout;
        View shop,end;
    }

}
