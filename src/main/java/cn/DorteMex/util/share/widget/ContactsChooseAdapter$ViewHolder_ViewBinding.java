/*
 * Binds the five views of a contact row to a ContactsChooseAdapter.ViewHolder and later releases
 * them. The constructor looks up each view by id in the row view, and unbind clears the same
 * fields so the holder no longer holds those views.
 */
package cn.DorteMex.util.share.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public class ContactsChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsChooseAdapter.ViewHolder target;

  @UiThread
  public ContactsChooseAdapter$ViewHolder_ViewBinding(ContactsChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type in the row layout fails here
    // instead of leaving a null field.
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.llLetter = Utils.findRequiredViewAsType(source, R.id.ll_letter, "field 'llLetter'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", IconFontTextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvLetter = null;
    target.llLetter = null;
    target.tvCheck = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
  }
}
