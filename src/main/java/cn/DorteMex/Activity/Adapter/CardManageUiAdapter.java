/*
 * Shows the cards a user can pay with, each row giving the issuer code and, when present, the
 * account value in parentheses. Tapping a row that has an account value selects that card through
 * PayCardMoneyUi.setcard. Tapping a row without one opens MyCardAdd with the stored order number
 * and finishes the current screen. The context must therefore be both a PayCardMoneyUi and an
 * Activity, and setOrderNO should be called before rows can be tapped.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderSubmit.Unionpay.MyCardAdd;
import cn.DorteMex.Activity.OrderSubmit.Unionpay.PayCardMoneyUi;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ChinaPayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 支付方式卡管理
 * 
 */
public class CardManageUiAdapter extends android.widget.BaseAdapter {

	private List<ChinaPayInfo> listcard = new ArrayList<ChinaPayInfo>();
	private Context mContext;
	/**
	 * Used only as the "OrderNO" extra when a row without an account value is tapped; it stays
	 * null if setOrderNO was never called.
	 */
	private String OrderNO;

	public CardManageUiAdapter(Context context) {
		mContext = context;
	}

	public String getOrderNO() {
		return OrderNO;
	}

	public void setOrderNO(String orderNO) {
		OrderNO = orderNO;
	}

	public List<ChinaPayInfo> getListcard() {
		return listcard;
	}

	public void setListcard(List<ChinaPayInfo> listcard) {
		this.listcard = listcard;
	}

	@Override
	public int getCount() {
		return listcard.size();
	}

	@Override
	public ChinaPayInfo getItem(int position) {
		return listcard.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.unionpay_change_card_item, null);
			holder = new ViewHolder();

			holder.cardCode = (TextView) convertView
					.findViewById(R.id.tv_card_code);
			holder.cardLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_card);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null or empty account value shows only the issuer code; otherwise issuer "ABC" with
		// account "5678" shows "ABC(5678)".
		if (listcard.get(position).getAccNo() == null
				|| listcard.get(position).getAccNo().equals("")) {
			holder.cardCode.setText(listcard.get(position).getIssInsCode());
		} else {
			holder.cardCode.setText(listcard.get(position).getIssInsCode()
					+ "(" + listcard.get(position).getAccNo() + ")");
		}

		// Re-created on every bind so a recycled row carries its current position.
		holder.cardLayout.setOnClickListener(new CardItemClickListener(
				mContext, position));

		return convertView;

	}

	/**
	 * 定义UI集合类
	 */
	class ViewHolder {

		private TextView cardCode;
		private LinearLayout cardLayout;
	}

	/**
	 * 点击卡信息：有卡号时选中该卡，否则进入添加卡界面
	 */
	public class CardItemClickListener implements View.OnClickListener {

		private int position;
		private Context context;

		CardItemClickListener(Context context, int position) {
			this.position = position;
			this.context = context;
		}

		@Override
		public void onClick(View v) {

			// The card is read from listcard at click time, not at bind time, so a list replaced
			// after binding is what the click sees.
			if (listcard.get(position).getAccNo() != null
					&& !listcard.get(position).getAccNo().equals("")) {
				((PayCardMoneyUi) context).setcard(listcard.get(position));
			} else {
				Intent intent = new Intent(context, MyCardAdd.class);
				intent.putExtra("OrderNO", OrderNO);
				// finish then removes this screen, so leaving the add-card screen does not return
				// here.
				context.startActivity(intent);
				((Activity) context).finish();
			}

		}
	}

}
