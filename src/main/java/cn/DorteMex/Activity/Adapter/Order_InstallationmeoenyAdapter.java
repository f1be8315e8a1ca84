/*
 * Lists installation services with their price. Each row shows the service name, a remark built
 * from the service and price remarks, and the total price with the currency string, formatted to
 * two decimals. Rows are inflated once and their views are cached in a holder kept as the view's
 * tag. The divider under each row is hidden on the last row so the list ends without a trailing
 * line.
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

import java.text.DecimalFormat;
import java.util.List;

public class Order_InstallationmeoenyAdapter extends android.widget.BaseAdapter {
	private Context mContext;
	private List<InstallationFeelist> mInstallationFeelist;
	private LayoutInflater inflater;
	/**
	 * Built only when the context is non-null, like the other fields.
	 */
	private DecimalFormat df;

	public Order_InstallationmeoenyAdapter(Context context,
			List<InstallationFeelist> installationFeelist) {
		if (context != null) {
			this.mContext = context;
			this.mInstallationFeelist = installationFeelist;
			inflater = LayoutInflater.from(mContext);
			// The pattern prints at least one integer digit and exactly two decimals, so "128.5"
			// becomes "128.50" and "0" becomes "0.00".
			df = new DecimalFormat("######0.00");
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

		InstallationMoneyViewHolder  viewHolder;
		if (convertView == null) {
			// Inflated with no parent, so the root layout params from the XML are dropped.
			convertView = inflater.inflate(R.layout.order_installationfeelistmoenyadap , null);
			viewHolder=new InstallationMoneyViewHolder();
			viewHolder. divider=convertView.findViewById(R.id.orer_install) ;
			viewHolder.moneyEdit = ((EditText) convertView
					.findViewById(R.id.order_insta_momeny));
			viewHolder.topLayout = ((LinearLayout) convertView
					.findViewById(R.id.top_order_momeny));
			viewHolder. serversNameText = ((TextView) convertView
					.findViewById(R.id.ServersName_test));
			viewHolder.  defaultPriceText = ((TextView) convertView
					.findViewById(R.id.DefaultPrice_test));
			viewHolder.serviceRemarkText = ((TextView) convertView
					.findViewById(R.id.ServiceRemark_test));
			viewHolder.  serviceRemarkTextB = ((TextView) convertView
					.findViewById(R.id.ServiceRemark_test2));
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(InstallationMoneyViewHolder) convertView.getTag();
		}
		// The name is trimmed of surrounding whitespace before display.
		viewHolder.serversNameText.setText(new StringBuilder().append(
				mInstallationFeelist.get(position).getServersName().trim())
				.toString());
		// The service remark and price remark are joined with no separator; each may appear alone.
		// When both are empty the text view is cleared.
		if (mInstallationFeelist.get(position).getServiceRemark() != null
				&& !mInstallationFeelist.get(position).getServiceRemark()
						.isEmpty()) {
			if (mInstallationFeelist.get(position).getPriceRemark() != null
					&& !mInstallationFeelist.get(position).getPriceRemark()
							.isEmpty()) {
				viewHolder.serviceRemarkText.setText(new StringBuilder().append(
						mInstallationFeelist.get(position).getServiceRemark())
						.append(
								mInstallationFeelist.get(position)
										.getPriceRemark()).toString());
			} else {
				viewHolder.serviceRemarkText.setText(new StringBuilder().append(
						mInstallationFeelist.get(position).getServiceRemark())
						.toString());
			}
		} else if (mInstallationFeelist.get(position).getPriceRemark() != null
				&& !mInstallationFeelist.get(position).getPriceRemark()
						.isEmpty()) {
			viewHolder.serviceRemarkText.setText(new StringBuilder().append(
					mInstallationFeelist.get(position).getPriceRemark() )
					.toString());
		} else {
			viewHolder.serviceRemarkText.setText("");
		}
		// The sum price string is trimmed and parsed, so " 56.3 " shows as a space, the currency
		// string, then "56.30"; a non-numeric value makes Double.parseDouble throw
		// NumberFormatException.
		viewHolder.moneyEdit.setText(new StringBuilder()
				.append(" ")
				.append(mContext.getString(R.string.RMB))
				.append(
						df.format(Double.parseDouble(mInstallationFeelist.get(
								position).getSumPrice().trim()))).append("")
				.toString());// 价格
		// Shows the same sum price as the edit field above, formatted the same way.
		viewHolder.  defaultPriceText.setText(new StringBuilder()
				.append(" ")
				.append(mContext.getString(R.string.RMB))
				.append(
						df.format(Double.parseDouble(mInstallationFeelist.get(
								position).getSumPrice().trim()))).append("")
				.toString());// 价格
		// With three items, only position 2 hides the divider. Every other row sets it visible
		// again, because a recycled view may last have shown the final row.
		if(position==(mInstallationFeelist.size()-1)){
			viewHolder. divider.setVisibility(View.GONE);
		}else{
			viewHolder. divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class InstallationMoneyViewHolder{
		EditText moneyEdit;
		LinearLayout topLayout;
		TextView serversNameText;
		TextView defaultPriceText;
		TextView serviceRemarkText;
		TextView serviceRemarkTextB;
		View divider;
	}

}
