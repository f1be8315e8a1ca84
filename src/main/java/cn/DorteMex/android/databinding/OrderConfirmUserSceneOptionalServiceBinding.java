/*
 * Binds the order-confirmation optional-service section of a layout to typed view references, with
 * the same flow as the product binding: inflate attaches the layout into a parent and binds that
 * parent, and bind looks up five child views by id in a fixed order. An instance exists only when
 * all five are found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 订单确认页 可选服务
 */
public final class OrderConfirmUserSceneOptionalServiceBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final ImageView orderConfirmMergeOptionalImageView;

	@NonNull
	public final LinearLayout orderConfirmMergeProductOptionalAffiliateParent;

	@NonNull
	public final LinearLayout orderConfirmMergeProductOptionalParent;

	@NonNull
	public final RecyclerView orderConfirmMergeProductOptionalRecyclerView;

	@NonNull
	public final TextView superValueContent;

	/**
	 * Only bind calls this, and only after every lookup has succeeded, so the stored references
	 * are all non-null.
	 */
	private OrderConfirmUserSceneOptionalServiceBinding(@NonNull View rootView,
			@NonNull ImageView orderConfirmMergeOptionalImageView,
			@NonNull LinearLayout orderConfirmMergeProductOptionalAffiliateParent,
			@NonNull LinearLayout orderConfirmMergeProductOptionalParent,
			@NonNull RecyclerView orderConfirmMergeProductOptionalRecyclerView,
			@NonNull TextView superValueContent) {
		this.rootView = rootView;
		this.orderConfirmMergeOptionalImageView = orderConfirmMergeOptionalImageView;
		this.orderConfirmMergeProductOptionalAffiliateParent = orderConfirmMergeProductOptionalAffiliateParent;
		this.orderConfirmMergeProductOptionalParent = orderConfirmMergeProductOptionalParent;
		this.orderConfirmMergeProductOptionalRecyclerView = orderConfirmMergeProductOptionalRecyclerView;
		this.superValueContent = superValueContent;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static OrderConfirmUserSceneOptionalServiceBinding bind(@NonNull View rootView) {
		// Updated before each lookup so that, after a break, it identifies the view that was
		// missing.
		int id;
		missingId:
		{
			// The image view is checked first; if it and later views are both absent, only its id
			// appears in the error.
			id = R.id.order_confirm_merge_optional_imageView;
			ImageView orderConfirmMergeOptionalImageView = ViewBindings.findChildViewById(rootView, id);
			if (orderConfirmMergeOptionalImageView == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_optional_affiliate_parent;
			LinearLayout orderConfirmMergeProductOptionalAffiliateParent = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductOptionalAffiliateParent == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_optional_parent;
			LinearLayout orderConfirmMergeProductOptionalParent = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductOptionalParent == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_optional_recyclerView;
			RecyclerView orderConfirmMergeProductOptionalRecyclerView = ViewBindings.findChildViewById(rootView, id);
			if (orderConfirmMergeProductOptionalRecyclerView == null) {
				break missingId;
			}

			// This last lookup uses an id without the order_confirm_merge prefix the other four
			// share, but it is required just the same.
			id = R.id.super_value_content;
			TextView superValueContent = ViewBindings.findChildViewById(rootView, id);
			if (superValueContent == null) {
				break missingId;
			}

			return new OrderConfirmUserSceneOptionalServiceBinding(rootView,
					orderConfirmMergeOptionalImageView, orderConfirmMergeProductOptionalAffiliateParent,
					orderConfirmMergeProductOptionalParent, orderConfirmMergeProductOptionalRecyclerView,
					superValueContent);
		}
		// The numeric id is converted to its resource name only on this failure path, so a
		// successful bind never touches Resources.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static OrderConfirmUserSceneOptionalServiceBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// Catches Java callers that pass null despite the annotation, failing before any inflation
		// happens.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// Attaches the inflated views to parent, so parent becomes the root that the binding holds
		// and that bind searches.
		inflater.inflate(R.layout.order_confirm_user_scene_optional_service, parent);
		return bind(parent);
	}
}
