/*
 * Holds the bbs_logos_layout view tree, whose RelativeLayout root contains a background image, a
 * close view, two LinearLayouts and three THDesignTextViews. inflate creates the tree, optionally
 * attaches it, and passes it to bind. bind resolves seven children by id, in the order the fields
 * are declared. It reuses the root itself for logosLayout, then builds the holder. Any missing
 * child stops binding with a NullPointerException naming it, so every field of a returned instance
 * is non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class BbsLogosLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final THDesignTextView iftvClose;

  @NonNull
  public final LinearLayout llGraft;

  @NonNull
  public final LinearLayout llIcons;

  /**
   * Refers to the same view as rootView. bind assigns it from the root cast, not from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout logosLayout;

  @NonNull
  public final THDesignTextView question;

  @NonNull
  public final THDesignTextView tvDianping;

  @NonNull
  public final THDesignTextView tvZhongcao;

  /**
   * Takes the root and the eight bound views in field order. It is private, so only bind, after
   * its checks, creates instances.
   */
  private BbsLogosLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundView, @NonNull THDesignTextView iftvClose,
      @NonNull LinearLayout llGraft, @NonNull LinearLayout llIcons,
      @NonNull RelativeLayout logosLayout, @NonNull THDesignTextView question,
      @NonNull THDesignTextView tvDianping, @NonNull THDesignTextView tvZhongcao) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.iftvClose = iftvClose;
    this.llGraft = llGraft;
    this.llIcons = llIcons;
    this.logosLayout = logosLayout;
    this.question = question;
    this.tvDianping = tvDianping;
    this.tvZhongcao = tvZhongcao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsLogosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsLogosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bbs_logos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsLogosLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path with id set to the view that was
    // missing. Later lookups are skipped.
    missingId: {
      id = R.id.background_view;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.iftv_close;
      THDesignTextView iftvClose = ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.ll_graft;
      LinearLayout llGraft = ViewBindings.findChildViewById(rootView, id);
      if (llGraft == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      // This cast sits between lookups. A non-RelativeLayout root is only detected after
      // background_view, iftv_close, ll_graft and ll_icons are found, and it throws
      // ClassCastException.
      RelativeLayout logosLayout = (RelativeLayout) rootView;

      id = R.id.question;
      THDesignTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.tv_dianping;
      THDesignTextView tvDianping = ViewBindings.findChildViewById(rootView, id);
      if (tvDianping == null) {
        break missingId;
      }

      // This is the last of the seven lookups. If only tv_zhongcao is absent, the message ends in
      // id/tv_zhongcao.
      id = R.id.tv_zhongcao;
      THDesignTextView tvZhongcao = ViewBindings.findChildViewById(rootView, id);
      if (tvZhongcao == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object already stored in logosLayout.
      return new BbsLogosLayoutBinding((RelativeLayout) rootView, backgroundView, iftvClose, llGraft,
          llIcons, logosLayout, question, tvDianping, tvZhongcao);
    }
    // Only the first missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
