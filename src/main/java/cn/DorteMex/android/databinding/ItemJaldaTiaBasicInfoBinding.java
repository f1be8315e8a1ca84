/*
 * Inflates or wraps a basic-info row layout and exposes its LinearLayout root and five required
 * children. inflate creates the tree and delegates to bind, which is also usable on an existing
 * tree. bind looks the children up in declaration order and stops at the first one absent,
 * throwing with that id's resource name. A returned binding therefore has all five fields set, and
 * none can be reassigned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds item_love_car_basic_info; the layout is named through cn.DorteMex.android.R while the child
 * ids come from the imported cn.dortemex.kf.R.
 */
public final class ItemJaldaTiaBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View; bind does not cast it, so whatever view type carries that id is
   * accepted.
   */
  @NonNull
  public final View line;

  /**
   * This IconFontTextView is the com.core.android.widget.iconfont one; bind casts to it, so a view
   * of another class with that id throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView tvArrowRight;

  @NonNull
  public final TextView tvJaldaTiaInfoContent;

  @NonNull
  public final TextView tvJaldaTiaInfoTag;

  @NonNull
  public final IconFontTextView tvQuestion;

  private ItemJaldaTiaBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull IconFontTextView tvArrowRight, @NonNull TextView tvJaldaTiaInfoContent,
      @NonNull TextView tvJaldaTiaInfoTag, @NonNull IconFontTextView tvQuestion) {
    this.rootView = rootView;
    this.line = line;
    this.tvArrowRight = tvArrowRight;
    this.tvJaldaTiaInfoContent = tvJaldaTiaInfoContent;
    this.tvJaldaTiaInfoTag = tvJaldaTiaInfoTag;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJaldaTiaBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Result is not attached to anything and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJaldaTiaBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_love_car_basic_info, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJaldaTiaBasicInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported by name.
    int id;
    // Order of checks is line, arrow, info content, info tag, question; the first absent one is
    // the one reported even if later ones are missing too.
    missingId: {
      id = R.id.line;
      // No cast here, unlike every other lookup in this method, matching the View field type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_arrow_right;
      IconFontTextView tvArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrowRight == null) {
        break missingId;
      }

      // The field name and the id name differ; the lookup goes only by this id, so renaming the
      // field does not change what is found.
      id = R.id.tv_love_car_info_content;
      TextView tvJaldaTiaInfoContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_love_car_info_tag;
      TextView tvJaldaTiaInfoTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoTag == null) {
        break missingId;
      }

      id = R.id.tv_question;
      IconFontTextView tvQuestion = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all five lookups succeed.
      return new ItemJaldaTiaBasicInfoBinding((LinearLayout) rootView, line, tvArrowRight,
          tvJaldaTiaInfoContent, tvJaldaTiaInfoTag, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
