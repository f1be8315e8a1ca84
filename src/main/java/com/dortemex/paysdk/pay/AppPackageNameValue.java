/*
 * Package-name constants identifying the Alipay and UnionPay client apps.
 */
package com.dortemex.paysdk.pay;

public interface AppPackageNameValue {
    String ALI_APP = "com.alipay.android.app";
    String UNION_APP = "com.unionpay";
}
