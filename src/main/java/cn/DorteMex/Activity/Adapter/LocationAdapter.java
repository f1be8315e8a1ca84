/*
 * Sectioned city picker whose rows use one of five layouts, chosen by the id of each Cities entry:
 * ids -1, -2, -3 and -4 map to view types 0 to 3, and any other id maps to type 4. Types 0 and 3
 * are text headers, type 1 is a clickable row, type 2 holds a nested grid built from the entry's
 * tag list, and type 4 is a clickable city row. Taps on any clickable row or grid cell pass
 * through CityClickListener to the single OnCityClickListener set by setmIClickCity.
 * getItemTypeTag gives each row its section tag.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Cities;
import cn.DorteMex.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends android.widget.BaseAdapter {
    private List<Cities> list = new ArrayList<Cities>();
    private Context context;

    public LocationAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the caller's list itself. A null argument clears the currently held list in place,
     * which also empties a list handed in by an earlier call. There is no notify here.
     */
    public void setList(List<Cities> datas) {
        if (datas != null)
            list =datas;
        else
            list.clear();
    }
    /**
     * Rewrites the entry at index 1 in place and refreshes. It needs at least two entries and does
     * nothing otherwise.
     */
    public void setLocation(String city,String province,String district){
    	if(list!=null&&list.size()>1){
    		list.get(1).setCity(city);
    		list.get(1).setProvince(province);
    		list.get(1).setDistrict(district);
    		notifyDataSetChanged();
    	}
    }
    /**
     * Empties the held list, which may be the caller's own object, without notifying.
     */
    public void clear(){
		list.clear();
	}
    public interface OnCityClickListener{
    	public void onClickCity(Cities city);
    }

    private OnCityClickListener mIClickCity;

    public void setmIClickCity(OnCityClickListener mIClickCity) {
		this.mIClickCity = mIClickCity;
	}
    /**
     * Must stay at least 5 because getItemViewType returns 0 to 4, and ListView requires every
     * type to be below getViewTypeCount. A smaller value passed to setTypecount would break view
     * recycling.
     */
    private int typecount=6;

    public void setTypecount(int typecount) {
        this.typecount = typecount;
    }

    @Override
    public int getViewTypeCount() {
        return typecount;
    }
    @Override
    public int getItemViewType(int position) {
        int type=0;
        // For example, an entry with id -3 gets type 2 and is drawn as a nested grid, and an entry
        // with id 1027 gets type 4.
        switch(list.get(position).getId()){
            case -1:
                type=0;
                break;
            case -2:
                type=1;
                break;
            case -3:
                type=2;
                break;
            case -4:
                type=3;
                break;
            default:
                type=4;
                break;
        }
        return type;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of throwing.
        if(list.size()<=position){
            return null;
        }
        return list.get(position);
    }

    /**
     * Returns the district text for types 0, 2 and 3 (case 2 falls through into case 3) and a
     * fixed label for type 1. For type 4 it returns the first pinyin letter in upper case, so
     * "beijing" gives "B". An empty pinyin string makes substring throw.
     */
    public String getItemTypeTag(int position){
        if(list.size()<=position){
            return null;
        }
        int type=getItemViewType(position);
        switch(type){
            case 0:
                return list.get(position).getDistrict();
            case 1:
                return "当前城市";
           
            case 2:
               
            case 3:
                return list.get(position).getDistrict();
            case 4:
                return  list.get(position).getPinYin().substring(0,1).toUpperCase();
            default:
                return "";
        }
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Cities city = list.get(position);
        Tag1Holder holder1;
        Context1Holder holder2;
        GridHolder holder3;
        Tag2Holder holder4;
        Context3Holder holder5;

        // Each branch reuses convertView only for its own type. This relies on getViewTypeCount
        // and getItemViewType, so ListView hands back a view of the matching layout and the tag
        // cast succeeds.
        switch (type) {
            case 0:
                if (convertView == null) {
                    holder1 = new Tag1Holder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_location_tag1, null);
                    holder1.text = (TextView) convertView.findViewById(R.id.item_location_tag1);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (Tag1Holder) convertView.getTag();
                }
                holder1.text.setText(city.getDistrict());
                break;
            case 1:
                if (convertView == null) {
                    holder2 = new Context1Holder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_location_context1, null);
                    holder2.text = (TextView) convertView.findViewById(R.id.item_location_text);
                    holder2.container = (LinearLayout) convertView.findViewById(R.id.item_location_rl);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (Context1Holder) convertView.getTag();
                }
                holder2.text.setText(city.getDistrict());
                // Type 1 listens on the whole container and type 4 on the text only; both get a
                // fresh listener bound to this row's city.
                holder2.container.setOnClickListener(new CityClickListener(city, 1));
                break;
            case 2:
                if (convertView == null) {
                    holder3 = new GridHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_location_context2, null);
                    holder3.grid = (MyGridView) convertView.findViewById(R.id.item_location_context2_fgrid);
                    convertView.setTag(holder3);
                } else {
                    holder3 = (GridHolder) convertView.getTag();
                }
                // A new nested adapter is built on every bind, so even a recycled row shows the
                // current entry's getMtags list.
                CityTagAdapter adapter = new CityTagAdapter();
                adapter.setCities(city.getMtags());
                holder3.grid.setAdapter(adapter);
                break;
            case 3:
                if (convertView == null) {
                    holder4 = new Tag2Holder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_location_tag2, null);
                    holder4.text = (TextView) convertView.findViewById(R.id.item_location_tag2);
                    convertView.setTag(holder4);
                } else {
                    holder4 = (Tag2Holder) convertView.getTag();
                }
                holder4.text.setText(city.getDistrict());
                break;
            case 4:
                if (convertView == null) {
                    holder5 = new Context3Holder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_location_context3, null);
                    holder5.text = (TextView) convertView.findViewById(R.id.item_location_text1);
                    convertView.setTag(holder5);
                } else {
                	holder5 = (Context3Holder) convertView.getTag();
                }
                holder5.text.setText(city.getDistrict());
                holder5.text.setOnClickListener(new CityClickListener(city, 2));
                break;
        }
        return convertView;
    }

    class Tag1Holder {
        TextView text;
    }

    class Context1Holder {
        TextView text;
        LinearLayout container;
    }

    class GridHolder {
        MyGridView grid;
    }

    class Tag2Holder {
        TextView text;
    }

    class Context3Holder {
        TextView text;
    }

    /**
     * Adapter for the nested grid. It keeps the given list by reference, and a null list clears
     * the one it already holds.
     */
    class CityTagAdapter extends android.widget.BaseAdapter {
        private List<Cities> cities = new ArrayList<Cities>();

        public void setCities(List<Cities> cities) {
            if (cities != null)
                this.cities = cities;
            else
                this.cities.clear();
        }
        public void clear2(){
        	cities.clear();
        }
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            if(cities.size()<=position){
                return null;
            }
            return cities.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells inflate with the outer adapter's context and report taps with type 3.
            final Cities city = cities.get(position);
            Context2ItemHolder holder;
            if (convertView == null) {
                holder = new Context2ItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_location_context2_item, null);
                holder.text = (TextView) convertView.findViewById(R.id.item_location_context2_text1);
                convertView.setTag(holder);
            } else {
                holder = (Context2ItemHolder) convertView.getTag();
            }
            holder.text.setText(city.getDistrict());
            holder.text.setOnClickListener(new CityClickListener(city, 3));
            return convertView;
        }
    }
    class Context2ItemHolder {
        TextView text;
    }
    /**
     * Holds one city and a source type: 1 for the container row, 2 for the city row and 3 for a
     * grid cell. Every case falls through to default, so each type makes the same onClickCity
     * call, and nothing happens while no listener is set.
     */
    class CityClickListener implements View.OnClickListener {
        private Cities city;
        private int type;

        private CityClickListener(Cities city, int type) {
            this.city = city;
            this.type = type;
        }

        @Override
        public void onClick(View arg0) {
            if (mIClickCity != null) {
                switch (type) {
                    case 1:

                    case 2:

                    case 3:

                    default:
                        mIClickCity.onClickCity(city);
                        break;
                }
            }
        }

    }



}
