/*
 * Maps four H5 payment request codes, 0 through 3, to URL constants from PAYSDKURLConstants;
 * getModel supplies no response model class for any type.
 */
package com.dortemex.paysdk.net.adapter;

import cn.dortemex.gohttp.request.BaseRequestAdapter;

import com.dortemex.paysdk.net.PAYSDKURLConstants;

public class H5ResponseRequestAdapter extends BaseRequestAdapter {

    //获取支付渠道接口
    public static final int GET_PAY_WAY_LIST_TYPE = 0x0;
    //获取花呗信息
    public static final int GET_HUA_BEI_INFO_TYPE = 0x1;
    //获取支付渠道地址
    public static final int GET_PAYMENT_TYPE = 0x2;
    //获取走码通道银行列表
    public static final int GET_DC_BANKS_LIST_TYPE = 0x3;


    @Override
    protected Class<?> getModel(int type) {
        return null;
    }

    @Override
    protected String getUrl(int requsetType) {
        // Matches on the parameter, so a code of 2 returns GET_PAYMENT.
        switch (requsetType) {
            case GET_PAY_WAY_LIST_TYPE:
                return PAYSDKURLConstants.GET_PAY_WAY_LIST;
            case GET_HUA_BEI_INFO_TYPE:
                return PAYSDKURLConstants.GET_HUA_BEI_INFO;
            case GET_PAYMENT_TYPE:
                return PAYSDKURLConstants.GET_PAYMENT;
            case GET_DC_BANKS_LIST_TYPE:
                return PAYSDKURLConstants.GET_DC_BANKS_LIST;

        }
        // Codes outside 0 to 3, such as 4 or -1, match no case and get null.
        return null;
    }


}
