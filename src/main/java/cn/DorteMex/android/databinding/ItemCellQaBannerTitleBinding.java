/*
 * Binds the item_cell_qa_banner_title layout, which has a LinearLayout root, to seven child views.
 * These are two LinearLayout containers, one ImageView and four THDesignTextViews. The inflate
 * overloads build the view tree and pass its root to bind. bind checks each child id in a fixed
 * order and builds the holder only after all seven are found. A missing child makes bind throw a
 * NullPointerException whose message carries that child's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemCellQaBannerTitleBinding implements ViewBinding {

  /**
   * Root of this binding, returned by getRoot. It is cast to LinearLayout only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container view found under car_friends_circle_highlight_container. It is a LinearLayout, so
   * the layout must declare that id on a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout carFriendsCircleHighlightContainer;

  /**
   * One of the four THDesignTextView fields. bind assigns each from its own id, so a view with
   * that id but a different type does not satisfy the declared field type.
   */
  @NonNull
  public final THDesignTextView contentCardsTitle;

  @NonNull
  public final ImageView imgCupCarFriendsCircle;

  /**
   * Container looked up under ll_content_cards_more_discussion. The text view
   * tv_content_cards_more_discussion is a separate field with its own lookup.
   */
  @NonNull
  public final LinearLayout llContentCardsMoreDiscussion;

  @NonNull
  public final THDesignTextView tvCarFriendsCircleListName;

  @NonNull
  public final THDesignTextView tvCarFriendsCircleRanking;

  @NonNull
  public final THDesignTextView tvContentCardsMoreDiscussion;

  /**
   * Private and reached only from bind after all seven references are non-null. The argument order
   * must match the order bind passes them.
   */
  private ItemCellQaBannerTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carFriendsCircleHighlightContainer,
      @NonNull THDesignTextView contentCardsTitle, @NonNull ImageView imgCupCarFriendsCircle,
      @NonNull LinearLayout llContentCardsMoreDiscussion,
      @NonNull THDesignTextView tvCarFriendsCircleListName,
      @NonNull THDesignTextView tvCarFriendsCircleRanking,
      @NonNull THDesignTextView tvContentCardsMoreDiscussion) {
    this.rootView = rootView;
    this.carFriendsCircleHighlightContainer = carFriendsCircleHighlightContainer;
    this.contentCardsTitle = contentCardsTitle;
    this.imgCupCarFriendsCircle = imgCupCarFriendsCircle;
    this.llContentCardsMoreDiscussion = llContentCardsMoreDiscussion;
    this.tvCarFriendsCircleListName = tvCarFriendsCircleListName;
    this.tvCarFriendsCircleRanking = tvCarFriendsCircleRanking;
    this.tvContentCardsMoreDiscussion = tvContentCardsMoreDiscussion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellQaBannerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellQaBannerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return this layout's own root rather than the
    // parent. bind relies on that to search and cast the right view.
    View root = inflater.inflate(R.layout.item_cell_qa_banner_title, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellQaBannerTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // There are seven lookups in declaration order. With several views missing, only the earliest
    // is reported. For example, if both content_cards_title and tv_car_friends_circle_ranking are
    // absent, the message names content_cards_title.
    missingId: {
      id = R.id.car_friends_circle_highlight_container;
      LinearLayout carFriendsCircleHighlightContainer = ViewBindings.findChildViewById(rootView, id);
      if (carFriendsCircleHighlightContainer == null) {
        break missingId;
      }

      id = R.id.content_cards_title;
      THDesignTextView contentCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentCardsTitle == null) {
        break missingId;
      }

      id = R.id.img_cup_car_friends_circle;
      ImageView imgCupCarFriendsCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCupCarFriendsCircle == null) {
        break missingId;
      }

      id = R.id.ll_content_cards_more_discussion;
      LinearLayout llContentCardsMoreDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (llContentCardsMoreDiscussion == null) {
        break missingId;
      }

      id = R.id.tv_car_friends_circle_list_name;
      THDesignTextView tvCarFriendsCircleListName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarFriendsCircleListName == null) {
        break missingId;
      }

      id = R.id.tv_car_friends_circle_ranking;
      THDesignTextView tvCarFriendsCircleRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvCarFriendsCircleRanking == null) {
        break missingId;
      }

      id = R.id.tv_content_cards_more_discussion;
      THDesignTextView tvContentCardsMoreDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCardsMoreDiscussion == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point. The cast to LinearLayout is the last check
      // before the holder is built.
      return new ItemCellQaBannerTitleBinding((LinearLayout) rootView,
          carFriendsCircleHighlightContainer, contentCardsTitle, imgCupCarFriendsCircle,
          llContentCardsMoreDiscussion, tvCarFriendsCircleListName, tvCarFriendsCircleRanking,
          tvContentCardsMoreDiscussion);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
