/*
 * Binds the order-confirmation product section of a layout to typed view references. Either
 * inflate attaches the layout into a given parent and then binds that parent, or a caller binds an
 * existing view directly; both paths end in bind, which looks up thirteen child views by id in a
 * fixed order. Only when every lookup succeeds does bind call the private constructor, so every
 * public field of a returned instance points at a real view. If any lookup fails, bind throws and
 * no instance is produced.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 订单确认页 产品
 */
public final class OrderConfirmUserProductBinding implements ViewBinding {
	/**
	 * The view passed to bind; when the binding is built through inflate, this is the caller's
	 * parent ViewGroup itself, not a view created by the inflation.
	 */
	@NonNull
	private final View rootView;

	@NonNull
	public final LinearLayout orderConfirmMergeProductAffiliateParent;

	@NonNull
	public final TextView orderConfirmMergeProductCollection;

	@NonNull
	public final TextView orderConfirmMergeProductInstallationImg;

	@NonNull
	public final LinearLayout orderConfirmMergeProductParent;

	@NonNull
	public final TextView orderConfirmMergeProductRealDealTagUrl;

	@NonNull
	public final RecyclerView orderConfirmMergeProductRecyclerView;

	@NonNull
	public final IconFontTextView orderConfirmMergeProductSpreadIcon;

	@NonNull
	public final RelativeLayout orderConfirmMergeProductSpreadWrap;

	@NonNull
	public final TextView orderConfirmMergeProductTireInsuranceA;

	@NonNull
	public final LinearLayout orderConfirmMergeProductTireInsuranceB;

	@NonNull
	public final TextView orderConfirmMergeProductTireInsuranceContent;

	@NonNull
	public final TuhuBoldTextView orderConfirmMergeProductTitle;

	@NonNull
	public final LinearLayout orderConfirmMergeProductTitleParent;

	/**
	 * Private so that bind is the only way to build an instance, which is what keeps the non-null
	 * promise on every field; it only stores the references it receives.
	 */
	private OrderConfirmUserProductBinding(@NonNull View rootView,
			@NonNull LinearLayout orderConfirmMergeProductAffiliateParent,
			@NonNull TextView orderConfirmMergeProductCollection,
			@NonNull TextView orderConfirmMergeProductInstallationImg,
			@NonNull LinearLayout orderConfirmMergeProductParent,
			@NonNull TextView orderConfirmMergeProductRealDealTagUrl,
			@NonNull RecyclerView orderConfirmMergeProductRecyclerView,
			@NonNull IconFontTextView orderConfirmMergeProductSpreadIcon,
			@NonNull RelativeLayout orderConfirmMergeProductSpreadWrap,
			@NonNull TextView orderConfirmMergeProductTireInsuranceA,
			@NonNull LinearLayout orderConfirmMergeProductTireInsuranceB,
			@NonNull TextView orderConfirmMergeProductTireInsuranceContent,
			@NonNull TuhuBoldTextView orderConfirmMergeProductTitle,
			@NonNull LinearLayout orderConfirmMergeProductTitleParent) {
		this.rootView = rootView;
		this.orderConfirmMergeProductAffiliateParent = orderConfirmMergeProductAffiliateParent;
		this.orderConfirmMergeProductCollection = orderConfirmMergeProductCollection;
		this.orderConfirmMergeProductInstallationImg = orderConfirmMergeProductInstallationImg;
		this.orderConfirmMergeProductParent = orderConfirmMergeProductParent;
		this.orderConfirmMergeProductRealDealTagUrl = orderConfirmMergeProductRealDealTagUrl;
		this.orderConfirmMergeProductRecyclerView = orderConfirmMergeProductRecyclerView;
		this.orderConfirmMergeProductSpreadIcon = orderConfirmMergeProductSpreadIcon;
		this.orderConfirmMergeProductSpreadWrap = orderConfirmMergeProductSpreadWrap;
		this.orderConfirmMergeProductTireInsuranceA = orderConfirmMergeProductTireInsuranceA;
		this.orderConfirmMergeProductTireInsuranceB = orderConfirmMergeProductTireInsuranceB;
		this.orderConfirmMergeProductTireInsuranceContent = orderConfirmMergeProductTireInsuranceContent;
		this.orderConfirmMergeProductTitle = orderConfirmMergeProductTitle;
		this.orderConfirmMergeProductTitleParent = orderConfirmMergeProductTitleParent;
	}

