/*
 * Shows a checkable list of tire brands with a name and an image, keeping each row's check state
 * by position. getView prefers the state in the shared ScreenUtil.brandCheckStates map and falls
 * back to this adapter's isSelected map. So initDate must fill isSelected after data is added and
 * before rows are drawn. When checkBoxMode is 1 the checkboxes are hidden.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.TireBrand;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TireBrandAdapter extends android.widget.BaseAdapter{

	private LayoutInflater inflater = null;
	private List<TireBrand> list = new ArrayList<TireBrand>();
	private ImageLoader imgLoader;
	private HashMap<Integer, Boolean> isSelected;//记录每个checkbox的选中状态
	private int checkBoxMode; //为1时隐藏checkbox
	
	public TireBrandAdapter(Context ctx){
		imgLoader = ImageLoader.getInstance(ctx);
		isSelected = new HashMap<Integer, Boolean>();
		inflater = LayoutInflater.from(ctx);
	}
	
	/**
	 * 补充轮胎品牌数据
	 * @param tireBrandList
	 */
	public void addItemData(List<TireBrand> tireBrandList) {
		// Appends rather than replaces, so earlier brands keep their positions and the check
		// states keyed by them; the view is not refreshed here.
		if(tireBrandList!=null){
			if(list==null){
				list = new ArrayList<TireBrand>();
			}
			list.addAll(tireBrandList);
		}
	}
	
	/**
	 * Returns the live map, so callers can change check states directly and then refresh the list.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(HashMap<Integer, Boolean> hashMap) {
		this.isSelected = hashMap;
	}
	
	public void initDate(){
		// Sets every current position to unchecked; positions added later have no entry until this
		// runs again.
		for(int i=0; i<getCount();i++) {
		getIsSelected().put(i, false);
		}
	}
	
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		
		TireBrandViewHolder holder = null;
		if(convertView == null){
			holder = new TireBrandViewHolder();
			convertView = inflater.inflate(R.layout.tire_brand_list_item, null);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.cb_tire_brand);
			holder.nameView=(TextView)convertView.findViewById(R.id.tv_tire_brand_name);
			holder.brandImage=(ImageView)convertView.findViewById(R.id.img_tire_brand);
			convertView.setTag(holder);
		}else{
			holder = (TireBrandViewHolder)convertView.getTag();
		}
		
		TireBrand tireBrand = list.get(position);
    	holder.nameView.setText(tireBrand.getName());
		if(1 == this.checkBoxMode){
	        holder.checkBox.setVisibility(View.GONE);
		}else{
	        holder.checkBox.setVisibility(View.VISIBLE);
		}
    	
		// 共享的选中状态优先于本地记录
		if (ScreenUtil.brandCheckStates.get(position) == null) {
	        holder.checkBox.setChecked(isSelected.get(position));
		}else{
			holder.checkBox.setChecked(ScreenUtil.brandCheckStates.get(position));
		}
    	String imgUrl = tireBrand.getImage();
		imgLoader.displaySized(imgUrl, holder.brandImage, 200, 80);        
    	
        return convertView;
    }
	
	
	public class TireBrandViewHolder{
		public CheckBox checkBox;
		public TextView nameView;
		public ImageView brandImage;
	}

}
