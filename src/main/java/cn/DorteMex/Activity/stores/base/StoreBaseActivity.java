package cn.DorteMex.Activity.stores.base;

import android.app.Dialog;
import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.store.StoreCoupon;

/**
 * Base of the store pages: holds the loading dialog the page shows while a request runs and the
 * coupon chosen for the order, and tells whether the user still has to log in. The layout of
 * setContentViewId is set in onCreate; the page binds its views in initView and its listeners in
 * initListener, called from its own onCreate.
 */
public abstract class StoreBaseActivity extends BaseRxActivity {

    protected Dialog mLoadingDialog;

    protected StoreCoupon mCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
    }

    protected abstract int setContentViewId();

    protected abstract void initView();

    protected abstract void initListener();

    /** The page's order action: submits the order it is showing. */
    protected abstract void commitOrder();

    /** The page's buy button. */
    protected abstract void clickBuy();

    /** The page's coupon entry. */
    protected abstract void clickCoupon();

    /** The page's online customer-service entry. */
    protected abstract void clickOnlineServe();

    /** Called once a location fix is available, so the page can update distances. */
    protected abstract void onLocationOk();

    /**
     * True when no user is logged in, so the page has to open the login first.
     */
    protected boolean needLogin() {
        return UserUtil.getInstance().needLogin();
    }
}
