/*
 * Shows a bottom sheet listing the products that can replace the current one in a maintenance
 * item, with a brand grid for filtering. Each time the sheet finishes opening, it empties both
 * adapters and loads the list again with getData. The full server list is kept in
 * bottomMaintenanceList, and the brand grid and brand filter are both built from it. Picking a
 * product closes the sheet and notifies ChangeProductCallback. Depending on two intent flags, it
 * may also request a replacement wiper item or a same-grade oil, which report back later through
 * the same callback. Closing always restores the product-list mode.
 */
package cn.DorteMex.Activity.NewMaintenance.floatingView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.adapter.LogoGridAdapter;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceRequest;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceUtil;
import cn.DorteMex.Activity.NewMaintenance.adapter.NewChangeProductAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.TireBrand;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.Floatinglayer.FloatingLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 可更换产品弹窗页面
 */
public class MaintenceChangeProductFloating extends FloatingLayer implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView changeProduct;
	/**
	 * The unfiltered server result; brand lists and filters are always built from this, not from
	 * what the list shows.
	 */
	private List<NewProduct> bottomMaintenanceList;
	private NewChangeProductAdapter produteAdapter;
	private GridView productLogo;
	private LogoGridAdapter logoGridAdapter;
	private LinearLayout float_close;
	private LinearLayout logo_select_la;
	private LinearLayout logo_back;
	private TextView change_logo_name;
	private String activityID;
	private PriviRaDetailModel car;
	private NewMaintenceItem newMaintenceItem;
	/**
	 * Together with isNeedChangeSameJiYou, this decides which follow-up request onItemClick makes.
	 */
	private boolean isNeedChangeWipper;
	private boolean isNeedChangeSameJiYou;
	/**
	 * Must be set before a product is chosen, because onItemClick and both follow-up replies call
	 * it without checking.
	 */
	private ChangeProductCallback changeProductNotify;

	public ChangeProductCallback getChangeProductNotify() {
		return changeProductNotify;
	}

	public void setChangeProductNotify(ChangeProductCallback changeProductNotify) {
		this.changeProductNotify = changeProductNotify;
	}

	public MaintenceChangeProductFloating(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void OpenShow() {
		// Same guard as CloseHide: no new animation while one runs or the sheet is already open.
		if (isAnimating || isShowed) return;
		isAnimating = true;
		AnimatorSet set = new AnimatorSet();
		Resource_View.setVisibility(View.VISIBLE);
		ObjectAnimator Translation = ObjectAnimator.ofFloat(Resource_View, View.TRANSLATION_Y, ScreenUtil.screenHeight, 0);

		// mAnimatorList is shared between open and close, so it is cleared before each use.
		mAnimatorList.clear();
		Collections.addAll(mAnimatorList, Translation);
		//设置位移
		set.playTogether(mAnimatorList);
		set.setDuration(300);
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (mFloatingCallBack != null) mFloatingCallBack.OpenStart();
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (mFloatingCallBack != null) mFloatingCallBack.OpenEnd();
				isAnimating = false;
				isShowed = true;

				// Data from an earlier opening is dropped before the new request, so entries are
				// not doubled by addList.
				if (produteAdapter != null) {
					produteAdapter.clear();
					produteAdapter.notifyDataSetChanged();
				}
				if (logoGridAdapter != null) {
					logoGridAdapter.clearData();
					logoGridAdapter.notifyDataSetChanged();
				}
				// The load starts only after the slide ends, and only on a normal end, not a
				// cancel.
				getData();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				if (mFloatingCallBack != null) mFloatingCallBack.OpenEnd();
				isAnimating = false;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		//开启动画
		set.start();
	}

	/**
	 * 初始化可更换产品List
	 */
	private void getData() {
		new MaintenanceRequest(mContext).getChangeableProducts(car, newMaintenceItem, activityID, new ResponseCallback() {
			@Override
			public void onResponse(Response result) {
				if (result != null && result.isSuccessful()) {
					// Replaces the full list; the adapter was emptied on open, so addList shows
					// exactly this result.
					bottomMaintenanceList = result.getList("Categories", new NewProduct());
					produteAdapter.addList(bottomMaintenanceList);
					produteAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	/**
	 * 换其他规格雨刷
	 *
	 * @param product 选择的产品
	 */
	private void getAnotherWipper(final NewProduct product) {
		new MaintenanceRequest(mContext).getReplacementItem(car, newMaintenceItem, product, new ResponseCallback() {
			@Override
			public void onResponse(Response result) {
				if (result != null && result.isSuccessful()) {
					// The reply carries a whole maintenance item; its first product becomes the
					// current product before the item is passed on.
					NewMaintenceItem notifyItem = (NewMaintenceItem) result.getObject("Product", new NewMaintenceItem());
					if (notifyItem != null) {
						List<NewProduct> products = notifyItem.getProducts();
						if (products != null && !products.isEmpty()) {
							// If the product list is null or empty, the item keeps the product the
							// server sent.
							notifyItem.setProduct(products.get(0));
						}
						changeProductNotify.onItemChanged(notifyItem);
					}
				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	/**
	 * 同级机油
	 *
	 * @param product 选择的产品
	 */
	private void getAnotherJiYou(final NewProduct product) {
		new MaintenanceRequest(mContext).getSameGradeOil(car, product, new ResponseCallback() {
			@Override
			public void onResponse(Response result) {
				if (result != null && result.isSuccessful()) {
					// Any exception while reading the reply is caught and printed, and nothing is
					// sent to the callback.
					try {
						NewProduct product = (NewProduct) result.getObject("Product", new NewProduct());
						if (product != null) {
							changeProductNotify.onJiYouChanged(product);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	@Override
	public void CloseHide() {
		if (isAnimating || !isShowed) return;
		isAnimating = true;
		isShowed = false;
		AnimatorSet set = new AnimatorSet();
		// Slides from 0 down by a full screen height; isShowed was cleared above, so repeated
		// calls return early.
		ObjectAnimator Translation = ObjectAnimator.ofFloat(Resource_View, View.TRANSLATION_Y, 0, ScreenUtil.screenHeight);
		mAnimatorList.clear();
		Collections.addAll(mAnimatorList, Translation);
		//设置位移
		set.playTogether(mAnimatorList);
		set.setDuration(300);
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (mFloatingCallBack != null) mFloatingCallBack.CloseStart();
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				Resource_View.setVisibility(View.GONE);
				isAnimating = false;
				if (mFloatingCallBack != null) mFloatingCallBack.CloseEnd();

				// Leaves the sheet in product-list mode, so the next opening never starts on the
				// brand grid.
				showProducts();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}


			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		//开启动画
		set.start();
	}

	@Override
	public void findView(ViewGroup Resource_View) {
		// The list and the grid share one item listener; onItemClick tells them apart by the
		// parent's type.
		changeProduct = (ListView) Resource_View.findViewById(R.id.change_produte);
		changeProduct.setOnItemClickListener(this);
		// Adapters are made here, once, and reused on every opening.
		produteAdapter = new NewChangeProductAdapter(mContext);
		changeProduct.setAdapter(produteAdapter);
		productLogo = (GridView) Resource_View.findViewById(R.id.logo_grid);
		productLogo.setOnItemClickListener(this);
		logoGridAdapter = new LogoGridAdapter(mContext);
		productLogo.setAdapter(logoGridAdapter);
		float_close = (LinearLayout) Resource_View.findViewById(R.id.logo_selcet_close);
		float_close.setOnClickListener(this);
		logo_select_la = (LinearLayout) Resource_View.findViewById(R.id.logo_select_la);
		logo_select_la.setOnClickListener(this);
		logo_back = (LinearLayout) Resource_View.findViewById(R.id.logo_back);
		logo_back.setOnClickListener(this);
		change_logo_name = (TextView) Resource_View.findViewById(R.id.change_logo_name);
	}

	@Override
	public void Hide() {
		// Instant hide with no animation or callbacks; the flags are reset by hand.
		Resource_View.setTranslationY(ScreenUtil.screenHeight);
		Resource_View.setVisibility(View.GONE);

		isAnimating = false;
		isShowed = false;
	}

	@Override
	public void setIntentData(Intent intent) {
		activityID = intent.getStringExtra("activityID");
		car = (PriviRaDetailModel) intent.getSerializableExtra("car");
		newMaintenceItem = (NewMaintenceItem) intent.getSerializableExtra("newMaintenceItem");
		// Both flags default to false when absent, which leads to no follow-up request.
		isNeedChangeWipper = intent.getBooleanExtra("isNeedChangeWipper", false);
		isNeedChangeSameJiYou = intent.getBooleanExtra("isNeedChangeSameJiYou", false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.logo_selcet_close:
				CloseHide();
				break;
			case R.id.logo_back:
				showProducts();
				break;
			case R.id.logo_select_la:
				// Brands come from the full list, so a brand filter already in place does not
				// shrink the grid.
				ArrayList<TireBrand> mLogoList = MaintenanceUtil.getBrandList(bottomMaintenanceList);
				logoGridAdapter.clearData();
				logoGridAdapter.addItemData(mLogoList);
				logoGridAdapter.notifyDataSetChanged();
				showLogo();
				break;
		}
	}

	/**
	 * 产品列表与品牌表格点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		// ListView taps choose a product; GridView taps choose a brand filter.
		if (parent instanceof ListView) {
			final NewProduct selectProduct = (NewProduct) produteAdapter.getItem(position);
			// The close starts first; the follow-up requests run later and report through the
			// callback after onProductSelected.
			CloseHide();

			// A request is made only when exactly one flag is true. With both or neither set, only
			// onProductSelected fires.
			if (isNeedChangeWipper && !isNeedChangeSameJiYou) {
				getAnotherWipper(selectProduct);
			} else if (isNeedChangeSameJiYou && !isNeedChangeWipper) {
				getAnotherJiYou(selectProduct);
			}
			changeProductNotify.onProductSelected(selectProduct);
			// Both adapters are emptied so the closed sheet holds no old rows, and OpenShow
			// reloads them.
			produteAdapter.clear();
			produteAdapter.notifyDataSetChanged();
			logoGridAdapter.clearData();
			logoGridAdapter.notifyDataSetChanged();
		} else if (parent instanceof GridView) {
			TireBrand item = (TireBrand) logoGridAdapter.getItem(position);
			// Filtering always starts from the full list. For example, choosing brand A and then
			// brand B shows B's products, not an empty result.
			List<NewProduct> mBottomMaintenanceList = MaintenanceUtil.filterByBrand(bottomMaintenanceList, item.getName());
			produteAdapter.clear();
			produteAdapter.addList(mBottomMaintenanceList);
			produteAdapter.notifyDataSetChanged();
			showProducts();
		}
	}

	/**
	 * Switches to brand mode: the grid and back button are shown, and the list and brand button
	 * are hidden.
	 */
	private void showLogo() {
		changeProduct.setVisibility(View.GONE);
		productLogo.setVisibility(View.VISIBLE);
		logo_back.setVisibility(View.VISIBLE);
		logo_select_la.setVisibility(View.GONE);
		change_logo_name.setText("品牌选择");
	}

	/**
	 * The opposite of showLogo; used by the back button, after a brand is chosen, and at the end
	 * of every close.
	 */
	private void showProducts() {
		changeProduct.setVisibility(View.VISIBLE);
		productLogo.setVisibility(View.GONE);
		logo_back.setVisibility(View.GONE);
		logo_select_la.setVisibility(View.VISIBLE);
		change_logo_name.setText("可更换产品");
	}

}
