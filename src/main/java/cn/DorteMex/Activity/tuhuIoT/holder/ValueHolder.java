/*
 * Abstract wrapper whose value is set once by the constructor and then only read through getValue,
 * since the field is private and has no setter.
 */
package cn.DorteMex.Activity.tuhuIoT.holder;

/**
 * 通用数据持有者
 */
public abstract class ValueHolder<DATA> {

    private DATA value;

    public ValueHolder(DATA value) {
        this.value = value;
    }

    public DATA getValue() {
        return value;
    }
}
