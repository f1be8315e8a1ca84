/*
 * Shows a message-category screen with three tappable rows, each carrying a badge, and opens the
 * matching message screen when a row is tapped. onCreate sets the layout, calls the base class,
 * fills the header, looks up the views, registers the activity itself as the click listener for
 * all three rows, and finally writes the badge texts. The first two rows open MsgActivity and
 * differ only in their "key" extra, while the third opens MessageListActivity.
 */
package cn.DorteMex.Activity.Found.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MessageManage.MessageListActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ActivityAnimUtil;

import com.readystatesoftware.viewbadger.BadgeView;

public class MsgTypeAtivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout msgtype_hf_layout, msgtype_dz_layout, msgtype_xtxx_layout;
	private BadgeView msgtype_hf_bg, msgtype_dz_bg, msgtype_xtxx_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_msgtype);
		super.onCreate(savedInstanceState);
		initHead();
		// initView must run before initData, because initData writes to the badges that initView
		// looks up; before that they are null.
		initView();
		initData();
	}

	private void initHead() {
		top_center_text.setText(R.string.my_xiaoxi);
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initView() {
		msgtype_hf_bg = (BadgeView) findViewById(R.id.msgtype_hf_bg);
		msgtype_dz_bg = (BadgeView) findViewById(R.id.msgtype_dz_bg);
		msgtype_xtxx_bg = (BadgeView) findViewById(R.id.msgtype_xtxx_bg);
		msgtype_hf_layout = (LinearLayout) findViewById(R.id.msgtype_hf_layout);
		msgtype_dz_layout = (LinearLayout) findViewById(R.id.msgtype_dz_layout);
		msgtype_xtxx_layout = (LinearLayout) findViewById(R.id.msgtype_xtxx_layout);
		msgtype_hf_layout.setOnClickListener(this);
		msgtype_dz_layout.setOnClickListener(this);
		msgtype_xtxx_layout.setOnClickListener(this);
	}

	private void initData() {
		// Each call sets the count on its own badge.
		msgtype_hf_bg.setText("1");
		msgtype_dz_bg.setText("2");
		msgtype_xtxx_bg.setText("3");
	}

	@Override
	public void onClick(View v) {
		// Each case builds its own intent. Any other view id falls to the default case, which
		// starts nothing.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.msgtype_hf_layout:
				intent = new Intent(MsgTypeAtivity.this, MsgActivity.class);
				intent.putExtra("key", "0");
				// The slide-in animation pair is registered before startActivity, and every row
				// uses the same pair.
				ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
				startActivity(intent);
				break;
			case R.id.msgtype_dz_layout:
				intent = new Intent(MsgTypeAtivity.this, MsgActivity.class);
				intent.putExtra("key", "1");
				ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
				startActivity(intent);
				break;
			case R.id.msgtype_xtxx_layout:
				intent = new Intent(MsgTypeAtivity.this, MessageListActivity.class);
				// Here the extra is the int resource id of the title string, not a String as in
				// the other two rows, so the receiving screen must read it as an int.
				intent.putExtra("key", R.string.my_xiaoxi);
				ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
