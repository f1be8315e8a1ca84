package cn.DorteMex.Activity.TirChoose;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExactTireTypeActivity_ViewBinder
    implements ViewBinder<ExactTireTypeActivity> {
  @Override public Unbinder bind(Finder finder,
      ExactTireTypeActivity target, Object source) {
    // Binding is handed to an unbinder class whose name differs from this activity's, so changes
    // to views must keep both in step.
    return new Ask2RidersHolderUnbinder<>(target, finder, source);
  }
}
