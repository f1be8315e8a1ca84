/*
 * Supplies order-info banner pages. Each position gets a new OrderInfoBannerViewHolder made from
 * the shared LayoutInflater. That holder is handed the current click listener, bound to that
 * position's order info, and its root view is returned.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.OrderInfoBannerViewHolder;

public class MyCenterOrderBannerAdaptor extends MyBaseAdapter<PersonalCenterOrderInfo> {
	private LayoutInflater mLayoutInflater;
	private View.OnClickListener onClickListener;

    public MyCenterOrderBannerAdaptor(Context context) {
    	super(context);
    	mContext = context;
    	mLayoutInflater = LayoutInflater.from(context);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds a new holder and view.
		OrderInfoBannerViewHolder viewHolder = new OrderInfoBannerViewHolder(mLayoutInflater, mContext);
		// The field is copied at build time, so only pages built after setClickListener see a new
		// listener.
		viewHolder.clickListener=onClickListener;
		viewHolder.bind(data.get(position));
		return viewHolder.rootView;
	}

	/**
	 * Should be called before pages are requested; getView copies this value into each holder it
	 * builds.
	 */
	public void setClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

}
