/*
 * Tracks through onHiddenChanged whether the fragment is shown, and runs the subclass's loadData
 * from lazyLoad only while it is.
 */
package cn.DorteMex.Activity.Base.fragment;

public abstract class BaseLazyBBSFM extends BaseBBSFM {

	protected boolean visible = true;

	/**
	 * 判断当前Fragment是否已经显示
	 *
	 * @return true 显示，false 隐藏
	 */
	private boolean isFragmentVisible() {
		return visible;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			visible = false;
		} else {
			visible = true;
		}
	}

	public final void lazyLoad() {
		if (visible) {
			loadData();
			// Cleared only after loadData returns, so an exception from it leaves needsLoad set.
			needsLoad = false;
		}
	}

	public abstract void loadData();
}
