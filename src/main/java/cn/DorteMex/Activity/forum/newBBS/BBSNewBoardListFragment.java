/*
 * Shows one forum board: a follow bar with board counts, a daily sign-in button, a rolling banner
 * of sub-boards, a horizontal quick-switch list of recommended boards, and a tab pager of detail
 * pages built from cached tab config. The current board comes from a sticky EventBus event handled
 * in onEvent, or from loadCurrentBoard, which opens the first followed board for a forum user and
 * a default board otherwise. Each board change runs refreshBoard, which reloads follow status,
 * banner content and recommended boards. Network calls run on the io scheduler, deliver on the
 * main thread and are bound to the fragment's DESTROY event. A floating create button toggles a
 * question/posting/vote menu whose animators are built on its first tap.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import cn.DorteMex.Activity.Found.adapter.MyPagerAdapter;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.BBSBoardQuickEnterAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.fragment.BBSBoardDetailFragment;
import cn.DorteMex.Activity.forum.model.BBSBoardConfig;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSMsg;
import cn.DorteMex.Activity.forum.model.BBSWholeConfig;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import app.core.support.AppContextHolder;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import login.LoginChecker;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.share.CommonShareManager;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;
import cn.talbelix.leftbanner.Banner;
import cn.talbelix.leftbanner.transformer.ScaleTransformer;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BBSFunction;
import net.tsz.afinal.common.observable.BaseBBSObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import tracking.Tracking;

public class BBSNewBoardListFragment extends BaseBBSViewPagerFM
		implements View.OnClickListener {

	RelativeLayout chatLayout;
	TextView chatNameView;
	TextView signInView;
	private TextView plateInfoView;
	private ImageView followPlateView;
    ImageView miniProgramView;
	private PagerSlidingTabStrip plateTabStrip;
	private NoScrollViewPager plateViewPager;

	/**
	 * Board currently shown. onEvent and the signed-out branch of loadCurrentBoard replace it, and
	 * every board request reads its id, so it must be non-null before refreshBoard,
	 * loadBoardBaseInfo or followBoard run.
	 */
	private BBSEventBusInfo boardInfo;
    LottieAnimationView lottieView;
    private XRecyclerView quickEnterList;

	private BBSBoardQuickEnterAdapter quickEnterAdapter;

	String boardKey;
	/**
	 * Tab configs parsed from the cached "tabs" JSON in loadTabs; one detail page is built per
	 * entry.
	 */
	private List<BBSBoardConfig> boardConfigs;

	// 发表问题与投票
	private View backgroundView;
	private RelativeLayout logosLayout;
	private TextView questionView;
	private TextView voteView;
	private TextView postingView;
	private View createView;
	private RelativeLayout followLayout;

	/**
	 * The six AnimatorSets below stay null until initAnimators runs on the first create_topic tap.
	 */
	private AnimatorSet showLogosAnimator;
	private AnimatorSet hideLogosAnimator;

	private AnimatorSet showPostingAnimator;
	private AnimatorSet hidePostingAnimator;

	private AnimatorSet showVoteAnimator;
	private AnimatorSet hideVoteAnimator;
	private RelativeLayout createTopicLayout;

	/**
	 * True until initAnimators has run once. onWidgetClick then sets it to false so the animators
	 * are built only once per fragment instance.
	 */
	private boolean animatorsPrepared = true;
	private NewsHotBanner hotBanner;
	RelativeLayout bannerLayout;
	RelativeLayout quickChangeLayout;
	Banner rollingBanner;
	/**
	 * Forum user id seen at initArguments or at the last resume that noticed a change; onResume
	 * compares it with the current id to detect a switched forum account.
	 */
	private String userId;

    /**
     * Stores the board as a Serializable argument under "BBSConfig"; initArguments reads the same
     * key, but from the saved-state bundle.
     */
    public static BBSNewBoardListFragment newInstance(BBSEventBusInfo bbsInfo) {
        Bundle args = new Bundle();
        args.putSerializable("BBSConfig", bbsInfo);
        BBSNewBoardListFragment fragment = new BBSNewBoardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public int getLayoutId() {
		return R.layout.bbs_new_home_fragment;
	}

	/**
	 * Binds the views and click targets, sizes the rolling banner, plays the create button's
	 * entrance animation, and sets up the quick-switch list, the chat animation and the banner.
	 * registerSticky also hands over a board event that was posted before this fragment
	 * registered.
	 */
	@Override
	public void initView2(Bundle bundle, View rootView) {
        // EventBus 2.4 delivers the sticky board switch to onEvent(BBSEventBusInfo).
        EventBus.getDefault().registerSticky(this);
        miniProgramView = (ImageView) findViewById(R.id.iv_to_wx_mini_programs);
        miniProgramView.setOnClickListener(this);
        lottieView = (LottieAnimationView) findViewById(R.id.lottie_anim_view);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
        hotBanner = (NewsHotBanner) findViewById(R.id.scroll_banner);
		followLayout = (RelativeLayout) findViewById(R.id.rl_follow_layout);
		chatLayout = (RelativeLayout) findViewById(R.id.ll_chat);
        quickChangeLayout = (RelativeLayout) findViewById(R.id.rl_quick_change_board);
		chatLayout.setOnClickListener(this);
		chatNameView = (TextView) findViewById(R.id.tv_chat_name);
		signInView = (TextView) findViewById(R.id.tv_sign_in);
		signInView.setOnClickListener(this);

		plateInfoView = (TextView) findViewById(R.id.plate_info);
		followPlateView = (ImageView) findViewById(R.id.follow_plate);
		followPlateView.setOnClickListener(this);

		plateViewPager = (NoScrollViewPager) findViewById(R.id.bbs_plate_vp);
		plateTabStrip = (PagerSlidingTabStrip) findViewById(R.id.bbs_plate_tab);
		plateTabStrip.setIsWarpContent(true);//tab宽度调整
		plateTabStrip.setShouldExpand(true);//均分
		plateTabStrip.setTextSize(14);

		quickEnterList = (XRecyclerView) findViewById(R.id.rv_quick_change_board);

        rollingBanner = (Banner) findViewById(R.id.rolling_banner);
        // The banner takes the full screen width and one third of it as height, with integer
        // division: a 1080 px wide screen gives 1080 x 360.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rollingBanner.getLayoutParams();
        layoutParams.width = CGlobal.screenWidth;
        layoutParams.height = layoutParams.width / 3;

		createView = findViewById(R.id.view_create);

		logosLayout = (RelativeLayout) findViewById(R.id.logos_layout);
		backgroundView = findViewById(R.id.background_view);
		backgroundView.setOnClickListener(this);
		questionView = (TextView) findViewById(R.id.question);
		questionView.setOnClickListener(this);
		voteView = (TextView) findViewById(R.id.vote_p);
		voteView.setOnClickListener(this);
		postingView = (TextView) findViewById(R.id.posting);
		postingView.setOnClickListener(this);

		createTopicLayout = (RelativeLayout) findViewById(R.id.create_topic);
		createTopicLayout.setOnClickListener(this);

		playEntranceAnimation(22);

		// Forces the create button to be opaque, clickable and visible, whatever state the layout
		// file gave it.
		createTopicLayout.setAlpha(1);
		createTopicLayout.setClickable(true);
		createTopicLayout.setVisibility(View.VISIBLE);

		// The quick-switch row is horizontal, does not scroll itself and has no footer. Starting
		// with null data, it is filled later by loadRecommendBoards.
		quickEnterList.setHorizontalLayout(true);
		quickEnterList.setNoScroll(true);
        quickEnterList.setNestedScrollingEnabled(false);
		quickEnterAdapter = new BBSBoardQuickEnterAdapter(getActivity(), null);
        quickEnterAdapter.setEnabledFoot(false);
		quickEnterList.init(quickEnterAdapter, null);
        // With no item animator, setData and selection changes redraw at once with no change
        // animations.
        quickEnterList.setItemAnimator((RecyclerView.ItemAnimator) null);
        // Lottie loads chatAnim.json from assets and looks up its bitmap layers in the assets
        // "images" folder.
        lottieView.setImageAssetsFolder("images");
        lottieView.setAnimation("chatAnim.json");

        // Auto-plays every 5000 ms with a scale page transformer. onStart and onStop start and
        // stop the auto-play.
        rollingBanner.setAutoPlay(true)
                .setDelayTime(5000)
                .setLayoutParams(
                        DensityUtil.dp2px(20),
                        DensityUtil.dp2px(20))
                .setOneLayoutParamsStyle(
                        DensityUtil.dp2px(5), DensityUtil.dp2px(5))
                .setBannerStyle(0)
                .setBannerAnimation(ScaleTransformer.class);
	}

	/**
	 * Acts only for the value 22, which every caller in this class passes; any other value does
	 * nothing. The button scales from 0 to full size around its centre over 1000 ms with a bounce,
	 * and fillAfter keeps the final scale once the animation ends.
	 */
	public void playEntranceAnimation(int scanChannel) {


		if (scanChannel == 22) {
			AnimationSet animationSet = new AnimationSet(true);

			BounceInterpolator bounceInterpolator = new BounceInterpolator();
			ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);// 创建缩放动画对象
			scaleAnimation.setDuration(1000);// 设置动画的间隔时间

			animationSet.setInterpolator(bounceInterpolator);
			animationSet.addAnimation(scaleAnimation);
			animationSet.setFillAfter(true);

			createTopicLayout.startAnimation(animationSet);
		}
	}

    /**
     * Restores boardInfo only when the fragment is recreated from saved state; otherwise it stays
     * null until onEvent or loadCurrentBoard fills it.
     */
    @Override
	public void initArguments(@Nullable Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			boardInfo = (BBSEventBusInfo) savedInstanceState.getSerializable("BBSConfig");
		}
		userId = MyCenterUtil.getForumUserId();
	}

	/**
	 * Rechecks the mini program entry and shows the icon from the global flag read right after
	 * that call, then reloads follow status, banner sub-boards and recommended boards for
	 * boardInfo. All three dereference boardInfo.
	 */
	private void refreshBoard(){
		BBSTools.checkMiniProgramEntry(getActivity(), MyCenterUtil.getForumUserId());
        miniProgramView.setVisibility(CGlobal.showMiniProgramEntry ? View.VISIBLE : View.GONE);
        checkFollowStatus();

		loadBoardDetail();

		loadRecommendBoards();
    }

	/**
	 * Uses equals to compare with the current board, so a repeated sticky delivery of the same
	 * board does not reload anything. Null events are ignored.
	 */
	public void onEvent(BBSEventBusInfo mBBSEventBusInfo) {
		if (mBBSEventBusInfo != null && (!mBBSEventBusInfo.equals(boardInfo))) {
			boardInfo = mBBSEventBusInfo;

			refreshBoard();
		}
	}

	/**
	 * 初始化动画
	 */
	private void initAnimators() {

		// Slide distance in pixels: 50 plus the navigation bar height. With a 126 px bar, entries
		// rise from 176 px below their rest position and sink back by the same amount.
		final float dist = 50 + DisplayUtil.getNavigationBarHeight(getContext());
		LinearOutSlowInInterpolator outSlowInInterpolator = new LinearOutSlowInInterpolator();
		AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

		// The backdrop fades only to 0.9 alpha, so the content behind it stays faintly visible
		// while the menu is open.
		ObjectAnimator showBackgroundAnim =
				ObjectAnimator.ofFloat(backgroundView, "alpha",
						0.0f, 0.9f);

		ObjectAnimator hideBackgroundAnim =
				ObjectAnimator.ofFloat(backgroundView, "alpha",
						0.9f, 0.0f);

		ObjectAnimator showQuestionAnim =
				ObjectAnimator.ofFloat(questionView, "alpha",
						0.0f, 1.0f);
		ObjectAnimator hideQuestionAnim =
				ObjectAnimator.ofFloat(questionView, "alpha",
						1.0f, 0.0f);

		ObjectAnimator showtranXQuestionAnim =
				ObjectAnimator.ofFloat(questionView, "translationX", 0.0f, -0.0f);
		ObjectAnimator hidetranXQuestionAnim =
				ObjectAnimator.ofFloat(questionView, "translationX", -0.0f, 0.0f);

		final ObjectAnimator showtranYQuestionAnim =
				ObjectAnimator.ofFloat(questionView, "translationY", dist, 0.0f);
		ObjectAnimator hidetranYQuestionAnim =
				ObjectAnimator.ofFloat(questionView, "translationY", 0.0f, dist);

		// Runs the question entry's slide and fade together with the backdrop fade over 400 ms.
		// Its start listener makes logosLayout and the entries visible first, so they are on
		// screen while they animate, and it swaps the create icon to the close drawable.
		showLogosAnimator = new AnimatorSet();
		showLogosAnimator.setDuration(400);
		showLogosAnimator.play(showtranXQuestionAnim)
				.with(showtranYQuestionAnim).
				with(showQuestionAnim).with(showBackgroundAnim);
		showLogosAnimator.setInterpolator(outSlowInInterpolator);
		showLogosAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				questionView.setVisibility(View.VISIBLE);
				postingView.setVisibility(View.VISIBLE);
				createTopicLayout.setBackgroundResource(R.drawable.icon_ft_close);
				logosLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animator) {

			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});

		// Has no listener, so it hides nothing by itself; the posting and vote hide sets set
		// logosLayout to GONE when they end.
		hideLogosAnimator = new AnimatorSet();
		hideLogosAnimator.setDuration(400);
		hideLogosAnimator.play(hidetranXQuestionAnim)
				.with(hidetranYQuestionAnim)
				.with(hideQuestionAnim)
				.with(hideBackgroundAnim);

		hideLogosAnimator.setInterpolator(accelerateInterpolator);


		ObjectAnimator showPostingAnim =
				ObjectAnimator.ofFloat(postingView, "alpha",
						0.0f, 1.0f);
		ObjectAnimator hidePostingAnim =
				ObjectAnimator.ofFloat(postingView, "alpha",
						1.0f, 0.0f);

		ObjectAnimator showtranXPostingAnim =
				ObjectAnimator.ofFloat(postingView, "translationX", 0.0f, -0.0f);
		ObjectAnimator hidetranXPostingAnim =
				ObjectAnimator.ofFloat(postingView, "translationX", -0.0f, 0.0f);

		ObjectAnimator showtranYPostingAnim =
				ObjectAnimator.ofFloat(postingView, "translationY", dist, 0.0f);
		ObjectAnimator hidetranYPostingAnim =
				ObjectAnimator.ofFloat(postingView, "translationY", 0.0f, dist);

		// Posting entry: it appears in 300 ms and hides in 500 ms.
		showPostingAnimator = new AnimatorSet();
		showPostingAnimator.setDuration(300);
		showPostingAnimator.play(showtranYPostingAnim)
				.with(showPostingAnim).
				with(showtranXPostingAnim);
		showPostingAnimator.setInterpolator(outSlowInInterpolator);

		hidePostingAnimator = new AnimatorSet();
		hidePostingAnimator.setDuration(500);
		hidePostingAnimator.play(hidetranYPostingAnim)
				.with(hidetranXPostingAnim)
				.with(hidePostingAnim);
		hidePostingAnimator.setInterpolator(accelerateInterpolator);
		// Sets logosLayout to GONE at the end, which is how onWidgetClick later sees the menu as
		// closed.
		hidePostingAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				logosLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});


		ObjectAnimator showVoteAnim =
				ObjectAnimator.ofFloat(voteView, "alpha",
						0.0f, 1.0f);
		ObjectAnimator hideVoteAnim =
				ObjectAnimator.ofFloat(voteView, "alpha",
						1.0f, 0.0f);

		ObjectAnimator showtranXVoteAnim =
				ObjectAnimator.ofFloat(voteView, "translationX", 0.0f, -0.0f);
		ObjectAnimator hidetranXVoteAnim =
				ObjectAnimator.ofFloat(voteView, "translationX", -0.0f, 0.0f);

		ObjectAnimator showtranYVoteAnim =
				ObjectAnimator.ofFloat(voteView, "translationY", dist, 0.0f);
		ObjectAnimator hidetranYVoteAnim =
				ObjectAnimator.ofFloat(voteView, "translationY", 0.0f, dist);

		// Vote entry: it appears in 500 ms and hides in 300 ms. The 300 ms hide is the shortest,
		// so its end listener is the first to set logosLayout to GONE.
		showVoteAnimator = new AnimatorSet();
		showVoteAnimator.setDuration(500);
		showVoteAnimator.play(showtranYVoteAnim)
				.with(showtranXVoteAnim).
				with(showVoteAnim);
		showVoteAnimator.setInterpolator(outSlowInInterpolator);

		hideVoteAnimator = new AnimatorSet();
		hideVoteAnimator.setDuration(300);
		hideVoteAnimator.play(hidetranYVoteAnim)
				.with(hidetranXVoteAnim)
				.with(hideVoteAnim);
		hideVoteAnimator.setInterpolator(accelerateInterpolator);
		hideVoteAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				logosLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
	}

	/**
	 * The three menu entries open the editor for the current board with type codes 2, 1 and 3. The
	 * backdrop closes the menu, and create_topic toggles it.
	 */
	@Override
	public void onWidgetClick(View v) {
		switch (v.getId()) {
			case R.id.question:
				BBSTools.startEditor(context,
						boardInfo, 2, 0);
				break;
			case R.id.posting:
				BBSTools.startEditor(context,
						boardInfo, 1, 0);
				break;
			case R.id.vote_p:
				BBSTools.startEditor(context,
						boardInfo, 3, 0);
				break;

			case R.id.background_view:
				hideCreateMenu();
				break;
			// Builds the animators on the first tap. A GONE logosLayout means the menu is closed,
			// so the tap is logged and the three show sets start together; otherwise the menu is
			// closed.
			case R.id.create_topic:
				if (animatorsPrepared) {
					initAnimators();
					animatorsPrepared = false;
				}

				if (logosLayout.getVisibility() == View.GONE) {
					TuHuLog.a().logAction(ScreenManager.getInstance().getApplicationContext(),
							BaseActivity.PreviousClassName, "", "find_forum_board_click", "create_post");
					showLogosAnimator.start();
					showPostingAnimator.start();
					showVoteAnimator.start();
				} else {
					hideCreateMenu();
				}

				break;
            // Tracks the click, then asks the WeChat API to launch the release build of a mini
            // program at its index page.
            case R.id.iv_to_wx_mini_programs:
                EventTracker.getInstance().trackElementClick("clickElement", "bbs_carfriends_miniprogram",null,null);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "";
                req.path = "pages/index/index";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                CommonShareManager.getInstance().getWXApi(context).sendReq(req);
                break;
			// Following needs a forum id; without one the login prompt is shown.
			case R.id.follow_plate:
                if(MyCenterUtil.isForumIdEmpty()){
                    LoginChecker.getInstance().needLogin(getActivity());
                }else{
                    followBoard();
                }
		        break;
			// Empty text means the user has not signed in today. Signed-out users get the login
			// prompt and forum users a sign-in request; non-empty text shows a toast instead. The
			// second check adds nothing to TextUtils.isEmpty.
			case R.id.tv_sign_in:
				if (TextUtils.isEmpty(signInView.getText()) || "".equals(signInView.getText())) {
					if (MyCenterUtil.isForumIdEmpty()) {
						LoginChecker.getInstance().needLogin(getActivity());
					} else {
						signIn(false);
					}
				} else {
					NotifyMsgHelper.showMessage(ScreenManager.getInstance().getApplicationContext(),"今日已签到，明日再来。",false,Gravity.CENTER);
				}
				break;
		}
	}

    /**
     * Removes the sticky board event so a later instance does not receive this board, unregisters,
     * and stops the banner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(BBSEventBusInfo.class);
        EventBus.getDefault().unregister(this);
        if (rollingBanner != null) {
            rollingBanner.stopAutoPlay();
        }
    }

    /**
     * Does the same cleanup as onDestroy and also clears the child tab fragments, so a recreated
     * view gets fresh pages from setupPager.
     */
    @Override
	public void onDestroyView() {
		super.onDestroyView();
        EventBus.getDefault().removeStickyEvent(BBSEventBusInfo.class);
		EventBus.getDefault().unregister(this);
        if (rollingBanner != null) {
            rollingBanner.stopAutoPlay();
        }
		FragmentUtils.clearFragments(getChildFragmentManager());
	}

	/**
	 * When the fragment becomes visible again, it replays the entrance animation, closes a menu
	 * left open and records a page view.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);

		String message = "boardList|onHiddenChanged|isVisibleToUser|" + isUserVisible();
		if (isVisible()) {
			playEntranceAnimation(22);
			if (logosLayout!=null && logosLayout.getVisibility() == View.VISIBLE) {
				hideCreateMenu();
			}
			trackBoardPage();
        }
    }

    /**
     * Sends the board page view with the current board id, or an empty id while no board is set
     * yet.
     */
    private void trackBoardPage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPlateId", boardInfo != null ? boardInfo.getBoardId() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Tracking.b("/bbs/board", jsonObject);
    }

    /**
     * Does work only while the user can see the fragment. It replays the entrance animation,
     * closes an open menu and records the page view. It also fetches the forum login when the app
     * login exists without a forum id.
     */
    @Override
	public void onResume() {
		super.onResume();

		String message = "boardList|onResume|isVisibleToUser|" + isUserVisible() + " "
				+ BBSNewBoardListFragment.class.getName();
        if (isUserVisible()) {
            playEntranceAnimation(22);
            if (logosLayout!=null && logosLayout.getVisibility() == View.VISIBLE) {
                hideCreateMenu();
            }
            trackBoardPage();
            if (UserUtil.getInstance().isLogin() && MyCenterUtil.isForumIdEmpty()) {
                MyCenterUtil.fetchForumLogin(getContext());
            }

            // When the board was followed elsewhere (global boardFollowed) and the bar still
            // shows, it reloads counts with the bar hidden and clears the flag, so this runs once
            // per follow.
            if (isFollowLayoutVisible()) {
                loadBoardBaseInfo(View.GONE);
                CGlobal.boardFollowed = false;
            }

            if (!TextUtils.equals(userId, MyCenterUtil.getForumUserId())) { // w(String) is not in the tree: decided from its use (forum user changed)
                userId = MyCenterUtil.getForumUserId();
                loadCurrentBoard(false);
            }
        }
	}

	/**
	 * Refreshes the board already held and builds tabs from cached or fetched config. It then
	 * works out which board should be open.
	 */
	@Override
	public void loadData() {
		refreshBoard();
		loadTabs();
		
		loadCurrentBoard(true);
	}

    @Override
    public void onStart() {
        super.onStart();
        rollingBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (rollingBanner != null) {
            rollingBanner.stopAutoPlay();
        }
    }

    /**
     * Without a forum id, it uses the default board, stores it in boardInfo and opens it.
     * Otherwise it requests the follow list and opens the first followed board, adding the current
     * vehicle id as a path segment when one exists.
     */
    private void loadCurrentBoard(boolean needUpdate) {
		if (MyCenterUtil.isForumIdEmpty()//未登录
                ) {
			boardInfo = BBSTools.getDefaultBoard();
			BBSTools.openBoard(boardInfo.getBoardId(), boardInfo.getBoardName());
		} else {
			PriviRaDetailModel carInfo = AppContextHolder.getPriviRa();
			String pids = carInfo != null ? "/" + carInfo.getVehicleID() : "";
			TreeMap<String, String> parameters = new TreeMap<>();
			BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);
			String followUserId = MyCenterUtil.getForumUserId();
			ForumShareUtil.signRequestParams(parameters);

			service.getFollowList(followUserId, pids, "/1", parameters)
					.subscribeOn(Schedulers.io())
					.replay(new BBSFunction())
					.compose(bindUntilEvent(FragmentEvent.DESTROY))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseBBSObserver<List<BBSPlate>>() {
						@Override
						protected void onResponse(boolean success, List<BBSPlate> data) {
							// A live activity with a non-empty list opens its first board. A dead
							// activity returns without opening anything. A failed or empty
							// response falls back to the default board.
							BBSEventBusInfo info = null;
							if (success && data != null && ! data.isEmpty()) {
								if (BBSNewBoardListFragment.this.isActivityDead(getActivity())) {
									return;
								}
								info = new BBSEventBusInfo(data.get(0).getId(), data.get(0).getName());
							}

							if (info == null) {
								info = BBSTools.getDefaultBoard();
							}

							BBSTools.openBoard(info.getBoardId(), info.getBoardName());
						}
					});
        }
	}

	/**
	 * 签到
	 *
	 */
	private void signIn(final boolean isSign) {
		TreeMap params = new TreeMap<>();
		if (isSign) {
			params.put("isSign", isSign);
		}
		BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);
		ForumShareUtil.signRequestParams(params);

		service.signIn(params)
				.subscribeOn(Schedulers.io())
				.replay(new BBSFunction())
				.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseBBSObserver<BBSMsg>() {
					@Override
					protected void onResponse(boolean success, BBSMsg data) {
						if (success && data != null) {
							if (! BBSNewBoardListFragment.this.isActivityDead(getActivity()) && signInView != null) {
								signInView.setText("");
								return;
							}

							// Reached only when the guard above fails. A first call with false
							// then repeats once with true, and that call cannot recurse again.
							if (! isSign) {
								signIn(true);
							}
						}
					}
				});
	}

	/**
	 * 关注板块
	 */
	private void followBoard() {
		new BBSDao(getContext()).followPlate(MyCenterUtil.getForumUserId(), "" + boardInfo.getBoardId(), new Iresponse() {
			@Override
			public void error() {
                NotifyMsgHelper.a(getContext(), "", false);
			}

			@Override
			public void getRes(Response res) {
				if (!res.isSuccessful()) {
					error();
					return;
				}
				if (BBSNewBoardListFragment.this.isActivityDead(getActivity())) {
					return;
				}
				//关注成功
                NotifyMsgHelper.showMessage(getContext(), "", false, Gravity.CENTER);
				followLayout.setVisibility(View.GONE);
                CGlobal.refreshPlate = true;
			}
		});
	}

	/**
	 * 当前板块是否关注
	 */
	private void checkFollowStatus(){
        if(MyCenterUtil.isForumIdEmpty()){
            loadBoardBaseInfo(View.VISIBLE);
        }else{
            new BBSDao(getContext()).getFollowPlateStatus(MyCenterUtil.getForumUserId(), boardInfo.getBoardId(), new Iresponse() {
                @Override
                public void error() {
                    loadBoardBaseInfo(View.VISIBLE);
                }
                @Override
                public void getRes(Response res) {
                    if (!res.isSuccessful()) {
                        error();
                        return;
                    }
                    if (BBSNewBoardListFragment.this.isActivityDead(getActivity())) {
                        return;
                    }
                    if(res.getObject("data").getBoolean("isFollow")){
                        followLayout.setVisibility(View.GONE);
                        loadBoardBaseInfo(View.GONE);
                    }else{
                        loadBoardBaseInfo(View.VISIBLE);
                    }
                }
            });
        }
	}

	/**
	 * Parses data.board as a list of plates and feeds the sub-boards of the one whose id matches
	 * the current board to the banner. A failure, an empty list or no match leaves the banner as
	 * it was.
	 */
	public void loadBoardDetail() {
		new BBSDao(getContext()).getBoardCategories(boardInfo.getBoardId(), new Iresponse() {
			@Override
			public void error() {
			}
			@Override
			public void getRes(Response res) {
				if (!res.isSuccessful()) {
					error();
					return;
				}
				List<BBSPlate> mCategories = JSON.parseArray(res.getObject("data").getString("board"),
						BBSPlate.class);
				if (mCategories != null && ! mCategories.isEmpty()) {
				    for (BBSPlate mBBSCategory : mCategories) {
                        if (mBBSCategory.getId() == boardInfo.getBoardId()) {
                            rollingBanner.update(mBBSCategory.getBoards());
                            break;
                        }
                    }
				}

			}
		});
	}

	/**
	 * True only when the global boardFollowed flag is set and the follow bar is still visible.
	 */
	private boolean isFollowLayoutVisible() {
		if (CGlobal.boardFollowed && followLayout != null && followLayout.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 板块等级标签信息
	 */
	private void loadBoardConfig() {
		// 保存板块等级标签数据
		BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);
		TreeMap<String, String> params = new TreeMap<>();
		ForumShareUtil.signRequestParams(params);
		service.getBBSConfig(params)
				.subscribeOn(Schedulers.io())
				.replay(new BBSFunction())
				.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseBBSObserver<BBSWholeConfig>() {
					@Override
					protected void onResponse(boolean success, BBSWholeConfig data) {
						if (success && data != null) {
							BBSWholeConfig.Icons icons = data.getIcons();
							if (icons != null) {
								//保存权重加精图标url
								PreferenceUtil.putString(getContext(), "excellent", icons.getExcellent(), "bbs_config");
							}
							// String concatenation turns a null field into the text "null", so
							// these keys always get a value.
							PreferenceUtil.putString(getContext(), "binding_wx_cover", data.getBinding_wx_cover() + "", "bbs_config");
							PreferenceUtil.putString(getContext(), "chat_room_notice", data.getChatroom_notice() + "", "bbs_config");
							//保存板块配置信息数据
							String json = new Gson().toJson(data.getTabs());
							PreferenceUtil.putString(getContext(), "tabs", json, "bbs_config");

							String levelJson = new Gson().toJson(data.getLevel());
							PreferenceUtil.putString(getContext(), "bbsLevel", levelJson, "bbs_config");

							loadTabs();
						}
					}
				});



	}

	//装载标签
	private void loadTabs() {

		String configJson = PreferenceUtil.getString(ScreenManager
				.getInstance().getApplicationContext(), "tabs", null, "bbs_config");
		if (!TextUtils.isEmpty(configJson)) {
			boardConfigs = new Gson()
							.fromJson(configJson,
									new TypeToken<List<BBSBoardConfig>>() {
									}.getType());
			if (boardConfigs != null && boardConfigs.size() > 0) {
				setupPager(boardConfigs);
			}
		} else {
			loadBoardConfig();
		}
	}

	/**
	 * 设置ViewPager的适配器以及PagerSlindingTabStrip
	 */
	private void setupPager(List<BBSBoardConfig> boardConfigs) {
		if (getActivity() == null
				|| plateTabStrip == null || plateViewPager == null) {
			return;
		}
		MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
		plateTabStrip.setTextColor(0xff666666);
        plateTabStrip.setShouldExpand(true);
		for (int i = 0; i < boardConfigs.size(); i++) {
			BBSBoardConfig config = boardConfigs.get(i);
			Fragment f = BBSBoardDetailFragment.newInstance(i, boardInfo, config);
			adapter.addFragment(f, config.getName());
		}
		// The offscreen limit equals the tab count, so every page stays alive once created: four
		// tabs give a limit of four.
		plateViewPager.setOffscreenPageLimit(boardConfigs.size());
		plateViewPager.setAdapter(adapter);
		plateTabStrip.setViewPager(plateViewPager);
	}

	/**
	 * 热门版块各板块快速切换
	 */
	private void loadRecommendBoards() {
		TreeMap<String, String> parameters = new TreeMap<String, String>();
		BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);
		ForumShareUtil.signRequestParams(parameters);
		service.getRecommendBoards(parameters)
				.subscribeOn(Schedulers.io())
				.replay(new BBSFunction())
				.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseBBSObserver<List<BBSPlate>>() {
					@Override
					protected void onResponse(boolean success, List<BBSPlate> data) {
						if (success && data != null && ! data.isEmpty()) {
							if (BBSNewBoardListFragment.this.isActivityDead(getActivity()) || quickEnterAdapter == null || signInView == null) {
								return;
							}

							quickEnterAdapter.setData(data);
							quickEnterAdapter.setSelectedPosition(boardInfo.getBoardId());
							// 签到按钮
							if (MyCenterUtil.isForumIdEmpty()) {
								signInView.setText("");
							} else {
								signIn(true);
							}
						}
					}
				});
	}

	//加载板块基本信息:几问几答......
	private void loadBoardBaseInfo(final int visibility) {
        followLayout.setVisibility(visibility);
		TreeMap<String, String> parameters = new TreeMap<>();
		BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);
		String boardId = "" + boardInfo.getBoardId();
		ForumShareUtil.signRequestParams(parameters);

		service.getBoardBaseInfo(boardId, parameters)
				.subscribeOn(Schedulers.io())
				.replay(new BBSFunction())
				.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseBBSObserver<BBSPlate>() {
					@Override
					protected void onResponse(boolean success, BBSPlate data) {
						if (success && data != null) {
							if (BBSNewBoardListFragment.this.isActivityDead(getActivity())) {
								return;
							}

							if (plateInfoView == null || createView == null
									|| followLayout == null) {
								return;
							}
							// Appends the question, reply and post counts in that order, each only
							// when positive. For 3 questions, 0 replies and 7 posts, only the
							// first and last are added. When all are zero the text keeps its
							// previous value.
							String info = "";
							int answers = data.getQuestions_num();
							if (answers > 0) {
								info += answers + "";
							}
							int replies = data.getReply_count();
							if (replies > 0) {
								info += (info.length() > 0 ? "" : "") + replies + "";
							}
							int posts = data.getPost_count();
							if (posts > 0) {
								info += (info.length() > 0 ? "" : "") + posts + "";
							}

							if (info.length() > 0) {
								plateInfoView.setText(info);
							}

							// 创建按钮
							if (data.isIs_show_button()) {
								createView.setVisibility(View.VISIBLE);
							} else {
								createView.setVisibility(View.GONE);
							}
                            followLayout.setVisibility(visibility);
						} else {
							if (followLayout == null) return;
                            followLayout.setVisibility(visibility);
						}
					}
				});
	}

	/**
	 * Restores the create icon and starts the three hide sets. It uses the animators from
	 * initAnimators, so it depends on a first create_topic tap having built them.
	 */
	private void hideCreateMenu() {

		createTopicLayout.setBackgroundResource(R.drawable.fatie);

		hideLogosAnimator.start();
		hidePostingAnimator.start();
		hideVoteAnimator.start();
	}
}
