/*
 * Binds a list of brand rows, each with a title, an expand arrow and a nested grid of that brand's
 * textures served by TireTextureGridAdapter. A collapsed row shows at most the first two textures
 * and an expanded row shows all of them. The adapter never changes the expand or select flags
 * itself. It reports arrow taps and texture taps, with the row position, through two optional
 * listeners, and only redraws from the TireBrandTexture fields when rows are bound again.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.widget.ScrollGridView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 胎面花纹列表适配器
 *
 */
public class TireTextureListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<TireBrandTexture> mList;
    /**
     * Kept so each bind can build a new grid adapter for its row.
     */
    private Context mContext;
    /**
     * Both listeners may be null. A click is then only passed on to the tracking helper.
     */
    private OnTireTextureExpandClickListener mOnTireTextureExpandClickListener;
    private OnTireTextureSelectedListener mOnTireTextureSelectedListener;

    public TireTextureListAdapter(@NonNull Context context, @NonNull List<TireBrandTexture> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TireBrandTexture getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View view;
        ListViewHolder holder;

        // When there is no recycled row, one is inflated and its three child views are cached in a
        // holder stored as the view tag.
        if (convertView == null) {
            holder = new ListViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_tire_list_texture_list, parent, false);
            holder.expandView = ((ImageView) view.findViewById(R.id.iv_item_tire_list_texture_expand));
            holder.titleView = ((TextView) view.findViewById(R.id.tv_item_tire_list_texture_title));
            holder.patternGrid = ((ScrollGridView) view.findViewById(R.id.gv_item_tire_list_texture_patterns));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ListViewHolder) convertView.getTag();
        }

        final TireBrandTexture brand = mList.get(position);
        if (brand != null) {
            String title = brand.getBrandName();
            holder.titleView.setText(title);

            final boolean expand = brand.isExpand();
            // A null list takes the same path as an empty one.
            final List<TextureDetail> patters = brand.getTireTextureList();
            // With no patterns the grid is emptied and the row's click listeners are cleared, so a
            // recycled row keeps nothing from an earlier bind.
            if (patters != null && patters.size() > 0) {
                List<TextureDetail> showList;
                BaseAdapter adapter;
                // The collapsed preview is a subList view over the first two items. With 5
                // patterns it holds items 0 and 1; with 2 or fewer, the whole list is used.
                if (patters.size() > 2) {//超过两个
                    showList = patters.subList(0, 2);
                } else {//2个或者不足两个
                    showList = patters;
                }
                // The arrow mirrors the flag: up when expanded, down when collapsed.
                if (expand){//展开状态
                    adapter = new TireTextureGridAdapter(mContext, patters);
                    holder.expandView.setImageResource(R.drawable.uparrow);
                }else {//收起状态
                    adapter = new TireTextureGridAdapter(mContext, showList);
                    holder.expandView.setImageResource(R.drawable.downarrow);
                }
                // A new grid adapter is set on every bind, replacing whatever a recycled row
                // carried.
                holder.patternGrid.setAdapter(adapter);//适配
                adapter.notifyDataSetChanged();//更新

                //展开 / 收起 点击事件
                holder.expandView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (mOnTireTextureExpandClickListener != null) {
                            mOnTireTextureExpandClickListener.onExpandClick(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                holder.patternGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {//子项的点击事件
                    @SensorsDataInstrumented
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int gridItemPosition, long id) {
                        if (mOnTireTextureSelectedListener != null) {
                            mOnTireTextureSelectedListener.onTextureSelected(position, gridItemPosition);
                        }
                        SensorsDataAutoTrackHelper.trackListView(parent, view, gridItemPosition);
                    }
                });
            } else {
                holder.patternGrid.setAdapter(null);
                holder.patternGrid.setOnItemClickListener(null);
                holder.expandView.setOnClickListener(null);
                // The arrow still follows the expand flag even when there are no patterns.
                holder.expandView.setImageResource(expand ? R.drawable.uparrow : R.drawable.downarrow);
            }
        }

        return view;
    }

    /**
     * 展开/收起 点击事件接口
     */
    public interface OnTireTextureExpandClickListener {
        /**
         * position is the brand row's index in this adapter.
         */
        void onExpandClick(int position);
    }

    public void setOnTireTextureExpandClickListener(OnTireTextureExpandClickListener listener) {
        mOnTireTextureExpandClickListener = listener;
    }

    /**
     * 花纹被点击的事件接口
     */
    public interface OnTireTextureSelectedListener {
        /**
         * listItemPosition is the brand row; gridItemPosition indexes that brand's full texture
         * list.
         */
        void onTextureSelected(int listItemPosition, int gridItemPosition);
    }

    public void setOnTireTextureSelectedListener(OnTireTextureSelectedListener listener) {
        mOnTireTextureSelectedListener = listener;
    }


    private class ListViewHolder {
        ImageView expandView;
        TextView titleView;
        ScrollGridView patternGrid;
    }
}
