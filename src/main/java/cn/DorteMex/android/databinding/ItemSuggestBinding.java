/*
 * Binds the item_suggest layout, whose root is a LinearLayout, into one holder that exposes two
 * nested LinearLayouts and three text views as final fields. Both inflate overloads funnel into
 * bind. bind looks up each child by id in a fixed order and throws a NullPointerException naming
 * the first id not found. When every child is found, it casts the root to LinearLayout and builds
 * the holder.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvAdapterTag;

  @NonNull
  public final IconFontTextView tvNext;

  @NonNull
  public final THDesignTextView tvSuggest;

  /**
   * Reached only from bind once all five lookups succeed, so every field is non-null; the fields
   * are final and never reassigned.
   */
  private ItemSuggestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSuggest,
      @NonNull LinearLayout llTag, @NonNull TextView tvAdapterTag, @NonNull IconFontTextView tvNext,
      @NonNull THDesignTextView tvSuggest) {
    this.rootView = rootView;
    this.llSuggest = llSuggest;
    this.llTag = llTag;
    this.tvAdapterTag = tvAdapterTag;
    this.tvNext = tvNext;
    this.tvSuggest = tvSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so inflate returns the item's LinearLayout root rather
    // than the parent, and bind needs that root for its cast.
    View root = inflater.inflate(R.layout.item_suggest, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in field order, so when several ids are absent only the first is reported;
    // for example, with both ll_tag and tv_next missing, the exception names ll_tag.
    missingId: {
      id = R.id.ll_suggest;
      LinearLayout llSuggest = ViewBindings.findChildViewById(rootView, id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_adapter_tag;
      TextView tvAdapterTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterTag == null) {
        break missingId;
      }

      id = R.id.tv_next;
      // This IconFontTextView is the com.core.android.widget.iconfont type, not the
      // cn.DorteMex.view.textview one; the layout must use the matching class.
      IconFontTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      THDesignTextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after every child has been found.
      return new ItemSuggestBinding((LinearLayout) rootView, llSuggest, llTag, tvAdapterTag,
          tvNext, tvSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
