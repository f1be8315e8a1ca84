/*
 * Lists saved bank cards for card management, one row per ChinaPayInfo with its issuer code and a
 * masked number built from its account field. Each row's delete area opens a confirmation dialog.
 * Only the dialog's positive button passes the row position to ManageUnCard.delCardPay, so the
 * hosting context must be a ManageUnCard. setListcard swaps the list without refreshing the view,
 * so the caller decides when to call notifyDataSetChanged.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderSubmit.Unionpay.ManageUnCard;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ChinaPayInfo;
import cn.DorteMex.view.dialog.DialogBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 卡管理模块
 * 
 */
public class CardManageAdapter extends android.widget.BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 before any list is supplied; setListcard replaces this
	 * reference rather than filling it.
	 */
	private List<ChinaPayInfo> listcard = new ArrayList<ChinaPayInfo>();
	private Context mContext;

	public CardManageAdapter(Context context) {
		mContext = context;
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
		// Every row reports id 0, so ids cannot tell two cards apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.card_item, null);
			holder = new ViewHolder();

			holder.cardKind = (TextView) convertView
					.findViewById(R.id.tv_cardkind);
			holder.cardNumber = (TextView) convertView
					.findViewById(R.id.tv_cardcode);
			holder.deleteLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_del_card1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Attached on every bind, not only on inflation, because a recycled row now shows a
		// different position and a stale listener would act on another card.
		holder.deleteLayout
				.setOnClickListener(new DeleteCardClickListener(position,
						mContext));

		holder.cardKind.setText(listcard.get(position).getIssInsCode());
        // The account value follows three masked groups, so "1234" shows as "**** **** **** 1234";
        // the value itself is shown as stored.
        holder.cardNumber.setText("**** **** **** "+listcard.get(position).getAccNo());
			
		return convertView;

	}

	/**
	 * 定义控件集合类
	 */
	class ViewHolder {

		TextView cardKind;
		TextView cardNumber;
		LinearLayout deleteLayout;
	}

	/**
	 * 删除按钮监听事件
	 */
	public class DeleteCardClickListener implements View.OnClickListener {

		private int position;
		private Context context;

		DeleteCardClickListener(int position, Context context) {
			this.position = position;
			this.context = context;
		}

		@Override
		public void onClick(View v) {

			final DialogBase dialog = new DialogBase(mContext,
					R.layout.unionpay_dialog_del_card);

			final LinearLayout llPositiveButton = (LinearLayout) dialog
					.getView().findViewById(R.id.ll_positiveButton);
			final LinearLayout llClodeButton = (LinearLayout) dialog.getView()
					.findViewById(R.id.ll_closeButton);

			llPositiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The dialog closes first, then the position captured at bind time goes to the
					// hosting screen unchanged.
					dialog.closewindow();
					((ManageUnCard) context).delCardPay(position);
				}
			});

			llClodeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dialog.closewindow();
				}
			});
			dialog.show();
		}
	}
}
