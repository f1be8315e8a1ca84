/*
 * Integer status codes a store can carry, from unknown at -1 up to special at 101.
 */
package cn.DorteMex.Activity.stores.type;

public interface StoreStatusCode {
    // 未知
    int STATUS_UNKNOWN = -1;
    // 默认
    int STATUS_DEFAULT = 0;
    // 上线
    int STATUS_ON = 1;
    // 下线
    int STATUS_OFF = 2;
    // 注销
    int STATUS_CLOSED = 7;

    // 实体店待审核状态
    int STATUS_PENDING = 4;
    int STATUS_REVIEW = 6;
    int STATUS_FAILED = 5;
    /**
     * Has the same value as STATUS_CLOSED, so a check against 7 matches both.
     */
    int STATUS_EXPIRED = 7;
    // 门店无法进入
    int STATUS_LIMIT = 10;
    // 特殊门店
    int STATUS_SPECIAL = 101;
}
