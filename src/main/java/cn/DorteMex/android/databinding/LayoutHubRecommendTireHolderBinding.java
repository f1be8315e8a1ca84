/*
 * Collects typed references to the views of layout_hub_recommend_tire_holder, a
 * LinearLayout-rooted tree holding text and icon views, an image and nested containers. Both
 * inflate overloads end in bind. bind resolves each child by id in declaration order, reuses the
 * root itself as llRecommendRoot, and passes everything to the private constructor. Any absent id
 * stops bind with a NullPointerException naming that resource, so no binding with missing views is
 * ever built.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHubRecommendTireHolderBinding implements ViewBinding {

	/**
	 * Same object as llRecommendRoot, since bind passes one root view for both.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView chooseFitTireRmb;

	@NonNull
	public final RelativeLayout hubDetailChooseFitTireListNoTire;

	@NonNull
	public final ImageView ivHubDetailChooseFitTireListImage;

	/**
	 * Never searched by id: bind fills it with the root, so this field and getRoot return the same
	 * LinearLayout.
	 */
	@NonNull
	public final LinearLayout llRecommendRoot;

	@NonNull
	public final LinearLayout llTireInfo;

	@NonNull
	public final RelativeLayout rlChooseTire;

	@NonNull
	public final RelativeLayout rlPromotion;

	@NonNull
	public final IconFontTextView tvArrowDown;

	@NonNull
	public final TextView tvCuHint;

	@NonNull
	public final IconFontTextView tvGo;

	@NonNull
	public final TextView tvHubDetailChooseFitTireListPrice;

	@NonNull
	public final IconFontTextView tvHubDetailChooseFitTireListSelect;

	@NonNull
	public final TextView tvHubDetailChooseFitTireListTitle;

	@NonNull
	public final TextView tvItemHubDetailChooseFitTireDefultNumber;

	@NonNull
	public final IconFontTextView tvPromotionRootRight;

	@NonNull
	public final TextView tvRecommendTire;

	/**
	 * Filled from R.id.tv_tire_size, not from an id named after the field, so a search for the
	 * field name in the layout finds nothing. Renaming the id means changing that lookup in bind.
	 */
	@NonNull
	public final TextView tvPeltaVik;

	/**
	 * rootView and llRecommendRoot arrive as two parameters holding the same view; bind has
	 * checked every argument as non-null before this call.
	 */
	private LayoutHubRecommendTireHolderBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseFitTireRmb,
			@NonNull RelativeLayout hubDetailChooseFitTireListNoTire,
			@NonNull ImageView ivHubDetailChooseFitTireListImage, @NonNull LinearLayout llRecommendRoot,
			@NonNull LinearLayout llTireInfo, @NonNull RelativeLayout rlChooseTire, @NonNull RelativeLayout rlPromotion,
			@NonNull IconFontTextView tvArrowDown, @NonNull TextView tvCuHint, @NonNull IconFontTextView tvGo,
			@NonNull TextView tvHubDetailChooseFitTireListPrice,
			@NonNull IconFontTextView tvHubDetailChooseFitTireListSelect,
			@NonNull TextView tvHubDetailChooseFitTireListTitle,
			@NonNull TextView tvItemHubDetailChooseFitTireDefultNumber, @NonNull IconFontTextView tvPromotionRootRight,
			@NonNull TextView tvRecommendTire, @NonNull TextView tvPeltaVik) {
		this.rootView = rootView;
		this.chooseFitTireRmb = chooseFitTireRmb;
		this.hubDetailChooseFitTireListNoTire = hubDetailChooseFitTireListNoTire;
		this.ivHubDetailChooseFitTireListImage = ivHubDetailChooseFitTireListImage;
		this.llRecommendRoot = llRecommendRoot;
		this.llTireInfo = llTireInfo;
		this.rlChooseTire = rlChooseTire;
		this.rlPromotion = rlPromotion;
		this.tvArrowDown = tvArrowDown;
		this.tvCuHint = tvCuHint;
		this.tvGo = tvGo;
		this.tvHubDetailChooseFitTireListPrice = tvHubDetailChooseFitTireListPrice;
		this.tvHubDetailChooseFitTireListSelect = tvHubDetailChooseFitTireListSelect;
		this.tvHubDetailChooseFitTireListTitle = tvHubDetailChooseFitTireListTitle;
		this.tvItemHubDetailChooseFitTireDefultNumber = tvItemHubDetailChooseFitTireDefultNumber;
		this.tvPromotionRootRight = tvPromotionRootRight;
		this.tvRecommendTire = tvRecommendTire;
		this.tvPeltaVik = tvPeltaVik;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutHubRecommendTireHolderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutHubRecommendTireHolderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, a non-null parent only lends layout params and the layout's own
		// root comes back; the step below decides whether it joins the parent.
		View root = inflater.inflate(R.layout.layout_hub_recommend_tire_holder, parent, false);
		if (attachToParent) {
			// The root is added before bind runs, so it stays in the parent if bind throws; a null
			// parent here throws NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutHubRecommendTireHolderBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a missing view can be reported by name.
		int id;
		// A null lookup breaks out with id still set to that resource, and later ids are never
		// searched. E.g. if rl_promotion were absent, the message names rl_promotion and the
		// lookups from tv_arrow_down onward are skipped.
		missingId: {
			id = R.id.choose_fit_tire_rmb;
			TextView chooseFitTireRmb = ViewBindings.findChildViewById(rootView, id);
			if (chooseFitTireRmb == null) {
				break missingId;
			}

			id = R.id.hub_detail_choose_fit_tire_list_no_tire;
			RelativeLayout hubDetailChooseFitTireListNoTire = ViewBindings.findChildViewById(rootView, id);
			if (hubDetailChooseFitTireListNoTire == null) {
				break missingId;
			}

			id = R.id.iv_hub_detail_choose_fit_tire_list_image;
			ImageView ivHubDetailChooseFitTireListImage = ViewBindings.findChildViewById(rootView, id);
			if (ivHubDetailChooseFitTireListImage == null) {
				break missingId;
			}

			// No lookup and no change to id here: the root is cast without a check. A root that is
			// not a LinearLayout throws ClassCastException at this point, before ll_tire_info and
			// later children are searched.
			LinearLayout llRecommendRoot = (LinearLayout) rootView;

			id = R.id.ll_tire_info;
			LinearLayout llTireInfo = ViewBindings.findChildViewById(rootView, id);
			if (llTireInfo == null) {
				break missingId;
			}

			id = R.id.rl_choose_tire;
			RelativeLayout rlChooseTire = ViewBindings.findChildViewById(rootView, id);
			if (rlChooseTire == null) {
				break missingId;
			}

			id = R.id.rl_promotion;
			RelativeLayout rlPromotion = ViewBindings.findChildViewById(rootView, id);
			if (rlPromotion == null) {
				break missingId;
			}

			id = R.id.tv_arrow_down;
			IconFontTextView tvArrowDown = ViewBindings.findChildViewById(rootView, id);
			if (tvArrowDown == null) {
				break missingId;
			}

			id = R.id.tv_cu_hint;
			TextView tvCuHint = ViewBindings.findChildViewById(rootView, id);
			if (tvCuHint == null) {
				break missingId;
			}

			id = R.id.tv_go;
			IconFontTextView tvGo = ViewBindings.findChildViewById(rootView, id);
			if (tvGo == null) {
				break missingId;
			}

			id = R.id.tv_hub_detail_choose_fit_tire_list_price;
			TextView tvHubDetailChooseFitTireListPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvHubDetailChooseFitTireListPrice == null) {
				break missingId;
			}

			id = R.id.tv_hub_detail_choose_fit_tire_list_select;
			IconFontTextView tvHubDetailChooseFitTireListSelect = ViewBindings.findChildViewById(rootView, id);
			if (tvHubDetailChooseFitTireListSelect == null) {
				break missingId;
			}

			id = R.id.tv_hub_detail_choose_fit_tire_list_title;
			TextView tvHubDetailChooseFitTireListTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvHubDetailChooseFitTireListTitle == null) {
				break missingId;
			}

			id = R.id.tv_item_hub_detail_choose_fit_tire_defult_number;
			TextView tvItemHubDetailChooseFitTireDefultNumber = ViewBindings.findChildViewById(rootView, id);
			if (tvItemHubDetailChooseFitTireDefultNumber == null) {
				break missingId;
			}

			id = R.id.tv_promotion_root_right;
			IconFontTextView tvPromotionRootRight = ViewBindings.findChildViewById(rootView, id);
			if (tvPromotionRootRight == null) {
				break missingId;
			}

			id = R.id.tv_recommend_tire;
			TextView tvRecommendTire = ViewBindings.findChildViewById(rootView, id);
			if (tvRecommendTire == null) {
				break missingId;
			}

			// The local takes the field's name while the lookup uses tv_tire_size, so a missing
			// view is reported under tv_tire_size.
			id = R.id.tv_tire_size;
			TextView tvPeltaVik = ViewBindings.findChildViewById(rootView, id);
			if (tvPeltaVik == null) {
				break missingId;
			}

			// This cast repeats the one made for llRecommendRoot, so it cannot fail once that one
			// has passed.
			return new LayoutHubRecommendTireHolderBinding((LinearLayout) rootView, chooseFitTireRmb,
					hubDetailChooseFitTireListNoTire, ivHubDetailChooseFitTireListImage, llRecommendRoot, llTireInfo,
					rlChooseTire, rlPromotion, tvArrowDown, tvCuHint, tvGo, tvHubDetailChooseFitTireListPrice,
					tvHubDetailChooseFitTireListSelect, tvHubDetailChooseFitTireListTitle,
					tvItemHubDetailChooseFitTireDefultNumber, tvPromotionRootRight, tvRecommendTire, tvPeltaVik);
		}
		// Reached only through a break, so id is the last one assigned, which is the resource
		// whose lookup returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
