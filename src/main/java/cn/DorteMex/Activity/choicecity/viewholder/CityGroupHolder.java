/*
 * Shows a nested four-column grid of cities inside one row of the outer list. The constructor
 * wires an XRecyclerView with a GridLayoutManager, a SpacingItemDecoration and a CityItemAdapter,
 * and bind feeds the adapter the sub-list that a Cities entry carries in its tags.
 */
package cn.DorteMex.Activity.choicecity.viewholder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.choicecity.adapter.CityItemAdapter;
import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.listener.CityClickListener;
import cn.DorteMex.Activity.choicecity.widget.SpacingItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

public class CityGroupHolder extends BaseViewHolder {
    private XRecyclerView recyclerView;
    private CityItemAdapter adapter;

    public CityGroupHolder(CityClickListener listener,View itemView) {
        super(itemView);
        recyclerView = (XRecyclerView) getView(R.id.choice_context2_recycler);
        // The listener is passed to the inner adapter, so taps on grid cells reach the same
        // CityClickListener as the outer list.
        adapter=new CityItemAdapter( listener,getActivity());
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),4);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    public void bind(Cities info) {
        adapter.setData(info.getMtags());
    }
}
