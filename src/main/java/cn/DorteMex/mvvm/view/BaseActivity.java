/*
 * Base activity that builds every screen inside activity_root: the subclass layout is placed in a
 * content container, while the title bar and the initial-loading, network-error and no-data views
 * sit in ViewStubs that are inflated on first use. onCreate runs a fixed order (root layout,
 * common views, content, then the subclass hooks initView, initListener and initData) and
 * registers the activity in ActivityStack, which onDestroy undoes. Each onResume records a page
 * view under a route taken from the "ru_key" intent extra or the class's Router annotation. The
 * title bar's left button acts as back and hands off to LoginChecker when this is the last tracked
 * activity.
 */
package cn.DorteMex.mvvm.view;

import statusbar.StatusBarHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.albedor.PageTracker;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.LoadingInitView;
import cn.DorteMex.view.NetErrorView;
import cn.DorteMex.view.NoDataView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.NetworkUtil;

import com.core.android.R;
import com.core.android.widget.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import login.LoginChecker;
import com.core.android.listener.TitleBarClickListener;

import java.util.LinkedList;

public abstract class BaseActivity extends AppCompatActivity implements LoadStateView, TitleBarClickListener {
    public static final int ANIMATION_LEFT_IN = R.anim.push_left_in;
    public static final int ANIMATION_LEFT_OUT = R.anim.push_left_out;

    private RelativeLayout mViewStubContent;
    private ViewStub mViewStubTitleBar;
    private ViewStub mViewStubInitLoading;
    private ViewStub mViewStubError;
    private ViewStub mViewStubNoData;

    /**
     * These views stay null until their stub is inflated; titleBar stays null whenever
     * enableToolbar returns false.
     */
    public TitleBar titleBar;
    public LoadingInitView mLoadingInitView;
    public NetErrorView mNetErrorView;
    public NoDataView mNoDataView;
    /**
     * 传统RootView
     */
    private ViewGroup mContentView;

    /**
     * 当前路由
     */
    private String currentRouter=null;

