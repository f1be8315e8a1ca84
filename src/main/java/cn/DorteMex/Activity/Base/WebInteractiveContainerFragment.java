package cn.DorteMex.Activity.Base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import cn.DorteMex.ew.WebInteractiveFragment;

/**
 * Tab container for the enhanced web page: hosts a WebInteractiveFragment as child fragment with
 * this fragment's arguments, applies the top padding and forwards key events to it. While the
 * container is hidden the child is paused, unless needPauseEw is "notNeedPauseEw".
 */
public class WebInteractiveContainerFragment extends BaseRxFragment {
    private static final String CHILD_TAG = "web_interactive";

    private String needPauseEw;
    private int topPadding;
    private FrameLayout containerView;

    public void setNeedPauseEw(String needPauseEw) {
        this.needPauseEw = needPauseEw;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        if (containerView != null) {
            containerView.setPadding(0, topPadding, 0, 0);
        }
    }

    @Nullable
    public WebInteractiveFragment getWebFragment() {
        if (!isAdded()) {
            return null;
        }
        Fragment child = getChildFragmentManager().findFragmentByTag(CHILD_TAG);
        return child instanceof WebInteractiveFragment ? (WebInteractiveFragment) child : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        containerView = new FrameLayout(inflater.getContext());
        containerView.setId(View.generateViewId());
        containerView.setPadding(0, topPadding, 0, 0);
        return containerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getWebFragment() == null) {
            WebInteractiveFragment child = new WebInteractiveFragment();
            child.setArguments(getArguments() != null ? new Bundle(getArguments()) : new Bundle());
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), child, CHILD_TAG)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        WebInteractiveFragment child = getWebFragment();
        if (child == null || TextUtils.equals("notNeedPauseEw", needPauseEw)) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .setMaxLifecycle(child, hidden ? Lifecycle.State.STARTED : Lifecycle.State.RESUMED)
                .commitAllowingStateLoss();
    }

    public boolean onKeyDown(KeyEvent event) {
        WebInteractiveFragment child = getWebFragment();
        return child != null && child.onKeyDown(event);
    }
}
