/*
 * Keeps references to seven child views of the media_fragment_album layout: a TabLayout and
 * ViewPager2 pair, a project row with its text and arrow, a media container and a
 * CustomStatusBarView. bind finds each view by id under the root and throws at the first absent
 * one. Otherwise it builds the holder, whose root is the layout's FrameLayout. inflate is the
 * usual entry point; bind is called directly when the view already exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.tabs.TabLayout;

public final class MediaFragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * albumTabLayout and albumViewPager are only held side by side here; any linking of tabs to
   * pages is left to the caller.
   */
  @NonNull
  public final TabLayout albumTabLayout;

  @NonNull
  public final ViewPager2 albumViewPager;

  @NonNull
  public final THDesignIconFontTextView iconChangeProjectArrow;

  /**
   * Filled from the id ll_last_project_group, not from an id with the field's own name.
   */
  @NonNull
  public final LinearLayout llLastProjectGroup;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final CustomStatusBarView sbv;

  @NonNull
  public final THDesignTextView tvLastProject;

  private MediaFragmentAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout albumTabLayout, @NonNull ViewPager2 albumViewPager,
      @NonNull THDesignIconFontTextView iconChangeProjectArrow,
      @NonNull LinearLayout llLastProjectGroup, @NonNull LinearLayout mediaContainer,
      @NonNull CustomStatusBarView sbv, @NonNull THDesignTextView tvLastProject) {
    this.rootView = rootView;
    this.albumTabLayout = albumTabLayout;
    this.albumViewPager = albumViewPager;
    this.iconChangeProjectArrow = iconChangeProjectArrow;
    this.llLastProjectGroup = llLastProjectGroup;
    this.mediaContainer = mediaContainer;
    this.sbv = sbv;
    this.tvLastProject = tvLastProject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with parent.addView, which places it last among
   * parent's children. Inflating with false first means the layout params come from parent while
   * the returned view is the layout root itself rather than parent.
   */
  @NonNull
  public static MediaFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's FrameLayout root; the ids are looked up among its descendants,
   * not on rootView itself.
   */
  @NonNull
  public static MediaFragmentAlbumBinding bind(@NonNull View rootView) {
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

      return new MediaFragmentAlbumBinding((FrameLayout) rootView, albumTabLayout, albumViewPager,
          iconChangeProjectArrow, llLastProjectGroup, mediaContainer, sbv, tvLastProject);
    }
    // For a missing sbv, the message reads "Missing required view with ID: " followed by the full
    // resource name from getResourceName, in package:id/sbv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
