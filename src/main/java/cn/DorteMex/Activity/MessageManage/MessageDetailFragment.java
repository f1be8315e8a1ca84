/*
 * Shows one tab of a message center as a paged list with pull-to-refresh, load-more, long-press
 * deletion and a row of bottom task buttons fetched from a separate endpoint. A refresh or the
 * first lazy load calls requestMessages, which posts page requests of five items and appends each
 * page to messageList; the adapter is always reset from that list. The first successful page also
 * triggers requestBottomTasks, and a long press opens a popup whose click calls
 * requestDeleteMessage for the remembered row. The loading, noMoreData and pageIndex fields are
 * shared by refresh, load-more and rollback, so they must stay in step across those paths.
 */
package cn.DorteMex.Activity.MessageManage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MessageManage.adapter.MessageDetailAdapter;
import cn.DorteMex.Activity.MessageManage.entity.MessageBottomEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageDetailEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.router.Router2;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.lib.track.exposure.RVExposureHelper;
import com.dortemex.android.lib.track.exposure.ExposureParams;
import com.dortemex.android.lib.track.exposure.ExposureHelperBuilder;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.sdk.SdkContextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MessageListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailFragment extends Base2Fragment implements LoadMoreListener, LongPressTouchListener.LongPressListener {
    private static final String KEY_CONFIG_ID = "ConfigId";
    private static final String KEY_INDEX = "index";
    private static final String KEY_PAGE_INSTANCE_ID = "pageInstanceId";
    private static final String KEY_TOP_NAME = "MessageTopName";
    private static final String PATH_MESSAGES = "/messageCenter/messages";
    private static final String TRACK_ID_LISTING = "a1.b152.c1978.listing";
    /**
     * Prefix for the bottom button ids in tracking, built in onCreate from the tab index; each
     * button appends its 1-based position.
     */
    private String buttonTagPrefix;
    private String configId;
    private MessageDetailAdapter adapter;
    private LinearLayout emptyView;
    private PopupWindow deletePopup;
    private RVExposureHelper exposureHelper;
    /**
     * Source of truth for the rows; every change is made here first and then pushed to the adapter
     * with clear() plus setData().
     */
    private List<MessageDetailEntity> messageList = new ArrayList<>();
    private LinearLayout taskContainer;
    private SmartRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private String topName;
    /**
     * loading blocks overlapping page requests, noMoreData stops load-more after a short page,
     * pendingLazyLoad makes the first load run once per created view, and visibleFlag records
     * whether exposure tracking is running.
     */
    private boolean visibleFlag = false, loading = false, noMoreData = false, pendingLazyLoad = false;
    /**
     * popupWidth and popupHeight are set when the popup is first built and used to place it;
     * selectedPosition is the row the popup will delete; pageIndex is the 1-based number of the
     * last requested page.
     */
    private int popupWidth, popupHeight, selectedPosition = -1, pageIndex;
    private ExposureParams exposureParams;

    /**
     * Sends a clickPlaceListing event for a bottom task; null values become safe strings, and any
     * failure building or sending the event is reported instead of thrown.
     */
    private void reportPlaceClick(String placeId, String clickUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/messageCenter");
            jsonObject.put("placeIdStr", StringUtils.safeString(placeId));
            jsonObject.put("tab", StringUtils.safeString(topName));
            jsonObject.put("clickUrl", StringUtils.safeString(clickUrl));
            EventTracker.getInstance().trackEvent("clickPlaceListing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Builds a 0.5dp by 45dp vertical line in the app background color, placed between two bottom
     * task buttons.
     */
    private View buildDividerView() {
        View view = new View(mActivity);
        view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(0.5f), DensityUtil.dp2px(45)));
        view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.app_bg));
        return view;
    }

    /**
     * Inflates one bottom task button with weight 1, so all buttons split the container width
     * equally at 45dp tall; str is the tracking id passed through to the click handler.
     */
    private View buildBottomTaskView(MessageBottomEntity messageBottomEntity, String str) {
        View view = View.inflate(mActivity, cn.DorteMex.android.R.layout.item_message_detail_tasks, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(45), 1.0f));
        TextView textView = view.findViewById(cn.DorteMex.android.R.id.task_title);
        textView.setText(messageBottomEntity.getTitle());
        view.setOnClickListener(v -> this.onBottomTaskClick(messageBottomEntity, str, v));
        return view;
    }

    @SuppressLint("AutoDispose")
    private void requestDeleteMessage(final int position) {
        // The request is only sent while position is inside the current list; a stale position
        // sends nothing.
        if (Util.isInvalidContext(mActivity)) return;
        // The user id is read from the application instance, not from the fragment's context.
        Map<String, Object> map = new HashMap<>();
        TuHuApplication tuHuApplication = TuHuApplication.getInstance();
        map.put("userId", UserUtil.getInstance().getUserId(tuHuApplication));
        if (messageList == null || position < 0 || position >= messageList.size()) return;
        // The entity is captured now so the response can remove this exact object even if
        // positions have shifted.
        final MessageDetailEntity target = messageList.get(position);
        map.put("messageId", target.getMessageId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(13)
                .createService(MessageListService.class)
                .getMessageDelete(body)
                .compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response>() {
                    @Override
                    protected void onResponse(boolean isCache, Response response) {
                        // A failed or missing response changes nothing, so the row stays visible.
                        if (mActivity == null || mActivity.isFinishing() || response == null || !response.isSuccessful())
                            return;
                        // The deleted entry is removed by identity because the list may have
                        // changed while the request was in flight, for example after a
                        // refresh.
                        if (messageList != null)
                            messageList.remove(target);
                        // The adapter is rebuilt from the whole list rather than told about one
                        // removal.
                        if (adapter != null) {
                            adapter.clear();
                            adapter.setData(messageList);
                        }
                        // Deleting the last row swaps the list for the empty view here, since
                        // refreshEmptyState is not called on this path.
                        if (messageList.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void requestBottomTasks() {
        if (Util.isInvalidContext(mActivity)) return;
        // Builds the body as {cmsParam:{apiVersion, channel, postData}, type}; postData carries
        // channel, location, device and app version, plus userId when logged in and vehicleInfo
        // when a default car exists.
        JSONObject root = new JSONObject();
        try {
            Context context = SdkContextProvider.getContext();
            JSONObject cmsParam = new JSONObject();
            cmsParam.put("apiVersion", 3);
            cmsParam.put("channel", ChannelUtil.getChannel(context));
            JSONObject postData = new JSONObject();
            postData.put("channel", ChannelUtil.getChannel(context));
            postData.put("provinceId", LocationUtil.getProvinceId(context, ""));
            postData.put("city", LocationUtil.getCity(context, ""));
            postData.put("cityId", LocationUtil.getCityId(context, ""));
            postData.put("deviceId", DeviceUtil.getInstance().getDeviceId());
            postData.put("deviceModel", android.os.Build.MODEL);
            postData.put("terminal", "android");
            postData.put("version", SdkContextProvider.getVersionName());

            UserUtil userUtil = UserUtil.getInstance();
            if (userUtil.isLoggedIn()) {
                postData.put("userId", userUtil.getUserId(context));
            }
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
            if (priviRaDetailModel != null) {
                JSONObject vehicleInfo = new JSONObject();
                vehicleInfo.put("vehicleId", priviRaDetailModel.getVehicleID());
                vehicleInfo.put("displacement", priviRaDetailModel.getPaiLiang());
                vehicleInfo.put("productionYear", priviRaDetailModel.getNian());
                vehicleInfo.put("tid", priviRaDetailModel.getTID());
                vehicleInfo.put("peltaVik", priviRaDetailModel.getPeltaVikForSingle());
                vehicleInfo.put("specialPeltaVik", priviRaDetailModel.getSpecialPeltaVikForSingle());
                vehicleInfo.put("brand", StringUtils.safeString(priviRaDetailModel.getBrand()));
                vehicleInfo.put("onRoadTime", StringUtils.safeString(priviRaDetailModel.getOnRoadMonth()));
                vehicleInfo.put("carId", StringUtils.safeString(priviRaDetailModel.getPKID()));
                vehicleInfo.put("distance", StringUtils.safeString(priviRaDetailModel.getTripDistance()));
                postData.putOpt("vehicleInfo", vehicleInfo);
            }
            cmsParam.putOpt("postData", postData);
            root.putOpt("cmsParam", cmsParam);
            root.put("type", configId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", configId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root.toString());
        RetrofitManager.getInstance(13)
                .createService(MessageListService.class)
                .getMessageDetailBottom(body)
                .compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response<List<MessageBottomEntity>>>() {
                    @Override
                    protected void onResponse(boolean isCache, Response<List<MessageBottomEntity>> response) {
                        if (Util.isInvalidContext(mActivity)) return;
                        if (response != null && response.isSuccessful()) {
                            List<MessageBottomEntity> data = response.getData();
                            // Old buttons are removed before the size check, so a response with
                            // two or fewer tasks leaves the container empty.
                            taskContainer.removeAllViews();
                            // Bottom tasks are only shown when there are more than two of them
                            if (data == null || data.isEmpty() || data.size() <= 2)
                                return;
                            for (int i = 0; i < data.size(); i++) {
                                MessageBottomEntity entity = data.get(i);
                                // Entries without a title are skipped, but i still advances, so
                                // later ids keep their original positions.
                                if (entity == null || TextUtils.isEmpty(entity.getTitle()))
                                    continue;
                                // Example: for tab index 2 and the first task, the id is
                                // message_box_bottom_button_2_1.
                                String buttonTag = StringUtils.safeString(buttonTagPrefix) + (i + 1);
                                if (!Util.isInvalidContext(mActivity)) {
                                    taskContainer.addView(buildBottomTaskView(entity, buttonTag));
                                    // A divider follows every entry except the one at the last
                                    // index of data.
                                    if (i != data.size() - 1)
                                        taskContainer.addView(buildDividerView());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Finds the views, wires refresh, load-more and long press, and sets up exposure tracking
     * bound to the recycler view with the listing params.
     */
    private void initView(View view) {
        emptyView = view.findViewById(cn.DorteMex.android.R.id.ll_activity_message_detail_empty);
        recyclerView = view.findViewById(cn.DorteMex.android.R.id.rv_activity_message_detail_list);
        recyclerView.setHasFixedSize(true);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Starts the refresh indicator; it is ended by finishRefresh in refreshEmptyState when a
        // page response arrives.
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshEvent) {
                // noMoreData must be cleared first, because requestMessages returns early while it
                // is set; otherwise a list that reached its end could never be refreshed.
                noMoreData = false;
                requestMessages(true);
            }
        });
        emptyView.setVisibility(View.GONE);

        adapter = new MessageDetailAdapter(mActivity, this, topName);
        // The footer stays off until the first page loads successfully, so an empty tab shows no
        // load-more footer.
        adapter.setFooterEnabled(false);
        // The fragment is passed as the LoadMoreListener, so scrolling to the end calls
        // onLoadMore.
        recyclerView.init(adapter, this);

        LongPressTouchListener longPressTouchListener = new LongPressTouchListener(mActivity);
        longPressTouchListener.setListener(this);
        recyclerView.addOnItemTouchListener(longPressTouchListener);

        taskContainer = view.findViewById(cn.DorteMex.android.R.id.ll_task_container);
        JSONArray indexArray = new JSONArray();
        JSONArray messageIdArray = new JSONArray();

        if (messageList != null && !messageList.isEmpty())
            for (int i = 0; i < messageList.size(); i++) {
                indexArray.put(i);
                messageIdArray.put(messageList.get(i).getMessageId());
            }

        // The same params object is later given the page instance id in onVisible, so the helper
        // holds a reference that is filled in after build.
        exposureParams = new ExposureParams("listing");
        exposureParams.put("tab", StringUtils.safeString(topName));
        exposureParams.put("pageUrl", PATH_MESSAGES);
        exposureParams.put("track_id", TRACK_ID_LISTING);

        exposureHelper = new ExposureHelperBuilder(SdkContextProvider.getContext())
                .setTrackEnabled(true)
                .setVisibleCheckEnabled(true)
                .setParams(exposureParams)
                .setRecyclerView(recyclerView)
                .build();
    }

    /**
     * Loads one page: a refresh empties the list and restarts at page 1, and otherwise the next
     * page is requested. Example: after pages 1 and 2, a load-more sends index 3 with size 5.
     */
    @SuppressLint("AutoDispose")
    private void requestMessages(boolean refresh) {
        if (Util.isInvalidContext(mActivity)) return;
        // Only one request runs at a time, and nothing is sent once a short page has marked the
        // end.
        if (loading || noMoreData) return;
        loading = true;
        if (refresh) {
            messageList.clear();
            adapter.clear();
            // Set to 0 so the increment below makes the refreshed request page 1.
            pageIndex = 0;
        }
        pageIndex++;
        // The adapter is put into its loading state before the request is sent.
        adapter.setLoadState(34);

        Map<String, Object> params = new HashMap<>();
        // The page number and size are sent as strings; the size must match the 5 used below to
        // detect the last page.
        params.put("index", "" + pageIndex);
        params.put("size", "5");
        params.put("type", configId);
        params.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));

        RetrofitManager.getInstance(13)
                .createService(MessageListService.class)
                .getMessageDetailList(body)
                .compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response<List<MessageDetailEntity>>>() {
                    @Override
                    protected void onResponse(boolean isCache, Response<List<MessageDetailEntity>> response) {
                        if (Util.isInvalidContext(mActivity)) return;
                        // loading is cleared here and again in rollbackPageIndex on failure, so
                        // the next refresh or load-more can run.
                        loading = false;
                        if (response == null || !response.isSuccessful()) {
                            // A failed page is un-counted so the same page number is requested
                            // again. Example: page 3 fails, pageIndex returns to 2, and the next
                            // load-more asks for 3 again.
                            rollbackPageIndex();
                            refreshEmptyState();
                        } else {
                            // Page 1 is the only point where the footer is enabled and bottom
                            // tasks are fetched, so a refresh reloads the buttons.
                            if (pageIndex == 1) adapter.setFooterEnabled(true);
                            if (pageIndex == 1 && taskContainer != null)
                                requestBottomTasks();
                            List<MessageDetailEntity> list = response.getData();
                            if (list != null && !list.isEmpty()) {
                                messageList.addAll(list);
                                // The adapter is cleared and refilled with the whole accumulated
                                // list instead of only the new page.
                                adapter.clear();
                                adapter.setData(messageList);
                                refreshEmptyState();
                                // A page shorter than the requested size means there is nothing more to load
                                if (list.size() < 5) {
                                    adapter.setLoadState(51);
                                    noMoreData = true;
                                } else {
                                    adapter.setLoadState(17);
                                }
                                // The exposure helper is refreshed so newly added rows are checked
                                // for visibility.
                                if (exposureHelper != null) exposureHelper.refresh();
                            } else {
                                // An empty page also ends paging, and refreshEmptyState then shows
                                // the empty view if nothing was loaded before.
                                adapter.setLoadState(51);
                                noMoreData = true;
                                refreshEmptyState();
                            }
                        }
                    }
                });
    }

    @SensorsDataInstrumented
    private void onBottomTaskClick(MessageBottomEntity entity, String buttonId, View v) {
        // Navigation happens only when a click URL is present, but both tracking reports and the
        // click record are sent in every case.
        if (!TextUtils.isEmpty(entity.getClickUrl()))
            Router2.navigate(mActivity, Router2.buildRoute(null, entity.getClickUrl()), null);
        TrackUtil.reportClickPlaceContent("message_box_bottom_button", buttonId, entity.getTitle(), entity.getClickUrl());
        reportPlaceClick(entity.getUri(), entity.getClickUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the arguments that onCreate reads back; index feeds the button tracking prefix.
     */
    public static MessageDetailFragment newInstance(String configId, String topName, int index) {
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle args = BundleFactory.create(KEY_CONFIG_ID, configId, KEY_TOP_NAME, topName);
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshEmptyState() {
        // Ends the pull-to-refresh indicator, then shows either the list or the empty view based
        // on messageList.
        refreshLayout.finishRefresh();
        if (messageList == null || messageList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    // Centers the popup horizontally on the touch point and keeps it within the screen
    private void showDeletePopup(float x, float y) {
        // The popup is centered on the touch x and placed one popup height below the touch y.
        // Example: x=300 with width 140 gives xOff=230; x=30 gives -40, clamped to 0.
        int xOff = (int) (x - popupWidth * 0.5f), yOff = (int) (y + popupHeight);
        if (xOff < 0) xOff = 0;
        else if (xOff > ScreenUtil.screenWidth - popupWidth)
            xOff = ScreenUtil.screenWidth - popupWidth;
        if (yOff < 0) yOff = 0;
        else if (yOff > ScreenUtil.screenHeight - popupHeight)
            yOff = ScreenUtil.screenHeight - popupHeight;
        // Shown relative to the recycler view with no gravity, so the offsets act as screen
        // positions.
        deletePopup.showAtLocation(recyclerView, Gravity.NO_GRAVITY, xOff, yOff);
        deletePopup.update();
    }

    /**
     * Undoes the pageIndex increment of a failed request; the error load state is set only when a
     * later page failed, so a failed first load shows the empty view without a footer error.
     */
    public void rollbackPageIndex() {
        if (pageIndex != 1) adapter.setLoadState(68);
        pageIndex--;
        loading = false;
    }

    @Override
    public void onItemLongPress(View v, int position, float x, float y) {
        // Long presses outside the current list are ignored, so selectedPosition is always a valid
        // index when the popup opens.
        if (position < 0 || position >= messageList.size()) return;
        selectedPosition = position;
        // The popup is built once and reused; its click handler reads selectedPosition at click
        // time, so it deletes the row most recently long-pressed.
        if (deletePopup == null) {
            TextView textView = new TextView(mActivity);
            textView.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_msg_delete);
            textView.setText("删除");
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setIncludeFontPadding(false);
            textView.setPadding(0, 0, 0, DensityUtil.dp2px(8));
            popupWidth = DensityUtil.dp2px(70);
            popupHeight = DensityUtil.dp2px(45);
            textView.setLayoutParams(new ViewGroup.LayoutParams(popupWidth, popupHeight));
            textView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    requestDeleteMessage(selectedPosition);
                    deletePopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            deletePopup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with focusable and outside-touchable so that a
            // touch outside the popup dismisses it.
            deletePopup.setBackgroundDrawable(new BitmapDrawable());
            deletePopup.setFocusable(true);
            deletePopup.setOutsideTouchable(true);
        }
        showDeletePopup(x, y);
    }

    @Override
    protected void laviesad() {

    }

    @Override
    protected void lazyLoad() {
        // Runs only once per created view; onViewCreated sets the flag and this clears it after
        // the first refresh.
        if (pendingLazyLoad) {
            requestMessages(true);
            pendingLazyLoad = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            configId = getArguments().getString(KEY_CONFIG_ID);
            topName = getArguments().getString(KEY_TOP_NAME);

            // Example: with index 2 the prefix is message_box_bottom_button_2_.
            buttonTagPrefix = "message_box_bottom_button_" + getArguments().getInt(KEY_INDEX) + "_";
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(cn.DorteMex.android.R.layout.fragment_message_detail, container, false);
    }

    @Override
    protected void onInvisible() {
        // Exposure tracking stops while the tab is hidden, and visibleFlag records that it is not
        // running.
        super.onInvisible();
        if (exposureHelper != null)
            exposureHelper.stop();
        visibleFlag = false;
    }

    @Override
    public void onLoadMore() {
        // Load-more is dropped once the end is reached; requestMessages checks the same flag
        // again.
        if (noMoreData) return;
        requestMessages(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops tracking only if the tab was visible, since a hidden tab has already
        // stopped it in onInvisible.
        if (visibleFlag && exposureHelper != null)
            exposureHelper.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        // Set before the superclass call, so any lazyLoad that call triggers already sees the flag
        // and performs the first load.
        pendingLazyLoad = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The host activity must be a BaseActivity; its page instance id is added to the shared
        // exposure params before tracking starts.
        if (exposureParams != null) exposureParams.put("pageInstanceId", ((BaseActivity) mActivity).mPageInstanceId);
        if (exposureHelper != null) exposureHelper.start();
        visibleFlag = true;
    }
}
