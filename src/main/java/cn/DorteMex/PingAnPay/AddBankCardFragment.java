package cn.DorteMex.PingAnPay;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fragmentmaster.app.m;

/**
 * 银行卡支付: pays the order ("orderid") with the card the list page selected ("PKID"). Bank-card
 * payment cannot run here: the payment answers "not available", the page shows that and the
 * order stays unpaid.
 */
public class AddBankCardFragment extends m {
	private PingAnPayActivity pingAnPayActivity;
	private TextView messageText;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pingAnPayActivity = (PingAnPayActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		messageText = new TextView(inflater.getContext());
		messageText.setGravity(Gravity.CENTER);
		return messageText;
	}

	@Override
	public void onActivate() {
		super.onActivate();
		pingAnPayActivity.getRightLayoutId().setVisibility(View.GONE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pay(getRequest().b("orderid"), getRequest().getIntExtra("PKID", 0), new PanPayResult() {
			@Override
			public void onSuccess() {
				finish();
			}

			@Override
			public void onError(String message) {
				messageText.setText(message);
			}
		});
	}

	/** Bank-card payment is not available here: every payment answers onError. */
	private void pay(String orderid, int PKID, PanPayResult result) {
		result.onError("银行卡支付暂不可用");
	}
}
