/*
 * Runs the product detail screen as a React Native container and answers the share requests its JS
 * side posts. onCreate enriches the launching intent and stores any prefetched product response
 * before super.onCreate, then registers two JS listeners keyed by the page instance id and loads
 * invite-share settings. A plain share goes through postShareId, which first obtains a share id
 * when the invite channel is on and none is held; processNewShareClick then builds the payload. A
 * group-buy share opens PinTuanShareDialogFragment instead. isActivityVisible, flipped in onPause
 * and onResume, makes both listeners drop messages while paused.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.abtest.ProductUrlUtil;
import app.location.LocationPrefs;
import app.net.JsonUtils;
import app.share.ShareInfoEntity;
import app.share.ShareProductInfoEntity;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.ShareIdReg;
import cn.DorteMex.rn.ReactNativeContainerTranslucentActivity;
import cn.DorteMex.rn.prefetch.PrefetchWorkerPool;
import cn.DorteMex.rn.prefetch.product.ProductKeyCreator;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PrefsUtil;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.share.widget.PinTuanShareDialogFragment;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The router maps incoming ProductID/productId to pid, VariantID/variantId to vid, activityId to
 * aid and upstreamPrice to sourcePrice. It also declares the extra string parameters the route
 * carries, such as shopId, count and pinTuanGroupId.
 */
@Router(
    value = "/product/detail",
    transfer = {
        "ProductID=>pid",
        "productId=>pid",
        "VariantID=>vid",
        "variantId=>vid",
        "activityId=>aid",
        "upstreamPrice=>sourcePrice"
    },
    interceptors = {
        "COMMON_PRODUCT_DETAIL_BFF_AB",
        "PRE_FETCH_INFO",
    },
    stringParams = {
        "useShopStockStrategy",
        "shopId",
        "priceBuyType",
        "distributionFlag",
        "sourcePrice",
        "sourceFrom",
        "jumpToModuleName",
        "pinTuanGroupId",
        "chooseProducts",
        "seckillActivityId",
        "sceneName",
        "salesStrategyType",
        "preferentialType",
        "rankListId",
        "distributionPersonId",
        "count",
    }
)
public class ProductDetailPage extends ReactNativeContainerTranslucentActivity {
    // True once an "AppShare" invite channel is known, either from preferences or from the
    // invite-share request. It decides whether sharing first needs a share id and whether invite
    // data overrides the share payload.
    private boolean mHasAppShareChannel;
    // Starts true, so messages arriving before the first onResume are handled; onPause clears it
    // and onResume sets it again.
    private boolean isActivityVisible = true;
    private InviteShareBean mInviteShareData;
    // Share registration id, filled only by a successful postShareId request; once it is
    // non-blank, later shares skip that request.
    private String mInviteShareId;

