package cn.DorteMex.Activity.tireinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTireScaleActivity;
import cn.DorteMex.Activity.TirChoose.view.TireDetailKeFuLayout;
import cn.DorteMex.Activity.TirChoose.view.TireLiveFloating;
import cn.DorteMex.Activity.TirChoose.view.TirePreSaleFloating;
import cn.DorteMex.Activity.tireinfo.abtest.TireCommentAbTest;
import cn.DorteMex.Activity.tireinfo.mvp.contract.TireInfoContract;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.marketing.listener.SceneMarketingListener;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.kefu.KefuServiceConfig;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.imagewatcher.ImageWatcher;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.models.ModelsManager;
import java.util.List;
import java.util.Map;

@Router(
	value = "/tire/item",

	transfer = {
		"pid=>ProductID",
		"vid=>VariantID",
		"aid=>activityId"
	},

	stringParams = { "rankListId","tireDetailSwitch","upstreamPrice"},
	booleanParams = "showCloseButton",
	intParams = { "whereInto","commentIndex"})
public class TireInfoUI extends BaseCommonActivity<TireInfoContract.TireInfoPresenter> implements TireInfoContract.TireInfoView, ViewPager.OnPageChangeListener, View.OnClickListener, ImageWatcher.ImageWatchListener {

	private ConstraintLayout constraintRecommend;
	private LinearLayout flRecommend;
	private FrameLayout frameRight;
	private ImageView imgCar;
	private ImageView imgForceRecommend;
	private LottieAnimationView imgLottieView;
	private LottieAnimationView imgLottieViewFirst;
	private boolean isNewStyle;
	private View lineComment;
	private View lineDetail;
	private View lineIntroduction;
	private View lineNewDetail;
	private View lineRecommend;
	private LinearLayout llBuyButtom;
	private LinearLayout llComment;
	private LinearLayout llIntroduction;
	private int mColor050912;
	private int mColorFF270A;
	private FrameLayout mFlBack;
	private FrameLayout mFlShare;
	private ImageWatcher mImageWatcher;
	private LinearLayout mLlTireInfoBottom;
	private FrameLayout mMoreInfo;
	private RelativeLayout mRlLimitBuy;
	private int mTabSelectedColor;
	private int mTabTextColor;
	private TireDetailKeFuLayout mTireDetailKeFuLayout;
	private TireLiveFloating mTireLiveFloating;
	private TirePreSaleFloating mTirePreSaleFloating;
	private boolean mTireStockout;
	private TextView mTvLimitHint;
	private ViewPager mViewPager;
	private RelativeLayout rlForceRecommend;
	private View statusBarView;
	private ConstraintLayout tireInfoRecommend;
	private RelativeLayout titleBarFirst;
	private LinearLayout title_bar;
	public int titlebar_hight;
	private TextView tvBack;
	private TextView tvClose;
	private TextView tvForceClose;
	private TextView tvForceRecommendAd;
	private TextView tvMore;
	private TextView tvRecommend;
	private TextView tvRecommendAd;
	private TextView tvRecommendCycle;
	private TextView tvShare;
	private TextView tvShareFirst;
	private TextView tvTitleRecommend;
	private TextView tvVipKefu;
	private TextView view1;
	private TextView view2;
	private TextView view3;
	private boolean isBackPress;
	private boolean closeExitElementAnim;

	private int whereInto;
	private cn.DorteMex.view.countdownview.CountdownView mTimer;
	private TuhuBoldTextView mTvBuyOrReserve;
	private RelativeLayout mRlBuyOrReserve;
	private RelativeLayout mRlCallPhone;
	private RelativeLayout mRlOnlineService;
	private RelativeLayout mRlCollect;
	private TextView ivBottomPhone;
	private TextView tvBottomPhone;
	private TextView tvOnloneKefu;
	private IconFontTextView mIvCollect;
	private TextView mTvCollect;
	private boolean isShowCloseButton;