	/**
	 * Returns the same view bind received, so for an instance made by inflate this is the parent
	 * that was passed in.
	 */
	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static OrderConfirmUserProductBinding bind(@NonNull View rootView) {
		// Set before each lookup, so after a break it still holds the id of the view that was not
		// found, which the error message after the block relies on.
		int id;
		// Each failed lookup breaks out of this labeled block, skipping the return and falling
		// through to the throw; the label and the String local below share a name but live in
		// separate Java namespaces.
		missingId:
		{
			// Lookups run in this order, so when several views are absent only the first one in
			// this sequence is reported.
			id = R.id.order_confirm_merge_product_affiliate_parent;
			LinearLayout orderConfirmMergeProductAffiliateParent = ViewBindings.
					findChildViewById(rootView, id);
			if (orderConfirmMergeProductAffiliateParent == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_collection;
			TextView orderConfirmMergeProductCollection = ViewBindings.findChildViewById(rootView, id);
			if (orderConfirmMergeProductCollection == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_installation_img;
			TextView orderConfirmMergeProductInstallationImg = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductInstallationImg == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_parent;
			LinearLayout orderConfirmMergeProductParent = ViewBindings.findChildViewById(rootView, id);
			if (orderConfirmMergeProductParent == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_realDealTagUrl;
			TextView orderConfirmMergeProductRealDealTagUrl = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductRealDealTagUrl == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_recyclerView;
			RecyclerView orderConfirmMergeProductRecyclerView = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductRecyclerView == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_spread_icon;
			IconFontTextView orderConfirmMergeProductSpreadIcon = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductSpreadIcon == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_spread_wrap;
			RelativeLayout orderConfirmMergeProductSpreadWrap = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductSpreadWrap == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_tire_insurance_a;
			TextView orderConfirmMergeProductTireInsuranceA = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductTireInsuranceA == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_tire_insurance_b;
			LinearLayout orderConfirmMergeProductTireInsuranceB = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductTireInsuranceB == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_tire_insurance_content;
			TextView orderConfirmMergeProductTireInsuranceContent = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductTireInsuranceContent == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_title;
			TuhuBoldTextView orderConfirmMergeProductTitle = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductTitle == null) {
				break missingId;
			}

			id = R.id.order_confirm_merge_product_title_parent;
			LinearLayout orderConfirmMergeProductTitleParent = ViewBindings
					.findChildViewById(rootView, id);
			if (orderConfirmMergeProductTitleParent == null) {
				break missingId;
			}

			// Reached only after all thirteen checks pass, so no argument here can be null.
			return new OrderConfirmUserProductBinding(rootView, orderConfirmMergeProductAffiliateParent,
					orderConfirmMergeProductCollection, orderConfirmMergeProductInstallationImg,
					orderConfirmMergeProductParent, orderConfirmMergeProductRealDealTagUrl,
					orderConfirmMergeProductRecyclerView, orderConfirmMergeProductSpreadIcon,
					orderConfirmMergeProductSpreadWrap, orderConfirmMergeProductTireInsuranceA,
					orderConfirmMergeProductTireInsuranceB, orderConfirmMergeProductTireInsuranceContent,
					orderConfirmMergeProductTitle, orderConfirmMergeProductTitleParent);
		}
		// getResourceName turns the numeric id into its full resource name of the form
		// package:type/entry, so a missing collection view, for example, yields a message ending
		// in id/order_confirm_merge_product_collection.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing here means a layout that lacks any required view fails at binding time rather
		// than later, at the first use of a field.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static OrderConfirmUserProductBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// @NonNull is not checked at runtime, so this explicit test turns a null parent into an
		// immediate NullPointerException naming the argument before inflation starts.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// The two-argument inflate attaches the inflated views to parent, which is why the next
		// line binds parent rather than the value inflate returns.
		inflater.inflate(R.layout.order_confirm_user_product, parent);
		return bind(parent);
	}
}
