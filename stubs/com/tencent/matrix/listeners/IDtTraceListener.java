package com.tencent.matrix.listeners;

/**
 * Stand-in for Tencent Matrix (the served 0.6.0 lacks listeners.IDtTraceListener)'s IDtTraceListener: a marker type. BaseActivity implements it and overrides none of its methods, so it declares none.
 */
public interface IDtTraceListener {

}
