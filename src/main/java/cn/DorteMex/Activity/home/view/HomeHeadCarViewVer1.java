/*
 * Home-page header view that shows the user's default car on one side and a rotating activity
 * entry on the other. Car state comes from the models manager through loadCar, showPriviRa and
 * showDefaultCar. parameterComparison snapshots vehicle, location and user, and refetches the
 * activity list only when that snapshot changes or a refresh has stepped past every item.
 * updateData shows fetched items one at a time and saves each to a local cache, and initView draws
 * from that cache until a live result arrives. While task info set from outside is present, it
 * takes over the text of the activity entry.
 */
package cn.DorteMex.Activity.home.view;

import app.shared.util.helper.ApiHelper;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.ActionResult;
import cn.DorteMex.Activity.home.entity.ActionResults;
import cn.DorteMex.Activity.home.entity.TaskInfo;
import cn.DorteMex.Activity.home.impl.IgetCar;
import cn.DorteMex.Activity.home.util.MyHomeCacheBean;
import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.Service.JobSchedulerProxy;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.AEImageView;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeServiceVer1;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.Tracking;

/**
 * initView binds the child views from the layout that getLayoutID returns, and the other methods
 * here that touch views rely on that binding.
 */
public class HomeHeadCarViewVer1 extends BaseRelativeLayout
        implements UpdateCarIF, View.OnClickListener {

    /**
     * Key for the local cache of the shown activity, and for the JSON data deleted when the server
     * returns an empty list.
     */
    public static final String KEY = "HomeHeadCarView";

    /**
     * User id from the last comparison; onResume and parameterComparison compare it with the
     * current id to detect a login or account switch.
     */
    private String mUserId = null;
    /**
     * Seeded from preferences in initView, then overwritten by each comparison that finds a
     * change.
     */
    private boolean isNewUser = false;

    /**
     * Request inputs from the last fetch. They stay null until the first comparison, and
     * TextUtils.equals treats an empty string and null as different, so that first comparison
     * always fetches.
     */
    private String mPp, mPc, mVehicleID, mTid, mCityId;
    private IgetOneInt mGetOneInt;
    private IgetCar mIGetCar;
    private ImageView ivHomeHeadAddCar, ivHomeHead;
    private RelativeLayout rlHomeHeadAddCar;
    private TextView tvCarBigTitle, tvCarSmallTitle;//车辆信息和做保养信息
    private FrameLayout flHomeHeadRoot;
    private AEImageView ivHomeHeadWelfare;//活动信息
    private TextView tvMemberBigTitle, tvMemberSmallTitle;
    private RelativeLayout rlHomeHeadMember;

    private int mBgColor = 0, mText4Color = 0;
    // 缓存的数据
    private MyHomeCacheBean<ActionResult> mMyHomeCacheBean;
    /**
     * List from the latest non-empty response; updateData steps through it and parameterComparison
     * uses its size to decide when a refresh refetches.
     */
    private List<ActionResult> mDatas;

    private PriviRaDetailModel mPriviRaDetailModel;
    /**
     * Refreshes counted since the last fetch with unchanged inputs; every fetch resets it to 0.
     */
    private int mShowCount = 0;

    /**
     * Set after getData schedules its background job and never cleared, so that job is scheduled
     * at most once per view instance.
     */
    private boolean isStartUpdateDefaultCarService = false;
    /**
     * Lets showDefaultCar try startUpdateCarService only on its first call.
     */
    private boolean isFirstLoadCar = false;

    /**
     * Observer for the current activity request; initObserver replaces it before every fetch.
     */
    private BaseObserver<ActionResults> mHomePageCarActivities;
    private TaskInfo mTaskInfo;
    /**
     * True while task info is set; showTaskInfo returns false at once without it.
     */
    private boolean isShowTaskInfo = false;
    /**
     * Activity currently on screen, from cache or network; updateData uses its pkid to pick the
     * next item.
     */
    private ActionResult mActionResult = null;

    public HomeHeadCarViewVer1(Context context) {
        super(context);
    }

    public HomeHeadCarViewVer1(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public HomeHeadCarViewVer1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeHeadCarViewVer1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_homehead2car;
    }

    @Override
    protected void initView() {
        ivHomeHeadAddCar = (ImageView) getView(R.id.iv_home_head_add_car);
        tvCarBigTitle = (TextView) getView(R.id.tv_car_big_title);
        tvCarSmallTitle = (TextView) getView(R.id.tv_car_small_title);
        ivHomeHeadWelfare = (AEImageView) getView(R.id.iv_home_head_welfare);
        tvMemberBigTitle = (TextView) getView(R.id.tv_member_big_title);
        tvMemberSmallTitle = (TextView) getView(R.id.tv_member_small_title);
        ivHomeHead = (ImageView) getView(R.id.iv_home_head);
        flHomeHeadRoot = (FrameLayout) getView(R.id.fl_home_head_root);

        rlHomeHeadAddCar = (RelativeLayout) getView(R.id.rl_home_head_add_car);
        rlHomeHeadAddCar.setOnClickListener(this);
        rlHomeHeadMember = (RelativeLayout) getView(R.id.rl_home_head_member);

        mMyHomeCacheBean = new MyHomeCacheBean<>();
        mUserId = UserUtil.getInstance().getUserId(getActivity());
        // Defaults to true when the preference has never been written.
        isNewUser = PreferenceUtil.getBoolean(TuHuApplication.getInstance(),
                "IsNewUser",
                true,
                PreferenceUtil.SP_KEY.TH_HOME_PREF);
        // The callback draws only while mActionResult is still null, so cached data never replaces
        // an activity already shown from the network.
        mMyHomeCacheBean.loadCache(
                getActivity(),
                KEY,
                new BaseObserver<String>() {

                    @Override
                    protected void onResponse(boolean result, String response) {
                        // A failed or empty read falls back to the fixed default entry, again only
                        // if nothing is shown yet.
                        if (!result || TextUtils.isEmpty(response)) {
                            if (mActionResult == null) {
                                showActionResultDefaultData();
                            }
                            // 本地没数据
                            return;
                        }
                        if (mActionResult == null) {
                            // The cached text is parsed with Gson as a single ActionResult.
                            mActionResult = new Gson().fromJson(response, ActionResult.class);
                            showActionResultData(mActionResult, true);
                        }
                    }
                },
                null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the add-car area is handled; for any other view the click is just tracked.
        if (v.getId() == R.id.rl_home_head_add_car) {
            // With no default car, car selection opens instead of the car list.
            if (mPriviRaDetailModel == null) {
                // 车牌为空 添加
                addCar();
                HomeTrackUtil.trackHomeEntryDetail("添加爱车", null, "false");
                // Tracked here because this path returns early; the other paths reach the call at
                // the end.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 爱车详情
            HomeTrackUtil.trackHomeEntryDetail("我的爱车", null, "false");
            // The car list needs a logged-in user, otherwise the login screen opens.
            if (UserUtil.getInstance().isLogin(getActivity())) {
                HomeTrackUtil.trackHomeClickIfCategory(getActivity(), "home_jaldatia", "我的爱车");
                getActivity().startActivity(
                        new Intent(getActivity(), MyJaldaTiaActivity.class));
            } else {
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onResume(boolean isNewUser) {
        // The car is loaded first so that mPriviRaDetailModel is current before the comparison.
        // loadCar may already trigger a fetch through showDefaultCar.
        loadCar();

        // A change in the new-user flag or user id forces a comparison even when loadCar did not
        // trigger one.
        String userId = UserUtil.getInstance().getUserId(getActivity());

        if (this.isNewUser != isNewUser
                || !TextUtils.equals(mUserId, userId)) {
            parameterComparison(isNewUser, false);
        }
    }

    /**
     * isRefresh true means the user asked for a refresh, which moves to the next loaded item
     * before refetching.
     */
    public void getDataByHome(boolean isNewUser, boolean isRefresh) {
        parameterComparison(isNewUser, isRefresh);
    }

    /**
     * If any snapshot field differs from the stored one, the new values are stored and fetched.
     * With an unchanged snapshot, a refresh shows the next item while mShowCount stays within the
     * list size and then refetches. Example with 3 items: refreshes 1 to 3 call updateData, and
     * the 4th finds 4 > 3, resets the count and fetches again.
     */
    public void parameterComparison(boolean isNewUser, boolean isRefresh) {
        // 车型重新获取
        String vehicleID = mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : "";
        String tid = mPriviRaDetailModel != null ? mPriviRaDetailModel.getTID() : "";
        String pp = TuhuLocationSenario.getProvince(getActivity(), LocationModelIF.getDistrict());
        String pc = TuhuLocationSenario.getCity(getActivity(), LocationModelIF.getCity());
        String cityId = TuhuLocationSenario.getCityId(getActivity(), "");
        String userId = UserUtil.getInstance().getUserId(getActivity());

        if (!(TextUtils.equals(vehicleID, mVehicleID)
                && TextUtils.equals(mTid, tid)
                && this.isNewUser == isNewUser
                && TextUtils.equals(mPp, pp)
                && TextUtils.equals(mPc, pc)
                && TextUtils.equals(mCityId, cityId)
                && TextUtils.equals(mUserId, userId))) {
            // 防止进进出出 导致状态改变重复刷新
            mShowCount = 0;
            // Stored before fetching, because getData reads these fields to build the request.
            this.isNewUser = isNewUser;
            this.mUserId = userId;
            mVehicleID = vehicleID;
            mTid = tid;
            mPp = pp;
            mPc = pc;
            mCityId = cityId;
            // A fresh observer must exist before getData subscribes it.
            initObserver();
            getData();
        } else if (isRefresh) {
            mShowCount++;
            if (mDatas != null && mDatas.size() > 0 && mShowCount <= mDatas.size()) {
                updateData();
            } else {
                mShowCount = 0;
                initObserver();
                getData();
            }
        }
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(int color, String homeHeadImage) {
        // The color is also kept in mBgColor. An empty image hides the overlay and clears its
        // bitmap.
        flHomeHeadRoot.setBackgroundColor(color);

        mBgColor = color;

        if (TextUtils.isEmpty(homeHeadImage)) {
            ivHomeHead.setImageBitmap(null);
            ivHomeHead.setVisibility(View.GONE);
        } else {
            ivHomeHead.setVisibility(View.VISIBLE);
            MyHomeCacheVer1.bindTitleBarImage(getActivity(), ivHomeHead, homeHeadImage, false);
        }
    }

    /**
     * Receives every car load result, including null from showDefaultCar.
     */
    public void setIGetCar(IgetCar mIGetCar) {
        this.mIGetCar = mIGetCar;
    }

    /**
     * Receives header state codes: HEADSTATE_GETWEIZHANG from checkWzInfo and 5 from
     * showDefaultCar.
     */
    public void setIgetOne(IgetOneInt mGetOneInt) {
        this.mGetOneInt = mGetOneInt;
    }


    public void setShowTaskInfo(TaskInfo taskInfo) {
        // Non-null task info switches the entry to task mode, and the entry is redrawn at once
        // with the current activity or the defaults.
        isShowTaskInfo = taskInfo != null;
        mTaskInfo = taskInfo;
        if (mActionResult != null) {
            showActionResultData(mActionResult, false);
        } else {
            showActionResultDefaultData();
        }
    }

    /**
     * Schedules the background job once, then requests the car activities for the stored inputs on
     * the io scheduler and delivers them to mHomePageCarActivities. parameterComparison always
     * calls initObserver first, so the observer is set here.
     */
    private void getData() {
        if (!isStartUpdateDefaultCarService) {
            Bundle bundle = new Bundle();
            bundle.putString("province", mPp);
            bundle.putString("city", mPc);
            bundle.putString("vehicleId", mVehicleID);
            bundle.putString("tid", mTid);
            bundle.putString("cityId", mCityId);

            // The inner bundle carries the request inputs under map, and the outer one adds the
            // fixed job key.
            Bundle bundleX = new Bundle();
            bundleX.putInt("key", 7);
            bundleX.putBundle("map", bundle);
            JobSchedulerProxy.schedule(getActivity(), bundleX);
            isStartUpdateDefaultCarService = true;
        }

        Map<String, String> params = new HashMap<>();
        params.put("province", mPp);
        params.put("city", mPc);
        params.put("vehicleId", mVehicleID);
        params.put("tid", mTid);
        ApiHelper.putAndCreateService(params,
                "cityId", mCityId, 1, HomeServiceVer1.class)
                .selectHomePageCarActivities(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(getActivity()))
                .subscribe(mHomePageCarActivities);

    }

    /**
     * Calls onCancel on the previous observer before replacing it, so only the newest request's
     * observer is held. A null body changes nothing. An empty list deletes the JSON data under KEY
     * and shows the default entry. Otherwise the list is stored and updateData shows an item.
     */
    private void initObserver() {
        if (mHomePageCarActivities != null) {
            mHomePageCarActivities.onCancel();
        }
        mHomePageCarActivities = new BaseObserver<ActionResults>() {
            @Override
            protected void onResponse(boolean result, ActionResults data) {
                if (data != null) {
                    List<ActionResult> list = data.getActivities();
                    if (list == null || list.size() == 0) {
                        //成功为空
                        JsonData.deleteAndSaveJsonDataByKey(KEY, null);
                        showActionResultDefaultData();
                        return;
                    }
                    mDatas = list;
                    updateData();
                }
            }
        };
    }

    /**
     * Picks the item after the one on screen by pkid and wraps to the start. Example with pkids a,
     * b, c: showing b gives index 2, which is c; showing c gives 3, which is not below 3, so index
     * 0, which is a. A missing pkid or no current item also gives index 0. Both callers pass a
     * non-empty mDatas.
     */
    private void updateData() {
        if (mActionResult != null) {
            int index = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                ActionResult data = mDatas.get(i);
                if (data != null) {
                    //has same data
                    if (TextUtils.equals(data.getPkid(), mActionResult.getPkid())) {
                        index = i + 1;
                        if (index < mDatas.size())
                            break;
                        index = 0;
                        break;
                    }
                }
            }
            // A null entry at the chosen index leaves mActionResult null, so nothing is cached or
            // drawn.
            mActionResult = mDatas.get(index);
        } else {
            mActionResult = mDatas.get(0);
        }
        if (mActionResult != null) {
            // Saved before drawing so that the next initView can show this item straight away.
            mMyHomeCacheBean.saveCache(
                    getActivity(),
                    mActionResult,
                    KEY);
            showActionResultData(mActionResult, false);
        }
    }

    /**
     * In task mode the texts stay as showTaskInfo set them, but when actionResult is not null its
     * listeners replace the task listeners. Outside task mode, titles, listeners and image come
     * from actionResult. A null actionResult leaves the view unchanged.
     */
    private void showActionResultData(final ActionResult actionResult, boolean isReadCache) {
        if (showTaskInfo(actionResult, isReadCache)) {
            if (actionResult != null) {
                rlHomeHeadMember.setOnClickListener(v -> {
                    homeHeadCarClick(actionResult.getMainTitle());

                    HomeTrackUtil.trackHomeEntryDetail(actionResult.getMainTitle(),
                            actionResult.getUrl(), "false");
                    MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), actionResult.getUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                ivHomeHeadWelfare.setOnSplitClickListener((view, s) -> {
                    homeHeadCarClick(actionResult.getMainTitle());
                    HomeTrackUtil.trackHomeEntryDetail(actionResult.getMainTitle(),
                            actionResult.getUrl(), "false");
                    MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), actionResult.getUrl());
                });
            }
            return;
        }
        if (actionResult != null) {
            tvMemberBigTitle.setText(actionResult.getMainTitle());
            tvMemberSmallTitle.setText(actionResult.getSubTitle());
            rlHomeHeadMember.setOnClickListener(v -> {
                homeHeadCarClick(actionResult.getMainTitle());

                HomeTrackUtil.trackHomeEntryDetail(actionResult.getMainTitle(),
                        actionResult.getUrl(), "false");
                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), actionResult.getUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            ivHomeHeadWelfare.setOnSplitClickListener((view, s) -> {
                homeHeadCarClick(actionResult.getMainTitle());

                HomeTrackUtil.trackHomeEntryDetail(actionResult.getMainTitle(),
                        actionResult.getUrl(), "false");
                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), actionResult.getUrl());
            });

            // A Lottie file takes precedence over the static image. The composition is applied
            // only when no animation is playing, so a redraw during playback keeps the running
            // one.
            final String fileUrl = actionResult.getFileUrl();
            if (!TextUtils.isEmpty(fileUrl)) {
                LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), fileUrl).addListener(comp -> {
                    if (!ivHomeHeadWelfare.isAnimating()) {
                        ivHomeHeadWelfare.setRepeatCount(ValueAnimator.INFINITE);
                        ivHomeHeadWelfare.setComposition(comp);
                        ivHomeHeadWelfare.playAnimation();
                    }
                });
            } else {
                final String imageUrl = actionResult.getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ivHomeHeadWelfare.setVisibility(VISIBLE);
                    ImageLoaderUtil.with(getActivity()).loadImage(R.drawable.ico_welfare, imageUrl, ivHomeHeadWelfare);
                } else {
                    // With neither a file nor an image URL, the image view is hidden.
                    ivHomeHeadWelfare.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Returns true only when task mode is on and the task info has tasks. The title then becomes
     * the task title plus a count such as (2/5), and both listeners open the member tasks page.
     */
    private boolean showTaskInfo(ActionResult actionResult, boolean isReadCache) {
        if (!isShowTaskInfo) {
            return false;
        }
        if (mTaskInfo != null && !mTaskInfo.isNoTask()) {
            if (actionResult != null) {
                String taskNumber = "(" + mTaskInfo.getCurrentTask() + "/" + mTaskInfo.getTotalTask() + ")";
                String taskTitle = mTaskInfo.getTitle() + taskNumber;
                tvMemberBigTitle.setText(Html.fromHtml(taskTitle));
                String taskDescription = mTaskInfo.getDescription();
                tvMemberSmallTitle.setText(Html.fromHtml(taskDescription));
            } else {
                String taskNumber = "(" + mTaskInfo.getCurrentTask() + "/" + mTaskInfo.getTotalTask() + ")";
                String taskTitle = mTaskInfo.getTitle() + taskNumber;
                tvMemberBigTitle.setText(taskTitle);
                String taskDescription = mTaskInfo.getDescription();
                // Square brackets mark the highlighted part, so "Do [2] more" becomes "Do <font
                // color=...>2</font> more" before HTML parsing. This runs for the default entry,
                // where actionResult is null. With an activity, the title and description are
                // parsed as HTML without this step.
                taskDescription = taskDescription.replace("[", "<font color='#df3348'>");
                taskDescription = taskDescription.replace("]", "</font>");
                tvMemberSmallTitle.setText(Html.fromHtml(taskDescription));
            }
            rlHomeHeadMember.setOnClickListener(v -> {

                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), "/memberTasks");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            ivHomeHeadWelfare.setOnSplitClickListener((view, s) -> MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), "/memberTasks"));
            return true;
        }
        return false;
    }

    /**
     * Task mode wins. Otherwise a logged-in user who is not new gets the invitation entry, and
     * everyone else gets the new-user gift entry. Each entry has a fixed title, subtitle and web
     * page, shared by the panel and the image.
     */
    private void showActionResultDefaultData() {
        if (showTaskInfo(null, true)) {
            return;
        }
        // mUserId is the id stored at the last comparison, not read again here.
        if (!TextUtils.isEmpty(this.mUserId) && !isNewUser) {
            tvMemberBigTitle.setText("推荐有礼");
            tvMemberSmallTitle.setText("邀请好友，领取专属礼包");
            rlHomeHeadMember.setOnClickListener(v -> {
                homeHeadCarClick("推荐有礼");

                final String url = "/webView?url=https%3A%2F%2Fm.carcare.example%2Freact%2Fsurprise%2F";
                HomeTrackUtil.trackHomeEntryDetail("推荐有礼", url, "false");
                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            ivHomeHeadWelfare.setOnSplitClickListener((view, s) -> {
                homeHeadCarClick("推荐有礼");

                final String url = "/webView?url=https%3A%2F%2Fm.carcare.example%2Freact%2Fsurprise%2F";
                HomeTrackUtil.trackHomeEntryDetail("推荐有礼", url, "false");
                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), url);
            });
            return;
        }
        tvMemberBigTitle.setText("新人有礼");
        tvMemberSmallTitle.setText("领取666元大礼包");
        rlHomeHeadMember.setOnClickListener(v -> {
            homeHeadCarClick("新人666元大礼包");

            final String url = "/webView?url=https%3A%2F%2Fm.carcare.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app";
            HomeTrackUtil.trackHomeEntryDetail("新人666元大礼包", url, "false");
            MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivHomeHeadWelfare.setOnSplitClickListener((view, s) -> {
            homeHeadCarClick("新人666元大礼包");

            final String url = "/webView?url=https%3A%2F%2Fm.carcare.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app";
            HomeTrackUtil.trackHomeEntryDetail("新人666元大礼包", url, "false");
            MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), url);
        });
    }

    /**
     * 车辆数据失败调用
     */
    public void showDefaultCar() {
        // Clearing the model first makes parameterComparison see an empty vehicle id and tid,
        // which triggers a fetch whenever a car was stored before.
        mPriviRaDetailModel = null;
        parameterComparison(isNewUser, false);
        // 5 equals HEADSTATE_NO_CAR.
        if (mGetOneInt != null)
            mGetOneInt.getOneInt(5);
        if (mIGetCar != null)
            mIGetCar.onCarLoaded(mPriviRaDetailModel);

        updateUInoCar();
        // Only the first call tries the user car job. The flag is set even when the user id is
        // empty and nothing was scheduled.
        if (!isFirstLoadCar) {
            startUpdateCarService(UserUtil.getInstance().getUserId(getActivity()));
            isFirstLoadCar = true;
        }
    }

    private void updateUInoCar() {
        // Skips while the views are not bound.
        if (tvCarBigTitle != null) {
            tvCarBigTitle.setText("选择您的车型");
            tvCarSmallTitle.setText("根据车型 精确匹配服务产品");
            ivHomeHeadAddCar.setImageResource(R.drawable.ico_add_car);
        }
    }

    /**
     * 加载车型
     */
    private void loadCar() {
        // Default car held by the models manager. If there is none, the call goes through
        // showDefaultCar, which also runs a comparison.
        PriviRaDetailModel model = ModelsManager.getInstance().getDefaultCar();
        if (model != null) {
            showPriviRa(model);
        } else {
            showDefaultCar();
        }
    }

    /**
     * 车型获取成功 界面显示
     *
     * @param model PriviRaDetailModel
     */
    public void showPriviRa(PriviRaDetailModel model) {
        // A null model is routed to showDefaultCar.
        mPriviRaDetailModel = model;

        if (mPriviRaDetailModel == null) {
            showDefaultCar();
            return;
        }
        if (mIGetCar != null)
            mIGetCar.onCarLoaded(mPriviRaDetailModel);

        String paiLiang = mPriviRaDetailModel.getPaiLiang();
        String nian = mPriviRaDetailModel.getNian();
        String tripDistance = mPriviRaDetailModel.getTripDistance();
        // An exception from the listener call is ignored, so the car text is still drawn.
        try {
            checkWzInfo();
        } catch (Exception e) {
        }

        tvCarBigTitle.setText(StringUtil.getCarDisplayName(model));

        // Example: paiLiang 1.6L, nian 2018 and tripDistance 32000 give "1.6L 2018 年产 32000km".
        // The distance part is left out when empty, and an empty paiLiang gives the generic text.
        if (TextUtils.isEmpty(paiLiang)) {
            tvCarSmallTitle.setText("根据车型 精确匹配服务产品");
        } else {
            StringBuffer car = new StringBuffer();
            car.append(paiLiang);
            car.append(" ");
            car.append(nian);
            car.append(" ");
            car.append("年产");
            if (!TextUtils.isEmpty(tripDistance)) {
                car.append(" ");
                car.append(tripDistance);
                car.append("km");
            }
            tvCarSmallTitle.setText(car.toString());
        }

        // Without a vehicleLogin URL the add-car icon is shown.
        if (TextUtils.isEmpty(mPriviRaDetailModel.getVehicleLogin())) {
            ivHomeHeadAddCar.setImageResource(R.drawable.ico_add_car);
        } else {
            ImageLoaderUtil.with(getActivity())
                    .setFlag(true).load(mPriviRaDetailModel.getVehicleLogin(),
                    ivHomeHeadAddCar);
        }
        carIDLog();
    }

    private void checkWzInfo() {
        if (mGetOneInt != null) {
            mGetOneInt.getOneInt(HEADSTATE_GETWEIZHANG);
        }
    }

    /**
     * 爱车ID传输log日志
     */
    private void carIDLog() {
        // Logs the vehicle id as JSON under carID. A JSONException only prints its stack trace,
        // and the event is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("carhistotyID", mPriviRaDetailModel.getVehicleID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Tracking.logEvent("carID", object.toString());
    }

    @Override
    public void updatePriviRa(Intent intent) {
        // A missing type gives -1, which matches no case and does nothing.
        int type = intent.getIntExtra("type", -1);
        /**
         * type 0: 有默认车型   展示车型信息
         * type 1: 重置界面后重新加载车型
         * type 2: 没有车型 提示添加
         */
        switch (type) {
            case 0:
                // The default car can be null here, and showPriviRa then hands off to
                // showDefaultCar.
                showPriviRa(ModelsManager.getInstance().getDefaultCar());
                break;
            case 1:
                // Resets the car text before reloading, so the no-car text shows if loading finds
                // nothing.
                updateUInoCar();
                loadCar();
                break;
            case 2:
                updateUInoCar();
                NotifyMsgHelper.showMessage(getActivity(),
                        "您还没有添加车型，赶快去添加吧",
                        false);
                break;
        }
    }

    private void addCar() {
        // Opens car selection from the home page; the target screen reads these extras.
        Intent intent = new Intent(getActivity(), CarBrandActivity.class);
        intent.putExtra("source", "/home");
        intent.putExtra("carLevel", 5);
        intent.putExtra("className", MyJaldaTiaActivity.class.getName());
        getActivity().startActivity(intent);
    }

    private void startUpdateCarService(final String userId) {
        // Without a user id no job is scheduled.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Bundle bundleX = ApiHelper.bundleOf("userId", userId);
        JobSchedulerProxy.schedule(getActivity(), bundleX);
    }


    /**
     * 传给 IgetOneInt 的状态值
     */
    public static final int HEADSTATE_GETWEIZHANG = 1;
    public static final int HEADSTATE_CHECKTIREPRICE = 3;
    /**
     * showDefaultCar passes the literal 5, equal to this value.
     */
    public static final int HEADSTATE_NO_CAR = 5;

    public void showHomeSkinFontColor(HomePageSkinBean homePageSkinBean){
        if (homePageSkinBean != null){
            String fontColor = homePageSkinBean.getFontColor();

            // Both colors come from the same fontColor. A result of 0 is treated as unresolved and
            // falls back to the fixed big and small title colors, which a null skin also gets.
            int bigColor = ColorUtil.getColor(getActivity(), fontColor);
            int smallColor = ColorUtil.getColor(getActivity(), fontColor);

            if (bigColor != 0){
                tvCarBigTitle.setTextColor(bigColor);
                tvMemberBigTitle.setTextColor(bigColor);
            }else {
                tvCarBigTitle.setTextColor(ColorUtil.parseColor("#ffdf3348", 0));
                tvMemberBigTitle.setTextColor(ColorUtil.parseColor("#ffdf3348", 0));
            }

            if (smallColor != 0){
                tvCarSmallTitle.setTextColor(smallColor);
                tvMemberSmallTitle.setTextColor(smallColor);
            }else {
                tvCarSmallTitle.setTextColor(ColorUtil.parseColor("#ff999999", 0));
                tvMemberSmallTitle.setTextColor(ColorUtil.parseColor("#ff999999", 0));
            }

        }else{
            tvCarBigTitle.setTextColor(ColorUtil.parseColor("#ffdf3348", 0));
            tvMemberBigTitle.setTextColor(ColorUtil.parseColor("#ffdf3348", 0));

            tvCarSmallTitle.setTextColor(ColorUtil.parseColor("#ff999999", 0));
            tvMemberSmallTitle.setTextColor(ColorUtil.parseColor("#ff999999", 0));
        }
    }

    /**
     * 车辆点击事件
     */
    private void homeHeadCarClick(String cl_pos) {
        // Sends a click event whose cl_pos is the entry title, or a longer label for the new-user
        // entry.
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        param.put("cl_pos", cl_pos);
        Tracking.trackEvent("click", param);
    }

}
