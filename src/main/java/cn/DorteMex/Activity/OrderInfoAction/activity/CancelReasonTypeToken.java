package cn.DorteMex.Activity.OrderInfoAction.activity;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoCancelReason;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the old cancel-reason list ("CancelReason") read by the order detail page.
 */
class CancelReasonTypeToken extends TypeToken<List<OrderInfoCancelReason>> {

    CancelReasonTypeToken(OrderInfoExplain page) {
        super();
    }
}
