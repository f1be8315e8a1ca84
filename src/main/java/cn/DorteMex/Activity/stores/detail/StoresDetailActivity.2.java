package cn.DorteMex.Activity.stores.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailCapsuleAdapterV1;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.ServiceBaseItem;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackEventReporter;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.LinkRouter;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.baseutility.util.AssetReader;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;
import store.beautify.BeautifyOrderPresenter;
import store.presenter.StorePresenter;
import privira.PriviRaConverter;
import app.store.StoreView;
import storeorder.StoreOrderListener;
import crypto.RsaCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 门店商品详情
 */
@Router(value = {"/shop", "/placeOrder/selectShop/shopDetail"}, requiredParams = {"id"}, intParams = {"type"},
        transfer = {"positionShopType=>type", "shopId=>id", "shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"},
        booleanParams = {"ifFromSilun", "hideBottom"},
        stringParams = {"proofId", "sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl", "tabType", "positionCategoryId", "salesStrategyType", "beautyTopCategoryIds"}, interceptors = {"SHOP_DETAIL_AB"})
public class StoresDetailActivity extends StoreBaseActivity implements View.OnClickListener, PriviRaConverter, StoreView,
        StoreOrderListener {

    private RecyclerView serviceCapsule;

    private LinearLayout commentScoreContainer, mLlCommentRoot, mLlStoreInfoRoot,
            mLlGroupBuyRoot, mLlTechnicianRoot, caseProductRoot;

    private RelativeLayout mRlTabComments, mRlTabServiceCase;

    // Static, so the key read from assets is shared by every instance and outlives the activity.
    public static String phoneKey = "";

    private FrameLayout mFlActivityRoot;

    private TextView mTvBackCollapse;

    private TextView mIvShareCollapse;

    private RelativeLayout mRlVideoDetail;

    private PriviRaDetailModel mCarModel;

    private String mLineVideo, mVideoUrl, mVRUrl;

    private int mStoreInfoHeight;

    private int mGroupBuyHeight;

    private int mTechnicianHeight;

    private int mServiceCaseHeight;

    private Order mOrder;

    private String mShopId;

    private int mServiceType;

    private Shop mOrderSelectStore;

    private boolean mHideBottom;

    private String proofId;

    private boolean ifFromSilun;

    private StorePresenter mStoreDetailPresenterImpl;

    private BeautifyOrderPresenter mStoreCommonPresenterImpl;

    private String tabType;

    private String pid;

    private String salesStrategyType;

    private String beautySceneName;

    private String beautyTopCategoryIds;

    private List<StoreDetailBean.ShopTabListBean> mTabs;

    private StoreDetailCapsuleAdapterV1 capsuleAdapter;

    private StoreDetailBean.ShopTabListBean tab;

    private String sourcePage;

    private StoreDetailBean.ShopBaseInfoBean mStoreDetail;

    private StoreDetailBean storeDetailBean;

    private ArrayList<StoreTechnician> mTechnicianList;

    private int technicianCount;

    private int beautyCardCount = 0;

    public boolean isShowCommentScore = false;

    public boolean isShowCommentContent = false;

    private void getCarData(Intent intent) {
        if (intent == null) {
            mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
        } else {
            if (intent.hasExtra("car")) {
                mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
                if (mCarModel == null) {
                    mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
                }
            } else {
                mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
            }
        }
    }

    // Decrypts a Base64 string with the RSA private key held in phoneKey, in blocks of enclen.
    // Returns an empty string when no key has been loaded, and also when decoding or decryption
    // throws; the error is reported rather than rethrown, so callers cannot tell a failure from an
    // empty result.
    private String getCodeForRSA(String str, int enclen) {
        String code = "";
        RsaCipher instance = RsaCipher.getInstance();
        byte[] dis;
        try {
            // The key has to be loaded by initRsaKey before this is called; otherwise every call
            // returns an empty string.
            if (TextUtils.isEmpty(phoneKey)) {
                return code;
            }
            instance.setPrivateKey(phoneKey);
            dis = instance.decryptBlocks(Base64.decode(str, Base64.DEFAULT), enclen);
            code = new String(dis, "UTF-8");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return code;
    }

    // Builds a single-item order list for a tire, where i is the quantity. Returns null when the
    // tire is null, so callers must check before passing the list on.
    private List<GoodsInfo> getGoodsList(StoreTireDetailBean tireDetailEntity, int i) {
        if (tireDetailEntity == null)
            return null;
        GoodsInfo goodsInfo = new GoodsInfo();
        List<GoodsInfo> mGoodsList = new ArrayList<>();
        goodsInfo.setOrderTitle(tireDetailEntity.getDisplayName());
        goodsInfo.setOrderNum(i + "");
        if (tireDetailEntity.getPriceInfos() != null && tireDetailEntity.getPriceInfos().getPriceInfoX() != null && !tireDetailEntity.getPriceInfos().getPriceInfoX().isEmpty()) {
            List<StoreTireDetailBean.PriceInfosBean.PriceInfoBean> priceInfoX = tireDetailEntity.getPriceInfos().getPriceInfoX();
            for (StoreTireDetailBean.PriceInfosBean.PriceInfoBean bean : priceInfoX) {
                // Uses the price tier whose buy count equals the quantity. If several tiers match,
                // the last one wins; if none match, or the parsed price is negative, no price is
                // set.
                if (bean.getBuyNum() == i) {
                    if (TextUtil.parseDoubleSafe(bean.getTakePrice()) >= 0) {
                        goodsInfo.setOrderPrice(bean.getTakePrice() + "");
                    }
                }
            }
        }
        // The pid has the form "product|variant". For example, "A|B" gives product A and variant
        // B, while a pid with no bar sets only the product. A null pid throws here.
        String[] split = tireDetailEntity.getPid().split("\\|");
        if (split.length != 0) {
            goodsInfo.setProductID(split[0]);
            if (split.length >= 2) {
                goodsInfo.setVariantID(split[1]);
            }
        }
        goodsInfo.setProduteImg(tireDetailEntity.getProductImage());
        goodsInfo.setActivityId(TextUtil.nullToEmpty(tireDetailEntity.getActivityId()));
        mGoodsList.add(goodsInfo);
        return mGoodsList;
    }

    // Caps the list at beautyCardCount + 5 items, plus one more on the beauty tab. For example, 2
    // cards on the beauty tab allow 8 items. subList returns a view backed by the original list,
    // not a copy.
    private List<ServiceBaseItem> getRidOfList(List<ServiceBaseItem> beautyList) {
        int num = beautyCardCount + 5;
        if (TextUtils.equals(tabType, "beauty")) {
            num += 1;
        }
        if (beautyList.size() <= num) {
            return beautyList;
        } else {
            return beautyList.subList(0, num);
        }
    }

    /**
     * 获取案例商品数据
     */
    private void getServiceCaseData() {
        if ("selectShop".equals(sourcePage)) {
            caseProductRoot.setVisibility(View.GONE);
            mRlTabServiceCase.setVisibility(View.GONE);
        } else {
            getStoreDetailPresenterImpl().loadServiceCaseProducts(this, mCarModel, mShopId);
        }
    }

    private BeautifyOrderPresenter getStoreCommonPresenterImpl() {
        if (mStoreCommonPresenterImpl == null) {
            mStoreCommonPresenterImpl = new BeautifyOrderPresenter(this);
        }
        return mStoreCommonPresenterImpl;
    }

    private StorePresenter getStoreDetailPresenterImpl() {
        if (mStoreDetailPresenterImpl == null) {
            mStoreDetailPresenterImpl = new StorePresenter(this);
        }
        return mStoreDetailPresenterImpl;
    }

    // Switches the capsule tabs to the beauty tab and reloads its products. If the shop has no
    // beauty tab, only a message is shown.
    private void handleMenuBeautyClick(String toast) {
        if (hasBeautyService()) {
            if (!TextUtils.isEmpty(toast)) {
                NotifyMsgHelper.showMessage(this, toast);
            }
            // With one tab or fewer there is nothing to switch to, so the toast is the only
            // effect.
            if (mTabs == null || mTabs.size() <= 1) {
                return;
            }
            // Marks exactly the beauty tab(s) as chosen and clears all the others. If more than
            // one tab is typed beauty, tab ends up as the last of them.
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i) == null) {
                    continue;
                }
                if (TextUtils.equals(mTabs.get(i).getTabType(), "beauty")) {
                    tabType = "beauty";
                    mTabs.get(i).setChose(true);
                    tab = mTabs.get(i);
                } else {
                    mTabs.get(i).setChose(false);
                }
            }
            capsuleAdapter.setData(mTabs);
            refreshServiceProductList(tab);
        } else {
            NotifyMsgHelper.showMessage(this, "该门店暂不支持洗车服务");
        }
    }

    /**
     * 返回所选门店并关闭页面
     */
    private void handleSelectStore() {
        String eventName = "";
        String pageId = "";
        Intent intent = getIntent();
        if (intent != null) {
            eventName = getIntent().getStringExtra("eventName");
            pageId = getIntent().getStringExtra("pageId");
        }
        if (!TextUtils.isEmpty(eventName)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A JSONException is only reported; the event is still sent, with an empty object.
                jsonObject.put("mShopId", mShopId);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            H5MagEvent event = new H5MagEvent(eventName, jsonObject.toString(), pageId);
            k50.c_2.f().q(event);
        }

        Intent mIntent = new Intent();
        mIntent.putExtra("shop", mOrderSelectStore);
        mIntent.putExtra("shopId", mShopId);
        setResult(RESULT_OK, mIntent);

        // The slide transition has to be set before finish so the close animates from left to
        // right.
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN,
                BaseActivity.ANIMATION_RIGHT_OUT);
        finish();
    }

    private boolean hasBeautyService() {
        boolean hasBeautyService = false;
        if (mTabs != null && !mTabs.isEmpty()) {
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i) == null)
                    continue;
                if (TextUtils.equals(mTabs.get(i).getTabType(), "beauty")) {
                    hasBeautyService = true;
                }
            }
        }
        return hasBeautyService;
    }

    /**
     * 使后退、分享和视频按钮消失的动画
     */
    private void hideAnimation() {
        // The root is hidden first, so the alpha animation is not visible. The zero duration
        // applies all the offsets instantly.
        mFlActivityRoot.setVisibility(View.GONE);
        // Each button is moved right by its own measured width plus 16dp, which puts it fully off
        // its edge. If measure has not run yet, the width is 0 and the button only moves 16dp.
        int translationX = DisplayUtil.dpToPx(getApplicationContext(), 16f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mFlActivityRoot, View.ALPHA, 0f),
                ObjectAnimator.ofFloat(mTvBackCollapse, View.TRANSLATION_X,
                        mTvBackCollapse.getMeasuredWidth() + translationX),
                ObjectAnimator.ofFloat(mIvShareCollapse, View.TRANSLATION_X,
                        mIvShareCollapse.getMeasuredWidth() + translationX),
                ObjectAnimator.ofFloat(mRlVideoDetail, View.TRANSLATION_X,
                        mRlVideoDetail.getMeasuredWidth() + translationX));
        animatorSet.setDuration(0).start();
    }

    private void initData() {
        initViewData();
        // The shop detail request runs before the case and bubble data are loaded. Shop selection
        // loads an extra detail on top of the regular one.
        getStoreDetailPresenterImpl().loadShopDetail(this, 12, mShopId, tabType, mCarModel);
        getStoreDetailPresenterImpl().loadShopInfo(this, mShopId);
        if ("selectShop".equals(sourcePage)) {
            getStoreDetailPresenterImpl().loadSelectShopDetail(this, 12, mShopId, tabType, mCarModel);
        }
        getServiceCaseData();
        getBubbleDataList();
    }

    /**
     * 初始化意图
     */
    private void initIntentData() {
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("shopId");
        if (TextUtils.isEmpty(mShopId))
            mShopId = intent.getStringExtra("id");

        mServiceType = intent.getIntExtra("type", 0);
        // Service type 3 is stored as 7. jumpToStoreBriefDesc maps 7 back to "3" for the comment
        // type.
        if (mServiceType == 3) mServiceType = 7;

        ifFromSilun = intent.getBooleanExtra("ifFromSilun",
                false);
        mOrder = (Order) intent.getSerializableExtra("order");

        tabType = intent.getStringExtra("tabType");

        // tabType is normalised to empty so later TextUtils.equals checks and presenter calls
        // never receive null.
        if (tabType == null) {
            tabType = "";
        }

        pid = intent.getStringExtra("CategoryId");
        salesStrategyType = intent.getStringExtra("salesStrategyType");
        beautyTopCategoryIds = intent.getStringExtra("beautyTopCategoryIds");
        mOrderSelectStore = (Shop) intent.getSerializableExtra("shop");
        if (TextUtils.isEmpty(mShopId) && mOrderSelectStore != null) {
            // The recovered id is written back into the intent so that later reads of "id" see it.
            getIntent().putExtra("id", mOrderSelectStore.getShopId());
            mShopId = mOrderSelectStore.getShopId();
        }
        sourcePage = intent.getStringExtra("sourcePage");
        mHideBottom = intent.getBooleanExtra("hideBottom", false);
        proofId = intent.getStringExtra("proofId");
        beautySceneName = intent.getStringExtra("sceneName");

    }

    private void initRsaKey() {
        // Reads the key from the app's assets each time this runs and overwrites the shared static
        // value.
        phoneKey = AssetReader.readText("store_phone_rsa_key.txt", TuHuApplication.getInstance().getAssets());
    }

    private void initTabPos(int position) {
        RecyclerView.LayoutManager layoutManager = serviceCapsule.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastCompletelyVisibleItemPosition = linearLayoutManager
                    .findLastCompletelyVisibleItemPosition();
            // Scrolls only when the tab lies beyond the last fully visible capsule; tabs already
            // in view are not moved.
            if (position > lastCompletelyVisibleItemPosition) {
                serviceCapsule.scrollToPosition(position);
            }

        }
    }

    private void initTechnicianList() {
        getStoreDetailPresenterImpl().loadTechnicianList(this, mShopId);
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {

        GlideImageLoader.withActivity(StoresDetailActivity.this)
                .loadDrawableWithCallback("https://img.shopcdn.example/orgrimmar/6142/T6lGIM9JxuoA0u5BfIcbYw_w1053_h201.png", false, new i.f_2<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable em.f_2<? super Drawable> transition) {
                        getGroupStoreAddress(StoresDetailActivity.this)
                                .setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
                        getGroupStoreAddress(StoresDetailActivity.this)
                                .setBackgroundResource(cn.DorteMex.android.R.drawable.zhanwei_banner);
                    }

                    @Override
                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                    }
                });
    }

    // Comment views show only when comment content exists. The score block needs both content and
    // score, and a score without content hides everything.
    private void isShowCommentInfo() {
        if (isShowCommentContent && isShowCommentScore) {
            mRlTabComments.setVisibility(View.VISIBLE);
            mLlCommentRoot.setVisibility(View.VISIBLE);
            commentScoreContainer.setVisibility(View.VISIBLE);
        } else if (isShowCommentContent && !isShowCommentScore) {
            mRlTabComments.setVisibility(View.VISIBLE);
            mLlCommentRoot.setVisibility(View.VISIBLE);
            commentScoreContainer.setVisibility(View.GONE);

        } else {
            mRlTabComments.setVisibility(View.GONE);
            mLlCommentRoot.setVisibility(View.GONE);
            commentScoreContainer.setVisibility(View.GONE);
        }
    }

    private void jumpToAr() {
        if (TextUtils.isEmpty(mVRUrl)) {
            return;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("content", mVRUrl);
            TrackEventReporter.track("shop_ar_play", args);
            LinkRouter.open(this, mVRUrl);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    private void jumpToLineVideo() {
        if (TextUtils.isEmpty(mLineVideo)) {
            return;
        }
        LinkRouter.open(this, mLineVideo);
    }

    private void jumpToLive() {
        if (TextUtils.isEmpty(mVideoUrl)) {
            return;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("content", mVideoUrl);
            TrackEventReporter.track("shop_live_play", args);
            LinkRouter.open(this, mVideoUrl);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    private void jumpToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("intoType", "StoreDetail");
        startActivityForResult(intent, 1);
    }

    private void jumpToOrderConfirmUI(StoreTireDetailBean tireDetailEntity, List<GoodsInfo> goodsList) {
        Intent intent = new Intent(this, OrderConfirmUI.class);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("Goods", goodsList);
        intent.putExtra("Goods", maps);
        intent.putExtra("orderType", "Tires");
        intent.putExtra("activityId", tireDetailEntity.getActivityId());
        String[] split = tireDetailEntity.getPid().split("\\|");
        if (split.length != 0) {
            intent.putExtra("TirePid", split[0]);
            if (split.length >= 2) {
                intent.putExtra("TireVid", split[1]);
            }
        }
        if (mCarModel != null)
            intent.putExtra("carVid", mCarModel.getVehicleID());
        // 添加shopId
        if (!TextUtils.isEmpty(mShopId) && !TextUtils.equals("null", mShopId))
            intent.putExtra("shopId", mShopId);
        startActivity(intent);
        overridePendingTransition(BaseActivity.ANIMATION_UP,
                BaseActivity.NOT_ANIMATION);
    }

    private void jumpToProductDetail(BeautyItem.ProductBean item) {
        // Login is checked first, then a vehicle is required. Without a car, the user is sent to
        // add one and no detail page opens.
        if (needLogin()) {
            jumpToLogin();
            return;
        }
        if (mCarModel == null) {
            ModelsManager.getInstance().addCarWithSource(this, "/shop", 5, 10002);
            return;
        }
        Bundle bundle = new Bundle();
        String salesStrategyType = item.getSalesStrategyType();
        bundle.putString("activityId", item.getActivityId());
        bundle.putString("shopId", mShopId);
        bundle.putString("type", salesStrategyType);
        bundle.putInt("serviceType", mServiceType);
        bundle.putString("pid", item.getPid());
        bundle.putString("PromotionCode", item.getProofId());

        Map<String, Object> extendInfo = item.getExtendInfo();
        // The proof id is added under "proofId" only for the carSticker wash scene. It is always
        // sent as PromotionCode.
        if (extendInfo != null && extendInfo.containsKey("washScene") && TextUtils.equals((String) extendInfo.get("washScene"), "carSticker")) {
            bundle.putString("proofId", item.getProofId());
        }

        bundle.putString("sceneName", TextUtil.nullToEmpty(item.getSceneName()));

        bundle.putString("preferentialType", item.getPreferentialType());
        bundle.putString("url", "beautyDetail");
        // An empty strategy type falls back to "Default", though "type" keeps the raw value.
        bundle.putString("salesStrategyType", !TextUtils.isEmpty(salesStrategyType) ? salesStrategyType : "Default");
        Router2.fromUrl(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                .withBundle(bundle)
                .start(this);
    }

    private void jumpToStoreBriefDesc(int currentItem, int serviceType) {
        // Rapid repeated taps are dropped. Nothing opens until the shop detail has loaded.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (mStoreDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("shopDetail", storeDetailBean);
            bundle.putSerializable("TechnicianList", mTechnicianList);
            bundle.putInt("TechnicianCount", technicianCount);
            bundle.putInt("currentItem", currentItem);
            bundle.putInt("serviceType", serviceType);
            bundle.putString("commentType", serviceType == 7 ? "3" : String.valueOf(serviceType));
            bundle.putSerializable("order", mOrder);
            bundle.putBoolean("isShopList", false);
            bundle.putBoolean("ifFromSilun", ifFromSilun);
            bundle.putString("shopId", mShopId);
            Router2.fromUrl(FilterRouterAtivityEnums.shopCommentList.getFormat())
                    .withBundle(bundle)
                    .start(this);
        }
    }

    // 记录各锚点区域的高度
    private void measureStoreInfoHeight() {
        // These heights are read only while the activity is still valid; a stale view would
        // otherwise overwrite the stored value. measureGroupBuyHeight has no such check.
        if (!Util.isContextInvalid(this))
            mStoreInfoHeight = mLlStoreInfoRoot.getHeight();
    }

    private void measureGroupBuyHeight() {
        mGroupBuyHeight = mLlGroupBuyRoot.getHeight();
    }

    private void measureTechnicianHeight() {
        if (!Util.isContextInvalid(this))
            mTechnicianHeight = mLlTechnicianRoot.getHeight();
    }

    private void measureServiceCaseHeight() {
        if (!Util.isContextInvalid(this))
            mServiceCaseHeight = caseProductRoot.getHeight();
    }

}
