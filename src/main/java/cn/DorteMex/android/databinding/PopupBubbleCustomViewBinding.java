/*
 * Binds layout popup_bubble_custom_view, which holds a go button, a close icon, a list and a
 * content text. The inflate methods create the tree and pass it to bind. bind looks up the four
 * children in field order and builds the binding only when all four exist. Otherwise it throws,
 * naming the first id it could not find. The root must be a RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class PopupBubbleCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a text view type although its id is button_go. Callers treat it as a
   * THDesignTextView, not as a Button.
   */
  @NonNull
  public final THDesignTextView buttonGo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final THDesignTextView tvPopupContent;

  private PopupBubbleCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView buttonGo, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull THDesignTextView tvPopupContent) {
    this.rootView = rootView;
    this.buttonGo = buttonGo;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvPopupContent = tvPopupContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBubbleCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBubbleCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, the code calls
    // addView on it directly, so it must not be null.
    View root = inflater.inflate(R.layout.popup_bubble_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBubbleCustomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block, with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.button_go;
      THDesignTextView buttonGo = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonGo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_popup_content;
      THDesignTextView tvPopupContent = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupContent == null) {
        break missingId;
      }

      // This is reached only when buttonGo, ivClose, recyclerView and tvPopupContent were all
      // found.
      return new PopupBubbleCustomViewBinding((RelativeLayout) rootView, buttonGo, ivClose,
          recyclerView, tvPopupContent);
    }
    // For example, if recycler_view is missing, the message names recycler_view, and
    // tv_popup_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
