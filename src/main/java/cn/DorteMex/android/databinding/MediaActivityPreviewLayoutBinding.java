/*
 * Binds the media_activity_preview_layout views, whose root is a RelativeLayout, to seven public
 * final fields. inflate creates the layout detached, optionally adds it to a parent, then calls
 * bind. bind resolves each child id in a fixed order and constructs the holder only when every one
 * is found. Callers reach the pager, the title and bottom groups, the select views and the back
 * text through the fields, and the root through getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;

public final class MediaActivityPreviewLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout only after all children are found, so binding a view of
   * another type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomGroup;

  /**
   * The btnFinish id is also bound in other layouts with other view types. Here the lookup result
   * is assigned to THDesignButtonView, so the view with that id in this layout has to be one, or a
   * ClassCastException results.
   */
  @NonNull
  public final THDesignButtonView btnFinish;

  @NonNull
  public final RelativeLayout imgSelect;

  @NonNull
  public final ImageView imgUnSelect;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final RelativeLayout titleGroup;

  @NonNull
  public final THDesignIconFontTextView tvBack;

  private MediaActivityPreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomGroup, @NonNull THDesignButtonView btnFinish,
      @NonNull RelativeLayout imgSelect, @NonNull ImageView imgUnSelect,
      @NonNull ViewPager mViewPager, @NonNull RelativeLayout titleGroup,
      @NonNull THDesignIconFontTextView tvBack) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.btnFinish = btnFinish;
    this.imgSelect = imgSelect;
    this.imgUnSelect = imgUnSelect;
    this.mViewPager = mViewPager;
    this.titleGroup = titleGroup;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaActivityPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaActivityPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_activity_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaActivityPreviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so the reported id is the first missing one: with both imgSelect
      // and tvBack absent, the exception names imgSelect.
      id = R.id.bottomGroup;
      RelativeLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      THDesignButtonView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      RelativeLayout imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.imgUnSelect;
      ImageView imgUnSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgUnSelect == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      RelativeLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tvBack;
      THDesignIconFontTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new MediaActivityPreviewLayoutBinding((RelativeLayout) rootView, bottomGroup,
          btnFinish, imgSelect, imgUnSelect, mViewPager, titleGroup, tvBack);
    }
    // Reached only through a break, with id still holding the lookup that returned null. The label
    // and this local share the name missingId, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
