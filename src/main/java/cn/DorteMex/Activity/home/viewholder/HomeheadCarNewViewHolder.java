/*
 * Drives the home page header card with two entries: a car entry that shows the user's default car
 * or an add-car prompt, and a member/welfare entry whose texts, colors, background, icon or
 * looping Lottie animation come from a channel module or from fixed defaults. refreshCarInfo and
 * updatePriviRa read the default car from ModelsManager and pass it to bindPriviRa, which either
 * fills the car views and notifies the listeners or falls back to resetCarInfo. bindChannelModule
 * chooses between bindWelfareInfo and the default member entry, then stores both entries' titles,
 * links and default data as tags on itemView. The priviRa field is shared state: openCarPage opens
 * brand selection when it is null and the car page otherwise. Set the two listeners before a car
 * is bound, or they miss that notification.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.impl.IgetCar;
import cn.DorteMex.Activity.home.view.UpdateCarIF;
import cn.DorteMex.Service.JobSchedulerProxy;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.domain.home.HomeModuleWelfareInfo;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StringUtil;

import com.airbnb.lottie.LottieCompositionFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.AEImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.Tracking;

public class HomeheadCarNewViewHolder extends BaseViewHolder implements UpdateCarIF {

    public static final String TAG = "HomeHeadCarView";
    /**
     * Passed to the int listener when no car is bound, and sent as the "carLevel" extra when brand
     * selection is opened.
     */
    public static final int LOVE_CAR_LEVEL = 5;
    /**
     * The car currently shown, or null when the add-car prompt is shown; set only by bindPriviRa
     * and resetCarInfo.
     */
    private PriviRaDetailModel priviRa;
    /**
     * Makes resetCarInfo schedule the user id upload at most once per holder instance. It is set
     * to true even when the id is empty and nothing was scheduled.
     */
    private boolean synchronizedUserId = false;
    private IgetOneInt oneIntListener;
    private IgetCar carListener;

    private ImageView carImage;
    private ImageView homeHeadImage;
    private TextView carBigTitle, carSmallTitle, memberBigTitle, memberSmallTitle;
    private FrameLayout rootLayout;
    private RelativeLayout memberLayout, addCarLayout;
    private AEImageView welfareImage;
    /**
     * AE URL that welfareImage is currently bound to. The Lottie load callback compares against it
     * to drop compositions for a URL that is no longer bound, and resetWelfareViews clears it.
     */
    private String boundAeUrl;


    public HomeheadCarNewViewHolder(View itemView) {
        super(itemView);
        carImage = getView(R.id.iv_home_head_add_car);
        carBigTitle = getView(R.id.tv_car_big_title);
        carSmallTitle = getView(R.id.tv_car_small_title);
        welfareImage = getView(R.id.iv_home_head_welfare);
        memberBigTitle = getView(R.id.tv_member_big_title);
        memberSmallTitle = getView(R.id.tv_member_small_title);
        homeHeadImage = getView(R.id.iv_home_head);
        rootLayout = getView(R.id.fl_home_head_root);
        addCarLayout = getView(R.id.rl_home_head_add_car);
        // openCarPage applies its own fast-click guard, but the click is still reported to the
        // analytics helper on every tap.
        addCarLayout.setOnClickListener(v -> {
            openCarPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        memberLayout = getView(R.id.rl_home_head_member);
    }

    public void setCarListener(IgetCar carListener) {
        this.carListener = carListener;
    }

    /**
     * 读取当前车辆并更新车辆信息
     */
    public void refreshCarInfo() {
        // A non-null car is bound; a null one clears the state and shows the prompt through
        // resetCarInfo.
        PriviRaDetailModel vehicle = ModelsManager.getInstance().getDefaultCar();
        if (vehicle != null) {
            bindPriviRa(vehicle);
        } else {
            resetCarInfo();
        }
    }

    /**
     * 车型修改后回调，更新汽车信息
     */
    @Override
    public void updatePriviRa(Intent intent) {
        // A missing "type" extra reads as -1 and falls to the default case, which leaves the
        // header unchanged.
        int type = intent.getIntExtra("type", -1);
        switch (type) {
            case 1:
                // The prompt is drawn first so that, when no car exists, it stays on screen. When
                // a car does exist, refreshCarInfo overwrites it straight away.
                showAddCarPrompt();
                refreshCarInfo();
                break;
            case 0:
                // bindPriviRa copes with a null default car by falling back to resetCarInfo.
                bindPriviRa(ModelsManager.getInstance().getDefaultCar());
                break;
            case 2:
                // Only the views change here; priviRa and the listeners are left as they were.
                showAddCarPrompt();
                NotifyMsgHelper.showMessage(getContext(),
                        "您还没有添加车型，赶快去添加吧", false);
                break;
            default:
                break;
        }
    }

    private void trackCarId() {
        JSONObject object = new JSONObject();
        try {
            // The key is spelled "carhistotyID"; renaming it would change the tracked field. Only
            // called from bindPriviRa after the null check, so priviRa is set here.
            object.put("carhistotyID", priviRa.getVehicleID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent even when put throws, in which case the payload is an empty JSON
        // object.
        Tracking.trackEvent("carID", object.toString());
    }

    /**
     * 显示添加车型提示
     */
    private void showAddCarPrompt() {
        // carBigTitle stands in for all the car views; they are looked up together in the
        // constructor.
        if (carBigTitle != null) {
            carBigTitle.setText("选择您的车型");
            carSmallTitle.setText("根据车型 精确匹配服务产品");
            carImage.setImageResource(R.drawable.ico_add_car);
        }
    }

    private void resetCarInfo() {
        // Cleared before the listeners run, so onCarLoaded below receives null.
        this.priviRa = null;
        if (oneIntListener != null) {
            oneIntListener.getOneInt(LOVE_CAR_LEVEL);
        }
        if (carListener != null) {
            carListener.onCarLoaded(priviRa);
        }
        showAddCarPrompt();
        // Runs the first time only. Later resets on the same holder skip the upload.
        if (!synchronizedUserId) {
            uploadUserId(UserUtil.getInstance().getUserId(getContext()));
            synchronizedUserId = true;
        }
    }

    /**
     * 上传userId
     *
     * @param userId userId
     */
    private void uploadUserId(String userId) {
        // A null or empty id schedules nothing.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        // The id travels in a Bundle under the "userId" key for the scheduled job.
        JobSchedulerProxy.schedule(getContext(), bundle);
    }

    /**
     * 设置OneInt回调
     */
    public void setOneIntListener(IgetOneInt oneIntListener) {
        this.oneIntListener = oneIntListener;
    }

    private void bindPriviRa(PriviRaDetailModel vehicle) {
        // Stored before the null check, so a null argument leaves priviRa null on the reset path
        // as well.
        this.priviRa = vehicle;

        if (priviRa == null) {
            resetCarInfo();
            return;
        }
        // Notified before the views are filled, with the non-null car.
        if (carListener != null) {
            carListener.onCarLoaded(priviRa);
        }

        String pailiang = priviRa.getPaiLiang();
        String nian = priviRa.getNian();
        String tripDistance = priviRa.getTripDistance();

        carBigTitle.setText(StringUtil.getCarDisplayName(priviRa));
        // Without displacement the fixed hint line is shown and year and distance are ignored.
        if (TextUtils.isEmpty(pailiang)) {
            carSmallTitle.setText("根据车型 精确匹配服务产品");
        } else {
            // Builds "displacement year suffix" and adds distance with a km unit only when it is
            // present. For example, "1.6L", "2018" and "12000" give "1.6L 2018 年产 12000km".
            StringBuffer str = new StringBuffer();
            str.append(pailiang).append(" ");
            str.append(nian).append(" ");
            str.append("年产");
            if (!TextUtils.isEmpty(tripDistance)) {
                str.append(" ").append(tripDistance).append("km");
            }
            carSmallTitle.setText(str.toString());
        }
        // 加载车图片
        if (TextUtils.isEmpty(priviRa.getVehicleLogin())) {
            carImage.setImageResource(R.drawable.ico_add_car);
        } else {
            ImageLoaderUtil.getInstance(getContext()).enableCache(true).loadImage(
                    priviRa.getVehicleLogin(), carImage);
        }
        // Called last, once priviRa holds the non-null car.
        trackCarId();
    }

    /**
     * 跳转至车辆详情页
     */
    private void openCarPage() {
        // Taps that come too close together are ignored entirely.
        if (ClickUtils.isFastClick()){
            return;
        }
        // No car is bound, so brand selection opens with the source, the car level and the
        // activity class name as extras.
        if (priviRa == null) {
            Intent intent = new Intent(getContext(), CarBrandActivity.class);
            intent.putExtra("source", "/home");
            intent.putExtra("carLevel", LOVE_CAR_LEVEL);
            intent.putExtra("className", MyJaldaTiaActivity.class.getName());
            getContext().startActivity(intent);
            HomeTrackUtil.trackHomeEntryDetail("添加爱车", null, "false");
        } else {
            HomeTrackUtil.trackHomeEntryDetail("我的爱车", null, "false");
            // A bound car opens the car page only for a logged-in user; otherwise the login screen
            // opens and no element click is tracked.
            if (UserUtil.getInstance().isLogin(getContext())) {
                HomeTrackUtil.trackElementClick(getContext(),  "home_jaldatia", "我的爱车");
                getContext().startActivity(new Intent(getContext(), MyJaldaTiaActivity.class));
            } else {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    }

    /**
     * 邀请有礼和新人666礼包取值
     */
    private String[] configureMemberItem() {
        // The stored flag defaults to true, so a user with no saved value counts as new. Either
        // this flag or UserUtil.isNewUser is enough to pick the new-user entry.
        boolean isNewUser = PreferenceUtil.getBoolean(TuHuApplication.getInstance(),
                "IsNewUser", true, PreferenceUtil.SP_KEY.TH_HOME_PREF);
        String[] strings;
        if (UserUtil.getInstance().isNewUser(getActivity()) || isNewUser) {
            memberBigTitle.setText("新人有礼");
            memberSmallTitle.setText("领取666元大礼包");
            // The member layout and the split clicks on the welfare image open the same link. Only
            // the layout click is reported to the analytics helper.
            memberLayout.setOnClickListener(v -> {
                trackClick("新人666元大礼包");
                HomeTrackUtil.trackHomeEntryDetail("新人666元大礼包", "/webView?url=https%3A%2F%2Fm.carshop.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app", "true");
                MyHomeJumpUtil.getInstance().jumpToUri((android.app.Activity) getContext(), "/webView?url=https%3A%2F%2Fm.carshop.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            welfareImage.setOnSplitClickListener((recordId, x) -> {
                trackClick("新人666元大礼包");
                HomeTrackUtil.trackHomeEntryDetail("新人666元大礼包", "/webView?url=https%3A%2F%2Fm.carshop.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app", "true");
                MyHomeJumpUtil.getInstance().jumpToUri((android.app.Activity) getContext(), "/webView?url=https%3A%2F%2Fm.carshop.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app");
            });
            // Returns the {title, link} pair that bindChannelModule stores as tag data, matching
            // what the click handlers open.
            strings = new String[2];
            strings[0] = "新人有礼";
            strings[1] = "/webView?url=https%3A%2F%2Fm.carshop.example%2Fstaticpage%2Fpromotion%2Factivity%2F%3Fid%3D86A8248C%26app";
        } else {
            memberBigTitle.setText("推荐有礼");
            memberSmallTitle.setText("邀请好友，领取专属礼包");
            memberLayout.setOnClickListener(v -> {
                trackClick("推荐有礼");
                HomeTrackUtil.trackHomeEntryDetail("推荐有礼", "/webView?url=https%3A%2F%2Fm.carshop.example%2Freact%2Fsurprise%2F", "true");
                MyHomeJumpUtil.getInstance().jumpToUri((android.app.Activity) getContext(), "/webView?url=https%3A%2F%2Fm.carshop.example%2Freact%2Fsurprise%2F");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            welfareImage.setOnSplitClickListener((recordId, x) -> {
                trackClick("推荐有礼");
                HomeTrackUtil.trackHomeEntryDetail("推荐有礼", "/webView?url=https%3A%2F%2Fm.carshop.example%2Freact%2Fsurprise%2F", "true");
                MyHomeJumpUtil.getInstance().jumpToUri((android.app.Activity) getContext(), "/webView?url=https%3A%2F%2Fm.carshop.example%2Freact%2Fsurprise%2F");
            });
            strings = new String[2];
            strings[0] = "推荐有礼";
            strings[1] = "/webView?url=https%3A%2F%2Fm.carshop.example%2Freact%2Fsurprise%2F";
        }
        return strings;
    }

    /**
     * 设置字体颜色
     */
    private void setTextColors(@ColorInt int bigTitleColor, @ColorInt int smallTitleColor) {
        // The big title color goes to both entries' main titles and the small color to both
        // subtitles.
        carBigTitle.setTextColor(bigTitleColor);
        memberBigTitle.setTextColor(bigTitleColor);
        carSmallTitle.setTextColor(smallTitleColor);
        memberSmallTitle.setTextColor(smallTitleColor);
    }

    /**
     * 根据频道模块配置会员入口，并把埋点数据存入itemView的tag
     */
    public void bindChannelModule(ChannelModuleInfoBean channelModuleInfo) {
        int bottomMargin;
        String[] itemStr;
        // Three cases follow. A null module, or a category other than 15, gets the default member
        // entry with no bottom margin. Category 15 without welfare info gets the defaults with the
        // module's margin. Category 15 with welfare info is bound from that info.
        if (channelModuleInfo == null || channelModuleInfo.getCategoryType() != 15) {
            resetWelfareViews();
            itemStr = configureMemberItem();
            bottomMargin = 0;
        } else {
            if (channelModuleInfo.getModuleWelfareInfo() == null) {
                bottomMargin = channelModuleInfo.getBottomMargin();
                resetWelfareViews();
                itemStr = configureMemberItem();
            } else {
                bottomMargin = channelModuleInfo.getBottomMargin();
                HomeModuleWelfareInfo welfareInfo = channelModuleInfo.getModuleWelfareInfo();
                bindWelfareInfo(welfareInfo);
                // An empty welfare title falls back to the fixed title here, although
                // bindWelfareInfo shows the raw, possibly empty, title on screen.
                itemStr = new String[]{
                        TextUtils.isEmpty(welfareInfo.getTitle()) ? "福利中心" : welfareInfo.getTitle(),
                        welfareInfo.getLinkUrl()
                };
            }
        }
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // The margin is applied only when the parent gives margin params. Setting the params back
        // is what makes the change take effect in layout.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.bottomMargin = bottomMargin;
            rootLayout.setLayoutParams(layoutParams);
        }

        // Parallel lists: index 0 is always the car entry and index 1 the member entry.
        List<String> itemData = new ArrayList<>();
        List<String> itemLink = new ArrayList<>();
        List<String> defaultData = new ArrayList<>();
        itemData.add("我的爱车");
        itemLink.add("/carProfile");
        if (itemStr.length == 2) {
            itemData.add(itemStr[0]);
            itemLink.add(itemStr[1]);
        } else {
            itemData.add("福利中心");
            itemLink.add("/memberTasks");
        }
        // The default data is added once per entry, so both tag lists stay the same length. It
        // stays empty when the module has no welfare info.
        if (channelModuleInfo != null && channelModuleInfo.getModuleWelfareInfo() != null) {
            defaultData.add(channelModuleInfo.getModuleWelfareInfo().getDefaultData());
            defaultData.add(channelModuleInfo.getModuleWelfareInfo().getDefaultData());
        }
        // Stored on itemView so code holding only the view can read the entries back.
        itemView.setTag(R.id.item_key, itemData);
        itemView.setTag(R.id.rank_key, itemLink);
        itemView.setTag(R.id.default_data_key, defaultData);
    }

    private void bindWelfareInfo(@NonNull HomeModuleWelfareInfo welfareInfo) {
        // A missing background URL also clears the old bitmap, so a reused holder does not keep
        // the previous module's image.
        if (TextUtils.isEmpty(welfareInfo.getBgImageUrl())) {
            homeHeadImage.setImageBitmap(null);
            homeHeadImage.setVisibility(View.GONE);
        } else {
            homeHeadImage.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(getContext()).enableCache(true).loadImage(welfareInfo.getBgImageUrl(), homeHeadImage);
        }
        // Colors that cannot be parsed fall back to the same dark gray and light gray that
        // resetWelfareViews uses.
        setTextColors(
                ColorUtil.parseColor(welfareInfo.getColor(), Color.parseColor("#ff333333")),
                ColorUtil.parseColor(welfareInfo.getSubColor(), Color.parseColor("#ff999999"))
        );
        memberBigTitle.setText(welfareInfo.getTitle());
        memberSmallTitle.setText(welfareInfo.getSubTitle());
        // Unlike the car entry, a fast repeat click here is still reported to the analytics helper
        // but does not track or navigate.
        memberLayout.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            trackClick(welfareInfo.getTitle());
            HomeTrackUtil.trackHomeEntryDetail(welfareInfo.getTitle(), welfareInfo.getLinkUrl(), welfareInfo.getDefaultData());
            MyHomeJumpUtil.getInstance().jumpToUri((android.app.Activity) getContext(), welfareInfo.getLinkUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The split-click callback's arguments are ignored; any split click follows the same link
        // as the member layout.
        welfareImage.setOnSplitClickListener((recordId, x) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            trackClick(welfareInfo.getTitle());
            HomeTrackUtil.trackHomeEntryDetail(welfareInfo.getTitle(), welfareInfo.getLinkUrl(), welfareInfo.getDefaultData());
            MyHomeJumpUtil.getInstance().jumpToUri((android.app.Activity) getContext(), welfareInfo.getLinkUrl());
        });
        String aeUrl = welfareInfo.getAeUrl();
        // The running animation is cancelled only when the URL changes. Rebinding the same URL
        // keeps it playing.
        if (!TextUtils.equals(aeUrl, boundAeUrl)) {
            welfareImage.cancelAnimation();
            boundAeUrl = aeUrl;
        }
        if (!TextUtils.isEmpty(aeUrl)) {
            welfareImage.setVisibility(View.VISIBLE);
            // Loaded asynchronously with the application context, so the callback may run after
            // this holder has been rebound to another module.
            LottieCompositionFactory.fromUrl(
                    TuHuApplication.getInstance(),
                    aeUrl
            ).addListener(lottieComposition -> {
                // Skips a composition for a URL no longer bound, or one that arrives while the same
                // animation is already playing, so a rebind does not restart the current animation.
                if (!aeUrl.equals(boundAeUrl) || welfareImage.isAnimating()) {
                    return;
                }
                // The animation loops without end until cancelAnimation is called on a URL change
                // or a reset.
                welfareImage.setRepeatCount(ValueAnimator.INFINITE);
                welfareImage.setComposition(lottieComposition);
                welfareImage.playAnimation();
            });
        } else {
            // Without an AE URL the icon is loaded with the default welfare drawable as
            // placeholder, and the image is hidden when there is no icon either.
            String iconUrl = welfareInfo.getIcon();
            if (!TextUtils.isEmpty(iconUrl)) {
                welfareImage.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance(getContext()).loadImageWithPlaceholder(R.drawable.ico_welfare, iconUrl, welfareImage);
            } else {
                welfareImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores the look the default member entry expects: no background, default colors, static
     * welfare icon and no animation.
     */
    private void resetWelfareViews() {
        homeHeadImage.setImageBitmap(null);
        homeHeadImage.setVisibility(View.GONE);
        setTextColors(Color.parseColor("#ff333333"), Color.parseColor("#ff999999"));
        welfareImage.cancelAnimation();
        // Nulling this makes any Lottie load still in flight fail its URL check and be skipped.
        boundAeUrl = null;
        welfareImage.setImageResource(R.drawable.ico_welfare);
        welfareImage.setVisibility(View.VISIBLE);
    }

    private void trackClick(String pos) {
        // Sends a "click" event whose only field, "cl_pos", holds the given entry title.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("cl_pos", pos);
        Tracking.trackJsonEvent("click", jsonObject);
    }
}
