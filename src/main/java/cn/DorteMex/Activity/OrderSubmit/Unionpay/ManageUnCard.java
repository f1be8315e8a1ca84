/*
 * Shows the user's saved bank cards in a grid and lets them delete a card or go on to add a new
 * one. The card list comes in the Intent and is handed to CardManageAdapter. delCardPay removes an
 * entry only after the server confirms the deletion. Leaving the screen, by back key or header
 * button, goes through selectCard: it fetches the cards again, then opens PayCardMoneyUi if any
 * remain or MyCardAdd if none do, and finishes this activity in both cases. OrderNO and
 * OrdertypeIndex are passed along to every screen it opens.
 */
package cn.DorteMex.Activity.OrderSubmit.Unionpay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Adapter.CardManageAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ChinaPayInfo;
import cn.DorteMex.domain.UnCardBean;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;

public class ManageUnCard extends BaseActivity {

	private String OrderNO;
	private List<UnCardBean> listcard = new ArrayList<UnCardBean>();
	private Context context;
	private LinearLayout ll_positiveButton;
	private GridView gv_cardmanage;
	private List<ChinaPayInfo> list;
	private CardManageAdapter cardManageAdapter;
	private String OrdertypeIndex;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.managecard);
		super.onCreate(savedInstanceState);
		context = this;
		// This list may be null if the extra is absent. It is the list later given to the grid
		// adapter and trimmed by delCardPay.
		list = (List<ChinaPayInfo>) getIntent().getSerializableExtra("list");
		OrderNO = getIntent().getExtras().getString("OrderNO");
		OrdertypeIndex = getIntent().getExtras().getString("OrderTypeIndex");
		// initview must run before initonclick, because initonclick attaches the adapter and
		// listeners to the views that initview looks up.
		initview();
		initHead();
		initonclick();
		loadingDialog = createLoadingDialog(context, "test1123123");
	}
	

	/**
	 * Asks the server for the current saved cards, so the next screen reflects any deletions made
	 * here.
	 */
	private void selectCard() {
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		String user_id = PreferenceUtil.getString(this, "userid", null,
				"tuhu_table");
		// Drops the first and last characters of the stored user id, so a stored value of length 8
		// yields its middle 6. A stored id must exist at this point.
		user_id = user_id
				.substring(1, ((user_id.length()) - 1) );
		params.put("UserID", user_id);
		task.setRequest(params, "/payinfo/SelectChinaPayCard");
		task.setShowProgress(true);
		task.setShowNetworkError(true);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response result) {
				// A null result or a failed status leaves the user on this screen, with nothing
				// opened.
				if (result != null) {
					boolean status = result.isSuccess();
					if (status) {
						JSONArray array = result.getJSONArray("ChinaPayInfoList");
						if (array != null && array.length() >0) {
							// The freshly fetched list replaces the one received in the Intent and
							// is what the payment screen receives.
							list = result.getList("ChinaPayInfoList",
									new ChinaPayInfo());
							Intent intent = new Intent(ManageUnCard.this, PayCardMoneyUi.class);
							intent.putExtra("list", (Serializable) list);
							intent.putExtra("OrderNO", OrderNO);
							// Passes the order type along, falling back to 7 when none was
							// received.
							intent.putExtra("OrderTypeIndex", OrdertypeIndex!=null?OrdertypeIndex:7);
							startActivity(intent);
							finish();
						} else {
							Intent intent = new Intent(ManageUnCard.this, MyCardAdd.class);
							intent.putExtra("OrderNO", OrderNO);
							intent.putExtra("OrderTypeIndex", OrdertypeIndex!=null?OrdertypeIndex:7);
							startActivity(intent);
							finish();
						}
						
					}
				}

			}
		});
		task.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every back event is consumed by returning true, so the default back handling never runs.
		// Only the first, non-repeated press calls selectCard, so holding the key sends a single
		// request.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				selectCard();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void initview() {
		gv_cardmanage = (GridView) findViewById(R.id.gv_cardmanage);
		ll_positiveButton = (LinearLayout) findViewById(R.id.ll_positiveButton);
	}

	private void initonclick() {

		cardManageAdapter = new CardManageAdapter(context);
		ll_positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ManageUnCard.this, MyCardAdd.class);
				intent.putExtra("OrderNO", OrderNO);
				intent.putExtra("OrderTypeIndex", OrdertypeIndex!=null?OrdertypeIndex:7);
				startActivity(intent);
				finish();
			}
		});
		// The adapter is given the list from the Intent, which may be null.
		cardManageAdapter.setListcard(list);
		gv_cardmanage.setAdapter(cardManageAdapter);
	}
	
	
	/**
	 * Deletes the card at position i in list by sending that card's PKID to the server as TokenID.
	 */
	public void delCardPay(final int i) {
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		String user_id = PreferenceUtil.getString(this, "userid", null,
				"tuhu_table");
		user_id = user_id
				.substring(1, ((user_id.length()) - 1) );
		params.put("UserID", user_id);
		params.put("TokenID", list.get(i).getPKID());
		task.setRequest(params, "/payinfo/ChinaPayDeleteToken");
		task.setShowProgress(true);
		task.setShowNetworkError(true);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			
			@Override
			public void onTaskFinish(Response result) {
				if (result != null) {
					boolean status = result.isSuccess();
					if (status) {
						// Entry i is removed and the grid redrawn only after a successful
						// response, so a failed request leaves the shown cards unchanged.
						list.remove(i);
						cardManageAdapter.notifyDataSetChanged();
					}
				}
				
			}
		});
		task.execute();
	}

	

	/**
	 * 头部
	 */
	private void initHead() {
		// The header back button takes the same route as the hardware back key, refetching cards
		// before leaving.
		top_left_button.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectCard();
			}
		});
		top_center_text.setText("管理银行卡");

	}
}
