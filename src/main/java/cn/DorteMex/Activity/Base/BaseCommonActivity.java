/*
 * Base class for MVP activities. onCreate creates the presenter, binds it to the lifecycle and
 * attaches this view, then calls setUpContentView, setUpView and setUpData in that order;
 * onDestroy unbinds and detaches the presenter. Each lifecycle callback pushes a CommonViewEvent
 * into a subject, so Rx streams built with bindUntilEvent end at the chosen event. The
 * setContentView overloads all lead to the four-argument form, where isHome decides whether the
 * title bar is looked up and configured.
 */
package cn.DorteMex.Activity.Base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.core.android.R;
import com.core.android.listener.TitleBarClickListener;
import com.core.android.widget.TitleBar;
import cn.DorteMex.util.StatusBarUtil2;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

/**
 * @Description 通用的
 */
public abstract class BaseCommonActivity<P extends com.dortemex.arch.mvp.MvpContract.Presenter> extends BaseActivity implements com.dortemex.arch.mvp.BaseContract.BaseView, LifecycleOwner, LifecycleBinder<CommonViewEvent>, TitleBarClickListener {

    protected abstract void setUpContentView();

    /**
     * Created on first use in getLifecycle, which the presenter calls during onCreate.
     */
    private LifecycleRegistry lifecycleRegistry = null;
    /**
     * Holds the latest CommonViewEvent, which is what bindUntilEvent watches for.
     */
    private final io.reactivex.subjects.BehaviorSubject<CommonViewEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();


    protected P presenter;

    protected TitleBar titleBar;

    //无toolbar
    public static final int MODE_NONE = 1;
    //有toolbar 返回键
    public static final int MODE_BACK = 0;

    /**
     * 改变状态栏颜色
     */
    protected void changeTitleBarColorMode(TitleBar.TitleBarColorMode colorMode) {
        setStatusBarColor(colorMode);
        // titleBar must already be set; only setUpToolbar sets it, and only when isHome is not 1.
        titleBar.changeTitleBarColorMode(colorMode);
    }

    @Override
    public void titleBarLeftViewOnClick() {
        onBackPressed();
    }

    @Override
    public void titleBarCenterViewOnClick() {
        //留给继承类实现
    }

    @Override
    public void titleBarRightViewOnClick() {
        //留给继承类实现
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull CommonViewEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    protected abstract P createPresenter();

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        // CREATE is emitted before the presenter and views exist, so streams bound during setup
        // already follow this subject.
        lifecycleSubject.onNext(CommonViewEvent.CREATE);
        // The next two lines use the result directly, so createPresenter must not return null.
        presenter = createPresenter();
        presenter.bindLifecycle(getLifecycle());
        presenter.attachView(this);
        setUpContentView();
        setUpView();
        setUpData();
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(CommonViewEvent.START);

    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(CommonViewEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // PAUSE, STOP and DESTROY are emitted before calling super, so bound streams end while the
        // activity is still in the state it is leaving.
        lifecycleSubject.onNext(CommonViewEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(CommonViewEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(CommonViewEvent.DESTROY);
        if (presenter != null) {
            // After the presenter is detached, the field is nulled; a repeated destroy then skips
            // this block.
            presenter.unbindLifecycle(getLifecycle());
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    protected abstract void setUpView();

    protected abstract void setUpData();


    protected void setStatusBarColor(TitleBar.TitleBarColorMode colorMode){
        // RED gets the red status bar. Every other mode, WHITE included, gets the light status bar
        // with the white background.
        if(TitleBar.TitleBarColorMode.RED == colorMode){
            StatusBarUtil2.setColor(this, getResources().getColor(R.color.title_bar_red_bg));
        }else{
            StatusBarUtil2.setLightColor(this, getResources().getColor(R.color.title_bar_white_bg), true);
        }
    }


    public void startActivity(Class<?> cls) {
        // The intent carries only the target class, with no extras or flags.
        Intent in = new Intent();
        in.setClass(this, cls);
        startActivity(in);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Uses title -1 and isHome 1 (MODE_NONE), so setUpToolbar skips the title bar and titleBar
        // stays null.
        setContentView(layoutResID, -1, 1,TitleBar.TitleBarColorMode.WHITE);
    }

    public void setContentView(@LayoutRes int layoutResID, TitleBar.TitleBarColorMode colorMode) {
        // This overload passes -1 (no title) as title through the three-argument form, so the
        // title bar still takes the colour mode.
        setContentView(layoutResID, -1,colorMode);
    }

    public void setContentView(@LayoutRes int layoutResID, @StringRes int title) {
        // isHome 0 is MODE_BACK, so the title bar gets this title and the white colour mode, and
        // the status bar is recoloured.
        setContentView(layoutResID, title, 0,TitleBar.TitleBarColorMode.WHITE);
    }

    public void setContentView(@LayoutRes int layoutResID, @StringRes int title, TitleBar.TitleBarColorMode colorMode) {
        setContentView(layoutResID, title, 0,colorMode);
    }

    public void setContentView(@LayoutRes int layoutResID, @StringRes int title, int isHome,TitleBar.TitleBarColorMode colorMode) {
        super.setContentView(layoutResID);
        setUpToolbar(title, isHome,colorMode);
    }


    protected void setUpToolbar(@StringRes int title, int isHome,TitleBar.TitleBarColorMode colorMode) {
        // A value of 1 skips everything. Any other value looks up R.id.title_bar and attaches the
        // click listener, so the layout must contain that view. Only MODE_BACK (0) also sets the
        // title and colours.
        if (isHome != 1) {
            titleBar = (TitleBar) findViewById(R.id.title_bar);
            titleBar.setTitleBarClickListener(this);
            if(isHome == MODE_BACK){
                titleBar.setUpData(colorMode,title);
                setStatusBarColor(colorMode);
            }
        }
    }
}
