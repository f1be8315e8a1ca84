/*
 * Gives the article-editor screen typed access to thirteen required child views of its
 * RelativeLayout root. The one-argument inflate delegates to the three-argument form with no
 * parent, which inflates the layout and then calls bind; bind can also be used on a view inflated
 * elsewhere. bind resolves each id in turn and stops at the first one absent, throwing a
 * NullPointerException with that id's resource name. A binding therefore either has every field
 * set or is never created.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBbsEditorArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTopicTitle;

  @NonNull
  public final LinearLayout imgAddPicGroup;

  @NonNull
  public final IconFontTextView imgAddPicIcon;

  @NonNull
  public final THDesignTextView imgDismiss;

  @NonNull
  public final LinearLayout llKeyBoardGroup;

  @NonNull
  public final LinearLayout llTopicTitle;

  /**
   * Typed as plain View, so the layout may use any view class for this line without breaking the
   * binding.
   */
  @NonNull
  public final View llTopicTitleLine;

  @NonNull
  public final LinearLayout lytMessage;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RelativeLayout rltTitle;

  @NonNull
  public final THDesignTextView textNum;

  @NonNull
  public final THDesignTextView tvTitleSum;

  @NonNull
  public final THDesignTextView txtImgAddPic;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityBbsEditorArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etTopicTitle, @NonNull LinearLayout imgAddPicGroup,
      @NonNull IconFontTextView imgAddPicIcon, @NonNull THDesignTextView imgDismiss,
      @NonNull LinearLayout llKeyBoardGroup, @NonNull LinearLayout llTopicTitle,
      @NonNull View llTopicTitleLine, @NonNull LinearLayout lytMessage,
      @NonNull RecyclerView recyclerContent, @NonNull RelativeLayout rltTitle,
      @NonNull THDesignTextView textNum, @NonNull THDesignTextView tvTitleSum,
      @NonNull THDesignTextView txtImgAddPic) {
    this.rootView = rootView;
    this.etTopicTitle = etTopicTitle;
    this.imgAddPicGroup = imgAddPicGroup;
    this.imgAddPicIcon = imgAddPicIcon;
    this.imgDismiss = imgDismiss;
    this.llKeyBoardGroup = llKeyBoardGroup;
    this.llTopicTitle = llTopicTitle;
    this.llTopicTitleLine = llTopicTitleLine;
    this.lytMessage = lytMessage;
    this.recyclerContent = recyclerContent;
    this.rltTitle = rltTitle;
    this.textNum = textNum;
    this.tvTitleSum = tvTitleSum;
    this.txtImgAddPic = txtImgAddPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBbsEditorArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBbsEditorArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag keeps the root detached until the addView below, which runs just when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_bbs_editor_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBbsEditorArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to one error path while id still holds the
    // value that failed. A successful pass returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.et_topic_title;
      // The cast happens right after lookup, so a view found under this id but of another class
      // throws ClassCastException rather than the missing-view error.
      EditText etTopicTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTopicTitle == null) {
        break missingId;
      }

      id = R.id.img_add_pic_group;
      LinearLayout imgAddPicGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgAddPicGroup == null) {
        break missingId;
      }

      id = R.id.img_add_pic_icon;
      IconFontTextView imgAddPicIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgAddPicIcon == null) {
        break missingId;
      }

      id = R.id.img_dismiss;
      THDesignTextView imgDismiss = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgDismiss == null) {
        break missingId;
      }

      id = R.id.ll_key_board_group;
      LinearLayout llKeyBoardGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKeyBoardGroup == null) {
        break missingId;
      }

      id = R.id.ll_topic_title;
      LinearLayout llTopicTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopicTitle == null) {
        break missingId;
      }

      id = R.id.ll_topic_title_line;
      View llTopicTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (llTopicTitleLine == null) {
        break missingId;
      }

      id = R.id.lyt_message;
      LinearLayout lytMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytMessage == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      // Checks run in field order: if lyt_message and recycler_content were both absent, the error
      // would name lyt_message, since that lookup comes first.
      RecyclerView recyclerContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.rlt_title;
      RelativeLayout rltTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltTitle == null) {
        break missingId;
      }

      id = R.id.text_num;
      THDesignTextView textNum = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.tv_title_sum;
      THDesignTextView tvTitleSum = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSum == null) {
        break missingId;
      }

      id = R.id.txt_img_add_pic;
      THDesignTextView txtImgAddPic = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtImgAddPic == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found; a root of
      // another class fails with ClassCastException at this point.
      return new ActivityBbsEditorArticleBinding((RelativeLayout) rootView, etTopicTitle,
          imgAddPicGroup, imgAddPicIcon, imgDismiss, llKeyBoardGroup, llTopicTitle,
          llTopicTitleLine, lytMessage, recyclerContent, rltTitle, textNum, tvTitleSum,
          txtImgAddPic);
    }
    // getResourceName yields the full name of the failing id, in the form package:id/name, which
    // is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
