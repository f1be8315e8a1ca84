package cn.DorteMex.Activity.stores.detail;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailServiceAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.StoreServiceCaseAdapter;
import cn.DorteMex.Activity.stores.detail.exposedTrackUtil.StoreExposedTrackUtil;
import cn.DorteMex.Activity.stores.detail.widget.StoreBannerIndicator;
import cn.DorteMex.Activity.stores.detail.widget.StorePhoneRNDialog;
import cn.DorteMex.Activity.stores.detail.widget.TireOrderDialogFragment;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.store.RefundTips;
import cn.DorteMex.domain.store.ServiceBaseItem;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreDetailServiceBeautyCardBean;
import cn.DorteMex.domain.store.StoreDetailServiceBlackCardBean;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.TabTips;
import cn.DorteMex.domain.store.TireItem;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.TuhuRouter;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.store2.StoreDetailView;
import app.store.StoreView;
import store.StoreOrderListener;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import score.BookingTrackHelper;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 门店详情
 *
 */
@Router(booleanParams = {"ifFromSilun","hideBottom"}, intParams = "type", requiredParams = "id",
    stringParams = {"proofId", "sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl","tabType","positionCategoryId","salesStrategyType","beautyTopCategoryIds"},
    transfer = {"positionShopType=>type","shopId=>id","shopID=>id","VID=>CategoryId","positionCategoryId=>CategoryId"}, interceptors = "SHOP_DETAIL_AB",
    value = {"/shop", "/placeOrder/selectShop/shopDetail"})

