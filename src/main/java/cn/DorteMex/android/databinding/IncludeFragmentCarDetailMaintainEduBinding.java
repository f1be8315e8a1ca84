/*
 * Binds the views of the include_fragment_car_detail_maintain_edu layout: a RelativeLayout root
 * holding an icon-font title, an image and two text views. Callers either inflate the layout or
 * pass an already inflated view to bind. bind looks up the four children by id and returns one
 * object holding typed references to them, or throws if any of them is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the {@link #inflate} or
 * {@link #bind} to instantiate a {@link IncludeFragmentCarDetailMaintainEduBinding}
 * for the layout.
 */
public final class IncludeFragmentCarDetailMaintainEduBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind casts the passed view to RelativeLayout,
   * so a root of another type fails with a ClassCastException.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView ifvEduTitle;

  @NonNull
  public final ImageView ivEdu;

  @NonNull
  public final TextView tvEdu;

  @NonNull
  public final TextView tvEduTitle;

  private IncludeFragmentCarDetailMaintainEduBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView ifvEduTitle, @NonNull ImageView ivEdu, @NonNull TextView tvEdu,
      @NonNull TextView tvEduTitle) {
    this.rootView = rootView;
    this.ifvEduTitle = ifvEduTitle;
    this.ivEdu = ivEdu;
    this.tvEdu = tvEdu;
    this.tvEduTitle = tvEduTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarDetailMaintainEduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so the parent only supplies layout
   * parameters; when attachToParent is true, addView then attaches the view, which needs a
   * non-null parent.
   */
  @NonNull
  public static IncludeFragmentCarDetailMaintainEduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_car_detail_maintain_edu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarDetailMaintainEduBinding bind(@NonNull View rootView) {
    // id always holds the resource being looked up, so after a break the error names the first
    // required view that was not found, checked in the order below.
    int id;
    missingId: {
      id = R.id.ifv_edu_title;
      IconFontTextView ifvEduTitle = (IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.ifv_edu_title);
      if (ifvEduTitle == null) {
        break missingId;
      }

      id = R.id.iv_edu;
      ImageView ivEdu = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_edu);
      if (ivEdu == null) {
        break missingId;
      }

      id = R.id.tv_edu;
      TextView tvEdu = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_edu);
      if (tvEdu == null) {
        break missingId;
      }

      id = R.id.tv_edu_title;
      TextView tvEduTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_edu_title);
      if (tvEduTitle == null) {
        break missingId;
      }

      return new IncludeFragmentCarDetailMaintainEduBinding((RelativeLayout) rootView, ifvEduTitle,
          ivEdu, tvEdu, tvEduTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
