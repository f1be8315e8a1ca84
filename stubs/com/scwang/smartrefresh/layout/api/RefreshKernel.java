package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshKernel (no registry serves 1.x): the handle a header
 * receives in onInitialized. The project's header does not call into it, so it declares nothing.
 */
public interface RefreshKernel {
}
