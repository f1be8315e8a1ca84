package cn.DorteMex.Activity.stores.detail;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailCapsuleAdapterV1;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailServiceAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.TechnicianAvatarAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.ServiceBaseItem;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TabTips;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackEventReporter;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import storedetail.StoreDetailView;
import app.store.StoreView;
import store.StoreOrderListener;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 门店详情页
 */

@Router(value = {"/shop", "/placeOrder/selectShop/shopDetail"},
        intParams = "type", stringParams = {"proofId", "sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl", "tabType", "positionCategoryId","salesStrategyType","beautyTopCategoryIds"},
        interceptors = "SHOP_DETAIL_AB", requiredParams = "id", booleanParams = {"ifFromSilun","hideBottom"},
        transfer = {"positionShopType=>type","shopId=>id","shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"})
public class StoresDetailActivity extends StoreBaseActivity implements View.OnClickListener, StoreDetailView, StoreView, StoreOrderListener {

    private String mVideoUrl;
    private String mVRUrl;
    private String mLineVideo;
    private StoreDetailServiceAdapter serviceAdapter;
    private String mShopId;
    private String tabType, distance, salesStrategyType;
    private StoreDetailCapsuleAdapterV1 capsuleAdapter;
    private List<StoreDetailBean.ShopTabListBean> mTabs;
    private String sourcePage;
    private RecyclerView serviceCapsule;
    private StoreDetailBean.ShopBaseInfoBean mStoreDetail;

    private LinearLayout mLlGroupBuyRoot;
    private LinearLayout mLlLineVideo;
    private LinearLayout mLlSeeAllGroupBuy;
    private LinearLayout mLlTechnicianRoot;
    private YDistanceNestedScrollView mNestedScrollView;
    private RelativeLayout mRlAlbum;
    private RelativeLayout mRlTabComments;
    private RelativeLayout mRlTabGroupBuy;
    private RelativeLayout mRlTabTechnician;
    private RelativeLayout mRlVARDetail;
    private RelativeLayout mRlVideoDetail;
    private RecyclerView mRvTechnician;
    private TextView mTvTabComments;
    private TextView mTvTabGroupBuy;
    private View mViewTabComments;
    private View mViewTabGroupBuy;

    private int mStoreInfoHeight;
    private int mGroupBuyHeight;
    private int mTechnicianHeight;
    private int mServiceCaseHeight;

    private List<ServiceBaseItem> tabServiceList = new ArrayList<>();
    private String beautySceneName,pid,proofId,beautyTopCategoryIds;
    private PriviRaDetailModel mCarModel;
    private StoreDetailBean.ShopTabListBean tab;
    private StoreDetailBean storeDetailBean;
    private ItemExposeOneTimeTracker itemTracker = new ItemExposeOneTimeTracker();
    private final Set<Integer> showTabs = new HashSet<>();

