package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;

/**
 * Remind state of a product (arrival or seckill remind): whether a remind is set, and the success
 * flag of a remind request.
 */
public class ProductDetailRemind extends BaseBean {

    private boolean hasRemind;
    private boolean success;

    public boolean isHasRemind() {
        return hasRemind;
    }

    public void setHasRemind(boolean hasRemind) {
        this.hasRemind = hasRemind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
