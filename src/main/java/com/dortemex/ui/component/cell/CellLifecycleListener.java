/*
 * Callbacks fired after a BaseCell initialises, after its view binds, and after that view unbinds.
 */
package com.dortemex.ui.component.cell;

public interface CellLifecycleListener {
	/**
	 * cell初始化完成后调用
	 */
	void cellInitialized(BaseCell cell);

	/**
	 * View执行完bind后调用
	 */
	void postBindView(BaseCell cell);

	/**
	 * View回收完成后调用
	 */
	void  postUnBindView(BaseCell cell);
}
