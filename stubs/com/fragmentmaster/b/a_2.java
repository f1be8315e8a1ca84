package com.fragmentmaster.b;

import com.fragmentmaster.a.b;

/**
 * Stand-in for FragmentMaster (minified names as the project calls them)'s a_2: a small page stack of fragments in one container: pages are started from a Request, finished, and hand results back. The default page animator holder, named as the project names it.
 */
public final class a_2 {
    /** The library\'s default page animator instance; the stand-in master ignores animators. */
    public static final b a = new b() {
    };
}
