/*
 * Base for events carrying one payload, set in the constructor and exposed only through getData.
 */
package cn.DorteMex.Activity.tuhuIoT.eventbus;

public abstract class BaseDataValueEvent<DATA> {

    private DATA data;

    public BaseDataValueEvent(DATA data) {
        this.data = data;
    }

    public DATA getData() {
        return data;
    }
}
