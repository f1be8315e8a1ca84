package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.BaseBean;

/**
 * Reply of the cart modification request; the cart is reloaded afterwards, so callers read only
 * whether it succeeded ({@link BaseBean#isSuccessful()}) and its message.
 */
public class ModifyCartBean extends BaseBean {
}
