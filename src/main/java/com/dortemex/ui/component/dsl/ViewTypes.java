/*
 * Node names that createView turns into layouts, text or images.
 */
package com.dortemex.ui.component.dsl;

/**
 * 控件的类型
 *
 */
public interface ViewTypes {
	String TYPE_VLAYOUT = "VLayout";
	String TYPE_HLAYOUT = "HLayout";
	String TYPE_TEXT = "Text";
	String TYPE_IMAGE = "Image";
}
