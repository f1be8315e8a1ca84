/*
 * Lists installation services, showing each one's name in a text view and its remark in an edit
 * field. Rows are inflated once and their views are cached in a holder kept as the view's tag, so
 * a recycled row only rebinds its text.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.InstallationFeelist;

import java.util.List;

public class Order_InstallationFeelistAdapter extends android.widget.BaseAdapter {
	private Context mContext;
	private List<InstallationFeelist> mInstallationFeelist;
	private LayoutInflater inflater;

	public Order_InstallationFeelistAdapter(Context context,
			List<InstallationFeelist> installationFeelist) {
		// A null context leaves all three fields unset, including the list.
		if (context != null) {
			this.mContext = context;
			// The caller's list is kept by reference, so changes to it appear after
			// notifyDataSetChanged.
			this.mInstallationFeelist = installationFeelist;
			inflater = LayoutInflater.from(mContext);
		}
	}

	@Override
	public int getCount() {
		return mInstallationFeelist.size();
	}

	@Override
	public Object getItem(int position) {
		return mInstallationFeelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		InstallationFeelistViewHolder viewHolder ;
		if (convertView == null) {
			// Inflated without a parent, so the root layout params from the XML are not applied.
			convertView = inflater.inflate(R.layout.order_installationfeelistadap , null);
			viewHolder = new InstallationFeelistViewHolder();
			viewHolder.typeText = ((TextView) convertView
					.findViewById(R.id.order_insta_type));
			viewHolder.contextEdit = ((EditText) convertView
					.findViewById(R.id.order_insta_context));
			viewHolder.topLayout = ((LinearLayout) convertView
					.findViewById(R.id.top_order_));
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (InstallationFeelistViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, whether the row is new or recycled, so no values from
		// a previous row remain.
		viewHolder.typeText.setText(mInstallationFeelist.get(position)
				.getServersName());// 服务名称
		viewHolder.contextEdit.setText(mInstallationFeelist.get(position)
				.getServiceRemark());// 服务说明

		return convertView;
	}

	class InstallationFeelistViewHolder{
		TextView typeText;
		EditText contextEdit;
		LinearLayout topLayout;
	}

}
