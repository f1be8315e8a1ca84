package cn.DorteMex.Activity.stores.base;

import android.app.Dialog;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.store.StoreCoupon;

/**
 * Base of the store pages: holds the loading dialog the page shows while a request runs and the
 * coupon chosen for the order, and tells whether the user still has to log in.
 */
public class StoreBaseActivity extends BaseRxActivity {

    protected Dialog mLoadingDialog;

    protected StoreCoupon mCoupon;

    /**
     * True when no user is logged in, so the page has to open the login first.
     */
    protected boolean needLogin() {
        return UserUtil.getInstance().needLogin();
    }
}
