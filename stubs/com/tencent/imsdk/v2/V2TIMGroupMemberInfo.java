package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s V2TIMGroupMemberInfo: no IM service here: calls answer "not available" through their callbacks. A plain value.
 */
public class V2TIMGroupMemberInfo extends V2TIMUserInfo {

}
