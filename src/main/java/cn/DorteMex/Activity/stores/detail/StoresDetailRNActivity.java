/*
 * Hosts the React Native shop detail page. Before super.onCreate, it completes the launching
 * intent: it writes the biz and module extras and collects the shop id and the category id from
 * several possible keys under one key each. After super.onCreate, a bad shop id shows a toast and
 * closes the page. Otherwise it registers three JS message listeners, which onDestroy removes
 * again. These listeners act only while the page is resumed and not finishing. They start a share
 * flow, forward a push-scene event over EventBus, or return the chosen shop to the caller as the
 * activity result.
 */
package cn.DorteMex.Activity.stores.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.share.ShareInfoEntity;
import app.share.ShareProductInfoEntity;
import app.share.StoreDetailShareImage;
import app.share.StoreInfoEntity;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.share.entity.ShopDetailShareBean;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店详情RN
 */
public class StoresDetailRNActivity extends ReactNativeContainerActivity {
    private static final String BIZ_SHOP = "shop";
    private static final String MODULE_SHOP_DETAIL_PAGE = "ShopDetailPage";
    private static final String EVENT_WASH_PUSH_SCENE_TRIGGER = "WASH_PUSH_SCENE_TRIGGER";
    private static final String EVENT_SHOP_DETAIL_CLICK_TO_SHARE = "shop_detail_click_to_share";
    private static final String EVENT_SHOP_DETAIL_PAGE_SELECT_SHOP = "ShopDetailPage_selectShop";
    /**
     * True between onResume and onPause; every JS listener ignores messages while it is false.
     */
    private boolean isResumed = false;
    /**
     * Resolved once in onCreate and later compared with the shop id sent from the React Native
     * side.
     */
    private String shopId = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setOrientation();
        Intent intent = getIntent();
        if (intent != null) {
            // These extras and the ids worked out below are written onto the intent before
            // super.onCreate runs.
            intent.putExtra("biz", BIZ_SHOP);
            intent.putExtra("module", MODULE_SHOP_DETAIL_PAGE);
            //门店id
            shopId = intent.getStringExtra("shopId");
            // Tries the keys shopId, id and shopID in turn, then the id of a Shop object under
            // shop; the first non-empty value wins.
            if (TextUtils.isEmpty(shopId)) shopId = intent.getStringExtra("id");
            if (TextUtils.isEmpty(shopId)) shopId = intent.getStringExtra("shopID");

            if (TextUtils.isEmpty(shopId)) {
                Serializable serializable = intent.getSerializableExtra("shop");
                if (serializable instanceof Shop) {
                    Shop shop = (Shop) serializable;
                    shopId = shop.getShopId();
                }
            }
            // Writes the resolved id back under shopId, whichever key it came from.
            if (!TextUtils.isEmpty(shopId)) intent.putExtra("shopId", shopId);
            //一级品类id
            String positionCategoryId = intent.getStringExtra("positionCategoryId");
            // Same fallback for the category id: positionCategoryId, then CategoryId, then VID.
            if (TextUtils.isEmpty(positionCategoryId))
                positionCategoryId = intent.getStringExtra("CategoryId");
            if (TextUtils.isEmpty(positionCategoryId))
                positionCategoryId = intent.getStringExtra("VID");
            if (!TextUtils.isEmpty(positionCategoryId))
                intent.putExtra("positionCategoryId", positionCategoryId);
        }
        setFinishDh(false);
        super.onCreate(savedInstanceState);
        //校验门店id是否合法
        boolean validId = !TextUtils.isEmpty(shopId) && !TextUtils.equals("undefined", shopId)
                && !TextUtils.equals("null", shopId) && StringUtils.isValidId(shopId);
        // The id must be non-empty, must not be the literal text undefined or null, and must pass
        // StringUtils.isValidId; otherwise the page shows a toast and finishes without registering
        // any listener.
        if (!validId) {
            NotifyMsgHelper.showToast(this, "门店ID不合法");
            finish();
            return;
        }
        // Runs only after the id check, so a page with a bad id never handles JS messages.
        observeRNEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the three listeners that observeRNEvent registers, one per event name.
        JSMessageManager.getInstance().removeListener(this, EVENT_SHOP_DETAIL_CLICK_TO_SHARE);
        JSMessageManager.getInstance().removeListener(this, EVENT_WASH_PUSH_SCENE_TRIGGER);
        JSMessageManager.getInstance().removeListener(this, EVENT_SHOP_DETAIL_PAGE_SELECT_SHOP);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    private void observeRNEvent() {
        JSMessageManager.getInstance().observe(
                this,
                EVENT_SHOP_DETAIL_CLICK_TO_SHARE,
                new JSMessageListener() {
                    @Override
                    public void handleMessage(@Nullable Object data) {
                        // Ignores the message unless this page is in the foreground and not
                        // closing.
                        if (!isResumed || isFinishing()) {
                            return;
                        }
                        //点击分享
                        String shareJsonData = asJsonString(data);
                        // Payloads that are not a non-empty String are ignored.
                        if (shareJsonData == null) {
                            return;
                        }
                        ShopDetailShareBean shareBean;
                        // A payload that fails to parse is reported and the click is dropped; a
                        // null result is dropped as well.
                        try {
                            shareBean = JsonUtil.fromJson(shareJsonData, ShopDetailShareBean.class);
                        } catch (Exception error) {
                            DTReportAPI.reportException(error, null);
                            return;
                        }
                        if (shareBean == null) {
                            return;
                        }
                        clickForShare(shareBean);
                    }
                }
        );
        JSMessageManager.getInstance().observe(
                this,
                EVENT_WASH_PUSH_SCENE_TRIGGER,
                new JSMessageListener() {
                    @Override
                    public void handleMessage(@Nullable Object data) {
                        if (!isResumed || isFinishing()) {
                            return;
                        }
                        // Posts only when the launching intent names a referPageInstanceId; the
                        // event is sent to that id with no data.
                        Intent intent = getIntent();
                        if (intent == null) {
                            return;
                        }
                        String referPageInstanceId = intent.getStringExtra("referPageInstanceId");
                        if (TextUtil.isBlankText(referPageInstanceId)) {
                            return;
                        }
                        H5MagEvent event = new H5MagEvent(EVENT_WASH_PUSH_SCENE_TRIGGER, null, referPageInstanceId);
                        EventBus.getDefault().post(event);
                    }
                }
        );
        JSMessageManager.getInstance().observe(
                this,
                EVENT_SHOP_DETAIL_PAGE_SELECT_SHOP,
                new JSMessageListener() {
                    @Override
                    public void handleMessage(@Nullable Object data) {
                        if (!isResumed || isFinishing()) {
                            return;
                        }
                        handleSelectStore(data);
                    }
                }
        );
    }

