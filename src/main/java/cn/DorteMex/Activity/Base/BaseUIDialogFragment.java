/*
 * Shows a page built by a BasePage delegate inside a transparent dialog that slides up from the
 * bottom of the screen. The subclass supplies the delegate through createDelegate. The fragment
 * forwards its lifecycle, permission, result and state-saving callbacks to the delegate whenever
 * one exists. The inflated content view is cached across view recreations and reused unless its
 * context has changed or the delegate was dropped. Back presses dismiss the dialog unless the
 * delegate reports that it intercepts back. Both show methods re-add the fragment even if it is
 * already added.
 */
package cn.DorteMex.Activity.Base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.util.ScreenUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.core.BasePage;

/**
 * dialog 内嵌入UIFragment
 */
public abstract class BaseUIDialogFragment extends DialogFragment {

    /**
     * Default tag used by show(FragmentManager) when the caller gives none.
     */
    private final String        tag                 = "BaseUIDialogFragment";
    private       View          contentView;
    protected     BasePage delegate;
    /**
     * Fraction of the screen height that onResume applies as the window height; with the default
     * 0.8 and a screen height of 2000 the window is 1600 high.
     */
    protected     float         widthRatio          = 0.8f;
    /**
     * Ensures onPageCreate runs once per delegate; it is reset each time onCreateView builds a new
     * delegate and view.
     */
    private       boolean       delegateInitialized = false; // 是否初始化成功

    /**
     * 创建Delegate实现类，用来对UIFragment赋值
     */
    public abstract BasePage createDelegate();

    /**
     * 添加返回键监听
     */
    private void addBackPressedCallback() {
      // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
      // fragment is destroyed.
      if (getActivity() != null) {
        getActivity().getOnBackPressedDispatcher().addCallback(this,
            new OnBackPressedCallback(true) {
              @Override
              public void handleOnBackPressed() {
                // A null delegate counts as not intercepting, so back still dismisses.
                if (delegate == null || !delegate.isInterceptBack()) {
                  dismissAllowingStateLoss();
                }
              }
            });
      }
    }

    /**
     * 设置dialog 高度
     */
    public BaseUIDialogFragment setWidthRatio(float widthRatio) {
        // Returns this for chaining; the new value takes effect at the next onResume.
        this.widthRatio = widthRatio;
        return this;
    }

    @Override
    public void dismiss() {
        // The call is silently ignored when the activity is gone or finishing, or when no dialog
        // is showing.
        if (getActivity() != null && !getActivity().isFinishing() && getDialog() != null && getDialog().isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (getActivity() != null && !getActivity().isFinishing() && getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null) {
            delegate.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate exists before any view is made, so onCreateView normally reuses it.
        delegate = createDelegate();
        addBackPressedCallback();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must come before the window gets its content, which the dialog receives
        // only after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //设置点击Dialog意外的区域是否能够取消Dialog
        getDialog().setCanceledOnTouchOutside(true);
        // The dialog window receives back itself, so the delegate is asked before it cancels.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                && delegate != null && delegate.isInterceptBack());
        // The transparent window background leaves the delegate's view to draw its own shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        // The window is pinned to the bottom and centred horizontally, and it uses the
        // action-sheet slide animation.
        wlp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        wlp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(wlp);
        // First inflation: the delegate is built now only if onCreate did not already create it.
        if (contentView == null) {
            delegateInitialized = false;
            if (delegate == null) {
                delegate = createDelegate();
            }
            contentView = delegate.onCreateView(container);
            delegate.onViewCreated(contentView);
        } else {
            // A cached view made under another context, for example an earlier activity instance,
            // is unusable, so a different context forces a full rebuild.
            boolean needCreateDelegate = false;
            if (container != null) {
                needCreateDelegate = contentView.getContext() != container.getContext();
            } else {
                needCreateDelegate = contentView.getContext() != getContext();
            }
            // After onDestroyView the delegate is null while contentView is still cached, so the
            // next onCreateView lands here and builds a fresh delegate and view.
            if (needCreateDelegate || delegate == null) {
                if (delegate != null) {
                    // The stale delegate is torn down before it is replaced.
                    delegate.onDestroy();
                }
                delegateInitialized = false;

                delegate = createDelegate();
                contentView = delegate.onCreateView(container);
                delegate.onViewCreated(contentView);
            } else {
                // A view can have only one parent; the cached view is detached so the dialog can
                // attach it again without an IllegalStateException.
                ViewGroup parentViewGroup = (ViewGroup) contentView.getParent();
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(contentView);
                }
            }
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The delegate is destroyed with the view but contentView is kept, which is why
        // onCreateView checks for a cached view.
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroyView();
        delegate = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @org.jetbrains.annotations.NotNull String[] permissions, @NonNull @org.jetbrains.annotations.NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            // Sizing happens here and only when a delegate exists: full screen width, and a height
            // of screenHeight times widthRatio, truncated to int.
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(ScreenUtil.screenWidth,
                        (int) (ScreenUtil.screenHeight * widthRatio));
            }
            delegate.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.saveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onPageCreate runs after the view exists and only once per delegate, even if
        // onViewCreated is called again.
        if (delegate != null && !delegateInitialized) {
            delegate.onPageCreate(savedInstanceState);
            delegateInitialized = true;
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A null manager makes show a no-op.
        if (manager == null) {
            return;
        }
        // 当前Fragment已经被add，则需要remove 掉，否则会报Fragment already added
        if (isAdded()) {
            // Removing and re-adding in separate transactions avoids the "Fragment already added"
            // error; committing while allowing state loss lets this run even after the host has
            // saved its state.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    public void show(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        // Uses the fixed tag field as the fragment tag.
        show(manager, tag);
    }

}
