/*
 * Binds an editor row whose root is a RelativeLayout holding tag, add and select controls. Two
 * icon-font text view classes from different packages appear: two fields use the imported one, and
 * ivEditorSelectDelete uses the fully qualified one, so the layout must declare each id with the
 * matching class. bind looks up seven children by id and takes llCircleTag as the root itself. The
 * first missing id stops binding with a NullPointerException naming it, and a wrong view class
 * surfaces as a ClassCastException at the assignment.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemBbsEditorLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView arrowEditorAdd;

  @NonNull
  public final IconFontTextView iconEditorTag;

  /**
   * Fully qualified because the simple name IconFontTextView already refers to the imported class
   * in this file.
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView ivEditorSelectDelete;

  /**
   * Refers to the root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llCircleTag;

  @NonNull
  public final LinearLayout llEditorSelect;

  @NonNull
  public final TextView tvEditorAdd;

  @NonNull
  public final TextView tvEditorSelect;

  @NonNull
  public final TextView tvEditorTag;

  private ItemBbsEditorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView arrowEditorAdd, @NonNull IconFontTextView iconEditorTag,
      @NonNull cn.DorteMex.view.textview.IconFontTextView ivEditorSelectDelete, @NonNull RelativeLayout llCircleTag,
      @NonNull LinearLayout llEditorSelect, @NonNull TextView tvEditorAdd,
      @NonNull TextView tvEditorSelect, @NonNull TextView tvEditorTag) {
    this.rootView = rootView;
    this.arrowEditorAdd = arrowEditorAdd;
    this.iconEditorTag = iconEditorTag;
    this.ivEditorSelectDelete = ivEditorSelectDelete;
    this.llCircleTag = llCircleTag;
    this.llEditorSelect = llEditorSelect;
    this.tvEditorAdd = tvEditorAdd;
    this.tvEditorSelect = tvEditorSelect;
    this.tvEditorTag = tvEditorTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, is returned; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_bbs_editor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsEditorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_editor_add;
      IconFontTextView arrowEditorAdd = rootView.findViewById(R.id.arrow_editor_add);
      if (arrowEditorAdd == null) {
        break missingId;
      }

      id = R.id.icon_editor_tag;
      IconFontTextView iconEditorTag = rootView.findViewById(R.id.icon_editor_tag);
      if (iconEditorTag == null) {
        break missingId;
      }

      id = R.id.iv_editor_select_delete;
      // The generic findViewById result is cast to the declared type at this assignment, so the
      // view under this id must be an instance of that package's class.
      cn.DorteMex.view.textview.IconFontTextView ivEditorSelectDelete = rootView.findViewById(R.id.iv_editor_select_delete);
      if (ivEditorSelectDelete == null) {
        break missingId;
      }

      // No lookup here, so id is left unchanged; if the root is not a RelativeLayout, the result
      // is a ClassCastException, not the missing-id error.
      RelativeLayout llCircleTag = (RelativeLayout) rootView;

      id = R.id.ll_editor_select;
      LinearLayout llEditorSelect = rootView.findViewById(R.id.ll_editor_select);
      if (llEditorSelect == null) {
        break missingId;
      }

      id = R.id.tv_editor_add;
      TextView tvEditorAdd = rootView.findViewById(R.id.tv_editor_add);
      if (tvEditorAdd == null) {
        break missingId;
      }

      id = R.id.tv_editor_select;
      TextView tvEditorSelect = rootView.findViewById(R.id.tv_editor_select);
      if (tvEditorSelect == null) {
        break missingId;
      }

      id = R.id.tv_editor_tag;
      TextView tvEditorTag = rootView.findViewById(R.id.tv_editor_tag);
      if (tvEditorTag == null) {
        break missingId;
      }

      // Reached only after all seven lookups have succeeded; the root is cast again for the
      // private rootView field.
      return new ItemBbsEditorLayoutBinding((RelativeLayout) rootView, arrowEditorAdd, iconEditorTag,
          ivEditorSelectDelete, llCircleTag, llEditorSelect, tvEditorAdd, tvEditorSelect,
          tvEditorTag);
    }
    // id holds whichever of the seven ids was assigned last before the break, which is the one
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
