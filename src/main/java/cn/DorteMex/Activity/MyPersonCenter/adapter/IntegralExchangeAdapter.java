/*
 * Feeds a two-column grid of point-exchange products. Each non-empty batch passed to setData is
 * appended to one internally owned list, and the grid is redrawn. Rows show an image loaded
 * through FinalBitmap, the coupon name and the points value. Only the Context constructor sets the
 * context, list and loader, so only instances built that way can serve rows. clear empties the
 * list without notifying, so callers trigger the redraw themselves.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProduct;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class IntegralExchangeAdapter extends BaseAdapter
{
    private Context context;

    private List<IntegralProduct> mList;

    private FinalBitmap finalBitmap;

    public IntegralExchangeAdapter()
    {
    }

    public IntegralExchangeAdapter(Context context)
    {
        this.context = context;
        mList = new ArrayList<IntegralProduct>();
        finalBitmap = FinalBitmap.create(context);
    }

    /**
     * Appends rather than replaces, so successive pages accumulate; a null or empty batch is
     * ignored and causes no redraw.
     */
    public void setData(List<IntegralProduct> mlist)
    {
        if (mlist != null && mlist.size() != 0)
        {
            mList.addAll(mlist);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, so changes made through it change what the adapter shows.
     */
    public List<IntegralProduct> getProductList()
    {
        return mList;
    }

    /**
     * Does not call notifyDataSetChanged; the grid keeps showing stale rows until the caller
     * refreshes it.
     */
    public void clear()
    {
        if (mList != null && mList.size() > 0)
        {
            mList.clear();
        }
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
        ViewHolder holder;
        if (null == contentView)
        {
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.item_grid_mintegral_center,
                    parent,
                    false);
            holder.image = (ImageView) contentView.findViewById(R.id.item_integral_img);

            // 两列，图片宽高比 360:192
            int w = (ScreenUtil.screenWidth - 30) / 2;
            // Integer math: with screenWidth 1080, w = (1080 - 30) / 2 = 525 and h = 525 * 192 /
            // 360 = 280.
            int h = w * 192 / 360;
            holder.image.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            holder.name = (TextView) contentView.findViewById(R.id.item_integral_tv_name);
            holder.price = (TextView) contentView.findViewById(R.id.item_integral_center_price);
            contentView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) contentView.getTag();
        }
        IntegralProduct mIntegralProduct = mList.get(position);
        finalBitmap.display(holder.image, mIntegralProduct.getImageUrl());
        holder.name.setText(mIntegralProduct.getCouponName());
        // Concatenation turns the points value into text, so setText receives a string and not an
        // int resource id.
        holder.price.setText("" + mIntegralProduct.getPointsValue() + "");
        return contentView;
    }

    class ViewHolder
    {
        ImageView image;

        TextView name, price;
    }
}
