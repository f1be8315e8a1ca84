/*
 * A distinct event class with a Boolean payload, told apart from others by its type.
 */
package cn.DorteMex.Activity.tuhuIoT.eventbus;

public class UpdateTyreInfoEvent extends BaseDataValueEvent<Boolean> {

    public UpdateTyreInfoEvent(Boolean data) {
        super(data);
    }
}
