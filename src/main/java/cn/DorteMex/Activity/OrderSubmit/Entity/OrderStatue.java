/*
 * Maps an order status code, one of the string constants in the nested annotation, to its Chinese
 * display text.
 */
package cn.DorteMex.Activity.OrderSubmit.Entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderStatue {

    /**
     * A null status throws NullPointerException in the string switch; unknown codes return the
     * empty string.
     */
    public String describeStatus(@OrderSuccessStatue String status) {
        String desc = "";
        switch (status) {
            case OrderSuccessStatue.payWaiting:
                desc = "付款处理中...";
                break;
            case OrderSuccessStatue.orderSuccess:
                desc = "下单成功";
                break;
            case OrderSuccessStatue.paySuccess:
                desc = "付款成功";
                break;
            case OrderSuccessStatue.payError:
                desc = "付款失败";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * Source retention means the annotation only guides tools, so any string still compiles as an
     * argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderSuccessStatue {
        String payWaiting = "PayWaiting";
        String paySuccess = "PaySuccess";
        String payError = "PayError";
        String orderSuccess = "OrderSuccess";
    }

}
