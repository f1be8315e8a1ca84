/*
 * Binds the key_board_layout views: two ImageViews, two TextViews and a GridView. They sit under a
 * LinearLayout root that is exposed both through getRoot and as the keyBoardLayout field. inflate
 * creates the layout and passes it to bind. bind checks the five children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class KeyBoardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inputBack1;

  @NonNull
  public final LinearLayout keyBoardLayout;

  @NonNull
  public final TextView keyboardEnsure;

  @NonNull
  public final ImageView keyboardEnsureImg;

  @NonNull
  public final GridView keyboardGridview;

  @NonNull
  public final TextView keyboardText;

  private KeyBoardLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView inputBack1,
      @NonNull LinearLayout keyBoardLayout, @NonNull TextView keyboardEnsure,
      @NonNull ImageView keyboardEnsureImg, @NonNull GridView keyboardGridview,
      @NonNull TextView keyboardText) {
    this.rootView = rootView;
    this.inputBack1 = inputBack1;
    this.keyBoardLayout = keyBoardLayout;
    this.keyboardEnsure = keyboardEnsure;
    this.keyboardEnsureImg = keyboardEnsureImg;
    this.keyboardGridview = keyboardGridview;
    this.keyboardText = keyboardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyBoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not attached by the inflater; the addView below
    // does that, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.key_board_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyBoardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. If keyboard_gridview is
    // absent, for example, the message names it and keyboard_text is never looked up.
    missingId: {
      id = R.id.input_back1;
      ImageView inputBack1 = rootView.findViewById(id);
      if (inputBack1 == null) {
        break missingId;
      }

      // keyBoardLayout is the same object as rootView, cast rather than found by id. This cast
      // runs only after input_back1 is found, so a missing input_back1 reports a
      // NullPointerException before a wrong root type would raise a ClassCastException.
      LinearLayout keyBoardLayout = (LinearLayout) rootView;

      id = R.id.keyboard_ensure;
      TextView keyboardEnsure = rootView.findViewById(id);
      if (keyboardEnsure == null) {
        break missingId;
      }

      id = R.id.keyboard_ensure_img;
      ImageView keyboardEnsureImg = rootView.findViewById(id);
      if (keyboardEnsureImg == null) {
        break missingId;
      }

      id = R.id.keyboard_gridview;
      GridView keyboardGridview = rootView.findViewById(id);
      if (keyboardGridview == null) {
        break missingId;
      }

      id = R.id.keyboard_text;
      TextView keyboardText = rootView.findViewById(id);
      if (keyboardText == null) {
        break missingId;
      }

      return new KeyBoardLayoutBinding((LinearLayout) rootView, inputBack1, keyBoardLayout,
          keyboardEnsure, keyboardEnsureImg, keyboardGridview, keyboardText);
    }
    // The name comes from the root's own resources, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
