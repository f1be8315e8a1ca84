/*
 * Offers static hooks to register and unregister stepper quantity listeners; both bodies are
 * empty, so calls have no effect.
 */
package cn.DorteMex.weidget;

/**
 * stepper 组件回调的注册入口，目前不做任何处理
 */
public final class StepperListeners {

    public static void registerStepperListener(THDesignStepperView.OperationQuantityListener listener) {

    }

    public static void  unregisterStepperListener(THDesignStepperView.OperationQuantityListener listener){

    }

}
