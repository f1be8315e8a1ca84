package com.dortemex.paysdk.pay.callback;

import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.pay.PayType;

/**
 * Result of opening a pay method that is authorised before paying (ZhiMaPay, OtherPayHelper). The
 * result info carries the status code (resultStatus), the open status and the message.
 */
public interface PayMethodStatusListener {

    void onSuccess(PayType payType, PayResultInfo payResultInfo);

    void onFailure(PayType payType, PayResultInfo payResultInfo);
}
