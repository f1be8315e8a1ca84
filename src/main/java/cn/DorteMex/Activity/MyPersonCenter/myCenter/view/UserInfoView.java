/*
 * Renders the header card of a personal-centre screen: avatar, nickname, growth grade, a
 * sign/market tag, a header background, and one of two membership cards (a "black" card or a
 * super-member card). The hosting code pushes data in through the public setters; each setter
 * changes only its own views, so the final screen depends on the order they are called in, with
 * setNotLoginStyle resetting the header to the logged-out state. Clicks open the personal-info,
 * member-centre or login screens, or router links taken from the data. Most setters and click
 * handlers also send tracking events through shenCeExpose, onExposeNONSuperCard or the auto-track
 * helper.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterSuperTextBannerAdaptor;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBannerItem;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.base.CMSCellCornerAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.AEImageView;
import com.dortemex.splitview.SplitHelper;

import cn.DorteMex.util.StringUtils;

import login.LoginChecker;

import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.AppConfigHolder;

import app.imageutil.StatusBarUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class UserInfoView extends LinearLayout implements View.OnClickListener {

    public ImageView imgHeadBg;
    public CircularImage imgUserPic;
    public CircularImage imgUserIconReview;
    public TextView tvUserName;
    public ImageView ivSign, imgNameIcon;
    public ImageView imgPersonCenterCardIcon;
    public TextView tvEasyPrice;
    public ImageView imgPersonCenterCardEntrance;
    public AEImageView imgPersonCenterCardEntranceAe;
    public RelativeLayout llPersonCenterCardEntrance;
    private RelativeLayout llNoneMemberCardEntrance;
    /**
     * Container for the super-member card; showSuperMemberConfig shows it and
     * showBlackCardByConfig hides it, so only one membership card is visible at a time.
     */
    private RelativeLayout superMemberCardEntrance;//超级会员模块
    private ImageView ivSuperMemberBgEnd;//超级会员背景全卡
    private ImageView ivSuperMemberBgRights;//超级权益区域背景
    private ImageView ivBtnSuperMemberImg;//超级会员按钮
    private NewsHotBanner mNewsHotBanner;
    private LinearLayout llBannerSuperTextSingle;
    private TextView tvSuperTextInfo, tvSuperTextMoney;
    public GlideImageLoader imageLoaderUtil;
    public ImageView ivSuperMemberIcon;
    public LinearLayout signLayout;
    public LinearLayout llGrowthValue;
    public LinearLayout llMarketTextView;
    public TextView tvGrowthName;
    public TextView tvGrowthValue, tvGrowthNameNoLogin;
    public TextView tvMarket;
    public TextView tvSign;
    private MyCenterSuperTextBannerAdaptor adapter;
    /**
     * Holds the layout listener currently attached to ivSuperMemberBgEnd so that the next
     * showSuperMemberConfig call can detach it before attaching a new one.
     */
    private View.OnLayoutChangeListener superMemberBgLayoutListener;
    private ImageView ivMemberTag; //会员标签
    private ImageView ivNicknameReview; // 审核姓名的标签
    /**
     * Shown in tvMarket when the sign info has an empty tag value.
     */
    private final String MARKET_DEFAULT_TEXT = "邀请有礼";

    public UserInfoView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout directly, so every findViewById
        // below searches the inflated tree.
        View view = View.inflate(getContext(), R.layout.item_cell_center_user_info, this);
        imgHeadBg = view.findViewById(R.id.person_center_head_bg_img);
        imgUserPic = view.findViewById(R.id.img_user_pic);
        imgUserIconReview = view.findViewById(R.id.img_user_icon_review);
        tvUserName = view.findViewById(R.id.username_tv);
        imgPersonCenterCardIcon = view.findViewById(R.id.person_center_card_icon);
        tvEasyPrice = view.findViewById(R.id.tv_easy_price);
        imgPersonCenterCardEntrance = view.findViewById(R.id.img_person_center_card_entrance);
        imgPersonCenterCardEntranceAe = view.findViewById(R.id.img_person_center_card_entrance_ae);
        llPersonCenterCardEntrance = view.findViewById(R.id.person_center_card_entrance_ll);
        //超级会员的部分
        superMemberCardEntrance = view.findViewById(R.id.person_center_card_super_member_layout);//超级会员模块
        ivSuperMemberBgEnd = view.findViewById(R.id.iv_person_center_card_super_member_backend);
        ivSuperMemberBgRights = view.findViewById(R.id.iv_person_center_card_super_member_rights);
        ivBtnSuperMemberImg = view.findViewById(R.id.iv_see_card_detail_info);
        ivMemberTag = view.findViewById(R.id.iv_member_tag_right_of_user_name);
        ivNicknameReview = view.findViewById(R.id.iv_nickname_review);
        //轮播
        mNewsHotBanner = view.findViewById(R.id.banner_super_text_info);
        //单个
        llBannerSuperTextSingle = view.findViewById(R.id.ll_banner_super_text_single);
        tvSuperTextInfo = view.findViewById(R.id.tv_super_text_info);
        tvSuperTextMoney = view.findViewById(R.id.tv_super_text_money);

        signLayout = view.findViewById(R.id.sign_layout);
        ivSign = view.findViewById(R.id.iv_sign);
        tvSign = view.findViewById(R.id.tv_sign);


        llGrowthValue = view.findViewById(R.id.ll_growth_value);
        // This id comes from a different R class than the other views, so the layout must contain
        // a view with that id or imgNameIcon stays null.
        imgNameIcon = view.findViewById(cn.dortemex.kf.R.id.img_icon);
        tvGrowthName = view.findViewById(R.id.tv_growth_name);
        tvGrowthValue = view.findViewById(R.id.tv_growth_value);
        tvGrowthNameNoLogin = view.findViewById(R.id.tv_growth_name_no_login);

        tvMarket = view.findViewById(R.id.tv_market);
        llMarketTextView = view.findViewById(R.id.ll_market_text);


        // Only the avatar, the name and the growth row go to this view's onClick; the sign, market
        // and card click handlers are set later by the setters that receive their data.
        imgUserPic.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        llGrowthValue.setOnClickListener(this);
        // Sizes the header background to full screen width and to 182dp plus the status bar
        // height; for example a 72px status bar on a density-3 screen gives 72 + 546 = 618px.
        ViewGroup.LayoutParams layoutParams = imgHeadBg.getLayoutParams();
        layoutParams.width = AppState.screenWidth;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        layoutParams.height = statusBarHeight + DisplayUtil.dp2px(getContext(), 182f);
        imgHeadBg.setLayoutParams(layoutParams);
        // Created after inflation and shared by the setters below for remote image loads.
        imageLoaderUtil = GlideImageLoader.with(getContext());
    }

    /**
     * Wraps the clicked element's label into a single-key "action" JSON and logs it as a module
     * click, together with the previous screen's class name.
     */
    private void logForClick(String st) {
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("action", st);
        TuHuLog.getInstance().logAction(getContext(), BaseActivity.PreviousClassName, "MyCenterUI",
                "my_personInfo_module_click", JSON.toJSONString(jsonObject));
    }

    /**
     * The extras tell the login screen that the avatar triggered it and ask it to offer adding a
     * car after login.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("sourceElement", "my_center_avatar");
        intent.putExtra("needAddCar", true);
        getContext().startActivity(intent);
    }

    /**
     * Walks down the ContextWrapper chain until it reaches an Activity, because the view's context
     * may be a wrapper around the Activity and the router calls need the Activity itself.
     */
    public Activity getActivity() {
        Context context = getContext();

        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A rapid repeat click is ignored, but it is still reported to the auto-track helper;
        // every exit path of this method makes that call exactly once.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            // There is no break here, so an avatar click logs its own events and then runs the
            // same login-or-edit navigation as a name click.
            case R.id.img_user_pic:
                logForClick("头像");
                shenCeExpose("a1.b8.c498.d631.clickElement", "我的头像", "clickElement");
            case R.id.username_tv:
                //判断是否登录和登录状态是否有效
                if (UserUtil.getInstance().isLogin()) {
                    //跳转个人信息编辑界面
                    RouterUtil.openWithCallback(getActivity(), RouterUtil.buildUrlWithParams(null, "/personalInfo"), null);
                } else {
                    ActivityAnimUtil.setNextAnim(cn.dortemex.kf.R.anim.push_bottom_in, cn.dortemex.kf.R.anim.push_bottom_out);
                    startLoginActivity();
                }
                break;
            case R.id.ll_growth_value:
                // If needLogin returns true the member-centre route is not opened, and only the
                // auto-track call is made.
                if (LoginChecker.getInstance().needLogin(getActivity())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                logForClick("会员特权");
                Bundle bundle = StringUtils.createStringBundle("sourceElement", "my_info_currentPoint");
                RouterUtil.openWithCallback(getActivity(), RouterUtil.buildUrlWithParams(bundle, "/memberCenter"), null);
                shenCeExpose("a1.b8.c498.d632.clickElement", "会员成长值", "clickElement");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends one "placeListing" event for a single element at position "1". Null elementId,
     * membershipCode and pageElementCode become empty strings, while id is passed through as
     * given.
     */
    public void onExposeNONSuperCard(String id, String membershipCode, String elementId, String pageElementCode) {
        try {
            JSONArray items = new JSONArray();
            items.put(TextUtil.nullToEmpty(elementId));

            //positions保存元素当前所在的位置
            JSONArray positions = new JSONArray();
            positions.put("1");//如果是多个元素的话，就分别依次填写该元素所在的位置
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("items", items);
            jsonObject.put("itemCount", items.length());
            jsonObject.put("itemIndexs", positions);
            jsonObject.put("pageUrl", "/my");
            jsonObject.put("userType", TextUtil.nullToEmpty(membershipCode));
            jsonObject.put("propertyValue", id);
            jsonObject.put("track_id", TextUtil.nullToEmpty(pageElementCode));
            // A JSONException while building the payload is reported and printed, and no event is
            // sent.
            EventTracker.getInstance().track2("placeListing", jsonObject);
        } catch (JSONException ex) {
            DTReportAPI.reportException(ex, null);
            ex.printStackTrace();
        }
    }

    /**
     * Plays a looping animation from url in the given view. A blank url hides the view and clears
     * its stored URL, and a url equal to the one already stored causes no reload.
     */
    public void setAeBg(final AEImageView view, final String url) {
        if (!TextUtil.isBlankText(url)) {
            if (url != view.getAeUrl()) {
                // The URL is stored before the asynchronous load so that both callbacks can tell
                // whether a newer call has replaced it.
                view.setAeUrl(url);
                view.setRepeatCount(ValueAnimator.INFINITE);
                // Each callback drops its result if the view's stored URL is no longer this
                // request's url, so a slow response cannot overwrite a newer animation.
                LottieCompositionFactory.fromUrl(getContext(), url).addFailureListener(throwable -> {
                    if (url != view.getAeUrl()) {
                        return;
                    }
                    view.setVisibility(View.INVISIBLE);
                    // Clearing the stored URL after a failure makes a later call with the same url
                    // load again instead of being skipped.
                    view.setAeUrl(null);
                }).addListener(composition -> {
                    if (url != view.getAeUrl()) {
                        return;
                    }
                    // The view becomes visible only once a composition has arrived, so nothing is
                    // shown while loading.
                    view.setVisibility(View.VISIBLE);

                    view.setComposition(composition);
                });
            }
        } else {
            view.setVisibility(View.INVISIBLE);
            view.setAeUrl(null);
        }
    }

    /**
     * With null input, only the two review tags are hidden; the name and avatar keep whatever they
     * showed before.
     */
    public void setCurrentUserInfo(PersonalInfoBean personalInfoBean) {
        if (personalInfoBean == null) {
            ivNicknameReview.setVisibility(GONE);
            imgUserIconReview.setVisibility(GONE);
            return;
        }

        // A status of 1 means the item is under review. In that case the pending avatar or
        // nickname is shown with a review tag, and any other value shows the approved one.
        int auditStatusHeadImage = personalInfoBean.getFraudHeadImageStatus();
        int auditStatusNickName = personalInfoBean.getFraudNickNameStatus();


        //1. 头像展示。头像审核中时，显示审核中的头像和审核中的标签。
        if (auditStatusHeadImage == 1) { //1 审核中
            // The "showElement" exposure is sent only in the approved-avatar branch; a pending
            // avatar is shown without it.
            imageLoaderUtil.loadWithPlaceholder(cn.dortemex.kf.R.drawable.icon_user_avatar_login, personalInfoBean.getFraudHeadImage(), imgUserPic);
            imgUserIconReview.setVisibility(VISIBLE);
            GlideImageLoader.get(getContext()).displayImage("https://img1.assets.example/orgrimmar/2177/06Jg_tJ8HIQOlVy7uS2EkQ_w186_h186.png", imgUserIconReview);
        } else {
            imgUserIconReview.setVisibility(GONE);
            imageLoaderUtil.loadWithPlaceholder(cn.dortemex.kf.R.drawable.icon_user_avatar_login, personalInfoBean.getHeadImage(), imgUserPic);
            shenCeExpose("a1.b8.c498.d631.showElement", "我的头像", "showElement");
        }

        //2. 姓名展示。如果昵称审核中，就显示审核中子标签，文案显示昵称为审核中的。
        //            如果昵称是正常状态的，就显示正常姓名的文案。
        if (auditStatusNickName == 1) {
            GlideImageLoader.get(getContext()).displayImage("https://img1.assets.example/orgrimmar/7189/xVFSfbKAv_Pkwv9ZWKLQxw_w93_h39.png", ivNicknameReview);
            ivNicknameReview.setVisibility(VISIBLE);
            String fraudNickName = personalInfoBean.getFraudNickName();
            // An empty or null pending nickname shows "未填写" rather than a blank name.
            if (fraudNickName == null || TextUtils.isEmpty(fraudNickName)) {
                tvUserName.setText("未填写");
            } else {
                tvUserName.setText(fraudNickName);
            }
        } else {
            ivNicknameReview.setVisibility(GONE);
            String nickName = personalInfoBean.getNickName();
            if (nickName == null || TextUtils.isEmpty(nickName)) {
                tvUserName.setText("未填写");
            } else {
                tvUserName.setText(nickName);
            }
        }

    }


    /**
     * Resets the header to the logged-out layout: default avatar, login prompt text, default
     * background and the no-login grade text, with the grade row, market row, sign row and review
     * tags hidden.
     */
    public void setNotLoginStyle() {
        ivNicknameReview.setVisibility(GONE);
        imgUserIconReview.setVisibility(GONE);
        imgUserPic.setImageResource(cn.dortemex.kf.R.drawable.mycenter_default_pic_v3);
        tvGrowthNameNoLogin.setVisibility(VISIBLE);
        llGrowthValue.setVisibility(GONE);
        llMarketTextView.setVisibility(GONE);
        tvUserName.setText("登录/注册云驰会员");
        GlideImageLoader.with(getContext()).loadResource(R.drawable.bg_my_center_head_v3, imgHeadBg);
        signLayout.setVisibility(GONE);
    }

    /**
     * Null grade info hides the grade row but does not bring back the no-login text; that text is
     * shown only by setNotLoginStyle.
     */
    public void setUserGradeInfo(MemberCenterGradeInfoRights.GradeInfoBean gradeInfo) {
        if (gradeInfo != null) {
            tvGrowthNameNoLogin.setVisibility(GONE);
            llGrowthValue.setVisibility(VISIBLE);
            // The grade icon is hidden when it has no URL, so the grade name is not shown next to
            // an empty image.
            if (!TextUtils.isEmpty(gradeInfo.getSmallIcon())) {
                imgNameIcon.setVisibility(VISIBLE);
                imageLoaderUtil.loadImage(gradeInfo.getSmallIcon(), imgNameIcon);
            } else {
                imgNameIcon.setVisibility(GONE);
            }
            tvGrowthName.setText(gradeInfo.getGradeName());
            // A remaining value of 0 hides the hint; for example 150 produces "还差150成长值升级".
            if (gradeInfo.getNextGrowthValue() != 0) {
                tvGrowthValue.setVisibility(VISIBLE);
                tvGrowthValue.setText(new StringBuilder("还差").append(gradeInfo.getNextGrowthValue()).append("成长值升级").toString());
            } else {
                tvGrowthValue.setVisibility(GONE);
            }
        } else {
            llGrowthValue.setVisibility(GONE);
        }
    }


    /**
     * Turns off the no-login text and fills in name and avatar, using "未填写" and the local avatar
     * resource when either input is empty.
     */
    public void setUserInfo(String displayUserName, String displayImgUrl) {
        tvGrowthNameNoLogin.setVisibility(GONE);
        tvUserName.setText(TextUtils.isEmpty(displayUserName) ? "未填写" : displayUserName);
        if (TextUtils.isEmpty(displayImgUrl)) {
            imgUserPic.setImageResource(cn.dortemex.kf.R.drawable.icon_user_avatar_login);
        } else {
            imageLoaderUtil.loadWithPlaceholder(cn.dortemex.kf.R.drawable.icon_user_avatar_login, displayImgUrl, imgUserPic);
        }
    }

    /**
     * Sets up the sign tag and the market row from the same data. Both rows open the same tag URL
     * and send the same click event, and a null input hides both.
     */
    public void setUserSignInfo(UserSignInfo userSignInfo) {
        if (userSignInfo != null) {
            // When info is present, signLayout keeps whatever visibility it already had; only
            // llMarketTextView is made visible here.
            imageLoaderUtil.loadImage(userSignInfo.getTagIcon(), ivSign);
            tvSign.setText(userSignInfo.getTagValue());
            signLayout.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    RouterUtil.navigate(getActivity(), userSignInfo.getTagUrl());
                    shenCeExpose("a1.b8.c2025.clickElement", userSignInfo.getTagValue(), "clickElement");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
            //埋点。
            shenCeExpose("a1.b8.c2025.showElement", userSignInfo.getTagValue(), "showElement");

            llMarketTextView.setVisibility(VISIBLE);
            String tagValue = userSignInfo.getTagValue();
            if (!TextUtils.isEmpty(tagValue)) {
                tvMarket.setText(tagValue);
            } else {
                tvMarket.setText(MARKET_DEFAULT_TEXT);
            }
            llMarketTextView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    RouterUtil.navigate(getActivity(), userSignInfo.getTagUrl());
                    shenCeExpose("a1.b8.c2025.clickElement", userSignInfo.getTagValue(), "clickElement");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            signLayout.setVisibility(GONE);
            llMarketTextView.setVisibility(GONE);
        }

    }


    /**
     * Sends one analytics event named by action, carrying the page URL "/my", the element text and
     * the tracking id; a JSONException is reported and no event is sent.
     */
    public void shenCeExpose(String id, String contentText, String action) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("url", "/my");
            jsonObject.put("elementId", contentText);
            jsonObject.put("track_id", id);
            EventTracker.getInstance().track2(action, jsonObject);
        } catch (JSONException ex) {
            DTReportAPI.reportException(ex, null);
            ex.printStackTrace();
        }
    }

    /**
     * Limits the name width to screen width minus a fixed dp margin, which is larger for members;
     * for example on a 1080px, density-3 screen that is 1080 - 381 = 699px for members and 1080 -
     * 312 = 768px otherwise.
     */
    public void showAsPlusOrVip(boolean isPlusOrVip) {
        if (isPlusOrVip) {
            tvUserName.setMaxWidth(AppState.screenWidth - DisplayUtil.dp2px(getContext(), 127));
        } else {
            tvUserName.setMaxWidth(AppState.screenWidth - DisplayUtil.dp2px(getContext(), 104));
        }
    }

    /**
     * An empty URL falls back to the default header drawable, which is the same one
     * setNotLoginStyle uses.
     */
    public void showBackgroundImg(String headBackgroundImg) {
        if (!TextUtils.isEmpty(headBackgroundImg)) {
            GlideImageLoader.with(getContext()).loadImage(headBackgroundImg, imgHeadBg);
        } else {
            GlideImageLoader.with(getContext()).loadResource(R.drawable.bg_my_center_head_v3, imgHeadBg);
        }
    }

    /**
     * Switches to the black card by hiding the super-member card and member tag. It then fills the
     * card from the CMS cell, or from the built-in default when cell is null.
     */
    public void showBlackCardByConfig(String headBackgroundImg, BaseCMSCell cell) {
        ivMemberTag.setVisibility(GONE);
        superMemberCardEntrance.setVisibility(GONE);
        llPersonCenterCardEntrance.setVisibility(VISIBLE);
        if (cell == null) {
            showBlackCardDefaultConfig();
            return;
        }

        String cellIconImg = cell.getCellIconImage();
        String cellProspectImg = cell.getCellProspectImage();
        String subTitle = cell.getSubTitle();
        // Icon, subtitle and prospect image come from the cell; an empty subtitle hides the price
        // text instead of showing a blank line.
        imageLoaderUtil.loadImage(cellIconImg, imgPersonCenterCardIcon);
        if (!TextUtils.isEmpty(subTitle)) {
            tvEasyPrice.setVisibility(VISIBLE);
            tvEasyPrice.setText(subTitle);
        } else {
            tvEasyPrice.setVisibility(GONE);
        }
        imageLoaderUtil.loadImage(cellProspectImg, imgPersonCenterCardEntrance);
        setAeBg(imgPersonCenterCardEntranceAe, cell.getCellAEImage("PROSPECT"));
        // The header image is loaded asynchronously as the card's background; on failure or clear
        // the callbacks do nothing, so the previous background stays.
        imageLoaderUtil.loadDrawable(headBackgroundImg, new ImageTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                llPersonCenterCardEntrance.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
        // Clicks on the card container are handled by the cell, while the animated overlay gets
        // its own split-click handler that opens the cell's URL and reports the click through the
        // cell.
        cell.setOnClickListener(llPersonCenterCardEntrance, 0);
        imgPersonCenterCardEntranceAe.setOnSplitClickListener(new SplitHelper.SplitClickListener() {
            @Override
            public void onSplitClick(View view, int type) {
                RouterUtil.navigate(getActivity(), cell.getClickUrl());
                cell.onClickExpose(view);

            }
        });
    }

    /**
     * Fills the black card with built-in icon, button and background resources when no CMS cell is
     * available.
     */
    public void showBlackCardDefaultConfig() {
        imgPersonCenterCardIcon.setImageResource(R.drawable.ic_my_center_card);
        CornersBean b = new CornersBean("开卡即送12次5元洗车", "#ffffff");
        CMSCellCornerAdapter adapterCorner = new CMSCellCornerAdapter(getContext());
        adapterCorner.setData(Collections.singletonList(b));
        imgPersonCenterCardEntrance.setImageResource(R.drawable.ic_my_center_card_btn);
        llPersonCenterCardEntrance.setBackgroundResource(R.drawable.bg_my_center_card_v3);

        // The link is read from the global configuration at click time rather than when the card
        // is set up, and nothing opens if the configuration or its link is missing.
        llPersonCenterCardEntrance.setOnClickListener((v) -> {
            Configure config = AppConfigHolder.configure;
            String buyPlusLink = "";
            if (config != null) {
                buyPlusLink = config.getBuyPlusLink();
            }

            if (!TextUtils.isEmpty(buyPlusLink)) {
                RouterUtil.navigate(getActivity(), buyPlusLink);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Chooses a card from the membership value: any non-empty membership except "BLACK_MEMBER"
     * shows the super-member card, while "BLACK_MEMBER", a null bean or an empty membership show
     * the black card.
     */
    public void showSuperMemberCardByConfig(String headBackgroundImg, BaseCMSCell cell, SuperMemberBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMembership())) {
            if (!"BLACK_MEMBER".equals(bean.getMembership())) {
                llPersonCenterCardEntrance.setVisibility(View.GONE);
                showSuperMemberConfig(bean);
            } else {//数据源是BLACK
                showBlackCardByConfig(headBackgroundImg, cell);
            }
        } else {
            showBlackCardByConfig(headBackgroundImg, cell);
        }

    }

    //展示超级会员数据源配置
    public void showSuperMemberConfig(SuperMemberBean bean) {
        if (bean == null) {
            return;
        }
        // Shows the super-member card and hides the black card entrance; a null bean returns early
        // and leaves both as they were.
        superMemberCardEntrance.setVisibility(View.VISIBLE);
        llPersonCenterCardEntrance.setVisibility(View.GONE);

        String membership = bean.getMembership();
        String membershipCode = bean.getMembershipCode();
        String id = bean.getId();

        //背景图
        imageLoaderUtil.loadImage(bean.getBackendImgUrl(), ivSuperMemberBgEnd, 8);
        //超级权益区域
        imageLoaderUtil.loadImage(bean.getRightsImgUrl(), ivSuperMemberBgRights);

        if ("SUPER_MEMBER".equals(membership) || UserUtil.getInstance().isLogin()) {
        } else if ("NON_MEMBER".equals(membership)) {
        }

        //立即开会员过期或者非会员
        imageLoaderUtil.loadImage(bean.getButtonImgUrl(), ivBtnSuperMemberImg, 0);

        //优惠节省可能没有，或者是多条, 展示控件不同
        ivSuperMemberBgEnd.removeOnLayoutChangeListener(superMemberBgLayoutListener);
        // On the first call the field is still null, so the removal above does nothing; on later
        // calls it detaches the old listener so repeated calls do not stack listeners.
        ivSuperMemberBgEnd.addOnLayoutChangeListener(superMemberBgLayoutListener = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int backendHeight = ivSuperMemberBgEnd.getHeight();
                // Layout can run before the image has a height; nothing is changed until the
                // height is positive.
                if (backendHeight > 0) {
                    //动态设置间距
                    int marginTopOffset = Math.round(0.2991453f * backendHeight);

                    ViewGroup.MarginLayoutParams beginParams = (ViewGroup.MarginLayoutParams) llBannerSuperTextSingle.getLayoutParams();

                    beginParams.topMargin = marginTopOffset;
                    llBannerSuperTextSingle.setLayoutParams(beginParams);
                }
            }
        });
        // The button and the whole card open the same app link and send the same placeListing
        // click event with the bean's id and membership code.
        ivBtnSuperMemberImg.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                RouterUtil.navigate(getActivity(), bean.getAppLinkUrl());
                EventTracker.getInstance().trackClickPlaceListing(id, membershipCode,
                        "/my", "18394-676-[个人中心超级会员模块_1]_[超级会员]_[]", "a1.b8.c957.clickPlaceListing");

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        superMemberCardEntrance.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //跳转路由
                RouterUtil.navigate(getActivity(), bean.getAppLinkUrl());

                //埋点
                EventTracker.getInstance().trackClickPlaceListing(id, membershipCode,
                        "/my", "18394-676-[个人中心超级会员模块_1]_[超级会员]_[]", "a1.b8.c957.clickPlaceListing");

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Builds banner items from the bean's text list, with the saving amount attached only to
        // the first item and only for super or expired members.
        List<String> bannerList = bean.getBannerList();
        // 设置数据
        List<SuperMemberBannerItem> datas = new ArrayList<>();
        if (bannerList != null) {
            for (int i = 0; i < bannerList.size(); i++) {
                // For those members, an empty savingMoney keeps the first item only when
                // configType is 1; otherwise the item is dropped. For example, ["a","b"] with an
                // empty saving amount and configType 2 leaves only ("b","").
                if (i == 0 && ("SUPER_MEMBER".equals(membership) || "EXPIRE_MEMBER".equals(membership))) {//对于超级会员或者过期会员显示节省金额
                    String savingMoney = bean.getSavingMoney();
                    if (!TextUtils.isEmpty(savingMoney)) {
                        datas.add(new SuperMemberBannerItem(bannerList.get(i), savingMoney));
                    } else if (bean.getConfigType() == 1) {
                        datas.add(new SuperMemberBannerItem(bannerList.get(i), ""));
                    }

                } else {
                    datas.add(new SuperMemberBannerItem(bannerList.get(i), ""));
                }
            }
        }

        // With no items both text views are hidden; with two or more the rotating banner is used;
        // with exactly one the static row shows its text and amount.
        if (datas.isEmpty()) {
            llBannerSuperTextSingle.setVisibility(View.GONE);
            mNewsHotBanner.setVisibility(View.GONE);
        } else {//大于0
            if (datas.size() > 1) {//轮播图
                llBannerSuperTextSingle.setVisibility(View.GONE);
                mNewsHotBanner.setVisibility(View.VISIBLE);
                // A new adapter is built and handed to the banner on each call, so the banner
                // shows only the items from the latest bean.
                MyBaseAdapter adapter = new MyCenterSuperTextBannerAdaptor(getContext());
                adapter.setData(datas);
                // 设置时间间隔
                mNewsHotBanner.setIntervalSecond(2000, 2000);
                mNewsHotBanner.InitData(adapter);
            } else if (datas.size() == 1 && datas.get(0) != null) {//单条
                mNewsHotBanner.setVisibility(View.GONE);
                llBannerSuperTextSingle.setVisibility(View.VISIBLE);
                tvSuperTextInfo.setText(datas.get(0).getText());
                tvSuperTextMoney.setText(datas.get(0).getMoney());

            } else {
                llBannerSuperTextSingle.setVisibility(View.GONE);
                mNewsHotBanner.setVisibility(View.GONE);
            }
        }


        // The tag next to the name appears only for "SUPER_MEMBER"; expired and non-members have
        // it hidden.
        if ("SUPER_MEMBER".equals(membership)) {//超级会员才显示
            GlideImageLoader.get(getContext()).displayImage("https://v.assets.example/image/THvM8vu7mZDkT1KUltaITw_w120_h45.png", ivMemberTag);
            ivMemberTag.setVisibility(View.VISIBLE);
        } else {
            ivMemberTag.setVisibility(View.GONE);
        }
        String pageElementCode = "18394-676-[个人中心超级会员模块_1]_[超级会员]_[]";
        // Each call sends a placeListing exposure for the super-member card. The page element code
        // goes in as the item and the literal code as the tracking id.
        onExposeNONSuperCard(id, membershipCode, pageElementCode, "a1.b8.c957.placeListing");

    }
}
