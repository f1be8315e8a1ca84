/*
 * Renders the newer order section of a personal-center page and fetches the order data behind it.
 * CMS module data from live data becomes one full-width container holding a single
 * OrderInfoCellNew, with the CMS items as its child cells. Two requests publish an order summary
 * and an order list for observers, under the same key strings that OrderInfoModule uses. The flow
 * matches OrderInfoModule step for step. The differences are the cell and view types, a white
 * block with no corner radius and an 8-unit top margin, and exposure tracking that prefers the
 * waiting-comment status text. Lifecycle callbacks and a sticky EventBus event start the requests
 * only for a logged-in user.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.model.TypedLabel;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterOrderInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.OrderInfoCellNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.OrderInfoViewNew;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import style.BackgroundBuilder;
import style.CellStyleFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;
import app.browsehistory.RequestBodyUtil;
import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.cms.base.CmsDataParser;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import style.ContainerStyler;

import org.greenrobot.eventbus.EventBus;

public class OrderInfoModuleNew extends BaseModule {

    /**
     * Holds the same tag string as OrderInfoModule.
     */
    private static final String TAG = "OrderInfoModule";

    /**
     * Same key string as OrderInfoModule.ORDER_INFO; getOrderInfo publishes the server summary
     * here, or null on any failure.
     */
    public static final String ORDER_INFO = "OrderInfoModule_orderInfo";

    /**
     * Same key string as OrderInfoModule.SIMPLE_ORDER_INFO; carries the order list from
     * getSimpleOrderInfo, or null on any failure.
     */
    public static final String SIMPLE_ORDER_INFO = "OrderInfoModule_simpleOrderInfo";

    /**
     * Built on the first onChanged and reused afterwards; stays null until module data first
     * arrives.
     */
    private BaseContainer mMainContainer;
    /**
     * Hash of the last CMS data rendered, compared in onChanged to skip a repeat; cleared when
     * null data arrives.
     */
    private String mModuleDataHash;
    /**
     * Login state recorded at the previous onResume, compared on the next one to spot a login or
     * logout in between.
     */
    private boolean mLoginState;
    /**
     * Initially true so the very first onResume calls updateContainer whatever the login state.
     */
    private boolean mLoginStateChanged = true;
    /**
     * Cleared by the first onResume; until then onResume skips getOrderInfo, which onCreated
     * already started, and netStatusChanged ignores events.
     */
    private boolean mFirstLoad = true;
    private PlaceListingExposeTracker moduleExpose;
    private ClickPlaceListingTracker clickModuleExpose;

    public OrderInfoModuleNew(Context context,
                              @NonNull ModuleBridge moduleListener,
                              @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    @SuppressLint("AutoDispose")
    private void getOrderInfo() {
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        // Posts an empty JSON object and hands the result only to live data.
        RequestBody body = RequestBody.create(parse, new JsonObject().toString());
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getUserOrderInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .subscribe(new BaseProductObserver<Response<JsonObject>>(getActivity(), false) {

                    @Override
                    public void onResponse(Response<JsonObject> response) {
                        if (response == null) {
                            // A null response takes the error path, which publishes null under
                            // ORDER_INFO.
                            onError("");
                            return;
                        }
                        // Publishes the data only when the response is successful and non-empty;
                        // anything else publishes null, replacing any earlier summary.
                        if (response.isSuccessful()
                                && response.getData() != null) {
                            setLiveData(ORDER_INFO, JsonObject.class, response.getData());
                            return;
                        }
                        setLiveData(ORDER_INFO, JsonObject.class, null);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Here the AppState flag is set before null is published; onResume clears
                        // the flag again.
                        AppState.isAgreementAccepted = true;
                        setLiveData(ORDER_INFO, JsonObject.class, null);
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void getSimpleOrderInfo() {
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        // The body is a JSON object whose only entry is channel = App.
        RequestBody body = RequestBodyUtil.buildJsonBody(
                SingleEntryMapFactory.create("channel", "App"), parse);
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getSimpleOrderInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .subscribe(new BaseProductObserver<Response<List<PersonalCenterOrderInfo>>>(getActivity(), false) {
                    @Override
                    public void onResponse(Response<List<PersonalCenterOrderInfo>> response) {
                        if (response == null || !response.isSuccessful() || response.getData() == null) {
                            setLiveData(SIMPLE_ORDER_INFO, List.class, null);
                            return;
                        }
                        // getData() is non-null here. A reply with no list was published as null
                        // above.
                        for (PersonalCenterOrderInfo i : response.getData()) {
                            if (i != null && i.getProductInfo() != null) {
                                // The end time is filled from the remaining time before the list
                                // is published, so observers see it set; items lacking product
                                // info are not touched.
                                i.setPayRemainingEndTime(i.getPayRemainingTime());
                            }
                        }
                        // Published as received, null elements included, before any exposure
                        // tracking.
                        setLiveData(SIMPLE_ORDER_INFO, List.class, response.getData());
                        for (PersonalCenterOrderInfo info : response.getData()) {
                            if (info != null && info.getProductInfo() != null) {
                                // The reported status prefers the waiting-comment order status
                                // when that info exists and its text is non-empty, else the plain
                                // status text. Example: waiting-comment text "" falls back to
                                // getStatusText(). Button text adds a second event when non-null.
                                TrackUtil.reportShowPidElement("a1.b8.c2260.showElement",
                                        info.getWaitingCommentInfo() != null && !TextUtils.isEmpty(info.getWaitingCommentInfo().getOrderStatusText()) ? info.getWaitingCommentInfo().getOrderStatusText() : info.getStatusText(),
                                        info.getProductInfo().getPid());
                                if (info.getButtonText() != null) {
                                    TrackUtil.reportShowPidElement("a1.b8.c2261.showElement",
                                            info.getButtonText(),
                                            info.getProductInfo().getPid());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setLiveData(SIMPLE_ORDER_INFO, List.class, null);
                    }
                });
    }

    @Override
    public void initModule(CellRegistry registry) {
        setJsonDataParserParamKey(new CmsDataParser());
        // These type names must match the strings given to parseCellFromJson and
        // parseCellListFromJson below; each CMS item becomes an OrderItemCell backed by a plain
        // View.
        registry.registerCellType("OrderInfoCellNew", OrderInfoCellNew.class, OrderInfoViewNew.class);
        registry.registerCellType("OrderItemCell", BaseCMSCell.class, View.class);
        moduleExpose = new PlaceListingExposeTracker(this);
        // Built with the page name before any data; request id and track id are set on each data
        // change.
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageName(), null);
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, new Observer<CMSModuleEntity>() {
            @Override
            public void onChanged(CMSModuleEntity data) {
                // Runs before the hash check, so the request id is refreshed even for data that is
                // then skipped.
                clickModuleExpose.setRequestId(getDataCenter().getRequestId());
                Gson gson = new Gson();
                gson.toJson(data);
                List<BaseCell> list = new ArrayList<>();
                int offset = 0;
                // TextUtils.equals treats two nulls as equal, so data with a null hash is skipped
                // while nothing has rendered yet.
                if (data != null) {
                    // unchanged module data needs no rebuild
                    if (TextUtils.equals(data.getHashCode(), mModuleDataHash)) return;
                    mModuleDataHash = data.getHashCode();
                    // The string bottomMargin becomes the container's bottom margin; "16" gives
                    // margin(0, 8, 0, 16), and null data keeps 0.
                    offset = TextUtil.parseIntegerSafe(data.getBottomMargin());
                    moduleExpose.setTrackId(data.getTrackId());
                    clickModuleExpose.setTrackId(data.getTrackId());
                    list.addAll(parseCellListFromJson(data.getItems(), "OrderItemCell"));
                } else {
                    // With the hash cleared, the next data with a non-null hash renders even if it
                    // equals earlier data.
                    mModuleDataHash = null;
                }
                // Built and added once; later passes restyle the same container, so a changed
                // bottom margin applies without a second container being added.
                if (mMainContainer == null) {
                    BaseContainer.ContainerBuilder builder =
                            new BaseContainer.ContainerBuilder("container-single", OrderInfoModuleNew.this, "1");
                    BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.create("#ffffff")
                            .backgroundRadius(0)
                            .margin(0, 8, 0, offset);
                    BackgroundStyle style1 = CellStyleFactory.createStyle(styleBuilder, styleBuilder);
                    builder.container.style = style1;
                    mMainContainer = builder.build();
                    addContainer(mMainContainer, true);
                } else {
                    BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.create("#ffffff")
                            .backgroundRadius(0)
                            .margin(0, 8, 0, offset);
                    ContainerStyler.apply(styleBuilder, styleBuilder, mMainContainer);
                }
                // Parsed from an empty JSON object, so the cell's only CMS content is the child
                // list attached next.
                BaseCell cell = parseCellFromJson(new JsonObject(), "OrderInfoCellNew");
                cell.setChildCellList(list);
                // Replaces the container's cells with exactly one OrderInfoCellNew, which has no
                // children after null data.
                mMainContainer.setCells(Collections.singletonList(cell));
            }
        });
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell baseCell, int i) {
                String clickUrl = baseCell.getClickUrl();
                // A cell without a click URL does nothing; otherwise the URL is routed and the
                // AppState flag is set until the next onResume.
                if (!TextUtils.isEmpty(clickUrl)) {
                    AppRouter.openUrl(getActivity(), clickUrl);
                    AppState.isAgreementAccepted = true;
                }
            }
        });
        addClickExposeSupport(clickModuleExpose);
        moduleExpose.setPageInstanceId(getDataCenter().getExtra("pageInstanceId"));
        addExposeSupport(moduleExpose);
    }

    /**
     * Sticky and on the main thread, so the latest TypedLabel posted before registration also
     * arrives. Both fetches rerun only for a basic-type label, after the first onResume, for a
     * logged-in user; earlier events are dropped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel typedLabel) {
        if (typedLabel == null)
            return;
        if (typedLabel.isBasicType() && !mFirstLoad && UserUtil.getInstance().isLoggedIn()) {
            getOrderInfo();
            getSimpleOrderInfo();
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        ObjectRegistrar.registerIfAbsent(this);
        // Only the summary is requested here; the list waits for onResume, whose first pass skips
        // getOrderInfo to avoid a second summary request.
        if (UserUtil.getInstance().isLoggedIn()) {
            getOrderInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, netStatusChanged receives no more events from the default EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean currentLoginState = UserUtil.getInstance().isLoggedIn();
        // An unhandled true is kept; otherwise the flag turns true when login state differs from
        // the last resume, for example logged out then and logged in now.
        if (!mLoginStateChanged) {
            mLoginStateChanged = mLoginState != currentLoginState;
        }
        if (mLoginStateChanged) {
            updateContainer(mMainContainer);
            mLoginStateChanged = false;
        }
        // Recorded for the comparison at the next resume.
        mLoginState = currentLoginState;
        // Trace while logged in: onCreated fetches the summary, the first resume fetches only the
        // list, and each later resume fetches both.
        if (mFirstLoad) {
            mFirstLoad = false;
        } else if (currentLoginState) {
            getOrderInfo();
        }
        // Cleared on every resume; a fetch started below can still set the flag again if it fails.
        AppState.isAgreementAccepted = false;
        if (currentLoginState) {
            getSimpleOrderInfo();
        }
    }
}
