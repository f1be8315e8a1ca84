/*
 * Binds layout_bbs_certification_guide, a LinearLayout root with one required child, a
 * THDesignButtonView exposed as btnCertification. inflate creates the tree and optionally attaches
 * it before calling bind, which throws a NullPointerException naming the id if the button is
 * absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;

public final class LayoutBbsCertificationGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnCertification;

  private LayoutBbsCertificationGuideBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnCertification) {
    this.rootView = rootView;
    this.btnCertification = btnCertification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsCertificationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static LayoutBbsCertificationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bbs_certification_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsCertificationGuideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // There is a single lookup, so the break can only carry btn_certification's id to the throw
    // below.
    missingId: {
      id = R.id.btn_certification;
      THDesignButtonView btnCertification = ViewBindings.findChildViewById(rootView, id);
      if (btnCertification == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutBbsCertificationGuideBinding((LinearLayout) rootView, btnCertification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
