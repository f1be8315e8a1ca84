/*
 * List adapter for installation fee rows, each showing a service name, an accessory name and a
 * default price with a ¥ prefix. addItemData installs the caller's list, and getView binds one
 * InstallationFeelist per row using the usual holder reuse.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.InstallationFeelist;

import java.util.ArrayList;
import java.util.List;

public class InstallationFeelistAdapter extends android.widget.BaseAdapter {

	private List<InstallationFeelist> list;
	private Context context;

	public InstallationFeelistAdapter(Context context) {
		this.context = context;
		list = new ArrayList<InstallationFeelist>();
	}

	/**
	 * Keeps the caller's list object itself, so later edits to that list change what the adapter
	 * shows. A null argument keeps the previous list. There is no notify call here.
	 */
	public void addItemData(List<InstallationFeelist> datas) {
		if (datas != null) {
			list = datas;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		InstallationFeeViewHolder holder;
		if (convertView == null) {
			// Views are inflated with a null parent, and the holder keeps the three text views for
			// recycled rows.
			convertView = LayoutInflater.from(context).inflate(R.layout.anzhuangfeiitem,
					null);
			holder = new InstallationFeeViewHolder();
			
			holder.projectName=(TextView) convertView.findViewById(R.id.project_name);
			holder.chargingStandard=(TextView) convertView.findViewById(R.id.charging_standard);
			holder.accessoriesName=(TextView) convertView.findViewById(R.id.accessories_name);
			
			
			convertView.setTag(holder);
		}else{
			holder=(InstallationFeeViewHolder) convertView.getTag();
		}
		InstallationFeelist installationFeelist=list.get(position);
		holder.projectName.setText(installationFeelist.getServersName());
		holder.accessoriesName.setText(installationFeelist.getAccessoriesName());
		holder.chargingStandard.setText("\u00a5"+installationFeelist.getDefaultPrice());
		return convertView;
	}

	public class InstallationFeeViewHolder {
		public TextView projectName;
		public TextView chargingStandard;
		public TextView accessoriesName;
	}

}
