/*
 * Binds the layout_bbs_car_group view tree, rooted at a RelativeLayout, to four child view fields.
 * inflate creates the tree and delegates to bind. bind finds lyt_attention, text_delete,
 * txt_attention_tips and txt_car in that order and throws NullPointerException naming the first
 * one absent. The root is cast and the binding constructed only after all four are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * Binding for layout_bbs_car_group; textDelete uses the IconFontTextView from
 * cn.DorteMex.view.textview, not the one in the other bindings.
 */
public final class LayoutBbsCarGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytAttention;

  @NonNull
  public final IconFontTextView textDelete;

  @NonNull
  public final TextView txtAttentionTips;

  @NonNull
  public final TextView txtCar;

  /**
   * Private, and only bind in this class creates instances, after its null checks, so every field
   * of a returned binding is non-null.
   */
  private LayoutBbsCarGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lytAttention, @NonNull IconFontTextView textDelete,
      @NonNull TextView txtAttentionTips, @NonNull TextView txtCar) {
    this.rootView = rootView;
    this.lytAttention = lytAttention;
    this.textDelete = textDelete;
    this.txtAttentionTips = txtAttentionTips;
    this.txtCar = txtCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsCarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsCarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind. Attaching, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bbs_car_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsCarGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before the search, so the break carries the id of the first missing
    // view. For example, if only txt_car is absent, three lookups succeed and id ends as
    // R.id.txt_car.
    missingId: {
      id = R.id.lyt_attention;
      LinearLayout lytAttention = rootView.findViewById(id);
      if (lytAttention == null) {
        break missingId;
      }

      id = R.id.text_delete;
      IconFontTextView textDelete = rootView.findViewById(id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.txt_attention_tips;
      TextView txtAttentionTips = rootView.findViewById(id);
      if (txtAttentionTips == null) {
        break missingId;
      }

      id = R.id.txt_car;
      TextView txtCar = rootView.findViewById(id);
      if (txtCar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout causes ClassCastException here, and only after all
      // four lookups pass.
      return new LayoutBbsCarGroupBinding((RelativeLayout) rootView, lytAttention, textDelete,
          txtAttentionTips, txtCar);
    }
    // getResourceName gives a readable resource name for the message instead of the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
