/*
 * Lists payment options as single-choice rows, each with an icon, a name, an optional note and a
 * divider. The caller supplies rows with setAddData and marks one with setListData. setListData
 * first clears every isNewPay flag through setIsNewData, then sets the chosen row's flag.
 * setDataState picks which row states are visible, and getView reads these flags on each bind.
 * Only getClear sends a refresh, so other changes appear once the caller refreshes the list.
 * setTypeColor turns a pipe-separated color string into the color used for the note text.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PaySelectPayment;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PayOrderfimentAdap extends BaseAdapter {
	private Context mContext;
	private List<PaySelectPayment> mList; //主数据
	private LayoutInflater inflater;
	private ImageLoader imgLoader;
	private boolean fing = false;
	private boolean State = false ;
	private boolean  PostionData = false ; //判断数据是否被修改


	/**
	 * Empties the list in place, so a list passed in through setAddData is emptied for its caller
	 * as well. It then refreshes the view.
	 */
	public void getClear(){//清空数据
		if(mList == null){
			return;
		}
		mList.clear();
		notifyDataSetChanged(); //给一个更新数据操作通知刷新
	}
	/**
	 * The list, the inflater and the image loader are created only for a non-null context.
	 */
	public PayOrderfimentAdap(Context context) {
		if (context != null) {
			mContext = context;
			imgLoader =ImageLoader.getInstance(mContext);
			mList = new ArrayList<PaySelectPayment>(0);
			inflater = LayoutInflater.from(mContext);

		}
	}


	/**
	 * Replaces the list with the caller's list without copying it. An old list that is not the same
	 * list is cleared first, so a caller still holding it sees it emptied. No refresh is sent here.
	 */
	public void setAddData(List<PaySelectPayment> data) { //加载支付方式数据

		if(data == null){
			return;
		}
		if (mList != data) {
			mList.clear();
		}
		mList = data;

	}


	/**
	 * pos must lie between 0 and size minus one, and it is not checked. Example: with three rows,
	 * setListData(1) leaves the flags false, true, false. No refresh is sent here.
	 */
	public void setListData(int pos) { //点击对应的支付项 修改

		setIsNewData(); // 全部改为否

		if(mList == null || mList.isEmpty()){
			return;
		}
		mList.get(pos).setIsNewPay(true);
		PostionData = true ;
	}
	public  void  setIsNewData(){ //重置数据为否
		if(mList == null || mList.isEmpty()){
			return;
		}else {
			for (int i = 0 ; i < mList.size() ; i++){
				mList.get(i).setIsNewPay(false);
			}
		}

	}
	
	public List<PaySelectPayment> getDataList(){
		return mList;
	}
	
	public void setDataState(boolean state){
		this.State = state ;
	}
	
	public boolean getDataState(){
		return this.State ;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		
		PayOrderViewHolder holder;
		if (convertView == null) {
			holder = new PayOrderViewHolder();
			convertView = inflater.inflate(R.layout.payorderfimentadap, null);
			
			holder.f = (LinearLayout) convertView.findViewById(R.id.tab_left_parent);//上层
			
			holder.b =(ImageView) convertView.findViewById(R.id.order_Right_images); //点击
			holder.d = (TextView) convertView.findViewById(R.id.Payment_way_name); //名称
			holder.c = (ImageView) convertView.findViewById(R.id.order_images); //图片
			holder.e = (TextView) convertView.findViewById(R.id.Describe); //描述
			holder.a = convertView.findViewById(R.id.order_Bottom); //底部
			convertView.setTag(holder);
			
			
		}else{
			holder = (PayOrderViewHolder) convertView.getTag();
		}

		holder.d.setText(mList.get(position).getPayment_way_name()); //设置支付名称
		// Reset to visible on each bind, because a recycled row may have been hidden. The State
		// checks at the end of getView may hide it again.
		holder.f.setVisibility(View.VISIBLE);

		if (mList.get(position).isNewPay()) { // 单选选中效果定位
			holder.b.setBackgroundResource(R.drawable.cick_yes);
		} else {
			holder.b.setBackgroundResource(R.drawable.cick_no);
		}
		
		
		// Activity information wins over the plain description. When present it is shown in
		// ColorValue_2; otherwise the description is shown in ColorValue_1. If setTypeColor
		// returns null, the text becomes "null" and parseColor throws. The exception is reported
		// and the fallback color is used.
		if (mList.get(position).getActivityInformation()!=null&&mList.get(position).getActivityInformation().length()>0) {
			holder.e.setText(""+mList.get(position).getActivityInformation());
			holder.e.setVisibility(View.VISIBLE);
			if (mList.get(position).getColorValue_2()!=null&&mList.get(position).getColorValue_2().length()>0) {
				try {
					holder.e.setTextColor(Color.parseColor(""+setTypeColor(mList.get(position).getColorValue_2())));
				} catch (Exception e) {
					DTReportAPI.reportException(e, null);
					holder.e.setTextColor(Color.parseColor("#E5A55F"));
				}
			}
		}else{
			holder.e.setVisibility(View.GONE);
			
			if (mList.get(position).getDescribe()!=null&&mList.get(position).getDescribe().length()>0) {
				if (mList.get(position).getActivityInformation()==null||mList.get(position).getActivityInformation().length()<=0) {
					holder.e.setText(""+mList.get(position).getDescribe());
					holder.e.setVisibility(View.VISIBLE);
				}
	
				if (mList.get(position).getColorValue_1()!=null&&mList.get(position).getColorValue_1().length()>0) {
					try {
						holder.e.setTextColor(Color.parseColor(""+setTypeColor(mList.get(position).getColorValue_1())));
					} catch (Exception e) {
						DTReportAPI.reportException(e, null);
						holder.e.setTextColor(Color.parseColor("#E5A55F"));
					}
				}	
			}
		}
		holder.a.setVisibility(View.GONE);
		//判断是否为最后节点
		if((mList.size() -1 ) == position){
			holder.a.setVisibility(View.GONE);
		} else { //正常情况下横线显示
			holder.a.setVisibility(View.VISIBLE);
		}

		// The icon is loaded at 100 by 100 only when field_2 is non-empty.
		if (!TextUtils.isEmpty(mList.get(position).getField_2())) {
			imgLoader.loadImage(mList.get(position).getField_2(), holder.c, 100, 100);
		}
		
		// With State false, only rows whose state is 1 are shown. With State true, state 0 hides
		// the row and any other value leaves it visible from the earlier reset. Example: a row
		// with state 2 is hidden in the first mode and shown in the second.
		if (!State) {
			if (1 == mList.get(position).getState()) {
				holder.f.setVisibility(View.VISIBLE);
			} else {
				holder.f.setVisibility(View.GONE);
			}
		}else if(State){
			if (mList.get(position).getState() == 0) {
				holder.f.setVisibility(View.GONE);
			}else if (1 == mList.get(position).getState() || 2== mList.get(position).getState()) {
				holder.f.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	class PayOrderViewHolder {
		
    	TextView d;  //支付名称描述
    	TextView e;  
    	LinearLayout f;
    	View  a;
    	ImageView b ; //选取项目
    	ImageView c ;
    }
    
    /**
     * Splits on the literal pipe and returns the first part only if it has exactly seven
     * characters; otherwise it returns null. Example: "#ccccff|#ffffff" gives "#ccccff", while
     * "ffffff|#ccccff" gives null. A null argument throws before the try is reached.
     */
    public String setTypeColor(String TypeColor) { //优惠劵区别字体颜色  ~~ String TypeColor = {ffffff|#ccccff|#ffffff}
		String[] typeColor = TypeColor.split("[|]");
		try {
			if (typeColor != null && typeColor.length > 0) {
				if (typeColor[0] != null && typeColor[0].length() > 0) {
					if (typeColor[0] != null && typeColor[0].length() == 7) {//判断是否为7个字符

						return typeColor[0];
					}
				}
			}

		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
		}
		return null;
	}
}
