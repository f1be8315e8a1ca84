/*
 * Declares a pair of no-argument callbacks for fragment attach and detach.
 */
package cn.DorteMex.Activity.Base.imp;

public interface FragmentLifecycle {
    void onFragmentAttach();

    void onFragmentDetach();
}
