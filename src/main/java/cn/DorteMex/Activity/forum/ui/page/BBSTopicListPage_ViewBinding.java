/*
 * Binds the three view fields of BBSTopicListPage from the inflated layout and sets them back to
 * null on unbind.
 */
package cn.DorteMex.Activity.forum.ui.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.DorteMex.view.textview.IconFontTextView;

import butterknife.internal.Utils;

import xcrash.lib.R;

public class BBSTopicListPage_ViewBinding implements Unbinder {
  public BBSTopicListPage target;

  @UiThread
  public BBSTopicListPage_ViewBinding(BBSTopicListPage target, View source) {
    this.target = target;

    // The three ids come from three different R classes; findRequiredViewAsType throws when a view
    // is missing or has another type.
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txttitle'", TextView.class);
    target.txt_back = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.txt_back, "field 'txt_back'", IconFontTextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSTopicListPage target = this.target;
    // target is set to null just below, so a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txttitle = null;
    target.txt_back = null;
    target.rv_list = null;
  }
}
