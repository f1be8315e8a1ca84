/*
 * Routes every Message to OrderSonListModule.onHandlerMessage and returns true, so the Handler's
 * own handleMessage is never called.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.module;

import android.os.Handler;
import android.os.Message;

public final class ModuleMessageHandler implements Handler.Callback {

    public final OrderSonListModule module;

    public ModuleMessageHandler(OrderSonListModule module) {
        this.module = module;
    }

    @Override
    public final boolean handleMessage(Message message) {
        module.onHandlerMessage(message);
        return true;
    }
}
