package cn.DorteMex.Activity.Base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.tuhuIoT.act.BaseIoTBugooAct;

/**
 * Fragment hosted only by BaseIoTBugooAct; it consumes all touches on its root view.
 */
public abstract class BaseIoTFM extends BaseBBSViewPagerFM implements View.OnTouchListener {
    protected BaseIoTBugooAct bugooActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with a ClassCastException if the host activity is not a BaseIoTBugooAct.
        bugooActivity = (BaseIoTBugooAct) activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);//屏蔽底层touch事件
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch so it does not reach views underneath.
        return true;
    }

    /**
     * The page's back key: a page that handles it itself overrides this. Returns whether the back
     * press was consumed; by default it is not.
     */
    public boolean onBackClick() {
        return false;
    }
}
