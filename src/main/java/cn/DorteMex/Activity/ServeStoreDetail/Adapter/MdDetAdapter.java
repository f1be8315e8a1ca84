/*
 * Binds a list of shop services to list rows in one of four modes chosen by serviceType. Modes 0
 * and 1 put two service names in each row, so getCount halves the list, rounding up, and getView
 * reads indices position*2 and position*2+1. Modes 2 and 3 show one checkable service per row,
 * with a name, a price and a background worked out from the neighbouring rows. A click on a row or
 * on its checkbox goes through OnCheckedClickListener to the CheckClickListener set by the caller.
 * Call setServiceType and setMrType before UpData, because UpData uses serviceType to pick a
 * default type and resets the one-time auto-select flags that getView uses.
 */
package cn.DorteMex.Activity.ServeStoreDetail.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.ShopServices;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MdDetAdapter extends BaseAdapter {
	private Context mContext;
	private List<ShopServices> mShopServices;
	
	/**
	 * Chooses the row mode. 0 and 1 show paired names, 2 groups rows by servers type and
	 * auto-selects mrType, and 3 groups rows by individual sale and auto-selects row 0. For any
	 * other value getCount counts every item, but getView leaves the inflated row as it is.
	 */
	private int serviceType;
	/**
	 * The servers type that mode 2 checks automatically on first display. It starts empty and is
	 * filled only by setMrType or by UpData.
	 */
	private String mrType="";
	
	/**
	 * Stays true until the first click in mode 3. While it is true, getView auto-clicks row 0 if
	 * that item can be sold alone. UpData sets it back to true.
	 */
	private boolean isazDefaultFirst=true;//默认第一次
	/**
	 * Stays true until the first click in mode 2. While it is true, getView auto-clicks rows whose
	 * type equals mrType. UpData sets it back to true.
	 */
	private boolean ismrDefaultFirst=true;//默认第一次
	private CheckClickListener CheckClickerLinster;
	
	public MdDetAdapter(Context mContext) {
		this.mContext = mContext;
		mShopServices=new ArrayList<>();
	}
	
	public CheckClickListener getCheckClickerLinster() {
		return CheckClickerLinster;
	}

	/**
	 * The listener must be set before rows in mode 2 or 3 are bound, because getView may call
	 * performClick, and that click calls this listener directly.
	 */
	public void setCheckClickerLinster(CheckClickListener checkClickerLinster) {
		CheckClickerLinster = checkClickerLinster;
	}
	
	/**
	 * Null or empty input is ignored, so a value once set is kept and cannot be cleared here.
	 */
	public void setMrType(String mrType){
		if(!TextUtils.isEmpty(mrType)){
			this.mrType=mrType;
		}
	}
	
	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
	
	/**
	 * Null input is ignored and leaves the current list and flags unchanged. In mode 2, when no
	 * type was set, the first item's type becomes the default; for example [A, B, A] gives mrType
	 * A, and an empty list leaves it empty. The list is stored by reference.
	 */
	public  void UpData(List<ShopServices> mShopServices){
		if(mShopServices !=null){
			if(serviceType==2){
				if(TextUtils.isEmpty(mrType)){
					mrType=mShopServices.size()>0?mShopServices.get(0).getServersType():"";
				}
				LogUtil.log("mrType_____>" + mrType);
			}
			// Resetting both flags lets the next bind auto-select again for the new data.
			isazDefaultFirst=true;
			ismrDefaultFirst=true;
			this.mShopServices=mShopServices;
			notifyDataSetChanged();
		}
	}
	
	public  void Clear(){
		
	}
	
	@Override
	public int getCount() {
		// Modes 0 and 1 return the size divided by two, rounded up; for example 5 services give 3
		// rows holding 2, 2 and 1 names. Every other mode has one row per service.
		int color=0;
		switch (serviceType) {
		case 0:
			if(mShopServices.size() % 2 == 0){  
			    // 如果余数是0则能被2整除  
				color= mShopServices.size() / 2;
			}else{  
			    // 如果余数不是0则不能被2整除  
				color= mShopServices.size() / 2 + 1;
			}  
			break;
		case 1:
			if(mShopServices.size() % 2 == 0){  
			    // 如果余数是0则能被2整除  
				color = mShopServices.size() / 2;
			}else{  
			    // 如果余数不是0则不能被2整除  
				color= mShopServices.size() / 2 + 1;
			}  
			break;
		case 2:
			color= mShopServices.size();
			break;
		default:
			color= mShopServices.size();
			break;
		}
		return color;
	}

	@Override
	public Object getItem(int position) {
		return mShopServices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// Views are inflated once and cached in the holder. A recycled row keeps the visibility,
		// text, colour and listeners left by an earlier bind, so each branch below sets them
		// again.
		if(convertView==null){
			holder=new ItemViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.md_det_item, null);
			holder.layout=convertView.findViewById(R.id.item_mr_az_layout);
			holder.layoutParams=(LinearLayout.LayoutParams) holder.layout.getLayoutParams();
			holder.leftText=(TextView) convertView.findViewById(R.id.left);
			holder.divider=convertView.findViewById(R.id.center);
			holder.rightText=(TextView) convertView.findViewById(R.id.right);
			// Keeps the layout's own colours so that a right cell made transparent earlier can get
			// them back when the row is reused.
			holder.rightTextColors=holder.rightText.getTextColors();
			holder.extraText=(TextView)convertView.findViewById(R.id.wscx);
			holder.nameText=(TextView)convertView.findViewById(R.id.item_name);
			holder.priceText=(TextView)convertView.findViewById(R.id.mr_az_price);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.mr_az_checkbox);
			holder.icon=(ImageView) convertView.findViewById(R.id.ServiceIntroduction);
			convertView.setTag(holder);
		}else{
			holder=(ItemViewHolder)convertView.getTag();
		}
		if(serviceType==0){
			holder.layout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.leftText.setVisibility(View.VISIBLE);
			holder.rightText.setVisibility(View.VISIBLE);
			holder.leftText.setText(mShopServices.get(position * 2).getServersName());
			// With an odd count the last row has no partner. For example, with 5 services row 2
			// puts index 4 on the left, and index 5 is past the end. The right cell then repeats
			// the last name in a fully transparent colour, so the cell holds text but shows
			// nothing.
			if(position * 2 + 1 > mShopServices.size() - 1){
				holder.rightText.setText(mShopServices.get(mShopServices.size() - 1).getServersName());
				holder.rightText.setTextColor(Color.argb(0x00, 0x00, 0x00, 0x00));
			} else {
				holder.rightText.setText(mShopServices.get(position * 2 + 1).getServersName());
				holder.rightText.setTextColor(holder.rightTextColors);
			}
		}else if(serviceType==1){
			holder.layout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.leftText.setVisibility(View.VISIBLE);
			holder.rightText.setVisibility(View.VISIBLE);
			holder.leftText.setText(mShopServices.get(position * 2).getServersName());
			
			if(position * 2 + 1 > mShopServices.size() - 1){
				holder.rightText.setText(mShopServices.get(mShopServices.size() - 1).getServersName());
				holder.rightText.setTextColor(Color.argb(0x00, 0x00, 0x00, 0x00));
			} else {
				holder.rightText.setText(mShopServices.get(position * 2 + 1).getServersName());
				holder.rightText.setTextColor(holder.rightTextColors);
			}
		}else if(serviceType==2){
			ShopServices Shopservice=mShopServices.get(position);
			holder.layout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
			holder.leftText.setVisibility(View.GONE);
			holder.rightText.setVisibility(View.GONE);
			holder.nameText.setText(Shopservice.getServersName());
			holder.priceText.setText("¥" + Shopservice.getPrice());
			
			// One listener serves both the row and the checkbox, so a tap anywhere on the row
			// reports the same position.
			OnCheckedClickListener checkedClickListener=new OnCheckedClickListener(serviceType,position,holder.checkBox);
			holder.layout.setOnClickListener(checkedClickListener);
			holder.checkBox.setOnClickListener(checkedClickListener);
			/**  没有默认保养方式（服务类型）-返回的默认保养类型*/
			if(ismrDefaultFirst&&(TextUtils.equals(Shopservice.getServersType(), mrType))){
				// While no click has happened yet, a row whose type equals mrType is clicked in
				// code, and that click reaches the caller's onChecked. The click sets
				// ismrDefaultFirst to false, so only the first matching row bound is
				// auto-selected.
				holder.checkBox.performClick();
			}
			holder.extraText.setVisibility(View.GONE);
			// Background and top margin depend on whether the neighbouring rows share this row's
			// servers type.
			updateMrItemBackground(holder, position);
		}else if(serviceType==3){
			holder.layout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
			holder.leftText.setVisibility(View.GONE);
			holder.rightText.setVisibility(View.GONE);
			
			// A null first element switches to a header layout. Row 0 shows an image and a text
			// whose clicks go to the Context, so the Context must implement View.OnClickListener
			// or the cast fails. Later rows show only the name, because their price and checkbox
			// are hidden.
			if (mShopServices.get(0) == null) {
				if (position == 0) {
					holder.icon.setImageResource(R.drawable.md_det_r);
					holder.extraText.setVisibility(View.VISIBLE);
					holder.priceText.setVisibility(View.GONE);
					holder.checkBox.setVisibility(View.GONE);
					holder.nameText.setVisibility(View.GONE);
					holder.extraText.setOnClickListener((View.OnClickListener) mContext);
				} else {
					ShopServices Shopservice=mShopServices.get(position);
					holder.extraText.setVisibility(View.GONE);
					holder.priceText.setVisibility(View.VISIBLE);
					holder.checkBox.setVisibility(View.GONE);
					holder.nameText.setVisibility(View.VISIBLE);
					holder.nameText.setText(Shopservice.getServersName());
					holder.priceText.setText("¥" + Shopservice.getPrice());
					holder.priceText.setVisibility(View.GONE);
				}
				// Here the background depends only on position: top for the first row, bottom for
				// the last and plain for the rows in between.
				if (position == 0) {
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_top);
				} else if (position == getCount() - 1) {
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_bottom);
				} else {
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az);
				}
			} else {
				ShopServices Shopservice=mShopServices.get(position);
				holder.extraText.setVisibility(View.GONE);
				holder.priceText.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.nameText.setVisibility(View.VISIBLE);
				
				holder.nameText.setText(Shopservice.getServersName());
				holder.priceText.setText("¥" + Shopservice.getPrice());
				
				// Only items that can be sold alone, where the value is exactly the string "true",
				// are checkable. Other rows hide the price and the checkbox and clear any
				// click listener a recycled view already had.
				if(TextUtils.equals(Shopservice.getCanIndividualSale(), "true")){
					holder.priceText.setVisibility(View.VISIBLE);
					holder.checkBox.setVisibility(View.VISIBLE);
					holder.layout.setOnClickListener(new OnCheckedClickListener(serviceType,position,holder.checkBox));
					holder.checkBox.setOnClickListener(new OnCheckedClickListener(serviceType,position,holder.checkBox));
				}else{
					holder.priceText.setVisibility(View.GONE);
					holder.checkBox.setVisibility(View.GONE);
					holder.layout.setOnClickListener(null);
					holder.checkBox.setOnClickListener(null);
				}
				// Selects the first item once, and only if it can be sold alone. The click clears
				// isazDefaultFirst, so binding row 0 again later does not toggle it until UpData
				// resets the flag.
				if(position == 0&& isazDefaultFirst){
					if(TextUtils.equals(Shopservice.getCanIndividualSale(), "true")){
						holder.checkBox.performClick();
					}
				}
				updateAzItemBackground(holder, position);
			}
		}
		return convertView;
	}
	
	/**
	 * Groups runs of items with equal servers type into one visual block. The first row of a block
	 * gets the top background and a 10dp top margin, middle rows get the plain background, the
	 * last row gets the bottom background, and a row alone in its block gets the all-sides
	 * background with the margin. The head, middle and tail checks run in that order, and a later
	 * check overwrites an earlier one. For example, types [A, A, B] give row 0 top, row 1 bottom
	 * and row 2 all-sides.
	 */
	private void updateMrItemBackground(ItemViewHolder holder, int position){
		if (getCount() == 0) {
			holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
			holder.layoutParams.setMargins(0, 0, 0, 0);
		} else {
			 /********************头部判定******************/
			if(position == 0 && mShopServices.size()>1){
				if (TextUtils.equals(mShopServices.get(position).getServersType(), (mShopServices.get(position+1).getServersType()))){
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_top);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}else{
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}
			}else {
				// Any row other than a first row with a follower starts as a block of its own, and
				// the checks below refine that.
				holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
				holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
			}
		 /******************中间判定******************/
			if(position != 0 && position < getCount() - 1){
				// Each flag is true when the neighbour on that side has a different type, which
				// means this row is at that edge of its block.
				boolean headPerson = !TextUtils.equals(mShopServices.get(position).getServersType(), (mShopServices.get(position - 1).getServersType()));
				boolean footPerson = !TextUtils.equals(mShopServices.get(position).getServersType(), (mShopServices.get(position + 1).getServersType()));
				if(headPerson && footPerson){//头尾都不一样
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}else if(headPerson){//头部不一样
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_top);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}else if(footPerson){//尾部不一样
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_bottom);
					holder.layoutParams.setMargins(0, 0, 0, 0);
				}else {//头尾都一样
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az);
					holder.layoutParams.setMargins(0, 0, 0, 0);
				}
			}
			/*******************尾部判定******************/
			if(position == getCount() - 1 && getCount() > 1){
				if (TextUtils.equals(mShopServices.get(position).getServersType(), (mShopServices.get(position -1).getServersType()))){
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_bottom);
					holder.layoutParams.setMargins(0, 0, 0, 0);
				}else{
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}
			}
		}
	}
	
	/**
	 * Uses the same grouping as updateMrItemBackground, but a block is a run of equal
	 * individual-sale values, so services that can be sold alone and those that cannot form
	 * separate blocks.
	 */
	private void updateAzItemBackground(ItemViewHolder holder, int position){
		if (getCount() == 0) {
			holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
			holder.layoutParams.setMargins(0, 0, 0, 0);
		} else {
			/**************************头部判定******************/
			if(position == 0 && mShopServices.size()>1){
				if (TextUtils.equals(mShopServices.get(position).getCanIndividualSale(), (mShopServices.get(position+1).getCanIndividualSale()))){
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_top);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}else{
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}
			}else {
				holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
				holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
			}
			/*******************中间判定******************/
			if(position != 0 && position < getCount() - 1){
				boolean headPerson = !TextUtils.equals(mShopServices.get(position).getCanIndividualSale(), (mShopServices.get(position - 1).getCanIndividualSale()));
				boolean footPerson = !TextUtils.equals(mShopServices.get(position).getCanIndividualSale(), (mShopServices.get(position + 1).getCanIndividualSale()));
				if(headPerson && footPerson){//头尾都不一样
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}else if(headPerson){//头部不一样
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_top);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}else if(footPerson){//尾部不一样
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_bottom);
					holder.layoutParams.setMargins(0, 0, 0, 0);
				}else {//头尾都一样
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az);
					holder.layoutParams.setMargins(0, 0, 0, 0);
				}
			}
			/****************************尾部判定******************/
			if(position == getCount() - 1 && getCount() > 1){
				if (TextUtils.equals(mShopServices.get(position).getCanIndividualSale(), (mShopServices.get(position -1).getCanIndividualSale()))){
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_bottom);
					holder.layoutParams.setMargins(0, 0, 0, 0);
				}else{
					holder.layout.setBackgroundResource(R.drawable.md_det_mr_az_ltrb);
					holder.layoutParams.setMargins(0, DensityUtil2.dp2px(mContext, 10.0F), 0, 0);
				}
			}
		}
	}
	
	/**
	 * Caches the row's child views and its layout params. setMargins changes margins through this
	 * stored params object.
	 */
	class ItemViewHolder{
		View layout,divider;
		TextView leftText,rightText,extraText,nameText,priceText;
		ColorStateList rightTextColors;
		CheckBox checkBox;
		ImageView icon;
		LinearLayout.LayoutParams layoutParams;
	}
	
	/**
	 * Sends a click, with the position and service fixed when the listener was made, to the
	 * caller's ServiceIntroduction callback.
	 */
	class ServiceIntroductionClickListener implements View.OnClickListener{
		
		private ShopServices service;
		private int position;
		
		public ServiceIntroductionClickListener(int position,ShopServices service) {
			this.position=position;
			this.service=service;
		}

		@Override
		public void onClick(View v) {
			CheckClickerLinster.ServiceIntroduction(position,service);
		}
		
	}
	
	/**
	 * 服务选中点击事件
	 */
	class OnCheckedClickListener implements View.OnClickListener{
		
		/**
		 * type decides which one-time flag a click clears, and position is fixed when the row is
		 * bound.
		 */
		private int type,position;
		private CheckBox checkBox;
		
		public OnCheckedClickListener(int type,int position,CheckBox checkBox){
			this.type=type;
			this.position=position;
			this.checkBox=checkBox;
		}
		
		@Override
		public void onClick(View v) {
			
			// Both real taps and the performClick calls in getView clear the flag, so the default
			// selection happens at most once per UpData.
			if(type==3){
				isazDefaultFirst=false;
			}else if(type==2){
				ismrDefaultFirst=false;
			}
			
			// The callback gets the adapter's current list and the row's checkbox. A checkbox
			// toggles before its listener runs, so the callback sees the new checked state.
			CheckClickerLinster.onChecked(mShopServices,type,checkBox,position);
		}
		
	}
	
	/**选中改变回调*/
	public interface  CheckClickListener{
		/**
		 * Type is the serviceType that was active when the row was bound.
		 */
		void onChecked(List<ShopServices> mShopServices, int Type, CheckBox mCheckBox, int position);
		void ServiceIntroduction(int position,ShopServices service);
	}
}
