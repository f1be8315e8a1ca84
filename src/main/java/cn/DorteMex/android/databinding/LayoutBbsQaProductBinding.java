/*
 * Wraps the layout_bbs_qa_product layout, a LinearLayout root holding an image, an iconfont view
 * and two text views. Inflate, bind and the private constructor run in that order. Bind checks
 * each required view and throws with the missing id's resource name, so every field of a returned
 * instance is non-null and fixed.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutBbsQaProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChoose;

  /**
   * This field uses the iconfont view from com.core.android.widget, not the one under
   * cn.DorteMex.view.textview.
   */
  @NonNull
  public final IconFontTextView imgMore;

  @NonNull
  public final TextView txtChooseDetail;

  @NonNull
  public final TextView txtChooseName;

  private LayoutBbsQaProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChoose,
      @NonNull IconFontTextView imgMore, @NonNull TextView txtChooseDetail,
      @NonNull TextView txtChooseName) {
    this.rootView = rootView;
    this.imgChoose = imgChoose;
    this.imgMore = imgMore;
    this.txtChooseDetail = txtChooseDetail;
    this.txtChooseName = txtChooseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsQaProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsQaProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root. Attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bbs_qa_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsQaProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_choose;
      ImageView imgChoose = rootView.findViewById(id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.img_more;
      // The view with id img_more must be an instance of this IconFontTextView; a different class
      // under that id throws ClassCastException instead of the missing-view error.
      IconFontTextView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.txt_choose_detail;
      TextView txtChooseDetail = rootView.findViewById(id);
      if (txtChooseDetail == null) {
        break missingId;
      }

      id = R.id.txt_choose_name;
      TextView txtChooseName = rootView.findViewById(id);
      if (txtChooseName == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new LayoutBbsQaProductBinding((LinearLayout) rootView, imgChoose, imgMore,
          txtChooseDetail, txtChooseName);
    }
    // Converts the failed id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
