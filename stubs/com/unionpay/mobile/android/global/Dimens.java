package com.unionpay.mobile.android.global;

/**
 * Stand-in for UnionPay SDK's Dimens: no payment here: nothing is ever paid. Fixed sizes.
 */
public class Dimens {
    public static int padding = 10;
    public static int margin = 10;
    public static float titleTextSize = 18f;
    public static float detailTextSize = 14f;
}
