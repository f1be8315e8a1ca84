package cn.DorteMex.Activity.MessageManage.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import config.AppConfigHolder;

import com.dortemex.ui.component.json.CustomCellDataParser;

import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.Address.ui.module.CellStyleFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory;
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory;
import cn.DorteMex.Activity.MessageManage.MessageDetailActivity;
import cn.DorteMex.Activity.MessageManage.cell.MessageListCell;
import cn.DorteMex.Activity.MessageManage.entity.MessageDetailEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageListEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageSettingEntity;
import cn.DorteMex.Activity.MessageManage.view.MessageListGridView;
import cn.DorteMex.Activity.MessageManage.view.MessageListVerticalView;
import cn.DorteMex.Activity.MyPersonCenter.MessageSettingActity;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ModuleEventHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.KeFuSessionManager;
import com.android.tuhukefu.bean.KeFuSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.BaseContainer.ContainerBuilder;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.LinearContainer;
import com.dortemex.ui.component.container.DividerContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ActivityResultListener;
import com.dortemex.ui.component.support.ClickService;

import kefu.session.event.SessionListEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MessageListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import notify.badge.BadgeManager;
import cn.DorteMex.util.TuHuLog;

public class MessageListModule extends BaseModule {
    /**
     * 刷新完成
     */
    public static final String REFRESH_LAYOUT_FINISH = "refresh_layout_finish";

    /**
     * 设置recycleView 是否可见
     */
    public static final String SET_RV_VISIBILITY = "set_rv_visibility";

    /**
     * 设置空布局是否可见，不可见就显示其他view
     */
    public static final String SET_EMPTY_VIEW_VISIBILITY = "set_empty_view_visibility";

    private static final String carProfileUrl = "https://wx.carprofile.example/vue/NaStatic/pages/CarProfile/index";
    private static final int REQUEST_DETAIL_CODE = 0;
    private static final String KEY_CAR_CONDITION = "key_car_condition";//记录车况
    private com.dortemex.ui.component.container.BaseContainer gridContainer;
    private com.dortemex.ui.component.container.BaseContainer verticalContainer;
    private com.dortemex.ui.component.container.BaseContainer kefuContainer;
    private ArrayList<MessageListEntity> topMessageList=new ArrayList<>();
    private List<MessageListEntity> newsList;
    private boolean isInit = true;

    private Handler mHandler;
    private Disposable mSessionDisposable;
    private KeFuSessionManager mKeFuManager;
    
    /**
     * 客服未读消息数量
     */
    private int mUnreadKeFuNum = 0;
    /**
     * 消息中心除客服消息的未读消息数量
     */
    private int mUnreadMsgNum = 0;
    private PriviRaDetailModel car;//当前选择的车辆

    private boolean isToSettingPage = false;//是否是去的系统消息设置页面

