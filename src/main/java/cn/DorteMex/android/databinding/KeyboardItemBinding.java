/*
 * Binds keyboard_item's Button and two LinearLayouts beneath a LinearLayout root. inflate builds
 * the layout then defers to bind, which finds the three views by id in order and throws a
 * NullPointerException naming the first one absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class KeyboardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyboardImg;

  @NonNull
  public final LinearLayout keyboardItemLayout;

  @NonNull
  public final Button keyboardNum;

  private KeyboardItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout keyboardImg,
      @NonNull LinearLayout keyboardItemLayout, @NonNull Button keyboardNum) {
    this.rootView = rootView;
    this.keyboardImg = keyboardImg;
    this.keyboardItemLayout = keyboardItemLayout;
    this.keyboardNum = keyboardNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the root gets the parent's layout params without being added; the
    // explicit addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.keyboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardItemBinding bind(@NonNull View rootView) {
    int id;
    // The break jumps past the constructor with id holding the failed lookup, e.g.
    // R.id.keyboard_num if only the button is missing.
    missingId: {
      id = R.id.keyboard_img;
      LinearLayout keyboardImg = rootView.findViewById(id);
      if (keyboardImg == null) {
        break missingId;
      }

      id = R.id.keyboard_item_layout;
      // findViewById also checks the view it is called on, so if the root itself carries
      // keyboard_item_layout this returns the root.
      LinearLayout keyboardItemLayout = rootView.findViewById(id);
      if (keyboardItemLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_num;
      Button keyboardNum = rootView.findViewById(id);
      if (keyboardNum == null) {
        break missingId;
      }

      return new KeyboardItemBinding((LinearLayout) rootView, keyboardImg, keyboardItemLayout,
          keyboardNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