    // Shows the album row before the null check, so a null multimedia still leaves the album
    // visible with video and VR rows in whatever state they last had.
    private void processStoreMedia(StoreDetailBean.ShopMultimedia shopMultimedia) {
        mRlAlbum.setVisibility(View.VISIBLE);
        if (shopMultimedia == null) return;
        mVideoUrl = shopMultimedia.getVideoRouter();
        mVRUrl = shopMultimedia.getVr();
        // The video and VR entries are each shown only when their own URL is non-empty; both may
        // be hidden while the album row stays visible.
        if (!TextUtils.isEmpty(mVideoUrl))
            mRlVideoDetail.setVisibility(View.VISIBLE);
        else
            mRlVideoDetail.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mVRUrl))
            mRlVARDetail.setVisibility(View.VISIBLE);
        else
            mRlVARDetail.setVisibility(View.GONE);

        // The line video field is kept for later use even when empty; an empty value hides only
        // its row.
        mLineVideo = shopMultimedia.getLineVideo();
        if (TextUtils.isEmpty(mLineVideo)) {
            mLlLineVideo.setVisibility(View.GONE);
        } else {
            mLlLineVideo.setVisibility(View.VISIBLE);
        }
    }

    private boolean showTab = true;
    // Highlights the first visible anchor tab: group buy wins when visible, otherwise comments
    // gets the red bold style and underline. Tabs that are not visible are never styled here.
    private void processTab() {
        int count = 0;
        boolean showFirst = false;
        if (mRlTabGroupBuy.getVisibility() == View.VISIBLE) {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#DF3448"));
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabGroupBuy.setVisibility(View.VISIBLE);
            count++;
            showFirst = true;
        }
        if (mRlTabComments.getVisibility() == View.VISIBLE) {
            if (!showFirst) {
                mTvTabComments.setTextColor(Color.parseColor("#DF3448"));
                mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mViewTabComments.setVisibility(View.VISIBLE);
            }
            count++;
        }

        // The tab bar is only worth showing with two or more visible anchors; with zero or one,
        // showTab becomes false.
        if (count <= 1) {
            showTab = false;
        } else {
            showTab = true;
        }
    }

    private void processTabClick() {
        // These tab types get their list from the order request in refreshServiceProductList, so
        // no tip card is built for them here.
        if (TextUtils.equals(tabType,"beauty")||TextUtils.equals(tabType,"deepBeauty")||TextUtils.equals(tabType,"maint")||TextUtils.equals(tabType,"tire")||TextUtils.equals(tabType,"other")){
            return;
        }
        // Any other tab type shows a single tip card (view type 6) that links to a product page.
        // For a type not named in the switch, the card keeps no image and no link.
        TabTips tabTips = new TabTips();
        tabTips.setRefer(tabType);
        tabTips.setItemViewType(6);
        // tabType must not be null here, since a switch on a null String throws
        // NullPointerException.
        switch (tabType) {
            case "install":
                tabTips.setResourceId(R.drawable.bg_store_detail_prodct_default);
                tabTips.setJumpImageUrl("tuhu:///enhancedWebView?url=productCategory&channelId=1&navHidden=1&pageUrl=chepin");
                break;
            case "refit":
                tabTips.setResourceId(R.drawable.bg_store_detail_refit_default);
                tabTips.setJumpImageUrl("tuhu:///enhancedWebView?url=productCategory&channelId=2&navHidden=1&pageUrl=gaizhuang");
                break;
            case "paint":
                tabTips.setResourceId(R.drawable.bg_store_detail_paint_default);
                // The painting link carries the shop id as a query parameter. A failure to build
                // it is reported and the card is shown without a link.
                try {
                    Uri.Builder builder = Uri.parse("tuhu:///painting").buildUpon();
                    builder.appendQueryParameter("shopId", mShopId);
                    tabTips.setJumpImageUrl(builder.toString());
                } catch (Exception e) {
                    DTReportAPI.reportException(e,null);
                    e.printStackTrace();
                }
                break;
        }
        // The list is cleared before the card is added, so the adapter always receives exactly one
        // tip item.
        tabServiceList.clear();
        tabServiceList.add(tabTips);
        serviceAdapter.setData(tabServiceList);
        // The service list height changed, so the anchor offsets used by scrollToClickedTab are
        // measured again.
        getAnchorHeight();
    }


    private void processTabList() {
        // With no tabs, or when opened from shop selection, the whole group-buy block and its
        // anchor tab are hidden and no list is loaded.
        if (mTabs == null || mTabs.isEmpty() || "selectShop".equals(sourcePage)) {
            mLlGroupBuyRoot.setVisibility(View.GONE);
            mRlTabGroupBuy.setVisibility(View.GONE);
            return;
        }
        mLlGroupBuyRoot.setVisibility(View.VISIBLE);
        // The capsule adapter is created once and reused on later calls, so its listener keeps the
        // tab list from the first call.
        if (capsuleAdapter == null) {
            capsuleAdapter = new StoreDetailCapsuleAdapterV1(mTabs, new StoreDetailCapsuleAdapterV1.TabSelectListener() {
                @Override
                public void onTabSelected(StoreDetailBean.ShopTabListBean bean) {
                    StoresDetailActivity.setTabType(StoresDetailActivity.this, bean.getTabType());
                    StoresDetailActivity.invokeRefreshServiceProductList(StoresDetailActivity.this, bean);
                    StoresDetailActivity.invokeSensorCapsuleClick(StoresDetailActivity.this);
                }
            },this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceCapsule.setLayoutManager(layoutManager);
        serviceCapsule.setAdapter(capsuleAdapter);
        // Adds a new scroll listener on every call; repeated calls stack listeners on the same
        // RecyclerView.
        serviceCapsule.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll callbacks can arrive after the activity is finished, so they are ignored
                // then.
                if (Util.isContextInvalid(StoresDetailActivity.this))
                    return;
                StoresDetailActivity activity = StoresDetailActivity.this;
                StoresDetailActivity.invokeOnTabScrollChanged(activity, StoresDetailActivity.getServiceCapsule(activity));
            }
        });
        // A single tab needs no capsule strip, but its content is still shown through the
        // group-buy anchor below.
        if (mTabs.size() <= 1) {
            serviceCapsule.setVisibility(View.GONE);
        } else {
            serviceCapsule.setVisibility(View.VISIBLE);
        }
        serviceCapsule.setNestedScrollingEnabled(false);
        mRlTabGroupBuy.setVisibility(View.VISIBLE);
        // Every chosen tab overwrites tabType and tab, so the last chosen tab wins. Selection is
        // posted so it runs after the RecyclerView has laid out.
        for (int i = 0; i < mTabs.size(); i++) {
            StoreDetailBean.ShopTabListBean tab = mTabs.get(i);
            if (tab.isChose()) {
                this.tabType = tab.getTabType();
                this.tab = tab;
                int index = i;
                serviceCapsule.post(() -> selectTabAt(index));
            }
        }
        // Called even when no tab is chosen; tabType then keeps its earlier value and tab may be
        // null.
        refreshServiceProductList(tab);
    }

    private void processTechnicianInfo(List<StoreTechnician> technicianList) {
        if (technicianList == null || technicianList.isEmpty()) {
            mLlTechnicianRoot.setVisibility(View.GONE);
            mRlTabTechnician.setVisibility(View.GONE);
        } else {
            mLlTechnicianRoot.setVisibility(View.VISIBLE);
            mRlTabTechnician.setVisibility(View.VISIBLE);
            // A new adapter is built each time; it uses the application context so the avatars do
            // not hold this activity.
            TechnicianAvatarAdapter technicianAdapter = new TechnicianAvatarAdapter(getApplicationContext());
            technicianAdapter.setData(technicianList);
            mRvTechnician.setAdapter(technicianAdapter);
            technicianAdapter.notifyDataSetChanged();
            technicianAdapter.setOnAvatarClickListener(this::showTechnicianDetail);
        }
        getAnchorHeight();
    }

    private void refreshServiceProductList(StoreDetailBean.ShopTabListBean tab) {
        // The exposure is reported under the previous tab before this.tab is replaced, falling
        // back to tabType when no tab was set.
        itemTracker.upLoadStoreDetailServiceList(mCarModel, (this.tab == null ? tabType : this.tab.getTabName()), mShopId, "a1.b3.c993.listing");
        serviceAdapter.showLoading();
        this.tab = tab;
        mLlSeeAllGroupBuy.setVisibility(View.GONE);
        tabServiceList.clear();
        // The car history is reloaded for every tab switch; request code 12 tells its callback
        // apart from the order request below.
        getStoreDetailPresenterImpl().loadPriviRaInfo(this, 12, mShopId, tabType, mCarModel);
        // These tab types also need the order/product request (code 17), shown behind a blocking
        // loading dialog.
        if (TextUtils.equals(tabType, "beauty")||TextUtils.equals(tabType, "deepBeauty")||TextUtils.equals(tabType, "maint")||TextUtils.equals(tabType, "tire")||TextUtils.equals(tabType, "other")) {
            showLoadingDialog(true);
            getStoreDetailPresenterImpl().createTireOrder(this, 17, mShopId, pid, beautyTopCategoryIds,salesStrategyType,mCarModel, tabType, proofId, beautySceneName);
        }
        processTabClick();
    }

    private void scrollToClickedTab(int id) {
        // Each anchor's offset adds up the heights of the sections above it. The first is lifted
        // by 44dp, clamped at 0, and each non-empty section adds an 8dp gap. For example, with
        // info 600px, group buy 300px and 2px per dp: info = 600-88 = 512, technician = 512+300+16
        // = 828.
        int infoScrollY = Math.max(0, mStoreInfoHeight - DisplayUtil.dpToPx(this, 44.0F));
        int technicianScrollY = infoScrollY + mGroupBuyHeight;
        technicianScrollY += mGroupBuyHeight > 0 ? DisplayUtil.dpToPx(this, 8.0F) : 0;
        int caseScrollY = technicianScrollY + mTechnicianHeight;
        caseScrollY += mTechnicianHeight > 0 ? DisplayUtil.dpToPx(this, 8.0F) : 0;
        int commentScrollY = caseScrollY + mServiceCaseHeight;
        commentScrollY += mServiceCaseHeight > 0 ? DisplayUtil.dpToPx(this, 8.0F) : 0;
        // An id that is none of the four anchors does nothing.
        if (id == R.id.rl_activity_store_detail_tab_group_buy) {
            mNestedScrollView.scrollTo(0, infoScrollY);
        } else if (id == R.id.rl_activity_store_detail_tab_technician) {
            mNestedScrollView.scrollTo(0, technicianScrollY);
        } else if (id == R.id.rl_activity_store_detail_tab_service_case) {
            mNestedScrollView.scrollTo(0, caseScrollY);
        } else if (id == R.id.rl_activity_store_detail_tab_comments) {
            mNestedScrollView.scrollTo(0, commentScrollY);
        }
    }

    private void sensorTabShow() {
        // Loops by the set's size, not its contents, so it reports tabs 0..n-1 of mTabs whatever
        // indices the set holds.
        for (int i = 0; i < showTabs.size(); i++) {
            sensorTabItemShow(i);
        }
    }

    private void sensorTabItemShow(int index) {
        // The bounds check keeps an index past the tab list from being reported.
        if (mTabs != null && mTabs.size() > index && mTabs.get(index) != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shopId", mShopId);
                // carID is sent only when the car has a non-empty PKID.
                if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getPKID()))
                    jsonObject.put("carID", mCarModel.getPKID());
                jsonObject.put("tab", mTabs.get(index).getTabName());
            } catch (JSONException e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
            }
            // The event is sent even if filling the JSON failed partway.
            TrackEventReporter.reportShowElementObject("shopDetail_service_tab", jsonObject);
        }
    }

    private void sensorCarModelClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (mCarModel != null) {
                // A missing vehicle id is sent as an empty carID, and hasCar is true whenever a
                // car model exists.
                jsonObject.put("carID", TextUtil.nullToEmpty(mCarModel.getVehicleID()));
                jsonObject.put("hasCar", true);
            } else {
                jsonObject.put("hasCar", false);
            }
            jsonObject.put("elementId", "shopDetail_car_module");
            AnalyticsTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorCarModelShow() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (mCarModel != null) {
                jsonObject.put("carID", TextUtil.nullToEmpty(mCarModel.getVehicleID()));
                jsonObject.put("hasCar", true);
            } else {
                jsonObject.put("hasCar", false);
            }
            jsonObject.put("elementId", "shopDetail_car_module");
            AnalyticsTracker.getInstance().trackEvent("showElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorBeautyServiceClick(BeautyItem.ProductBean productBean, BeautyAnnualCard cardBean, String clickArea, int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/shop");
            if (productBean != null) {
                jsonObject.put("itemIdStr", TextUtil.nullToEmpty(productBean.getPid()));
                jsonObject.put("itemName", TextUtil.nullToEmpty(productBean.getProductName()));
            }
            JSONObject itemExt = new JSONObject();
            if (productBean != null) {
                itemExt.put("productId", TextUtil.nullToEmpty(productBean.getPid()));
                // Prices are sent as strings by joining them with an empty string.
                itemExt.put("productOriginPrice", productBean.getDefaultPrice() + "");
                itemExt.put("productActivityPrice", productBean.getPrice() + "");
                itemExt.put("shopServiceType", TextUtil.nullToEmpty(productBean.getSalesStrategyType()));
                itemExt.put("activityId", TextUtil.nullToEmpty(productBean.getActivityId()));
                // The tab name falls back to tabType when no tab object is set.
                itemExt.put("tab", this.tab == null ? tabType : this.tab.getTabName());
                itemExt.put("shopId", mShopId);
                if(cardBean!=null){
                    itemExt.put("mealCardId",cardBean.getCardId());
                }
            }
            // mStoreDetail must already be loaded; if it is null, this throws and the exception is
            // caught and reported, so no event is sent.
            itemExt.put("shopLocation", TextUtil.nullToEmpty(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
            itemExt.put("shopDistance", TextUtil.nullToEmpty(distance));
            jsonObject.put("itemExt", TextUtil.nullToEmpty(itemExt.toString()));
            if (mCarModel != null) {
                // Car fields are added only when a car model is set.
                ModelsManager.getInstance().putCarInfo(jsonObject, mCarModel);
                jsonObject.put("tid", TextUtil.nullToEmpty(mCarModel.getTID()));
                jsonObject.put("tireSpec", TextUtil.nullToEmpty(mCarModel.getSpecialPeltaVik()));
                jsonObject.put("mileage", TextUtil.nullToEmpty(mCarModel.getTripDistance()));
            }
            jsonObject.put("clickArea", TextUtil.nullToEmpty(clickArea));
            jsonObject.put("itemIndex", index);
            AnalyticsTracker.getInstance().trackEvent("clickListing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorCapsuleClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(mShopId));
            jsonObject.put("tab", this.tab == null ? tabType : this.tab.getTabName());
            if (mCarModel != null) {
                jsonObject.put("carID", TextUtil.nullToEmpty(mCarModel.getVehicleID()));
            }
            jsonObject.put("elementId", "shopDetail_service_tab");
            AnalyticsTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorTabTipsClick(String pageUrl) {
        try {

            JSONObject jsonObject = new JSONObject();
            if (mCarModel != null) {
                jsonObject.put("carID", TextUtil.nullToEmpty(mCarModel.getVehicleID()));
            }
            jsonObject.put("shopId", mShopId);
            jsonObject.put("elementId", "shopDetail_service_more_product");
            jsonObject.put("clickUrl", pageUrl);
            AnalyticsTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorMaintenanceServiceClick(EasyMaintPackage easyMaintPackage, String clickArea, int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/shop");
            if (easyMaintPackage != null) {
                jsonObject.put("itemIdStr", TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageId()));
                jsonObject.put("itemName", TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageName()));
            }
            JSONObject itemExt = new JSONObject();
            if (easyMaintPackage != null) {
                itemExt.put("productId", TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageId()));
                itemExt.put("productOriginPrice", easyMaintPackage.getMarketingPrice() + "");
                itemExt.put("productActivityPrice", easyMaintPackage.getPrice() + "");
            }
            // Unlike the beauty event, tab and shopId are added even when there is no package.
            itemExt.put("tab", this.tab == null ? tabType : this.tab.getTabName());
            itemExt.put("shopId", mShopId);
            itemExt.put("shopLocation", TextUtil.nullToEmpty(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
            itemExt.put("shopDistance", TextUtil.nullToEmpty(distance));
            jsonObject.put("itemExt", TextUtil.nullToEmpty(itemExt.toString()));
            if (mCarModel != null) {
                ModelsManager.getInstance().putCarInfo(jsonObject, mCarModel);
                jsonObject.put("tid", TextUtil.nullToEmpty(mCarModel.getTID()));
                jsonObject.put("tireSpec", TextUtil.nullToEmpty(mCarModel.getSpecialPeltaVik()));
                jsonObject.put("mileage", TextUtil.nullToEmpty(mCarModel.getTripDistance()));
            }
            jsonObject.put("clickArea", TextUtil.nullToEmpty(clickArea));
            // The detail link is added only for this click area, and then easyMaintPackage must be
            // non-null or the event is dropped through the catch.
            if (TextUtils.equals(clickArea, "查看保养套餐")) {
                jsonObject.put("clickUrl", TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageDetailUrl()));
            }
            jsonObject.put("itemIndex", index);
            AnalyticsTracker.getInstance().trackEvent("clickListing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorStoreTagShow() {
        // Nothing is reported when there are no shop labels.
        if (storeDetailBean != null && storeDetailBean.getShopLabelList() != null && !storeDetailBean.getShopLabelList().isEmpty()) {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shopId", mShopId);
                JSONArray shopTags = new JSONArray();
                for (ShopLabel shopLabel : storeDetailBean.getShopLabelList()) {
                    // Labels with show position 1 are left out; all detail texts from the other
                    // labels are sent as one flat list.
                    if (shopLabel.getShowPosition() != 1) {
                        if (shopLabel.getShopLabelDetails() != null && !shopLabel.getShopLabelDetails().isEmpty()) {
                            for (ShopLabelDetail shopLabelDetail : shopLabel.getShopLabelDetails()) {
                                shopTags.put(shopLabelDetail.getText());
                            }
                        }
                    }
                }
                jsonObject.put("shopTags", shopTags);
                jsonObject.put("elementId", "shopDetail_shopTags");
                AnalyticsTracker.getInstance().trackEvent("showElement", jsonObject);
            } catch (Exception e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
            }
        }
    }
}
