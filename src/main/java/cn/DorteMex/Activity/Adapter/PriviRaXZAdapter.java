/*
 * Backs a single-choice list of the user's cars, with a Boolean selection flag for each car kept
 * in a parallel list at the same position. setModel or updateListView supply the cars, and getView
 * binds the logo, combined name, default badge, displacement and year, and mileage for each row.
 * check clears the flags, marks one and returns that car's PKID, and ischeck reports whether any
 * flag is set.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

@Deprecated
public class PriviRaXZAdapter extends BaseAdapter {
	private Context mContext;
	private List<PriviRaDetailModel> list=null;
	/**
	 * Selection flags in step with list by position; after check at most one is true.
	 */
	private List<Boolean> mlist=null;
	private FinalBitmap fb;

	public PriviRaXZAdapter(Context context) {
		mContext = context;
		list=new ArrayList<PriviRaDetailModel>();
		mlist = new ArrayList<Boolean>();
		fb= FinalBitmap.create(mContext);
		// Drawable that FinalBitmap shows when a logo cannot be loaded.
		fb.configLoadfailImage(R.drawable.qita);
	}
	/**
	 * Replaces the cars and resets every flag to false. A null list is ignored, and no
	 * notifyDataSetChanged is made here.
	 */
	public void setModel(List<PriviRaDetailModel> list) {
		if (list!=null) {
			this.list = list;
			mlist.clear();
			for (int i = 0; i < list.size(); i++) {
				mlist.add(false);
			}
		}
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return  list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView== null) {
			convertView= LayoutInflater.from(mContext).inflate(R.layout.lovecarxzadapter,
					null);
			vh = new ViewHolder();
			vh.defaultView = (TextView)convertView.findViewById(R.id.love_car_default);// 默认爱车
			vh.nameView= (TextView) convertView.findViewById(R.id.love_car_name__adapter);// 爱车名称
			vh.checkBox = (CheckBox)convertView.findViewById(R.id.check_child);// 爱车CheckBox
			vh.infoView = (TextView)convertView.findViewById(R.id.love_car_xinxi__adapter);//爱车信息
			vh.mileageView = (TextView)convertView.findViewById(R.id.love_car_licheng__adapter);//行驶里程
			vh.logoView = (ImageView)convertView.findViewById(R.id.love_car_logo_adapter);//logo 
			vh.logoView.setScaleType(ScaleType.CENTER_CROP);
			
		}else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Setting the tag after either branch keeps the holder attached to reused rows.
		convertView.setTag(vh);
		
		PriviRaDetailModel m=list.get(position);
		if (m!=null) {
			fb.display(vh.logoView, m.getVehicleLogin());
			String vehicleName=m.getVehicleName();
			String cName;
			// A dashed name is rebuilt from CarNameUtil's first and second parts. Otherwise the
			// brand's first part is put in front with "-".
			if (vehicleName.contains("-")) {
				String ch=CarNameUtil.getFirstPart(vehicleName);
				cName= ch+"-"+CarNameUtil.getSecondPart(vehicleName);
			}else
				cName=CarNameUtil.getFirstPart(m.getBrand())+"-"+m.getVehicleName();
			vh.nameView.setText(cName);
			String pl=m.getPaiLiang();
			String niandai = m.getNian();
			String licheng = m.getTripDistance();
			m.getOnRoadMonth();
			// mlist must be at least as long as list. updateListView extends mlist when given a
			// longer list.
			vh.checkBox.setChecked(mlist.get(position));
			if(m.isIsDefaultCar()){ //默认爱车
				vh.defaultView.setVisibility(View.VISIBLE);
			}else{
				vh.defaultView.setVisibility(View.GONE);
			}
			
			if (TextUtils.isEmpty(pl) && TextUtils.isEmpty(niandai)) // 如果排量和年代都为空
																		// ，
																		// 爱车信息设为不可见
			{
				vh.infoView.setVisibility(View.GONE);
			} else {
				vh.infoView.setVisibility(View.VISIBLE);
				// If only one value is present, the other is left out, e.g. "1.6L  ".
				String info = (TextUtils.isEmpty(pl) ? "" : pl) + " " + (TextUtils.isEmpty(niandai) ? "" : niandai + "年") + " ";
				vh.infoView.setText(info); // 排量 年代 数据填充
			}

			if (TextUtils.isEmpty(licheng)) { // 如果行驶里程为空，该布局设为不可见
				vh.mileageView.setVisibility(View.GONE);
			} else {
				vh.mileageView.setVisibility(View.VISIBLE);
				vh.mileageView.setText("行驶里程" + m.getTripDistance() + "公里");// 行驶里程

			}
		}
		return convertView;
	}

	
	
	/**
	 * True if any flag is set; false for an empty list.
	 */
	public boolean ischeck() {
		if (mlist!=null) {
			for (int i = 0; i < mlist.size(); i++) {
				if (mlist.get(i)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Clears every flag, then marks index and returns its PKID. With three cars, check(2) returns
	 * car 2's PKID and check(3) returns null with all flags cleared. A negative index leaves the
	 * flags as they are and returns an empty string.
	 */
	public  String check(int index) {
		if (mlist!=null && index>=0) {
			for (int i = 0; i < mlist.size(); i++) {
				mlist.set(i, false);
			}
			if (index<mlist.size()) {
				mlist.set(index, true);
				notifyDataSetChanged();
				return list.get(index).getPKID();
			}
			notifyDataSetChanged();
			return null;
		}
		notifyDataSetChanged();
		return "";
	}

	class ViewHolder {
		TextView nameView;// 名称
		TextView infoView;// 排量 年代
		TextView extraView1;
		TextView extraView2;
		TextView defaultView;// 默认
		TextView mileageView;// 里程
		ImageView logoView;// 品牌LOGO
		ImageView logoView2;
		ImageView logoView3;
		CheckBox checkBox;
	}
	/**
	 * First car, or null when the list is empty.
	 */
	public PriviRaDetailModel getCureentList(){
		if (!list.isEmpty()) {
			return list.get(0);
		}else
		return null;
	}
	/**
	 * Car i, or null when the list is empty or i is not below its size.
	 */
	public PriviRaDetailModel getCureentList(int i){
		if (!list.isEmpty()&&i<list.size()) {
			return list.get(i);
		}else
		return null;
	}
	
	/**
	 * Keeps the old selection flags and adds unselected ones when the new list is longer.
	 */
	public void updateListView(List<PriviRaDetailModel> list){
		// Example: three flags and a five-car list keep flags 0 to 2 and add two false flags. A
		// null list skips the loop.
		this.list=list;
		for (int i = mlist.size(); list != null && i < list.size(); i++) {
			mlist.add(false);
		}
		notifyDataSetChanged();
	}
	
}
