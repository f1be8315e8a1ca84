package cn.DorteMex.Activity.TirChoose;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseTyreTypeActivity_ViewBinder implements ViewBinder<ChooseTyreTypeActivity> {
  @Override public Unbinder bind(Finder finder, ChooseTyreTypeActivity target, Object source) {
    // Binding is handed to ChooseTyreTypeActivity_ViewBinding: a View source is bound as
    // given, anything else through the activity's window.
    return source instanceof View ? new ChooseTyreTypeActivity_ViewBinding(target, (View) source)
        : new ChooseTyreTypeActivity_ViewBinding(target);
  }
}
