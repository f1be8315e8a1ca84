/*
 * Binds the views of the layout_holder_case_study layout: an icon text view and a RecyclerView,
 * with the LinearLayout root also exposed as llCaseStudy. The inflate methods create the tree and
 * pass it to bind. bind looks up both children by id and either returns the binding or throws,
 * naming the first id that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHolderCaseStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iftCaseStudy;

  @NonNull
  public final LinearLayout llCaseStudy;

  @NonNull
  public final RecyclerView rvCaseStudy;

  private LayoutHolderCaseStudyBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iftCaseStudy, @NonNull LinearLayout llCaseStudy,
      @NonNull RecyclerView rvCaseStudy) {
    this.rootView = rootView;
    this.iftCaseStudy = iftCaseStudy;
    this.llCaseStudy = llCaseStudy;
    this.rvCaseStudy = rvCaseStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHolderCaseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHolderCaseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is returned. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_holder_case_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHolderCaseStudyBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.ift_case_study;
      IconFontTextView iftCaseStudy = ViewBindings.findChildViewById(rootView, id);
      if (iftCaseStudy == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. A root of another type throws ClassCastException here.
      LinearLayout llCaseStudy = (LinearLayout) rootView;

      id = R.id.rv_case_study;
      // The RecyclerView is stored as found; bind sets no adapter or layout manager on it.
      RecyclerView rvCaseStudy = ViewBindings.findChildViewById(rootView, id);
      if (rvCaseStudy == null) {
        break missingId;
      }

      return new LayoutHolderCaseStudyBinding((LinearLayout) rootView, iftCaseStudy, llCaseStudy, rvCaseStudy);
    }
    // For example, a root holding rv_case_study but not ift_case_study fails on the first lookup,
    // so the message names ift_case_study and the RecyclerView lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
