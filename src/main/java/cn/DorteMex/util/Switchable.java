/*
 * Interface for something that can be switched open and closed.
 */
package cn.DorteMex.util;

public interface Switchable {

    /**
     * 开启
     */
    public void open();

    /**
     * 关闭
     */
    public void close();
}
