package cn.DorteMex.Activity.TirChoose;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseTyreTypeActivity_ViewBinder implements ViewBinder<ChooseTyreTypeActivity> {
  @Override public Unbinder bind(Finder finder, ChooseTyreTypeActivity target, Object source) {
    // Binding is handed to an unbinder class whose name differs from this activity's, so changes
    // to views must keep both in step.
    return new AllCommentHolderUnbinder<>(target, finder, source);
  }
}
