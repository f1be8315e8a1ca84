/*
 * Hosts one of two personal-centre screens, chosen by a string resource id passed as the "key"
 * extra; the messages screen is used when the extra is missing or zero. onCreate leaves at once
 * through onBackPressed when no user id is stored. Otherwise initHead sets up the title bar for
 * the chosen key. The body then either forwards the coupon key to another activity and finishes,
 * or adds a MessageFragment. That fragment reports tab and empty-list changes through a listener,
 * which toggles the title bar's clear button and picks the confirmation text that showDialog
 * displays before calling clearMessages.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.MyActivtyContainer;
import cn.DorteMex.Activity.MessageFragment;
import cn.DorteMex.Activity.QuanHelpActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PreferenceUtil;

public class MyCenterOtherUI extends BaseActivity {

	private int key;
	private MessageFragment fragmentMsg;
	private Dialog dialog;
	private String text;
	
	/**
	 * These flags remember whether the message or broadcast list was reported empty, so switching
	 * back to that tab keeps the clear button hidden.
	 */
	private Boolean isHideMsg = false;
	private Boolean isHideGbo = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_center_other);
		super.onCreate(savedInstanceState);
		String userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		// The confirmation text starts with the messages wording; the fragment listener switches
		// it when the broadcast tab is selected.
		text = "确定删除所有消息？";
		if(TextUtils.isEmpty(userid)){
			onBackPressed();
			return ;
		}else{
			// The extra holds a string resource id that initHead also uses as the title text; 0
			// means the extra is absent and falls back to the messages title.
			key = getIntent().getIntExtra("key", 0);
			if(key == 0){
				key = R.string.my_xiaoxi;
			}

			initHead();

			// Both branches require fragment_container in the layout. The coupon key forwards to
			// MyActivtyContainer and finishes, so this activity never shows coupons itself.
			if(key==R.string.my_youhuiquan&&findViewById(R.id.fragment_container) != null){
				Log.e(">>>>", ">>>>>");
				Intent intent=new Intent();
				intent.setClass(MyCenterOtherUI.this, MyActivtyContainer.class);
				startActivity(intent);
				finish();
			}else if(key== R.string.my_xiaoxi&&findViewById(R.id.fragment_container) != null){
				fragmentMsg=new MessageFragment();
				fragmentMsg.setMessageClearListener(new MessageClearListener() {
					
					@Override
					public void onTypeChanged(Iclearbtn.TYPE type) {
						// Msg and Gbo report that the message or broadcast list is empty, so the
						// flag is remembered and the clear button hidden. GoMsg and GoGbo report a
						// switch to that tab, which restores the button from the remembered flag
						// and sets the matching confirmation text.
						if (type.equals(Iclearbtn.TYPE.Msg)) {
							isHideMsg=true;
							doHideClearBtn(true);
						} else if(type.equals(Iclearbtn.TYPE.Gbo)) {
							isHideGbo=true;
							doHideClearBtn(true);
						} else if(type.equals(Iclearbtn.TYPE.GoMsg)) {
							text="确定删除所有消息？";
							doHideClearBtn(isHideMsg);
						} else if(type.equals(Iclearbtn.TYPE.GoGbo)) {
							text="确定删除所有广播？";
							doHideClearBtn(isHideGbo);
						}
					}
				});
	            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,fragmentMsg).commit();
			}

		}
	}

	private void doHideClearBtn(Boolean isHide) {
		// INVISIBLE hides the text but keeps its space in the bar; disabling the layout stops its
		// click from opening the clear dialog.
		if (isHide) {
			top_right_center_text.setVisibility(View.INVISIBLE);
			top_right_layout.setEnabled(false);
		} else {
			top_right_center_text.setVisibility(View.VISIBLE);
			top_right_layout.setEnabled(true);
		}
	};

	private void initHead(){
		// Only the coupon key shows the help icon, with a 20-pixel right margin, and only the
		// messages key shows the clear action.
		if(key == R.string.my_youhuiquan){
			top_right_left_img.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			relParams.setMargins(0, 0, 20, 0);
			top_right_left_img.setLayoutParams(relParams);
			top_right_left_img.setBackgroundResource(R.drawable.ico_quan_sm);
			top_right_left_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					GoQuanHelp();
				}
			});
		} else if (key == R.string.my_xiaoxi) {
			top_right_layout.setVisibility(View.VISIBLE);
			top_right_center_text.setVisibility(View.VISIBLE);
			top_right_left_img.setVisibility(View.GONE);
			top_right_center_text.setText("清空");
			top_right_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDialog();
				}
			});
		}
		top_left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// setText with an int treats key as a string resource id.
		top_center_text.setText(key);
	}
	
	private void showDialog(){
		dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
		dialog.setContentView(R.layout.order_estimate_exit_dialog);
		TextView tv_tips;
		tv_tips = (TextView) dialog.findViewById(R.id.tv_tips);
		tv_tips.setVisibility(View.VISIBLE);
		RelativeLayout tranction_title=(RelativeLayout)dialog.findViewById(R.id.ordet_text_layout);
		tranction_title.setVisibility(View.GONE);
		tv_tips.setText(text);
		Button btn_cancel_tips = (Button) dialog.findViewById(R.id.btn_cancel_tips);
		btn_cancel_tips.setText("确定");
		btn_cancel_tips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Messages are cleared only when a MessageFragment exists, which is created just
				// for the messages key; without it the dialog stays open.
				if(fragmentMsg!=null){
					fragmentMsg.clearMessages();
					dialog.dismiss();
				}

			}
		});
		Button btn_ok_tips = (Button) dialog.findViewById(R.id.btn_ok_tips);
		btn_ok_tips.setText("取消");
		btn_ok_tips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * 跳转到券use帮助界面
	 */
	private void GoQuanHelp(){
		Intent intent=new Intent(MyCenterOtherUI.this, QuanHelpActivity.class);
		// SINGLE_TOP reuses the help screen if it is already on top of the task instead of
		// stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
