/*
 * Binds ContactsChooseActivity's fields to the views in its layout and routes clicks on three
 * views to the activity's onClick. The constructor looks up each id under a root view, checks its
 * type and assigns it. Clickable views are also kept in fields so unbind can detach their
 * listeners. unbind clears the activity's view fields and those listeners, and may run only once
 * per binding.
 */
package cn.DorteMex.util.share.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.search.widget.IndexBar;
import cn.DorteMex.android.R;

public class ContactsChooseActivity_ViewBinding implements Unbinder {
  private ContactsChooseActivity target;

  private View btnDeleteContainerView;

  private View btnSendView;

  private View tvPageBackView;

  @UiThread
  public ContactsChooseActivity_ViewBinding(ContactsChooseActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsChooseActivity_ViewBinding(final ContactsChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_container, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete_container, "field 'mBtnDelete'", RelativeLayout.class);
    btnDeleteContainerView = view;
    // Debouncing listeners forward clicks to target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvContacts = Utils.findRequiredViewAsType(source, R.id.lv_contacts, "field 'mLvContacts'", ListView.class);
    target.mLetterIndexBar = Utils.findRequiredViewAsType(source, R.id.letter_index_bar, "field 'mLetterIndexBar'", IndexBar.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is found only for its click handler and is stored nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.tv_page_back, "method 'onClick'");
    tvPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsChooseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mBtnDelete = null;
    target.mLvContacts = null;
    target.mLetterIndexBar = null;
    target.mBtnSend = null;

    // Removing the listeners drops their references to the activity.
    btnDeleteContainerView.setOnClickListener(null);
    btnDeleteContainerView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvPageBackView.setOnClickListener(null);
    tvPageBackView = null;
  }
}
