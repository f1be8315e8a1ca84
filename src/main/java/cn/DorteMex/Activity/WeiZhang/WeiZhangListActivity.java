/*
 * Shows the violation query result for one car: the count, the fine, the deducted points and a
 * list of entries. The car comes from a CarDao lookup when a carID extra is given, otherwise from
 * the car extra, otherwise from the default car; setData then fills the header, or shows a dialog
 * when no car was found. A car whose car number, classno or engineno fails the checks in
 * getViolationData is sent to WeiZhangActivity for input, and this screen finishes. Otherwise a
 * loading animation runs while the presenter queries, and its answer arrives in
 * setCarViolateResultList. A notice request runs alongside, and the Handler used for the delayed
 * prompt is emptied in onDestroy.
 */
package cn.DorteMex.Activity.WeiZhang;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.WeiZhang.adapter.ViolationListAdapter;
import cn.DorteMex.Activity.WeiZhang.contract.CarViolateView;
import cn.DorteMex.Activity.WeiZhang.mvp.presenter.CarViolationPresenterImpl;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarViolationData;
import cn.DorteMex.domain.NoticeResponseBean;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.util.Util;
import cn.DorteMex.util.VinValidator;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;

import cn.dortemex.baseutility.bean.Response;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.NoticeService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Registers the route with these extras; of them, only carID and is_from_weizhang_activity are
 * read in this class.
 */
@Router(
        value = {"/carProfile/trafficViolation/result"},
        stringParams = {"channel", "province", "city", "type", "carID"},
        booleanParams = {"is_from_weizhang_activity"},
        interceptors = {"checkViolations"}
)
public class WeiZhangListActivity extends BaseRxActivity implements CarViolateView, View.OnClickListener {

    // Null until initData or the CarDao callback sets it; setData treats null as a missing car.
    private PriviRaDetailModel mCarModel;
    private String carID;
    private ImageView mCarIcon;
    private RecyclerView mViolationResultListView;
    private TextView mTvViolationNum;
    private TextView mTvViolationFine;
    private TextView mTvViolationDeductPoints;
    // Created in onCreate and set to null in onDestroy; once it is null, HidePrompt schedules
    // nothing.
    private Handler mHandler;
    private CarViolationData mCarViolationData;
    private RelativeLayout mRlViolationListLayout;
    private CarViolationPresenterImpl mViolationPresenterImpl;
    private TextView mTvNoViolationTips;
    private LinearLayout mLlNoViolation;
    // 是否来自WeiZhangActivity
    private boolean is_from_weizhang_activity = false;
    private LinearLayout mLoadingLayout;
    private Animation operatingAnim;
    private ImageView mLoadingImg;
    private LinearLayout mLlViolatePrompt;
    private NoticeLayoutTextView mNoticeLayout;
    private TextView mHeadTitle;
    private ViolationListAdapter mViolationRecyclerViewAdapter;

