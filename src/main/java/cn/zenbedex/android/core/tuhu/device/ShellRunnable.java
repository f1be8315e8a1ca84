package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

class ShellRunnable implements Runnable {

    final TokenStore tokenStore;
    final Context context;

    ShellRunnable(TokenStore tokenStore, Context context) {
        this.tokenStore = tokenStore;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            TokenStore.saveStoredId(context, this.tokenStore.deviceId);
            TokenStore.writeToExternalStorage(context, this.tokenStore.deviceId);
        } catch (Exception ignored) {

        }
    }
}
