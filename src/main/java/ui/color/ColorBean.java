/*
 * Plain holder pairing a layout id with a flag saying whether it is a layout, exposed as public
 * fields and through getters and setters, with a toString showing both values.
 */
package ui.color;

public class ColorBean {

	public int layoutId;

	public boolean isLayout;

	public ColorBean() {
	}

	public ColorBean(int layoutId, boolean isLayout) {
		this.layoutId = layoutId;
		this.isLayout = isLayout;
	}

	@Override
	public String toString() {
		return "ColorBean{" +
				"layoutId=" + layoutId +
				", isLayout=" + isLayout +
				'}';
	}

	public int getLayoutId() {
		return layoutId;
	}

	public boolean isLayout() {
		return isLayout;
	}

	public void setLayout(boolean layout) {
		isLayout = layout;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}
}