	private void initImageWatcher(){
		this.mImageWatcher = (ImageWatcher) findViewById(R.id.image_watcher);
		// The watcher needs the translucent-status value to place images correctly under a
		// see-through status bar.
		this.mImageWatcher.setTranslucentStatus(CarTextUtils.getTranslucentStatus(this));
		this.mImageWatcher.setErrorImageRes(R.drawable.lable_zhanwei);
		this.mImageWatcher.setOnImageWatcherPageChangeListener(this);
	}
	private LinearLayout llOldDetails;
	private LinearLayout llNewDetails;
	private TextView tvNewDetails;
	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		this.title_bar = (LinearLayout) findView(R.id.tire_title_bar);
		this.title_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on the first layout pass, so titlebar_hight is read
				// once and stays 0 until that pass has run.
				TireInfoUI.this.title_bar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				TireInfoUI tireInfoUI = TireInfoUI.this;
				tireInfoUI.titlebar_hight = tireInfoUI.title_bar.getHeight();
			}
		});
		LinearLayout llHeader = (LinearLayout) findViewById(R.id.ll_header);
		int statusHeight = DensityUtil2.getStatusBarHeight(this);
		// -1 is MATCH_PARENT; the spacer is as wide as the header and exactly as tall as the
		// status bar.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, statusHeight);
		statusBarView = new View(this);
		statusBarView.setBackgroundResource(R.color.white);
		// The spacer and title bar start fully transparent; scroll handling elsewhere is expected
		// to raise their alpha.
		statusBarView.setAlpha(0.0f);
		statusBarView.setLayoutParams(params);
		// Index 0 puts the spacer above every other header child so content starts below the
		// status bar.
		llHeader.addView(statusBarView, 0);
		title_bar.setAlpha(0.0f);
		titleBarFirst = (RelativeLayout) findViewById(R.id.title_bar_first);
		titleBarFirst.setVisibility(View.VISIBLE);
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvShareFirst = (TextView) findViewById(R.id.tv_share_first);
		tvShare = (TextView) findViewById(R.id.tv_share);
		imgLottieViewFirst = (LottieAnimationView) findViewById(R.id.img_invite_share_first);
		imgLottieView=(LottieAnimationView) findViewById(R.id.img_invite_share);
		tvMore=(TextView)findViewById(R.id.tv_more);
		frameRight=(FrameLayout)findViewById(R.id.frame_right);
		view1 = (TextView) findViewById(R.id.tv_introduction);
		view2 = (TextView) findViewById(R.id.tv_old_details);
		view3 = (TextView) findViewById(R.id.tv_guid3);
		llOldDetails = findViewById(R.id.ll_old_details);
		llNewDetails = findViewById(R.id.ll_new_details);
		tvNewDetails = findViewById(R.id.tv_new_details);
		lineNewDetail=findViewById(R.id.line_new_detail);
		llComment=(LinearLayout)findViewById(R.id.ll_comment);
		llIntroduction=(LinearLayout)findViewById(R.id.ll_introduction);
		tvTitleRecommend=(TextView)findViewById(R.id.tv_title_recommend);

		view1.setTextColor(ContextCompat.getColor(this, isNewStyle? R.color.colorFF270A: R.color.ensure));
		view1.getPaint().setFakeBoldText(true);
		mTabTextColor = ContextCompat.getColor(this, isNewStyle? R.color.color050912 :R.color.car_item_name_color);
		mTabSelectedColor = ContextCompat.getColor(this, isNewStyle? R.color.colorFF270A : R.color.ensure);
		mColor050912=ContextCompat.getColor(this, R.color.color050912);
		mColorFF270A=ContextCompat.getColor(this, R.color.colorFF270A);
		lineIntroduction = findViewById(R.id.line_introduction);
		lineDetail= findViewById(R.id.line_old_detail);
		lineComment = findViewById(R.id.line_comment);
		lineRecommend=findViewById(R.id.line_recommend);

				// isNewStyle must be set before initView runs, since colors, tab indicators and
				// which details tab is shown are all chosen here.
				if (isNewStyle) {
					lineIntroduction.setVisibility(View.VISIBLE);
					llNewDetails.setVisibility(View.VISIBLE);
					llOldDetails.setVisibility(View.GONE);
					// In the new style every tab indicator is a fixed 28dp by 4dp bar; these
					// params replace whatever size the layout file gave.
					lineIntroduction.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28.0F), DensityUtil2.dp2px(context, 4.0F)));
					lineNewDetail.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28.0F), DensityUtil2.dp2px(context, 4.0F)));
					lineComment.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28.0F), DensityUtil2.dp2px(context, 4.0F)));
					lineRecommend.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28.0F), DensityUtil2.dp2px(context, 4.0F)));
					lineIntroduction.setBackgroundResource(R.drawable.bg_solid_ff2704_radius2);
					lineComment.setBackgroundResource(R.drawable.bg_solid_ff2704_radius2);
					lineRecommend.setBackgroundResource(R.drawable.bg_solid_ff2704_radius2);
					lineNewDetail.setBackgroundResource(R.drawable.bg_solid_ff2704_radius2);
				} else {
					llNewDetails.setVisibility(View.GONE);
					llOldDetails.setVisibility(View.VISIBLE);
				}
		mViewPager = (ViewPager) findViewById(R.id.viewpager_tire_info_new);
		mViewPager.setVisibility(View.VISIBLE);
		this.mFlBack = (FrameLayout) findViewById(R.id.rl_activity_tire_info_back);
		this.mFlShare= (FrameLayout) findViewById(R.id.rl_activity_tire_info_share);
		mMoreInfo=(FrameLayout)findViewById(R.id.tire_info_header_more);
		flRecommend=(LinearLayout)findViewById(R.id.fl_recommend);
		mLlTireInfoBottom = (LinearLayout) findViewById(R.id.ll_tire_info_bottom);
		llBuyButtom = findViewById(R.id.ll_buy_buttom);
		this.mRlBuyOrReserve = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_buy_or_reserve);
		mRlBuyOrReserve.setBackground(ContextCompat.getDrawable(this,isNewStyle? R.drawable.shape_solid_ff270a_round_rectangle:R.drawable.shape_solid_df3348_round_rectangle));
		this.mTvBuyOrReserve = (TuhuBoldTextView) findViewById(R.id.tv_activity_tire_info_bottom_buy_or_reserve);
		this.mRlCallPhone = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_phone);
		// The phone button is hidden whenever the comment A/B test is enabled.
		this.mRlCallPhone.setVisibility(TireCommentAbTest.isEnabled()?View.GONE:View.VISIBLE);
		this.mRlOnlineService = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_service);
		this.mRlCollect = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_collect);
		this.mIvCollect = (IconFontTextView) findViewById(R.id.iv_activity_tire_info_bottom_collect);
		this.mTvCollect = (TextView) findViewById(R.id.tv_activity_tire_info_bottom_collect);
		this.ivBottomPhone = (TextView) findViewById(R.id.iv_activity_tire_info_bottom_phone);
		this.tvBottomPhone= (TextView) findViewById(R.id.tv_activity_tire_info_bottom_phone);
		this.mTvLimitHint = (TextView) findViewById(R.id.tv_limit_hint);
		this.mRlLimitBuy = (RelativeLayout) findViewById(R.id.rl_limit_buy);
		this.mRlLimitBuy.setOnClickListener(this);
		// The online service entry is hidden when the service is switched off; the null check
		// covers a layout without that view.
		if(KefuServiceConfig.Companion.isKefuServiceOff())
		{
			if (mRlOnlineService != null)
				mRlOnlineService.setVisibility(View.GONE);
		}
		// The list is cleared before adding, so repeated calls to initView log exactly one bottom
		// button label.
		getLogBottomBtnList().clear();
		// A stocked-out tire shows "立即预订" instead of "立即购买"; the logged label always matches the
		// visible text.
		if (this.mTireStockout) {
			getLogBottomBtnList().add("立即预订");
			this.mTvBuyOrReserve.setText("立即预订");
		} else {
			getLogBottomBtnList().add("立即购买");
			this.mTvBuyOrReserve.setText("立即购买");
		}

		constraintRecommend=(ConstraintLayout)findViewById(R.id.constraint_recommend);
		tireInfoRecommend=(ConstraintLayout)findViewById(R.id.tireinfo_recommend);
		tvRecommendCycle=(TextView)findViewById(R.id.tv_recommend_cycle);
		tvRecommendAd=(TextView)findViewById(R.id.tv_recommend_ad);
		tvClose=(TextView)findViewById(R.id.tv_close);
		imgForceRecommend=(ImageView)findViewById(R.id.img_force_recommend);
		rlForceRecommend=(RelativeLayout)findViewById(R.id.rl_force_recommend);
		tvForceRecommendAd=(TextView)findViewById(R.id.tv_force_recommend_ad);
		tvForceClose=(TextView)findViewById(R.id.tv_force_close);
		tvRecommend=(TextView)findViewById(R.id.tv_recommend);
		tvRecommendCycle.setOnClickListener(this);
		constraintRecommend.setOnClickListener(this);
		tvClose.setOnClickListener(this);
		tvForceClose.setOnClickListener(this);

		//添加倒计时
		bottom_sec_kill_remind_ll=(LinearLayout)findView(R.id.timer_remind_layout);
		mTimer=(CountdownView)findViewById(R.id.timer);
		bottom_remind_btn=(TuhuBoldTextView) findViewById(R.id.timer_remind);
		bottom_remind_btn.setOnClickListener(this);

		imgCar=(ImageView)findViewById(R.id.img_car);
		tvVipKefu=(TextView)findViewById(R.id.tv_vip_kefu);
		tvOnloneKefu=(TextView)findViewById(R.id.iv_activity_tire_info_bottom_service);
		mTireDetailKeFuLayout = (TireDetailKeFuLayout) findViewById(R.id.ll_tire_detail_kefu);
		// consume touches so they do not reach the views below
		mTireDetailKeFuLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});

		mTirePreSaleFloating= (TirePreSaleFloating) findViewById(R.id.rl_pre_sale_floating);
		// Same as above: the pre-sale floating view swallows all touches.
		mTirePreSaleFloating.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});


		mTireLiveFloating= (TireLiveFloating) findViewById(R.id.ll_tire_live);

		if(isNewStyle){
			ivBottomPhone.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
			tvBottomPhone.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
			tvOnloneKefu.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
			tvVipKefu.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
			mIvCollect.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
			mTvCollect.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
		}
		// whereInto comes from the router int parameter; value 1 hides share, more and the
		// right-hand header actions.
		if (whereInto == 1){
			tvShareFirst.setVisibility(View.GONE);
			imgLottieViewFirst.setVisibility(View.GONE);
			tvShare.setVisibility(View.GONE);
			imgLottieView.setVisibility(View.GONE);
			tvMore.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the space these views take, so the title layout
			// does not shift.
			frameRight.setVisibility(View.INVISIBLE);
			mMoreInfo.setVisibility(View.INVISIBLE);
			if(isShowCloseButton){
				ButtonConfig btnCfg = new ButtonConfig("确认更换", "", 0);
				// In this mode the usual bottom bar is replaced by a single "确认更换" button that
				// calls onConfirmTireChange.
				View confirmBuyLayout = createButtonView(btnCfg, null, (View.OnClickListener) v -> onConfirmTireChange(v));
				if (confirmBuyLayout != null) {
					// Clearing first ensures the confirm button is the only child; nothing is
					// changed if createButtonView returns null.
					mLlTireInfoBottom.removeAllViews();
					mLlTireInfoBottom.setGravity(Gravity.CENTER);
					mLlTireInfoBottom.setPadding(DensityUtil2.dp2px(this,16.0F),DensityUtil2.dp2px(this,8.0F),DensityUtil2.dp2px(this,16.0F),DensityUtil2.dp2px(this,12.0F));
					mLlTireInfoBottom.addView(confirmBuyLayout);
					llBuyButtom.setVisibility(View.VISIBLE);
					// The logged button list is reset to match the replaced bottom bar,
					// overwriting the buy or reserve label added earlier.
					getLogBottomBtnList().clear();
					getLogBottomBtnList().add("确认更换");
				}
			}
		}
	}

	private LinearLayout bottom_sec_kill_remind_ll;
	private TuhuBoldTextView bottom_remind_btn;

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void initShareElements() {
		// The enter transition waits until startPostponedEnterTransition is called; without that
		// call elsewhere the screen would stay blank until the system timeout.
		postponeEnterTransition();
		setEnterSharedElementCallback(new SharedElementCallback() {
			@Override
			public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
				// When returning via back press with the exit animation switched off, both the
				// name list and the element map are emptied so no shared element is matched and
				// the return transition is skipped.
				if(isBackPress && closeExitElementAnim) {
					LogUtil2.info("MHSJIHLJKS onMapSharedElements 关闭返回转场动画");
					if (names != null) names.clear();
					if (sharedElements != null) sharedElements.clear();
				}else{
					// drop the return transition when the shared image is off screen
					View view = sharedElements.get("shareImage");
					// getGlobalVisibleRect returns false when no part of the view is on screen;
					// animating back to an invisible view would look broken, so the mapping is
					// cleared too.
					if (view != null && !view.getGlobalVisibleRect(new Rect())) {
						LogUtil2.info("MHSJIHLJKS onMapSharedElements 关闭返回转场动画");
						names.clear();
						sharedElements.clear();
					}
				}
				// The super call runs after the lists may have been cleared, so the default
				// mapping sees only what is left.
				super.onMapSharedElements(names, sharedElements);
				LogUtil2.info("MHSJIHLJKS onMapSharedElements");
			}
		});
	}

	private void initSceneListener() {
		// Without a marketing manager no listener is set and no scene dialog can appear.
		if(mSceneMarketingManager != null) {
			mSceneMarketingManager.setSceneMarketingListener(new SceneMarketingListener() {
				@Override
				public void onMessage(String s) {
				}

				@Override
				public boolean shouldShowDialog() {
					// Each callback checks canShowSceneDialog first, so the page can block dialogs
					// regardless of manager readiness.
					if(canShowSceneDialog())
						return mSceneMarketingManager.isDialogReady();
					return false;
				}

				@Override
				public void onShowDialog() {
					if(canShowSceneDialog())
						mSceneMarketingManager.showDialog();
				}

				@Override
				public void onCheckDialog() {
					if(canShowSceneDialog())
						mSceneMarketingManager.checkDialog();
				}
			});
		}
	}

	private void jumpToChooseTireScaleActivity(){
		Intent intent = new Intent(this, ChooseTireScaleActivity.class);
		// The selected car and an "intoType" of "tire_ui" are passed so the scale screen knows the
		// caller.
		intent.putExtra("car",ModelsManager.getInstance().getCurrentCar());
		intent.putExtra("intoType", "tire_ui");
		startActivity(intent);
		overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
	}

	private void initStatusBar() {
		setStatusBar(0);
		StatusBarUtil2.applyStatusBar(TireInfoUI.this);
	}

	private void initListener() {
		// A limit of 3 keeps up to three pages on each side alive, so switching tabs does not
		// rebuild their content.
		mViewPager.setOffscreenPageLimit(3);

		mRlBuyOrReserve.setOnClickListener(this);
		mRlCallPhone.setOnClickListener(this);
		mRlOnlineService.setOnClickListener(this);
		view2.setOnClickListener(this);
		tvTitleRecommend.setOnClickListener(this);
		llNewDetails.setOnClickListener(this);
		llComment.setOnClickListener(this);
		llIntroduction.setOnClickListener(this);
		mViewPager.setOnPageChangeListener(this);
		mFlBack.setOnClickListener(this);
		mFlShare.setOnClickListener(this);
		mRlCollect.setOnClickListener(this);
		mMoreInfo.setOnClickListener(this);
	}
}
