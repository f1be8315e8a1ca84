/*
 * Fragment base that inflates fragment_root once and keeps it in mView, filling the content stub
 * from onBindLayout and, when enabled, a title bar stub. The loading, error and no-data views work
 * as in BaseActivity: each is inflated on first show. Lazy loading combines two flags, one set
 * when the view is created and one from the visibility hint; lazyLoad runs initData only when both
 * are set and then clears both. Lifecycle and visibility callbacks are also reported to
 * FragmentTrackHelper.
 */
package cn.DorteMex.mvvm.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.LoadingInitView;
import cn.DorteMex.view.NetErrorView;
import cn.DorteMex.view.NoDataView;
import cn.DorteMex.util.NetworkUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Base fragment using fragment_root with the same stubbed state views as BaseActivity. By default
 * data loads lazily, once the view is created and the fragment is visible; it counts as visible
 * until a visibility hint says otherwise.
 */
public abstract class BaseFragment extends Fragment implements LoadStateView {
    private ViewStub mViewStubTitleBar;
    private ViewStub mViewStubContent;
    private ViewStub mViewStubInitLoading;
    private ViewStub mViewStubError;
    private ViewStub mViewStubNoData;
    private boolean isViewCreated = false;
    /**
     * Because this starts as true, a fragment that never receives a hint loads as soon as its view
     * exists.
     */
    private boolean isViewVisible = true;
    public TextView mTxtTitle;
    public LoadingInitView mLoadingInitView;
    public NetErrorView mNetErrorView;
    public NoDataView mNoDataView;
    public View mView;
    public Activity mActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other context throws ClassCastException here.
        mActivity = (Activity) context;
    }

    public abstract int onBindLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is created again, the cached mView is returned and the setup hooks do not
        // rerun. onViewCreated still runs, but it loads only if the visible flag has been set
        // again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_root, container, false);
            initCommonView(mView);
            initView(mView);
            initListener();
            initParam();
        }
        return mView;
    }

    public void initParam() {

    }

    @Override
    public void initListener() {

    }

    public void initCommonView(View view) {
        mViewStubTitleBar = view.findViewById(R.id.view_stub_title_bar);
        mViewStubContent = view.findViewById(R.id.view_stub_content);
        mViewStubInitLoading = view.findViewById(R.id.view_stub_init_loading);
        mViewStubNoData = view.findViewById(R.id.view_stub_nodata);
        mViewStubError = view.findViewById(R.id.view_stub_error);
        if (enableToolbar()) {
            // The layout resource must be set before inflate.
            mViewStubTitleBar.setLayoutResource(onBindTitleBarLayout());
            initTooBar(mViewStubTitleBar.inflate());
        }
        mViewStubContent.setLayoutResource(onBindLayout());
        // Unlike the state views, the content stub is inflated right away.
        mViewStubContent.inflate();
    }

    public int onBindTitleBarLayout() {
        return R.layout.common_title_bar;
    }

    public boolean enableToolbar() {
        // Fragments default to no title bar, while BaseActivity defaults to showing one.
        return false;
    }

    public void initTooBar(View v) {

    }

    @Override
    public abstract void initData();

    @Override
    public void initView() {

    }

    public abstract void initView(View view);

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Data loads now unless a hint has marked the fragment hidden; then it loads when the
        // visible hint arrives.
        if (enableLazyData()) {
            lazyLoad();
        } else {
            initData();
        }
        FragmentTrackHelper.onFragmentViewCreated(this,view, savedInstanceState);
    }

    public boolean enableLazyData() {
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewVisible = isVisibleToUser;
        // A hint may arrive before the view exists; lazyLoad then waits for onViewCreated.
        if (enableLazyData() && isViewVisible) {
            lazyLoad();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void lazyLoad() {
        // For example, a visible hint before the view exists sets only the visible flag, so
        // nothing loads; onViewCreated then sets the created flag, initData runs, and both flags
        // clear. A later hint of false followed by true sets only the visible flag again, so
        // nothing reloads until the view is created again.
        if (isViewCreated && isViewVisible) {
            initData();
            isViewCreated = false;
            isViewVisible = false;
        }
    }

    @Override
    public void showInitLoadView(boolean isShow) {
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
                    // A fragment's context is null when it is detached; in that case this still
                    // hides the error view and calls initData.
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

    public void showNoDataView(boolean isShow, int gifSource) {
        showNoDataView(isShow);
        // The GIF is applied only when showing, after showNoDataView has made sure the view is
        // inflated.
        if (isShow)
            mNoDataView.setNoDataView(gifSource);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }
}
