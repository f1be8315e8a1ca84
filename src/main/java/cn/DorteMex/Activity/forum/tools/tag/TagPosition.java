/*
 * Holds a tag's x and y position, display side, and coordinate text.
 */
package cn.DorteMex.Activity.forum.tools.tag;

public class TagPosition {
    public boolean showLeft;// 是否展示在图片左侧
    public float x;
    public float y;
    public String coordinate;
}
