package com.fragmentmaster.a;

/**
 * Stand-in for FragmentMaster (minified names as the project calls them)'s b: a small page stack of fragments in one container: pages are started from a Request, finished, and hand results back. The page animator type (PageAnimator); the stand-in master does not animate pages.
 */
public interface b {

}
