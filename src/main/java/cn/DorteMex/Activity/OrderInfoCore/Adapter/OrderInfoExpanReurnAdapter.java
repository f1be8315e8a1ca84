/*
 * Lists tracking log entries as a vertical timeline, with the newest at position 0. getView fills
 * each row's description and time, then picks the dot image, text colours and which connector
 * pieces above and below the dot are visible. The first row gets a highlighted dot and no
 * connector above it, or red text and a fail icon when its type is "RefundFail". Later rows get a
 * done dot and lose the arrow icon. The last row hides the connector below its dot. setTypeColor
 * is a separate helper that returns the first '|'-separated part of a string when it is exactly
 * seven characters long.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTrackingLog;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoExpanReurnAdapter extends BaseAdapter {
	 /**
	  * Starts empty so getCount is 0 until setData supplies a list.
	  */
	 private List<OrderExpressTrackingLog> groupArray = new ArrayList<>(0);
	 private Context mContext;

	 public class ViewHolder {
		  public RelativeLayout statusLayout;
		  public ImageView expressIcon;
		  public ImageView timeLineMiddle;
		  public TextView timeLineTop;
		  public TextView timeLineBottom;
		  public  ImageView groupLine;
		  // 描述
		  public TextView statusName;
		  // 状态时间
		  public TextView statusTime;
		  public ImageView groupLineLong;
		  public View bottomView;

		
	}
	   
	public OrderInfoExpanReurnAdapter(Context context){
		if(context==null)return;
		mContext=context;
	}
	
	@Override
	public int getCount() {
		return groupArray.size();
	}

	@Override
	public Object getItem(int position) {
		return groupArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// New rows look up every child view once and keep them in a holder stored as the row's
		// tag.
		if (null == convertView) {
			mViewHolder = new ViewHolder();
			  convertView = LayoutInflater.from(mContext).inflate(
						R.layout.express_item_group, parent, false);
			mViewHolder.expressIcon = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
			mViewHolder.bottomView = convertView.findViewById(R.id.order_ex_bottom_view);
			mViewHolder.timeLineMiddle = (ImageView) convertView.findViewById(R.id.time_line_middle);
			mViewHolder.timeLineBottom = (TextView) convertView
					.findViewById(R.id.time_line_bottom);
			mViewHolder.statusName = (TextView) convertView
					.findViewById(R.id.group_status_name);
			mViewHolder.statusTime = (TextView) convertView
					.findViewById(R.id.group_status_time);
			mViewHolder.timeLineTop = (TextView) convertView
					.findViewById(R.id.time_line_top);

			mViewHolder.groupLine = (ImageView) convertView
					.findViewById(R.id.group_line);
			mViewHolder.groupLineLong = (ImageView) convertView
					.findViewById(R.id.group_line_long);
			mViewHolder.statusLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_group_status);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
	
		// Appending through StringBuilder shows a null description or time as the text "null"
		// instead of throwing.
		mViewHolder.statusName.setText(new StringBuilder("").append(groupArray.get(position).getDescription()).toString());
		mViewHolder.statusTime.setText(new StringBuilder("").append(groupArray.get(position).getTime()).toString());
		mViewHolder.statusTime.setVisibility(View.VISIBLE);
		// Visibility and colours are reset before the branches because recycled rows keep the
		// state of their last position; a row once drawn below the first would otherwise keep its
		// arrow hidden.
		mViewHolder.expressIcon.setVisibility(View.VISIBLE);
		TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.express_end_, mViewHolder.statusName);
		TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.express_end_, mViewHolder.statusTime);
		//最新状态
		if(position == 0 && "RefundFail".equals(groupArray.get(position).getType())){
			  TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.mcenter_red, mViewHolder.statusName);
			  TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.mcenter_red, mViewHolder.statusTime);
			  ImageDrawableUtil.setDrawableRes(mContext, R.drawable.orderinfo_return_fail,  mViewHolder.timeLineMiddle);
			  mViewHolder.timeLineBottom.setVisibility(View.VISIBLE);
			  mViewHolder.timeLineTop.setVisibility(View.INVISIBLE);
			  mViewHolder.groupLine.setVisibility(View.VISIBLE);
		} else if(position == 0){
			ImageDrawableUtil.setDrawableRes(mContext, R.drawable.state_new,  mViewHolder.timeLineMiddle);
			TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.express_new, mViewHolder.statusTime);
			TextColorUtil.setTextColorRes(mContext, cn.dortemex.kf.R.color.express_new, mViewHolder.statusName);
			mViewHolder.timeLineTop.setVisibility(View.INVISIBLE);
			mViewHolder.timeLineBottom.setVisibility(View.VISIBLE);
			mViewHolder.groupLine.setVisibility(View.VISIBLE);
		}   else {
			mViewHolder.timeLineBottom.setVisibility(View.VISIBLE);
			mViewHolder.timeLineTop.setVisibility(View.VISIBLE);
			mViewHolder.expressIcon.setVisibility(View.GONE);
			mViewHolder.groupLine.setVisibility(View.VISIBLE);
			mViewHolder.statusTime.setVisibility(View.VISIBLE);
			ImageDrawableUtil.setDrawableRes(mContext, R.drawable.state_done,  mViewHolder.timeLineMiddle);
		}
		// Runs after the branches so it also covers a single-item list: that one row keeps the
		// first-row dot with connectors hidden both above and below.
		if (position == groupArray.size() - 1) {
			mViewHolder.timeLineBottom.setVisibility(View.INVISIBLE);
			mViewHolder.groupLine.setVisibility(View.INVISIBLE);
		}
		// The bottom view is hidden on every row, whatever its position.
		mViewHolder.bottomView.setVisibility(View.GONE);
		return convertView;
	}
	

	/**
	 * @param groupArray the groupArray to set
	 */
	public void setData( List<OrderExpressTrackingLog> groupArray) {
		// Null keeps the current list; otherwise the caller's list is used as is.
		if(groupArray!=null)
			this.groupArray=groupArray;
	}
	
	public String setTypeColor(String type){
		// split takes a regex, so the bar sits in a character class to match literally;
		// "abcdefg|x" returns "abcdefg", while "abc|x" returns null.
		String[] array=type.split("[|]");
	   try{
		   if(array!=null&&array.length>0&&array[0]!=null&&array[0].length()>0&&array[0].length()==7){
			   return array[0];
		   }
	   }catch (Exception e){
		   // Any exception during the check is reported and turns into a null result.
		   DTReportAPI.reportException(e, null);
		   return null;
	   }
       return null;
	}
	
	
}
