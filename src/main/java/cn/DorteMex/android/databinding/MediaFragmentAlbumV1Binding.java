/*
 * Binds the eleven required child views of the media_fragment_album_v1 layout. These are the same
 * album tabs, pager, project row, media container and status bar view as in the plain album
 * layout, plus a finish button, a preview group with its text, and a back container. inflate
 * builds the layout and hands it to bind, which looks up each id in turn and throws on the first
 * gap. Only a complete set reaches the private constructor. The resulting fields never change, and
 * getRoot returns the FrameLayout root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.tabs.TabLayout;

public final class MediaFragmentAlbumV1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout albumTabLayout;

  @NonNull
  public final ViewPager2 albumViewPager;

  /**
   * Typed THDesignButtonView here, while the photo preview binding types its btnFinish as
   * THDesignTextView; each layout decides the class behind the shared id.
   */
  @NonNull
  public final THDesignButtonView btnFinish;

  @NonNull
  public final THDesignIconFontTextView iconChangeProjectArrow;

  @NonNull
  public final LinearLayout llLastProjectGroup;

  @NonNull
  public final LinearLayout mediaContainer;

  /**
   * previewGroup and tvPreview come from separate ids; binding does not require tvPreview to sit
   * inside previewGroup.
   */
  @NonNull
  public final RelativeLayout previewGroup;

  @NonNull
  public final RelativeLayout rlActivityBack;

  @NonNull
  public final CustomStatusBarView sbv;

  @NonNull
  public final THDesignTextView tvLastProject;

  @NonNull
  public final THDesignTextView tvPreview;

  /**
   * Twelve parameters in the fixed order of bind's call. Swapping two with the same type, such as
   * llLastProjectGroup and mediaContainer, or tvLastProject and tvPreview, would still compile but
   * wire the wrong views.
   */
  private MediaFragmentAlbumV1Binding(@NonNull FrameLayout rootView,
      @NonNull TabLayout albumTabLayout, @NonNull ViewPager2 albumViewPager,
      @NonNull THDesignButtonView btnFinish,
      @NonNull THDesignIconFontTextView iconChangeProjectArrow,
      @NonNull LinearLayout llLastProjectGroup, @NonNull LinearLayout mediaContainer,
      @NonNull RelativeLayout previewGroup, @NonNull RelativeLayout rlActivityBack,
      @NonNull CustomStatusBarView sbv, @NonNull THDesignTextView tvLastProject,
      @NonNull THDesignTextView tvPreview) {
    this.rootView = rootView;
    this.albumTabLayout = albumTabLayout;
    this.albumViewPager = albumViewPager;
    this.btnFinish = btnFinish;
    this.iconChangeProjectArrow = iconChangeProjectArrow;
    this.llLastProjectGroup = llLastProjectGroup;
    this.mediaContainer = mediaContainer;
    this.previewGroup = previewGroup;
    this.rlActivityBack = rlActivityBack;
    this.sbv = sbv;
    this.tvLastProject = tvLastProject;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFragmentAlbumV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination in which a null parent
    // is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentAlbumV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_fragment_album_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentAlbumV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.albumTabLayout;
      TabLayout albumTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumTabLayout == null) {
        break missingId;
      }

      id = R.id.albumViewPager;
      ViewPager2 albumViewPager = ViewBindings.findChildViewById(rootView, id);
      if (albumViewPager == null) {
        break missingId;
      }

      // The eleven lookups stop at the first null: with btnFinish missing, later ids such as
      // previewGroup are never searched, and the message names btnFinish.
      id = R.id.btnFinish;
      THDesignButtonView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.iconChangeProjectArrow;
      THDesignIconFontTextView iconChangeProjectArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconChangeProjectArrow == null) {
        break missingId;
      }

      id = R.id.ll_last_project_group;
      LinearLayout llLastProjectGroup = ViewBindings.findChildViewById(rootView, id);
      if (llLastProjectGroup == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      LinearLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.previewGroup;
      RelativeLayout previewGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewGroup == null) {
        break missingId;
      }

      // The lookup uses the id rl_activity_back, whose view fills rlActivityBack.
      id = R.id.rl_activity_back;
      RelativeLayout rlActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityBack == null) {
        break missingId;
      }

      id = R.id.sbv;
      CustomStatusBarView sbv = ViewBindings.findChildViewById(rootView, id);
      if (sbv == null) {
        break missingId;
      }

      id = R.id.tvLastProject;
      THDesignTextView tvLastProject = ViewBindings.findChildViewById(rootView, id);
      if (tvLastProject == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      THDesignTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The root is cast only after all eleven children were found, so a root that is not a
      // FrameLayout shows up as a ClassCastException, not as a missing-view error.
      return new MediaFragmentAlbumV1Binding((FrameLayout) rootView, albumTabLayout, albumViewPager,
          btnFinish, iconChangeProjectArrow, llLastProjectGroup, mediaContainer, previewGroup,
          rlActivityBack, sbv, tvLastProject, tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
