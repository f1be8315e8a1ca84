/*
 * Butter Knife view binding for the answer fragment. The constructor looks up required views in
 * the inflated layout, stores them in the fragment's fields and routes clicks on the close,
 * gallery and publish views to the fragment's onClick through debouncing listeners. unbind undoes
 * this once by clearing the fragment fields and detaching the click listeners.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class BBSTopicAnswerFragment_ViewBinding implements Unbinder {
  public BBSTopicAnswerFragment target;

  /**
   * Kept only so that unbind can remove the click listener this view was given.
   */
  public View closeView;

  public View galleryView;

  public View publishView;

  @UiThread
  public BBSTopicAnswerFragment_ViewBinding(final BBSTopicAnswerFragment fragment, View source) {
    target = fragment;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.view_close, "field 'view_close' and method 'onClick'");
    fragment.view_close = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.writeAnswer = Utils.findRequiredViewAsType(source, R.id.write_answer, "field 'writeAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_gallery, "field 'iv_gallery' and method 'onClick'");
    // castView fails with the description text if the found view is not an IconFontTextView.
    fragment.iv_gallery = Utils.castView(view, R.id.iv_gallery, "field 'iv_gallery'", IconFontTextView.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    fragment.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.answer_photo_scroll = Utils.findRequiredViewAsType(source, R.id.answer_photo_scroll, "field 'answer_photo_scroll'", HorizontalScrollView.class);
    fragment.showPhotos = Utils.findRequiredViewAsType(source, R.id.show_photos, "field 'showPhotos'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSTopicAnswerFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_close = null;
    target.writeAnswer = null;
    target.iv_gallery = null;
    target.publish = null;
    target.answer_photo_scroll = null;
    target.showPhotos = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // click listeners.
    closeView.setOnClickListener(null);
    closeView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