    public MessageListModule(Context context, @NonNull ModuleBridge env,
                             @NonNull ModuleConfig config) {
        super(context, env, config);

    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.registerCell("MessageListGridCell", MessageListCell.class, MessageListGridView.class);
        ContainerBuilder containerBuilder = new ContainerBuilder("container-grid", this, "1");
        GridContainer.GridConfig.GridConfigBuilder containerConfig = new GridContainer.GridConfig.GridConfigBuilder();
        containerConfig.setColumn(3).setMargin(12, 12, 12,
                0).setBackgroundColor("#FFFFFF").setHGap(8);

        gridContainer = ModuleContainerFactory.build(containerConfig, containerConfig, containerBuilder);
        addContainer(gridContainer, true);


        cellRegistry.registerCell("MessageListVerticalCell", MessageListCell.class, MessageListVerticalView.class);
        ContainerBuilder containerBuilder2 = new ContainerBuilder("container-linear", this, "2");
        DividerContainer.DividerStyle.DividerStyleBuilder config2 = new DividerContainer.DividerStyle.DividerStyleBuilder();
        verticalContainer=containerBuilder2.setStyle(new DividerContainer.DividerStyle(config2)).build();
        addContainer(verticalContainer, true);

        cellRegistry.registerCell("MessageListKefuCell", MessageListCell.class, MessageListVerticalView.class);
        ContainerBuilder containerBuilder3 = new ContainerBuilder("container-linear", this, "3");
        LinearContainer.LinearContainerConfig config3 = (LinearContainer.LinearContainerConfig) CellStyleFactory
                .create(0, 0, 0, 20);
        kefuContainer =
                ModuleContainerFactory.build(config3, config3, containerBuilder3);
        addContainer(kefuContainer, true);

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                if (cell instanceof MessageListCell && cell.getT() instanceof MessageListEntity) {
                    MessageListEntity entity = (MessageListEntity) cell.getT();
                    switch (position) {
                        case 0:
                        case 1:
                            dealWithItemClick(entity);
                            break;
                        case 2:
                            deleteSessionItem(cell);
                            break;
                    }
                }
            }
        });

        registerResultCallBack(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (data == null) return;
                if (requestCode == REQUEST_DETAIL_CODE) {
                    if (data.getBooleanExtra("refresh", false)) {
                        if (MessageListModule.this.mHandler != null) {
                            MessageListModule.this.mHandler.postDelayed(this::refresh, 800);
                        }
                    }
                }
            }

            private void refresh() {
                initData(false);
            }
        });
    }

    @Override
    public void onCreated() {
        super.onCreated();

        this.mHandler = new Handler();
        initCarCondition();//初始化车况
        initData(true);
        initMessageSetting();
        mKeFuManager = KeFuSessionManager.getInstance();
        EventBus.getDefault().unregister(this);
        ModuleEventHelper.attach(this);

        observeEventData("refresh_layout",Boolean.class,aBoolean -> {
            initData(false);
        });

        observeEventData("set_all_messages_read",Boolean.class,aBoolean -> {
            setAllMessagesRead();
        });

        observeEventData("to_setting_page",Boolean.class,aBoolean -> {
            //跳转到系统消息设置页
            TuHuLog.getInstance().logClick(getContext(), BaseActivity.PreviousClassName
                    , "MessageBoxActivity", "message_setting_click", "系统设置");
            if(UserUtil.getInstance().isLogin()) {
                isToSettingPage = true;
                Intent intent = new Intent(getContext(), MessageSettingActity.class);
                ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
                getContext().startActivity(intent);
            }else {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }


    @SuppressLint("AutoDispose")
    private void initData(boolean isInitData) {
        HashMap<String, Object> map = new HashMap();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                map.toString());
        RetrofitManager.getInstance(13).createService(MessageListService.class)
                .getMessageList(body)
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseObserver<Response<List<MessageListEntity>>>() {

                    @Override
                    protected void onResponse(boolean isSuccess, Response<List<MessageListEntity>> response) {
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        isInit = false;
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            List<MessageListEntity> data = response.getData();
                            newsList = new ArrayList<>();
                            computeMsgNum(data);
                            MessageListEntity car = topMessageList.get(0);
                            //初始化显示互动信息和订单助手位置
                            MessageListEntity dynamic = new MessageListEntity();
                            MessageListEntity delivery = new MessageListEntity();
                            topMessageList.clear();
                            topMessageList.add(car);
                            topMessageList.add(delivery);
                            topMessageList.add(dynamic);
                            for (MessageListEntity entity : data) {
                                if(TextUtils.equals(entity.getNavigationName(), "互动信息")) {
                                    topMessageList.set(2,entity);
                                }else if (TextUtils.equals(entity.getNavigationName(), "订单助手")) {
                                    topMessageList.set(1,entity);
                                }else {
                                    newsList.add(entity);
                                }
                            }
                            getDataCenter().getLiveData(SET_RV_VISIBILITY, Boolean.class).postValue(true);
                            List<BaseCell> baseCells = new ArrayList<>();
                            if(topMessageList!=null){
                                baseCells=parseCellListFromT(new CustomCellDataParser<>(MessageListModule.this),topMessageList,"MessageListGridCell");
                            }
                            gridContainer.setCells(baseCells);

                            List<BaseCell> baseCells2 = new ArrayList<>();
                            if(newsList!=null){
                                baseCells2=parseCellListFromT(new CustomCellDataParser<>(MessageListModule.this),newsList,"MessageListVerticalCell");
                            }
                            verticalContainer.setCells(baseCells2);
                        }
                        getDataCenter().getLiveData(REFRESH_LAYOUT_FINISH, Boolean.class).postValue(true);
                        if (isInitData) {
                            getKeFuSessionList();
                        } else {
                            updateSessionList(new SessionListEvent());
                        }
                    }
                });
    }

    private void computeMsgNum(List<MessageListEntity> data) {
        mUnreadMsgNum = 0;
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                MessageListEntity entity = data.get(i);
                if (entity != null) {
                    int notRead = entity.getNotRead();
                    mUnreadMsgNum = mUnreadMsgNum + notRead;
                }
            }
        }
        MessageUtil.latestCount = mUnreadMsgNum;
    }

    private void initCarCondition() {
        //获取选择的车信息
        car = ModelsManager.getInstance().getDefaultCar();
        if(car!=null&&!TextUtils.isEmpty(car.getPKID())) {
            getVehicleCondition(car.getPKID());
        }
        MessageListEntity carCondition = new MessageListEntity();
        carCondition.setStatus(1);
        carCondition.setMsgListType(3);
        carCondition.setNavigationName("车况提醒");
        topMessageList.add(carCondition);
    }



    @SuppressLint("AutoDispose")
    public void getVehicleCondition(String carId) {
        HashMap<String, Object> map = new HashMap();
        map.put("carId", carId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        RetrofitManager.getInstance(13).createService(MessageListService.class)
                .getCarHealthArchiveStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<MessageListEntity>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<MessageListEntity> response) {
                        if (isSuccess && response != null && response.getData() != null) {
                            MessageListModule.this.onGetVehicleCondition(response.getData());
                        }
                    }
                });
    }


    @SuppressLint("AutoDispose")
    private void initMessageSetting() {
        HashMap<String, Object> map = new HashMap();
        map.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        RetrofitManager.getInstance(13).createService(MessageListService.class)
                .getMessageUserSwitch(body)
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseObserver<Response<MessageSettingEntity>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<MessageSettingEntity> response) {
                        if (response != null && response.isSuccessful()) {
                            if (response.getData() != null) {
                                List<MessageSettingEntity.SwitchsBean> switchs = response.getData().getSwitchs();
                                if (switchs != null && !switchs.isEmpty()) {
                                    //更新本地保存的分类消息接收设置
                                    for (int i = 0; i < switchs.size(); i++) {
                                        PreferenceUtil.putInt
                                                (getContext(), "MSG_SETTING_" + switchs.get(i).getTitle(),
                                                        switchs.get(i).getStatus(), PreferenceUtil.SP_KEY.TH_TABLE);
                                    }
                                    gridContainer.notifyDataChanged();
                                    verticalContainer.notifyDataChanged();
                                    kefuContainer.notifyDataChanged();
                                }
                            }
                        }
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void setAllMessagesRead() {
        if (mUnreadMsgNum + mUnreadKeFuNum == 0) return;
        if (mUnreadMsgNum == 0) {
            mKeFuManager.clearAllUnread();
            EventBus.getDefault().postSticky(new MessageNumEntity("0"));
            return;
        }
        HashMap<String, Object> map = new HashMap();
        map.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        RetrofitManager.getInstance(13).createService(MessageListService.class)
                .getMessageAllRead(body)
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseObserver<Response>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response response) {

                        if (response != null && response.isSuccessful()) {
                            mUnreadMsgNum = 0;
                            MessageUtil.latestCount = 0;
                            setMessageCategoryListAllRead();
                            if (mUnreadKeFuNum > 0) {
                                mKeFuManager.clearAllUnread();
                                mUnreadKeFuNum = 0;
                            }
                            EventBus.getDefault().postSticky(new MessageNumEntity("0"));
                            BadgeManager.create(getContext()).setCount(0);
                        }

                    }
                });
    }

    public void setMessageCategoryListAllRead() {
        if (newsList == null) {
            return;
        }
        if(topMessageList!=null){
            for (int i = 0; i < topMessageList.size(); i++) {
                MessageListEntity entity = topMessageList.get(i);
                if (entity != null) {
                    entity.setNotRead(0);
                }
            }
        }
        for (int i = 0; i < newsList.size(); i++) {
            MessageListEntity baseBean = newsList.get(i);
            if (baseBean != null) {
                baseBean.setNotRead(0);
            }
        }
        gridContainer.notifyDataChanged();
        verticalContainer.notifyDataChanged();
        kefuContainer.notifyDataChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        trackListing();
    }

    public void trackListing() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            JSONArray nameArray = new JSONArray();
            JSONArray indexArray = new JSONArray();
            int index = 0;
            for (int i=0;i<topMessageList.size();i++) {
                String name = topMessageList.get(i).getNavigationName();
                if (name != null) {
                    nameArray.put(topMessageList.get(i).getNavigationName());
                    indexArray.put(String.valueOf(index));
                    index++;
                }
            }

            for (int i=0;i<newsList.size();i++) {
                String name = newsList.get(i).getNavigationName();
                if (name != null) {
                    nameArray.put(newsList.get(i).getNavigationName());
                    indexArray.put(String.valueOf(index));
                    index++;
                }
            }

            jsonObject.put("track_id", "a1.b76.c2609.listing");
            jsonObject.put("pageUrl", "/messageCenter");
            jsonObject.put("items", nameArray);
            jsonObject.put("itemIndexs", indexArray);
            jsonObject.put("itemCount", nameArray.length());
            jsonObject.put("pageInstanceId", ((BaseActivity) getActivity()).mPageInstanceId);
            EventTracker.getInstance().track("listing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }

    }

    public void onGetVehicleCondition(MessageListEntity entity) {
        if (entity == null) return;
        if (entity.getStatus() != 1) {
            String carConditionStr = PreferenceUtil.getString(getContext(), KEY_CAR_CONDITION, "", PreferenceUtil.SP_KEY.TH_TABLE);
            MessageListEntity lastCarCondition = null;
            if (!TextUtils.isEmpty(carConditionStr)) {
                try {
                    Gson gson = new Gson();
                    lastCarCondition = gson.fromJson(carConditionStr, new TypeToken<MessageListEntity>() {
                    }.getType());
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                }
            }
            entity.setMsgListType(3);
            entity.setNavigationName("车况提醒");
            if (lastCarCondition != null) {
                if (TextUtils.equals(lastCarCondition.getVehicleId(), entity.getVehicleId())) {
                    if (lastCarCondition.getUpdateTimeLong() >= entity.getUpdateTimeLong()) {
                        entity.setStatus(1);
                    }
                }
            }
            topMessageList.set(0,entity);
            List<BaseCell> baseCells = new ArrayList<>();
            if(topMessageList!=null){
                baseCells=parseCellListFromT(new CustomCellDataParser<>(MessageListModule.this),topMessageList,"MessageListGridCell");
            }
            gridContainer.setCells(baseCells);
        }
    }

    public void deleteSessionItem(BaseCell cell) {
        MessageListEntity entity = (MessageListEntity) cell.getT();
        if (entity.getMsgListType() == 2) {
            mKeFuManager.removeSession(entity.getSkillGroupId());
            kefuContainer.removeCell(cell);
        }
    }

    public void dealWithItemClick(MessageListEntity entity) {
        if (entity == null) return;
        if (entity.getMsgListType() == 3) {//车况提醒
            if (car != null && !TextUtils.isEmpty(car.getVehicleID())) {
                entity.setVehicleId(car.getVehicleID());
            }
            sensorClickElementCarStatus(entity.getStatus());
            if (entity.getStatus() != 1) {
                PreferenceUtil.putString(getContext(), KEY_CAR_CONDITION,
                        new Gson().toJson(entity), PreferenceUtil.SP_KEY.TH_TABLE);
            }
            entity.setStatus(1);
            topMessageList.set(0,entity);
            gridContainer.notifyDataChanged();
            verticalContainer.notifyDataChanged();
            kefuContainer.notifyDataChanged();
            Intent intent = new Intent(getContext(),
                    AutomotiveProductsWebViewUI.class);
            String url = null;
            if (AppConfigHolder.configure != null) {
                url = AppConfigHolder.configure.getCarProfileJumpUrl();
            }
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                RouterUtil.open(getContext(), url);
                return;
            }
            String carProfileUrlFormat = carProfileUrl;
            intent.putExtra("Url", TextUtils.isEmpty(url) ? carProfileUrlFormat : url);
            intent.putExtra("navHidden", 1);
            getContext().startActivity(intent);
        } else {
            logClickCategory(entity);
            if (entity.getMsgListType() != 2) {
                Intent intent2 = new Intent(getContext(), MessageDetailActivity.class);
                intent2.putExtra("configType", entity.getAlias());
                startActivityForResult(intent2, REQUEST_DETAIL_CODE);
            } else {
                KeFuHelper.getInstance().setPageUrl("/messageCenter")
                        .setSourceText("消息类型列表页")
                        .setPageId("Page-MessageCenter-list")
                        .setLazyGetKeFu(true)
                        .setSourceText(entity.getNavigationName())
                        .startWithSkillGroup(getActivity(), entity.getSkillGroupId(), null);
            }
        }
    }

    private void processSessionList(List<MessageListEntity> list) {
        List<BaseCell> baseCells = new ArrayList<>();
        if (list != null) {
            baseCells= parseCellListFromT(new CustomCellDataParser<>(MessageListModule.this),list,"MessageListKefuCell");
        }
        kefuContainer.setCells(baseCells);
        mUnreadKeFuNum = mKeFuManager.getUnreadCount();
        EventBus.getDefault().postSticky(new MessageNumEntity
                (String.valueOf((mUnreadMsgNum + mUnreadKeFuNum))));
        getDataCenter().getLiveData(SET_EMPTY_VIEW_VISIBILITY, Boolean.class).postValue(topMessageList.size() <= 0 && list.size() <= 0);
    }

    @SuppressLint("AutoDispose")
    private void transSessionToMsgCategory(List<KeFuSession> mKeFuSessions) {
        if (mKeFuSessions == null || mKeFuSessions.isEmpty()) {
            mUnreadKeFuNum = 0;
            EventBus.getDefault().postSticky(new MessageNumEntity(mUnreadMsgNum + ""));
            return;
        }
        Observable.fromIterable(mKeFuSessions)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter((KeFuSession keFuSession) -> keFuSession != null)
                .flatMap((KeFuSession keFuSession) -> {
                    MessageListEntity baseBean = new MessageListEntity(2);
                    baseBean.setImage(keFuSession.getBusinessLineUrl());
                    baseBean.setNotRead(keFuSession.getUnreadCount());
                    baseBean.setNavigationName(TextUtils.isEmpty(keFuSession.getBusinessLineName()) ?
                            keFuSession.getSkillGroupName() : keFuSession.getBusinessLineName());
                    baseBean.setBusinessLineTag(keFuSession.getBusinessLineTag());
                    baseBean.setSkillGroupId(keFuSession.getSkillGroupId());
                    MessageDetailEntity message = new MessageDetailEntity();
                    message.setCreatedTime(keFuSession.getTime() > 0 ?
                            TimeUtil.formatTime(keFuSession.getTime()) : "");
                    message.setContent(keFuSession.getMessageContent());
                    baseBean.setMessage(message);
                    return Observable.just(baseBean);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSessionListObserver());
    }

    private Observer<MessageListEntity> getSessionListObserver() {
        if (mSessionDisposable != null && !mSessionDisposable.isDisposed()) {
            mSessionDisposable.dispose();
        }
        List<MessageListEntity> sessionList = new ArrayList<>();
        return new Observer<MessageListEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mSessionDisposable = disposable;
            }

            @Override
            public void onNext(MessageListEntity baseBean) {
                sessionList.add(baseBean);
            }

            @Override
            public void onError(Throwable throwable) {
                processSessionList(sessionList);
            }

            @Override
            public void onComplete() {
                processSessionList(sessionList);
            }
        };
    }


    private void logClickCategory(MessageListEntity bean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", bean.getNavigationName());
        TuHuLog.getInstance()
                .logClick(getContext(), BaseActivity.PreviousClassName
                        , "MessageListActivity", "message_category_click", JSON.toJSONString(jsonObject));
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("content", bean.getNavigationName());
            TrackUtil.reportClickElementObject("messageCenter_category", json);
        } catch (JSONException e1) {
            DTReportAPI.reportException(e1, null);
        }
    }

    private void sensorClickElementCarStatus(int status) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("elementId", "message_vehicle_condition_remind");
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
            EventTracker.getInstance().track("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void updateSessionList(SessionListEvent event) {
        if (isInit) return;
        List<KeFuSession> mKeFuSessions = mKeFuManager.getSessionList();
        transSessionToMsgCategory(mKeFuSessions);
    }

    private void getKeFuSessionList() {
        mKeFuManager.loadSessionList(getContext(), UserUtil.getInstance().getKeFuUserId(getContext()), kefuSessionList -> {
            transSessionToMsgCategory(kefuSessionList);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isToSettingPage){
            gridContainer.notifyDataChanged();
            verticalContainer.notifyDataChanged();
            kefuContainer.notifyDataChanged();
            isToSettingPage = false;
        }
    }
}
