/*
 * Holds one tag's position, display text and selection state.
 */
package cn.DorteMex.Activity.forum.tools.tag;

/**
 * 类描述：标签数据类
 */
public class TagModel {
    public float tagX;
    public float tagY;
    public String tagText;
    public boolean selected =false;
}
