/*
 * Shows a single in-shop service card and handles taps on it. initModule builds a one-cell
 * container, wires the click handler and ties the module's visibility to the
 * "HOME_IN_SHOP_SERVICE_RESULT" live data. It also seeds the exposure tracker with track, page,
 * request and refresh-flag values. onModuleConfigChanged later refreshes the request id and
 * refresh flag and restyles the container from the CMS entity. Both methods write
 * moduleLocalRequestId, and the click handler reads it, so a click reports the id from whichever
 * ran last. Event 1 opens the cell's click URL and event 2 the service's live URL, each followed
 * by a click report with service details.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeServiceInShopCell;
import cn.DorteMex.Activity.home.cms.view.HomeServiceInShopView;
import cn.DorteMex.Activity.home.entity.HomeInShopServiceResponse;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;

import vehicle.classes.PriviRaDetailLookup;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import app.exposure2.CmsPlaceListingExposeTracker;

import java.util.Collections;

import navigation.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import com.dortemex.ui.component.binding.CellRegistry;

import home.popup.RequestIds;

public class HomeServiceInShopCmsModule extends BaseModule {

    public static final String TAG = "InShopCmsModule";
    private CmsPlaceListingExposeTracker moduleExpose;
    /**
     * Read in initModule from shared params under the module id followed by "trackId"; for module
     * id "m1" the key is "m1trackId".
     */
    public String trackId = "";
    private BaseContainer mMainContainer;

    public HomeServiceInShopCmsModule(Context context, @NonNull ModuleBridge moduleListener,
            @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    /**
     * Request id used for click navigation; empty until initModule sets it and replaced on each
     * CMS config change.
     */
    private String moduleLocalRequestId = "";

    @Override
    public void initModule(CellRegistry cellRegistry) {
        // Created first because the rest of initModule and onModuleConfigChanged call setters on
        // it.
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getExposeHost());
        cellRegistry.registerCellType("HomeServiceInShopCell",
                HomeServiceInShopCell.class, HomeServiceInShopView.class);
        BaseContainer.ContainerBuilder builder =
                new BaseContainer.ContainerBuilder("container-single", this, "HomeServiceInShopCell");
        // Only side padding here; colour, image, clipping and bottom padding are applied from the
        // config in onModuleConfigChanged.
        BackgroundStyle.DefaultStyleBuilder styleBuilder = new BackgroundStyle.DefaultStyleBuilder()
                .padding(12, 0, 12, 0);
        BackgroundStyle bg = new BackgroundStyle(styleBuilder);
        builder.container.style = bg;
        mMainContainer = builder.build();
        addContainer(mMainContainer, true);
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int event) {
                // Clicks do nothing unless the cell is a HomeServiceInShopCell carrying service
                // info.
                if (cell instanceof HomeServiceInShopCell) {
                    if (((HomeServiceInShopCell) cell).getServiceInfo() != null) {
                        HomeInShopServiceResponse serviceInfo =
                                ((HomeServiceInShopCell) cell).getServiceInfo();
                        String clickUrl = null;
                        String trackID = null;
                        String event_id = null;
                        // Any event other than 1 or 2 leaves clickUrl null, so the empty check
                        // below drops it without navigating or reporting.
                        if (event == 1) {
                            clickUrl = cell.getClickUrl();
                            trackID = "a1.b5.c553.clickElement";
                            event_id = "onlineService_card_click";
                        } else if (event == 2) {
                            clickUrl = serviceInfo.getLiveUrl();
                            trackID = "a1.b5.c553.d997.clickElement";
                            event_id = "onlineService_live_click";
                        }
                        if (!TextUtils.isEmpty(clickUrl)) {
                            // The track id given to navigation is the fixed string chosen above,
                            // not the trackId field.
                            HomeTrackInfo info = new HomeTrackInfo(cell.getExposeUri(), clickUrl, trackID);
                            info.setRequestId(moduleLocalRequestId);
                            ActivityNavigator.getInstance().navigate(getActivity(), info);
                            // Navigation happens before the report, so a JSON failure below cannot
                            // block the page from opening.
                            if (serviceInfo != null) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("track_id", TextUtil.nullToEmpty(trackID));
                                    jsonObject.put("status",
                                            TextUtil.nullToEmpty(serviceInfo.getStatus()));
                                    jsonObject.put("shopId", String.valueOf(serviceInfo.getShopId()));
                                    jsonObject.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
                                    jsonObject.put("itemIdStr", String.valueOf(serviceInfo.getReceiveId()));
                                    // Example: status "FINISH_CHECK" with checkExceptionNum 3
                                    // reports 3; "AFTER_LEAVE_SHOP" with a null not-repaired count
                                    // reports -1; any other status reports -1.
                                    int count = -1;
                                    if (TextUtils.equals(serviceInfo.getStatus(), "COMPLETION_AND_DELIVERY")
                                            || TextUtils.equals(serviceInfo.getStatus(), "AFTER_LEAVE_SHOP")) {
                                        count = null != serviceInfo.getExceptionNotRepairProjectNameNum()
                                                ? serviceInfo.getExceptionNotRepairProjectNameNum()
                                                : -1;
                                    } else if (TextUtils.equals(serviceInfo.getStatus(), "FINISH_CHECK")) {
                                        count = null != serviceInfo.getCheckExceptionNum()
                                                ? serviceInfo.getCheckExceptionNum()
                                                : -1;
                                    }
                                    jsonObject.put("itemCount", count);
                                    // String.valueOf turns a null service name into the text
                                    // "null" rather than leaving the key out.
                                    jsonObject.put("type", String.valueOf(serviceInfo.getServiceName()));
                                    String pageInstanceId = getDataCenter().getPageParams().getString("pageInstanceId");
                                    // The page instance id is only added when present, so the
                                    // report has no empty value for it.
                                    if (!TextUtils.isEmpty(pageInstanceId)) {
                                        jsonObject.put("pageInstanceId", pageInstanceId);
                                    }
                                    TrackUtil.reportClickElementObject(event_id, jsonObject);
                                } catch (JSONException e) {
                                    // A failed JSON build is reported and printed; the click event
                                    // for that tap is not sent.
                                    DTReportAPI.reportException(e, null);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
        // A null result hides the module and any non-null result shows it.
        observeLiveData("HOME_IN_SHOP_SERVICE_RESULT", HomeInShopServiceResponse.class, result -> {
            setVisible(result != null);
        });
        trackId = getDataCenter().getSharedParams().getString(mModuleConfig.getModuleId() + "trackId");
        String moduleId = mModuleConfig.getModuleId();
        moduleExpose.setTrackId(trackId);
        JsonObject jsonObject = new JsonObject();
        // The container gets exactly one cell, parsed from an empty JSON object; its content is
        // not taken from the module config here.
        BaseCell cell = parseCellFromJson(jsonObject, "HomeServiceInShopCell");
        mMainContainer.updateCells(Collections.singletonList(cell));
        moduleExpose.setPageInstanceId(getDataCenter().getPageParams().getString("pageInstanceId"));
        moduleExpose.setPriviRaId(
                getDataCenter().getSharedParams().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY));
        // A config that is not a CMSModuleEntity is passed as null; a null result falls back to ""
        // so later reads see a non-null id.
        String requestId = RequestIds.
                getRequestIdOrEmpty(mModuleConfig instanceof CMSModuleEntity ?
                        (CMSModuleEntity) mModuleConfig : null, getDataCenter());
        if (requestId == null) {
            requestId = "";
        }
        moduleLocalRequestId = requestId;
        moduleExpose.setRequestId(requestId);
        moduleExpose.setOriginalFlag(getDataCenter().getSharedParams().getString("locationRefreshed"));
        // Exposure support is added only after every tracker field above is set.
        addExposeSupport(moduleExpose);
    }

    @Override
    public void onModuleConfigChanged(boolean isSameModuleId) {
        super.onModuleConfigChanged(isSameModuleId);
        // Non-CMS configs only run the super call; the request id and style keep their earlier
        // values.
        if (mModuleConfig instanceof CMSModuleEntity) {
            CMSModuleEntity moduleEntity = (CMSModuleEntity) mModuleConfig;
            String requestId = RequestIds.getRequestIdOrEmpty(moduleEntity, getDataCenter());
            if (requestId == null) {
                requestId = "";
            }
            moduleLocalRequestId = requestId;
            moduleExpose.setRequestId(requestId);
            moduleExpose.setOriginalFlag(getDataCenter().getSharedParams().getString("locationRefreshed"));
            // The container is built in initModule, so this guard only skips restyling if a config
            // arrives before that.
            if (mMainContainer != null) {
                // Replaces the padding-only style from initModule; the entity's bottom margin goes
                // into the fourth padding value together with colour, image and clipping.
                BackgroundStyle.DefaultStyleBuilder styleBuilder = new BackgroundStyle.DefaultStyleBuilder()
                        .padding(12, 0, 12, TextUtil.parseIntegerSafe(moduleEntity.getBottomMargin()))
                        .color(moduleEntity.getBgColor())
                        .imageUrl(moduleEntity.getBgImgUrl())
                        .clipped(moduleEntity.isMonochromeMode());
                mMainContainer.setStyle(new BackgroundStyle(styleBuilder));
            }
        }
    }
}
