/*
 * Base for fragments whose layout comes from getLayoutId, tying the lifecycle to the IBaseView
 * hooks. onCreateView inflates the layout, onViewCreated passes the arguments to initArguments,
 * and onActivityCreated hands the inflated view to initView2. loadData runs once, when the
 * fragment is first seen as visible in onResume or in onHiddenChanged(false). The fragment also
 * keeps its hidden or shown state across recreation through the saved bundle. It debounces clicks
 * before onWidgetClick and holds the attached Context until detach or destroy.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

public abstract class BaseBBSFM extends BaseRxFragment implements IBaseView {

    protected static final String TAG = "BaseBBSFM";

    /**
     * Bundle key under which onSaveInstanceState stores isHidden(); onCreate reads it back.
     */
    private static final String KEY_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    protected View contentView;

    @SuppressLint("StaticFieldLeak")
    protected Context context;

    private long lastClickTime = 0;

    /**
     * Set true again in onActivityCreated and cleared just before the single loadData call, so
     * onResume and onHiddenChanged cannot both load.
     */
    protected boolean needsLoad = true;

    protected boolean userVisible = false;


    /**
     * Debounce: a click within 200 ms of the last accepted one returns true and is not recorded;
     * e.g. clicks at 0, 150 and 250 ms give false, true, false.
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
        // A layout id of zero or less leaves contentView unchanged, so onCreateView returns
        // whatever view was there before, or null.
        if (layoutId <= 0) {
            return;
        }
        // With a null root, the root layout params from the XML are not applied; the fragment
        // manager attaches the returned view itself.
        this.contentView = inflater.inflate(layoutId, null);
    }

    public void showToast(String message) {
        NotifyMsgHelper.showToastText(this.context, "" + message, false);
    }

    protected boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        // Throws NullPointerException with this message if it is called before a layout was
        // inflated.
        return Objects.requireNonNull(contentView, "ContentView is null.").findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        needsLoad = true;
        initView2(savedInstanceState,contentView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 on, the Context overload below sets context, so this one covers older
        // releases only.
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
        // Only clicks that pass the 200 ms debounce reach onWidgetClick, but every click is still
        // reported to the analytics tracker.
        if (!isFastClick()) {
            onWidgetClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: the saved flag is reapplied, so a fragment that was hidden before
        // comes back hidden.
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
        if (context != null) {
            context = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        if (context != null) {
            context = null;
        }
        super.onDetach();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only clears userVisible; showing sets it and runs the pending first load, if
        // there is one.
        if (hidden) {
            userVisible = false;
        } else {
            userVisible = true;
            if (needsLoad) {
                needsLoad = false;
                loadData();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false for a hidden fragment, so one added hidden waits for
        // onHiddenChanged(false) before it loads.
        if (isVisible() && needsLoad) {
            needsLoad = false;
            userVisible = true;
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        boolean isSupportHidden = isHidden();
        outState.putBoolean(KEY_SAVE_IS_HIDDEN, isSupportHidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be null when none were set, and initArguments receives them as they are.
        initArguments(getArguments());
    }

}
