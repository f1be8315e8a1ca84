/*
 * Renders one row per maintenance item: its name, its mileage, its project details and an urgent
 * red dot. Whether the item's type is in the caller-supplied listTemp decides its check mark, a
 * coloured or gray icon and the name colour. addData replaces the rows but does not notify, so the
 * caller refreshes the list itself. Taps on a row's select area report the item and then its type
 * to the OnSelectChangeListener. Taps on its link area report the item's link when that link is
 * non-empty. The click handlers call the listener without a null check, so setChanger must be
 * called before any row is tapped.
 */
package cn.DorteMex.Activity.Maintenance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.List;

public class MaintanceListSelectFixedAdapter extends BaseAdapter {

	private Context context;
	private List<MaintenanceTypeMode> maintenanceList;
	private OnSelectChangeListener changer;
	/**
	 * Held by reference and only read, so later edits by the caller appear after the next redraw;
	 * null means no row is checked.
	 */
	private List<String> listTemp;

	public MaintanceListSelectFixedAdapter(Context context) {
		this.context = context;
		maintenanceList = new ArrayList<MaintenanceTypeMode>();
	}

	/**
	 * A null list leaves the current rows in place; otherwise the contents are swapped for a copy
	 * of the given elements.
	 */
	public void addData(List<MaintenanceTypeMode> list){

		if (null!=list){
			maintenanceList.clear();
			maintenanceList.addAll(list);
		}

	}

	public void setChanger(OnSelectChangeListener changer) {
		this.changer = changer;
	}

	public void setListTemp(List<String> listTemp) {
		this.listTemp = listTemp;
	}

	@Override
	public int getCount() {
		return maintenanceList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int groupPosition, View convertView,ViewGroup parent) {
		ViewHolder holder;
		// Inflates the row once and caches its views in a holder stored as the tag, so recycled
		// rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.by_list_fixed_item, parent, false);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.fixed_iv_child);
			holder.name = (TextView) convertView
					.findViewById(R.id.fixed_tv_child);
			holder.mileage = (TextView) convertView
					.findViewById(R.id.fixed_mileage_child);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.fixed_check_child);
			holder.redDot = (ImageView) convertView.findViewById(R.id.lingdang_red);

			holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.listselect_fixed_selectlayout);

			holder.linkLayout = (LinearLayout) convertView.findViewById(R.id.listselect_fixed_2h5);

			holder.linkText = (TextView) convertView.findViewById(R.id.listselect_fixed_2h5_tex);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MaintenanceTypeMode mode = maintenanceList.get(groupPosition);
		holder.name.setText(mode.getName());
		holder.mileage.setText(mode.getBaoYangMileage());

		holder.linkText.setText(mode.getBaoYangProjectDetails());

		// Listeners are set again on every bind, so a recycled row always reports the item it
		// currently shows.
		holder.selectLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changer.onItemSelected(mode);
				changer.onTypeSelected(mode.getType());
			}
		});

		holder.linkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty link is ignored, so tapping the link area of such a row does
				// nothing.
				if (!TextUtils.isEmpty(mode.getLinkH5())){
					changer.onLinkClick(mode.getLinkH5());
				}
			}
		});

		// Both branches set visibility because a recycled row keeps whatever state the previous
		// item left.
		if (mode.isUrgent()){
			holder.redDot.setVisibility(View.VISIBLE);
		} else {
			holder.redDot.setVisibility(View.GONE);
		}

		// For a type such as "xby", a checked row uses the drawable found for "xby" and an
		// unchecked one uses the drawable for "xby_gray".
		if (listTemp!=null&&listTemp.contains(mode.getType())){
			holder.checkIcon.setImageResource(R.drawable.type_check_true);
			holder.icon.setImageResource(CarNameUtil.getDrawableId(mode.getType()));
			holder.name.setTextColor(context.getResources().getColor(R.color.mymsg_tab_pressed));
		} else {
			// Resource 0 clears the check image left over from a recycled checked row.
			holder.checkIcon.setImageResource(0);
			holder.icon.setImageResource(CarNameUtil.getDrawableId(mode.getType()+"_gray"));
			holder.name.setTextColor(context.getResources().getColor(R.color.car_item_name_color));
		}

		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView mileage;
		ImageView checkIcon;
		ImageView redDot;
		RelativeLayout selectLayout;
		LinearLayout linkLayout;
		TextView linkText;
	}


	/**
	 * Callbacks fired from the row click handlers; onItemSelected is always followed by
	 * onTypeSelected for the same item.
	 */
	public interface OnSelectChangeListener {
		void onItemSelected(MaintenanceTypeMode maintenance);
		void onTypeSelected(String type);
		void onLinkClick(String url);
	}

}
