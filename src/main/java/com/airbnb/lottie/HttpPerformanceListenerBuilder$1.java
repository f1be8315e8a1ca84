/*
 * Implements each of the nine PerformanceListener callbacks with an empty body, so connect,
 * download and call events passed to an instance have no effect. The constructor only stores the
 * builder it receives, and none of the callbacks use it.
 */
package com.airbnb.lottie;

class HttpPerformanceListenerBuilder$1 implements HttpPerformanceListenerBuilder.PerformanceListener {
    final HttpPerformanceListenerBuilder val$a;

    HttpPerformanceListenerBuilder$1(HttpPerformanceListenerBuilder builder) {
        this.val$a = builder;
    }

    @Override
    public void onConnectStart() {

    }

    @Override
    public void onConnected(int costTime) {

    }

    @Override
    public void onConnectFail(String errorType, int costTime) {

    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadFailed(String errorType) {

    }

    @Override
    public void onDownloadEnd() {

    }

    @Override
    public void onCallStart() {

    }

    @Override
    public void onCallFailed(String errorType) {

    }

    @Override
    public void onCallEnd() {

    }
}
