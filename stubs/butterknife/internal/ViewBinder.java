package butterknife.internal;

import butterknife.Unbinder;

/**
 * Stand-in for ButterKnife 8's butterknife.internal.ViewBinder, which butterknife 10.2.3 (the served
 * version) no longer has. The project's *_ViewBinder classes implement it.
 */
public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