    private void clickForShare(ShopDetailShareBean shareBean) {
        // Nothing is shared without a header image, because it is used both as the product image
        // and for the store image below.
        if (TextUtils.isEmpty(shareBean.getHeaderImage())) {
            return;
        }
        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.type = 10;
        // the share result is not handled here
        shareInfo.shareListener = (shareJumpCode, success, message) -> {
        };
        shareInfo.currentActivity = "StoresDetailRNActivity";
        shareInfo.previousActivity = BaseActivity.PreviousClassName;
        shareInfo.requestCodeForSina = 6;
        shareInfo.currentActivityClass = getClass();
        ShareProductInfoEntity shareProduct = new ShareProductInfoEntity();
        shareProduct.productImg = shareBean.getHeaderImage();
        shareProduct.bjCardImage = shareBean.getShopId();
        shareInfo.shareProduct = shareProduct;
        // The shop id, name and address come from the bean, the fourth field is empty, and the
        // service type is passed as text.
        StoreInfoEntity storeInfoEntity = new StoreInfoEntity(
                shareBean.getShopId(), shareBean.getShopName(),
                shareBean.getAddress(), "", String.valueOf(shareBean.getServiceType()));

        shareInfo.storeInfoEntity = storeInfoEntity;

        // Asks for the share setup of the shopdetail scene and shows it with a store image built
        // from the bean's header image, ratings, labels and service fields.
        ShareUtil.requestAndShowConfigShare(
                this, "shopdetail", shareInfo,
                new StoreDetailShareImage(
                        getApplicationContext(),
                        shareBean.getHeaderImage(),
                        shareBean.getInstallQuality(),
                        shareBean.getGrade(),
                        shareBean.getShopTypeLabel(),
                        shareBean.getTireLevel(),
                        shareBean.getBaoYangLevel(),
                        shareBean.getServiceType(),
                        shareBean.getServiceRange()
                )
        );
    }