    /**
     * Stays true until the end of the first onResume, so only the first page-view report is
     * flagged as a first appearance.
     */
    public boolean isFirstAppear=true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because the override below redirects into the content
        // container, which does not exist yet at this point.
        super.setContentView(R.layout.activity_root);
        // Keeps the framework's content root so initContentView can later take its id away.
        mContentView = findViewById(android.R.id.content);
        // The stubs must be looked up first, because initContentView inflates into
        // mViewStubContent.
        initCommonView();
        initContentView();
        initView();
        initListener();
        // initData runs last, so it can rely on the views and listeners set up above.
        initData();
        ActivityStack.getInstance().addActivity(this);
        // 获取当前路由
        currentRouter=getPvUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is reported before isFirstAppear is cleared, so the first resume reports
        // true and later resumes report false.
        doPV();
        isFirstAppear=false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Before onCreate has found the stubs, calls are ignored. After that, each call replaces
        // the current content layout.
        if (mViewStubContent != null) {
            initContentView(layoutResID);
        }
    }

    public abstract int onBindLayout();

    @Override
    public abstract void initData();

    @Override
    public abstract void initView();

    public void initContentView() {
        initContentView(onBindLayout());
        // ButterKnife binds only after the subclass layout is attached, so its bound views can be
        // found.
        ButterKnife.bind(this);
    }

    public boolean enableToolbar() {
        return true;
    }


    public int onBindToolbarLayout() {
        return R.layout.common_tool_bar;
    }

    public void doPV(){
        // Normally already set in onCreate; falls back to resolving the route if it is still
        // missing.
        if(currentRouter==null){
            currentRouter=getPvUrl();
        }
        addPV(currentRouter);
    }

    /**
     * The route is resolved in this order: the cached route, a non-empty "ru_key" extra, the first
     * path of the class's Router annotation, and otherwise "". For example, with no extra and a
     * Router annotation of {"/a", "/b"}, the result is "/a".
     */
    public String getPvUrl(){
      if(currentRouter!=null){
            return currentRouter;
      }
      Intent intent=getIntent();

       String router=intent.getStringExtra("ru_key");
       if(TextUtils.isEmpty(router)){
           Class<?> clazz = getClass();
           Router annotation= clazz.getAnnotation(Router.class);
           if(annotation!=null){
               String[] paths = annotation.value();
               if(paths.length>0){
                   return paths[0];
               }
           }
           return "";
       }
       return router;
    }



    /**
     * The toolbar stub is inflated only when enableToolbar returns true; the other stubs wait for
     * their show methods.
     */
    private void initCommonView() {
        mViewStubTitleBar = findViewById(R.id.view_stub_title_bar);
        mViewStubContent = findViewById(R.id.view_stub_content);
        mViewStubInitLoading = findViewById(R.id.view_stub_init_loading);
        mViewStubError = findViewById(R.id.view_stub_error);
        mViewStubNoData = findViewById(R.id.view_stub_nodata);
        if (enableToolbar()) {
            initToolbar();
        }
    }

    private void initToolbar() {
        // The null check keeps the stub from being inflated twice. The default setup is a white
        // title bar with an empty title and a matching white status bar.
        if (titleBar == null) {
            titleBar = mViewStubTitleBar.inflate().findViewById(R.id.title_bar);
            titleBar.setTitleBarClickListener(this);
            titleBar.setUpData(TitleBar.TitleBarColorMode.WHITE, R.string.empty);
            setStatusBarColor(TitleBar.TitleBarColorMode.WHITE);
        }
        mViewStubTitleBar.setVisibility(View.VISIBLE);
    }

    public void setStatusBarColor(TitleBar.TitleBarColorMode mode) {
        // RED gives the red background. Any other mode gives the white background, with true
        // passed as the mode flag.
        if (TitleBar.TitleBarColorMode.RED == mode) {
            StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.title_bar_red_bg));
        } else {
            StatusBarHelper.setStatusBarColorAndMode(this, getResources().getColor(R.color.title_bar_white_bg), true);
        }
    }

    @Override
    public void showInitLoadView(boolean isShow) {
        // A ViewStub can be inflated only once, hence the null check. Even a first call with false
        // inflates the view and then hides it.
        if (mLoadingInitView == null) {
            mLoadingInitView = mViewStubInitLoading.inflate().findViewById(R.id.view_init_loading);
        }
        mLoadingInitView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLoadingInitView.loading(isShow);
    }

    @Override
    public void showNetWorkErrView(boolean isShow) {
        if (mNetErrorView == null) {
            mNetErrorView = mViewStubError.inflate().findViewById(R.id.view_net_error);
            mNetErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // With no context or with a working network, the error view is hidden and
                    // initData reruns as a retry. Otherwise a message is shown and the error view
                    // stays.
                    if (getContext() == null || NetworkUtil.isNetworkAvailable(getContext())) {
                        showNetWorkErrView(false);
                        initData();
                    } else {

                        NotifyMsgHelper.showMessageInternal(getContext(),
                                "网络不给力,请稍后重试!", false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        mNetErrorView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoDataView(boolean isShow) {
        if (mNoDataView == null) {
            mNoDataView = mViewStubNoData.inflate().findViewById(R.id.view_no_data);
        }
        mNoDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void titleBarLeftViewOnClick() {
        LinkedList<Activity> activities = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
        // The && binds tighter than ||, so this is true when the stack is empty, or when it holds
        // exactly one activity whose class name matches this one.
        if (activities.isEmpty() || activities.getFirst().getLocalClassName().equals(this.getLocalClassName()) && activities.size() == 1) {
            // 栈为空或只剩当前页面时，清空栈后交给LoginChecker处理
            ActivityStack.getInstance().getActivities().clear();
            LoginChecker.getInstance().onExitApp(this);
        }
        // The back press happens in both branches, after any exit handling.
        super.onBackPressed();
    }

    @Override
    public void titleBarCenterViewOnClick() { }

    @Override
    public void titleBarRightViewOnClick() { }

    /**
     * 初始化Content布局的逻辑
     */
    private void initContentView(@LayoutRes int layoutResourceId) {
        // The container is passed so layout params resolve, but attachToRoot is false; the view is
        // added by hand after clearing, so a repeated call replaces the old content.
        View view = LayoutInflater.from(this).inflate(layoutResourceId, mViewStubContent,
                false);
        // Moving android.R.id.content onto the container makes lookups by that id reach the
        // subclass area. Clearing the old root's id avoids two views sharing it.
        mViewStubContent.setId(android.R.id.content);
        mContentView.setId(View.NO_ID);
        mViewStubContent.removeAllViews();
        mViewStubContent.addView(view);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 添加PageView 【本框架默认是打开一个页面就进行PageView】
     */
    private void addPV(String mRouterId) {
        Bundle bundle = getIntent().getExtras();
        // Empty routes and the literal string "null" are not reported. Otherwise the "ru_key"
        // entry is removed from the extras before they go to PageTracker.
        if (TextUtils.isEmpty(mRouterId) || TextUtils.equals(mRouterId, "null")) return;
        if (bundle != null) bundle.remove("ru_key");
        else bundle = new Bundle();
        PageTracker.getInstance().enterPageFirstAppear(mRouterId, bundle, isFirstAppear);
    }

}
