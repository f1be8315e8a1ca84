package cn.DorteMex.Activity.Base;

import android.os.Bundle;

import top.goluck.swipeback.SwipeBackActivityUtil;

/**
 * Base page that can be closed by swiping from the left edge. The swipe helper is created in
 * onCreate; subclasses register their finish listener on mSwipeBackActivityUtil after that.
 */
public class BaseSwipeBackActivity extends BaseActivity {

    protected SwipeBackActivityUtil mSwipeBackActivityUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackActivityUtil = new SwipeBackActivityUtil(this);
    }
}
