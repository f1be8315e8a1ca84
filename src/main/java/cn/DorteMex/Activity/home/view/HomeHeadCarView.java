/*
 * Runs the two-part home header row: the user's default car on one side and a promotional activity
 * on the other. The car side is filled from ModelsManager's default car, or reset to an add-car
 * prompt, and a tap leads to the brand picker, the car page or login. The activity side first
 * shows a cached ActionResult, or fixed fallback text, from initView. parameterComparison then
 * fetches the activity list for the current vehicle, location and user, and later update calls
 * step through that list. Fields mVehicleID to mCityId keep the last request's inputs, and each
 * chosen activity is saved back to the cache.
 */
package cn.DorteMex.Activity.home.view;

import app.shared.util.helper.ApiHelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.ActionResult;
import cn.DorteMex.Activity.home.entity.ActionResults;
import cn.DorteMex.Activity.home.impl.IgetCar;
import cn.DorteMex.Activity.home.util.MyHomeCache;
import cn.DorteMex.Activity.home.util.MyHomeCacheBean;
import cn.DorteMex.Service.JobSchedulerProxy;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.airbnb.lottie.LottieComposition;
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

public class HomeHeadCarView extends BaseRelativeLayout implements UpdateCarIF, View.OnClickListener {
    /**
     * Used both as the MyHomeCacheBean key for the shown activity and as the JsonData key cleared
     * when the server returns no activities.
     */
    public static final String KEY = "HomeHeadCarView";
    /**
     * Passed to the mGetOneInt listener by showDefaultCar when there is no default car.
     */
    public static final int HEADSTATE_NO_CAR = 5;
    private ImageView ivHomeHeadAddCar, ivHomeHead;
    private TextView tvCarBigTitle;
    private TextView tvCarSmallTitle;
    private AEImageView ivHomeHeadWelfare;
    private TextView tvMemberBigTitle;
    private TextView tvMemberSmallTitle;
    private FrameLayout flHomeHeadRoot;
    private RelativeLayout rlHomeHeadAddCar, rlHomeHeadMember;
    private IgetCar mIGetCar;
    /**
     * User id used for the last activity request, first read in initView; an empty value makes
     * showCarActivityDefaultData pick its first fallback.
     */
    private String mUserId = null;
    /**
     * Starts from the stored preference (true when absent) and is replaced by the caller's flag
     * each time a request is started.
     */
    private boolean isNewUser = false;
    /**
     * Activity currently on screen; null until the cache or server supplies one, and the anchor
     * from which updateCarActivityData picks the next entry.
     */
    private ActionResult mActionResult = null;
    /**
     * Last value given to setVisibility(boolean); starts true, so a first call with true returns
     * without touching the layout.
     */
    private boolean isVisble = true;
    /**
     * Set by the first showDefaultCar call, so later calls skip scheduling, even when that first
     * call had no user id to schedule with.
     */
    private boolean isFirstLoadCar = false;

    /**
     * Current default car, or null when there is none; it decides the add-car click path and
     * supplies vehicleId and tid to requests.
     */
    private PriviRaDetailModel mPriviRaDetailModel;
    private IgetOneInt mGetOneInt;

    // Parameters of the last car activity request
    private BaseObserver<ActionResults> mCarActivitiesObserver;
    private String mVehicleID;
    private String mTid;
    private String mPp;
    private String mPc;
    private String mCityId;
    /**
     * Last non-empty activity list from the server; an empty response leaves it as it was.
     */
    private List<ActionResult> mDatas;
    /**
     * Number of update calls since the last request. With 3 activities, updates 1 to 3 rotate
     * through the list and the 4th starts a new request, resetting this to 0.
     */
    private int mShowCount = 0;

    private MyHomeCacheBean<ActionResult> mMyHomeCacheBean;

    public HomeHeadCarView(Context context) {
        super(context);
    }

