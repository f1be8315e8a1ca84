/*
 * RecyclerView adapter over a list of Cities that renders every row as a CityTileHolder. It passes
 * each row's Cities, together with the shared CityClickListener, to that holder's bind.
 * getItemType still returns the row's Cities.getViewType, but createItemViewHolder ignores the
 * type, so all rows use one layout.
 */
package cn.DorteMex.Activity.choicecity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.listener.CityClickListener;
import cn.DorteMex.Activity.choicecity.viewholder.CityTileHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.SimpleListAdapter;

public class CityItemAdapter extends SimpleListAdapter<Cities> {
    private CityClickListener listener;

    public CityItemAdapter(CityClickListener listener, Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemType(int position) {
        return data.get(position).getViewType();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Cities cities = data.get(position);
        // Holders of any other class are left unbound.
        if (holder instanceof CityTileHolder) {
            ((CityTileHolder) holder).bind(listener, cities);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CityTileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_context2_item, parent, false));
    }
}
