/*
 * Inflates the layout_bbs_editor_goods_message layout and resolves its child views once, so
 * callers reach them through final fields instead of repeated findViewById calls. Control runs
 * from inflate to bind to the private constructor. Inflate builds the view tree. Bind looks up
 * each required view by id and either passes them all to the constructor or throws, naming the
 * first id it could not find. The instance holds only these references, all fixed at construction,
 * and the root must be a LinearLayout because bind casts it both for the root field and for
 * layoutGoodsGroup.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Instances come only from bind, since the constructor is private, and every field is non-null
 * once an instance exists.
 */
public final class LayoutBbsEditorGoodsMessageBinding implements ViewBinding {
  /**
   * Same object as layoutGoodsGroup; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView arrowEditorCircle;

  @NonNull
  public final IconFontTextView deleteEditorCircle;

  @NonNull
  public final LinearLayout deleteEditorCircleGroup;

  @NonNull
  public final View deleteEditorCircleLine;

  @NonNull
  public final FrameLayout fltAvatar;

  @NonNull
  public final IconFontTextView iconDelete;

  @NonNull
  public final IconFontTextView iconEditorCircle;

  @NonNull
  public final ImageView imgGoods;

  @NonNull
  public final LinearLayout layoutCircleGroup;

  @NonNull
  public final LinearLayout layoutEditorStore;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutGoodsGroup;

  @NonNull
  public final RelativeLayout layoutStoreGroup;

  @NonNull
  public final View lineEditorCircle;

  @NonNull
  public final BBSPublishEditorItemView llGoodsTag;

  @NonNull
  public final BBSPublishEditorItemView llSubjectTag;

  @NonNull
  public final RecyclerView recyclerTopicCircle;

  @NonNull
  public final TextView tvEditorCircle;

  @NonNull
  public final TextView tvEditorStoreAddress;

  @NonNull
  public final TextView tvEditorStoreTitle;

  /**
   * Only stores the references; every null check has already happened in bind.
   */
  private LayoutBbsEditorGoodsMessageBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView arrowEditorCircle, @NonNull IconFontTextView deleteEditorCircle,
      @NonNull LinearLayout deleteEditorCircleGroup, @NonNull View deleteEditorCircleLine,
      @NonNull FrameLayout fltAvatar, @NonNull IconFontTextView iconDelete,
      @NonNull IconFontTextView iconEditorCircle, @NonNull ImageView imgGoods,
      @NonNull LinearLayout layoutCircleGroup, @NonNull LinearLayout layoutEditorStore,
      @NonNull LinearLayout layoutGoodsGroup, @NonNull RelativeLayout layoutStoreGroup,
      @NonNull View lineEditorCircle, @NonNull BBSPublishEditorItemView llGoodsTag,
      @NonNull BBSPublishEditorItemView llSubjectTag, @NonNull RecyclerView recyclerTopicCircle,
      @NonNull TextView tvEditorCircle, @NonNull TextView tvEditorStoreAddress,
      @NonNull TextView tvEditorStoreTitle) {
    this.rootView = rootView;
    this.arrowEditorCircle = arrowEditorCircle;
    this.deleteEditorCircle = deleteEditorCircle;
    this.deleteEditorCircleGroup = deleteEditorCircleGroup;
    this.deleteEditorCircleLine = deleteEditorCircleLine;
    this.fltAvatar = fltAvatar;
    this.iconDelete = iconDelete;
    this.iconEditorCircle = iconEditorCircle;
    this.imgGoods = imgGoods;
    this.layoutCircleGroup = layoutCircleGroup;
    this.layoutEditorStore = layoutEditorStore;
    this.layoutGoodsGroup = layoutGoodsGroup;
    this.layoutStoreGroup = layoutStoreGroup;
    this.lineEditorCircle = lineEditorCircle;
    this.llGoodsTag = llGoodsTag;
    this.llSubjectTag = llSubjectTag;
    this.recyclerTopicCircle = recyclerTopicCircle;
    this.tvEditorCircle = tvEditorCircle;
    this.tvEditorStoreAddress = tvEditorStoreAddress;
    this.tvEditorStoreTitle = tvEditorStoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsEditorGoodsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsEditorGoodsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns the layout root rather than
    // the parent. A given parent only supplies layout params for the root, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_bbs_editor_goods_message, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsEditorGoodsMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and only the
    // return at its end leaves the method normally.
    missingId: {
      id = R.id.arrow_editor_circle;
      // findViewById searches rootView and its descendants, and the declared type is applied by an
      // implicit cast. A view with this id but a different class therefore throws
      // ClassCastException rather than breaking out.
      IconFontTextView arrowEditorCircle = rootView.findViewById(id);
      if (arrowEditorCircle == null) {
        break missingId;
      }

      id = R.id.delete_editor_circle;
      IconFontTextView deleteEditorCircle = rootView.findViewById(id);
      if (deleteEditorCircle == null) {
        break missingId;
      }

      id = R.id.delete_editor_circle_group;
      LinearLayout deleteEditorCircleGroup = rootView.findViewById(id);
      if (deleteEditorCircleGroup == null) {
        break missingId;
      }

      id = R.id.delete_editor_circle_line;
      View deleteEditorCircleLine = rootView.findViewById(id);
      if (deleteEditorCircleLine == null) {
        break missingId;
      }

      id = R.id.flt_avatar;
      FrameLayout fltAvatar = rootView.findViewById(id);
      if (fltAvatar == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      IconFontTextView iconDelete = rootView.findViewById(id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_editor_circle;
      IconFontTextView iconEditorCircle = rootView.findViewById(id);
      if (iconEditorCircle == null) {
        break missingId;
      }

      id = R.id.img_goods;
      ImageView imgGoods = rootView.findViewById(id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.layout_circle_group;
      LinearLayout layoutCircleGroup = rootView.findViewById(id);
      if (layoutCircleGroup == null) {
        break missingId;
      }

      id = R.id.layout_editor_store;
      LinearLayout layoutEditorStore = rootView.findViewById(id);
      if (layoutEditorStore == null) {
        break missingId;
      }

      // id is not updated here. If the root is not a LinearLayout, this cast raises
      // ClassCastException instead of the missing-view message.
      LinearLayout layoutGoodsGroup = (LinearLayout) rootView;
      id = R.id.layout_store_group;
      RelativeLayout layoutStoreGroup = rootView.findViewById(id);
      if (layoutStoreGroup == null) {
        break missingId;
      }

      id = R.id.line_editor_circle;
      View lineEditorCircle = rootView.findViewById(id);
      if (lineEditorCircle == null) {
        break missingId;
      }

      id = R.id.ll_goods_tag;
      BBSPublishEditorItemView llGoodsTag = rootView.findViewById(id);
      if (llGoodsTag == null) {
        break missingId;
      }

      id = R.id.ll_subject_tag;
      BBSPublishEditorItemView llSubjectTag = rootView.findViewById(id);
      if (llSubjectTag == null) {
        break missingId;
      }

      id = R.id.recycler_topic_circle;
      RecyclerView recyclerTopicCircle = rootView.findViewById(id);
      if (recyclerTopicCircle == null) {
        break missingId;
      }

      id = R.id.tv_editor_circle;
      TextView tvEditorCircle = rootView.findViewById(id);
      if (tvEditorCircle == null) {
        break missingId;
      }

      id = R.id.tv_editor_store_address;
      TextView tvEditorStoreAddress = rootView.findViewById(id);
      if (tvEditorStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_editor_store_title;
      TextView tvEditorStoreTitle = rootView.findViewById(id);
      if (tvEditorStoreTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast to LinearLayout
      // again for the rootView field.
      return new LayoutBbsEditorGoodsMessageBinding((LinearLayout) rootView, arrowEditorCircle,
          deleteEditorCircle, deleteEditorCircleGroup, deleteEditorCircleLine, fltAvatar, iconDelete,
          iconEditorCircle, imgGoods, layoutCircleGroup, layoutEditorStore, layoutGoodsGroup,
          layoutStoreGroup, lineEditorCircle, llGoodsTag, llSubjectTag, recyclerTopicCircle,
          tvEditorCircle, tvEditorStoreAddress, tvEditorStoreTitle);
    }
    // id still holds the lookup that returned null. For example, if tv_editor_circle is absent,
    // every earlier lookup succeeded and the message names that entry in its full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
