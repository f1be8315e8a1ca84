/*
 * Base for home-page item helpers that each wrap one inflated item view. Subclasses look up child
 * views through findView, show or hide the whole item with setViewVisible, and load remote images
 * through loadImage, which hands the held Activity to ImageLoaderUtil. findView and setViewVisible
 * do nothing harmful on a null item view: the first returns null and the second returns at once.
 */
package cn.DorteMex.Activity.home.viewutil;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.util.ImageLoaderUtil;

/**
 * 首页通用的itemView逻辑的抽取
 *   具化的item对象实现相关的操作
 */
public abstract class BaseIncludeViewUtil {

  private Activity activity;
  public View itemView;

  public BaseIncludeViewUtil(Activity activity, View itemView) {
    this.activity = activity;
    this.itemView = itemView;
  }

  public Activity getActivity() {
    return activity;
  }

  /**
   * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
   * the caller's assignment, not inside this method.
   */
  @SuppressWarnings("unchecked")
  protected <T extends View> T findView(int rId) {
    if (itemView == null) {
      return null;
    }
    return (T) itemView.findViewById(rId);
  }

  protected void setViewVisible(boolean visible) {
    if (itemView == null) {
      return;
    }
    // GONE rather than INVISIBLE, so a hidden item takes no space in its parent layout.
    itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  protected void loadImage(String url, ImageView imageView) {
    loadImage(url, imageView, 0, 0, null);
  }

  protected void loadImage(String url, ImageView imageView, GetImageViewIf getImageViewIf) {
    loadImage(url, imageView, 0, 0, getImageViewIf);
  }

  /**
   * A zero in either bound selects the unsized load. For example, (0, 300) loads unsized and (200,
   * 300) loads sized. A null image view or an empty URL loads nothing.
   */
  protected void loadImage(String url, ImageView imageView, int maxWidth, int maxHeight,
      GetImageViewIf getImageView) {
    if (imageView == null || TextUtils.isEmpty(url)) {
      return;
    }
    if (maxWidth == 0 || maxHeight == 0) {
      ImageLoaderUtil.with(getActivity())
          .enable(true)
          .setImageViewIf(getImageView)
          .loadImage(url, imageView);
    } else {
      ImageLoaderUtil.with(getActivity())
          .enable(true)
          .setImageViewIf(getImageView)
          .loadUrlSized(url, imageView, maxWidth, maxHeight);
    }
  }
}
