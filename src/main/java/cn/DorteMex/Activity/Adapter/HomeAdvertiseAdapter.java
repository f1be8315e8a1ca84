/*
 * Shows advertisement images in a list, one image per Advertise entry loaded with fb.display. A
 * tap reports the row position to the OnAdvertiseClickListener set by setCallback. Rows are
 * appended with addData and removed with clear.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Advertise;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

@Deprecated
public class HomeAdvertiseAdapter extends BaseAdapter {
	private Context context;
	private OnAdvertiseClickListener callback;
	private List<Advertise> list;
	private FinalBitmap fb;
	private LayoutInflater mInflater;
	public HomeAdvertiseAdapter(Context context){
		this.context = context;
		this.list = new ArrayList<Advertise>();
		this.fb = FinalBitmap.create(context);
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Appends without redrawing, so new rows appear only after notifyDataSetChanged; a null list
	 * is ignored.
	 */
	public void addData(List<Advertise> list){
		if(list!=null)
			this.list.addAll(list);
	}
	public void setCallback(OnAdvertiseClickListener callback){
		this.callback = callback;
	}
	
	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public void clear(){
		list.clear();
		notifyDataSetChanged();
	}
	
	public interface OnAdvertiseClickListener{
		void onAdvertiseClick(int pos);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		// Reuses convertView when given, but looks up the image and rebuilds the listener on every
		// bind, so a recycled row reports its new position; setCallback must be called before any
		// tap.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.photo_item, null);
		}
		
		ImageView imageView = (ImageView)convertView.findViewById(R.id.imgView);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				callback.onAdvertiseClick(position);
			}
		});
		fb.display(imageView, list.get(position).getImage());
		return convertView;
	}

}