    // Shows the prompt at once and schedules it to be hidden 2000 ms later, unless the screen is
    // finishing by then.
    private void HidePrompt() {
        mLlViolatePrompt.setVisibility(View.VISIBLE);
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    mLlViolatePrompt.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    // Swaps the loading layout for the result layout; the animation is cleared only if it was ever
    // loaded.
    private void clearAnima() {
        mRlViolationListLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        if (operatingAnim != null) {
            mLoadingImg.clearAnimation();
        }
    }

    private void getViolationData() {
        // Order matters here. The empty check runs before length(), so a null number never reaches
        // it, and a number must have at least 7 characters before the part after its first
        // character is checked. A 6-character number, a missing engineno, or a classno that fails
        // the VIN check all go to the input screen. For example, a 7-character number passes the
        // length test, and then only its last 6 characters are validated.
        if (mCarModel == null
                || TextUtils.isEmpty(mCarModel.getCarNumber())
                || mCarModel.getCarNumber().length() <= 6
                || !StringUtils.isValidPlateNumber(mCarModel.getCarNumber().substring(1))
                || TextUtils.isEmpty(mCarModel.getClassno())
                || TextUtils.isEmpty(mCarModel.getEngineno())
                || !VinValidator.isValidVin(mCarModel.getClassno())) {
            // This finishes the list screen, so no query runs for an incomplete car.
            toViolationActivity();
        } else {
            // The loading view is shown before the request so it covers the wait until
            // setCarViolateResultList.
            initAnima();
            getViolationInfo();
        }
    }

    private void getViolationInfo() {
        getViolationPresenterImpl().queryViolation(this, mCarModel);
    }

    // Created on the first query and kept, so later queries reuse the same presenter.
    private CarViolationPresenterImpl getViolationPresenterImpl() {
        if (mViolationPresenterImpl == null) {
            mViolationPresenterImpl = new CarViolationPresenterImpl(this);
        }
        return mViolationPresenterImpl;
    }

    // Hides both the result layout and the no-violation layout while loading;
    // setCarViolateResultList later decides which one to show.
    private void initAnima() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mRlViolationListLayout.setVisibility(View.GONE);
        mLlNoViolation.setVisibility(View.GONE);
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.weizhang_loading);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
        }
        if (operatingAnim != null) {
            mLoadingImg.startAnimation(operatingAnim);
        }
    }

    @SuppressLint("AutoDispose")
    private void initData() {
        // A non-empty carID takes precedence, and then the car extra and the default car are not
        // consulted.
        carID = getIntent().getStringExtra("carID");
        if (TextUtils.isEmpty(carID)) {
            mCarModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
            if (mCarModel == null) {
                mCarModel = ModelsManager.getInstance().getDefaultCar();
            }
            setData();
        } else {
            CarDao dao = new CarDao(WeiZhangListActivity.this);
            // The lookup is asynchronous, so setData runs from the callback rather than here.
            dao.getPriviRa(carID, new Iresponse() {
                @Override
                public void error() {
                    // On error mCarModel stays null in this branch, so setData shows the
                    // missing-car dialog.
                    setData();
                }

                @Override
                public void getRes(Response result) {
                    if (result != null && result.isSuccessful()) {
                        mCarModel = result.getObject("PriviRa", new PriviRaDetailModel());
                        setData();
                    } else {
                        // A null or unsuccessful response takes the same path as a network error.
                        error();
                    }
                }
            });
        }

        // 获取接口数据
        RetrofitManager.getInstance(1).createService(NoticeService.class).getNoticeByTypeName("违章公告")
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NoticeResponseBean>() {
                    // The notice request starts in both branches, independent of the car lookup,
                    // and is bound to the DESTROY event so the stream ends with the activity.
                    @Override
                    protected void onResponse(boolean content, NoticeResponseBean baseBean) {
                        // The notice is shown only while the activity is still valid, the response
                        // flag is true, and tip info is present.
                        if (!Util.isActivityInvalid(WeiZhangListActivity.this) && content) {
                            if (baseBean == null || baseBean.getTipInfo() == null) {
                                return;
                            }
                            mNoticeLayout.setData(WeiZhangListActivity.this, baseBean.getTipInfo().getTitle(), baseBean.getTipInfo().getContent());
                        }
                    }
                });

    }

    private void initListener() {
        findViewById(R.id.go_back).setOnClickListener(this);
        findViewById(R.id.violation_edit).setOnClickListener(this);
    }

    private void initView() {
        mHeadTitle = findViewById(R.id.violation_title);
        mCarIcon = findViewById(R.id.car_icon);
        mViolationResultListView = findViewById(R.id.violation_result_list);
        mTvViolationNum = findViewById(R.id.tv_violation_number);
        mTvViolationFine = findViewById(R.id.tv_violation_fine);
        mTvViolationDeductPoints = findViewById(R.id.tv_violation_deduct_points);
        mRlViolationListLayout = findViewById(R.id.rl_violation_list_layout);
        mTvNoViolationTips = findViewById(R.id.tv_no_violation_tips);
        mLlNoViolation = findViewById(R.id.ll_no_violation);
        mNoticeLayout = findViewById(R.id.notice_info);
        mLlViolatePrompt = findViewById(R.id.violate_prompt);

        mLoadingLayout = findViewById(com.dortemex.kefu.R.id.loading_layout);
        mLoadingImg = findViewById(R.id.loading_img);
        // The prompt stays hidden until HidePrompt runs after a result that has entries.
        mLlViolatePrompt.setVisibility(View.GONE);
    }

    /**
     * 初始化车型UI
     */
    private void setData() {
        if (mCarModel != null) {
            mHeadTitle.setText(mCarModel.getCarNumber());
            ImageLoader.of(context).loadWithPlaceholder(
                    R.drawable.qita,mCarModel.getVehicleLogin(),mCarIcon,26,26);
        }
        // The flag is read here rather than in initData; onClick uses it to decide what the edit
        // button does.
        is_from_weizhang_activity = getIntent().getBooleanExtra("is_from_weizhang_activity", false);
        if (mCarModel == null) {
            CommonAlertDialog dialog =
                    new CommonAlertDialog.Builder(this).setType(3)
                            .setContent("找不到您的爱车哦，请回车型库重新添加").build();
            // Tapping outside cancels the dialog, which also triggers the dismiss listener below.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissing opens TuHuTabActivity with extra key 102 and then backs out of
                    // this screen.
                    Intent intent = new Intent(WeiZhangListActivity.this,
                            TuHuTabActivity.class);
                    intent.putExtra("key", 102);
                    startActivity(intent);
                    onBackPressed();
                }
            });
            dialog.show();
        } else {
            getViolationData();
        }
    }

    /**
     * 跳转 信息输入 页面
     */
    private void toViolationActivity() {
        Intent intent = new Intent(WeiZhangListActivity.this, WeiZhangActivity.class);
        intent.putExtra("car", mCarModel);
        startActivity(intent);
        // The transition is set before finish(), and finishing removes this screen, so going back
        // from the input screen does not return here.
        overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
        finish();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.go_back) {
            finish();
        } else if (id == R.id.violation_edit) {
            // When opened with is_from_weizhang_activity true, edit just closes this screen;
            // otherwise it opens the input screen through toViolationActivity.
            if (is_from_weizhang_activity) {
                finish();
            } else {
                toViolationActivity();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setContentView(R.layout.violation_query_result_layout);
        mHandler = new Handler();
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.applyStatusBarStyle(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes the pending hide of the prompt so it cannot run after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setCarViolateResultList(CarViolationData carViolationData, String message) {
        // The data is stored before the finishing check, so it is kept even when the screen is no
        // longer updated.
        mCarViolationData = carViolationData;
        if (isFinishing()) {
            return;
        }

        // clearAnima shows the result layout; the branches below then choose between it and the
        // no-violation layout.
        clearAnima();
        // Only business code 10000 counts as a usable answer; null data or any other code hides
        // the list and shows the message passed in.
        if ((mCarViolationData == null) || mCarViolationData.getBusinessCode() != 10000) {
            mRlViolationListLayout.setVisibility(View.GONE);
            mLlNoViolation.setVisibility(View.VISIBLE);
            mTvNoViolationTips.setText(message);
        } else {
            if (mCarViolationData.getTotalNumber() > 0) {
                String num = "" + mCarViolationData.getTotalNumber();
                // The total money is divided by 100 and rounded half up to two decimals, so a
                // quotient of 123.456 displays as 123.46.
                String fine = "" + new BigDecimal(mCarViolationData.getTotalMoney() / 100).setScale(2, BigDecimal.ROUND_HALF_UP);
                String deductPoints = "" + mCarViolationData.getTotalFraction();
                mLlNoViolation.setVisibility(View.GONE);
                mRlViolationListLayout.setVisibility(View.VISIBLE);
                mTvViolationNum.setText(num);
                mTvViolationFine.setText(fine);
                mTvViolationDeductPoints.setText(deductPoints);
                // The prompt and the list are set up only when the detail list is present;
                // otherwise only the totals change.
                if (mCarViolationData.getCarViolateInfoDetailResult() != null) {
                    HidePrompt();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    mViolationResultListView.setLayoutManager(layoutManager);
                    // A new adapter is made on every result, replacing any earlier one.
                    mViolationRecyclerViewAdapter = new ViolationListAdapter(this, mCarViolationData.getCarViolateInfoDetailResult());
                    mViolationResultListView.setAdapter(mViolationRecyclerViewAdapter);
                }
            } else {
                // With a zero total, the no-violation layout is shown without changing its tip
                // text.
                mRlViolationListLayout.setVisibility(View.GONE);
                mLlNoViolation.setVisibility(View.VISIBLE);
            }
        }
    }
}
