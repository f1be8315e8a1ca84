package com.fragmentmaster.app;

/**
 * Stand-in for FragmentMaster (minified names as the project calls them)'s i: a small page stack of fragments in one container: pages are started from a Request, finished, and hand results back. An activity that hosts pages (IMasterFragmentActivity).
 */
public interface i {
    e getFragmentMaster();
}
