package cn.DorteMex.Activity.OrderInfoAction.activity;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoCancelReason;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the new cancel-reason list ("data") read by the order detail page.
 */
class CancelDataTypeToken extends TypeToken<List<OrderInfoCancelReason>> {

    CancelDataTypeToken(OrderInfoExplain page) {
        super();
    }
}
