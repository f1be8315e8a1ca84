/*
 * Holds the data for one action entry: an optional drawable and bitmap, an optional title,
 * selected and checked flags, and an integer id. Constructors set only the id, title and drawable.
 * The bitmap stays null and both flags stay false until their setters are called.
 */
package cn.DorteMex.Activity.MessageManage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ActionItem {
	private Drawable drawable;
	private Bitmap bitmap;
	private String title;
	private boolean selected;
	private boolean checked;

    /**
     * @return the actionId
     */
    public int getActionId() {
        return actionId;
    }

    /**
     * @param actionId the actionId to set
     */
    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    /**
     * -1 marks an item with no id. The no-arg and Drawable-only constructors pass -1 explicitly,
     * and the other constructors overwrite it with the caller's id.
     */
    private int actionId = -1;

	/**
	 *
	 * @param drawable
	 *            用户自定义显示的drawable
	 */
	public ActionItem(Drawable drawable) {
		// Delegates with id -1 and a null title, so the item carries only the drawable.
		this(-1, null, drawable);
	}

    /**
     *
     * @param actionId
     * @param drawable 用户自定义显示的drawable
     */
    public ActionItem(int actionId, Drawable drawable)
    {
        title = null;
        this.drawable = drawable;
        this.actionId = actionId;
    }

    /**
     * @param title 	用户自定义显示的title
     */
	public ActionItem(int actionId, String title) {
		this.title = title;
		this.drawable = null;
        this.actionId = actionId;
	}

	public ActionItem(int actionId, String title, Drawable drawable) {
		this.title = title;
		this.drawable = drawable;
        this.actionId = actionId;
	}

	public ActionItem() {
		this(-1, null, null);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getTitle() {
		return title;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public boolean isChecked()
	{
		return checked;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
