/*
 * Builds the header of a personal center page as a LinearLayout that inflates its own layout and
 * keeps direct references to its child views. Callers fill it through the setter methods: profile
 * data with review badges, a marketing entry (title, icon, link), a sign tag, a logged-out style,
 * member or non-member colors, and a card entrance. The marketLink field is shared state:
 * setMarketView writes it, and the click listener installed by setUserSignInfo reads it only when
 * tapped, so a later setMarketView call still changes where that tap goes. setNotLoginStyle and
 * setUserSignInfo both replace the listener on llMarketTextView, so whichever runs last decides
 * what a tap does.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterSuperTextBannerAdaptor;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.Activity.cms.base.CMSCellCornerAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.domain.home.ImagesBean;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.AEImageView;

import java.util.Collections;
import java.util.List;

import config.AppConfigHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoViewNew extends LinearLayout implements View.OnClickListener {
    public ImageView imgHeadBg;
    public CircularImage imgUserPic;
    public RelativeLayout rlUserImg;
    public CircularImage imgUserIconReview;
    public TextView tvUserName;
    public ImageView imgPersonCenterCardIcon;
    public TextView tvEasyPrice;
    public ImageView imgPersonCenterCardEntrance;
    public AEImageView imgPersonCenterCardEntranceAe;
    public RelativeLayout llPersonCenterCardEntrance;
    private ImageView ivMemberTag;
    private ImageView ivNicknameReview;
    public LinearLayout signLayout;
    public ImageView ivSign;
    public TextView tvSign;
    public LinearLayout llGrowthValue;
    public ImageView imgNameIcon;
    public TextView tvGrowthName;
    public TextView tvGrowthValue;
    public TextView tvMarket;
    public ImageView ivMarketIcon;
    public ImageView ivSuperMemberIcon;
    public IconFontTextView iconMarketRight;
    public LinearLayout llMarketTextView;

    private RelativeLayout llNoneMemberCardEntrance;

    public GlideImageLoader imageLoaderUtil;

    private MyCenterSuperTextBannerAdaptor adapter;
    /**
     * Used as the marketing link until setMarketView assigns a CMS link or MARKET_DEFAULT_LINK.
     */
    private String marketLink = "tuhu:///webView?url=https%3A%2F%2Fm.dortemex.cn%2Factivity%2Frecommended-prize%2Finvite-reward-new%3Fmkt%3Dgrzxgdtj&navHidden=1&fullScreen=1";
    /**
     * Shown as the marketing title when the first CMS item has no main title.
     */
    private final String MARKET_DEFAULT_TEXT = "邀请有礼";
    private final String MARKET_DEFAULT_LINK = "tuhu:///webView?url=https%3A%2F%2Fm.dortemex.cn%2Factivity%2Frecommended-prize%2Finvite-reward-new%3Fmkt%3Dgrzxgdtj&navHidden=1&fullScreen=1&mkt=grzxgdtj";
    private final String MARKET_DEFAULT_ICON_URL = "https://v.tuhu.org/image/s79ePS_U1SFrI2xBZopHGw_w36_h36.png";

    /**
     * Only a Context constructor exists, so this view is created in code rather than inflated from
     * XML, which needs a (Context, AttributeSet) constructor.
     */
    public UserInfoViewNew(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout as children of this view, so every
        // findViewById below searches this view's own subtree.
        View view = View.inflate(getContext(), R.layout.item_cell_center_user_info_new, this);
        imgHeadBg = view.findViewById(R.id.person_center_head_bg_img);
        imgUserPic = view.findViewById(R.id.img_user_pic);
        rlUserImg = view.findViewById(R.id.rl_user_img);
        imgUserIconReview = view.findViewById(R.id.img_user_icon_review);
        tvUserName = view.findViewById(R.id.username_tv);

        imgPersonCenterCardIcon = view.findViewById(R.id.person_center_card_icon);
        tvEasyPrice = view.findViewById(R.id.tv_easy_price);
        imgPersonCenterCardEntrance = view.findViewById(R.id.img_person_center_card_entrance);
        imgPersonCenterCardEntranceAe = view.findViewById(R.id.img_person_center_card_entrance_ae);
        llPersonCenterCardEntrance = view.findViewById(R.id.person_center_card_entrance_ll);

        ivMemberTag = view.findViewById(R.id.iv_member_tag_right_of_user_name);
        ivNicknameReview = view.findViewById(R.id.iv_nickname_review);
        signLayout = view.findViewById(R.id.sign_layout);
        ivSign = view.findViewById(R.id.iv_sign);
        tvSign = view.findViewById(R.id.tv_sign);

        llGrowthValue = view.findViewById(R.id.ll_growth_value);
        // This id comes from a different module's R class than the other lookups.
        imgNameIcon = view.findViewById(cn.dortemex.kf.R.id.img_icon);
        tvGrowthName = view.findViewById(R.id.tv_growth_name);
        tvGrowthValue = view.findViewById(R.id.tv_growth_value);

        tvMarket = view.findViewById(R.id.tv_market);
        ivMarketIcon = view.findViewById(R.id.iv_red_packet_icon);
        iconMarketRight = view.findViewById(R.id.icon_market_right);
        llMarketTextView = view.findViewById(R.id.ll_market_text);

        // Only these three views use this class as their listener; llGrowthValue matches no case
        // in onClick, so its taps are only reported to click tracking.
        rlUserImg.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        llGrowthValue.setOnClickListener(this);
        // One loader is created here and reused by setMarketView and setUserSignInfo.
        imageLoaderUtil = GlideImageLoader.withContext(getContext());
    }

    private void logForClick(String action) {
        // Wraps the action in a single-entry JSON object and logs it under the previous screen's
        // class name with a fixed module and event name.
        com.alibaba.fastjson.JSONObject json = SingleJsonBuilder.singleEntryJson("action", action);

        TuHuLog.getInstance().logEvent(getContext(), BaseActivity.PreviousClassName, "MyCenterUI", "my_personInfo_module_click",
                JSON.toJSONString(json));
    }

    private void startLoginActivity() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // These extras tell the login screen the avatar was the entry point and ask it to continue
        // into adding a car.
        intent.putExtra("sourceElement", "my_center_avatar");
        intent.putExtra("needAddCar", true);
        getContext().startActivity(intent);
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity. If the chain ends at a Context
     * that is not an Activity, the final cast throws ClassCastException; a null context is
     * returned as null.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeated tap still reports the click to Sensors tracking before returning, so
        // tracking runs on both the early exit and the normal path.
        if(ClickUtil.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        };
        switch (v.getId()) {
            case R.id.rl_user_img:
                try{
                    JSONObject obj = new JSONObject();
                    obj.put("url","/my");
                    obj.put("elementId","我的头像");
                    obj.put("track_id","a1.b8.c2251.d711.clickElement");
                    // The status field records whether the user is logged in at the moment of the
                    // tap.
                    obj.put("status", UserUtil.getInstance().isLoggedIn()?"登录":"未登录");
                    EventTracker.getInstance().track2("clickElement",obj);
                }catch (JSONException e){
                    // A JSON error is reported and swallowed, so navigation in the next case still
                    // runs.
                    DTReportAPI.reportError(e,null);
                    e.printStackTrace();
                }
                // 头像点击埋点后与昵称点击走同样的跳转
            case R.id.username_tv:
                // Logged-in users go to the personal info route; others get the bottom slide
                // transition pair set before the login screen is started.
                if (UserUtil.getInstance().isLoggedIn()){
                    AppRouter.openUrlWithListener(getActivity(), AppRouter.buildUrlWithBundle(null,"/personalInfo"), null);
                }else {
                    ActivityAnimUtil.setTransition(cn.dortemex.kf.R.anim.push_bottom_in, cn.dortemex.kf.R.anim.push_bottom_out);
                    startLoginActivity();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reports a placeListing exposure with exactly one item at index "1", so itemCount is always
     * 1. A null item, userType or trackId becomes an empty string, while propertyValue is put
     * as-is, and org.json drops the key when the value is null.
     */
    public void onExposeNONSuperCard(String propertyValue, String userType, String item,String trackId) {
        try{
            JSONArray items = new JSONArray();
            items.put(TextUtil.nullToEmpty(item));

            JSONArray itemIndexs = new JSONArray();
            itemIndexs.put("1");
            JSONObject obj = new JSONObject();
            obj.put("items", items);
            obj.put("itemCount", items.length());
            obj.put("itemIndexs", itemIndexs);
            obj.put("pageUrl", "/my");
            obj.put("userType", TextUtil.nullToEmpty(userType));
            obj.put("propertyValue", propertyValue);
            obj.put("track_id", TextUtil.nullToEmpty(trackId));
            EventTracker.getInstance().track2("placeListing", obj);
        }catch (JSONException e){
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 设置AE动画
     */
    public void setAeBg(AEImageView aeImg, String aeUrl) {
        // A blank URL hides the view but keeps its layout space, and clearing the stored URL lets
        // a later call with the same URL load it again.
        if (TextUtil.isBlankText(aeUrl)) {
            //清空原来的背景
            aeImg.setVisibility(View.INVISIBLE);
            aeImg.setAeUrl(null);
            return;
        }

        // The comparison is by reference: passing the same String instance skips reloading, while
        // an equal string held in a different instance starts a new load.
        if (aeUrl != aeImg.getAeUrl()) {
            //如果跟原来的地址不一样再去重新赋值
            aeImg.setAeUrl(aeUrl);
            aeImg.setRepeatCount(ValueAnimator.INFINITE);
            // The composition loads asynchronously. Each callback first checks that aeImg still
            // holds this exact aeUrl, so a result for a URL that was replaced meanwhile is
            // dropped. For example, calling with A and then B makes a late A result return early.
            LottieCompositionFactory.fromUrl(getContext(), aeUrl)
                    // 失败回调
                    .addFailureListener(result -> {
                        if (aeUrl != aeImg.getAeUrl()) {
                            return;
                        }
                        // After a failure the view is hidden and its URL cleared, so the next call
                        // with a URL retries the load.
                        aeImg.setVisibility(INVISIBLE);
                        aeImg.setAeUrl(null);
                    })
                    // 成功回调
                    .addListener(result -> {
                        if (aeUrl != aeImg.getAeUrl()) {
                            return;
                        }
                        // Success shows the view with the composition; the repeat count set
                        // earlier makes it loop.
                        aeImg.setVisibility(VISIBLE);
                        aeImg.setComposition(result);
                    });
        }
    }

    public void setCurrentUserInfo(PersonalInfoBean personalInfoData) {
        // A null bean hides both review badges but leaves the current name text unchanged.
        if (personalInfoData == null) {
            ivNicknameReview.setVisibility(View.GONE);
            imgUserIconReview.setVisibility(View.GONE);
            return;
        }
        int fraudHeadImageStatus = personalInfoData.getFraudHeadImageStatus();
        int fraudNickNameStatus = personalInfoData.getFraudNickNameStatus();

        // A status of 1 marks the avatar as under review and shows the review badge. Any other
        // value hides the badge and reports the avatar exposure.
        if (fraudHeadImageStatus == 1) {
            //头像显示疑似
            imgUserIconReview.setVisibility(View.VISIBLE);
            GlideImageLoader.createForContext(getContext()).loadBackground("https://img1.tuhu.org/i7h9HaaW9V2Wm2t-5zGZog/user_pic_review.png", imgUserIconReview);
        } else {
            imgUserIconReview.setVisibility(View.GONE);
            // The avatar exposure is reported only when the avatar is not under review, and again
            // on every call that takes this branch.
            shenCeExpose("a1.b8.c498.d631.showElement", "我的头像", "showElement");
        }

        // Status 1 shows the badge and displays the nickname that is under review instead of the
        // regular nickname.
        if (fraudNickNameStatus == 1) {
            //昵称显示疑似
            ivNicknameReview.setVisibility(View.VISIBLE);
            //fraudNickName不为空则直接展示；否则显示“未填写”
            String fraudNickName = personalInfoData.getFraudNickName();
            // A null or empty nickname under review falls back to the "not filled in" placeholder.
            if (fraudNickName != null && !TextUtils.isEmpty(fraudNickName)) {
                tvUserName.setText(fraudNickName);
            } else {
                tvUserName.setText("未填写");
            }
        } else {
            //昵称显示用户昵称或者未填写
            ivNicknameReview.setVisibility(View.GONE);
            String nickName = personalInfoData.getNickName();
            // The same placeholder is used when the regular nickname is null or empty.
            if (nickName != null && !TextUtils.isEmpty(nickName)) {
                tvUserName.setText(nickName);
            } else {
                tvUserName.setText("未填写");
            }
        }
    }

    /**
     * Reads only the first CMS item. The title, link and icon each fall back to their own default,
     * so an item with a title but no materials shows that title with the default icon and sets the
     * default link.
     */
    public void setMarketView(List<CmsItemsInfo> cmsItemsInfos) {
        String title = null;
        ItemMaterialsInfo itemMaterialsInfo = null;
        // This local shadows the marketLink field; the field is written through this.marketLink
        // below.
        String marketLink = null;
        String iconUrl = null;
        CmsItemsInfo cmsItemsInfo = null;
        if (cmsItemsInfos != null && !cmsItemsInfos.isEmpty()) {
            cmsItemsInfo = cmsItemsInfos.get(0);
        }
        if (cmsItemsInfo != null) {
            itemMaterialsInfo = cmsItemsInfo.getItemMaterials();
            title = cmsItemsInfo.getMainTitle();
        }
        if (itemMaterialsInfo != null) {
            marketLink = itemMaterialsInfo.getLink();
            List<ImagesBean> images = itemMaterialsInfo.getImages();
            // The icon is taken from the first image only, and only when the list is non-empty and
            // that first entry is non-null.
            if (images != null && !images.isEmpty() && images.get(0) != null) {
                iconUrl = images.get(0).getImageUrl();
            }
        }

        if (!TextUtils.isEmpty(marketLink)) {
            // Since the listener reads the field at tap time, this takes effect without
            // reinstalling the listener.
            this.marketLink = marketLink;
        } else {
            this.marketLink = MARKET_DEFAULT_LINK;
        }
        if (!TextUtils.isEmpty(title)) {
            tvMarket.setText(title);
        } else {
            tvMarket.setText(MARKET_DEFAULT_TEXT);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            imageLoaderUtil.loadSimple(iconUrl, ivMarketIcon);
        } else {
            imageLoaderUtil.loadSimple(MARKET_DEFAULT_ICON_URL, ivMarketIcon);
        }

    }

    public void setNotLoginStyle() {
        ivNicknameReview.setVisibility(View.GONE);
        imgUserIconReview.setVisibility(View.GONE);
        tvMarket.setVisibility(View.VISIBLE);

        llGrowthValue.setVisibility(View.GONE);

        tvUserName.setText("登录/注册途虎账号");

        signLayout.setVisibility(View.GONE);

        tvMarket.setText("登录领取新人礼包");
        // Replaces any listener set by setUserSignInfo; this one opens the login screen with no
        // extras, unlike startLoginActivity.
        llMarketTextView.setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //设置为非plus
        showAsPlusOrVip(false);
    }

    public void setUserGradeInfo(MemberCenterGradeInfoRights.GradeInfoBean memberGradeInfo) {
        // Sets the same visibility for the marketing text and the growth-value row as the
        // logged-out style does.
        tvMarket.setVisibility(View.VISIBLE);
        llGrowthValue.setVisibility(View.GONE);
    }

    public void setUserInfo(String name, String phoneNumber) {
        // A null or empty name shows the placeholder text.
        tvUserName.setText(TextUtils.isEmpty(name) ? "未填写" : name);
    }

    public void setUserSignInfo(UserSignInfo signInfo) {
        if (null != signInfo) {
            signLayout.setVisibility(View.VISIBLE);
            // The icon and tag value are bound before the visibility lines below.
            imageLoaderUtil.loadSimple(signInfo.getTagIcon(), ivSign);
            tvSign.setText(signInfo.getTagValue());

            tvSign.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
            // The listener captures signInfo, so a tap opens that object's tag URL and reports a
            // click with its tag value.
            signLayout.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AppRouter.openUrl(getActivity(), signInfo.getTagUrl());
                    shenCeExpose("a1.b8.c2025.clickElement", signInfo.getTagValue(), "clickElement");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The show event is sent each time a non-null sign info is bound.
            shenCeExpose("a1.b8.c2025.showElement", signInfo.getTagValue(), "showElement");
        } else {
            signLayout.setVisibility(View.GONE);
        }
        // Installed whether or not signInfo is null. A tap first reports the click, then opens the
        // marketLink field as it is at that moment.
        llMarketTextView.setOnClickListener(v -> {
            try{
                JSONObject obj = new JSONObject();
                obj.put("url","/my");
                obj.put("elementId","天天领现金");
                obj.put("track_id","a1.b8.c2251.d715.clickElement");
                obj.put("status", UserUtil.getInstance().isLoggedIn()?"登录":"未登录");
                EventTracker.getInstance().track2("clickElement",obj);
            }catch (JSONException e){
                DTReportAPI.reportError(e,null);
                e.printStackTrace();
            }
            AppRouter.openUrl(getContext(), marketLink);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * AnalyticsName becomes the event name, for example "showElement" or "clickElement", and the
     * payload always carries url "/my". JSON errors are reported and swallowed.
     */
    public void shenCeExpose(String track_id, String elementId, String AnalyticsName) {
        try{
            JSONObject obj = new JSONObject();
            obj.put("url","/my");
            obj.put("elementId",elementId);
            obj.put("track_id",track_id);

            EventTracker.getInstance().track2(AnalyticsName,obj);
        }catch (JSONException e){
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 根据是否为会员切换顶部样式
     */
    public void showAsPlusOrVip(boolean isPlus) {
        // Both branches use the same maximum name width: screen width minus 104dp. If dpToPx
        // returns 312 for 104dp on a 1080-pixel-wide screen, the limit is 1080 − 312 = 768 pixels.
        if (isPlus) {
            tvUserName.setMaxWidth(AppState.screenWidth - DisplayUtil.dpToPx(getContext(), 104f));
            // The member style uses light text on the member background image; the other branch
            // uses dark text and the non-member background.
            tvUserName.setTextColor(Color.parseColor("#FAEFDF"));
            tvMarket.setTextColor(Color.parseColor("#FAEFDF"));
            iconMarketRight.setTextColor(Color.parseColor("#FAEFDF"));
            imgHeadBg.setImageResource(cn.DorteMex.android.R.drawable.bg_member_top);
            imgHeadBg.setImageResource(cn.DorteMex.android.R.drawable.bg_member_top);
            //给超级体验的昵称加背景图
            GlideImageLoader.createForContext(getContext()).loadBackground("https://img1.tuhu.org/Zd3QlvquO9MorY-cdUuCWw/iv_nickname_review_super_member.png", ivNicknameReview);
        } else {
            //将昵称的背景图片恢复
            GlideImageLoader.createForContext(getContext()).loadBackground("https://img3.tuhu.org/Sx1i28v2lW6sL6MDuUpwcg/iv_nickname_review.png", ivNicknameReview);

            tvUserName.setMaxWidth(AppState.screenWidth - DisplayUtil.dpToPx(getContext(), 104f));
            tvUserName.setTextColor(Color.parseColor("#101C28"));
            tvMarket.setTextColor(Color.parseColor("#344054"));
            iconMarketRight.setTextColor(Color.parseColor("#344054"));
            imgHeadBg.setImageResource(cn.DorteMex.android.R.drawable.bg_no_member_top);
        }
    }

    public void showBackgroundImg(String bg) {
        TextUtils.isEmpty(bg);
    }

    /**
     * 显示正常黑卡默认配置
     */
    public void showBlackCardDefaultConfig() {
        // Shows the default card icon, entrance image and background.
        imgPersonCenterCardIcon.setImageResource(R.drawable.ic_my_center_card);

        CornersBean bean = new CornersBean("开卡即送12次5元洗车", "#ffffff");

        CMSCellCornerAdapter cornerAdapter = new CMSCellCornerAdapter(getContext());
        cornerAdapter.setData(Collections.singletonList(bean));

        imgPersonCenterCardEntrance.setImageResource(R.drawable.ic_my_center_card_btn);
        llPersonCenterCardEntrance.setBackgroundResource(R.drawable.bg_my_center_card_v3);
        // The purchase link is read from AppConfigHolder only when the entrance is tapped. If the
        // config is null or the link is empty, nothing opens, but the click is still tracked.
        llPersonCenterCardEntrance.setOnClickListener(view -> {
            String buyPlusLink = "";
            if (AppConfigHolder.configure != null) {
                buyPlusLink = AppConfigHolder.configure.getBuyPlusLink();
            }
            if (!TextUtils.isEmpty(buyPlusLink)) {
                AppRouter.openUrl(getActivity(), buyPlusLink);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

}
