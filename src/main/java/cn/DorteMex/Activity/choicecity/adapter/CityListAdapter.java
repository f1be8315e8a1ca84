/*
 * RecyclerView adapter for the city chooser list. Each Cities row's getViewType picks one of five
 * holder kinds, and bindItem feeds that holder the matching data. The click listener is taken from
 * the hosting Activity when it implements CityClickListener, and the same listener goes to the
 * group, layout and text holders. updateLocation stores a located place in a private Cities and
 * redraws the list. Once that place has a city name, the CityLayoutHolder row shows it instead of
 * its own row data.
 */
package cn.DorteMex.Activity.choicecity.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.listener.CityClickListener;
import cn.DorteMex.Activity.choicecity.viewholder.CityGroupHolder;
import cn.DorteMex.Activity.choicecity.viewholder.CityLayoutHolder;
import cn.DorteMex.Activity.choicecity.viewholder.CityTextHolder;
import cn.DorteMex.Activity.choicecity.viewholder.CityTitleViewHolder;
import cn.DorteMex.Activity.choicecity.viewholder.NoDataHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.SimpleListAdapter;

public class CityListAdapter extends SimpleListAdapter<Cities> {


    /**
     * Holds the last values given to updateLocation. Until its city is non-empty, the
     * CityLayoutHolder row binds its own Cities instead.
     */
    private Cities location = new Cities();

    /**
     * Row type codes returned by Cities.getViewType and matched in createItemViewHolder;
     * Cities.getViewType maps negative Id values onto them.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTEXT1 = 1;
    public static final int TYPE_CONTEXT2 = 2;
    public static final int TYPE_CONTEXT3 = 3;
    public static final int TYPE_NO_DATA = 4;

    private CityClickListener listener;

    public CityListAdapter(Activity context) {
        super(context);
        // Stays null when the activity does not implement CityClickListener, and holders then
        // receive a null listener.
        if (context instanceof CityClickListener) {
            listener = (CityClickListener) context;
        }
    }

    public Object getItem(int position) {
        // Returns null instead of throwing when position is at or past the end; for example, with
        // 3 items, position 3 gives null.
        if (data.size() <= position) return null;
        return data.get(position);
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemType(int position) {

        if (position > data.size()) return -1;

        return data.get(position).getViewType();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Cities cities = data.get(position);
        // The holder's class, not the row's type code, picks the binding. A CityLayoutHolder gets
        // the stored location only after updateLocation has set a non-empty city.
        if (holder instanceof CityTitleViewHolder) {

            ((CityTitleViewHolder) holder).bindTitle(cities.getDistrict());

        } else if (holder instanceof CityLayoutHolder) {

            ((CityLayoutHolder) holder).bind(listener, TextUtils.isEmpty(location.getCity()) ? cities : location);

        } else if (holder instanceof CityGroupHolder) {

            ((CityGroupHolder)holder).bind(cities);

        } else if (holder instanceof CityTextHolder) {

            ((CityTextHolder) holder).bind(listener, cities);


        } else if (holder instanceof NoDataHolder) {

            ((NoDataHolder) holder).setNoDataVisible(cities.isShowNoData());

        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout. CityGroupHolder alone receives the listener at
        // construction instead of at bind time.
        if (viewType == TYPE_TITLE) {

            return new CityTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_title, parent, false));

        } else if (viewType == TYPE_CONTEXT1) {

            return new CityLayoutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_context1, parent, false));

        } else if (viewType == TYPE_CONTEXT2) {

            return new CityGroupHolder(listener, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_context2, parent, false));

        } else if (viewType == TYPE_CONTEXT3) {

            return new CityTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_context3, parent, false));

        } else if(viewType == TYPE_NO_DATA){

            return new NoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_nodata, parent, false));

        }

        // Any other type, such as -1 from getItemType, yields no holder.
        return null;
    }

    /**
     * The fields are overwritten in place and the whole list is redrawn, so the location row
     * rebinds with the new values. An empty or null city makes that row fall back to its own data.
     */
    public void updateLocation(String city, String province, String district) {
        location.setCity(city);
        location.setProvince(province);
        location.setDistrict(district);
        notifyDataSetChanged();
    }
}
