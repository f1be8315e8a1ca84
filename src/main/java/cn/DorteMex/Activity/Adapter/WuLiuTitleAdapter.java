/*
 * Lists WuLiuList items in wuliuadapter rows, showing the company and a labelled code. The row at
 * selectItem is painted white and the rest get the wuliutitle_bg color. A WuLiuTitleViewHolder in
 * each row's tag caches the two text views.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.WuLiuList;

import java.util.ArrayList;
import java.util.List;

public class WuLiuTitleAdapter extends BaseAdapter{

	private Context mContext;
	private List<WuLiuList> list = null;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectItem is called.
	 */
	private int selectItem = -1;
	
	public WuLiuTitleAdapter(Context c) {
		mContext = c;
		list = new ArrayList<WuLiuList>();
	}
	
	/**
	 * Takes the caller's list object as it is; a null argument is ignored and nothing is redrawn.
	 */
	public void addList(List<WuLiuList> list_data)
	{
		if (list_data != null)
			list = list_data;
	}
	
	public int getCount() {
		return list.size(); 
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WuLiuTitleViewHolder holder;
		if (convertView == null) {
			holder = new WuLiuTitleViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.wuliuadapter, null);
			holder.title = (TextView) convertView.findViewById(R.id.wuliu_title);
			holder.orderText=(TextView) convertView.findViewById(R.id.wuliu_order); 
			convertView.setTag(holder);
		} else {
			holder = (WuLiuTitleViewHolder) convertView.getTag();
		}
		
		WuLiuList model = list.get(position);
		holder.title.setText(model.getDeliveryCompany());
		holder.orderText.setText("运单单号:"+model.getDeliveryCode());
		
		// The background is set in both branches so a recycled row loses an old highlight.
		if(position == selectItem)
		{
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}else{
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.wuliutitle_bg));
		}
		return convertView;
	}
	
	/**
	 * Does not redraw; call notifyDataSetChanged so the newly selected row turns white.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	static final class WuLiuTitleViewHolder {
		TextView title;
		TextView orderText;
	}
}
