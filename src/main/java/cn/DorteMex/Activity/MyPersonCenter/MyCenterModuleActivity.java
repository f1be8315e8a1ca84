/*
 * Hosts the page that lists extra personal-center modules. onCreate records the login state, reads
 * the pageType extra and requests /User/GetMemberPageInfo. The callback parses ModuleList, keeps
 * modules of type 6 to 10 and hands them to the adapter. Each resume after the first, and each
 * connected-network event, goes through onResumeData. That method refetches after a failed load, a
 * network return or a login change, and otherwise only restarts the adapter's animations.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.event.NetStatusEvent;
import cn.DorteMex.util.ActivityHelper;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的-更多功能Activity
 */
@Router(stringParams = {"pageType"}, value = "/my/more")
public class MyCenterModuleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_top_left)
    ImageView mBtnTopLeft;
    @BindView(R.id.text_top_center)
    TextView mTextTopCenter;
    @BindView(cn.DorteMex.android.R.id.recyclerView)
    XRecyclerView mRecyclerView;

    private String pageType;

    private ModuleMoreAdapter moreAdapter;

    // True until the first onResume has run, so that resume does not repeat the fetch onCreate
    // already started.
    private boolean isFirst = true;
    // Set by the request callback when the response fails or lacks module data; onResumeData
    // refetches while it is set and then clears it.
    private boolean isLoadFailed = false;

    private boolean lastLoginStatus;//更多页登录状态（用于限制用户在外部页面未登录时进入更多页，在更多页登录后，更多页需要刷新）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setNeedHead(false);
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_my_center_module);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(this);

        // Snapshot taken before the first fetch so onResumeData can later compare it with the
        // current login state.
        lastLoginStatus = UserUtil.getInstance().isLogin();//更多页登录状态

        ActivityHelper.init(this);
        // Must follow setContentView, since binding looks the views up in the window that layout
        // has just filled.
        ButterKnife.bind(this);
        pageType = getIntent().getStringExtra("pageType");
        // A missing or empty extra falls back to "more", which is then sent as the request's
        // pageType.
        if (TextUtils.isEmpty(pageType)) pageType = "more";

        initView();
        getConfigList();
    }


    private void initView() {
        mTextTopCenter.setText("更多");

        // Starts with no data; showConfigs fills it once the request returns.
        moreAdapter = new ModuleMoreAdapter(this, null);
        mRecyclerView.setAdapter(moreAdapter);

    }

    private void getConfigList() {
        XGGnetTask request = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("channel", "Android");
        params.put("pageType", pageType);
        request.setParams(params, "/User/GetMemberPageInfo");
        request.setShowLoading(true);
        request.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // Any null, unsuccessful or MemberPageInfo-less response marks the load as failed,
                // so the next resume retries.
                if (response != null && response.isSuccess() && response.containsKey("MemberPageInfo")) {
                    JSONObject pageInfoObject = response.getJsonObject("MemberPageInfo");
                    if (pageInfoObject != null && pageInfoObject.has("ModuleList")) {
                        JsonUtil jsonUtil = new JsonUtil(pageInfoObject);
                        List<PersonCenterModule> configs = jsonUtil.getList("ModuleList", new PersonCenterModule());
                        // A present but empty ModuleList neither updates the adapter nor sets
                        // isLoadFailed.
                        if (configs != null && !configs.isEmpty()) {
                            showConfigs(configs);
                        }
                    } else {
                        isLoadFailed = true;
                    }
                } else {
                    isLoadFailed = true;
                }
            }
        });
        request.execute();
    }

    private void showConfigs(List<PersonCenterModule> configs) {
        for(Iterator<PersonCenterModule> iter = configs.iterator(); iter.hasNext();) {
            PersonCenterModule item = iter.next();
            // Keeps non-null modules with type 6 to 10 inclusive and removes the rest from the
            // parsed list in place: for types 3, 6, 10 and 11 only 6 and 10 remain.
            if (item != null && item.getModuleType()<=10&&item.getModuleType()>=6) {

            } else {
                iter.remove();
            }
        }

        moreAdapter.setData(configs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
        } else {
            onResumeData(false);
        }
        isFirst = false;
    }

    /**
     * 刷新数据
     *
     * @param isNetChange 是否网络变化，（无网->有网导致刷新）
     */
    private void onResumeData(boolean isNetChange) {
        // Example: the page opened logged out (lastLoginStatus false) and the user has logged in
        // since, so isLogin() is true, the values differ and the list is fetched again.
        if (isLoadFailed || isNetChange || lastLoginStatus != UserUtil.getInstance().isLogin()) {//若加载时就没有网络、加载失败、网络变化、从外部页面未登录时进入再登录更多页，那就重新拉取数据
            getConfigList();
            // Re-read here so the same login state does not trigger another refetch on the next
            // resume.
            lastLoginStatus = UserUtil.getInstance().isLogin();
            // Cleared as the new request starts; its callback sets it again if that request fails
            // too.
            isLoadFailed = false;
        } else {
            if (moreAdapter != null) {
                moreAdapter.restartAnimations();
            }
        }
    }

    // As a sticky subscriber it also receives the last posted network event on registration; only
    // connected events act, and they always refetch because isNetChange is true.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void netStatusChanged(NetStatusEvent msg) {
        if (msg == null) return;
        if (msg.isConnected()) {
            onResumeData(true);
        }
    }

    @OnClick({R.id.btn_top_left})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the stored sticky network event so it is not delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(NetStatusEvent.class);
        EventBus.getDefault().unregister(this);
    }

}
