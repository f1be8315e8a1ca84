/*
 * Lists member benefits as ViewPager pages, with a tab strip and an icon indicator kept in step,
 * and acts on a benefit when it is tapped. onCreate reads the target benefit id, a birthday flag
 * and a list type from the intent, binds views, builds the adapter and then loads benefit data.
 * The response decides which lists are shown, in what order, and which page is selected. A tap
 * opens a purchase link, sends the user to profile editing, or asks the server to grant the
 * benefit. Two flags set before leaving the screen are read in onResume to decide whether to
 * reload.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberPermissionGalleryAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.SensorsReporter;
import cn.DorteMex.util.router.RouterUtil;
import statusbar.StatusBarHelper;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.DensityUtil;


import config.AppConfigHolder;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.IconFontPageIndicator;

/**
 * The "id" string this route accepts is the one onCreate reads into mClickId.
 */
@Router(value = {"/member/privilegeDescription"}, stringParams = {"id"}, interceptors = {"login"})
public class MemberPermissionGalleryActivity extends BaseRxActivity {

    // Values for the "type" intent extra. The load step uses them to show both benefit lists, only
    // the grade list, or only the plus list.
    public static final int TYPE_ALL       = 0;
    public static final int TYPE_NORMAL    = 1;
    public static final int TYPE_BLACK_VIP = 2;

    @BindView(cn.dortemex.kf.R.id.text_top_center)
    TextView tvPageTitle;

