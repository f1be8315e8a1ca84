/*
 * Defers a page delegate's loading until the fragment both has a view and is shown to the user,
 * for tabs that are created before they become visible. onCreate obtains the delegate,
 * onCreateView builds or reuses the root view and sets viewCreated, and setUserVisibleHint sets
 * userVisible; whichever of those two arrives last calls lazyLoad. Activity-created, start and
 * resume callbacks that arrive before the load are recorded in pending flags and replayed by
 * lazyLoad in lifecycle order, while pause, stop and activity results reach the delegate only once
 * it is loaded. onDestroyView destroys a loaded delegate and clears the load state, so the next
 * view creation loads it again.
 */
package cn.DorteMex.Activity.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.core.BaseModulePage;

import org.jetbrains.annotations.NotNull;

public abstract class BaseUILazyFragment extends BaseRxFragment {

    /**
     * Kept across onDestroyView so that a later onCreateView can hand back the same hierarchy
     * instead of rebuilding it.
     */
    protected View rootView;

    protected BaseModulePage delegate;

    protected boolean viewCreated = false;

    /**
     * True from lazyLoad until onDestroyView; gates every delegate call that needs an initialized
     * page.
     */
    protected boolean dataLoaded = false;

    /**
     * These pending flags are set when a lifecycle callback arrives before the load, and lazyLoad
     * clears each one once it has replayed it.
     */
    private boolean pendingActivityCreated = false;

    private boolean pendingStart = false;

    private boolean pendingResume = false;

    /**
     * Mirrors getUserVisibleHint and is updated only in setUserVisibleHint.
     */
    protected boolean userVisible = false;

    public abstract BaseModulePage createDelegate();


    // Loads the page once and replays the lifecycle callbacks deferred until then
    private void lazyLoad() {
        // Example for a hidden tab: onCreateView sets viewCreated, then onActivityCreated, onStart
        // and onResume only set their flags; when setUserVisibleHint(true) arrives, this runs
        // onCreate, onActivityCreated, onStart and onResume on the delegate in that order.
        if (this.delegate != null) {
            if (!dataLoaded) {
                // Set before calling the delegate, so later view or visibility callbacks skip the
                // load instead of creating the page twice.
                dataLoaded = true;
                // The saved-state bundle is not passed through: both replayed create calls receive
                // null.
                this.delegate.onCreate(null);
                if (pendingActivityCreated) {
                    this.delegate.onActivityCreated(null);
                    pendingActivityCreated = false;
                }
                if (pendingStart) {
                    this.delegate.onStart();
                    pendingStart = false;
                }
                if (pendingResume) {
                    this.delegate.onResume();
                    pendingResume = false;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.delegate != null) {
            if (dataLoaded) {
                this.delegate.onActivityCreated(savedInstanceState);
            } else {
                pendingActivityCreated = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.delegate != null && dataLoaded) {
            this.delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.delegate = createDelegate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is null only before the first view is built; afterwards the else branch reuses
        // or replaces it.
        if (this.rootView == null) {
            if (this.delegate != null) {
                this.rootView = this.delegate.createView(container);
                this.delegate.onViewCreated(this.rootView);
            }
            viewCreated = true;
            if (userVisible) {
                lazyLoad();
            }
        } else {
            //若 root 关联 container 则比较 root.context
            Context context = (container != null ? container.getContext() : getContext());
            // Reference comparison: a different Context, such as one from a recreated activity,
            // means the old view tree cannot be reused, so a loaded delegate is destroyed and a
            // fresh delegate builds a new view.
            boolean needReload = rootView.getContext() != context;
            if (needReload) {
                if (this.delegate != null && dataLoaded) {
                    this.delegate.onDestroy();
                }
                this.delegate = createDelegate();
                this.rootView = this.delegate.createView(container);
                this.delegate.onViewCreated(this.rootView);
                viewCreated = true;
                if (userVisible) {
                    lazyLoad();
                }
            } else {
                // The reused view may still sit in its previous container, and Android rejects
                // adding a view that already has a parent, so it is detached first.
                ViewGroup parent = (ViewGroup) this.rootView.getParent();
                if (parent != null) {
                    parent.removeView(this.rootView);
                }
                viewCreated = true;
                if (userVisible) {
                    lazyLoad();
                }
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // Clearing dataLoaded makes the next onCreateView or visibility change run lazyLoad again
        // on the kept delegate.
        if (this.delegate != null && dataLoaded) {
            this.delegate.onDestroy();
        }
        viewCreated = false;
        dataLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.delegate != null && dataLoaded) {
            this.delegate.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unlike pause and stop, permission results and saved state reach the delegate even before
        // it has loaded.
        if (this.delegate != null) {
            this.delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.delegate != null) {
            if (dataLoaded) {
                this.delegate.onResume();
            } else {
                pendingResume = true;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.delegate != null) {
            this.delegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.delegate != null) {
            if (dataLoaded) {
                this.delegate.onStart();
            } else {
                pendingStart = true;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.delegate != null && dataLoaded) {
            this.delegate.onStop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the stored hint back instead of using the argument directly.
        userVisible = getUserVisibleHint();
        if (userVisible && viewCreated) {
            lazyLoad();
        }
    }
}
