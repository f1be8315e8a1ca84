/*
 * Holds typed references to the weizhang_check_keyboard layout: a RelativeLayout root whose
 * children include a GridView, an input TextView, a cancel ImageView, several nested layouts and
 * three numbered TextViews. Callers obtain an instance from either inflate overload or by passing
 * an already inflated root to bind. bind resolves the ten required children one after another and
 * stops at the first missing one, naming its ID in a NullPointerException; keyboardParentLayout is
 * not looked up but is the root itself.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class WeizhangCheckKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout carcard;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LinearLayout keyBoardIndexLayout;

  @NonNull
  public final RelativeLayout keyboardLayout;

  @NonNull
  public final RelativeLayout keyboardLayoutTop;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot, so code holding either field
   * changes the same view.
   */
  @NonNull
  public final RelativeLayout keyboardParentLayout;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final LinearLayout weizhangTishi;

  /**
   * Private, and bind passes every argument only after checking it, so each public field is
   * non-null for as long as the holder exists.
   */
  private WeizhangCheckKeyboardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull RelativeLayout carcard, @NonNull GridView gridView, @NonNull TextView inputText,
      @NonNull LinearLayout keyBoardIndexLayout, @NonNull RelativeLayout keyboardLayout,
      @NonNull RelativeLayout keyboardLayoutTop, @NonNull RelativeLayout keyboardParentLayout,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull LinearLayout weizhangTishi) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.carcard = carcard;
    this.gridView = gridView;
    this.inputText = inputText;
    this.keyBoardIndexLayout = keyBoardIndexLayout;
    this.keyboardLayout = keyboardLayout;
    this.keyboardLayoutTop = keyboardLayoutTop;
    this.keyboardParentLayout = keyboardParentLayout;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.weizhangTishi = weizhangTishi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root is detached and it is up to the
   * caller to add it to a container.
   */
  @NonNull
  public static WeizhangCheckKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeizhangCheckKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens on the next line, so bind always
    // receives the layout's own root; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.weizhang_check_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeizhangCheckKeyboardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this block to the throw below; reaching the return means all
    // ten children were found. Example: if carcard and grid_view are both absent, id last held
    // carcard's ID when the block was left, so the message names carcard.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.carcard;
      RelativeLayout carcard = ViewBindings.findChildViewById(rootView, id);
      if (carcard == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.key_board_index_layout;
      LinearLayout keyBoardIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardIndexLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      RelativeLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_layout_top;
      RelativeLayout keyboardLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayoutTop == null) {
        break missingId;
      }

      // Cast rather than lookup, because findChildViewById searches below the root; a root that is
      // some other ViewGroup can pass the earlier lookups and then fail here with
      // ClassCastException.
      RelativeLayout keyboardParentLayout = (RelativeLayout) rootView;

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.weizhang_tishi;
      LinearLayout weizhangTishi = ViewBindings.findChildViewById(rootView, id);
      if (weizhangTishi == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, yielding the same object as
      // keyboardParentLayout.
      return new WeizhangCheckKeyboardBinding((RelativeLayout) rootView, cancel, carcard, gridView,
          inputText, keyBoardIndexLayout, keyboardLayout, keyboardLayoutTop, keyboardParentLayout,
          textView23, textView24, textView25, weizhangTishi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
