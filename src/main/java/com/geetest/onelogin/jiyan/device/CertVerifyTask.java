/*
 * Decides whether a ConfigRequestTask should be queued. It queues one when the request forces a
 * check or the stored client_valid time has passed, unless OneKeyLogin.loginVerified is already
 * set.
 */
package com.geetest.onelogin.jiyan.device;

import android.content.Context;

final class CertVerifyTask extends SafeTask {
    final Context context;



    final AuthRequest authParams;

    CertVerifyTask(final Context context, final AuthRequest authParams, AuthRequest request, Context taskContext) {
        super((byte) 0);
        this.authParams = request;
        this.context = taskContext;
    }

    @Override
    protected final void runTask() {

        AuthRequest authParams = this.authParams;
        boolean override = authParams.forceCheck;

        // client_valid defaults to 0, so when no value is stored the time test always passes.
        if (override
                || System.currentTimeMillis() >= ConfigStore.getLong("client_valid", 0L)
        ) {
            if (!OneKeyLogin.loginVerified) {
                TaskExecutor.execute(new ConfigRequestTask(this.context, authParams, authParams, this.context));
            }
        }
    }
}
