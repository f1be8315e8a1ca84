/*
 * Binds a list of FuliDao items to square cells that show an image, a name, a price and a
 * struck-through marketing price. setData appends to the current list rather than replacing it,
 * and it does not call notifyDataSetChanged, so the caller must do that to show new items. Views
 * are recycled through FuliViewHolder, and every bind resets each field so no text from an earlier
 * item stays behind.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ScreenUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class FuliAdapter extends BaseAdapter {

    private Context context;
    private FinalBitmap bitmap;
    private List<FuliDao> list;
    /**
     * Holds one more than the level passed to setLevel.
     */
    private int level;

    public FuliAdapter(Context context) {
        this.context = context;
        bitmap = FinalBitmap.create(context);
        list = new ArrayList<>();
    }

    public void setData(List<FuliDao> list) {
        // The constructor already creates the list, so this only matters if it was cleared to
        // null; passing a null list makes addAll throw.
        if (this.list == null) this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    public void setLevel(int level) {
        // Stored with an offset of one, for example 0 becomes 1.
        this.level = level + 1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        FuliViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new FuliViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_fuli, viewGroup, false);
            viewHolder.image = (ImageView) view.findViewById(R.id.item_fuli_img);
            // The cell is a square of (screenWidth - 60) / 2, for example 510 pixels on a
            // 1080-pixel screen; it is sized only when the view is first inflated.
            viewHolder.image.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtil.screenWidth - 60) / 2, (ScreenUtil.screenWidth - 60) / 2));
            viewHolder.name = (TextView) view.findViewById(R.id.item_fuli_name);
            viewHolder.price = (TextView) view.findViewById(R.id.fuli_price);
            viewHolder.oldPrice = (TextView) view.findViewById(R.id.fuli_oldprice);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FuliViewHolder) view.getTag();
        }

        // 设置控件
        final FuliDao fuliDao = list.get(position);
        LogUtil.debug("viewHolder.img--------------" + fuliDao.getImage());
        bitmap.display(viewHolder.image, fuliDao.getImage());

        BigDecimal bd1 = new BigDecimal(fuliDao.getPrice());
        // Rounds half-up to two decimals, for example 19.999 is shown as 20.00.
        bd1 = bd1.setScale(2, BigDecimal.ROUND_HALF_UP);
        viewHolder.price.setText(bd1.toString());
        BigDecimal bd2 = new BigDecimal(fuliDao.getMarketingPrice());
        bd2 = bd2.setScale(2, BigDecimal.ROUND_HALF_UP);
        viewHolder.oldPrice.setText("¥" + bd2.toString());
        // Draws a line through the marketing price so it reads as the former price.
        viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A null name clears the recycled view's previous text.
        if (fuliDao.getDisplayName() != null) {
            viewHolder.name.setText(fuliDao.getDisplayName());
        } else {
            viewHolder.name.setText("");
        }

        return view;
    }

    class FuliViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        TextView oldPrice;
        TextView placeholder;
    }

}