public class StoresDetailActivity extends StoreBaseActivity
        implements View.OnClickListener, StoreDetailView, StoreView
        , StoreOrderListener
{

    private StoreDetailBean storeDetailBean;

    private StorePhoneRNDialog storePhoneRNDialog;
    /**
     * 门店详情
     */
    private StoreDetailBean.ShopBaseInfoBean mStoreDetail;
    private StoreDetailBean.ShopImageBean shopImageBean;

    /**
     * 门店电话
     */
    private String mStorePhoneNo;
    /**
     * 打电话
     */
    private LinearLayout mLlDial;
    private StoreDetailBean.ShopTabListBean tab;
    private String tabType;
    /**
     * 门店 id
     */
    private String mShopId;

    private List<StoreDetailBean.ShopTabListBean> mTabs;

    private List<ServiceBaseItem> tabServiceList = new ArrayList<>();

    private RelativeLayout mRlTabServiceCase;
    private LinearLayout caseProductRoot;
    private ViewPager caseProductPage;
    private StoreBannerIndicator caseProductIndicator;


    private String distance;
    /**
     * 所有的技师
     */
    private ArrayList<StoreTechnician> mTechnicianList;
    /**
     * 技师信息的block
     */
    private LinearLayout mLlTechnicianRoot;
    private int technicianCount;//技师总数


    private ItemExposeOneTimeTracker itemTracker = new ItemExposeOneTimeTracker();
    private StoreExposedTrackUtil trackUtil = new StoreExposedTrackUtil();

    private cn.DorteMex.Activity.gallery.util.CommentImageManager commentManager;

    private CommonAlertDialog mDialog;

    private StoreDetailServiceAdapter serviceAdapter;


    private LinearLayout mLlSeeAllGroupBuy;
    private TextView mTVRecyclerViewGroupBuy;
    private String shopType = "";

    private PriviRaDetailModel mCarModel;


    private int beautyCardCount = 0;

    private final Set<Integer> showTabs = new HashSet<>();
    private JSONArray shopTypeList = new JSONArray();



    @Override
    public void onMaintenanceDetail(EasyMaintPackage emp, int position) {
        TuhuRouter.openUrl(this, emp.getEasyPackageDetailUrl());
        sensorMaintenanceServiceClick(emp, "查看保养套餐", position);
    }

    @Override
    public void onNewCommitOrder(String s) {
        // The loading dialog is closed even when the returned order string is empty; only a
        // non-empty string proceeds to order handling.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if(!TextUtils.isEmpty(s)){
            processCommitOrderListener(s);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(serviceAdapter != null){
            serviceAdapter.uploadBlackCardListing();
        }
        // Listing exposures are uploaded when leaving the page. The tab name falls back to tabType
        // before any tab has been chosen.
        itemTracker.upLoadStoreDetailServiceList(mCarModel,tab == null ? tabType :tab.getTabName(),mShopId,"a1.b3.c993.listing");
        // Tab exposures are reported only if any tab was recorded as shown.
        if(showTabs.isEmpty()==false){
            sensorTabShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the one-time exposure state so that items seen again after returning are counted
        // anew.
        itemTracker.refreshPage();
        // Registered on every resume. When the RN side asks for a reload after a vehicle switch,
        // the car model and all car-dependent sections are refreshed.
        JSMessageManager.getInstance().observe(this, "LinkageReloadShopDetail", new JSMessageListener() {
            @Override
            public void handleMessage(Object o) {
                Objects.toString(o);
                // The message payload is cast to String as the new car name, and a notice is shown
                // only when it is not blank.
                if (o != null) {
                    String carName = (String) o;
                    if (!TextUtil.isBlankText(carName)) {
                        NotifyMsgHelper.showMessage(
                                StoresDetailActivity.this,
                                "已切换为车牌【" + carName + "】，服务与车型不适配，请重新选择服务");
                    }
                }
                mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
                setCarInfoText();
                refreshServiceProductList(tab);
                getServiceCaseData();
                getBubbleDataList();
            }
        });

    }


    @Override
    public void onShopPhoneShowStatusData(String status) {
        // Only the exact string "true" shows the dial button, and a show event is tracked when it
        // does. Any other value, including null, hides it.
        if (status != null && status.equals("true")) {
            mLlDial.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shopId", mShopId);
                TrackUtil.reportShowElementObject("shopDetail_shopInfo_call_phone", jsonObject);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        } else {
            mLlDial.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowErrorDialog(final String msg) {
        if (!TextUtils.isEmpty(msg) && !Util.isContextInvalid(this)) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Any previous error dialog is dismissed and dropped, so at most one is on screen.
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = null;
            }
            CommonAlertDialog.Builder builder=new CommonAlertDialog.Builder(this);
            builder.style = 5;
            builder.setTitle("提示")
                    .setContent(msg)
                    .setBoldText(false)
                    .setConfirmText("确认")
                    .setConfirmListener(DialogInterface::dismiss);
            mDialog=builder.create();
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
        }
    }
    @Override
    public void onStart(int from) {
        if (!isFinishing()) {
            // Only start events 14 and 18 show the loading dialog. It is skipped while the
            // activity is finishing.
            if (14 == from || 18 == from) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
            }
        }
    }

    @Override
    public void onStop() {
        // The phone dialog is closed before the activity stops so that it does not linger over a
        // stopped page.
        if (storePhoneRNDialog != null && storePhoneRNDialog.isVisible()) {
            storePhoneRNDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onStoreCaseProduct(List<StoreCaseProduct> lists) {

        // A null list hides both the carousel and its tab anchor. An empty list still shows them
        // with zero indicator dots.
        if(lists ==null){
            caseProductRoot.setVisibility(View.GONE);
            mRlTabServiceCase.setVisibility(View.GONE);
            return;
        }
        caseProductRoot.setVisibility(View.VISIBLE);
        mRlTabServiceCase.setVisibility(View.VISIBLE);
        caseProductIndicator.initIndicator(lists.size(),"#ffff270a","#FFD9D9D9");
        StoreServiceCaseAdapter adapter = new StoreServiceCaseAdapter(lists, this, new StoreServiceCaseAdapter.CaseListener() {
            @Override
            public void onCaseImageClick(@NotNull StoreCaseProduct product, int position) {
                trackUtil.trackBannerClick(product, position, "图片");
                ArrayList<String> arrayList = new ArrayList<>();
                //大图浏览照片
                arrayList.add(product.getServiceCaseImage());
                Intent intent = new Intent(
                        StoresDetailActivity.this, PhotoViewUI.class);
                intent.putExtra("image",arrayList);
                intent.putExtra("isFullSize", true);
                startActivity(intent);
            }

            @Override
            public void onBuyClick(@NotNull StoreCaseProduct product, int position) {
                trackUtil.trackBannerClick(product, position, "购买");

                // Unlogged users are sent to login with request code 1, and the purchase is not
                // resumed here.
                if (needLogin()) {
                    Intent intent = new Intent(StoresDetailActivity.this, LoginActivity.class);
                    intent.putExtra("intoType", "StoreDetail");
                    startActivityForResult(intent, 1);
                } else {
                    // The conversion runs twice. A null result aborts the purchase before
                    // clickToBuyNow is called.
                    if (caseProductConvert(product) == null) {
                        return;
                    }
                    clickToBuyNow(null, caseProductConvert(product));
                }
            }
        });
        caseProductPage.setAdapter(adapter);
        // Each call adds another page listener to the same pager, so repeated data deliveries
        // stack listeners.
        caseProductPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                caseProductIndicator.setSelectedPosition(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        adapter.notifyDataSetChanged();
        // The exposure tracker is reset to the new list so that banner exposures are counted
        // against the current data.
        trackUtil.resetData(lists,mShopId);
        // Section heights change when the carousel shows or hides, so the anchor offsets are
        // recomputed.
        getAnchorHeight();
    }


    @Override
    public void onStoreDetailCommentData(List<StoreComment> list) {
        if(list != null){
            transformVideoImage(list);
        }
    }

    @Override
    public void onStoreDetailData(StoreDetailBean data) {
        showAnimation();
        // showAnimation and the anchor height update run even for null data; only the content
        // processing is skipped.
        if (null != data) {
            this.storeDetailBean = data;
            mStoreDetail = data.getShopBaseInfo();
            shopImageBean = data.getShopImage();
            mTabs = data.getShopTabList();
            // shopType stays "" when the detail has no type info.
            if(this.storeDetailBean.getShopTypeInfo()!=null){
                shopType = this.storeDetailBean.getShopTypeInfo().getTypeName();
            }

            fromSelectStorePage();
            processBackgroundImageList(data.getShopImage());
            processStoreLabelList(data.getShopLabelList());
            processStoreInfo(this.storeDetailBean);
            setCarInfoText();
            processCommentAndOrderAccount(data);
            processStoreMedia(data.getShopMultimedia());
            processTabList();
            processTab();
            displayWorkStatus(this.storeDetailBean);
            // The shop show event is sent after the tab list is processed, using the shop type
            // list and distance as they stand at that point.
            BookingTrackHelper.trackShopShow(mShopId,shopTypeList,"shop_show","a1.b3.c852.showElement2415",distance,data.getUserOrderInfo());
        }
        getAnchorHeight();
    }




    @Override
    public void onStoreDetailPhone(String phone) {
        // The phone number is decoded with a 2048 key size. If the result is empty, a fixed
        // hotline is used so that dialing still proceeds.
        mStorePhoneNo = getCodeForRSA(phone, 2048);
        if (TextUtils.isEmpty(mStorePhoneNo)) {
            mStorePhoneNo = "4001234567";
        }
        callShopService();
    }

    @Override
    public void onTabServiceList(String tabRefer, StoreDetailServiceBean data) {
        showLoadingDialog(false);
        int showCarNum = 0;
        List<ServiceBaseItem> items = new ArrayList<>();
        // A null response clears the list and returns before any tab-specific rows or tips are
        // built.
        if (null == data) {
            serviceAdapter.setEmptyData();
            return;
        }
        // tabRefer must not be null, because a switch on a null String throws.
        switch (tabRefer) {
            case "other":
                if (data.getBeautyItem() != null && !data.getBeautyItem().isEmpty()) {
                    items.addAll(data.getBeautyItem());
                }
                break;
            case "maint":

                if(data.getAbGroupId() == 1){
                    if (data.getCouponList() != null && !data.getCouponList().isEmpty()) {
                        items.addAll(data.getCouponList());
                        BookingTrackHelper.trackMaintTabShow(mShopId,"shop_BYtab_show","a1.b3.c892.showElement",1,distance);
                    } else {
                        // In AB group 1 with no coupons, the server's tabTips becomes a type 13
                        // row in place of the coupon list. The tracking code is -1 when no car
                        // matches pageVehicleClass and 0 otherwise; 1 is sent when coupons are
                        // shown.
                        TabTips tabTips = data.getTabTips();
                        tabTips.setRefer(tabRefer);
                        tabTips.setItemViewType(13);
                        items.add(tabTips);
                        if (ModelsManager.getInstance().getCarById(pageVehicleClass) == null) {
                            BookingTrackHelper.trackMaintTabShow(mShopId,"shop_BYtab_show","a1.b3.c892.showElement",-1,distance);
                        }else{
                            BookingTrackHelper.trackMaintTabShow(mShopId,"shop_BYtab_show","a1.b3.c892.showElement",0,distance);
                        }
                    }
                }
                if (data.getDynamicPackages() != null && !data.getDynamicPackages().isEmpty()) {
                    items.addAll(data.getDynamicPackages());
                }
                break;
            case "beauty":
                // A black card list takes precedence; the beauty card list is used only when there
                // are no black cards. At most one card row is added, and beautyCardCount records
                // it for the cap below.
                if(data.getBlackCardList() !=null && !data.getBlackCardList().isEmpty()){
                    items.add(new StoreDetailServiceBlackCardBean(data.getBlackCardList()));
                    beautyCardCount = 1;
                }else if(data.getBeautyCardList() !=null && !data.getBeautyCardList().isEmpty()){
                    items.add(new StoreDetailServiceBeautyCardBean(data.getBeautyCardList()));
                    beautyCardCount = 1;
                }
                if(data.getBeautyItem() !=null && !data.getBeautyItem().isEmpty()){
                    if(data.getShopLabelList() !=null && !data.getShopLabelList().isEmpty()){
                        items.add(new RefundTips(data.getShopLabelList()));
                    }
                    items.addAll(data.getBeautyItem());
                }
                break;

            default:
                // Each mixed tab entry contributes at most one item, chosen by its type. For
                // "maint", a maintenance item wins over a package item.
                if (data.getTabItemList() != null && !data.getTabItemList().isEmpty()) {
                    for (StoreDetailServiceBean.TabItemListBean item : data.getTabItemList()) {
                        if (TextUtils.equals(item.getType(), "beauty") && item.getBeautyItem() != null) {
                            items.add(item.getBeautyItem());
                        } else if (TextUtils.equals(item.getType(), "maint") && item.getMaintenanceItem() != null) {
                            items.add(item.getMaintenanceItem());
                        } else if (TextUtils.equals(item.getType(), "maint") && item.getMaintPackageItem() != null) {
                            items.add(item.getMaintPackageItem());
                        } else if (TextUtils.equals(item.getType(), "tire") && item.getTireItem() != null) {
                            items.add(item.getTireItem());
                        } else if (TextUtils.equals(item.getType(), "deepBeauty") && item.getDeepBeautyItem() != null) {
                            items.add(item.getDeepBeautyItem());
                        }
                    }

                }
                break;
        }

        // Only the deepBeauty, beauty, tire and other tabs are capped; beyond the cap a "see more"
        // row shows how many items are hidden. For a beauty tab with 9 items and a card row, the
        // cap is 5 + 1 + 1 = 7, so the label reads "(2)".
        if(!items.isEmpty()){
            tabServiceList = items;
            if(TextUtils.equals(tabRefer,"deepBeauty") || TextUtils.equals(tabRefer,"beauty") ||TextUtils.equals(tabRefer,"tire") || TextUtils.equals(tabRefer,"other")){
                int size = items.size();
                int limitSize = 0;
                int hideNum = 0;
                if(TextUtils.equals(tabRefer,"beauty")){
                    // The beauty tab reserves one extra slot beyond the card row, matching the
                    // refund-tips row that is added ahead of the beauty items when labels exist.
                    hideNum = size - 5 - beautyCardCount - 1;
                    limitSize = 5 + beautyCardCount+1;
                }else{
                    hideNum = size - 5 - beautyCardCount ;
                    limitSize = 5 + beautyCardCount;
                }

                if (size > limitSize) {
                    mLlSeeAllGroupBuy.setVisibility(View.VISIBLE);
                    mTVRecyclerViewGroupBuy.setText("查看更多服务(" + hideNum + ")");
                    // A showCarNum of 1 later routes items through getRidOfList, so the adapter
                    // receives the trimmed list only when the "see more" row is visible.
                    showCarNum = 1;
                } else {
                    mLlSeeAllGroupBuy.setVisibility(View.GONE);
                }
            }
        }

        // Captured before tip rows are appended, so the tips row can report whether the tab had
        // real service items.
        boolean isEmpty = items.isEmpty();

        // Under AB group 1 the maint tab already turned tabTips into its own row above, so it is
        // skipped here to avoid a second copy.
        if (data.getTabTips() != null && (!TextUtils.equals(tabRefer, "maint") || data.getAbGroupId() != 1)) {
            if (!TextUtils.isEmpty(data.getTabTips().getImageUrl())) {
                if (TextUtils.isEmpty(data.getTabTips().getJumpImageUrl())) {
                    // With an image but no jump image, a bare row of view type 4 is added; with a
                    // jump image, a TabTips row of type 6 carries both URLs.
                    items.add(new ServiceBaseItem() {
                        @Override
                        public int getItemViewType() {
                            return 4;
                        }
                    });
                } else {
                    TabTips tab = new TabTips();
                    tab.setRefer(tabRefer);
                    tab.setItemViewType(6);
                    tab.setImageUrl(data.getTabTips().getImageUrl());
                    tab.setJumpImageUrl(data.getTabTips().getJumpImageUrl());
                    items.add(tab);
                }
            }
            TabTips tab = new TabTips();
            if (!TextUtils.isEmpty(data.getTabTips().getTips())) {
                tab.setJumpText(data.getTabTips().getJumpText());
                tab.setTips(data.getTabTips().getTips());
                tab.setJumpUrl(data.getTabTips().getJumpUrl());
                tab.setRefer(tabRefer);
                tab.setItemViewType(5);
                tab.setEmpty(isEmpty);
                items.add(tab);
            }
        }

        if (items.isEmpty()) {
            serviceAdapter.setEmptyData();
        } else {
            serviceAdapter.setData(showCarNum==1?getRidOfList(items):items);
        }
        getAnchorHeight();
        itemTracker.refreshPage();
    }

    @Override
    public void onTabTips(String url) {
        // Empty URLs are ignored, so neither navigation nor a click event happens.
        if (TextUtils.isEmpty(url)) return;
        TuhuRouter.openUrl(this, url);
        sensorTabTipsClick(url);
    }

    @Override
    public void onTechnicianList(TechnicianListDataBean data) {
        // An empty technician list hides the block. Any failure while casting or rendering is
        // reported and also hides it.
        if (data != null && data.getShopTechs() != null && !data.getShopTechs().isEmpty()) {
            try {
                technicianCount = data.getTotalCount();
                // This cast assumes the bean holds an ArrayList. Any other List type throws and
                // takes the catch path.
                mTechnicianList = (ArrayList<StoreTechnician>) data.getShopTechs();
                processTechnicianInfo(mTechnicianList);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
                mLlTechnicianRoot.setVisibility(View.GONE);
            }
        } else {
            mLlTechnicianRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTireDetail(StoreTireDetailBean data) {
        // The loading dialog shown for this request is closed before the tire order dialog opens.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        TireOrderDialogFragment fragmentDialog = new TireOrderDialogFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tireBean", data);
        bundle.putString("shopId", mShopId);
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(getSupportFragmentManager());

    }

    @Override
    public void supplementCar() {
        // Without a car, the user is sent to add one; otherwise they are asked to fill in the tire
        // size.
        if (mCarModel == null) {
            ModelsManager.getInstance().addCarWithSource(StoresDetailActivity.this,"/shop",2,3);
        } else {
            addPeltaVik();
        }
    }


    @Override
    public void onTireDetail(TireItem item, int position, boolean isRushToBuy) {
        Bundle bundle;
        // Types 2 and 3 open their own jump URL; all other items go to the tire detail route. The
        // else branch and the tracking below dereference item, so a null item fails there.
        if (item != null && (item.getType() == 2 || item.getType() == 3)) {
            if(!TextUtils.isEmpty(item.getJumpUrl())){
                TuhuRouter.openUrl(this, item.getJumpUrl());
           }
        }else{
            bundle = new Bundle();
            // The pid holds "pid|vid". Only the first part is required; the vid is added only when
            // a second segment exists.
            String[] strArrays = item.getPid().split("\\|");
            if (0 != strArrays.length){
               bundle.putString("pid", strArrays[0]);
              if (strArrays.length >= 2) {
                   bundle.putString("vid", strArrays[1]);
               }
            }
            bundle.putString("aid", item.getActivityId());
            bundle.putString("shopId", mShopId);
            TuhuRouter.openUrlWithListener(this, TuhuRouter.buildUrlWithBundle(bundle, FilterRouterAtivityEnums.tire.getFormat()), null);
        }


        sensorTireItemClick(item, isRushToBuy ? "抢购" : "item", position);

        // The tab name falls back to the routed tabType while no tab has been selected yet.
        BookingTrackHelper.trackListingClick("a1.b3.c993.clickListing",item.getPid(),tab == null ? tabType : tab.getTabName(),getPvUrl(),isRushToBuy?"抢购":"查看商品详情",mCarModel);


    }
}
