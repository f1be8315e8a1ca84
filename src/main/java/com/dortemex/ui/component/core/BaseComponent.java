package com.dortemex.ui.component.core;

/**
 * Common base of cells and containers: tracks whether the component is attached (activated) and
 * runs the onAdded / onRemoved hooks once per change of that state.
 */
public abstract class BaseComponent {

    /**
     * True between added() and removed().
     */
    public boolean mIsActivated = false;

    /**
     * Marks the component attached, then calls onAdded().
     */
    public void added() {
        mIsActivated = true;
        onAdded();
    }

    /**
     * Calls onRemoved(), then marks the component detached.
     */
    public void removed() {
        onRemoved();
        mIsActivated = false;
    }

    /**
     * Called after the component is attached.
     */
    public void onAdded() {
    }

    /**
     * Called when the component is detached.
     */
    public void onRemoved() {
    }
}