    // Both listeners parse a String message into JSON when possible. A non-String, empty or
    // unparsable message leaves an empty JSONObject, so the handlers still run, just with empty
    // fields.
    private void initDataObserver() {
        // The channel key is the event name with mPageInstanceId appended, so each page instance
        // listens on its own key; for example, instance id 7 gives
        // "common_product_detail_click_to_share7". onDestroy must rebuild exactly the same string
        // to remove the listener.
        JSMessageManager.getInstance().observe(
            this,
            new StringBuilder("common_product_detail_click_to_share")
                .append(mPageInstanceId).toString(),
            new JSMessageListener() {
                @Override
                public void handleMessage(Object jsMessage) {
                    // Messages are dropped while the screen is paused or its context is no longer
                    // valid, so no dialog or request starts from a hidden page.
                    if (Util.isContextInvalid(ProductDetailPage
                           .this) || !ProductDetailPage.this.isActivityVisible) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    if (jsMessage instanceof String) {
                        String message = (String)jsMessage;
                        if (!TextUtils.isEmpty(message)) {
                            try {
                                jsonObject = new JSONObject(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    postShareId(jsonObject);
                }
            });
        JSMessageManager.getInstance().observe(
            this,
            new StringBuilder("common_product_detail_click_to_pinTuan_share")
                .append(mPageInstanceId).toString(),
            new JSMessageListener() {
                @Override
                public void handleMessage(Object jsMessage) {
                    if (Util.isContextInvalid(ProductDetailPage
                           .this) || !ProductDetailPage.this.isActivityVisible) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    if (jsMessage instanceof String) {
                        String message = (String)jsMessage;
                        if (!TextUtils.isEmpty(message)) {
                            try {
                                jsonObject = new JSONObject(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    openPinTuanShareDialogFragment(jsonObject);
                }
            });
    }

    /**
     * 是否展示分享
     *
     */
    @SuppressLint("AutoDispose")
    private void initShareData() {
        // Logged-out users never load invite data, so the channel flag stays false and every share
        // goes straight to processNewShareClick.
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }
        // Cached values from an earlier request are read first; the network is asked only when the
        // flag is false or no invite data could be parsed.
        mHasAppShareChannel = PrefsUtil.getBooleanOrDefault(this, "HasAppShareChannel", false);
        String inviteShareString = PrefsUtil.getString(this, "InviteShareData");
        if (!TextUtil.isBlankText(inviteShareString)) {
            mInviteShareData = JsonUtil.fromJson(inviteShareString, InviteShareBean.class);
        }

        if (!mHasAppShareChannel || mInviteShareData == null) {
            RetrofitManager.getInstance(13)
                .createService(TireInfoService.class).postInviteShare()
                .compose(RxTransformers::defaultTransform)
                .subscribe(new MaybeObserver<Response<List<InviteShareBean>>>() {

                    @Override
                    public void onSuccess(Response<List<InviteShareBean>> listResponse) {
                        if (listResponse != null && listResponse.isSuccessful()) {
                            if (listResponse.getData() != null && !listResponse.getData()
                                .isEmpty()) {
                                // The first entry whose channel is "AppShare" wins: for channels
                                // [Wechat, AppShare, AppShare], index 1 is taken and the loop
                                // stops.
                                for (int i = 0; i < listResponse.getData().size(); i++) {
                                    InviteShareBean shareBean = listResponse.getData().get(i);
                                    if (shareBean != null && TextUtils.equals(
                                        shareBean.getChannel(), "AppShare")) {
                                        mInviteShareData = shareBean;
                                        mHasAppShareChannel = true;
                                        break;
                                    }
                                }
                            }

                            // Both preferences are rewritten on any successful response, even when
                            // no entry matched, so the current flag and data are cached as they
                            // stand.
                            PrefsUtil.putBoolean(context, "HasAppShareChannel",
                                mHasAppShareChannel);
                            PrefsUtil.putString(context, "InviteShareData",
                                JsonUtil.toJson(mInviteShareData));
                        }
                    }

                    // Failures are ignored, and the fields keep their cached values.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
        }
    }

    // The dialog opens only when the message has an "apiParams" object. trackParams is passed as
    // its JSON text or as null, and the whole apiParams object is passed as text in the last
    // argument.
    private void openPinTuanShareDialogFragment(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONObject apiObj = jsonObject.optJSONObject("apiParams");
        JSONObject trackObj = jsonObject.optJSONObject("trackParams");
        // org.json optString returns an empty string for a missing key, so an absent "source"
        // yields an empty jump type.
        String jumpType = jsonObject.optString("source");
        if (jumpType == null) {
            jumpType = "";
        }
        if (apiObj != null) {
            PinTuanShareDialogFragment.newInstance(
                  TextUtil.nullToEmpty(apiObj.optString("")),
                  TextUtil.nullToEmpty(
                      apiObj.optString("groupId")),
                  TextUtil.nullToEmpty(
                      apiObj.optString("activityId")),
                  null,
                  TextUtil.nullToEmpty(
                      apiObj.optString("shareSource")),
                  null,
                  TextUtil.nullToEmpty(jumpType),
                  trackObj == null ? null : trackObj.toString(),
                  apiObj.toString())
                  .show(getSupportFragmentManager());
        }
    }

    /**
     * 获得用于分享注册的唯一Id
     *
     */
    @SuppressLint("AutoDispose")
    private void postShareId(JSONObject jsonObject) {
        // A share id is fetched only when the invite channel is on and no id is held yet;
        // otherwise the share proceeds directly.
        if (mHasAppShareChannel && TextUtil.isBlankText(mInviteShareId)) {
            ShareIdReg reg = new ShareIdReg();
            // Province and city come from saved location preferences and are sent with the
            // registration request.
            String province = LocationPrefs.getPp(TuHuApplication.getInstance(), "");
            String city = LocationPrefs.getPc(TuHuApplication.getInstance(), "");
            reg.setProvince(province);
            reg.setCity(city);

            RetrofitManager.getInstance(13)
                .createService(TireInfoService.class).postShareId(JsonUtils.toRequestBody(reg))
                .compose(RxTransformers::defaultTransform)
                .subscribe(new MaybeObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null response or null data ends the flow silently, as do the errors
                        // ignored below; in those cases the user sees no share.
                        if (response != null && response.getData() != null) {
                            mInviteShareId = response.getData();
                            // With a non-blank id the method calls itself. The first condition is
                            // now false, so that call goes straight to processNewShareClick with
                            // the original message.
                            if (!TextUtil.isBlankText(mInviteShareId)) {
                                // 已获得分享Id，重新走分享流程
                                postShareId(jsonObject);
                            } else {
                                // A blank id shows an error notice, and no share is opened.
                                NotifyMsgHelper.x(context, getString(R.string.shareId_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
        } else {
            processNewShareClick(jsonObject);
        }
    }

    // Assembles a ShareInfoEntity from the JS message and hands it to ShareUtil along with a share
    // location. Product fields are copied from message keys, and missing keys give empty strings.
    private void processNewShareClick(JSONObject jsonObject) {
        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.isDetailShare = true;
        shareInfo.previousActivity = BaseActivity.PreviousClassName;
        shareInfo.currentActivity = "ProductDetailPage";
        shareInfo.type = 1;
        shareInfo.currentActivityClass = getClass();

        ShareProductInfoEntity productInfo = new ShareProductInfoEntity();
        productInfo.activityId = TextUtil.nullToEmpty(jsonObject.optString(""));
        productInfo.productName = TextUtil.nullToEmpty(jsonObject.optString("productName"));
        productInfo.productPrice = TextUtil.nullToEmpty(jsonObject.optString("productPrice"));
        productInfo.productImg = TextUtil.nullToEmpty(jsonObject.optString("productImg"));
        productInfo.productId = TextUtil.nullToEmpty(jsonObject.optString("pid"));
        productInfo.vid = TextUtil.nullToEmpty(jsonObject.optString(""));
        productInfo.shareUrl = TextUtil.nullToEmpty(jsonObject.optString("groupId"));
        productInfo.qrCodeUrl = TextUtil.nullToEmpty(jsonObject.optString("activityId"));
        productInfo.cardTitle = TextUtil.nullToEmpty(jsonObject.optString("ActivityId"));
        productInfo.cardImage = TextUtil.nullToEmpty(jsonObject.optString("shopId"));
        productInfo.skuId = TextUtil.nullToEmpty(jsonObject.optString("seckillActivityId"));
        productInfo.brandName = TextUtil.nullToEmpty(jsonObject.optString("sceneName"));
        productInfo.channel = TextUtil.nullToEmpty(jsonObject.optString("proofId"));
        productInfo.remark = TextUtil.nullToEmpty(jsonObject.optString("type"));
        shareInfo.shareProduct = productInfo;

        // When this runs from postShareId with the flag set, mInviteShareId is already non-blank,
        // because postShareId falls through only once the id is held. This branch overrides the
        // share fields with invite data, the stored head image and username, and that id.
        if (mHasAppShareChannel && mInviteShareData != null) {
            shareInfo.shareUrl = mInviteShareData.getImage();
            shareInfo.shareTitle = mInviteShareData.getUrl();
            shareInfo.shareChannel = getResources()
                .getString(cn.DorteMex.android.R.string.detail_invite_share);

            shareInfo.ignoreLogin = true;
            shareInfo.shareContent = TextUtil.nullToEmpty(
                PreferenceUtil.getString(context, "HeadImg", null, PreferenceUtil.SP_KEY.TH_TABLE));
            shareInfo.shareDescription = TextUtil.nullToEmpty(
                PreferenceUtil.getString(context, "username", null, PreferenceUtil.SP_KEY.TH_TABLE));
            shareInfo.shareImage = mInviteShareId;
        }

        // The "shareLocation" value from the message picks the share configuration;
        // "aceessorydetail" is used when the key is absent.
        String location = jsonObject.optString("shareLocation", "aceessorydetail");
        ShareUtil.requestAndShowConfigShare(this, location, shareInfo, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are added to the launching intent, and the prefetched data is stored, before
        // super.onCreate, so both are already in place when the superclass sets the page up.
        Intent intent = getIntent();
        intent.putExtra("", "commonProductDetail");
        intent.putExtra("module", "CommonProductDetailPage");

        String pid = getIntent().getStringExtra("pid");
        String vid = getIntent().getStringExtra("");
        String activityId = getIntent().getStringExtra("");
        String count = getIntent().getStringExtra("count");
        // 添加listStyle属性
        putPagePublicPropertiesToJSONObj("listStyle",
                getIntent().getStringExtra("ProductDetailPage"));

        // 添加路由参数
        if (intent.getParcelableExtra("origin_uri") != null) {
            // The original URI's query parameters are extracted and stored as a JSON string under
            // "routerParams"; routes without an origin_uri extra skip this step.
            Object routerParams = ProductUrlUtil.Companion.extractQueryParams(
                TextUtil.nullToEmpty(intent.getParcelableExtra("origin_uri").toString()));
            intent.putExtra("routerParams", JsonUtil.toJson(routerParams));
        }

        // The key joins pid and vid with a pipe and adds the activity id and count; for example,
        // pid "P1" and vid "V2" give "P1|V2".
        String prefetchKey =
            new ProductKeyCreator().generatePrefetchKey(TextUtil.nullToEmpty(pid) + "|" + TextUtil.nullToEmpty(vid),
                TextUtil.nullToEmpty(activityId), TextUtil.nullToEmpty(count));
        String preRenderData = PrefetchWorkerPool.getInstance()
            .queryPrefetchResponse("productDetail", prefetchKey);
        PrefsUtil.putString("preRenderingData", preRenderData);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatusBar(this);
        processActivityLimit(5);
        initDataObserver();
        // Invite data loads after the listeners are registered, so a share tapped before that
        // request returns uses the cached preference values.
        initShareData();
    }

    @Override
    public void onDestroy() {
        // The keys must be rebuilt exactly as in initDataObserver for these removals to match the
        // registered listeners.
        JSMessageManager.getInstance().removeListener(this,
            new StringBuilder("common_product_detail_click_to_share").append(mPageInstanceId)
                .toString());
        JSMessageManager.getInstance().removeListener(this,
            new StringBuilder("common_product_detail_click_to_pinTuan_share")
                .append(mPageInstanceId).toString());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after super.onPause, so JS messages received while paused are ignored by both
        // listeners.
        isActivityVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityVisible = true;
    }
}
