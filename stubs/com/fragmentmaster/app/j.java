package com.fragmentmaster.app;

/**
 * Stand-in for FragmentMaster (minified names as the project calls them)'s j: a small page stack of fragments in one container: pages are started from a Request, finished, and hand results back. A page (IMasterFragment).
 */
public interface j {
    void finish();
}
