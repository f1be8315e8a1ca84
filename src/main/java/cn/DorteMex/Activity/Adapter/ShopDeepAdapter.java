/*
 * Shows a list of image URL strings as stacked images, one per row, with a divider line above
 * every row but the first. addData replaces the whole list and redraws, clear empties it, and
 * getData returns the same list object the adapter reads. Images load asynchronously through
 * FinalBitmap into views recycled by the view-holder pattern.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Description:
 * 商家 查看详情 adapter  
 */

@SuppressWarnings("deprecation")
public class ShopDeepAdapter extends BaseAdapter {
	/**
	 * Each entry is an image URL passed directly to FinalBitmap.display in getView.
	 */
	private List<String> mList = new ArrayList<String>();
	private LayoutInflater mInflater;
    private FinalBitmap fb;

    private Context context;
    
	public ShopDeepAdapter(Context context) {
		this.context = context;
        fb = FinalBitmap.create(context);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the contents instead of appending and redraws; a null list is ignored and keeps the
	 * current images.
	 */
	public void addData(List<String> list) {
		if (list != null) {
			this.mList.clear();
			this.mList.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns the adapter's own list, so changes made by the caller show up on the next
	 * notifyDataSetChanged.
	 */
	public List<String> getData(){
		return this.mList;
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

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeepItemViewHolder holder = null;
		if (convertView == null) {
			holder = new DeepItemViewHolder();
			convertView = mInflater.inflate(R.layout.action_shop_deep_item, null);

			holder.line = (TextView) convertView.findViewById(R.id.line);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			

			convertView.setTag(holder);
		}

		else {
			holder = (DeepItemViewHolder) convertView.getTag();
		}

		final String shop = mList.get(position);
		// The divider is toggled both ways on every draw because rows are recycled; only position
		// 0 hides it.
		if (position==0) {
			holder.line.setVisibility(View.GONE);
		}else {
			holder.line.setVisibility(View.VISIBLE);
		}
		
		
		//按 ScreenUtil.screenWidth 设置图片的 weight 和高度
		LinearLayout.LayoutParams g=(LinearLayout.LayoutParams) holder.image.getLayoutParams();
		// Both weight and height come from ScreenUtil.screenWidth, so each image row is as tall as
		// the screen is wide.
		g.weight=ScreenUtil.screenWidth;
		g.height=ScreenUtil.screenWidth;
		
		holder.image.setLayoutParams(g);
		
		if (holder!=null) {
			fb.display(holder.image, shop);
			
		}

		return convertView;
	}
	public final class DeepItemViewHolder {
		public TextView line;
		public ImageView image;
	}
}
