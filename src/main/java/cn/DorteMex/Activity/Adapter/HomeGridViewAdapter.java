/*
 * Grid adapter for advertisement floor entries. Each cell is one FrescoImageView sized to the w by
 * h given at construction. Entries are copied once in the constructor. getView sizes the image,
 * loads the floor's icon URL at that size and sends taps to the HomeViewListener set through
 * setListener, which only has to be set before a tap happens.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.MyHome.homeView.HomeViewListener;
import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeGridViewAdapter extends android.widget.BaseAdapter {
	private List<AdvertiseFloor> floor;
	private ImageLoader imgLoader;
	private Context context;
	private int w;
	private int h;
	private HomeViewListener listener;

	/**
	 * this.floor is always null when the constructor runs, so a fresh list is made and the given
	 * entries are copied in. Later changes to the caller's list do not reach the adapter. A null
	 * floor argument makes addAll throw.
	 */
	public HomeGridViewAdapter(Context context,List<AdvertiseFloor> floor,int w,int h){
		if(this.floor==null){
			this.floor=new ArrayList<AdvertiseFloor>();
		}
		this.floor.addAll(floor);
		this.context=context;
		imgLoader=ImageLoader.from(context);
		this.w=w;
		this.h=h;
	}
	
	
	
	public void setListener(HomeViewListener listener) {
		this.listener = listener;
	}



	@Override
	public int getCount() {
		return floor.size();
	}

	@Override
	public Object getItem(int arg0) {
		return floor.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View view, ViewGroup arg2) {
		HomeGridViewHolder holder;
		if(view==null){
			holder = new HomeGridViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.home_grid_item, null);
			holder.image=(FrescoImageView) view.findViewById(R.id.home_grid_imag);
			view.setTag(holder);
		}else{
			holder=(HomeGridViewHolder) view.getTag();
		}
		// Layout params are reapplied on each bind, so recycled views keep the fixed w by h size.
		holder.image.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		final AdvertiseFloor advertiseFloor=floor.get(arg0);
		String imgart=advertiseFloor.getIcoimgurl();
		// A new click listener is attached on each bind and captures the current position and
		// entry, so a recycled view reports the item it now shows. A tap is dropped while no
		// listener is set.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onAction(arg0,advertiseFloor);
				}
			}
		});
		imgLoader.display(imgart,holder.image,w,h);
		return view;
	}
	
	class HomeGridViewHolder{
		FrescoImageView image;
	}

}
