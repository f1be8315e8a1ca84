/*
 * Drives the left-hand category list, where each ListCategories entry is shown by
 * ProductsListHolder and its ischeck flag marks the selected entry. Loading data checks the first
 * entry and forgets the last chosen index. A click records analytics events, moves the check to
 * the clicked index, and then passes that index to the BannerClickListener. Each item view is
 * tagged with its left tracking info under item_key and a single empty string under rank_key.
 */
package cn.DorteMex.Activity.classification.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.listener.BannerClickListener;
import cn.DorteMex.Activity.classification.entity.ListCategories;
import cn.DorteMex.Activity.classification.list.ProductsListHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.view.adapter.SimpleListAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListCategoriesAdapter extends SimpleListAdapter<ListCategories> {


    /**
     * May be null, in which case clicks still update the selection but notify no one.
     */
    private BannerClickListener listener;
    /**
     * -1 means no index has been chosen through selectPosition since the last load, so the next
     * call with any index goes through.
     */
    private int mCurrentId = -1;

    public ListCategoriesAdapter(Activity activity, BannerClickListener levelListener) {
        super(activity);
        this.listener = levelListener;
    }

    @Override
    public void addData(List<ListCategories> datas) {
        super.addData(datas);
        // The first entry is checked without setting mCurrentId, so a later selectPosition(0)
        // still runs its loop and clears the flag on every other entry.
        mCurrentId = -1;
        // Null or empty data leaves every flag untouched.
        if ((null != data && !data.isEmpty()) ) {
            data.get(0).ischeck = true;
        }
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductsListHolder) {
            ProductsListHolder productsListHolder = (ProductsListHolder) holder;
            ListCategories data = this.data.get(position);
            // The lambda captures the position at bind time, and that is the index later passed to
            // selectPosition and the listener.
            productsListHolder.bind(data, v -> onCategoryClick(data, position, v));
            List<String> item = new ArrayList<>();
            List<String> rank = new ArrayList<>();
            item.add(data.getTrackLeftItemInfo()+"");
            // One empty string keeps rank the same length as item, matching the paired tags used
            // by the other adapters.
            rank.add("");
            holder.itemView.setTag(R.id.item_key, item);
            holder.itemView.setTag(R.id.rank_key, rank);

        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ProductsListHolder(StringUtils.inflateView(parent, R.layout.item_products_list, parent, false));
    }


    @SensorsDataInstrumented
    private void onCategoryClick(ListCategories data, int adapterPosition, View view) {
        // Only put can throw JSONException, and if it does both tracking calls are skipped while
        // the selection below still runs.
        try {
            JSONObject object = new JSONObject();
            object.put("content", CarTextUtils.emptyIfBlank(data.getMaintitle()));
            EventTracker.getInstance().trackEvent("clickCategoryTag", object);

            EventTracker.getInstance().trackPlaceClick("/categoryHome/left", "", data.getTrackLeftItemInfo());
        } catch (JSONException e) {
            LogUtil2.debug(e.toString());
        }

        // Flags are moved and a refresh is requested before the listener learns the new index.
        selectPosition(adapterPosition);
        if (listener != null) {
            listener.getOneInt(adapterPosition);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void selectPosition(int position) {
        // A repeated click is ignored; for example, with mCurrentId at 2, selectPosition(2)
        // returns without a refresh.
        if (mCurrentId == position) {
            return;
        }
        mCurrentId = position;
        // For an index inside the data, exactly one entry ends up checked; for an index outside
        // it, none are checked.
        for (int j = 0; j < data.size(); j++) {
            data.get(j).ischeck = position == j;
        }
        notifyDataSetChanged();
    }
}
