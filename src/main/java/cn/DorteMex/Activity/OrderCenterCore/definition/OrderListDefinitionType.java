/*
 * Maps order-list tab types between their string keys and the integers 0 to 4, behind a lazily
 * created shared instance. The annotation serves only as a holder for the string constants.
 */
package cn.DorteMex.Activity.OrderCenterCore.definition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderListDefinitionType {

    private volatile static OrderListDefinitionType instance;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once the instance
     * exists.
     */
    public static OrderListDefinitionType getInstance() {
        if (instance == null) {
            synchronized (OrderListDefinitionType.class) {
                if (instance == null) {
                    instance = new OrderListDefinitionType();
                }
            }
        }
        return instance;
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface DefinitionType {
        String TYPE_ALL            = "all";//全部
        String TYPE_WAIT_CHECKOUT  = "waitCheckout";//待支付
        String TYPE_WAIT_RECEIVER  = "waitReceiver";//待收货
        String TYPE_WAIT_INSTALL   = "waitInstall";//待安装
        String TYPE_WAIT_COMMENT   = "waitComment";//待评论
        String TYPE_COMMENTED      = "commented";//已评论
    }

    public int parseType(String type) {
        if (DefinitionType.TYPE_WAIT_CHECKOUT.equals(type))
            return 1;
        if (DefinitionType.TYPE_WAIT_RECEIVER.equals(type))
            return 2;
        if (DefinitionType.TYPE_WAIT_INSTALL.equals(type))
            return 3;
        if (DefinitionType.TYPE_WAIT_COMMENT.equals(type))
            return 4;
        // Both waitComment and commented map to 4, so typeToString(parseType("commented")) yields
        // "waitComment"; null or unknown strings give 0.
        if (DefinitionType.TYPE_COMMENTED.equals(type))
            return 4;
        return 0;
    }

    public String typeToString(int type) {
        if (type == 1)
            return DefinitionType.TYPE_WAIT_CHECKOUT;//待支付
        if (type == 2)
            return DefinitionType.TYPE_WAIT_RECEIVER;//待收货
        if (type == 3)
            return DefinitionType.TYPE_WAIT_INSTALL;//待安装/待服务
        if (type == 4)
            return DefinitionType.TYPE_WAIT_COMMENT;//待评论
        // 0 and any value outside 1 to 4 map to "all".
        return DefinitionType.TYPE_ALL;
    }

}
