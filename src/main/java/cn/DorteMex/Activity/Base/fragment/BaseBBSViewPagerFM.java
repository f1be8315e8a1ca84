/*
 * Base for pager pages with the same lifecycle wiring as the other base. onCreateView inflates
 * getLayoutId, onViewCreated calls initArguments and onActivityCreated calls initView2. Loading
 * here follows the pager's visibility hints: onActivityCreated runs loadData at once if the page
 * counts as visible, and otherwise the first later setUserVisibleHint(true) does. Hidden state is
 * restored on recreation, clicks are debounced before onWidgetClick, and context is held until
 * detach. Empty hooks let subclasses receive their page index and key presses forwarded by the
 * host activity.
 */
package cn.DorteMex.Activity.Base.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.Nullable;

import java.util.Objects;

public abstract class BaseBBSViewPagerFM extends BaseRxFragment implements IBaseView {

    protected static final String TAG = "BaseBBSFM";

    private static final String KEY_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    protected View contentView;

    @SuppressLint("StaticFieldLeak")
    protected Context context;

    private long lastClickTime = 0;

    /**
     * Starts false, so a hint arriving before onActivityCreated cannot load before the views
     * exist. userVisible starts true, so a page that never gets a hint loads as soon as its
     * activity is created.
     */
    protected boolean needsLoad = false;

    protected boolean userVisible = true;


    /**
     * Returns false and records the time when 200 ms or more have passed since the last accepted
     * click; e.g. a click at 1000 ms after one at 900 ms returns true.
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= 200) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    @SuppressLint("ResourceType")
    protected void inflateContentView(@NonNull LayoutInflater inflater, @LayoutRes int layoutId) {
        // A non-positive layout id skips inflation and leaves contentView as it was.
        if (layoutId <= 0) {
            return;
        }
        this.contentView = inflater.inflate(layoutId, null);
    }

    public void showToast(String message) {
        NotifyMsgHelper.showToastText(this.context, "" + message, false);
    }

    protected boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        // Throws NullPointerException with this message when no layout has been inflated yet.
        return Objects.requireNonNull(contentView, "ContentView is null.").findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the load is marked pending, initView2 prepares the views, and then the
        // load runs if the page is visible. After an earlier false hint, needsLoad stays true for
        // the next true hint.
        needsLoad = true;
        initView2(savedInstanceState,contentView);
        if (userVisible) {
            needsLoad = false;
            loadData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 on, onAttach(Context) below assigns context instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = activity;
        }
    }


    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Clicks inside the 200 ms window skip onWidgetClick, but the analytics tracker still
        // records every click.
        if (!isFastClick()) {
            onWidgetClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reapplies the hidden flag saved by onSaveInstanceState only when the fragment is being
        // recreated.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(KEY_SAVE_IS_HIDDEN);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();

        }
    }

    // CreateView
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflateContentView(inflater, getLayoutId());
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        // Here context is kept through onDestroy and cleared only on detach.
        if (context != null) {
            context = null;
        }
        super.onDetach();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can hide or show the recreated fragment to match.
        boolean isSupportHidden = isHidden();
        outState.putBoolean(KEY_SAVE_IS_HIDDEN, isSupportHidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initArguments gets getArguments() as is, which is null when no arguments were set.
        initArguments(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A true hint loads only if onActivityCreated has already run while the page was not
        // visible; otherwise needsLoad is false and nothing loads.
        if (getUserVisibleHint()) {
            userVisible = true;
            if (needsLoad) {
                needsLoad = false;
                loadData();
            }
        } else {
            userVisible = false;
        }
    }

    /**
     * Does nothing here; a pager page can override it to learn its position.
     */
    public void setPageIndex(int pageIndex) {

    }

    /** Back key forwarded by the hosting activity; pages that need it override this. */
    public void onKeyDownChild(int keyCode) {

    }

    /**
     * Back press forwarded by the hosting editor activity (which consumes the key itself); the
     * editor pages override this to leave or to offer saving a draft. Nothing to do by default.
     */
    public void onBackPressed(int from) {

    }
}