    @Nullable
    private static String asJsonString(Object data) {
        // Returns the payload only when it is a non-empty String, and null otherwise, so callers
        // need a single null check.
        if (!(data instanceof String)) {
            return null;
        }
        String result = (String) data;
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return result;
    }

    /**
     * 切换门店
     *
     * @param data String
     */
    private void handleSelectStore(Object data) {
        // Stays null when the payload is not a non-empty String, which then fails the match check
        // below.
        String originStoreId = null;
        String jsonData = asJsonString(data);
        if (jsonData != null) {
            try {
                JSONObject dataObj = new JSONObject(jsonData);
                // A missing shopId key gives an empty string, which also fails the match check.
                originStoreId = dataObj.optString("shopId");
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                // Malformed JSON is reported and the selection ends with no toast and no result.
                return;
            }
        }
        // The shop chosen in React Native must match this page's shop id; for example rn=123 with
        // page=456 is reported and the user is asked to retry instead of returning a different
        // shop.
        if (TextUtils.isEmpty(originStoreId) || !TextUtils.equals(originStoreId, shopId)) {
            DTReportAPI.reportException(new IllegalStateException("selectShop shopId mismatch, rn=" + originStoreId +
                            ", page=" + shopId),
                    null
            );
            NotifyMsgHelper.showToast(this, "选店失败，请重试");
            return;
        }
        String eventName = "";
        Shop bean = null;
        String pageId = "";
        Intent intent = getIntent();
        if (intent != null) {
            // Optional extras from the launching intent: an event name and page id for an EventBus
            // notice, and the Shop object to hand back.
            eventName = intent.getStringExtra("eventName");
            pageId = intent.getStringExtra("pageId");
            Serializable serializable = intent.getSerializableExtra("shop");
            if (serializable instanceof Shop) {
                bean = (Shop) serializable;
            }
        }
        // An H5MagEvent carrying {"mShopId": shopId} for pageId is posted only when the caller
        // gave an eventName; if the put fails, the error is reported and an empty JSON object is
        // sent.
        if (!TextUtils.isEmpty(eventName)) {
            JSONObject param = new JSONObject();
            try {
                param.put("mShopId", shopId);
            } catch (JSONException error) {
                DTReportAPI.reportException(error, null);
            }
            H5MagEvent h5MagEvent = new H5MagEvent(eventName, param.toString(), pageId);
            EventBus.getDefault().post(h5MagEvent);
        }
        // The result always carries shopId, and it carries the Shop extra only if the launching
        // intent had one.
        Intent shopIntent = new Intent();
        shopIntent.putExtra("shopId", shopId);
        if (bean != null) {
            shopIntent.putExtra("shop", bean);
        }
        setResult(RESULT_OK, shopIntent);
        // Sets the left-in, right-out transition after the RESULT_OK result has been stored, then
        // closes the page.
        overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_RIGHT_OUT);
        finish();
    }
}
