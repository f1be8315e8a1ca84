/*
 * Base for presenter-backed pager pages that load their data once, lazily, through setUpData.
 * onActivityCreated loads at once when the page counts as visible, which it does by default.
 * Otherwise needsLoad stays set, and the first later setUserVisibleHint(true) triggers the load.
 * These two callbacks share needsLoad and userVisible, and setUpView receives the created view.
 */
package cn.DorteMex.Activity.Base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.util.NotifyMsgHelper;

import com.dortemex.arch.mvp.BaseContract;

import io.reactivex.annotations.Nullable;

public abstract class BBSCommonViewPagerFM<P extends com.dortemex.arch.mvp.MvpContract.Presenter>
        extends BaseCommonFragment<P> {

    protected static final String TAG = "BaseBBSFM";

    protected Context context;

    private long lastClickTime = 0;

    protected boolean needsLoad = false;

    protected boolean userVisible = true;


    /**
     * Debounces clicks. It returns false and records the time when at least 200 ms have passed
     * since the last accepted click, else true; clicks at 1000 and 1150 ms give false, then true.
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

    public void showToast(String message) {
        NotifyMsgHelper.showToastText(this.context, "" + message, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load is marked pending first, so a page that is hidden now still loads on its next
        // true visibility hint.
        needsLoad = true;
        if (userVisible) {
            needsLoad = false;
            setUpData();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        setUpView(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A true hint loads only while a load is pending, so repeated hints never load twice.
        if (getUserVisibleHint()) {
            userVisible = true;
            if (needsLoad) {
                needsLoad = false;
                setUpData();
            }
        } else {
            userVisible = false;
        }
    }


}
