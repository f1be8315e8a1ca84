/*
 * Feeds a grid with image URLs, one image view per cell, loaded through ImageLoader2 with a small
 * default picture. getView reuses a recycled cell's holder from its tag. When the parent grid
 * reports it is only measuring, getView returns the cell without loading an image. setData
 * replaces the list reference unless it is given null.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.MyGridGetView;

import java.util.ArrayList;
import java.util.List;

public class AftersalesOrderinfozaction extends BaseAdapter {
	
	 /**
	  * Starts empty, so getCount is 0 before any setData.
	  */
	 private List<String> mList = new ArrayList<String>(0);
	
	 private Context mContext;

	 public class GridViewHolder {
		  public  ImageView imageView;
	}
	   
	private ImageLoader2 imgLoader;
public AftersalesOrderinfozaction(Context context){
		// A null context leaves both mContext and imgLoader unset.
		if(context==null)return;
		mContext=context;
		imgLoader = ImageLoader2.with(mContext);
}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder mGridViewHolder;
		if (null == convertView) {
			mGridViewHolder = new GridViewHolder();
			  convertView =LayoutInflater.from(mContext).inflate(R.layout.after_order_info_action_gridview, parent, false);
			  // The holder goes into the tag before its image view is assigned; the same object is
			  // read back when the cell is reused.
			  convertView.setTag(mGridViewHolder);
			  mGridViewHolder.imageView=(ImageView) convertView.findViewById(R.id.fafter_order_grid_Image);
			
		} else {
			mGridViewHolder = (GridViewHolder) convertView.getTag();
		}
		  
		// The parent must be a MyGridGetView; any other grid type throws ClassCastException here.
		MyGridGetView mGridView =(MyGridGetView)parent;
		// In a measure-only pass just the cell's size counts, so the image is not loaded for those
		// calls.
		if(mGridView.isOnMeasure){
			return convertView;
		}
		// Null or empty URLs skip loading and show the default image.
		if(!TextUtils.isEmpty(mList.get(position)))
		imgLoader.loadImageWithDefault(R.drawable.default_small, mList.get(position), mGridViewHolder.imageView);
		else
		mGridViewHolder.imageView.setImageResource(R.drawable.default_small);
		return convertView;
	}

	/**
	 * @param mList the mList to set
	 */
	public void setData(List<String> mList) {
		// A null list keeps the previous one; otherwise the caller's list is used directly.
		if (mList != null)
			this.mList = mList;
	}
	
	
}
