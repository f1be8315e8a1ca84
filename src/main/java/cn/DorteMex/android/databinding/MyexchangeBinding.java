/*
 * Binds the myexchange layout: a RelativeLayout root with two ImageViews, a Button, an EditText, a
 * TextView and a LinearLayout. Both inflate overloads lead to bind, which resolves the six ids in
 * field order. bind builds the binding only once all six are found. A single missing child makes
 * bind throw with that child's resource name, and no partial binding is returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MyexchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final EditText etExchangeCode;

  @NonNull
  public final ImageView hubiao;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final LinearLayout tishilc;

  private MyexchangeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg1,
      @NonNull Button btnExchange, @NonNull EditText etExchangeCode, @NonNull ImageView hubiao,
      @NonNull TextView textTemp, @NonNull LinearLayout tishilc) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.btnExchange = btnExchange;
    this.etExchangeCode = etExchangeCode;
    this.hubiao = hubiao;
    this.textTemp = textTemp;
    this.tishilc = tishilc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyexchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyexchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root; the parent, if any, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.myexchange, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the root is
      // added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyexchangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each of the six lookups first reassigns id. For example, if bg1 and btn_exchange are found
    // but et_exchange_code is not, the checks stop there. The message then names et_exchange_code,
    // and hubiao, text_temp and tishilc are never looked up.
    missingId: {
      id = R.id.bg1;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.et_exchange_code;
      // Typed as EditText, so a view with this id of another class makes this assignment throw
      // ClassCastException rather than the missing-view error.
      EditText etExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeCode == null) {
        break missingId;
      }

      id = R.id.hubiao;
      ImageView hubiao = ViewBindings.findChildViewById(rootView, id);
      if (hubiao == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.tishilc;
      LinearLayout tishilc = ViewBindings.findChildViewById(rootView, id);
      if (tishilc == null) {
        break missingId;
      }

      // All six views were found. The cast then requires the root to be a RelativeLayout.
      return new MyexchangeBinding((RelativeLayout) rootView, bg1, btnExchange, etExchangeCode,
          hubiao, textTemp, tishilc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text carries the resource name of the id held when the block was left, which
    // is always the first one not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
