/*
 * Hosts a page object inside a tab fragment and forwards the fragment lifecycle to it. onCreate
 * builds the page and registers a back-press callback; onCreateView asks the page for its view,
 * reusing the previous root when the Context matches; onViewCreated then runs the page's create
 * steps once per view, tracked by contentLoaded, and onDestroyView tears the page down and clears
 * that flag. The page's resume and pause are driven by onDataReady and onDataError, not by this
 * fragment's own onResume and onPause, which only call the superclass.
 */
package cn.DorteMex.Activity.Base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.core.BasePage;

import org.jetbrains.annotations.NotNull;

import tracking.TrackingManager;

public abstract class BaseUITuHuTabFragment extends BaseTuHuTabFragment {

    protected BasePage basePage;

    private View rootView;

    /**
     * False from view creation until onViewCreated has run the page's onCreate and onPageCreate;
     * reset by onDestroyView and by a view rebuild.
     */
    private boolean contentLoaded;

    public abstract BasePage createPage();

    private void registerBackCallback() {
        if (getActivity() != null) {
            // Enabled from the start and registered with this fragment as lifecycle owner, so the
            // dispatcher removes it when the fragment is destroyed.
            OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // When the page does not claim the press, the callback turns itself off and
                    // re-invokes the activity's back handling, so the press reaches the next
                    // callback or the default behaviour instead of coming back here, then
                    // re-enables itself; when the page intercepts, the press ends here with no
                    // further action.
                    if ((basePage == null) || !basePage.isInterceptBack()) {
                        //系统行为
                        setEnabled(false);
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                        setEnabled(true);
                    }
                }
            };
            getActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        }
    }

    @Override
    public void onDataReady() {
        if (this.basePage != null) {
            // delayedLoad is passed to the first-appearance tracking call and then cleared, so
            // every later call reports false.
            TrackingManager.getInstance().showPageFirstAppear(getUrl(), getArguments(), delayedLoad);
            delayedLoad = false;
            this.basePage.onResume();
        }
    }

    @Override
    public void onDataError() {
        if (this.basePage != null) {
            // A data error pauses the page, the counterpart of the resume done when data is ready.
            this.basePage.onPause();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.basePage != null) {
            this.basePage.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.basePage != null) {
            this.basePage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.basePage != null) {
            this.basePage.onConfigurationChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.basePage = createPage();
        registerBackCallback();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is null only before the first view; after that the else branch reuses or
        // rebuilds it.
        if (this.rootView == null) {
            contentLoaded = false;
            if (this.basePage != null) {
                this.rootView = this.basePage.onCreateView(container);
                this.basePage.onViewCreated(this.rootView);
            }
        } else {
            //若 root 关联 container 则比较 root.context
            Context context = (container != null ? container.getContext() : getContext());
            // Reference comparison of Contexts: a different one, for example from a recreated
            // activity, forces a new page and view, and the old page is destroyed only if its
            // content had been created.
            boolean needReload = rootView.getContext() != context;
            if (needReload) {
                if (this.basePage != null && contentLoaded) {
                    this.basePage.onDestroy();
                }
                contentLoaded = false;
                this.basePage = createPage();
                this.rootView = this.basePage.onCreateView(container);
                this.basePage.onViewCreated(this.rootView);
            } else {
                // Android refuses to add a view that already has a parent, so the kept root is
                // detached from its old container first.
                ViewGroup parent = (ViewGroup) this.rootView.getParent();
                if (parent != null) {
                    parent.removeView(this.rootView);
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
        // Called even when the root view is kept for reuse, in which case onViewCreated will
        // initialize the page again.
        if (this.basePage != null) {
            this.basePage.onDestroy();
        }
        contentLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.basePage != null) {
            this.basePage.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.basePage != null) {
            // Forwarded whether or not the page content has been created.
            this.basePage.saveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.basePage != null) {
            this.basePage.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.basePage != null) {
            this.basePage.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page content is initialized only once per created view hierarchy; the page's
        // onCreate runs first, after its views are found, as BaseUIFragment orders it.
        if (this.basePage != null && !contentLoaded) {
            this.basePage.onCreate(savedInstanceState);
            this.basePage.onPageCreate(savedInstanceState);
            contentLoaded = true;
        }
    }

    @Override
    protected int getLayoutResource() {
        // No layout resource is used here, because the page supplies the hierarchy in
        // onCreateView.
        return 0;
    }
}
