/*
 * Binds the ten views of the item_cell_my_forum_qa layout, whose root is a RelativeLayout, to
 * final public fields. inflate reads the layout and hands its root to bind; bind looks up each id
 * in turn and constructs the binding only when all are present. Otherwise the first missing id is
 * named in a thrown NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

/**
 * {item_cell_my_forum_qa}布局文件对应的binding的封装，和布局文件id一一对应
 **/
public final class ItemCellMyForumQaBinding implements ViewBinding {
  /**
   * Root view handed out by getRoot. bind casts whatever view it receives to RelativeLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUser1;

  @NonNull
  public final ImageView ivUser2;

  @NonNull
  public final ImageView ivUser3;

  @NonNull
  public final TextView qaMore;

  /**
   * Typed as the project's NewsHotBanner, so the view declared under qa_problem in the layout must
   * be that class, or bind fails with a ClassCastException.
   */
  @NonNull
  public final NewsHotBanner qaProblem;

  @NonNull
  public final RelativeLayout qaRl;

  @NonNull
  public final TuhuBoldTextView qaTitle;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvChatNum;

  @NonNull
  public final RelativeLayout tvTwo;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private ItemCellMyForumQaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUser1,
      @NonNull ImageView ivUser2, @NonNull ImageView ivUser3, @NonNull TextView qaMore,
      @NonNull NewsHotBanner qaProblem, @NonNull RelativeLayout qaRl,
      @NonNull TuhuBoldTextView qaTitle, @NonNull TextView tvChat, @NonNull TextView tvChatNum,
      @NonNull RelativeLayout tvTwo) {
    this.rootView = rootView;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.qaMore = qaMore;
    this.qaProblem = qaProblem;
    this.qaRl = qaRl;
    this.qaTitle = qaTitle;
    this.tvChat = tvChat;
    this.tvChatNum = tvChatNum;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellMyForumQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller is then responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellMyForumQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so LayoutParams match the parent while the
    // returned view is still the layout root. The attach then happens explicitly below.
    View root = inflater.inflate(R.layout.item_cell_my_forum_qa, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellMyForumQaBinding bind(@NonNull View rootView) {
    int id;
    // Same pattern as the other bindings: id is set before each lookup, so a break leaves it
    // pointing at the first missing view. For example, if iv_user2 is absent, id is R.id.iv_user2
    // and the lookups for iv_user3 onward never run.
    missingId: {
      id = R.id.iv_user1;
      ImageView ivUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.iv_user2;
      ImageView ivUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.iv_user3;
      ImageView ivUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.qa_more;
      TextView qaMore = ViewBindings.findChildViewById(rootView, id);
      if (qaMore == null) {
        break missingId;
      }

      id = R.id.qa_problem;
      NewsHotBanner qaProblem = ViewBindings.findChildViewById(rootView, id);
      if (qaProblem == null) {
        break missingId;
      }

      id = R.id.qa_rl;
      RelativeLayout qaRl = ViewBindings.findChildViewById(rootView, id);
      if (qaRl == null) {
        break missingId;
      }

      id = R.id.qa_title;
      TuhuBoldTextView qaTitle = ViewBindings.findChildViewById(rootView, id);
      if (qaTitle == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_chat_num;
      TextView tvChatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatNum == null) {
        break missingId;
      }

      id = R.id.tv_two;
      RelativeLayout tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Several are TextView or
      // RelativeLayout, so a swap would compile and bind the wrong views.
      return new ItemCellMyForumQaBinding((RelativeLayout) rootView, ivUser1, ivUser2, ivUser3,
          qaMore, qaProblem, qaRl, qaTitle, tvChat, tvChatNum, tvTwo);
    }
    // Only reached through a break. The resource name, not the numeric id, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
