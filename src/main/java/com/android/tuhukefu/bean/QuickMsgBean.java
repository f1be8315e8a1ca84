package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * Quick-message button of the chat entry info (KeFuInfo.quickMsgButton); no field of it is read
 * by the client code.
 */
public class QuickMsgBean implements Serializable {
}
