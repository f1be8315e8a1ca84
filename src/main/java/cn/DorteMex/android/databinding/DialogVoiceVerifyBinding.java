/*
 * Binds the dialog_voice_verify layout: a RelativeLayout root holding a button, an edit text, a
 * close image, a content LinearLayout and two text views, each kept in a public final field. The
 * inflate overloads hand the inflated view to bind. bind resolves the six children by id and
 * throws if any is absent, so a constructed binding never holds a null view.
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

public final class DialogVoiceVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvClickBlue;

  @NonNull
  public final TextView tvTimeGray;

  private DialogVoiceVerifyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnVerify,
      @NonNull EditText etVerifyCode, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvClickBlue,
      @NonNull TextView tvTimeGray) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.etVerifyCode = etVerifyCode;
    this.imgClose = imgClose;
    this.layoutContent = layoutContent;
    this.tvClickBlue = tvClickBlue;
    this.tvTimeGray = tvTimeGray;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by the addView below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_voice_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceVerifyBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before it runs, so the error path reports the first absent view in
    // this order. For example, if btnVerify and etVerifyCode are found but imgClose is not, the
    // break leaves id at R.id.imgClose and the message names that resource.
    int id;
    missingId: {
      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvClickBlue;
      TextView tvClickBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBlue == null) {
        break missingId;
      }

      id = R.id.tvTimeGray;
      TextView tvTimeGray = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeGray == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast assumes the layout's top
      // element is a RelativeLayout.
      return new DialogVoiceVerifyBinding((RelativeLayout) rootView, btnVerify, etVerifyCode,
          imgClose, layoutContent, tvClickBlue, tvTimeGray);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
