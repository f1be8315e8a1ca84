/*
 * ValueHolder fixed to Boolean; a null Boolean passes through unchanged.
 */
package cn.DorteMex.Activity.tuhuIoT.holder;

public class BooleanFlag extends ValueHolder<Boolean> {

    public BooleanFlag(Boolean aBoolean) {
        super(aBoolean);
    }
}
