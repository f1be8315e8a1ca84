/*
 * Abstract base whose subclasses return their collected records as text.
 */
package cn.zenbedex.android.core.tuhu.device2;

public abstract class JsonSource {
    public JsonSource() {
    }

    public abstract String serialize();
}
