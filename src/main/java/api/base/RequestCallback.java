/*
 * Receives a finished request's ResponseBean, or error() when none arrives.
 */
package api.base;

import cn.dortemex.baseutility.bean.ResponseBean;

public interface RequestCallback {
    void getRes(ResponseBean responseBean);
    void error();
}
