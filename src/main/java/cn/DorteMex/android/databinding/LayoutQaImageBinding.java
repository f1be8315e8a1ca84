/*
 * Binds layout_qa_image, whose root is a CardView holding one required ImageView. inflate builds
 * the tree and passes it to bind. bind looks up the single id and either returns a binding or
 * throws, naming that id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for R.layout.layout_qa_image
 */
public final class LayoutQaImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgContent;

  /**
   * Private, so instances come only from bind after img_content was found.
   */
  private LayoutQaImageBinding(@NonNull CardView rootView, @NonNull ImageView imgContent) {
    this.rootView = rootView;
    this.imgContent = imgContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. Attaching, if requested, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_qa_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQaImageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_content;
      ImageView imgContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout whose top element is another type fails here
      // with ClassCastException.
      return new LayoutQaImageBinding((CardView) rootView, imgContent);
    }
    // Reached only when img_content was not found, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
