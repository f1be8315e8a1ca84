/*
 * Binds a layout whose RelativeLayout root also serves as treeLayout and whose only looked-up
 * child is the agreement text view. inflate creates R.layout.layout_other_onelogin and defers to
 * bind. bind either returns a holder with both fields set or throws a NullPointerException naming
 * the missing agreement view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutOtherOneloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout treeLayout;

  @NonNull
  public final THDesignTextView tvOneloginBottomAgreement;

  private LayoutOtherOneloginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout treeLayout, @NonNull THDesignTextView tvOneloginBottomAgreement) {
    this.rootView = rootView;
    this.treeLayout = treeLayout;
    this.tvOneloginBottomAgreement = tvOneloginBottomAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherOneloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static LayoutOtherOneloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_other_onelogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherOneloginBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      // The root is taken directly, before any id is set. This step never breaks to the error
      // path, so id is defined whenever that path runs. A root that is not a RelativeLayout throws
      // a ClassCastException here instead.
      RelativeLayout treeLayout = (RelativeLayout) rootView;

      id = R.id.tv_onelogin_bottom_agreement;
      THDesignTextView tvOneloginBottomAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvOneloginBottomAgreement == null) {
        break missingId;
      }

      return new LayoutOtherOneloginBinding((RelativeLayout) rootView, treeLayout,
          tvOneloginBottomAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
