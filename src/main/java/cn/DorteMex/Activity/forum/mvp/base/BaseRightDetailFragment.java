/*
 * Base fragment for a right-hand detail pane. A subclass supplies a layout id and three hooks.
 * onCreateView inflates the layout, then runs initView, initData and initListener in that order,
 * and finally marks viewCreated. The context field is set only while the view exists. The
 * lifecycle overrides report resume, hidden, view-created and visibility events to the Sensors
 * Data auto-tracking helper.
 */
package cn.DorteMex.Activity.forum.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 右侧详情基类
 *
 */
public abstract class BaseRightDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() at the start of onCreateView and set to null in onDestroyView. It is
     * null before the first view is created and after the view is torn down.
     */
    protected Context context;

    /**
     * Becomes true only after all three init hooks have returned. Nothing in this class sets it
     * back to false.
     */
    protected boolean viewCreated;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();

    private ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup view = inflateView(inflater, container);
        return view;
    }

    /**
     * Passing false for attachToRoot leaves attaching the view to the fragment manager. The cast
     * needs the layout's root to be a ViewGroup. initView runs here, before initData and
     * initListener.
     */
    private ViewGroup inflateView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup view = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned first so that initView, initData and initListener can all use context.
        context = getActivity();
        ViewGroup view = inflateView(inflater, container);
        initData();
        initListener();
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the activity reference along with the view, so later uses of context must check it
        // for null.
        if (context != null) {
            context = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Reports hide and show changes to the tracker.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after super so the tracker sees the visibility that was just set.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
