/*
 * Gives typed access to the views of the dialog_popup_layout layout. The layout has a LinearLayout
 * root, a ConstraintLayout navigation bar with left and right icons, their labels and a title, and
 * a BridgeWebView. The inflate overloads create the view tree and forward its root to bind, which
 * also accepts a root inflated elsewhere. bind looks up all seven ids in a fixed order, always
 * searching from the root. The first id that cannot be found stops the process with an exception
 * naming it; otherwise one binding holding every view is returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class DialogPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignIconFontTextView embedDialogNavLeft;

  @NonNull
  public final THDesignTextView embedDialogNavLeftText;

  @NonNull
  public final THDesignIconFontTextView embedDialogNavRight;

  @NonNull
  public final THDesignTextView embedDialogNavRightText;

  @NonNull
  public final THDesignTextView embedDialogNavTitle;

  /**
   * Holds the navigation bar container; the nav icons and texts are found from the root rather
   * than from this view, so they are fields of their own.
   */
  @NonNull
  public final ConstraintLayout embedDialogNavView;

  @NonNull
  public final BridgeWebView wvEmbedDialogHint;

  private DialogPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignIconFontTextView embedDialogNavLeft,
      @NonNull THDesignTextView embedDialogNavLeftText,
      @NonNull THDesignIconFontTextView embedDialogNavRight,
      @NonNull THDesignTextView embedDialogNavRightText,
      @NonNull THDesignTextView embedDialogNavTitle,
      @NonNull ConstraintLayout embedDialogNavView,
      @NonNull BridgeWebView wvEmbedDialogHint) {
    this.rootView = rootView;
    this.embedDialogNavLeft = embedDialogNavLeft;
    this.embedDialogNavLeftText = embedDialogNavLeftText;
    this.embedDialogNavRight = embedDialogNavRight;
    this.embedDialogNavRightText = embedDialogNavRightText;
    this.embedDialogNavTitle = embedDialogNavTitle;
    this.embedDialogNavView = embedDialogNavView;
    this.wvEmbedDialogHint = wvEmbedDialogHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; nothing is shown until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using a non-null parent for
    // layout params. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, when a lookup yields null and the block is
    // left, the failing id is known.
    missingId: {
      id = R.id.embed_dialog_nav_left;
      THDesignIconFontTextView embedDialogNavLeft = ViewBindings.findChildViewById(rootView, id);
      if (embedDialogNavLeft == null) {
        break missingId;
      }

      id = R.id.embed_dialog_nav_left_text;
      THDesignTextView embedDialogNavLeftText = ViewBindings.findChildViewById(rootView, id);
      if (embedDialogNavLeftText == null) {
        break missingId;
      }

      id = R.id.embed_dialog_nav_right;
      THDesignIconFontTextView embedDialogNavRight = ViewBindings.findChildViewById(rootView, id);
      if (embedDialogNavRight == null) {
        break missingId;
      }

      id = R.id.embed_dialog_nav_right_text;
      THDesignTextView embedDialogNavRightText = ViewBindings.findChildViewById(rootView, id);
      if (embedDialogNavRightText == null) {
        break missingId;
      }

      id = R.id.embed_dialog_nav_title;
      THDesignTextView embedDialogNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (embedDialogNavTitle == null) {
        break missingId;
      }

      // The container is looked up after its children because every lookup starts at the root; the
      // order only decides which missing id is reported first.
      id = R.id.embed_dialog_nav_view;
      ConstraintLayout embedDialogNavView = ViewBindings.findChildViewById(rootView, id);
      if (embedDialogNavView == null) {
        break missingId;
      }

      // The web view comes last in lookup order, so a layout missing both it and a nav view
      // reports the nav view.
      id = R.id.wv_embed_dialog_hint;
      BridgeWebView wvEmbedDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (wvEmbedDialogHint == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other type throws ClassCastException
      // instead of returning a binding.
      return new DialogPopupLayoutBinding((LinearLayout) rootView, embedDialogNavLeft,
          embedDialogNavLeftText, embedDialogNavRight, embedDialogNavRightText, embedDialogNavTitle,
          embedDialogNavView, wvEmbedDialogHint);
    }
    // Turns the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
