/*
 * Backs a share GridView in which each item is a map from label text to an icon resource id, shown
 * as one label and one icon. The constructor sets the grid's width to AppState.launchCount minus
 * 12 dp on each side. setData copies the items in, recomputes the column width from the item count
 * with at most five columns, then refreshes the grid. getView reuses rows through a holder stored
 * in each view's tag.
 */
package cn.DorteMex.util.share.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.AppState;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareGridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Each map is expected to hold one entry; with more, getView leaves the last entry the map
     * iterates on screen.
     */
    private List<HashMap<String, Integer>> mData;
    private GridView mGridView;
    /**
     * Maximum columns per row; SPACE_SIDE is the dp margin on each side, and SPACE_COLUMNS is the
     * dp gap between columns.
     */
    private final int NUM_COLUMNS = 5;
    private final int SPACE_SIDE = 12;
    private final int SPACE_COLUMNS = 12;
    private int mItemWidth;

    public ShareGridViewAdapter(@NonNull Context context, GridView mGridView) {
        this.context = context;
        this.mGridView = mGridView;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mData = new ArrayList<>();
        setGridViewStyle();
    }

    @Override
    public int getCount() {
        if (mData != null) return mData.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (mData != null) return mData.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShareGridItemHolder holder;
        // Inflates and looks up the child views only when no recycled view is given, storing the
        // holder in the view's tag for later reuse.
        if (view == null) {
            holder = new ShareGridItemHolder();
            view = mInflater.inflate(R.layout.item_gridview_customized_share, viewGroup, false);

            holder.label = (TextView) view.findViewById(R.id.tv_item_dialog_customized_share);
            holder.icon = (ImageView) view.findViewById(R.id.iv_item_dialog_customized_share);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_item_dialog_customized_share);
            view.setTag(holder);
        } else {
            holder = (ShareGridItemHolder) view.getTag();
        }

        // Each entry overwrites the label and icon, so the row ends up showing the last entry
        // iterated.
        Iterator<Map.Entry<String, Integer>> iterator = mData.get(i).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> next = iterator.next();
            String label = next.getKey();
            int resId = next.getValue();
            holder.label.setText(label);
            holder.icon.setImageResource(resId);
        }

        return view;
    }

    /**
     * A null list is ignored and the previous items stay; otherwise the items are copied into
     * mData, so later edits to the caller's list are not seen.
     */
    public void setData(List<HashMap<String, Integer>> shareInfoList) {
        if (shareInfoList == null) {
            return;
        }
        mData.clear();
        mData.addAll(shareInfoList);
        setGridItemViewStyle(shareInfoList.size());
        notifyDataSetChanged();
    }

    public static class ShareGridItemHolder {
        public ImageView icon;
        public TextView label;
        public RelativeLayout rootLayout;
    }

    private void setGridItemViewStyle(int totalCount) {
        // With no grid or no items, the previous column width is kept.
        if (mGridView == null || totalCount <= 0) {
            return;
        }
        // With five or fewer items, the width is split among the items themselves. Example, with
        // AppState.launchCount 1080 and 3 px per dp: 3 items give (1080 - 72 - 72) / 3 = 312,
        // while 8 items give (1080 - 72 - 144) / 5 = 172 after integer division.
        if (totalCount <= NUM_COLUMNS) {
            mItemWidth = (AppState.launchCount - DisplayUtil.dpToPx(context, 24)
                    - DisplayUtil.dpToPx(context, (totalCount - 1) * SPACE_COLUMNS)) / totalCount;
        } else {
            mItemWidth = (AppState.launchCount - DisplayUtil.dpToPx(context, 24)
                    - DisplayUtil.dpToPx(context, (NUM_COLUMNS - 1) * SPACE_COLUMNS)) / NUM_COLUMNS;
        }
        mGridView.setColumnWidth(mItemWidth);
    }

    private void setGridViewStyle() {
        if (context == null || mGridView == null) return;
        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        // The grid width is AppState.launchCount minus 24 dp, the same 24 dp that
        // setGridItemViewStyle subtracts before dividing into columns.
        params.width = AppState.launchCount - DisplayUtil.dpToPx(context, SPACE_SIDE * 2);
        mGridView.setLayoutParams(params);
    }

}