    public HomeHeadCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeadCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeHeadCarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        ivHomeHeadAddCar = getView(R.id.iv_home_head_add_car);
        tvCarBigTitle = getView(R.id.tv_car_big_title);
        tvCarSmallTitle = getView(R.id.tv_car_small_title);
        ivHomeHeadWelfare = getView(R.id.iv_home_head_welfare);
        tvMemberBigTitle = getView(R.id.tv_member_big_title);
        tvMemberSmallTitle = getView(R.id.tv_member_small_title);
        ivHomeHead = getView(R.id.iv_home_head);
        flHomeHeadRoot = getView(R.id.fl_home_head_root);
        rlHomeHeadAddCar = getView(R.id.rl_home_head_add_car);
        rlHomeHeadAddCar.setOnClickListener(this);
        rlHomeHeadMember = getView(R.id.rl_home_head_member);
        mMyHomeCacheBean = new MyHomeCacheBean<>();
        // Setting mUserId here does not make the first parameterComparison match, because
        // mVehicleID is still null and TextUtils.equals("", null) is false, so a request is always
        // started then.
        mUserId = UserUtil.getInstance().getUserId((Context) getActivity());
        isNewUser = PreferenceUtil.getBoolean(TuHuApplication.getInstance(), "IsNewUser",
                true, PreferenceUtil.SP_KEY.TH_HOME_PREF);

