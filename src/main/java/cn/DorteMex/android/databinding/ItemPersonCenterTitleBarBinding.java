/*
 * Binds a title-bar item whose LinearLayout root is also exposed as llTitleBar. The root holds
 * four children: a description, a more text, an icon-font more marker and a title. Both inflate
 * overloads finish in bind, which casts the root first, then finds the four children in a fixed
 * order and builds the binding only when all exist. rootView and llTitleBar are the same object,
 * so changes made through either one affect the same layout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPersonCenterTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final IconFontTextView tvIcMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemPersonCenterTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleBar, @NonNull TextView tvDescription,
      @NonNull IconFontTextView tvIcMore, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.tvDescription = tvDescription;
    this.tvIcMore = tvIcMore;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonCenterTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonCenterTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching happens below only when
    // requested, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_person_center_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonCenterTitleBarBinding bind(@NonNull View rootView) {
    // The root layout doubles as the title bar.
    LinearLayout llTitleBar = (LinearLayout) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_ic_more;
      // The cast requires an IconFontTextView under tv_ic_more. Any other type throws
      // ClassCastException.
      IconFontTextView tvIcMore = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIcMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPersonCenterTitleBarBinding((LinearLayout) rootView, llTitleBar, tvDescription,
          tvIcMore, tvMore, tvTitle);
    }
    // The checks run in the order description, icon, more, title. For example, with tv_ic_more and
    // tv_title both absent, the message names only tv_ic_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
