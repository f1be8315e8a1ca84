/*
 * Wraps one inflated store-brief layout and exposes each named child view as a final field, so
 * callers reach the views without repeated lookups. Callers get an instance in one of two ways:
 * either inflate overload inflates the layout resource and passes its root to bind, or they call
 * bind directly on a view tree they already have. bind resolves the IDs one at a time and stops at
 * the first ID that is absent. Only after every lookup succeeds does it call the private
 * constructor, so a binding built here holds a non-null reference for each looked-up view. The
 * binding keeps no other state: its fields point into the view hierarchy and do not copy anything
 * from it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.view.FlowLayout;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. Every
 * view field is public and final, set once in the constructor and never reassigned.
 */
public final class FragmentStoreBriefDescBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to FrameLayout. bind stores this same object in main as
   * well, so the two fields are interchangeable.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowLayout flowLayoutFragmentStoreBriefDesc;

  @NonNull
  public final MyGridGetView gvFragmentStoreBriefAlbum;

  @NonNull
  public final TextView ivFragmentStoreBriefDescTag;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescAmountRoot;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescBroadcast;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescFeatures;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescHardware;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescNav;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescRoomState;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescSituation;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescSkillPower;

  @NonNull
  public final LinearLayout llFragmentStoreBriefDescTechnician;

  /**
   * Not found by ID: bind casts the root itself into this field, so it is the same object as
   * rootView and as the value getRoot returns.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RelativeLayout rlFragmentStoreBriefAlbum;

  /**
   * bind only finds this RecyclerView. Nothing in this class sets an adapter or a layout manager,
   * so whoever uses the binding must supply both before the list shows any items.
   */
  @NonNull
  public final RecyclerView rvFragmentStoreBriefDescFeatures;

  @NonNull
  public final RecyclerView rvFragmentStoreBriefDescHardware;

  @NonNull
  public final RecyclerView rvFragmentStoreBriefDescSkillPower;

  @NonNull
  public final RecyclerView rvFragmentStoreBriefDescTechnician;

  /**
   * Looked up by ID like the other children. Although it is a FrameLayout, it is a descendant of
   * the root and not the root itself.
   */
  @NonNull
  public final FrameLayout shopPhoneCaller;

  @NonNull
  public final IconFontTextView tvFragmentStoreBriefAlbumArrow;

  @NonNull
  public final TextView tvFragmentStoreBriefAlbumMore;

  @NonNull
  public final TextView tvFragmentStoreBriefAlbumTitle;

  @NonNull
  public final TextView tvFragmentStoreBriefDescAddress;

  @NonNull
  public final TextView tvFragmentStoreBriefDescBroadcast;

  @NonNull
  public final TextView tvFragmentStoreBriefDescCommentAmount;

  @NonNull
  public final TextView tvFragmentStoreBriefDescCommentAmountText;

  @NonNull
  public final TextView tvFragmentStoreBriefDescDistance;

  @NonNull
  public final TextView tvFragmentStoreBriefDescIntroduction;

  @NonNull
  public final TextView tvFragmentStoreBriefDescMaintenanceLevel;

  @NonNull
  public final TextView tvFragmentStoreBriefDescOrderAmount;

  @NonNull
  public final TextView tvFragmentStoreBriefDescOrderAmountText;

  @NonNull
  public final TextView tvFragmentStoreBriefDescTechnicianCount;

  @NonNull
  public final TextView tvFragmentStoreBriefDescTireLevel;

  @NonNull
  public final TextView tvFragmentStoreBriefDescTitle;

  @NonNull
  public final TextView tvFragmentStoreBriefDescWorkTime;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without failing the cast
   * in bind.
   */
  @NonNull
  public final View vFragmentStoreBriefDescAmountDivider;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given
   * without checking them, relying on bind to have rejected any missing view first. The parameter
   * order must match the argument order in the call in bind: many parameters share a type, so a
   * swap would still compile but wire the wrong view to a field.
   */
  private FragmentStoreBriefDescBinding(@NonNull FrameLayout rootView,
      @NonNull FlowLayout flowLayoutFragmentStoreBriefDesc,
      @NonNull MyGridGetView gvFragmentStoreBriefAlbum, @NonNull TextView ivFragmentStoreBriefDescTag,
      @NonNull LinearLayout llFragmentStoreBriefDescAmountRoot,
      @NonNull LinearLayout llFragmentStoreBriefDescBroadcast,
      @NonNull LinearLayout llFragmentStoreBriefDescFeatures,
      @NonNull LinearLayout llFragmentStoreBriefDescHardware,
      @NonNull LinearLayout llFragmentStoreBriefDescNav,
      @NonNull LinearLayout llFragmentStoreBriefDescRoomState,
      @NonNull LinearLayout llFragmentStoreBriefDescSituation,
      @NonNull LinearLayout llFragmentStoreBriefDescSkillPower,
      @NonNull LinearLayout llFragmentStoreBriefDescTechnician, @NonNull FrameLayout main,
      @NonNull RelativeLayout rlFragmentStoreBriefAlbum,
      @NonNull RecyclerView rvFragmentStoreBriefDescFeatures,
      @NonNull RecyclerView rvFragmentStoreBriefDescHardware,
      @NonNull RecyclerView rvFragmentStoreBriefDescSkillPower,
      @NonNull RecyclerView rvFragmentStoreBriefDescTechnician,
      @NonNull FrameLayout shopPhoneCaller, @NonNull IconFontTextView tvFragmentStoreBriefAlbumArrow,
      @NonNull TextView tvFragmentStoreBriefAlbumMore,
      @NonNull TextView tvFragmentStoreBriefAlbumTitle,
      @NonNull TextView tvFragmentStoreBriefDescAddress,
      @NonNull TextView tvFragmentStoreBriefDescBroadcast,
      @NonNull TextView tvFragmentStoreBriefDescCommentAmount,
      @NonNull TextView tvFragmentStoreBriefDescCommentAmountText,
      @NonNull TextView tvFragmentStoreBriefDescDistance,
      @NonNull TextView tvFragmentStoreBriefDescIntroduction,
      @NonNull TextView tvFragmentStoreBriefDescMaintenanceLevel,
      @NonNull TextView tvFragmentStoreBriefDescOrderAmount,
      @NonNull TextView tvFragmentStoreBriefDescOrderAmountText,
      @NonNull TextView tvFragmentStoreBriefDescTechnicianCount,
      @NonNull TextView tvFragmentStoreBriefDescTireLevel,
      @NonNull TextView tvFragmentStoreBriefDescTitle,
      @NonNull TextView tvFragmentStoreBriefDescWorkTime,
      @NonNull View vFragmentStoreBriefDescAmountDivider) {
    // Plain field assignments. No listener, adapter or layout setup happens here, so callers
    // configure the views after they receive the binding.
    this.rootView = rootView;
    this.flowLayoutFragmentStoreBriefDesc = flowLayoutFragmentStoreBriefDesc;
    this.gvFragmentStoreBriefAlbum = gvFragmentStoreBriefAlbum;
    this.ivFragmentStoreBriefDescTag = ivFragmentStoreBriefDescTag;
    this.llFragmentStoreBriefDescAmountRoot = llFragmentStoreBriefDescAmountRoot;
    this.llFragmentStoreBriefDescBroadcast = llFragmentStoreBriefDescBroadcast;
    this.llFragmentStoreBriefDescFeatures = llFragmentStoreBriefDescFeatures;
    this.llFragmentStoreBriefDescHardware = llFragmentStoreBriefDescHardware;
    this.llFragmentStoreBriefDescNav = llFragmentStoreBriefDescNav;
    this.llFragmentStoreBriefDescRoomState = llFragmentStoreBriefDescRoomState;
    this.llFragmentStoreBriefDescSituation = llFragmentStoreBriefDescSituation;
    this.llFragmentStoreBriefDescSkillPower = llFragmentStoreBriefDescSkillPower;
    this.llFragmentStoreBriefDescTechnician = llFragmentStoreBriefDescTechnician;
    this.main = main;
    this.rlFragmentStoreBriefAlbum = rlFragmentStoreBriefAlbum;
    this.rvFragmentStoreBriefDescFeatures = rvFragmentStoreBriefDescFeatures;
    this.rvFragmentStoreBriefDescHardware = rvFragmentStoreBriefDescHardware;
    this.rvFragmentStoreBriefDescSkillPower = rvFragmentStoreBriefDescSkillPower;
    this.rvFragmentStoreBriefDescTechnician = rvFragmentStoreBriefDescTechnician;
    this.shopPhoneCaller = shopPhoneCaller;
    this.tvFragmentStoreBriefAlbumArrow = tvFragmentStoreBriefAlbumArrow;
    this.tvFragmentStoreBriefAlbumMore = tvFragmentStoreBriefAlbumMore;
    this.tvFragmentStoreBriefAlbumTitle = tvFragmentStoreBriefAlbumTitle;
    this.tvFragmentStoreBriefDescAddress = tvFragmentStoreBriefDescAddress;
    this.tvFragmentStoreBriefDescBroadcast = tvFragmentStoreBriefDescBroadcast;
    this.tvFragmentStoreBriefDescCommentAmount = tvFragmentStoreBriefDescCommentAmount;
    this.tvFragmentStoreBriefDescCommentAmountText = tvFragmentStoreBriefDescCommentAmountText;
    this.tvFragmentStoreBriefDescDistance = tvFragmentStoreBriefDescDistance;
    this.tvFragmentStoreBriefDescIntroduction = tvFragmentStoreBriefDescIntroduction;
    this.tvFragmentStoreBriefDescMaintenanceLevel = tvFragmentStoreBriefDescMaintenanceLevel;
    this.tvFragmentStoreBriefDescOrderAmount = tvFragmentStoreBriefDescOrderAmount;
    this.tvFragmentStoreBriefDescOrderAmountText = tvFragmentStoreBriefDescOrderAmountText;
    this.tvFragmentStoreBriefDescTechnicianCount = tvFragmentStoreBriefDescTechnicianCount;
    this.tvFragmentStoreBriefDescTireLevel = tvFragmentStoreBriefDescTireLevel;
    this.tvFragmentStoreBriefDescTitle = tvFragmentStoreBriefDescTitle;
    this.tvFragmentStoreBriefDescWorkTime = tvFragmentStoreBriefDescWorkTime;
    this.vFragmentStoreBriefDescAmountDivider = vFragmentStoreBriefDescAmountDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root, the same object held in main. For a binding made by inflate it is
    // the top view of the inflated layout, and whether that view has a parent depends on the
    // attachToParent argument.
    return rootView;
  }

  @NonNull
  public static FragmentStoreBriefDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container. With a null parent the inflater has no
    // parent to build layout params from, so the root's own layout_ attributes from the XML are
    // not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBriefDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the return value is the layout's own root
    // rather than parent. parent is still passed so the inflater can create matching layout params
    // for the root. It may be null only when attachToParent is false, because the addView call
    // below dereferences it.
    View root = inflater.inflate(R.layout.fragment_store_brief_desc, parent, false);
    // Attaching by hand after inflating keeps bind's input as the inflated root in both cases.
    // With attachToRoot true the inflater would return parent instead, and bind would then search
    // and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown when
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, not only one produced by inflate. The root must
   * be a FrameLayout, since it is cast for both rootView and main. Each required child is searched
   * for by ID among the root's descendants.
   */
  @NonNull
  public static FragmentStoreBriefDescBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name below.
    int id;
    // Labeled block: a break jumps past the return to the throw after the block. Reaching that
    // code therefore means a lookup failed, and id holds the ID of the first view not found. Each
    // path to a break assigns id first, which also satisfies Java's definite-assignment rule for
    // the uninitialized id.
    missingId: {
      id = R.id.flow_layout_fragment_store_brief_desc;
      // findChildViewById is generic, so the cast to FlowLayout happens at this assignment. A view
      // of another class under this ID raises ClassCastException here rather than producing null.
      // The search starts at the root's children, so the root itself does not match.
      FlowLayout flowLayoutFragmentStoreBriefDesc = ViewBindings.findChildViewById(rootView, R.id.flow_layout_fragment_store_brief_desc);
      // Lookups stop at the first absence, and later views are not searched. The error therefore
      // names only one missing ID even if several views are gone.
      if (flowLayoutFragmentStoreBriefDesc == null) {
        break missingId;
      }

      id = R.id.gv_fragment_store_brief_album;
      MyGridGetView gvFragmentStoreBriefAlbum = ViewBindings.findChildViewById(rootView, R.id.gv_fragment_store_brief_album);
      if (gvFragmentStoreBriefAlbum == null) {
        break missingId;
      }

      id = R.id.iv_fragment_store_brief_desc_tag;
      TextView ivFragmentStoreBriefDescTag = ViewBindings.findChildViewById(rootView, R.id.iv_fragment_store_brief_desc_tag);
      if (ivFragmentStoreBriefDescTag == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_amount_root;
      LinearLayout llFragmentStoreBriefDescAmountRoot = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_amount_root);
      if (llFragmentStoreBriefDescAmountRoot == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_broadcast;
      LinearLayout llFragmentStoreBriefDescBroadcast = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_broadcast);
      if (llFragmentStoreBriefDescBroadcast == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_features;
      LinearLayout llFragmentStoreBriefDescFeatures = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_features);
      if (llFragmentStoreBriefDescFeatures == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_hardware;
      LinearLayout llFragmentStoreBriefDescHardware = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_hardware);
      if (llFragmentStoreBriefDescHardware == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_nav;
      LinearLayout llFragmentStoreBriefDescNav = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_nav);
      if (llFragmentStoreBriefDescNav == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_room_state;
      LinearLayout llFragmentStoreBriefDescRoomState = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_room_state);
      if (llFragmentStoreBriefDescRoomState == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_situation;
      LinearLayout llFragmentStoreBriefDescSituation = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_situation);
      if (llFragmentStoreBriefDescSituation == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_skill_power;
      LinearLayout llFragmentStoreBriefDescSkillPower = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_skill_power);
      if (llFragmentStoreBriefDescSkillPower == null) {
        break missingId;
      }

      id = R.id.ll_fragment_store_brief_desc_technician;
      LinearLayout llFragmentStoreBriefDescTechnician = ViewBindings.findChildViewById(rootView, R.id.ll_fragment_store_brief_desc_technician);
      if (llFragmentStoreBriefDescTechnician == null) {
        break missingId;
      }

      // No lookup here and no update of id. If the root is not a FrameLayout, this cast throws
      // ClassCastException instead of the missing-view error below.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.rl_fragment_store_brief_album;
      RelativeLayout rlFragmentStoreBriefAlbum = ViewBindings.findChildViewById(rootView, R.id.rl_fragment_store_brief_album);
      if (rlFragmentStoreBriefAlbum == null) {
        break missingId;
      }

      id = R.id.rv_fragment_store_brief_desc_features;
      RecyclerView rvFragmentStoreBriefDescFeatures = ViewBindings.findChildViewById(rootView, R.id.rv_fragment_store_brief_desc_features);
      if (rvFragmentStoreBriefDescFeatures == null) {
        break missingId;
      }

      id = R.id.rv_fragment_store_brief_desc_hardware;
      RecyclerView rvFragmentStoreBriefDescHardware = ViewBindings.findChildViewById(rootView, R.id.rv_fragment_store_brief_desc_hardware);
      if (rvFragmentStoreBriefDescHardware == null) {
        break missingId;
      }

      id = R.id.rv_fragment_store_brief_desc_skill_power;
      RecyclerView rvFragmentStoreBriefDescSkillPower = ViewBindings.findChildViewById(rootView, R.id.rv_fragment_store_brief_desc_skill_power);
      if (rvFragmentStoreBriefDescSkillPower == null) {
        break missingId;
      }

      id = R.id.rv_fragment_store_brief_desc_technician;
      RecyclerView rvFragmentStoreBriefDescTechnician = ViewBindings.findChildViewById(rootView, R.id.rv_fragment_store_brief_desc_technician);
      if (rvFragmentStoreBriefDescTechnician == null) {
        break missingId;
      }

      // Same check-then-break pattern as above. Lookups run in alphabetical order of field name,
      // and that order decides which ID is reported when several are missing.
      id = R.id.shop_phone_caller;
      FrameLayout shopPhoneCaller = ViewBindings.findChildViewById(rootView, R.id.shop_phone_caller);
      if (shopPhoneCaller == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_album_arrow;
      IconFontTextView tvFragmentStoreBriefAlbumArrow = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_album_arrow);
      if (tvFragmentStoreBriefAlbumArrow == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_album_more;
      TextView tvFragmentStoreBriefAlbumMore = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_album_more);
      if (tvFragmentStoreBriefAlbumMore == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_album_title;
      TextView tvFragmentStoreBriefAlbumTitle = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_album_title);
      if (tvFragmentStoreBriefAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_address;
      TextView tvFragmentStoreBriefDescAddress = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_address);
      if (tvFragmentStoreBriefDescAddress == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_broadcast;
      TextView tvFragmentStoreBriefDescBroadcast = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_broadcast);
      if (tvFragmentStoreBriefDescBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_comment_amount;
      TextView tvFragmentStoreBriefDescCommentAmount = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_comment_amount);
      if (tvFragmentStoreBriefDescCommentAmount == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_comment_amount_text;
      TextView tvFragmentStoreBriefDescCommentAmountText = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_comment_amount_text);
      if (tvFragmentStoreBriefDescCommentAmountText == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_distance;
      TextView tvFragmentStoreBriefDescDistance = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_distance);
      if (tvFragmentStoreBriefDescDistance == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_introduction;
      TextView tvFragmentStoreBriefDescIntroduction = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_introduction);
      if (tvFragmentStoreBriefDescIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_maintenance_level;
      TextView tvFragmentStoreBriefDescMaintenanceLevel = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_maintenance_level);
      if (tvFragmentStoreBriefDescMaintenanceLevel == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_order_amount;
      TextView tvFragmentStoreBriefDescOrderAmount = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_order_amount);
      if (tvFragmentStoreBriefDescOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_order_amount_text;
      TextView tvFragmentStoreBriefDescOrderAmountText = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_order_amount_text);
      if (tvFragmentStoreBriefDescOrderAmountText == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_technician_count;
      TextView tvFragmentStoreBriefDescTechnicianCount = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_technician_count);
      if (tvFragmentStoreBriefDescTechnicianCount == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_tire_level;
      TextView tvFragmentStoreBriefDescTireLevel = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_tire_level);
      if (tvFragmentStoreBriefDescTireLevel == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_title;
      TextView tvFragmentStoreBriefDescTitle = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_title);
      if (tvFragmentStoreBriefDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_fragment_store_brief_desc_work_time;
      TextView tvFragmentStoreBriefDescWorkTime = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_store_brief_desc_work_time);
      if (tvFragmentStoreBriefDescWorkTime == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every required view exists and the constructor can run.
      id = R.id.v_fragment_store_brief_desc_amount_divider;
      View vFragmentStoreBriefDescAmountDivider = ViewBindings.findChildViewById(rootView, R.id.v_fragment_store_brief_desc_amount_divider);
      if (vFragmentStoreBriefDescAmountDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. main and (FrameLayout)
      // rootView are the same object passed twice.
      return new FragmentStoreBriefDescBinding((FrameLayout) rootView,
          flowLayoutFragmentStoreBriefDesc, gvFragmentStoreBriefAlbum, ivFragmentStoreBriefDescTag,
          llFragmentStoreBriefDescAmountRoot, llFragmentStoreBriefDescBroadcast,
          llFragmentStoreBriefDescFeatures, llFragmentStoreBriefDescHardware,
          llFragmentStoreBriefDescNav, llFragmentStoreBriefDescRoomState,
          llFragmentStoreBriefDescSituation, llFragmentStoreBriefDescSkillPower,
          llFragmentStoreBriefDescTechnician, main, rlFragmentStoreBriefAlbum,
          rvFragmentStoreBriefDescFeatures, rvFragmentStoreBriefDescHardware,
          rvFragmentStoreBriefDescSkillPower, rvFragmentStoreBriefDescTechnician, shopPhoneCaller,
          tvFragmentStoreBriefAlbumArrow, tvFragmentStoreBriefAlbumMore,
          tvFragmentStoreBriefAlbumTitle, tvFragmentStoreBriefDescAddress,
          tvFragmentStoreBriefDescBroadcast, tvFragmentStoreBriefDescCommentAmount,
          tvFragmentStoreBriefDescCommentAmountText, tvFragmentStoreBriefDescDistance,
          tvFragmentStoreBriefDescIntroduction, tvFragmentStoreBriefDescMaintenanceLevel,
          tvFragmentStoreBriefDescOrderAmount, tvFragmentStoreBriefDescOrderAmountText,
          tvFragmentStoreBriefDescTechnicianCount, tvFragmentStoreBriefDescTireLevel,
          tvFragmentStoreBriefDescTitle, tvFragmentStoreBriefDescWorkTime,
          vFragmentStoreBriefDescAmountDivider);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its full name, of the
    // form package:id/entry. For example, if the shop_phone_caller lookup failed, the name ends in
    // id/shop_phone_caller, so the message names the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to report the absent required view. Callers binding this
    // layout therefore see the failure immediately, not later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
