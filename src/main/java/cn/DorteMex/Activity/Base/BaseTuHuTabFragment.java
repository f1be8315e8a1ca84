package cn.DorteMex.Activity.Base;

import android.text.TextUtils;
import cn.DorteMex.ui.EventTracker;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.callback.ActivityCallback;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.DataSourceManager;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import java.util.List;

/**
 * Base of the fragments that the main tab activity shows as tabs. It inflates
 * getLayoutResource() and hands the view to initView(View); it tells the subclass when the tab
 * becomes visible or hidden (onResumeFragment / onPauseFragment: resumed and not hidden, nor in a
 * hidden parent, or the other way round), and it gives each appearance of the tab a page
 * instance id, with the previous page's id as its source, unless the subclass makes its own
 * (setAssignCurrentPageInstanceId(false)). When the configured scene pages name this tab's url,
 * it holds the tab's scene marketing manager.
 */
public abstract class BaseTuHuTabFragment extends BaseRxFragment implements ActivityCallback {

    protected Activity mActivity;

    protected Activity context;

    public SceneMarketingManager mSceneMarketingManager;

    protected String mPageInstanceId;
    protected String mSourcePageInstanceId;

    /**
     * Set while the tab's first appearance waits for its data; the subclass reads and clears it
     * when it reports that appearance.
     */
    protected boolean delayedLoad;

    /** True until the tab's first appearance has been reported to the page tracker. */
    protected boolean isFirstPageView = true;

    /** Page public properties of this tab, sent with its tracking events. */
    protected final JSONObject pagePublicProperties = new JSONObject();

    private boolean assignCurrentPageInstanceId = true;
    private boolean fragmentVisible;

    /** The tab's layout; 0 when the subclass makes its view itself. */
    protected int getLayoutResource() {
        return 0;
    }

    protected void initView(View contentView) {
    }

    /** The route of this tab, as the page views report it. */
    public String getUrl() {
        return "";
    }

    /** The tab became visible: the fragment is resumed and not hidden. */
    public void onResumeFragment() {
        if (assignCurrentPageInstanceId) {
            mSourcePageInstanceId = TuHuStateManager.lastPageInstanceId;
            mPageInstanceId = Util.generateUniqueName(getUrl());
            TuHuStateManager.lastPageInstanceId = mPageInstanceId;
        }
    }

    /** The tab stopped being visible: paused or hidden. */
    public void onPauseFragment() {
    }

    /** The tab bar's state changed (for example it was hidden or shown again by the page). */
    public void onTabBarStatusChanged(int status) {
    }

    @Override
    public void onDataReady() {
    }

    @Override
    public void onDataError() {
    }

    /**
     * Matches the configured scene pages by suffix against getUrl(). The first match replaces any
     * existing manager; no config or no match leaves the current manager as it is.
     */
    public void checkScenePage() {
        String scenePages = DataSourceManager.getInstance().getString("scene_pages", null);
        if (TextUtil.isBlankText(scenePages)) {
            return;
        }
        List<ScenePageInfo> scenePageInfoList = JsonUtil.parseList(scenePages, ScenePageInfo.class);
        if (scenePageInfoList == null || scenePageInfoList.isEmpty()) {
            return;
        }
        String shortUrl = getUrl();
        for (ScenePageInfo scenePageInfo : scenePageInfoList) {
            if (scenePageInfo != null && !TextUtil.isBlankText(scenePageInfo.getPageId())
                    && scenePageInfo.getPageId().endsWith(shortUrl)) {
                if (mSceneMarketingManager != null) {
                    mSceneMarketingManager.onDestroy(this);
                    mSceneMarketingManager = null;
                }
                mSceneMarketingManager = new SceneMarketingManager(mActivity, null, scenePageInfo, this, false);
                mSceneMarketingManager.setFragment(this);
                mSceneMarketingManager.setHomeTab(true);
                return;
            }
        }
    }

    /**
     * Back from the background: lets the scene manager re-check its triggers.
     */
    public void checkAppBackToForegroundForScene() {
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.onResume(this);
        }
    }

    public void showSceneAction() {
        if (mSceneMarketingManager != null) {
            //检测页面进入触发
            mSceneMarketingManager.resolveProductEnterAction();
            //检测页面停留触发
            mSceneMarketingManager.resolveProductStayAction();
        }
    }

    /**
     * Empty keys are ignored. The property is always kept on the tab, and pushed to the shared
     * tracker cache once mPageInstanceId is known.
     */
    public void putPagePublicPropertiesToJSONObj(String pageKey, Object pageValue) {
        try {
            if (TextUtils.isEmpty(pageKey)) {
                return;
            }
            pagePublicProperties.put(pageKey, pageValue);
            if (TextUtils.isEmpty(mPageInstanceId)) {
                return;
            }
            EventTracker.getInstance().putPageExtra(mPageInstanceId, pagePublicProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAssignCurrentPageInstanceId(boolean assign) {
        this.assignCurrentPageInstanceId = assign;
    }

    public String getPageInstanceId() {
        return mPageInstanceId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            this.context = mActivity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        context = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        int layout = getLayoutResource();
        if (layout == 0) {
            return null;
        }
        View contentView = inflater.inflate(layout, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkScenePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager holds this fragment and the activity; drop it with the fragment.
        mSceneMarketingManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab inside a hidden tab (a home page of the home tab) stays hidden with it; the
        // parent passes its hidden changes on to it.
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (fragmentVisible == visible) {
            return;
        }
        fragmentVisible = visible;
        if (visible) {
            onResumeFragment();
        } else {
            onPauseFragment();
        }
    }
}
