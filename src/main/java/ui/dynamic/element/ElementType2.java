/*
 * Node names that createView recognises; any other name produces a blank, unstyled View.
 */
package ui.dynamic.element;

public interface ElementType2 {
    public static final String HORIZONTAL_LAYOUT = "HLayout";
    public static final String IMAGE = "Image";
    public static final String TEXT = "Text";
    public static final String VERTICAL_LAYOUT = "VLayout";
}
