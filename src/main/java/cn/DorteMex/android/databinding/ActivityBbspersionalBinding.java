/*
 * Wraps the views of the activity_bbspersional layout in one object with a typed field per view,
 * so callers reach them without their own lookups. Both inflate overloads create the layout and
 * then call bind; bind can also take a tree that was inflated elsewhere. bind looks up all
 * forty-five child views by id and calls the private constructor only when every one is found. All
 * fields are final and set once, so a binding is either complete or never created. The root must
 * be a CoordinatorLayout, because bind casts it to that type.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.tools.view.BBSCreateTopicButtonView;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the root and one final reference per looked-up view. The constructor is private, so the
 * only way to get an instance is through bind, directly or through inflate.
 */
public final class ActivityBbspersionalBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as CoordinatorLayout rather
   * than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircularImage bbsPerisonalHeadPic;

  @NonNull
  public final IconFontTextView bbsPerisonalJumpback;

  @NonNull
  public final ConstraintLayout ctlTab;

  @NonNull
  public final IconFontTextView editBtn;

  /**
   * This and the next field share the type EmptyViewGlobalManager but are separate views, found
   * under the two different ids empty_bbs_personal_data_error_layout and
   * empty_bbs_personal_data_null_layout.
   */
  @NonNull
  public final EmptyViewGlobalManager emptyBbsPersonalDataErrorLayout;

  @NonNull
  public final EmptyViewGlobalManager emptyBbsPersonalDataNullLayout;

  @NonNull
  public final RelativeLayout foundSecHead;

  @NonNull
  public final IconFontTextView iftvFollowCar;

  @NonNull
  public final ImageView imgMessage;

  /**
   * Typed as a TextView although its id is img_technician. bind assigns whatever findViewById
   * returns for that id, so the view in the layout must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView imgTechnician;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout lytAttention;

  @NonNull
  public final RelativeLayout lytDraft;

  @NonNull
  public final LinearLayout lytEditor;

  @NonNull
  public final RelativeLayout lytPost;

  @NonNull
  public final RelativeLayout lytPrise;

  @NonNull
  public final LinearLayout lytTop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar rlTitle;

  @NonNull
  public final LinearLayout rlytTab;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAuthorType;

  /**
   * Typed as the custom TuhuBoldTextView rather than TextView, so the layout must declare that
   * class, or a subclass of it, under tv_nickname.
   */
  @NonNull
  public final TuhuBoldTextView tvNickname;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtAttention;

  @NonNull
  public final TextView txtAttentionNum;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDraftNum;

  @NonNull
  public final TextView txtFansNum;

  @NonNull
  public final TextView txtHintAttention;

  @NonNull
  public final TextView txtHintFans;

  @NonNull
  public final TextView txtHintPrise;

  @NonNull
  public final TextView txtLikeNum;

  @NonNull
  public final TextView txtMessageNum;

  @NonNull
  public final TextView txtPost;

  @NonNull
  public final TextView txtPostNum;

  @NonNull
  public final TextView txtPriseNum;

  @NonNull
  public final TextView txtQa;

  @NonNull
  public final TextView txtVote;

  @NonNull
  public final BBSCreateTopicButtonView vBbsCreateBtn;

  /**
   * This and the next three fields are declared only as View, so callers get no widget-specific
   * methods unless they cast them.
   */
  @NonNull
  public final View viewDraft;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPost;

  @NonNull
  public final View viewPrise;

  /**
   * Stores the views that bind has already resolved and does no checks of its own. It relies on
   * bind having stopped on the first null argument, which is what keeps every NonNull field
   * non-null.
   */
  private ActivityBbspersionalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CircularImage bbsPerisonalHeadPic,
      @NonNull IconFontTextView bbsPerisonalJumpback, @NonNull ConstraintLayout ctlTab,
      @NonNull IconFontTextView editBtn,
      @NonNull EmptyViewGlobalManager emptyBbsPersonalDataErrorLayout,
      @NonNull EmptyViewGlobalManager emptyBbsPersonalDataNullLayout,
      @NonNull RelativeLayout foundSecHead, @NonNull IconFontTextView iftvFollowCar,
      @NonNull ImageView imgMessage, @NonNull TextView imgTechnician, @NonNull ImageView ivGender,
      @NonNull LinearLayout lytAttention, @NonNull RelativeLayout lytDraft,
      @NonNull LinearLayout lytEditor, @NonNull RelativeLayout lytPost,
      @NonNull RelativeLayout lytPrise, @NonNull LinearLayout lytTop, @NonNull RecyclerView recycler,
      @NonNull Toolbar rlTitle, @NonNull LinearLayout rlytTab, @NonNull TextView tvArea,
      @NonNull TextView tvAuthorType, @NonNull TuhuBoldTextView tvNickname, @NonNull TextView txtAll,
      @NonNull TextView txtAttention, @NonNull TextView txtAttentionNum,
      @NonNull TextView txtComment, @NonNull TextView txtDraftNum, @NonNull TextView txtFansNum,
      @NonNull TextView txtHintAttention, @NonNull TextView txtHintFans,
      @NonNull TextView txtHintPrise, @NonNull TextView txtLikeNum, @NonNull TextView txtMessageNum,
      @NonNull TextView txtPost, @NonNull TextView txtPostNum, @NonNull TextView txtPriseNum,
      @NonNull TextView txtQa, @NonNull TextView txtVote,
      @NonNull BBSCreateTopicButtonView vBbsCreateBtn, @NonNull View viewDraft,
      @NonNull View viewLine, @NonNull View viewPost, @NonNull View viewPrise) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bbsPerisonalHeadPic = bbsPerisonalHeadPic;
    this.bbsPerisonalJumpback = bbsPerisonalJumpback;
    this.ctlTab = ctlTab;
    this.editBtn = editBtn;
    this.emptyBbsPersonalDataErrorLayout = emptyBbsPersonalDataErrorLayout;
    this.emptyBbsPersonalDataNullLayout = emptyBbsPersonalDataNullLayout;
    this.foundSecHead = foundSecHead;
    this.iftvFollowCar = iftvFollowCar;
    this.imgMessage = imgMessage;
    this.imgTechnician = imgTechnician;
    this.ivGender = ivGender;
    this.lytAttention = lytAttention;
    this.lytDraft = lytDraft;
    this.lytEditor = lytEditor;
    this.lytPost = lytPost;
    this.lytPrise = lytPrise;
    this.lytTop = lytTop;
    this.recycler = recycler;
    this.rlTitle = rlTitle;
    this.rlytTab = rlytTab;
    this.tvArea = tvArea;
    this.tvAuthorType = tvAuthorType;
    this.tvNickname = tvNickname;
    this.txtAll = txtAll;
    this.txtAttention = txtAttention;
    this.txtAttentionNum = txtAttentionNum;
    this.txtComment = txtComment;
    this.txtDraftNum = txtDraftNum;
    this.txtFansNum = txtFansNum;
    this.txtHintAttention = txtHintAttention;
    this.txtHintFans = txtHintFans;
    this.txtHintPrise = txtHintPrise;
    this.txtLikeNum = txtLikeNum;
    this.txtMessageNum = txtMessageNum;
    this.txtPost = txtPost;
    this.txtPostNum = txtPostNum;
    this.txtPriseNum = txtPriseNum;
    this.txtQa = txtQa;
    this.txtVote = txtVote;
    this.vBbsCreateBtn = vBbsCreateBtn;
    this.viewDraft = viewDraft;
    this.viewLine = viewLine;
    this.viewPost = viewPost;
    this.viewPrise = viewPrise;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance for the life of the binding. After the one-argument inflate,
    // this root is not attached to any parent, so the caller has to place it.
    return rootView;
  }

  @NonNull
  public static ActivityBbspersionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The inflater therefore has no parent to build layout params
    // from, and the new root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBbspersionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks for attachment. This way
    // the returned View is the layout root itself and not the parent, which is what the cast in
    // bind needs. Passing parent still lets the inflater build layout params that match that
    // parent.
    View root = inflater.inflate(R.layout.activity_bbspersional, parent, false);
    // parent is marked Nullable but is dereferenced here when attachToParent is true, so true is
    // only usable together with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends freshly inflated trees through the same id checks as trees that callers hand to bind
    // themselves. With attachToParent true, the root has already been added to parent by the time
    // these checks run.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a CoordinatorLayout. findViewById searches the root and
   * all of its descendants, so each id may sit at any depth, and the first view found with that id
   * is the one that is used.
   */
  @NonNull
  public static ActivityBbspersionalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block
    // with its id, which is then reported.
    int id;
    // Each lookup stores its id before searching, so after a break the variable id names exactly
    // the view that came back null. The return at the end of the block is reached only when no
    // lookup broke out.
    missingId: {
      // For example, if app_bar_layout is absent, the break happens at the check below with id
      // still equal to R.id.app_bar_layout, and none of the later lookups run.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bbs_perisonal_head_pic;
      CircularImage bbsPerisonalHeadPic = rootView.findViewById(R.id.bbs_perisonal_head_pic);
      if (bbsPerisonalHeadPic == null) {
        break missingId;
      }

      id = R.id.bbs_perisonal_jumpback;
      IconFontTextView bbsPerisonalJumpback = rootView.findViewById(R.id.bbs_perisonal_jumpback);
      if (bbsPerisonalJumpback == null) {
        break missingId;
      }

      id = R.id.ctl_tab;
      ConstraintLayout ctlTab = rootView.findViewById(R.id.ctl_tab);
      if (ctlTab == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      IconFontTextView editBtn = rootView.findViewById(R.id.edit_btn);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.empty_bbs_personal_data_error_layout;
      EmptyViewGlobalManager emptyBbsPersonalDataErrorLayout = rootView.findViewById(R.id.empty_bbs_personal_data_error_layout);
      if (emptyBbsPersonalDataErrorLayout == null) {
        break missingId;
      }

      id = R.id.empty_bbs_personal_data_null_layout;
      EmptyViewGlobalManager emptyBbsPersonalDataNullLayout = rootView.findViewById(R.id.empty_bbs_personal_data_null_layout);
      if (emptyBbsPersonalDataNullLayout == null) {
        break missingId;
      }

      id = R.id.found_sec_head;
      RelativeLayout foundSecHead = rootView.findViewById(R.id.found_sec_head);
      if (foundSecHead == null) {
        break missingId;
      }

      id = R.id.iftv_follow_car;
      IconFontTextView iftvFollowCar = rootView.findViewById(R.id.iftv_follow_car);
      if (iftvFollowCar == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = rootView.findViewById(R.id.img_message);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_technician;
      // The result of findViewById is assigned to a TextView variable. If the layout puts a
      // different view class under img_technician, this assignment throws ClassCastException
      // instead of the missing-view error further down.
      TextView imgTechnician = rootView.findViewById(R.id.img_technician);
      if (imgTechnician == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(R.id.iv_gender);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.lyt_attention;
      LinearLayout lytAttention = rootView.findViewById(R.id.lyt_attention);
      if (lytAttention == null) {
        break missingId;
      }

      id = R.id.lyt_draft;
      RelativeLayout lytDraft = rootView.findViewById(R.id.lyt_draft);
      if (lytDraft == null) {
        break missingId;
      }

      id = R.id.lyt_editor;
      LinearLayout lytEditor = rootView.findViewById(R.id.lyt_editor);
      if (lytEditor == null) {
        break missingId;
      }

      id = R.id.lyt_post;
      RelativeLayout lytPost = rootView.findViewById(R.id.lyt_post);
      if (lytPost == null) {
        break missingId;
      }

      id = R.id.lyt_prise;
      RelativeLayout lytPrise = rootView.findViewById(R.id.lyt_prise);
      if (lytPrise == null) {
        break missingId;
      }

      id = R.id.lyt_top;
      LinearLayout lytTop = rootView.findViewById(R.id.lyt_top);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_title;
      Toolbar rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlyt_tab;
      LinearLayout rlytTab = rootView.findViewById(R.id.rlyt_tab);
      if (rlytTab == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(R.id.tv_area);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_author_type;
      TextView tvAuthorType = rootView.findViewById(R.id.tv_author_type);
      if (tvAuthorType == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TuhuBoldTextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = rootView.findViewById(R.id.txt_all);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_attention;
      TextView txtAttention = rootView.findViewById(R.id.txt_attention);
      if (txtAttention == null) {
        break missingId;
      }

      id = R.id.txt_attention_num;
      TextView txtAttentionNum = rootView.findViewById(R.id.txt_attention_num);
      if (txtAttentionNum == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      TextView txtComment = rootView.findViewById(R.id.txt_comment);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txt_draft_num;
      TextView txtDraftNum = rootView.findViewById(R.id.txt_draft_num);
      if (txtDraftNum == null) {
        break missingId;
      }

      id = R.id.txt_fans_num;
      TextView txtFansNum = rootView.findViewById(R.id.txt_fans_num);
      if (txtFansNum == null) {
        break missingId;
      }

      id = R.id.txt_hint_attention;
      TextView txtHintAttention = rootView.findViewById(R.id.txt_hint_attention);
      if (txtHintAttention == null) {
        break missingId;
      }

      id = R.id.txt_hint_fans;
      TextView txtHintFans = rootView.findViewById(R.id.txt_hint_fans);
      if (txtHintFans == null) {
        break missingId;
      }

      id = R.id.txt_hint_prise;
      TextView txtHintPrise = rootView.findViewById(R.id.txt_hint_prise);
      if (txtHintPrise == null) {
        break missingId;
      }

      id = R.id.txt_like_num;
      TextView txtLikeNum = rootView.findViewById(R.id.txt_like_num);
      if (txtLikeNum == null) {
        break missingId;
      }

      id = R.id.txt_message_num;
      TextView txtMessageNum = rootView.findViewById(R.id.txt_message_num);
      if (txtMessageNum == null) {
        break missingId;
      }

      id = R.id.txt_post;
      TextView txtPost = rootView.findViewById(R.id.txt_post);
      if (txtPost == null) {
        break missingId;
      }

      id = R.id.txt_post_num;
      TextView txtPostNum = rootView.findViewById(R.id.txt_post_num);
      if (txtPostNum == null) {
        break missingId;
      }

      id = R.id.txt_prise_num;
      TextView txtPriseNum = rootView.findViewById(R.id.txt_prise_num);
      if (txtPriseNum == null) {
        break missingId;
      }

      id = R.id.txt_qa;
      TextView txtQa = rootView.findViewById(R.id.txt_qa);
      if (txtQa == null) {
        break missingId;
      }

      id = R.id.txt_vote;
      TextView txtVote = rootView.findViewById(R.id.txt_vote);
      if (txtVote == null) {
        break missingId;
      }

      id = R.id.v_bbs_create_btn;
      BBSCreateTopicButtonView vBbsCreateBtn = rootView.findViewById(R.id.v_bbs_create_btn);
      if (vBbsCreateBtn == null) {
        break missingId;
      }

      id = R.id.view_draft;
      View viewDraft = rootView.findViewById(R.id.view_draft);
      if (viewDraft == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_post;
      View viewPost = rootView.findViewById(R.id.view_post);
      if (viewPost == null) {
        break missingId;
      }

      id = R.id.view_prise;
      View viewPrise = rootView.findViewById(R.id.view_prise);
      if (viewPrise == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is the only check on the root's type. A tree with a
      // different kind of root passes every lookup and then fails here with ClassCastException.
      return new ActivityBbspersionalBinding((CoordinatorLayout) rootView, appBarLayout,
          bbsPerisonalHeadPic, bbsPerisonalJumpback, ctlTab, editBtn,
          emptyBbsPersonalDataErrorLayout, emptyBbsPersonalDataNullLayout, foundSecHead,
          iftvFollowCar, imgMessage, imgTechnician, ivGender, lytAttention, lytDraft, lytEditor,
          lytPost, lytPrise, lytTop, recycler, rlTitle, rlytTab, tvArea, tvAuthorType, tvNickname,
          txtAll, txtAttention, txtAttentionNum, txtComment, txtDraftNum, txtFansNum,
          txtHintAttention, txtHintFans, txtHintPrise, txtLikeNum, txtMessageNum, txtPost,
          txtPostNum, txtPriseNum, txtQa, txtVote, vBbsCreateBtn, viewDraft, viewLine, viewPost,
          viewPrise);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form for the message, and throws Resources.NotFoundException if the root's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A missing view is reported as NullPointerException,
    // with the resource name taken from the last id assigned before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
