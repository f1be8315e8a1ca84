/*
 * Lists the user's saved bank cards for paying an order and keeps exactly one card checked once a
 * list loads. getData drives two server requests through one callback: type 2 loads the list, type
 * 1 asks for an add-card page. The isADD flag, written before each request, tells the callback
 * which reply it is reading. The bottom button builds a Request for AddBankCardFragment with the
 * checked card's PKID and orderid. The header's right area opens BankCardSelectionFragment with
 * the adapter's card list. Results coming back through onFragmentResult either reload the list or,
 * if it is still empty, show the no-card error.
 */
package cn.DorteMex.PingAnPay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.logger.Logger;

import com.fragmentmaster.app.Request;
import com.fragmentmaster.app.m;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.http.AjaxParams;

/**
 * 银行卡列表
 * 
 *
 */

public class BankCardListFragment extends m implements AdapterView.OnItemClickListener {
	/**
	 * Set by casting the host in onAttach, so this fragment only works inside PingAnPayActivity;
	 * any other host throws ClassCastException.
	 */
	private PingAnPayActivity pingAnPayActivity;
	private BankCardAdapter adapter;
	private ListView listView;
	/**
	 * Read by the shared callback when a reply arrives, so it reflects the most recent getData
	 * call.
	 */
	private boolean isADD = false;
	private Button button;
	/**
	 * Used both as the request code for pages started for result and as the resultCode that
	 * onFragmentResult checks for.
	 */
	private final int REQUEST_CODE = 100;
	/**
	 * Id of the checked card, written by setSelect. It stays 0 until a list has loaded.
	 */
	private int PKID;
	private String orderid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.banklist_layout, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pingAnPayActivity = (PingAnPayActivity) activity;
	}

	@Override
	public void onActivate() {
		super.onActivate();
		pingAnPayActivity.getRightLayoutId().setVisibility(View.VISIBLE);
		pingAnPayActivity.getCenterTextView().setText("银行卡支付");
	}

	@Override
	public com.fragmentmaster.a.b onCreatePageAnimator() {
		return com.fragmentmaster.b.a_2.a;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		orderid = getRequest().b("orderid");
		button = (Button) view.findViewById(R.id.btn_bank_ok);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!CarNameUtil.isFastClick()) {
					Request request = new Request(AddBankCardFragment.class);

					request.b("PKID", PKID);
					request.a("orderid", orderid);
					startFragment(request);
				}
			}
		});
		pingAnPayActivity.getRightLayoutId().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no adapter or an empty list the tap does nothing, so the selection page
				// never opens with no cards.
				ArrayList<BankCard> cards = new ArrayList<BankCard>();
				if (adapter != null) {
					cards = adapter.getCards();
				}
				if (cards == null || cards.isEmpty()) {
					return;
				}
				Request request = new Request(BankCardSelectionFragment.class);
				// Passes the adapter's own list object rather than a copy; ArrayList already
				// implements Serializable.
				request.a("carlist", (Serializable) cards);
				startFragmentForResult(request, REQUEST_CODE);
			}
		});

		listView = (ListView) view.findViewById(R.id.lv_bankcard);
		listView.setOnItemClickListener(this);
		adapter = new BankCardAdapter(getActivity());
		listView.setAdapter(adapter);
		// The list is requested only after the adapter and button are set, so the callback always
		// finds them ready.
		getData(2);
	}

	/**
	 * 获取银行卡列表
	 * 
	 * @param type
	 *            1,新增,2,获取列表
	 */
	public void getData(int type) {
		// Any type other than 1 or 2 leaves url empty and isADD unchanged, and the request is
		// still sent.
		String url = "";
		switch (type) {
		case 1:
			url = "/payinfo/verifyUrl";
			isADD = true;
			break;
		case 2:
			isADD = false;
			url = "/payinfo/SelectUserPingAnPayInfo";
			break;
		}
		pingAnPayActivity.showLoading();
		XGGnetTask task = new XGGnetTask(getActivity());
		AjaxParams params = new AjaxParams();
		// Braces and spaces are stripped from the stored user id. For example, "{ab-12 }" becomes
		// "ab-12".
		String member_id = SpUtils.getString(getActivity(), "userid", null, "tuhu_table").replaceAll("(\\{)", "")
				.replaceAll("(\\})", "").replaceAll(" ", "");
		params.put("UserID", member_id);
		task.setRequest(params, url);
		task.setRequest(params, url);
		task.setUsePost(true);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response result) {
				// A null result is treated as a network error. A result that is not successful
				// replaces the loading view with the same error view.
				if (result != null) {
					if (result.isSuccess()) {
						// An add reply opens WebPayFragment for result with the reply's Url and
						// postString values.
						if (isADD) {
							Request request = new Request(WebPayFragment.class);
							request.a("Url", result.getString("Url"));
							request.a("postString", result.getString("postString"));
							request.b("REQUEST_CODE", REQUEST_CODE);
							startFragmentForResult(request, REQUEST_CODE);
						} else {

							ArrayList<BankCard> cards = null;
							// A reply without PingAnPayInfoList is treated like an empty list and
							// leads to the no-card error with its add-card action.
							if (result.has("PingAnPayInfoList")) {
								cards = (ArrayList<BankCard>) result.getList("PingAnPayInfoList", new BankCard());
							}
							if (cards != null && cards.size() > 0) {
								pingAnPayActivity.showContent();
								button.setVisibility(View.VISIBLE);
								// Clearing first makes a reload replace the cards rather than
								// append them. addCards then resets the checked states, and
								// setSelect(0) checks the first card and takes its PKID.
								adapter.clearCards();
								adapter.addCards(cards);
								setSelect(0);
								adapter.notifyDataSetChanged();
							} else {
								button.setVisibility(View.GONE);
								showE();
							}
						}
					} else {
						button.setVisibility(View.GONE);
						pingAnPayActivity.showEmpty(R.drawable.bankcard, "网络错误", "");
					}
				} else {
					button.setVisibility(View.GONE);
					pingAnPayActivity.showEmpty(R.drawable.bankcard, "网络错误", "");
				}
			}
		});
		task.execute();
	}

	/**
	 * Hides the header's right text and shows an error view whose button calls getData(1),
	 * starting the add-card flow. Any exception thrown here is printed and otherwise ignored.
	 */
	private void showE() {
		try {
			pingAnPayActivity.getRightTextView().setVisibility(View.GONE);
			pingAnPayActivity.getProgressActivity().showError(getResources().getDrawable(R.drawable.bankcard),
					"您未曾绑定过银行卡", "", "添加银行卡", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							getData(1);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		// PingAnPayActivity compares the top page's toString with this exact text to decide
		// whether its back button finishes the activity, so the two must match.
		return "BankCardListFragment";
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Request request) {
		super.onFragmentResult(requestCode, resultCode, request);
		// The list reloads only when the page answered with REQUEST_CODE and its "result" check
		// passes. Any other outcome shows the no-card error if the list is still empty.
		if (resultCode == REQUEST_CODE && request != null) {
			Logger.log("" + request.a("result", false));
			if (request.a("result", false)) {
				getData(2);
			}
		} else {
			if (adapter == null || adapter.getCount() <= 0) {
				showE();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the whole activity from this page instead of leaving it alone.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pingAnPayActivity.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		setSelect(position);
	}

	/**
	 * position must lie inside the card list, or ArrayList.get throws IndexOutOfBoundsException.
	 */
	private void setSelect(int position) {
		BankCard card = (BankCard) adapter.getItem(position);
		PKID = card.getPKID();
		adapter.setCheckedPosition(position);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 列表适配器
	 * 
	 * 
	 */
	class BankCardAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private ArrayList<BankCard> cards = new ArrayList<BankCard>();
		/**
		 * Maps each position to its checked state. getView unboxes the entry for its position, so
		 * every shown position needs one; addCards and setCheckedPosition write entries for the
		 * whole list.
		 */
		private HashMap<Integer, Boolean> checkedStates;

		public BankCardAdapter(final Context context) {
			inflater = LayoutInflater.from(context);
			checkedStates = new HashMap<Integer, Boolean>();
		}

		/**
		 * @return the cards
		 */
		public ArrayList<BankCard> getCards() {
			return cards;
		}

		public void clearCards() {
			this.cards.clear();
			notifyDataSetChanged();
		}

		/**
		 * 添加
		 * 
		 * @param dataList
		 */
		public void addCards(ArrayList<BankCard> dataList) {
			if (dataList != null) {
				this.cards.addAll(dataList);
				clearCheckedStates();
			}
		}

		/**
		 * 设置选中
		 * 
		 * @param position
		 */
		public void setCheckedPosition(int position) {
			// Rewrites every position so exactly one is true. For example, three cards and
			// position 1 give false, true, false.
			for (int i = 0; i < getCount(); i++) {
				if (i == position)
					checkedStates.put(i, true);
				else
					checkedStates.put(i, false);
			}
		}

		/**
		 * 清除选中
		 */
		private void clearCheckedStates() {
			for (int i = 0; i < getCount(); i++) {
				checkedStates.put(i, false);
			}
		}

		@Override
		public int getCount() {
			return this.cards.size();
		}

		@Override
		public Object getItem(int position) {
			return this.cards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.bank_card_list_item, null);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_bankcard_brand);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_bankcard_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BankCard card = this.cards.get(position);
			// Shows the bank name, two spaces, then the tail number in parentheses. Bank "X" with
			// TailNumber "1234" gives "X  (1234)".
			holder.nameText.setText(card.getBank() + "  (" + card.getTailNumber() + ")");
			holder.checkBox.setChecked(checkedStates.get(position));
			return convertView;
		}

		public class ViewHolder {
			public CheckBox checkBox;
			public TextView nameText;
		}

	}
}
