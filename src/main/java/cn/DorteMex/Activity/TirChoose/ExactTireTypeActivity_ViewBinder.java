package cn.DorteMex.Activity.TirChoose;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExactTireTypeActivity_ViewBinder
    implements ViewBinder<ExactTireTypeActivity> {
  @Override public Unbinder bind(Finder finder,
      ExactTireTypeActivity target, Object source) {
    // Binding is handed to ExactTireTypeActivity_ViewBinding: a View source is bound as
    // given, anything else through the activity's window.
    return source instanceof View ? new ExactTireTypeActivity_ViewBinding(target, (View) source)
        : new ExactTireTypeActivity_ViewBinding(target);
  }
}
