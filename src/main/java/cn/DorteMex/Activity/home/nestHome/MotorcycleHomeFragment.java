/*
 * Tab fragment for the motorcycle home page. createPage builds a MotorcycleHomePage from the
 * arguments, combined with the fixed route /home/motorcycle and the page instance id, and tab
 * resume and pause are forwarded to onDataReady and onDataError. The created view gets a top
 * padding from the naviViewHeight argument. Once the view exists, the page gets vehicle class
 * MOTORCYCLE and is registered with ObjectRegistrar. initSceneListener wires the scene-marketing
 * manager: a scheme request refreshes the home list, product enter, leave and stay actions run
 * only while no network alert dialog is showing, and a scene is requested again when that dialog
 * is dismissed.
 */
package cn.DorteMex.Activity.home.nestHome;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseUITuHuTabFragment;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.DisplayUtil;

import app.imageutil.BundleArgsUtil;
import cn.DorteMex.util.ObjectRegistrar;

import vehicle.classes.PriviRaDetailLookup;

import com.dortemex.ui.component.core.BasePage;

import org.greenrobot.eventbus.EventBus;

import listener.RequestSchemeListener;

public class MotorcycleHomeFragment extends BaseUITuHuTabFragment {

    private static final String TAG = "Tab##MotorcycleHome";

    @Override
    public BasePage createPage() {
        // The page receives the fragment arguments together with the route from getUrl and
        // mPageInstanceId through BundleArgsUtil.withPageInfo.
        return new MotorcycleHomePage(this, BundleArgsUtil.withPageInfo(getArguments(), getUrl(), mPageInstanceId));
    }

    @Override
    public String getUrl() {
        return "/home/motorcycle";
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
        onDataError();
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (fragmentView != null) {
            // naviViewHeight is in dp; missing arguments or a missing key leave it at 0, and zero
            // or negative values add no padding.
            int naviViewHeight = 0;
            if (getArguments() != null) {
                naviViewHeight = getArguments().getInt("naviViewHeight");
            }
            if (naviViewHeight > 0) {
                // The dp value is converted with DisplayUtil, so naviViewHeight 44 gives a top
                // padding of 44 dp in pixels; left and right padding stay 0.
                fragmentView.setPadding(0, DisplayUtil.dpToPx(getContext(), naviViewHeight), 0, DisplayUtil.dpToPx(getContext(), 0));
            }
        }

        return fragmentView;
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records MOTORCYCLE as a page public property, the same vehicle class
        // HomeTabPlaceFragment puts into route extras when it wraps this fragment.
        putPagePublicPropertiesToJSONObj(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "MOTORCYCLE");

        ObjectRegistrar.registerIfAbsent(this);
    }

    /**
     * With a null mSceneMarketingManager no scene callbacks are set, but the network dialog hook
     * below is still installed.
     */
    private void initSceneListener() {
        if (mSceneMarketingManager != null) {
            // The ball-scroll callback returns the page's container view, so basePage must be set
            // by the time the manager calls it.
            mSceneMarketingManager.setOnBallScrollListener(() -> basePage.getContainerView());
            // The floating coupon is offset by a fixed 52 dp, converted to pixels for this
            // context.
            int headerHeight = DisplayUtil.dpToPx(getContext(), 52);
            mSceneMarketingManager.setFloatCouponBottomMargin(headerHeight);

            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onRequestScheme(String schemeName, ModuleActionList moduleActionList, String sourceType) {
                    // A scheme request only refreshes the list, with true passed, and only when
                    // the page is a MotorcycleHomePage; scheme name, actions and source type are
                    // ignored.
                    if (basePage instanceof MotorcycleHomePage) {
                        ((MotorcycleHomePage) basePage).refreshHomeList(true);
                    }
                }

                @Override
                public void onSceneShow() {
                    canShowScene(MotorcycleHomeFragment.this);
                }

                @Override
                public void onProductEnter() {
                    // The action runs only while canShowScene is true, meaning no network alert
                    // dialog is showing, and the manager field is read again at call time.
                    if (canShowScene(MotorcycleHomeFragment.this)) {
                        if (mSceneMarketingManager != null) {
                            mSceneMarketingManager.resolveProductEnterAction();
                        }
                    }
                }

                @Override
                public boolean onProductLeave() {
                    if (canShowScene(MotorcycleHomeFragment.this)) {
                        if (mSceneMarketingManager != null) {
                            return mSceneMarketingManager.resolveProductLeaveAction();
                        }
                    }
                    // Returns false when the network dialog blocks it or the manager is null;
                    // otherwise returns the manager's own answer.
                    return false;
                }

                @Override
                public void onProductStay() {
                    if (canShowScene(MotorcycleHomeFragment.this)) {
                        if (mSceneMarketingManager != null) {
                            mSceneMarketingManager.showProductStayAction();
                        }
                    }
                }

                @Override
                public void onSceneClear() {
                }

                @Override
                public void onSceneEvent(String sceneEvent) {

                }
            });
        }

        // The static dialog is read once here, so if it is null at this moment, no dismiss hook is
        // installed for a dialog created later.
        Dialog dialog = NetworkUtil.networkAlertDialog;
        if (dialog != null) {
            dialog.setOnDismissListener(dialog1 -> {
                // Dismissing the network dialog retries showing a scene, which the open dialog may
                // have blocked.
                requestShowScene();
            });
        }
    }

    private void requestShowScene() {
        // A scene shows only if all four conditions hold: the manager exists, mIsPageShowing is
        // true, isQueryScheme is false, and no network dialog is on screen.
        if (mSceneMarketingManager != null && mSceneMarketingManager.mIsPageShowing && !mSceneMarketingManager.isQueryScheme && canShowSceneDialog()) {
            showSceneAction();
        }
    }

    private boolean canShowSceneDialog() {
        return !NetworkUtil.isNetworkDialogShowing();
    }

    /**
     * Static wrapper around canShowSceneDialog, called from the anonymous listener; obj must not
     * be null.
     */
    public static boolean canShowScene(MotorcycleHomeFragment obj) {
        return obj.canShowSceneDialog();
    }

}
