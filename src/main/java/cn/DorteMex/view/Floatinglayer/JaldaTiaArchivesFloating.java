/*
 * Shows the user's saved cars in a panel that slides down from above the screen, lets the user
 * choose a default car, add a car or open the garage, and reports the chosen car when the panel
 * closes. OpenShow registers for CarListChangeEvent, slides in and then loads the list from the
 * server into priviRaList, which the adapter shares. Choosing a row marks it locally, sends it to
 * the server as the default and closes on success. On close, the car held by ScreenManager goes to
 * ResultCallback only if dataLoaded and shouldNotifyCar are both true.
 */
package cn.DorteMex.view.Floatinglayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.DorteMex.Activity.Adapter.PriviRaAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.JaldaTia.PriviRaStore;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.JaldaTia.MyGarageActivity;
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.event.CarListChangeEvent;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.ScreenManager;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ScreenUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车型档案浮层
 */
public class JaldaTiaArchivesFloating extends FloatingLayer implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;// 下拉刷新控件
    private LinearLayout jaldaTiaTsLayout;
    private LinearLayout aicheNullLayout;
    private List<PriviRaDetailModel> priviRaList;//车型列表
    private LinearLayout addCarButton;//添加车辆按钮
    private LinearLayout addCarOuterLayout;
    private PriviRaAdapter priviRaAdapter;//车型列表adapter
    private ListView historyListView;//车型列表
    /**
     * Car limit: at exactly this many cars the tip shows and the add area hides, and at this many
     * or more the add button is disabled.
     */
    private final int maxCarCount = 5;

    /**
     * Cleared only by the add-car click so that the close it starts does not report a car;
     * OpenShow and row clicks set it back to true.
     */
    private boolean shouldNotifyCar = true;//是否需要通知车型变化

    /**
     * Optional; when null, a close reports nothing.
     */
    private ResultCallback resultCallback;

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public JaldaTiaArchivesFloating(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    public void findView(final ViewGroup viewGroup) {
        // The close button takes the animated CloseHide path, so it can report a result, unlike
        // Hide.
        View btn_close =  viewGroup.findViewById(R.id.close_hide);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseHide();
            }
        });

        initViews(viewGroup);
    }

    private void initViews(View v) {
        priviRaList = new ArrayList<>();
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        jaldaTiaTsLayout = (LinearLayout) v.findViewById(R.id.love_car_ts);
        aicheNullLayout=(LinearLayout)v.findViewById(R.id.aiche_null);
        addCarButton = (LinearLayout) v.findViewById(R.id.btn_add_car);
        addCarOuterLayout = (LinearLayout) v.findViewById(R.id.btn_add_car_outter);
        // A pull-to-refresh gesture reloads the list from the server.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPriviRa();
            }
        });
        addCarButton.setOnClickListener(this);
        // Opens the garage without closing the panel; the panel stays registered, so a
        // CarListChangeEvent with needRefresh set reloads the list.
        v.findViewById(R.id.management_models).setOnClickListener(this);
        historyListView = (ListView)v.findViewById(R.id.history_car);
        priviRaAdapter = new PriviRaAdapter(mContext, priviRaList);
        historyListView.setAdapter(priviRaAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 先标记为手动点击车型，后面关闭弹出框的时候会回调onResult方法
                shouldNotifyCar = true;
                // 埋点
                CarArchivesTracker.getInstance().trackCarArchivesEvent("actionPage", "SwitchDefaultCar", BaseActivity.PreviousClassName, "car_archives_set_default", pageClassName, mContext);

                // Position i also indexes priviRaList below, because that list is the adapter's
                // backing list.
                PriviRaDetailModel modelLocal = (PriviRaDetailModel) adapterView.getItemAtPosition(i);

                // The server call is asynchronous; the flags below mark the chosen row as default
                // at once, before the server answers.
                setDefaultCar(modelLocal);

                // Only one car stays marked as default: every flag is cleared, then the clicked
                // row's flag is set.
                for(PriviRaDetailModel m: priviRaList) {
                    m.setIsDefaultCar(false);
                }
                priviRaList.get(i).setIsDefaultCar(true);
                priviRaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called only while the panel is registered, between OpenShow and CloseHide; events with
     * needRefresh false are ignored.
     */
    @SuppressWarnings("unused")
    public void onEvent(CarListChangeEvent event) {
        if(event.needRefresh)
            loadPriviRa();
    }

    /**
     * 隐藏
     */
    @Override
    public void Hide() {
        // Hides at once with no animation and parks the view one screen height up, the start point
        // of the OpenShow slide. It neither unregisters nor reports a result.
        Resource_View.setTranslationY(-ScreenUtil.screenHeight);
        background.setVisibility(View.GONE);
        Resource_View.setVisibility(View.GONE);
        isAnimating = false; // 移动结束
        isShowed = false;
        if (mFloatingCallBack != null) {
            mFloatingCallBack.CloseEnd();
        }
    }

    private String intoType;
    private int intoTypeCar = 0, intoTypeChePin = 0;
    private int carLevel;
    private boolean isByAdd;
    private boolean isTyre;

    @Override
    public void setIntentData(Intent intentDatas){
        // Missing extras fall back to defaults: intoType null, both counters 0, carLevel 4, and
        // isBYAdd and isTyre true; they are passed on unchanged when adding a car.
        this.intoType =intentDatas.getStringExtra("intoType");
        this.intoTypeCar = intentDatas.getIntExtra("intoTypeCar", 0);
        this.intoTypeChePin = intentDatas.getIntExtra("intoTypeChePin", 0);
        this.carLevel = intentDatas.getIntExtra("carLevel",4);
        this.isByAdd = intentDatas.getBooleanExtra("isBYAdd",true);
        this.isTyre = intentDatas.getBooleanExtra("isTyre",true);

        if (mContext instanceof BaseActivity) {
            pageClassName = ((BaseActivity) mContext).getLocalClassName();
            // Keeps only the part after the last dot, for example "JaldaTia.MyGarageActivity"
            // becomes "MyGarageActivity"; a name ending in a dot is left unchanged.
            if (!TextUtils.isEmpty(pageClassName) && pageClassName.contains(".")) {
                if (pageClassName.lastIndexOf(".") + 1 < pageClassName.length()) {
                    pageClassName = pageClassName.substring(pageClassName.lastIndexOf(".") + 1, pageClassName.length());
                }
            }
        }
    }

    /**车型数据是否已加载完成*/
    private boolean dataLoaded = false;
    /**
     * Short name of the host activity, sent with tracking events; it stays empty when the context
     * is not a BaseActivity.
     */
    private String pageClassName = "";

    /**
     * 显示
     */
    @Override
    public void OpenShow() {
        if (isShowed)
            return;

        // Each opening clears any add-car choice from before, so the next close reports again.
        shouldNotifyCar = true;
        try {
            // Subscribes onEvent(CarListChangeEvent) (EventBus 2.4 finds its subscribers by that
            // name); the exception is only logged so that a repeated registration cannot stop the
            // panel from opening.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When intoTypeChePin is 1, a running-animation flag is cleared so the open goes ahead
        // even while another slide is marked as running.
        if(intoTypeChePin==1) {
            isAnimating = false; // 移动结束

            isShowed = false;
        }
        // Slide duration in milliseconds, the same for opening and closing.
        int animatoTime = 300;
        if (isAnimating || isShowed){
            return;
        }

        isAnimating = true;

        LogUtil.log("OpenShow");

        AnimatorSet animatorSet = new AnimatorSet();
        background.setVisibility(View.VISIBLE);
        Resource_View.setVisibility(View.VISIBLE);

        // Moves the panel from one full screen height above its place (translationY =
        // -screenHeight) down to 0.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(Resource_View, View.TRANSLATION_Y, -ScreenUtil.screenHeight, 0);

        // mAnimatorList is shared with the base class and reused, so it is cleared first to keep
        // earlier animators from playing again.
        mAnimatorList.clear();

        Collections.addAll(mAnimatorList,animator1);
        animatorSet.playTogether(mAnimatorList);
        animatorSet.setDuration(animatoTime);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                LogUtil.log("OpenShowonAnimationStart");

                if (mFloatingCallBack != null) {
                    mFloatingCallBack.OpenStart();
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (mFloatingCallBack != null) {
                    mFloatingCallBack.OpenEnd();
                }
                isAnimating = false; // 移动结束
                isShowed = true;
                // The list is fetched only after the slide ends, so each opening refreshes it from
                // the server.
                loadPriviRa();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                if (mFloatingCallBack != null) {
                    mFloatingCallBack.OpenEnd();
                }
                // A cancelled open leaves isShowed false, so the panel counts as hidden and a
                // later OpenShow can run again.
                isAnimating = false; // 移动结束

            }
        });
        animatorSet.start();
    }

    /**
     * 关闭
     */
    @Override
    public void CloseHide() {
        if (!isShowed){
            return;
        }
        try {
            // Unregistering comes before the animation check, so a close that returns early
            // because a slide is running still stops list events.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int animatoTime = 300;
        if (isAnimating || !isShowed) {
            return;
        }
        isAnimating = true;
        // Set before the slide starts, so a second CloseHide during the animation returns at the
        // first check.
        isShowed = false;
        LogUtil.log("CloseHide");

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(Resource_View, View.TRANSLATION_Y, 0, -ScreenUtil.screenHeight);
        mAnimatorList.clear();
        Collections.addAll(mAnimatorList,animator1);
        animatorSet.playTogether(mAnimatorList);
        animatorSet.setDuration(animatoTime);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                if (mFloatingCallBack != null) {
                    mFloatingCallBack.CloseStart();
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                background.setVisibility(View.GONE);
                Resource_View.setVisibility(View.GONE);
                isAnimating = false; // 移动结束
                if (mFloatingCallBack != null) {
                    mFloatingCallBack.CloseEnd();
                }

                // Reports only when a callback is set, the last load or default change succeeded,
                // and the close was not started by the add button.
                if(null != resultCallback && dataLoaded && shouldNotifyCar) {
                    // With an empty list the stored car is cleared, so the "car" extra carries
                    // null.
                    if (priviRaList == null || priviRaList.size() == 0) {
                        ScreenManager.getInstance().setPriviRaDetailModel(null);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("car", ScreenManager.getInstance().getPriviRaDetailModel());
                    resultCallback.onResult(intent);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                background.setVisibility(View.GONE);
                Resource_View.setVisibility(View.GONE);
                isAnimating = false; // 移动结束
                if (mFloatingCallBack != null) {
                    mFloatingCallBack.CloseEnd();
                }

                // Same reporting as onAnimationEnd, so a cancelled close still hides the panel and
                // delivers the result.
                if(null != resultCallback && dataLoaded && shouldNotifyCar) {
                    if(priviRaList == null || (priviRaList != null && priviRaList.size() == 0)){
                        ScreenManager.getInstance().setPriviRaDetailModel(null);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("car", ScreenManager.getInstance().getPriviRaDetailModel());
                    resultCallback.onResult(intent);
                }
            }
        });
        animatorSet.start();

    }

    private void updateEmptyState() {
        // The empty placeholder shows for a null or empty list, and the current car in
        // ScreenManager is cleared to match.
        aicheNullLayout.setVisibility(priviRaList == null || priviRaList.size() <= 0 ? View.VISIBLE : View.GONE);

        if(priviRaList == null || priviRaList.size() <= 0) {
            ScreenManager.getInstance().setPriviRaDetailModel(null);
        }
    }

    private void loadPriviRa() {
        // Cleared first so that a close during the request reports nothing; only a successful
        // response sets it back to true.
        dataLoaded = false;
        // The refresh indicator is only started when none is shown, so a load begun by the pull
        // gesture does not ask for another refresh.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }

        JaldaTiaDataDao priviRaDao = new JaldaTiaDataDao(mContext);
        priviRaDao.getUserVehicles(new Iresponse() {
            @Override
            public void error() {
                refreshLayout.finishRefresh();
            }

            @Override
            public void getRes(Response result) {
                // Stops the indicator before the result check; a failed load
                // only stops the spinner and keeps the old list and dataLoaded false.
                refreshLayout.finishRefresh();
                if (result != null && result.isSuccessful()){

                    if (priviRaList != null) {
                        // priviRaList is the same list object the adapter holds, so it is
                        // cleared and refilled in place rather than replaced.
                        priviRaList.clear();
                    }

                    // Reads the car list stored under "PriviRa"; a null or empty result leaves
                    // priviRaList empty.
                    List<PriviRaDetailModel> priviRaList2 = result.getList("PriviRa", new PriviRaDetailModel());

                    if (priviRaList2 != null && priviRaList2.size() > 0)
                        priviRaList.addAll(priviRaList2);

                    // For example, with 5 cars the limit tip shows and the add area hides; with 4
                    // it is the other way round.
                    jaldaTiaTsLayout.setVisibility(priviRaList != null && priviRaList.size() == maxCarCount ?  View.VISIBLE : View.GONE);
                    addCarOuterLayout.setVisibility(priviRaList != null && priviRaList.size() == maxCarCount ?  View.GONE : View.VISIBLE);
                    updateAddButton(priviRaList);

                    // 内存和本地同步数据
                    PriviRaStore.savePriviRa(PriviRaStore.toPriviRaData(priviRaList));

                    priviRaAdapter.notifyDataSetChanged();

                    updateEmptyState();

                    dataLoaded = true;
                }else {
                    // A failed result follows the same path as a network error, which only stops
                    // the spinner.
                    error();
                }

            }
        },false);
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        Intent selectCar;
        switch (view.getId()) {
            case R.id.btn_add_car:
                // 先标记为不是手动点击车型，后面关闭弹出框的时候不会回调onResult方法
                shouldNotifyCar = false;

                // 关闭弹出框
                CloseHide();

                // 埋点
                CarArchivesTracker.getInstance().trackCarArchivesEvent("actionPage", "SwitchDefaultCar", BaseActivity.PreviousClassName, "car_archives_add", pageClassName, mContext);

                // FLAG_ACTIVITY_CLEAR_TOP lets an existing brand page in the back stack be reused.
                selectCar= new Intent(mContext, CarBrandActivity.class);
                selectCar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                selectCar.putExtra("intoType",intoType);
                selectCar.putExtra("isBYAdd",isByAdd);
                selectCar.putExtra("intoTypeCar",intoTypeCar);
                selectCar.putExtra("intoTypeChePin",intoTypeChePin);
                selectCar.putExtra("isTyre",isTyre);
                // Overwrites the field, so later add-car clicks also send 5 until setIntentData
                // sets it again.
                if(TextUtils.equals(intoType,"cp_layout"))
                    carLevel = 5;
                selectCar.putExtra("carLevel",carLevel);

                // 添加车型
                ((Activity) mContext).startActivityForResult(selectCar, 10002);
                break;
            case R.id.management_models:
                Intent intent = new Intent(mContext, MyGarageActivity.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A null list enables the button without resetting its alpha; only the size checks set the
     * alpha, 0.5 at the limit and 1.0 below it.
     */
    private void updateAddButton(List<PriviRaDetailModel> priviRaRes) {
        if (priviRaRes == null) {
            addCarButton.setEnabled(true);
        } else if (priviRaRes.size() >= maxCarCount) {
            addCarButton.setEnabled(false);
            addCarButton.setAlpha(0.5f);
        } else {
            addCarButton.setAlpha(1.0f);
            addCarButton.setEnabled(true);
        }
    }

    private void setDefaultCar(PriviRaDetailModel modelLocal) {
        // Blocks a close from reporting until the server accepts the new default; on failure
        // nothing closes and the list is reloaded from the server.
        dataLoaded = false;
        new JaldaTiaDataDao(mContext).setDefaultCar(modelLocal, new Iresponse() {

            @Override
            public void getRes(Response result) {
                // On success the list, already showing the new default, is saved and the panel
                // closes; that close reports the car because dataLoaded is now true.
                if (result != null && result.isSuccessful()){

                    // 内存和本地同步数据
                    PriviRaStore.savePriviRa(PriviRaStore.toPriviRaData(priviRaList));

                    priviRaAdapter.notifyDataSetChanged();

                    updateEmptyState();

                    dataLoaded = true;

                    CloseHide();
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                // An error reloads the list, which replaces the local default marks with the
                // server's data.
                loadPriviRa();
            }
        });
    }

    /**
     * 关闭窗口的回调车型信息
     */
    public interface ResultCallback {
        /**
         * Gets an Intent whose "car" extra holds the PriviRaDetailModel from ScreenManager, or
         * null when no cars are left.
         */
        void onResult(Intent res);
    }
}
