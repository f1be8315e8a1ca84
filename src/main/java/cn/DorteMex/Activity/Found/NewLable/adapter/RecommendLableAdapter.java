/*
 * Feeds a list with one header row followed by one row per dynamic item of a RecommendListBean.
 * setListObject stores the bean and derives the row count as the item count plus one. getView
 * branches on position: row 0 binds the bean's header through RecommendHeadHolder, and every later
 * row binds item position - 1 through a recycled DynamicItemHolder. A bean with a header must be
 * set before rows are drawn, since getView reads both.
 */
package cn.DorteMex.Activity.Found.NewLable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.DorteMex.Activity.Found.NewLable.Beans.RecommendListBean;
import cn.DorteMex.Activity.Found.NewLable.holder.DynamicItemHolder;
import cn.DorteMex.Activity.Found.NewLable.holder.RecommendHeadHolder;
import cn.DorteMex.android.R;

import net.tsz.afinal.FinalBitmap;

public class RecommendLableAdapter extends BaseAdapter {
    private Context mContext;
    private RecommendListBean list;
    /**
     * Row count: the dynamic items plus the header row. It stays 0 until a bean with a list
     * arrives, and clear sets it back to 0.
     */
    private int length = 0;
    private FinalBitmap fb;
    public RecommendLableAdapter(Context mContext)
    {
        this.mContext = mContext;
        fb = FinalBitmap.create(mContext);
    }

    public void setListObject(RecommendListBean list){
        this.list = list;
        if (this.list != null){
            if (this.list.getSec_dy_list() != null){
                // Example: 3 dynamic items give length 4, with the header at row 0 and the items
                // at rows 1 to 3. If the bean or its list is null, length keeps its earlier value.
                length = this.list.getSec_dy_list().size() + 1;
            }

        }
    }
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    // header and dynamic items must not share recycled views
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Drops the bean and resets length, so getCount reports no rows.
     */
    public void clear() {
        if (list != null){
            list = null;
        }
        length = 0;
    }

    @Override
    public int getCount() {
        return length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0){
            // The header row is inflated anew on every call and its tag is set to null, so no
            // holder is cached for it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lable_head,parent,false);
            RecommendHeadHolder recommendHeadHolder = new RecommendHeadHolder(convertView);
            recommendHeadHolder.bind(fb,list.getHeadBean());
            convertView.setTag(null);
        }else {
            DynamicItemHolder dynamicItemHolder;
            if (null == convertView){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.lable_dynamic_item,parent,false);
                dynamicItemHolder = new DynamicItemHolder(convertView);
                convertView.setTag(dynamicItemHolder);
            }else {
                dynamicItemHolder = (DynamicItemHolder) convertView.getTag();
            }
            // position - 1 skips the header, so row 1 shows item 0. The holder also receives
            // length, position and the source tag "rec".
            dynamicItemHolder.bind(fb,list.getSec_dy_list().get(position - 1),"rec", length, position);
        }


        return convertView;
    }
}
