package cn.DorteMex.Activity.MessageManage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kefu.session.event.SessionListEvent;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.callback.VehicleConditionListener;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MessageManage.adapter.MessageListAdapter;
import cn.DorteMex.Activity.MessageManage.presenter.MessagePresenter;
import cn.DorteMex.Activity.MessageManage.presenter.MessagePresenterImpl;
import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEntity;
import cn.DorteMex.Activity.MessageManage.view.MessageView;
import cn.DorteMex.Activity.MyPersonCenter.MessageSettingActity;
import cn.DorteMex.Activity.MyPersonCenter.domain.MessageSetting;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.SensorsEventTracker;
import cn.DorteMex.util.AnimationConfig;
import cn.DorteMex.util.ActivityInitHelper;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.HttpRequest;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.config.AppConfig;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.DorteMex.Activity.Found.impl.HomeMessageClickInterface;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.KeFuSessionManager;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.callback.SessionListCallback;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import cn.dortemex.baseutility.util.LocationHelper;

import io.reactivex.Observer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MessagelBoxService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 消息列表入口
 */

public class MessageListActivity extends BaseRxActivity implements View.OnClickListener,
        HomeMessageClickInterface,
        VehicleConditionListener,
        MessageView {


    private XRecyclerView mRecyclerView;

    private SmartRefreshLayout mSwipeRefreshLayout;
    MessageListAdapter mMessageListAdapter;
    private static final int REQUEST_DETAIL_CODE = 0;
    private static final String KEY_CAR_CONDITION = "key_car_condition";
    private LinearLayout mEmptyLayout;

    /**
     * 设置
     */
    private LinearLayout mShezhiLayout;
    private LinearLayout mIvClean;

    private Handler mHandler;
    private IconFontTextView mTvBack;
    /**
     * 车型信息
     */
    PriviRaDetailModel car;

    private MessagePresenter presenter;

    private ArrayList<MessageCategoryEntity> topMessageList = new ArrayList<>();

    /**车况地址*/
    private static final String carProfileUrl = "https://wx.carservice.example/vue/NaStatic/pages/CarProfile/index";
    private boolean isToSettingPage = false;
    private int mUnreadMsgNum = 0;
    private KeFuSessionManager mKeFuManager;
    private int mUnreadKeFuNum = 0;

    private ImageView mImgTireWash;
    RelativeLayout mRlTireWash;
    ImageLoader mImgLoader;

    LinearLayout mLlAdInfo;
    ImageView mImgAdIcon;
    TextView mTvAdTitle;
    TextView mTvAdTag;
    LinearLayout mLlAdShop;
    TextView mTvAdShopDistance;
    ImageView mImgAdShopIcon;

    int mLayoutAdHeight = DensityUtil.dp2px(52f);

    public MessageListActivity() {
        presenter = new MessagePresenterImpl(this, this);
    }

    // 计算一共有多少条未读消息
    private void computeMsgNum(List<MessageCategoryEntity> msgCategoryEntityList) {
        mUnreadMsgNum = 0;
        if (msgCategoryEntityList != null) {
            for (int i = 0, size = msgCategoryEntityList.size(); i < size; i++) {
                MessageCategoryEntity entity = msgCategoryEntityList.get(i);
                if (entity != null) {
                    String msgCount = entity.getMsgCount();
                    if (!TextUtils.isEmpty(msgCount)) {
                        try {
                            int tem_msgCount = Integer.parseInt(msgCount);
                            mUnreadMsgNum += tem_msgCount;
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
        }
        // The shared badge helper only ever holds the category total; customer-service unread
        // counts are added separately when the badge event is posted.
        MessageUtil.latestCount = mUnreadMsgNum;

    }


    @Override
    public void onLoadMore() {

    }

    @KeepNotProguard
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateSessionList(SessionListEvent sessionListEvent) {
        // The event is sticky, so it can arrive before the first category request has returned;
        // until that callback clears isInit, sessions are left to getKeFuSessionList so the list
        // is not built twice.
        if (isInit) {
            return;
        }

        List<KeFuSession> sessionList = mKeFuManager.getSessionList();
        transSessionToMsgCategory(sessionList);
    }

    /**
     * 车况提醒响应执行
     *
     * @param msgCategoryEntity 消息model
     */
    @Override
    public void onGetVehicleCondition(MessageCategoryEntity msgCategoryEntity) {

        // A status of 1 is the neutral state that initCarCondition gives the placeholder, so a
        // null or neutral response leaves the current first slot unchanged.
        if (msgCategoryEntity == null || msgCategoryEntity.getStatus() == 1) {
            return;
        }
        MessageCategoryEntity localCarMessage;

        // The last clicked vehicle-condition entry is kept as JSON under KEY_CAR_CONDITION. If the
        // JSON is empty or cannot be parsed, the entry counts as never seen.
        String storedJson = PreferenceUtil.getString(this, KEY_CAR_CONDITION, "", PreferenceUtil.SP_KEY.TH_TABLE);
        if (!TextUtils.isEmpty(storedJson)) {
            try {
                Gson gson = new Gson();
                Type type = new CarConditionTypeToken(this).getType();
                localCarMessage = (MessageCategoryEntity) gson.fromJson(storedJson, type);
            } catch (Exception e) {
                localCarMessage = null;
            }
        } else {
            localCarMessage = null;
        }

        msgCategoryEntity.setMsgListType(3);
        msgCategoryEntity.setMsgTitle("车况提醒");
        // The entry is forced back to the neutral status only when the stored one is for the
        // same vehicle and is at least as new as this response.
        if (localCarMessage != null
                && TextUtils.equals(localCarMessage.getVehicleId(), msgCategoryEntity.getVehicleId())
                && localCarMessage.getUpdateTimeLong() >= msgCategoryEntity.getUpdateTimeLong()) {
            // 切换车型方案
            msgCategoryEntity.setStatus(1);
        }
        // Slot 0 of topMessageList is always the vehicle-condition entry, because initCarCondition
        // adds it before any other top entry.
        topMessageList.set(0, msgCategoryEntity);
        mMessageListAdapter.setTopList(topMessageList);
        mMessageListAdapter.notifyDataSetChanged();
    }

    /**
     * 点击车况提醒
     */
    private void sensorClickElementCarStatus(int status) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("elementId", "message_vehicle_condition_remind");
            // Only statuses 0, 1 and 2 get a status label; any other value is tracked with only
            // the elementId.
            switch (status) {
                case 0:
                    jsonObject.put("status", "未检测");
                    break;
                case 1:
                    jsonObject.put("status", "无异常");
                    break;
                case 2:
                    jsonObject.put("status", "有异常");
                    break;
            }

            SensorsEventTracker.getInstance().track("clickElement", jsonObject);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 消息条目点击响应
     *
     * @param messageCategoryEntity 消息model
     */
    @Override
    public void dealWithItemClick(MessageCategoryEntity messageCategoryEntity) {
        if (messageCategoryEntity == null)
            return;

        //车况提醒点击,跳去车况详情
        if (messageCategoryEntity.getMsgListType() == 3) {
            if (car != null && !TextUtils.isEmpty(car.getVehicleID())) {
                messageCategoryEntity.setVehicleId(car.getVehicleID());
            }

            sensorClickElementCarStatus(messageCategoryEntity.getStatus());
            // Only a non-neutral entry is saved, so a saved entry always holds a real result for
            // the comparison in onGetVehicleCondition.
            if (messageCategoryEntity.getStatus() != 1) {
                PreferenceUtil.putString(this, KEY_CAR_CONDITION,
                        new Gson().toJson(messageCategoryEntity), PreferenceUtil.SP_KEY.TH_TABLE);
            }
            // 将状态改变，并通过msgCategoryEntity
            messageCategoryEntity.setStatus(1);
            topMessageList.set(0, messageCategoryEntity);
            mMessageListAdapter.notifyDataSetChanged();

            Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
            Configure cf = AppConfig.configure;
            String carProfileJumpUrl = null;
            if (cf != null) {
                carProfileJumpUrl = cf.getCarProfileJumpUrl();
            }
            // A configured jump value that does not start with "http" is treated as a router path.
            // An empty value falls back to the default carProfileUrl in the web view.
            if (!TextUtils.isEmpty(carProfileJumpUrl) && !carProfileJumpUrl.startsWith("http")) {
                RouterNavigator.of(carProfileJumpUrl).navigate((Context) this);
            } else {
                intent.putExtra("Url", TextUtils.isEmpty(carProfileJumpUrl) ? carProfileUrl : carProfileJumpUrl);
                intent.putExtra("navHidden", 1);
                startActivity(intent);
            }
            return;
        }

        logClickCategory(messageCategoryEntity);

        if (!messageCategoryEntity.isKeFuSession()) {
            //其他普通消息
            Intent intent = new Intent(this, MessageDetailActivity.class);
            intent.putExtra("ConfigId", messageCategoryEntity.getConfigId());
            startActivityForResult(intent, 0);
        } else {
            //进入到客服
            KeFuHelper.getInstance()
                    .setPageUrl("/messageCenter")
                    .setSourceText("消息类型列表页")
                    .startSkillGroup(this, messageCategoryEntity.getSkillGroupId(), null, null, null, false);
        }
    }

    private void logClickCategory(MessageCategoryEntity messageCategoryEntity) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", messageCategoryEntity.getMsgTitle());
        TuHuLog.getInstance().logClick(this, BaseActivity.PreviousClassName, "MessageListActivity",
                "message_category_click", JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject data = new org.json.JSONObject();
            data.put("content" , messageCategoryEntity.getMsgTitle());
            TrackUtil.reportClickElementObject("messageCenter_category", data);
        } catch (JSONException e) {

        }

    }

    @Override
    public void deleteSessionItem(int positon) {
        List<MessageCategoryEntity> newsCenterTypesEntities = mMessageListAdapter.getData();
        // Rows up to getCategoryCount are server categories. Deleting is only tried when rows
        // exist past them, and only customer-service sessions are removed, both from the manager
        // and from the adapter's data.
        if (newsCenterTypesEntities != null && newsCenterTypesEntities.size() > mMessageListAdapter.getCategoryCount()) {
            if (positon >= 0 && positon < newsCenterTypesEntities.size()) {
                MessageCategoryEntity messageCategoryEntity = newsCenterTypesEntities.get(positon);
                if (messageCategoryEntity.isKeFuSession()) {
                    mKeFuManager.removeSession(messageCategoryEntity.getSkillGroupId());
                    mMessageListAdapter.getData().remove(positon);
                    mMessageListAdapter.notifyItemRemoved(positon);
                    mMessageListAdapter.notifyItemRangeChanged(positon, mMessageListAdapter.getDataCount());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The detail page asks for a reload through the "refresh" extra. The reload is delayed 800
        // ms and is dropped if the handler is already gone after onDestroy.
        if (requestCode == REQUEST_DETAIL_CODE && data.getBooleanExtra("refresh", false))
            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    initData(false);
                }, 800);
            }
    }

    private void initCarCondition() {
        car = ModelsManager.getInstance().getDefaultCar();
        if (car != null && !TextUtils.isEmpty(car.getVehicleID())) {
            presenter.requestVehicleCondition(car.getVehicleID());

        }
        // A neutral placeholder keeps slot 0 filled before the vehicle-condition response arrives,
        // so set(0, ...) in the callbacks always has an element to replace.
        MessageCategoryEntity msgCategoryEntity = new MessageCategoryEntity();
        msgCategoryEntity.setStatus(1);
        msgCategoryEntity.setMsgListType(3);
        msgCategoryEntity.setMsgTitle("车况提醒");
        topMessageList.add(msgCategoryEntity);
    }

    /**
     * 初始话布局
     */
    private void initView() {
        mTvBack = findViewById(R.id.tv_activity_message_list_back);
        mIvClean = findViewById(R.id.ll_activity_message_list_clean);
        mEmptyLayout = findViewById(R.id.ll_activity_message_list_empty);
        mRecyclerView = findViewById(R.id.rv_activity_message_list);

        mMessageListAdapter = new MessageListAdapter(this, this, this);

        mRecyclerView.init(mMessageListAdapter);

        mSwipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        mShezhiLayout = (LinearLayout) findViewById(R.id.ll_activity_message_list_shezhi);

        mRlTireWash = (RelativeLayout) findViewById(R.id.rl_tire_wash);
        mImgTireWash = (ImageView) findViewById(R.id.img_tire_wash);

        // 服务广告
        mLlAdInfo = (LinearLayout) findViewById(R.id.ll_ad_info);
        mImgAdIcon = (ImageView) findViewById(R.id.img_ad_icon);
        mTvAdTitle = (TextView) findViewById(R.id.tv_ad_title);
        mTvAdTag = (TextView) findViewById(R.id.tv_ad_tag);

        mLlAdShop = (LinearLayout) findViewById(R.id.ll_ad_shop);
        mImgAdShopIcon = (ImageView) findViewById(R.id.tv_ad_shop_icon);
        mTvAdShopDistance = (TextView) findViewById(R.id.tv_ad_shop_distance);


        mTvBack.setOnClickListener(this);
        mIvClean.setOnClickListener(this);

        // autoRefresh starts a refresh as soon as the view is set up; every later pull reloads
        // categories without the first-load flag, so sessions come from the manager's cache.
        mSwipeRefreshLayout.autoRefresh();
        mSwipeRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            initData(false);
        });
        mShezhiLayout.setOnClickListener(this);
        mRlTireWash.setOnClickListener(this);
    }

    /**
     * Stays true until the first category response, and is used to hold back sticky session events
     * until then.
     */
    private boolean isInit = true;

    private void initData(boolean isFirst) {

        HttpRequest request = new HttpRequest(this);
        AjaxParams ajaxParams = new AjaxParams();
        request.setParams(ajaxParams, "/User/SelectMyNewsCategory");
        request.setShowLoading(true);

        request.setCallback((result) -> {

            // Runs even when the request fails, so the refresh spinner always stops and sessions
            // are still loaded.
            if (isFinishing()) {
                return;
            }
            isInit = false;
            if (result != null) {
                if (result.isSuccessful()) {
                    List<MessageCategoryEntity> msgCategoryEntityList =
                            result.getList("NewsCategory", new MessageCategoryEntity());
                    List<MessageCategoryEntity> list = new ArrayList<>();
                    //总消息数量
                    computeMsgNum(msgCategoryEntityList);
                    if (msgCategoryEntityList != null && msgCategoryEntityList.size() > 0) {
                        // The top row is rebuilt as vehicle condition, then "订单助手", then "互动信息",
                        // with empty entries where the server sends no match. All other categories
                        // go to the normal list.
                        MessageCategoryEntity itemFir = topMessageList.get(0);
                        MessageCategoryEntity itemSec = new MessageCategoryEntity();
                        MessageCategoryEntity itemThi = new MessageCategoryEntity();
                        topMessageList.clear();
                        topMessageList.add(itemFir);
                        topMessageList.add(itemThi);
                        topMessageList.add(itemSec);

                        for (MessageCategoryEntity mitem : msgCategoryEntityList) {
                            if (TextUtils.equals(mitem.getMsgTitle(), "互动信息")) {
                                topMessageList.set(2, mitem);
                            } else if(TextUtils.equals(mitem.getMsgTitle(), "订单助手")){
                                topMessageList.set(1, mitem);
                            }else {
                                list.add(mitem);
                            }
                        }

                        mRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                        mMessageListAdapter.setTopList(topMessageList);
                        mMessageListAdapter.setData(list, true);
                    }
                }
            }

            mSwipeRefreshLayout.finishRefresh();
            // The first load fetches sessions from the server; later reloads reuse the manager's
            // current session list through updateSessionList.
            if (isFirst) {
                getKeFuSessionList();
            } else {
                updateSessionList(new SessionListEvent());
            }

        });

        request.start();
    }

    private void getKeFuSessionList() {
        SessionListCallback consumer = (List<KeFuSession> sessions) -> {
            transSessionToMsgCategory(sessions);
        };
        mKeFuManager.loadSessionList(this, UserUtil.getInstance().getUserId(this), consumer);
    }

    /**
     * Sessions are mapped to list rows on the io scheduler and delivered on the main-thread
     * scheduler, so SessionListObserver touches the adapter on the UI thread; an empty or null
     * session list skips the stream and clears the sessions directly.
     */
    @SuppressLint("AutoDispose")
    private void transSessionToMsgCategory(List<KeFuSession> sessionList) {
        if (sessionList == null || sessionList.isEmpty()) {
            mMessageListAdapter.appendData((List)null);
            mUnreadKeFuNum = 0;
            // With no customer-service sessions, the badge total is only the category count, since
            // mUnreadKeFuNum was just reset to zero.
            EventBus.getDefault()
                    .post(new MessageNumEntity(mUnreadMsgNum + ""));
        } else {
            io.reactivex.Observable.fromIterable(sessionList)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .filter(i -> i != null)
                    .flatMap(session -> {
                        MessageCategoryEntity entity = new MessageCategoryEntity(2);
                        entity.setImgUrl(session.getImgUrl());
                        entity.setMsgCount(session.getUnreadCount() + "");
                        entity.setMsgTitle(session.getSkillGroupName());
                        entity.setMsgContent(session.getMessageContent());
                        entity.setMsgTime(TimeUtil.formatTime(session.getTime()));
                        entity.setSkillGroupId(session.getSkillGroupId());
                        return io.reactivex.Observable.just(entity);
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(getSessionListObserver());
        }
    }

    /**
     * Every call disposes any still-running session subscription first, so an older, slower
     * session load cannot overwrite a newer one in the adapter.
     */
    private Observer<MessageCategoryEntity> getSessionListObserver() {
        // 取消上一次尚未结束的会话订阅
        if (mSessionDisposable != null && !mSessionDisposable.isDisposed()) {
            mSessionDisposable.dispose();
        }
        List<MessageCategoryEntity> list = new ArrayList<>();
        return new SessionListObserver(MessageListActivity.this, list);
    }

    io.reactivex.disposables.Disposable mSessionDisposable;



    /**
     * Called once the session stream has been collected into list. The badge event carries the sum
     * of category and customer-service unread counts, for example 3 + 2 sends "5".
     */
    final void processSessionList(List<MessageCategoryEntity> list) {
        mMessageListAdapter.appendData(list);
        mUnreadKeFuNum = mKeFuManager.getUnreadCount();

        EventBus.getDefault().post(new MessageNumEntity("" + (mUnreadMsgNum + mUnreadKeFuNum)));

        // The empty view is chosen only here, after sessions are merged, because the category
        // request alone cannot tell whether the page has no rows at all.
        if (mMessageListAdapter.getDataCount() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setNeedHead(false);
        mHandler = new Handler();
        mKeFuManager = KeFuSessionManager.getInstance();
        mImgLoader = ImageLoader.with(this);

        ActivityInitHelper.init(this);

        initView();

        initCarCondition();
        requestBannerList();
        requestAdInfo();

        initMessageSetting();
        initData(true);
    }

    private void initMessageSetting() {
        HttpRequest httpRequest = new HttpRequest(this);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.removeAll();
        httpRequest.setParams(ajaxParams, "/User/SelectUserMessageSettingV2");
        httpRequest.setShowLoading(false);
        httpRequest.setCancelable(false);
        httpRequest.setCallback((result) -> {
            if (result != null && result.isSuccessful()) {
                List<MessageSetting> settings = result.getList("Setting", new MessageSetting());
                // Each setting is stored as a boolean keyed by "MSG_SETTING_" plus its config id.
                // The adapter is redrawn only if category rows already exist to show it.
                if (settings != null && !settings.isEmpty()) {
                    for (int i = 0; i < settings.size(); i++) {
                        PreferenceUtil.putBoolean(MessageListActivity.this,
                                "MSG_SETTING_" + settings.get(i).getMsgConfigId(),
                                settings.get(i).isStatus(), PreferenceUtil.SP_KEY.TH_TABLE);
                    }
                    if (mMessageListAdapter != null && mMessageListAdapter.getCategoryCount() > 0) {
                        mMessageListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        httpRequest.start();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_message_list_back://左上角返回
                onBackPressed();
                break;
            case R.id.ll_activity_message_list_clean://一键已读
                TuHuLog.getInstance().logClick(this, BaseActivity.PreviousClassName, "MessageListActivity",
                        "message_more_click", "全部设为已读");
                setAllMessagesRead();
                playGifAnim();
                break;

            case R.id.ll_activity_message_list_shezhi://设置按钮
                TuHuLog.getInstance().logClick(this, BaseActivity.PreviousClassName, "MessageListActivity",
                        "message_setting_click", "系统设置");
                if (!UserUtil.getInstance().isLogin()) {
                    startActivity(new Intent(MessageListActivity.this, LoginActivity.class));
                    overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                    break;
                }
                isToSettingPage = true;
                Intent intent = new Intent(this, MessageSettingActity.class);
                AnimationConfig.enterAnim = R.anim.push_left_in;
                AnimationConfig.exitAnim = R.anim.push_left_out;
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 一键已读
     */
    private void setAllMessagesRead() {
        // Nothing is sent when nothing is unread. If only customer-service messages are unread,
        // they are marked read locally without a server call.
        if (mUnreadMsgNum + mUnreadKeFuNum == 0) {
            return;
        }
        if (mUnreadMsgNum == 0) {
            mKeFuManager.clearAllUnread();
            EventBus.getDefault().post(new MessageNumEntity("0"));
        } else {
            HttpRequest request = new HttpRequest(this);
            request.setParams(new AjaxParams(), "/User/UpdateNewsHaveReadStatusAll");
            request.setCancelable(false);
            request.setShowLoading(true);
            request.setCallback((result) -> {
                // Customer-service messages are marked read only after the server confirms the
                // category messages, so a failed request leaves both counts unchanged.
                if (result != null && result.isSuccessful()) {
                    mUnreadMsgNum = 0;
                    MessageUtil.latestCount = 0;

                    mMessageListAdapter.clearMsgCounts();
                    if (mUnreadKeFuNum > 0) {
                        mKeFuManager.clearAllUnread();
                        mUnreadKeFuNum = 0;
                    }
                    EventBus.getDefault().post(new MessageNumEntity("0"));
                }
            });

            request.start();
        }
    }

    private void playGifAnim() {
        // 现在时老虎洗轮胎的动画
        if (mRlTireWash.getVisibility() == View.VISIBLE) {
            return;
        }

        mImgLoader.loadGif(R.drawable.bg_tiger_wash, mImgTireWash);
        mRlTireWash.setAlpha(0.f);
        mRlTireWash.animate()
                .alpha(1.f)
                .setDuration(130)
                .setListener(null);
        mRlTireWash.setVisibility(View.VISIBLE);

        mHandler.postDelayed(() -> {
            // The delayed fade-out can run after the activity is closed, so it returns early once
            // the activity is destroyed.
            if (Util.isActivityDestroyed(MessageListActivity.this)) {
                return;
            }
            if (mRlTireWash != null && mRlTireWash.getVisibility() == View.VISIBLE) {
                mRlTireWash.animate()
                        .alpha(0.f)
                        .setDuration(130)
                        .setListener(new TireWashAnimListener(MessageListActivity.this));
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.equals(AppConfig.configure.getMessageBox_Permission(), "0")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && mMessageListAdapter != null) {
            mMessageListAdapter.setBannerVisible(NotifyMsgHelper.isNotificationEnabled(this));
        }
        // The flag is set only when the settings page opens, so returning from it redraws rows
        // with the updated setting values.
        if (isToSettingPage) {
            if (mMessageListAdapter != null) {
                mMessageListAdapter.notifyDataSetChanged();
            }
            isToSettingPage = false;
        }

    }

    @Override
    public void onBackPressed() {
        // Pending reloads and the animation fade-out are removed first. If the overlay is showing,
        // back only hides it and does not leave the page.
        mHandler.removeCallbacksAndMessages(null);
        if (mRlTireWash.getVisibility() == View.VISIBLE) {
            mRlTireWash.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        EventBus.getDefault().unregister(MessageListActivity.this);
    }

    @SuppressLint("AutoDispose")
    public void requestBannerList() {
        RetrofitManager.getInstance(1)
                .createService(MessagelBoxService.class)
                .getBannerList("70")
                .compose(upstream ->
                        BaseObserverSchedulers.a(MessageListActivity.this, upstream))
                .subscribe(new BannerCallback(MessageListActivity.this));
    }

    @SuppressLint("AutoDispose")
    public void requestAdInfo() {

        String province = LocationUtil.getProvince(this, "");
        String city = LocationUtil.getCity(this, "");
        String district = LocationUtil.getDistrict(this, "");

        // The ad request is sent only when the stored province and city match the cached location,
        // so ads are never asked for with a mismatched area.
        if (!TextUtils.equals(province, LocationHelper.getProvince()) || !TextUtils.equals(city, LocationHelper.getCity())) {
            return;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            String latitude = LocationHelper.getLatitude();
            if (TextUtils.isEmpty(latitude)) {
                latitude = LocationUtil.getLatitude(this, "");
            }
            String longitude = LocationHelper.getLongitude();
            if (TextUtils.isEmpty(longitude)) {
                longitude = LocationUtil.getLongitude(this, "");
            }
            jsonObject.put("latBegin", StringUtil.toDouble(latitude));
            jsonObject.put("lngBegin", StringUtil.toDouble(longitude));

            org.json.JSONObject areaInfo = new org.json.JSONObject();
            areaInfo.put("provinceId", LocationUtil.getProvinceId(this, ""));
            areaInfo.put("cityId", LocationUtil.getCityId(this, ""));
            areaInfo.put("province", province);
            areaInfo.put("city", city);
            // The district is left out when it equals the city name.
            if (!TextUtils.equals(city, district)) {
                areaInfo.put("district", district);
            }
            jsonObject.put("areaInfo", areaInfo);
        } catch (JSONException e) {

        }

        // The request body is sent as JSON with a UTF-8 charset. If building the JSON fails,
        // whatever fields were added before the error are still sent.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        RetrofitManager.getInstance(1)
                .createService(MessagelBoxService.class)
                .getAdInfo(requestBody)
                .compose(upstream -> BaseObserverSchedulers.a(MessageListActivity.this, upstream))
                .subscribe(new AdInfoCallback(MessageListActivity.this));
    }


}
