package cn.DorteMex.PingAnPay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fragmentmaster.app.m;

import java.util.ArrayList;

/**
 * 编辑银行卡: lists the bound cards handed on by the list page ("carlist").
 */
public class BankCardSelectionFragment extends m {
	private PingAnPayActivity pingAnPayActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pingAnPayActivity = (PingAnPayActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new ListView(inflater.getContext());
	}

	@Override
	public void onActivate() {
		super.onActivate();
		pingAnPayActivity.getRightLayoutId().setVisibility(View.GONE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<BankCard> cards = (ArrayList<BankCard>) getRequest().getSerializableExtra("carlist");
		if (cards != null) {
			for (BankCard card : cards) {
				names.add(card.getBank() + "  (" + card.getTailNumber() + ")");
			}
		}
		((ListView) view).setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, names));
	}
}
