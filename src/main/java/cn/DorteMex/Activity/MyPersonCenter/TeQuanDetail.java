/*
 * Detail page for one member privilege, which arrives as the "TeQuan" extra together with
 * "positon" and "level". setView fills the name and description. It then picks an image and the
 * red-button setup by position and hides level icons from the privilege's level. The red button
 * opens the member mall for position 1. For position 3 it opens a reward web page and sets toH5,
 * so onResume asks the server again whether the reward can still be claimed.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.TeQuan;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.MemberMallActivity;
import app.api.ApiUrls;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;

import net.tsz.afinal.http.AjaxParams;

@SuppressWarnings("deprecation")
public class TeQuanDetail extends BaseActivity implements View.OnClickListener{
	
		private TextView textTopCenter;
		private ImageView tequan_img;
		private TeQuan teQuan;
		private int position;
		private TextView tequan_name,tequan_describe,textRedBtn;
		private ImageView[] imgs = new ImageView[4];
		private LinearLayout redBtn ,tequanhuiyuan_layout;
		private int level;
		/**
		 * This is set just before the reward page opens and read once in onResume.
		 */
		private boolean toH5 = false;
	
	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.activity_te_quan_detail);
		super.onCreate(arg0);
		teQuan = (TeQuan) getIntent().getSerializableExtra("TeQuan");
		// The extra key is spelled "positon", so callers must use that same key. When it is
		// missing, the value is -1, which falls to the default case in setView.
		position = getIntent().getIntExtra("positon", -1);
		level = getIntent().getIntExtra("level", -1);
		initView();
		setView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (toH5) {
			// The flag is cleared first so that the status is queried only once per return from
			// the web page.
			toH5 = false;// 从H5页面返回，刷新接口
			getIsGetReward();
		}
	}
	
	// 查询是否可以领取奖励，控制按钮的显示
	private void getIsGetReward() {
		XGGnetTask httpTask = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		// Braces and spaces are stripped from the stored id, so "{ab cd}" is sent as "abcd".
		String userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table").replaceAll("(\\{)", "").replaceAll("(\\})", "").replaceAll(" ", "");
		params.put("userid", userid);
		httpTask.setRequest(params, "/User/IsGetMemberRewardForUser");
		httpTask.setShowProgress(false);
		httpTask.setUsePost(true);
		httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response apiResult) {
				if (apiResult != null && apiResult.isSuccess()) {
					int isRed = apiResult.getInt("IsClick");
					// The button is shown only when the server reports IsClick 1 and level is not
					// 0, and a missing level (-1) counts as non-zero. A failed or null response
					// leaves the button as it was.
					if (isRed == 1 && level != 0) {
						redBtn.setVisibility(View.VISIBLE);
					} else {
							redBtn.setVisibility(View.GONE);
					}
				}
			}
		});
		httpTask.execute();
	}
	
	private void initView(){
		Button button = (Button) findViewById(R.id.btnTopLeft);
		button.setOnClickListener(this);
		textTopCenter = (TextView) findViewById(R.id.textTopCenter);
		textTopCenter.setText("会员特权");
		
		tequan_img=(ImageView) findViewById(R.id.tequan_img);
		tequan_name=(TextView) findViewById(R.id.tequan_name1);
		tequan_describe=(TextView) findViewById(R.id.tv_tequan_describe);
		tequanhuiyuan_layout=(LinearLayout) findViewById(R.id.tequanhuiyuan_layout);
		imgs[0] = (ImageView) findViewById(R.id.img_v1);
		imgs[1] = (ImageView) findViewById(R.id.img_v2);
		imgs[2] = (ImageView) findViewById(R.id.img_v3);
		imgs[3] = (ImageView) findViewById(R.id.img_v4);
		
		redBtn = (LinearLayout) findViewById(R.id.redBtn);
		textRedBtn = (TextView) findViewById(R.id.textRedBtn);
		redBtn.setOnClickListener(this);
	}
	
	private void setView(){
		if (teQuan != null) {
			tequan_name.setText(teQuan.getName());
			tequan_describe.setText(teQuan.getDescription());
			// Only position 1 always shows the button. Position 3 shows or hides it from the
			// item's IsClick value, and position 2 only sets the label.
			switch (position) {
			case 0:
				tequan_img.setImageResource(R.drawable.mcenter_tequan_huiyuanmingpai);
				break;
			case 1:
				tequan_img.setImageResource(R.drawable.mcenter_tequan_shangcheng);
				textRedBtn.setText("逛会员商城");
				redBtn.setVisibility(View.VISIBLE);
				break;
			case 2:
				tequan_img.setImageResource(R.drawable.mcenter_tequan_anzhuang);
				textRedBtn.setText("立刻领取奖励");
				break;
			case 3:
				tequan_img.setImageResource(R.drawable.mcenter_tequan_shengjijiangli_);
				// IsClick values other than 0 or 1 leave the button as the layout defines it.
				if (teQuan.getIsClick()==1) {
					redBtn.setVisibility(View.VISIBLE);
				} else if (teQuan.getIsClick()==0) {
					redBtn.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
			setLevelIcons();
		}
	}
	
	private void setLevelIcons() {
		int  reclevel= teQuan.getLevel();
        // For levels up to 4, the first reclevel - 1 icons are hidden: reclevel 3 hides imgs[0]
        // and imgs[1], leaving the v3 and v4 icons. For 1 or below, other than -1, nothing is
        // hidden. A level of -1 or above 4 hides the whole row.
        if (reclevel!=-1&&reclevel<=4) {
        	
		for (int i = 1; i < reclevel; i++) {
			imgs[i - 1].setVisibility(View.GONE);
		}
          }else{
        	  tequanhuiyuan_layout.setVisibility(View.GONE);
          }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.redBtn:
			// Only positions 1 and 3 act on a button tap; every other position ignores it.
			if (position == 1) {
				GradeUtils.openActivity(this, MemberMallActivity.class);
			} else if (position == 3) {
				// The flag is set before the page opens so that the reward status is refreshed
				// when the user comes back.
				toH5 = true;// 返回时刷新领取状态
				TuHuLog.getInstance().logClick(this, PreviousClassName,
                        "TeQuanDetail",
                        "membership_special_click", "立刻领取");
				getJiangli();
			}
			break;
		case R.id.btnTopLeft:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void getJiangli() {
		// The stored level name maps to a rank from lv0 to lv4, and a missing or unrecognised name
		// falls back to lv0. The rank is sent as the userrank query parameter of the reward page.
		String level = "lv0";
		String userLevel = PreferenceUtil.getString(this, "userlevel", null, "tuhu_table");
		if (userLevel != null && !TextUtils.isEmpty(userLevel) && !"null".equals(userLevel)) {
			if ("普通成员".equalsIgnoreCase(userLevel)) {
				level = "lv0";
			} else if ("银卡会员".equalsIgnoreCase(userLevel)) {
				level = "lv1";
			} else if ("金卡会员".equalsIgnoreCase(userLevel)) {
				level = "lv2";
			} else if ("白金卡会员".equalsIgnoreCase(userLevel)) {
				level = "lv3";
			} else if ("黑金卡会员".equalsIgnoreCase(userLevel)) {
				level = "lv4";
			}
		}
		Intent intent = new Intent(TeQuanDetail.this, AutomotiveProductsWebViewUI.class);
		String url = ApiUrls.mobileSiteUrl + "UserPromotion/Coupon?userrank=" + level;
		LogUtil.debug(url);
		intent.putExtra("Url", url);
		startActivity(intent);
	}
}
