package com.android.tuhukefu.ui;

import cn.DorteMex.Activity.Base.BaseRxFragment;

/**
 * Base of the customer-service fragments: a fragment that is its own RxLifecycle provider
 * (bindUntilEvent / bindToLifecycle come from {@link BaseRxFragment}).
 */
public class KeFuBaseRxFragment extends BaseRxFragment {
}
