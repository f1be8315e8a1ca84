package cn.DorteMex.Activity.live.entity;

/**
 * 包含标记的值
 */
public class TaggedValue<T> {

    /***
     * 标记
     */
    public String tag;
    /***
     * 存储的数据
     */
    public T value;
}
