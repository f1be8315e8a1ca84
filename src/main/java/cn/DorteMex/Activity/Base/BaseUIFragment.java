package cn.DorteMex.Activity.Base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.core.BasePage;

/**
 * The fragment twin of {@link BaseUIActivity}: the page from createPage builds the fragment's
 * view, and the fragment passes its lifecycle, results and permission answers on to it. It also
 * tells the subclass when it becomes visible or not (onResumeFragment / onPauseFragment: resumed
 * and not hidden), where a tab host hides it either by the fragment manager or by setHidden.
 */
public abstract class BaseUIFragment extends BaseRxFragment {

    protected BasePage basePage;

    private View rootView;

    /** The page's onCreate has run (once per page, not again when the view is recreated). */
    private boolean pageCreated;

    /** Hidden by the host through setHidden (tab hosts that switch pages without hide/show). */
    private boolean hiddenByHost;

    private boolean fragmentVisible;

    public abstract BasePage createPage();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basePage = createPage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (basePage != null) {
            rootView = basePage.onCreateView(container);
            basePage.onViewCreated(rootView);
            // The page's onCreate runs once, after its views are found: pages use them there
            // (MyJaldaTiaPage, TireDetailPage), as BaseModuleUIActivity orders it.
            if (!pageCreated) {
                pageCreated = true;
                basePage.onCreate(savedInstanceState);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (basePage != null) {
            basePage.onPageCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (basePage != null) {
            basePage.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (basePage != null) {
            basePage.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (basePage != null) {
            basePage.onResume();
        }
        dispatchVisible(!isHidden() && !hiddenByHost);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (basePage != null) {
            basePage.onPause();
        }
        dispatchVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (basePage != null) {
            basePage.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        if (basePage != null) {
            basePage.onDestroyView();
        }
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePage != null) {
            basePage.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (basePage != null) {
            basePage.onDetach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (basePage != null) {
            basePage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (basePage != null) {
            basePage.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (basePage != null) {
            basePage.onConfigurationChanged();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (basePage != null) {
            basePage.saveState(outState);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && !hiddenByHost);
        }
    }

    /**
     * The host marks this page hidden or shown without going through the fragment manager (it
     * pauses and resumes the fragment itself around this call).
     */
    public void setHidden(boolean hidden) {
        hiddenByHost = hidden;
        if (isResumed()) {
            dispatchVisible(!hidden && !isHidden());
        }
    }

    /** The fragment became visible: resumed and not hidden. */
    public void onResumeFragment() {
    }

    /** The fragment stopped being visible: paused or hidden. */
    public void onPauseFragment() {
    }

    /** The screen this fragment reports in tracking: the id of the page it shows. */
    public String getScreenUrl() {
        return basePage != null ? basePage.getPageId() : null;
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
