/*
 * Shows TireBrand entries as logo cells in a grid. Items are appended with addItemData and dropped
 * with clearData, and neither call triggers a redraw. Each cell shows either a placeholder text
 * for the entry named "全部", or that brand's name and its logo loaded through FinalBitmap.
 */
package cn.DorteMex.Activity.Maintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.TireBrand;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class LogoGridAdapter extends BaseAdapter {
	private Context context;
	private FinalBitmap fb;
	private List<TireBrand> list;
	public LogoGridAdapter(Context context) {
		this.context = context;
		fb = FinalBitmap.create(context);
		list = new ArrayList<TireBrand>();
	}
	/**
	 * 清除数据
	 */
	public void clearData() {
		// Empties the list without notifyDataSetChanged, so the caller has to refresh the grid.
		list.clear();
	}
	/**
	 * 加载item的首次位数据
	 * 
	 * @param safeListItem
	 */
	public void addItemData(List<TireBrand> safeListItem) {
		if (null != safeListItem) {
			if (null == list) {
				list = new ArrayList<TireBrand>();
			}
			// Appends rather than replaces, so passing the same list twice shows each brand twice.
			list.addAll(safeListItem);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LogoGridViewHolder holder;
		if (view == null) {
			holder = new LogoGridViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_maintenance_logo, null);
			holder.allLogoText = (TextView) view.findViewById(R.id.all_logo);
			holder.logoNameText = (TextView) view.findViewById(R.id.logo_name);
			holder.logoImage = (ImageView) view.findViewById(R.id.logo_img);
			view.setTag(holder);
		} else {
			holder = (LogoGridViewHolder) view.getTag();
		}
		TireBrand item = list.get(position);
		// TextUtils.equals also accepts a null name, which then takes the brand branch. The name
		// text is blanked so a recycled cell does not keep the previous brand's name.
		if (TextUtils.equals(item.getName(), "全部")) {
			holder.logoImage.setVisibility(View.GONE);
			holder.allLogoText.setVisibility(View.VISIBLE);
			holder.logoNameText.setText("");
		} else {
			// Both visibilities are set on every bind because a recycled cell may last have shown
			// the placeholder.
			holder.logoImage.setVisibility(View.VISIBLE);
			holder.allLogoText.setVisibility(View.GONE);
			holder.logoNameText.setText(item.getName());
			fb.display(holder.logoImage, item.getImage());
		}
		return view;
	}
	class LogoGridViewHolder {
		TextView allLogoText;
		TextView logoNameText;
		ImageView logoImage;
	}
}
