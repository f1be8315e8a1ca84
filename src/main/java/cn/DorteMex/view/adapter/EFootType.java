/*
 * Integer codes naming four list-footer states, from loading to load error.
 */
package cn.DorteMex.view.adapter;

public class EFootType {
    /**
     * 正在加载
     */
    public static final int FOOT_TYPE_1 = 17;
    /**
     * 加载完毕
     */
    public static final int FOOT_TYPE_2 = 34;
    /**
     * 无更多内容
     */
    public static final int FOOT_TYPE_3 = 51;
    /**
     * 加载错误
     */
    public static final int FOOT_TYPE_4 = 68;
}
