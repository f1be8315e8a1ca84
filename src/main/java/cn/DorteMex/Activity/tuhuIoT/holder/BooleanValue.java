/*
 * ValueHolder of Boolean, built the same way as BooleanFlag but a distinct type.
 */
package cn.DorteMex.Activity.tuhuIoT.holder;

public class BooleanValue extends ValueHolder<Boolean> {

    public BooleanValue(Boolean aBoolean) {
        super(aBoolean);
    }
}
