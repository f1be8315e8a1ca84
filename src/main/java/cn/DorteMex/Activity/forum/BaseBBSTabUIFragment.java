/*
 * Base for forum tab fragments that measures how long each tab is really visible and drives an
 * optional scene-marketing manager. Two paths report visibility: the host calls setHidden when
 * switching tabs, and the lifecycle calls onResume and onPause. Both lead into doOnResume and
 * doOnPause, which use isHidden to start a stay timer and then report the elapsed time once.
 * onViewCreated records the page and source instance ids, then initView builds the manager from
 * the scene config, and public tracking properties are kept in one JSONObject pushed to
 * EventTracker.
 */
package cn.DorteMex.Activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.PagePublicPropertiesTracker;
import cn.DorteMex.ui.PageStateManager;
import cn.DorteMex.util.DataSourceManager;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;

import pagestate.PageVisibilityListener;

import app.albedor.PageTracker;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBBSTabUIFragment extends BaseUIFragment implements PageVisibilityListener, PagePublicPropertiesTracker {

    public static final String TAG = "BaseBBSTab";
    private Handler handler = null;

    /**
     * Created only by checkScenePage when a configured scene page matches getUrl(); it stays null
     * otherwise, so each use checks for null.
     */
    public SceneMarketingManager mSceneMarketingManager;

    /**
     * 页面埋点实例id
     */
    public String mPageInstanceId = null;
    /**
     * 页面埋点，源页面id
     */
    public String mSourcePageInstanceId = null;
    /**
     * 页面埋点 自定义公共属性对象
     */
    public JSONObject mAlbeDorPublicProperties = new JSONObject();
    /**
     * 第一次进入的标志。
     */
    public boolean isFirstAppear = true;
    /**
     * 不在最前端界面显示
     */
    public boolean isHidden = false;
    /**
     * Last value passed to setHidden, kept so that onResume does not show a hidden tab.
     */
    private boolean mHiddenInHost = false;

    /**
     * checkScenePage matches this short page path as a suffix of each configured page id, and
     * initView publishes it as PageStateManager.fragmentName.
     */
    public abstract String getUrl();
    /**
     * Set in onAttach, which runs before onViewCreated, so checkScenePage can pass it to a new
     * manager.
     */
    public Activity mActivity;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.mActivity = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager holds this fragment and the activity, so it is destroyed and dropped here so
        // they are not kept after destroy.
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.onDestroy(this);
        }
        mSceneMarketingManager = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The host calls this when switching tabs. Showing the tab resumes the manager and starts the
     * stay timer; hiding it pauses the manager and reports the stay.
     */
    @Override
    public void setHidden(boolean hidden) {
        super.setHidden(hidden);
        mHiddenInHost = hidden;
        isHidden = hidden;
        if (!isHidden) {
            // 检查页面营销
            if (mSceneMarketingManager != null) {
                mSceneMarketingManager.onResume(this);
            }
            doOnResume();
        } else {
            // 检查页面营销
            if (mSceneMarketingManager != null) {
                mSceneMarketingManager.onPause(this);
            }
            doOnPause();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the instance id stays null, so public properties are never pushed to
        // EventTracker.
        if (getArguments() != null) {
            mPageInstanceId = getArguments().getString("pageInstanceId");
            // lastRotId holds the id of the page that was last shown, set in doOnResume, so
            // reading it before this fragment resumes gives the page the user came from.
            mSourcePageInstanceId = PageStateManager.lastRotId;
            if (!TextUtils.isEmpty(mSourcePageInstanceId)) {
                getArguments().putString("sourcePageInstanceId", mSourcePageInstanceId);
            }
            // Runs after mPageInstanceId is set, so this put also pushes the properties to
            // EventTracker.
            putPagePublicPropertiesToJSONObj("pageInstanceId", mPageInstanceId);
        }
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume restores the hidden flag last set by setHidden, so a hidden tab stays hidden.
        isHidden = mHiddenInHost;
        doOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause counts as hidden, so doOnPause reports the stay even when the host still
        // shows this tab.
        isHidden = true;
        doOnPause();
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.onPause(this);
        }
    }

    /**
     * A stay period starts only while visible: a tab resumed by the lifecycle while hidden in the
     * host keeps startResumeTime at 0, so its later pause reports nothing.
     */
    public void doOnResume() {
        if (!isHidden) {
            PageStateManager.lastRotId = mPageInstanceId;
            startResumeTime = SystemClock.uptimeMillis();
            isFirstAppear = false;
        }
    }

    private void doOnPause() {
        if (isHidden) {
            String screenNameMain = getScreenUrl();
            // A value of 0 means no open stay period, and resetting it after the report stops a
            // second pause (setHidden(true) followed by onPause) from reporting twice. Example:
            // resumed at 10000 ms and paused at 13500 ms reports 3500 ms.
            if (startResumeTime > 0) {
                long stayTime = SystemClock.uptimeMillis() - startResumeTime;
                TrackUtil.reportPageStay(mPageInstanceId, mSourcePageInstanceId, screenNameMain, stayTime);
                startResumeTime = 0;
            }
        }
    }


    /**
     * Subclasses that override this must call super, or no scene manager is built.
     */
    public void initView(View view) {
        PageStateManager.fragmentName = getUrl();
        PageStateManager.currentEventRouter = PageTracker.currentPage;
        //检测场景化页面
        checkScenePage();
    }

    /**
     * onResume does not resume the manager, so outside setHidden this is the call that does.
     */
    public void checkAppBackToForegroundForScene() {
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.onResume(this);
        }
    }

    /**
     * Parses the scene_pages JSON from DataSourceManager and takes the first entry whose page id
     * ends with getUrl(); for example, page id a/b/forum matches the url forum. A blank string, a
     * null or empty list, or no match leaves the current manager unchanged.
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
        for (int index = 0; index < scenePageInfoList.size(); index++) {
            ScenePageInfo scenePageInfo = scenePageInfoList.get(index);
            if (null != scenePageInfo &&
                    !TextUtil.isBlankText(scenePageInfo.getPageId())) {
                if (scenePageInfo.getPageId().endsWith(shortUrl)) {
                    //重置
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
     * 上报停留时长
     */
    private long startResumeTime;

    //<editor-fold desc="公共属性部分">
    @Override
    public void putPagePublicPropertiesToCache(String pageId, JSONObject pagePublicPropertiesJSONObj) {
        EventTracker.getInstance().putPageExtra(pageId, pagePublicPropertiesJSONObj);
    }

    @Override
    public void removePagePublicPropertiesToCache(String pageId) {
        EventTracker.getInstance().removePageExtra(pageId);
    }

    @Override
    public JSONObject getTrackProperties() {
        return mAlbeDorPublicProperties;
    }

    /**
     * Empty keys are ignored. Values go into the local object, but the object is pushed to
     * EventTracker only once the page instance id is non-empty. org.json throws JSONException for
     * a non-finite number; the exception is reported and not rethrown.
     */
    @Override
    public void putPagePublicPropertiesToJSONObj(String pageKey, Object pageValue) {
        try {
            if (TextUtils.isEmpty(pageKey)) {
                return;
            }
            mAlbeDorPublicProperties.put(pageKey, pageValue);
            if (TextUtils.isEmpty(mPageInstanceId)) {
                return;
            }
            putPagePublicPropertiesToCache(mPageInstanceId, mAlbeDorPublicProperties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void removePagePublicPropertiesToJSONObj(String pageKey) {

        // Only the local object is changed. The copy held by EventTracker is not refreshed
        // until the next put.
        mAlbeDorPublicProperties.remove(pageKey);
    }
    //</editor-fold>

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
