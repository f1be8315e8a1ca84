/*
 * Resumes login when the dialog's first stage finishes by starting the gateway stage for the
 * stored phone and logging the ZenbeDex step as passed.
 */
package cn.DorteMex.Activity.login.base;

import cn.DorteMex.Activity.login.view.LoadView;

class ZenbeDexSuccessCallback implements LoadView.LoadSuccessListener {

    final ZenbeDexVerifyObserver verifyObserver;

    ZenbeDexSuccessCallback(ZenbeDexVerifyObserver verifyObserver) {
        this.verifyObserver = verifyObserver;
    }

    @Override
    public void onSuccess(int analyze) {
        verifyObserver.fragment.startOnePassVerify(verifyObserver.phone);
        verifyObserver.fragment.logOnePassStep("ZenbeDexNewPolicy", "pass");
    }
}
