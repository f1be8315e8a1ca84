/*
 * Event type carrying a single Boolean payload through the inherited getData.
 */
package cn.DorteMex.Activity.tuhuIoT.eventbus;

public class BleConnectStateEvent extends BaseDataValueEvent<Boolean> {

    public BleConnectStateEvent(Boolean data) {
        super(data);
    }

}