        // The cache is read asynchronously, so each branch checks mActionResult first and does not
        // overwrite an activity the server delivered earlier.
        mMyHomeCacheBean.loadCache(getActivity(), KEY, new BaseObserver<String>() {
            @Override
            protected void onResponse(boolean success, String json) {
                // A failed read or an empty cached string falls back to the fixed texts chosen by
                // user state.
                if (!success || TextUtils.isEmpty(json)) {
                    if (mActionResult == null) {
                        showCarActivityDefaultData();
                    }
                } else {
                    if (mActionResult == null) {
                        mActionResult = new Gson().fromJson(json, ActionResult.class);
                        showCarActivityData(mActionResult);
                    }
                }
            }
        }, null);
    }

    /**
     * Reacts to a car change: 0 shows the current car, 1 reloads it, 2 asks the user to add one.
     */
    @Override
    public void updatePriviRa(Intent intent) {
        // A missing extra gives -1, which matches no case, so the intent is ignored.
        int type = intent.getIntExtra("type", -1);
        switch (type) {
            case 0:
                showPriviRa(ModelsManager.getInstance().getDefaultCar());
                break;
            case 1:
                // The no-car texts are set first; loadCar then replaces them with the default car,
                // or calls showDefaultCar when there is none.
                updateUInoCar();
                loadCar();
                break;
            case 2:
                updateUInoCar();
                NotifyMsgHelper.showMessage(getActivity(),
                        "\u60a8\u8fd8\u6ca1\u6709\u6dfb\u52a0\u8f66\u578b\uff0c\u8d76\u5feb\u53bb\u6dfb\u52a0\u5427", false);
                break;
        }
    }

    /**
     * Requests the car activities again when car, location, user or new-user state changed,
     * otherwise rotates through the loaded activities when an update is asked for.
     */
    public void parameterComparison(boolean isNewUser, boolean isUpdate) {

        // Without a car, vehicleID and tid are empty strings, so two requests made with no car can
        // compare equal.
        String vehicleID = mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : "";
        String tid = mPriviRaDetailModel != null ? mPriviRaDetailModel.getTID() : "";
        String pp = TuhuLocationSenario.getProvince(getActivity(), LocationModelIF.getDistrict());
        String pc = TuhuLocationSenario.getCity(getActivity(), LocationModelIF.getCity());
        String cityId = TuhuLocationSenario.getCityId(getActivity(), "");
        String userId = UserUtil.getInstance().getUserId((Context) getActivity());

        // All seven inputs must equal the ones stored for the last request; any difference falls
        // through and starts a new request.
        if (TextUtils.equals(vehicleID, mVehicleID) &&
                TextUtils.equals(mTid, tid) &&
                this.isNewUser == isNewUser &&
                TextUtils.equals(mPp, pp) &&
                TextUtils.equals(mPc, pc) &&
                TextUtils.equals(mCityId, cityId) &&
                TextUtils.equals(mUserId, userId)) {

            // Unchanged inputs without an update request leave both the list and the shown
            // activity as they are.
            if (!isUpdate) {
                return;
            }

            // Each update moves one entry forward while the count stays within the list size; past
            // that, or with no list, the code below requests fresh data.
            mShowCount++;
            if (mDatas != null && mDatas.size() > 0 && mShowCount <= mDatas.size()) {
                updateCarActivityData();
                return;
            }
        }

        // The new inputs are stored before the request, so the next call compares against them.
        mShowCount = 0;
        this.isNewUser = isNewUser;
        mUserId = userId;
        mVehicleID = vehicleID;
        mTid = tid;
        mPp = pp;
        mPc = pc;
        mCityId = cityId;
        // The observer must be rebuilt before getCarActivityData, which subscribes the current
        // mCarActivitiesObserver.
        initCarActivityObserver();
        getCarActivityData();
    }

    public void setVisibility(boolean isVisble) {
        MyHomeCache.logDebug("HomeHeadCarView setVisibility = " + isVisble);
        // Repeated calls with the same flag return here and leave the layout params alone.
        if (this.isVisble == isVisble) {
            return;
        }
        ViewGroup.LayoutParams mRecyclerViewLayoutParams = view.getLayoutParams();
        if (mRecyclerViewLayoutParams == null) {
            MyHomeCache.logDebug("HomeHeadCarView LayoutParams = null ");
            // When the root view has no params yet, new RelativeLayout params of full width and
            // 59dp height are created and attached below.
            mRecyclerViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(59.0F));
        }
        if (isVisble) {
            mRecyclerViewLayoutParams.height = DensityUtils.dpToPx(59.0F);
            mRecyclerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
            // The size is also set to 0 by 0 so the row takes no space in its parent, along with
            // GONE.
            mRecyclerViewLayoutParams.height = 0;
            mRecyclerViewLayoutParams.width = 0;
        }
        this.isVisble = isVisble;
        // Reassigning the params, even the same object, is what makes the new size take effect.
        view.setLayoutParams(mRecyclerViewLayoutParams);
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_homehead2car;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the car block is handled here; the activity block gets its own listener in
        // showCarActivityData and showCarActivityDefaultData.
        if (view.getId() == R.id.rl_home_head_add_car) {
            // With no car, the brand picker opens and the method returns after tracking, so the
            // shared trackViewOnClick at the end does not run a second time.
            if (mPriviRaDetailModel == null) {
                addCar();
                HomeTrackUtil.trackHomeEntryDetail("\u6dfb\u52a0\u7231\u8f66", null, "false");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            } else {
                HomeTrackUtil.trackHomeEntryDetail("\u6211\u7684\u7231\u8f66", null, "false");
                // With a car, the car page opens for a logged-in user, and the login screen opens
                // otherwise.
                if (UserUtil.getInstance().isLogin(getActivity())) {
                    HomeTrackUtil.trackHomeClickIfCategory(getActivity(), "home_jaldatia", "\u6211\u7684\u7231\u8f66");
                    Intent myJaldaTia = new Intent(getActivity(), MyJaldaTiaActivity.class);
                    getActivity().startActivity(myJaldaTia);
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * carLevel 5 and className are passed to the brand picker, which leads back to
     * MyJaldaTiaActivity.
     */
    private void addCar() {
        Intent intent = new Intent(getActivity(), CarBrandActivity.class);
        intent.putExtra("source", "/home");
        intent.putExtra("carLevel", 5);
        intent.putExtra("className", MyJaldaTiaActivity.class.getName());
        getActivity().startActivity(intent);
    }

    /**
     * Called only from showPriviRa's non-null branch, so mPriviRaDetailModel is set when
     * getVehicleID is read.
     */
    private void carIDLog() {
        JSONObject object = new JSONObject();
        try {
            object.put("carhistotyID", mPriviRaDetailModel.getVehicleID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Tracking.logEvent("carID", object.toString());
    }

    /**
     * loadCar runs first so the car is current before any comparison. When there is no car,
     * showDefaultCar already calls parameterComparison with the stored new-user flag.
     */
    public void onResume(boolean isNewUser) {
        loadCar();
        String userId = UserUtil.getInstance().getUserId((Context) getActivity());
        // A second comparison runs only when the caller's new-user flag or the logged-in user
        // differs from the stored values, and it is never an update step.
        if (this.isNewUser != isNewUser || !TextUtils.equals(mUserId, userId)) {
            parameterComparison(isNewUser, false);
        }
    }

    private void loadCar() {
        // A car from ModelsManager fills the header through showPriviRa; null goes to
        // showDefaultCar, which also triggers a request.
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        if (priviRaDetailModel != null) {
            showPriviRa(priviRaDetailModel);
        } else {
            showDefaultCar();
        }
    }

    public void showPriviRa(PriviRaDetailModel priviRaDetailModel) {
        // A null argument is stored as well, and showDefaultCar clears it again and starts a
        // request.
        this.mPriviRaDetailModel = priviRaDetailModel;
        if (this.mPriviRaDetailModel == null) {
            showDefaultCar();
        } else {
            if (mIGetCar != null) {
                // Listeners learn about the car before the texts are drawn. Unlike showDefaultCar,
                // this branch starts no activity request; the new vehicle id is picked up by the
                // next parameterComparison.
                mIGetCar.onCarLoaded(priviRaDetailModel);
            }
            String pailiang = priviRaDetailModel.getPaiLiang();
            String niannian = priviRaDetailModel.getNian();
            String tripdistance = priviRaDetailModel.getTripDistance();
            tvCarBigTitle.setText(StringUtil.getCarDisplayName(priviRaDetailModel));
            if (TextUtils.isEmpty(pailiang)) {
                tvCarSmallTitle.setText("\u6839\u636e\u8f66\u578b \u7cbe\u786e\u5339\u914d\u670d\u52a1\u4ea7\u54c1");
            } else {
                // The subtitle is built as displacement, space, year value, space, fixed suffix,
                // and then " <distance>km" only when a trip distance exists; for example "1.6T",
                // year value Y and "12000" give "1.6T Y <suffix> 12000km".
                StringBuffer sb = new StringBuffer();
                sb.append(pailiang);
                sb.append(" ");
                sb.append(niannian);
                sb.append(" ");
                sb.append("\u5e74\u4ea7");
                if (!TextUtils.isEmpty(tripdistance)) {
                    sb.append(" ");
                    sb.append(tripdistance);
                    sb.append("km");
                }
                tvCarSmallTitle.setText(sb.toString());
            }

            // With no vehicle logo URL, the add-car icon is shown in place of the car image.
            if (TextUtils.isEmpty(priviRaDetailModel.getVehicleLogin())) {
                ivHomeHeadAddCar.setImageResource(R.drawable.ico_add_car);
            } else {
                ImageLoaderUtil.with(getActivity()).withOption(true)
                        .loadImage(priviRaDetailModel.getVehicleLogin(), ivHomeHeadAddCar);
            }
            carIDLog();
        }
    }

    public void showDefaultCar() {

        // The car is cleared before parameterComparison so the request is built with empty
        // vehicleId and tid.
        mPriviRaDetailModel = null;
        parameterComparison(isNewUser,false);
        if (mGetOneInt != null) {
            mGetOneInt.getOneInt(HEADSTATE_NO_CAR);
        }
        if (mIGetCar != null) {
            mIGetCar.onCarLoaded(mPriviRaDetailModel);
        }
        updateUInoCar();
        // The update-car job is scheduled at most once per view instance, on the first time no car
        // is found.
        if(!isFirstLoadCar){
            startUpdateCarService(UserUtil.getInstance().getUserId((Context) getActivity()));
            isFirstLoadCar=true;
        }
    }

    private void updateUInoCar() {
        // Guards against calls before initView has bound the views; when the big title is bound,
        // the other two views are bound as well.
        if (tvCarBigTitle != null) {
            tvCarBigTitle.setText("\u9009\u62e9\u60a8\u7684\u8f66\u578b");
            tvCarSmallTitle.setText("\u6839\u636e\u8f66\u578b \u7cbe\u786e\u5339\u914d\u670d\u52a1\u4ea7\u54c1");
            ivHomeHeadAddCar.setImageResource(R.drawable.ico_add_car);
        }
    }

    /**
     * initCarActivityObserver cancels the earlier observer before replacing it, so only the latest
     * request updates the view. The cityId goes through ApiHelper rather than the body map.
     */
    private void getCarActivityData() {
        // The body carries the stored location and vehicle values, which are empty strings when
        // there is no car. The keys must match what selectHomePageCarActivities expects.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("province", mPp);
        bodyMap.put("city", mPc);
        bodyMap.put("vehicleId", mVehicleID);
        bodyMap.put("tid", mTid);

        // The request runs on the RxJava io scheduler and is routed through CustomFunction built
        // with the current activity before reaching the observer.
        ApiHelper.putAndCreateService(bodyMap, "cityId", mCityId, 1, HomeServiceVer1.class)
                .selectHomePageCarActivities(bodyMap)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(getActivity())).subscribe(mCarActivitiesObserver);
    }

    private void initCarActivityObserver() {
        if (mCarActivitiesObserver != null) {
            // Cancelling the old observer stops a slower earlier request from overwriting the
            // result of a newer one.
            mCarActivitiesObserver.onCancel();
        }
        mCarActivitiesObserver = new BaseObserver<ActionResults>() {
            @Override
            protected void onResponse(boolean isSuccess, ActionResults actionResults) {
                // A null result is ignored and the current activity stays on screen.
                if (actionResults != null) {
                    List<ActionResult> activities = actionResults.getActivities();
                    if (activities == null || activities.size() == 0) {
                        // No activities: the stored copy under KEY is cleared so the next start
                        // does not show a stale activity, then the fallback texts are shown.
                        JsonData.deleteAndSaveJsonDataByKey(KEY, null);
                        showCarActivityDefaultData();
                    } else {
                        // A non-empty list replaces mDatas and moves to the next activity after
                        // the one on screen, or the first when none is shown.
                        mDatas = activities;
                        updateCarActivityData();
                    }
                }
            }
        };
    }

    /**
     * Shows the activity after the one currently shown, wrapping to the first.
     */
    private void updateCarActivityData() {
        // Callers ensure that mDatas is non-null and non-empty. With pkids A, B, C: when B is
        // shown, position 2 gives C; when C is shown, position 3 wraps to 0 and gives A; when no
        // pkid matches, position stays 0 and gives A.
        if (mActionResult != null) {
            int position = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                ActionResult actionResult = mDatas.get(i);
                if (actionResult != null && TextUtils.equals(actionResult.getPkid(), mActionResult.getPkid())) {
                    position = i + 1;
                    if (position >= mDatas.size()) {
                        position = 0;
                    }
                    break;
                }
            }
            mActionResult = mDatas.get(position);
        } else {
            mActionResult = mDatas.get(0);
        }
        if (mActionResult != null) {
            // The choice is cached under KEY so that initView shows it first on the next start.
            mMyHomeCacheBean.saveCache(getActivity(), mActionResult, KEY);
            showCarActivityData(mActionResult);
        }
    }

    private void showCarActivityData(final ActionResult actionResult) {
        if (actionResult == null) {
            return;
        }
        tvMemberBigTitle.setText(actionResult.getMainTitle());
        tvMemberSmallTitle.setText(actionResult.getSubTitle());
        // The text block and the image are wired to the same tracking and destination, taken from
        // this activity.
        rlHomeHeadMember.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                homeHeadCarClick(actionResult.getMainTitle());
                HomeTrackUtil.trackHomeEntryDetail(actionResult.getMainTitle(), actionResult.getUrl(), "false");
                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), actionResult.getUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivHomeHeadWelfare.setOnSplitClickListener((view, position) -> {
            homeHeadCarClick(actionResult.getMainTitle());
            HomeTrackUtil.trackHomeEntryDetail(actionResult.getMainTitle(), actionResult.getUrl(), "false");
            MyHomeJumpUtil.getInstance().jumpToUri(getActivity(), actionResult.getUrl());
        });

        // An animation file URL takes precedence over a static image URL. A repeat count of -1
        // makes Lottie loop the animation endlessly.
        if (!TextUtils.isEmpty(actionResult.getFileUrl())) {
            ivHomeHeadWelfare.setVisibility(VISIBLE);
            LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), actionResult.getFileUrl()).addListener((LottieComposition result) -> {
                // While an earlier animation is still playing, the newly loaded one is not swapped
                // in.
                if (!ivHomeHeadWelfare.isAnimating()) {
                    ivHomeHeadWelfare.setRepeatCount(-1);
                    ivHomeHeadWelfare.setComposition(result);
                    ivHomeHeadWelfare.playAnimation();
                }
            });
        } else if (!TextUtils.isEmpty(actionResult.getImageUrl())) {
            ivHomeHeadWelfare.setVisibility(VISIBLE);
            ImageLoaderUtil.with(getActivity())
                    .loadImageWithPlaceholder(R.drawable.ico_welfare, actionResult.getImageUrl(), ivHomeHeadWelfare);
        } else {
            // With neither URL, the image is hidden and only the texts remain.
            ivHomeHeadWelfare.setVisibility(GONE);
        }
    }

    private void showCarActivityDefaultData() {
        // An empty user id or the new-user flag selects the first set of texts and destination; a
        // known, returning user gets the second.
        if (TextUtils.isEmpty(mUserId) || isNewUser) {
            tvMemberBigTitle.setText("\u65b0\u4eba\u6709\u793c");
            tvMemberSmallTitle.setText("\u9886\u53d6666\u5143\u5927\u793c\u5305");
            rlHomeHeadMember.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    homeHeadCarClick("\u65b0\u4eba666\u5143\u5927\u793c\u5305");
                    HomeTrackUtil.trackHomeEntryDetail("\u65b0\u4eba666\u5143\u5927\u793c\u5305",
                            "/webView?url=https%3A%2F%2Fwx.autoservice.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app", "false");
                    MyHomeJumpUtil.getInstance().jumpToUri(getActivity(),
                            "/webView?url=https%3A%2F%2Fwx.autoservice.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ivHomeHeadWelfare.setOnSplitClickListener((view, position) -> {
                homeHeadCarClick("\u65b0\u4eba666\u5143\u5927\u793c\u5305");
                HomeTrackUtil.trackHomeEntryDetail("\u65b0\u4eba666\u5143\u5927\u793c\u5305",
                        "/webView?url=https%3A%2F%2Fwx.autoservice.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app", "false");
                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(),
                        "/webView?url=https%3A%2F%2Fwx.autoservice.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app");
            });
        } else {
            tvMemberBigTitle.setText("\u63a8\u8350\u6709\u793c");
            tvMemberSmallTitle.setText("\u9080\u8bf7\u597d\u53cb\uff0c\u9886\u53d6\u4e13\u5c5e\u793c\u5305");
            rlHomeHeadMember.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    homeHeadCarClick("\u63a8\u8350\u6709\u793c");
                    HomeTrackUtil.trackHomeEntryDetail("\u63a8\u8350\u6709\u793c",
                            "/webView?url=https%3A%2F%2Fwx.autoservice.example%2Freact%2Fsurprise%2F", "false");
                    MyHomeJumpUtil.getInstance().jumpToUri(getActivity(),
                            "/webView?url=https%3A%2F%2Fwx.autoservice.example%2Freact%2Fsurprise%2F");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ivHomeHeadWelfare.setOnSplitClickListener((view, position) -> {
                homeHeadCarClick("\u63a8\u8350\u6709\u793c");
                HomeTrackUtil.trackHomeEntryDetail("\u63a8\u8350\u6709\u793c",
                        "/webView?url=https%3A%2F%2Fwx.autoservice.example%2Freact%2Fsurprise%2F", "false");
                MyHomeJumpUtil.getInstance().jumpToUri(getActivity(),
                        "/webView?url=https%3A%2F%2Fwx.autoservice.example%2Freact%2Fsurprise%2F");
            });
        }
    }

    private void homeHeadCarClick(String title) {
        // Sends a click event whose cl_pos is the block's title, so events from both blocks can be
        // told apart.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("cl_pos", title);
        Tracking.trackEvent("click", object);
    }

    /**
     * Entry point for the home page; isUpdate true asks to rotate to the next activity when the
     * other inputs are unchanged.
     */
    public void getDataByHome(boolean isNewUser, boolean isUpdate) {
        parameterComparison(isNewUser, isUpdate);
    }

    /**
     * Receives each car shown by showPriviRa, and null from showDefaultCar.
     */
    public void setIGetCar(IgetCar getCar) {
        this.mIGetCar = getCar;
    }

    /**
     * Receives HEADSTATE_NO_CAR from showDefaultCar.
     */
    public void setIgetOne(IgetOneInt getOne) {
        this.mGetOneInt = getOne;
    }

    private void startUpdateCarService(String userId) {
        // Guests have no user id, so nothing is scheduled for them.
        if(TextUtils.isEmpty(userId)){
            return;
        }
        Bundle bundle = ApiHelper.bundleOf("userId", userId);
        // The user id is handed to the scheduled job in a bundle under "userId".
        JobSchedulerProxy.schedule(getActivity(), bundle);
    }

    public void setStyleByHomeSkin(HomePageSkinBean skin) {
        // The header image is cleared and hidden on every call, whether or not a skin is given.
        ivHomeHead.setImageBitmap(null);
        ivHomeHead.setVisibility(GONE);
        if (skin != null) {
            // Skin colors are parsed with the second argument as the default. One font color
            // string drives both title sizes, so a valid skin color makes big and small titles the
            // same color, while the defaults differ.
            flHomeHeadRoot.setBackgroundColor(ColorUtil.parseColorOrDefault(skin.getUpperBgColor(),
                    Color.parseColor("#FFFFFFFF")));
            String fontColor = skin.getFontColor();
            setFontColor(ColorUtil.parseColorOrDefault(fontColor, Color.parseColor("#ffdf3348")),
                    ColorUtil.parseColorOrDefault(fontColor, Color.parseColor("#ff999999")));
        } else {
            // Without a skin only the text colors are reset; the root background keeps whatever
            // color it had.
            setFontColor(Color.parseColor("#ffdf3348"),
                    Color.parseColor("#ff999999"));
        }
    }

    /**
     * Sets the title and subtitle colors of both header blocks.
     */
    private void setFontColor(@ColorInt int BigColor, @ColorInt int SmallColor) {
        tvCarBigTitle.setTextColor(BigColor);
        tvMemberBigTitle.setTextColor(BigColor);
        tvCarSmallTitle.setTextColor(SmallColor);
        tvMemberSmallTitle.setTextColor(SmallColor);
    }
}
