package cn.DorteMex.Activity.forum.viewmodel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.ui.AppGlobals;
import cn.dortemex.util.Util;
import cn.DorteMex.util.share.util.ShareUtil;
import listener.RequestSchemeListener;

/**
 * Scene (marketing) dialogs of the forum tabs: hands the enter, stay and leave actions of the tab's
 * SceneMarketingManager to the tab, which lets a dialog show only while the tab is on screen, is the
 * current page, and no share dialog is open (as TireInfoUI does for its page).
 */
public class BBSSceneDialogViewModel extends ViewModel {

    private Fragment fragment;
    /** Set instead of fragment when the scene host is a whole screen (the circle detail page). */
    private FragmentActivity activity;
    private String pageUrl;
    private Context context;

    public void initBBSSceneListener(Fragment fragment, String pageUrl, Context context,
                                     SceneMarketingManager sceneMarketingManager, int circleId) {
        // Without a marketing manager no listener is set and no scene dialog can appear.
        if (sceneMarketingManager == null) {
            return;
        }
        this.fragment = fragment;
        this.pageUrl = pageUrl;
        this.context = context;
        if (circleId > 0) {
            // The circle the tab shows goes to the scene request as a business parameter. The key is
            // not in the tree: it follows the parameter's name.
            JSONObject params = new JSONObject();
            try {
                params.put("circleId", circleId);
            } catch (JSONException ignored) {
            }
            sceneMarketingManager.setBusinessParams(params.toString());
        }
        sceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
            @Override
            public void onProductEnter() {
                if (canShowSceneDialog()) {
                    sceneMarketingManager.showDialog();
                }
            }

            @Override
            public boolean onProductLeave() {
                if (canShowSceneDialog()) {
                    return sceneMarketingManager.isDialogReady();
                }
                return false;
            }

            @Override
            public void onProductStay() {
                if (canShowSceneDialog()) {
                    sceneMarketingManager.checkDialog();
                }
            }
        });
    }

    /**
     * Same as the fragment form for a screen that hosts the scene itself: dialogs may show while
     * the activity is resumed.
     */
    public void initBBSSceneListener(FragmentActivity activity, String pageUrl, Context context,
                                     SceneMarketingManager sceneMarketingManager, int circleId) {
        this.activity = activity;
        initBBSSceneListener((Fragment) null, pageUrl, context, sceneMarketingManager, circleId);
    }

    /**
     * A dialog may show while the tab is added, resumed and not hidden, its page is the current page
     * (when one is known), its context is alive, and no share dialog is showing.
     */
    private boolean canShowSceneDialog() {
        if (activity != null) {
            if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return false;
            }
        } else if (fragment == null || !fragment.isAdded() || !fragment.isResumed() || fragment.isHidden()) {
            return false;
        }
        if (Util.isContextUnusable(context)) {
            return false;
        }
        String currentPage = AppGlobals.currentPageUrl;
        if (pageUrl != null && currentPage != null && !currentPage.isEmpty() && !currentPage.contains(pageUrl)) {
            return false;
        }
        return ShareUtil.currentDialog == null || !ShareUtil.currentDialog.isShowing();
    }

    @Override
    protected void onCleared() {
        fragment = null;
        activity = null;
        context = null;
        super.onCleared();
    }
}
