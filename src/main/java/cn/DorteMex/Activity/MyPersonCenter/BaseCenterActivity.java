/*
 * Base activity for personal-center screens, with a header showing the user's avatar, nickname and
 * member-level icon. onCreate gets the image loader, then initHead makes the title bar and head
 * container start fully transparent and hands the head container to a HeadScrollListener on the
 * scroll view. initCenterHead then binds the header views and fills them through setPersonalData.
 * Every findViewById lookup here needs the subclass's layout to be in place by the time this
 * onCreate runs. onResume fills the header again whenever ScreenUtil.userInfoChanged is set.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.HomeScrollView;

/**
 * 基础的个人中心、头部展示页面
 */
@SuppressWarnings("deprecation")
public class BaseCenterActivity extends BaseActivity {

	/**
	 * These fields are protected so that subclasses can read or change the header text, the VIP
	 * views, the top bar and the computed level.
	 */
	protected TextView person_nick, growthNum_tv, tvClickVip;
	private ImageView level_icon;
	private CircularImage person_icon;
	protected int level;
	private ImageLoader imgLoader;
	private RelativeLayout mcenter_head_bg;
	private RelativeLayout container;
	protected ImageView imgVip;
	protected HomeScrollView scrollView;
	private HomeScrollView mcenter_scrollview;
	protected LinearLayout topHead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader must be set before initCenterHead, because setPersonalData skips the avatar
		// when imgLoader is null.
		imgLoader = ImageLoader.getInstance(context);
		initHead();
		initCenterHead();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.info("----------onResume-----------");
		// The header is reloaded only when this shared flag is set; this method never clears it.
		if (ScreenUtil.userInfoChanged) {
			setPersonalData();
		}
	}

	private LinearLayout head_layout;

	/***
	 * 获取并设置头部基本标题等
	 */
	private void initHead() {
		/* 标题栏 */
		topHead = (LinearLayout) findViewById(R.id.back_color);
		topHead.setBackgroundColor(getResources().getColor(R.color.head_colors));
		// The alpha is set on the background drawable only, so the bar's children stay fully
		// visible while the colour starts at zero opacity.
		topHead.getBackground().setAlpha(0);
		top_left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		/** ***********修改HeadLayout的透明度************ */
		head_layout = (LinearLayout) findViewById(R.id.head_container);
		head_layout.setBackgroundColor(getResources().getColor(R.color.head_colors));
		head_layout.getBackground().setAlpha(0);
		/** ***********修改HeadLayout的透明度************ */
		mcenter_scrollview = (HomeScrollView) findViewById(R.id.mcenter_scrollview);
		// The scroll listener receives head_layout, whose background alpha was set to 0 just
		// above.
		mcenter_scrollview.setScrollViewListener(new HeadScrollListener(head_layout, context));
	}

	private void initCenterHead() {
		person_icon = (CircularImage) findViewById(R.id.img_userpic);
		person_nick = (TextView) findViewById(R.id.username_tv);
		level_icon = (ImageView) findViewById(R.id.level_icon2);
		growthNum_tv = (TextView) findViewById(R.id.tv_growth_num);
		container = (RelativeLayout) findViewById(R.id.mycenter_headlayout);
		mcenter_head_bg = (RelativeLayout) findViewById(R.id.mcenter_head_bg);
		imgVip = (ImageView) findViewById(R.id.imgVip);
		tvClickVip = (TextView) findViewById(R.id.tvClickVip);
		setPersonalData();
	}

	/**
	 * ***** 按屏幕宽度初始化背景以及标签的高度 *****
	 */
	private void initHeadViewSize() {
		int width = ScreenUtil.screenWidth;
		// The background height keeps a 150:360 ratio to the screen width; for example, a width of
		// 1080 gives a height of 450.
		int bHeight = width * 150 / 360;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bHeight);
		mcenter_head_bg.setLayoutParams(params);

		// This reads the screen width, so the bottom margin below scales with width: 1080 gives
		// 1080 / 18 = 60.
		int height = ScreenUtil.screenWidth;
		RelativeLayout.LayoutParams layoutParmas = (RelativeLayout.LayoutParams) container.getLayoutParams();
		layoutParmas.setMargins(0, 0, 0, height * 1 / 18);
		container.setLayoutParams(layoutParmas);
	}

	/***
	 * 设置头部显示:个人信息(图片、昵称)
	 */
	protected void setPersonalData() {
		// Signed-out users get the default picture, the default level icon and a prompt to log in
		// instead of a name.
		if (GradeUtils.isNotLogin(this)) {// 如果未登录，就展示默认的图片
			person_nick.setText("点击登录");
			person_icon.setImageResource(R.drawable.mycenter_default_pic);
			level_icon.setImageResource(R.drawable.vo);
		} else {
			if (imgLoader != null && person_icon != null) {
				// A full avatar URL is used when present. Otherwise the stored path is used, with
				// a fixed image host put in front of it unless the path already contains
				// "resource".
				if (!TextUtils.isEmpty(GradeUtils.getUserHeadUrl(this))) {
					imgLoader.displayImage(R.drawable.mycenter_default_pic, GradeUtils.getUserHeadUrl(this), person_icon);
				} else {
					String picUrl = GradeUtils.getUserHeadPath(this);
					if (picUrl != null && !picUrl.contains("resource")) {
						picUrl = "http://res.autoshop.example" + picUrl;
					}
					imgLoader.displayImage(R.drawable.mycenter_default_pic, picUrl, person_icon);
				}
			}

			// Only an exactly empty stored name shows the placeholder text; any other result,
			// including null, is passed straight to setText.
			if ("".equals(PreferenceUtil.getString(this, "username", null, "tuhu_table"))) {
				if (person_nick != null) {
					person_nick.setText("未填写");
				}
			} else {
				person_nick.setText(PreferenceUtil.getString(this, "username", null, "tuhu_table"));
			}

			String userLevel = PreferenceUtil.getString(this, "userlevel", null, "tuhu_table");
			// The level name maps to an icon and a number from 0 to 4. An unrecognised name leaves
			// both the icon and level as they were before this call.
			if (userLevel != null && !TextUtils.isEmpty(userLevel) && !"null".equals(userLevel)) {
				if ("普通成员".equalsIgnoreCase(userLevel)) {
					level_icon.setImageResource(R.drawable.vo);
					level = 0;
				} else if ("银卡会员".equalsIgnoreCase(userLevel)) {
					level_icon.setImageResource(R.drawable.v1);
					level = 1;
				} else if ("金卡会员".equalsIgnoreCase(userLevel)) {
					level_icon.setImageResource(R.drawable.v2);
					level = 2;
				} else if ("白金卡会员".equalsIgnoreCase(userLevel)) {
					level_icon.setImageResource(R.drawable.v3);
					level = 3;
				} else if ("黑金卡会员".equalsIgnoreCase(userLevel)) {
					level_icon.setImageResource(R.drawable.v4);
					level = 4;
				}
			}
		}
	}
}
