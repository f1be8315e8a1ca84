package com.tencent.matrix.listeners;

/**
 * Stand-in for Tencent Matrix (the served 0.6.0 lacks listeners.IDtTraceListener)'s IDtTraceListener: a page that names itself to the trace monitor. BaseActivity implements it and overrides getTracePageName.
 */
public interface IDtTraceListener {

    String getTracePageName();
}
