/*
 * Shows the personal center as a tab whose page is a MyCenterPageNew built with the fragment's
 * arguments. When the tab is shown it calls onDataReady, and when the tab is hidden it calls
 * onDataError. Once its view exists, it gives the inherited scene marketing manager a listener.
 * That listener passes product enter, leave and stay events on to the manager, but drops each
 * event while the page says a popup is showing.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.os.Bundle;
import android.view.View;

import app.imageutil.BundleArgsUtil;
import cn.DorteMex.Activity.Base.BaseUITuHuTabFragment;
import cn.DorteMex.marketing.SceneMarketingManager;

import com.dortemex.ui.component.core.BasePage;

import listener.RequestSchemeListener;

public class MyCenterFragment extends BaseUITuHuTabFragment {
    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public BasePage createPage() {
        return new MyCenterPageNew(this, getArguments());
    }

    /**
     * The tab is shown: its page resumes (BaseUITuHuTabFragment resumes and pauses the page in
     * onDataReady and onDataError, which nothing else calls).
     */
    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
        onDataReady();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        // Hiding the tab uses the error path, so that is how the page gets paused.
        onDataError();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSceneListener();
    }

    private void initSceneListener() {
        // If the manager is still null when the view is created, no listener is set and scene
        // events go unhandled for this view.
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onProductEnter() {

                    if (!isSceneDialogAllowed(MyCenterFragment.this)) return;

                    // The manager is checked again when each event fires, because it may have been
                    // cleared after the listener was set.
                    if (mSceneMarketingManager != null) {
                        mSceneMarketingManager.resolveProductEnterAction();
                    }
                }

                @Override
                public boolean onProductLeave() {
                    // Reports false both when a popup blocks the event and when no manager exists.
                    if (!isSceneDialogAllowed(MyCenterFragment.this)) return false;

                    if (mSceneMarketingManager != null) {
                        return mSceneMarketingManager.resolveProductLeaveAction();
                    }

                    return false;
                }

                @Override
                public void onProductStay() {
                    if (!isSceneDialogAllowed(MyCenterFragment.this)) return;

                    if (mSceneMarketingManager != null) {
                        mSceneMarketingManager.showProductStayAction();
                    }
                }

                @Override
                public void onSchemeResult(String serverArchives) {

                }
            });
        }
    }

    /**
     * 是否允许弹出场景化营销弹窗
     *
     * @return 结果
     */
    private boolean canShowSceneDialog() {
        // True when basePage is not a MyCenterPageNew (null included) or its popup is not showing.
        // A MyCenterPageNew with a popup showing gives false, and all three product callbacks then
        // stop early.
        return !(basePage instanceof MyCenterPageNew) || !((MyCenterPageNew) basePage).isPopupShowing();
    }

    /**
     * 是否允许弹出场景化营销弹窗
     *
     * @param fragment MyCenterFragment
     * @return 结果
     */
    public static boolean isSceneDialogAllowed(MyCenterFragment fragment) {
        return fragment.canShowSceneDialog();
    }
}
