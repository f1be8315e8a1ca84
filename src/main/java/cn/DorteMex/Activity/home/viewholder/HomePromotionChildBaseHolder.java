/*
 * Base for the home promotion-zone child views: the constructor inflates the subclass's layout
 * (not attached to the parent) and binds its annotated views, and subclasses then fill the views
 * in their own bind methods. Each bind records its clickable areas as name/link pairs in two lists
 * that start out aligned and are kept aligned by index. Visibility is switched by also collapsing
 * the item's layout size, so a hidden child takes up no room in its parent.
 */
package cn.DorteMex.Activity.home.viewholder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-活动专区-子项基类
 */
public abstract class HomePromotionChildBaseHolder {

  protected View itemView;
  /**
   * Holds entry names, one per addEntry call, in the same order as links.
   */
  private  List<String> names = new ArrayList<>();
  private  List<String> links = new ArrayList<>();

  protected Context context;
  protected boolean visible = true;

  public HomePromotionChildBaseHolder(ViewGroup parent) {
    context = parent.getContext();
    // The view has to exist before ButterKnife.bind, which looks the annotated views up inside
    // itemView.
    itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    ButterKnife.bind(this, itemView);
  }

  /**
   * 子项ViewHolder布局
   */
  @LayoutRes
  protected abstract int getLayoutId();

  /**
   * Subclasses call this at the start of each bind so that entries from an earlier bind don't pile
   * up.
   */
  public void clearEntries(){
    if (names != null) {
      names.clear();
    }
    if (links != null) {
      links.clear();
    }
  }

  /**
   * Walks down the ContextWrapper chain and writes each step back into the context field, so once
   * an Activity is found, later calls return at the first check.
   */
  protected Activity getActivity() {
    if (context instanceof Activity) return (Activity) context;
    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return (Activity) context;
  }

  @NonNull
  public List<String> getNames() {
    // Rebuilds the list on demand instead of returning null.
    return names == null ? (names = new ArrayList<>()) : names;
  }
  @NonNull
  public List<String> getLinks() {
    return links == null ? (links = new ArrayList<>()) : links;
  }

  public boolean isVisible() {
    return visible;
  }

  public void addEntry(String name,String link) {
    // If either list is missing, both are rebuilt together so index i still pairs a name with its
    // link.
    if (names == null || links==null) {
      names = new ArrayList<>();
      links = new ArrayList<>();
    }
    names.add(name);
    links.add(link);
  }

  /**
   * 设置隐藏或者显示
   */
  public void setVisible(boolean visible) {
    // A repeat of the current state does nothing; with no layout params it returns before updating
    // visible, so the next call tries again.
    if (this.visible == visible) return;
    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
    if (layoutParams == null) return;
    if (visible) {
      layoutParams.height = WRAP_CONTENT;
      layoutParams.width = MATCH_PARENT;
      itemView.setVisibility(View.VISIBLE);
    } else {
      itemView.setVisibility(View.GONE);
      // Along with GONE, a 0×0 size keeps the parent from reserving space for the hidden item.
      layoutParams.height = 0;
      layoutParams.width = 0;
    }
    this.visible = visible;
    itemView.setLayoutParams(layoutParams);
  }

}
