/*
 * A mutable, serializable set of event fields that AccountSender.track copies into metadata.
 * Fields default to empty strings, except that cashierUrl starts as "/cashier" and trackId is
 * taken from PayInit.TRACK_ID when the object is created.
 */
package com.dortemex.paysdk.monitor;

import android.text.TextUtils;

import com.dortemex.paysdk.app.PayInit;

import java.io.Serializable;

public class MonitorParams implements Serializable {
    public String event_action;
    public String trackId  = TextUtils.isEmpty(PayInit.TRACK_ID) ? "" : PayInit.TRACK_ID;
    public String msg = "";
    public String outBizNo = "";
    public String cashierRequestNo = "";
    public String paymentInsId = "";
    public String cashierUrl = "/cashier";
    public String invokeUrl = "";
    public String req = "";
    public String resp = "";
    public String status = "";
    public String jsFuncName = "";
    public String payChannel = "";
}
