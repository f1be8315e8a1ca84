/*
 * Shows one tip line made of a background, an animated view and a count text; initView looks up
 * the three child views, and setViwe chooses how they look.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.view.LingDangAnimationView;
import cn.DorteMex.android.R;

/**
 * 主页铃铛
 */
public class LingDangView extends BaseRelativeLayout {
	private LingDangAnimationView lindang_view;
	private TextView lindang_text;
	private LinearLayout lindang_itemview;
	
	public LingDangView(Context context) {
		super(context);
	}
	
	public LingDangView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LingDangView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public LingDangView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.item_lindangview;
	}
	
	@Override
	protected void initView() {
		lindang_view = getView(R.id.lindang_view);
		lindang_text = getView(R.id.lindang_text);
		lindang_itemview = getView(R.id.lindang_itemview);
	}
	
	public void setText(String text) {
		lindang_text.setText(text);
	}
	
	/**
	 * Only the types Suggest and Urgent change anything; any other value leaves the views as they
	 * were. num must parse as a decimal int, or parseInt throws NumberFormatException. The raw
	 * text is what gets shown, so "03" counts as 3 but prints as 03.
	 */
	public void setViwe(String type, boolean isAllGone, String num) {
		// Looks the children up here if setViwe runs before initView has filled them.
		if (lindang_itemview == null) {
			initView();
		}
		int NUM = Integer.parseInt(num);
		// Suggest always hides the animated view, while Urgent shows it only when isAllGone is
		// true. A count of 0 or less switches to the wording without a number.
		if (TextUtils.equals("Suggest", type)) {
			lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_green_bg);

			lindang_view.setVisibility(View.GONE);
			if (NUM > 0) {
				lindang_text.setText("建议项目" + num + "项");
			} else {
				lindang_text.setText("含建议项目");
			}
		} else if (TextUtils.equals("Urgent", type) && isAllGone) {
			lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_bg);

			lindang_view.setVisibility(View.VISIBLE);
			if (NUM > 0) {
				lindang_text.setText("紧急项目" + num + "项");
			} else {
				lindang_text.setText("含紧急项目");
			}
		} else if (TextUtils.equals("Urgent", type) && (!isAllGone)) {
			lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_bg);

			lindang_view.setVisibility(View.GONE);
			if (NUM > 0) {
				lindang_text.setText("紧急项目" + num + "项");
			} else {
				lindang_text.setText("含紧急项目");
			}
		}

	}
}