    @BindView(cn.dortemex.kf.R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;

    @BindView(cn.dortemex.kf.R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.layout_indicator)
    IconFontPageIndicator layoutIndicator;

    private MemberPermissionGalleryAdapter mAdapter;
    // Id of the page to select after a load. It is set from the intent and again on each tap;
    // empty means the first page.
    private String                         mClickId           = "";
    // Set just before opening profile editing. onResume clears it and reloads only when a birthday
    // is now stored.
    private boolean                        mBackFromEditUI    = false;
    // Set after opening the purchase link. onResume clears it and reloads in compare mode, so the
    // list is rebuilt only if plus status changed.
    private boolean                        mBackBuyBlackCard  = false;
    // Plus status from the last load that rebuilt the list; it stays false until such a load.
    private boolean                        mPlus              = false;
    // Read from the intent at launch and updated on each successful load, so the birthday check
    // when a benefit is clicked uses the latest value.
    private boolean                        isSetBirthday;

    private int type = TYPE_ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_permission);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarHelper.applyLightStatusBar(this);
        setNeedHead(false);
        // Binding must come before initView, which uses the bound pager, tab strip and indicator.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // A missing "id" extra leaves mClickId null, which TextUtils.isEmpty treats like empty
            // when the page is chosen.
            mClickId = getIntent().getStringExtra("id");
            isSetBirthday = getIntent().getBooleanExtra("isSetBirthday", false);
            type = getIntent().getIntExtra("type", TYPE_ALL);
        }
        // initView must come first because the load callback writes into the adapter it creates.
        initView();
        getPermissionList(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果从个人信息编辑界面返回
        if (mBackFromEditUI) {
            // Reloading only once a birthday exists lets the birthday benefit show its new state.
            // The flag is cleared either way.
            if (!TextUtils.isEmpty(MyCenterUtil.getBirthday(this))) {
                getPermissionList(false);
            }
            mBackFromEditUI = false;
        } else if (mBackBuyBlackCard) {
            getPermissionList(true);
            mBackBuyBlackCard = false;
        }
    }

    private void initView() {
        tvPageTitle.setText("我的权益");
        mAdapter = new MemberPermissionGalleryAdapter(this, position -> {
            MemberGradeRightsBean item = mAdapter.getBean(position);
            if (item == null) {
                return;
            }
            // Storing the tapped id makes a later reload reselect this same page.
            mClickId = item.getId();
            processClickPermission(item);
        });
        viewpager.setAdapter(mAdapter);
        layoutIndicator.setViewPager(viewpager);
        tabStrip.setIndicatorLength(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14));
        tabStrip.setIndicatorRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1));
        tabStrip.setViewPager(viewpager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a position outside the adapter's current data, such as one
                // reported while the list is being replaced.
                if (position < 0 || position >= mAdapter.getCount()) {
                    return;
                }
                MemberGradeRightsBean item = mAdapter.getBean(position);
                if (item == null) {
                    return;
                }
                // Each page the user lands on sends a show event with that benefit's id and name.
                pageShowSensor(item.getId(), item.getRightsName());
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @SuppressLint("AutoDispose")
    private void getPermissionList(boolean isLastSelected) {
        // The request body is an empty JSON object.
        JSONObject requestObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString());

        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getMemberGradePermission(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseProductObserver<Response<MemberCenterGradeInfoRights>>(this, true) {
                    @Override
                    protected void onResponse(Response<MemberCenterGradeInfoRights> response) {
                        // A failed or empty response leaves the current pages untouched, and
                        // onError below does nothing either.
                        if (response == null || !response.isSuccessful() || response.getData() == null) {
                            return;
                        }
                        MemberCenterGradeInfoRights data = response.getData();
                        // The birthday flag is stored before the compare-mode early return, so tap
                        // handling always uses the fresh value.
                        isSetBirthday = data.isSetBirthday();
                        boolean plus = data.isMemberPlus();
                        // Plus status is shared through MyCenterUtil on every successful response,
                        // including those that stop early.
                        MyCenterUtil.setMemberPlus(plus);
                        if (isLastSelected) {
                            // In compare mode, an unchanged plus status keeps the existing pages
                            // and selection as they are.
                            if (mPlus == plus) {
                                return;
                            }
                        }
                        mPlus = plus;
                        List<MemberGradeRightsBean> permission = data.getGradeRights();
                        List<MemberGradeRightsBean> vipPermission = data.getPlusRights();
                        // Plus benefits are marked so a claim goes to the plus endpoint. For
                        // non-plus members they use the purchase style, so a tap opens the buy
                        // link instead of claiming.
                        if (vipPermission != null && !vipPermission.isEmpty()) {
                            for (MemberGradeRightsBean bean : vipPermission) {
                                // 仅非黑卡会员才展示
                                bean.setShowBuyPlusStyle(!mPlus);
                                bean.setPlusPermission(true);
                            }
                        }
                        List<MemberGradeRightsBean> adapterList = new ArrayList<>();
                        // With TYPE_ALL, a plus member sees plus benefits first and everyone else
                        // sees grade benefits first. A type value outside the three constants
                        // matches no case, which leaves the list empty.
                        switch (type) {
                            case TYPE_ALL:
                                if (mPlus) {
                                    if (vipPermission != null) {
                                        adapterList.addAll(vipPermission);
                                    }
                                    if (permission != null) {
                                        adapterList.addAll(permission);
                                    }
                                } else {
                                    if (permission != null) {
                                        adapterList.addAll(permission);
                                    }
                                    if (vipPermission != null) {
                                        adapterList.addAll(vipPermission);
                                    }
                                }
                                break;
                            case TYPE_NORMAL:
                                if (permission != null) {
                                    adapterList.addAll(permission);
                                }
                                break;
                            case TYPE_BLACK_VIP:
                                if (vipPermission != null) {
                                    adapterList.addAll(vipPermission);
                                }
                                break;
                        }
                        // Four or more tabs scroll at 15dp side padding, while fewer stretch
                        // across the width at 5dp. For example, 3 benefits give expanded tabs with
                        // 5dp padding.
                        if (adapterList.size() >= 4){
                            tabStrip.setShouldExpand(false);
                            tabStrip.setTabPaddingLeftRight(DensityUtil.dp2px(MemberPermissionGalleryActivity.this,15));
                        }else {
                            tabStrip.setShouldExpand(true);
                            tabStrip.setTabPaddingLeftRight(DensityUtil.dp2px(MemberPermissionGalleryActivity.this,5));
                        }
                        mAdapter.setData(isSetBirthday, adapterList);
                        // Setting the limit to the page count keeps every page alive instead of
                        // recreating pages while swiping.
                        viewpager.setOffscreenPageLimit(mAdapter.getCount());
                        tabStrip.notifyDataSetChanged();
                        layoutIndicator.notifyDataSetChanged();
                        // 上传埋点
                        if (!adapterList.isEmpty()) {
                            if (TextUtils.isEmpty(mClickId)) {
                                viewpager.setCurrentItem(0);
                                pageShowSensor(adapterList.get(0).getId(), adapterList.get(0).getRightsName());
                            } else {
                                for (int i = 0; i < adapterList.size(); i++) {
                                    if (TextUtils.equals(mClickId, adapterList.get(i).getId())) {
                                        viewpager.setCurrentItem(i);
                                        if (i == 0) {
                                            pageShowSensor(adapterList.get(0).getId(), adapterList.get(0).getRightsName());
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    // Checks run in priority order. Purchase-style items open the configured buy link and mark the
    // return for a compare-mode reload; nothing happens if no link is configured. A type 1 benefit
    // without a birthday opens profile editing. Otherwise only a status of "1" sends a claim,
    // routed by isPlusPermission, and any other status does nothing.
    private void processClickPermission(MemberGradeRightsBean item) {
        if (item.isShowBuyPlusStyle()) {
            // plus购买跳转
            Configure configure = AppConfigHolder.configure;
            String plusLink = configure != null ?
                    configure.getBuyPlusLink() : "";
            if (!TextUtils.isEmpty(plusLink)) {
                RouterUtil.navigate(this, plusLink);
                mBackBuyBlackCard = true;
            }
        } else if (item.getRightsType() == 1 && !isSetBirthday) {
            // 生日有礼需要完善生日信息
            Intent intent = new Intent(this, PersonalInfoEditUI.class);
            startActivity(intent);
            overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            mBackFromEditUI = true;
        } else {
            if (TextUtils.equals(item.getRightsStatus(), "1")) {
                String rightsId = item.getId();
                if (item.isPlusPermission()) {
                    requestPlusReward(rightsId);
                } else {
                    requestGradeReward(rightsId);
                }
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void requestGradeReward(String rightsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rightsId", rightsId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getMemberRightsReward(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseProductObserver<Response>(this, true, false, true) {
                    @Override
                    protected void onResponse(Response response) {
                        getRewardResponse(response, rightsId);
                    }

                    @Override
                    protected void onError(String msg) {
                        showToast(msg);
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void requestPlusReward(String rightsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rightsId", rightsId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitManager.getInstance(9).createService(MemberCenterService.class)
                .getMemberPlusRightsReward(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseProductObserver<Response>(this, true, false, true) {
                    @Override
                    protected void onResponse(Response response) {
                        getRewardResponse(response, rightsId);
                    }

                    @Override
                    protected void onError(String msg) {
                        showToast(msg);
                    }
                });

    }

    // On success, the adapter updates the claimed benefit and returns its bean. The first receive
    // page on the "app" channel that has a non-empty URL is then opened. The list is not reloaded,
    // and a missing bean or empty page list ends the method quietly.
    private void getRewardResponse(Response response, String rightsId) {
        if (response == null || !response.isSuccessful()) {
            return;
        }
        MemberGradeRightsBean bean = mAdapter.updateRightsStatus(rightsId);
        if (bean == null) {
            return;
        }
        List<MemberGradeRightsBean.ReceivePageListBean> pageList = bean.getReceivePageList();
        if (pageList == null || pageList.size() <= 0) {
            return;
        }
        for (MemberGradeRightsBean.ReceivePageListBean pageBean : pageList) {
            // 只处理app渠道的页面
            if (TextUtils.equals(pageBean.getReceivePageChannel(), "app") && !TextUtils.isEmpty(pageBean.getPageUrl())) {
                RouterUtil.navigate(this, pageBean.getPageUrl());
                break;
            }
        }
    }

    // Sends a "showPrivilegeDetail" event with the benefit id and name. A JSON error is reported
    // rather than thrown.
    private void pageShowSensor(String privilegeId, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("privilegeId", privilegeId);
            jsonObject.put("content", content);
            SensorsReporter.getInstance().trackEvent("showPrivilegeDetail", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    @OnClick({cn.dortemex.kf.R.id.btn_top_left})
    public void onClick(View view) {
        onBackPressed();
    }
}
