/*
 * Full-screen layer for swapping the product of one maintenance item. The caller supplies the car,
 * the item, the activity id and two flags through setIntentData. OpenShow then slides the layer up
 * and, once the slide ends, requests products with an empty filter. Filter taps in the drawer
 * update conditionJson and re-request, but after the first load the visible list changes only when
 * the confirm button copies in the latest result. Picking a product closes the layer, may start a
 * wiper or oil follow-up request and reports back through the ChangeProductCallback.
 */
package cn.DorteMex.Activity.NewMaintenance.floatingView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.DorteMex.Activity.NewMaintenance.FilterTracker;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceRequest;
import cn.DorteMex.Activity.NewMaintenance.adapter.FilterConditionAdapter;
import cn.DorteMex.Activity.NewMaintenance.adapter.NewChangeProductAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.FilterCondition;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.ProductCondition;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.FullyLinearLayoutManager;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.Floatinglayer.FloatingLayer;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//更换产品
public class ChangeProductFloating extends FloatingLayer implements View.OnClickListener, AdapterView.OnItemClickListener, FilterConditionAdapter.FilterSelectListener {

	private NewChangeProductAdapter produteAdapter;
	private DrawerLayout drawerLayout;
	private LinearLayout shaixuan_layout;
	private LinearLayout change_product_back;
	private LinearLayout change_drawer_content;
	private ListView change_product_lv;
	private LinearLayout product_none;
	private RecyclerView product_condition;
	private FilterConditionAdapter recycleAdapter;
	private Button reChoose;
	private Button ensurChoose;


	private PriviRaDetailModel car;
	private NewMaintenceItem newMaintenceItem;
	private String activityID;
	private ChangeProductCallback changeProductNotify;

	public ChangeProductCallback getChangeProductNotify() {
		return changeProductNotify;
	}

	public void setChangeProductNotify(ChangeProductCallback changeProductNotify) {
		this.changeProductNotify = changeProductNotify;
	}

	private FullyLinearLayoutManager fullyLinearLayoutManager;

	/**
	 * Holds the latest product list from getData even when it is not on screen; ensureChooseResult
	 * copies it into the adapter.
	 */
	private List<NewProduct> newProducts;//更换产品请求

	/**
	 * Maps each filter key to a list of chosen value strings. CloseHide and clearCondition set it
	 * to null, and selectClick recreates it on demand.
	 */
	private JSONObject conditionJson = new JSONObject();

	/**
	 * Stays true until the first non-empty product list reaches the adapter; while it is set, a
	 * successful response with products is added to the list directly.
	 */
	private boolean isFirstInto;

	private boolean isNeedChangeWipper;// 是否需要更换雨刮

	private boolean isNeedChangeSameJiYou;//是否需要更换机油

	public ChangeProductFloating(Context context, int layerId) {
		super(context, layerId);
	}

	@Override
	public void OpenShow() {
		// Ignored while an animation runs or the layer is already showing, so repeated taps start
		// only one slide.
		if (!isAnimating && !isShowed) {
			isAnimating = true;
			AnimatorSet animatorSet = new AnimatorSet();

			Resource_View.setVisibility(View.VISIBLE);

			// Slides from one screen height below its resting place up to zero offset.
			ObjectAnimator translationY = ObjectAnimator.ofFloat(this.Resource_View, "translationY", ScreenUtil.screenHeight, 0);

			mAnimatorList.clear();
			Collections.addAll(mAnimatorList, translationY);

			animatorSet.playTogether(mAnimatorList);
			animatorSet.setDuration(300);
			// Added before start(), so onAnimationStart is delivered even when it fires inside start().
			animatorSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					if (mFloatingCallBack != null) mFloatingCallBack.OpenStart();
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					if (mFloatingCallBack != null) mFloatingCallBack.OpenEnd();
					isAnimating = false;
					isShowed = true;
					// Products load only after the slide finishes, using an empty filter string.
					getData("");
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					if (mFloatingCallBack != null) {
						mFloatingCallBack.OpenEnd();
					}
					// A cancelled open clears the animating flag but leaves isShowed false, so the
					// layer counts as hidden and OpenShow can run again.
					isAnimating = false;
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			animatorSet.start();
		}
		// Set even when the guard skipped the animation, so the next successful getData with
		// products still fills the list.
		isFirstInto = true;
	}

	@Override
	public void CloseHide() {
		// isShowed is cleared before the slide starts, so a second close during the animation is
		// ignored.
		if (!isAnimating && isShowed) {
			isAnimating = true;
			isShowed = false;

			AnimatorSet animatorSet = new AnimatorSet();

			ObjectAnimator translationY = ObjectAnimator.ofFloat(this.Resource_View, "translationY", 0, ScreenUtil.screenHeight);

			mAnimatorList.clear();
			Collections.addAll(mAnimatorList, translationY);

			animatorSet.playTogether(mAnimatorList);
			animatorSet.setDuration(300);
			animatorSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					if (mFloatingCallBack != null) mFloatingCallBack.CloseStart();
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					Resource_View.setVisibility(View.GONE);
					isAnimating = false;
					if (mFloatingCallBack != null) {
						mFloatingCallBack.CloseEnd();
					}


				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			animatorSet.start();
		}
		//关闭弹层后 清除筛选条件和产品数据
		conditionJson = null;
		// The cleanup below runs whether or not the close animation started, and it needs findView
		// to have run first.
		if (drawerLayout.isDrawerOpen(change_drawer_content)) {
			drawerLayout.closeDrawer(change_drawer_content);
		}
		recycleAdapter.clearData();
		recycleAdapter.notifyDataSetChanged();
		produteAdapter.clear();
		produteAdapter.notifyDataSetChanged();
	}

	@Override
	public void findView(ViewGroup viewGroup) {
		drawerLayout = (DrawerLayout) viewGroup.findViewById(R.id.change_product_drawer);
		shaixuan_layout = (LinearLayout) viewGroup.findViewById(R.id.shaixuan_layout);
		shaixuan_layout.setOnClickListener(this);
		product_none = (LinearLayout) viewGroup.findViewById(R.id.product_none);
		change_product_back = (LinearLayout) viewGroup.findViewById(R.id.change_product_back);
		change_product_back.setOnClickListener(this);
		change_drawer_content = (LinearLayout) viewGroup.findViewById(R.id.change_drawer_content);
		change_product_lv = (ListView) viewGroup.findViewById(R.id.change_product_lv);
		change_product_lv.setOnItemClickListener(this);
		produteAdapter = new NewChangeProductAdapter(mContext);
		change_product_lv.setAdapter(produteAdapter);

		product_condition = (RecyclerView) viewGroup.findViewById(R.id.product_condition);
		fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
		fullyLinearLayoutManager.d(true);
		fullyLinearLayoutManager.e(true);
		product_condition.setLayoutManager(fullyLinearLayoutManager);
		product_condition.setHasFixedSize(true);
		product_condition.setNestedScrollingEnabled(false);
		recycleAdapter = new FilterConditionAdapter(mContext);
		recycleAdapter.setFilterSelectListener(this);
		product_condition.setAdapter(recycleAdapter);

		reChoose = (Button) viewGroup.findViewById(R.id.btn_rechoose);
		reChoose.setOnClickListener(this);
		ensurChoose = (Button) viewGroup.findViewById(R.id.btn_ensurechoose);
		ensurChoose.setOnClickListener(this);
	}

	@Override
	public void Hide() {
		// Jumps straight to the closed state with no animation and no callbacks.
		Resource_View.setTranslationY(ScreenUtil.screenHeight);
		Resource_View.setVisibility(View.GONE);
		isAnimating = false;
		isShowed = false;
	}

	@Override
	public void setIntentData(Intent intent) {

		// These extras must be set before OpenShow, because getData and the follow-up requests
		// send the car, the item and the activity id.
		activityID = intent.getStringExtra("activityID");
		car = (PriviRaDetailModel) intent.getSerializableExtra("car");
		newMaintenceItem = (NewMaintenceItem) intent.getSerializableExtra("newMaintenceItem");
		isNeedChangeWipper = intent.getBooleanExtra("isNeedChangeWipper", false);
		isNeedChangeSameJiYou = intent.getBooleanExtra("isNeedChangeSameJiYou", false);
	}

	//条件筛选查询列表
	private void getData(String condition) {

		MaintenanceRequest request = new MaintenanceRequest(mContext);
		// The condition string is either empty or the JSON text of conditionJson as built in
		// selectClick.
		request.getChangeProducts(car, newMaintenceItem, activityID, condition, new ResponseCallback() {
			@Override
			public void onResult(Response taskResult) {
				if (taskResult != null && taskResult.isSuccess()) {
					// The products and the filter groups both come from the Categories object of
					// the response.
					ProductCondition procondition = (ProductCondition) taskResult.getObject("Categories", new ProductCondition());
					newProducts = procondition.getProducts();
					// Only the first load writes to the adapter; later filter responses just
					// update newProducts until the user confirms. For example, if opening returns
					// 8 products they show at once, and if a filter then returns 3, those stay
					// hidden behind the 8 until the confirm button is pressed.
					if (isFirstInto) {
						if (newProducts == null || newProducts.isEmpty()) {
							// An empty first result reuses onError to show the no-product view.
							onError();
						} else {
							product_none.setVisibility(View.GONE);
							change_product_lv.setVisibility(View.VISIBLE);
							produteAdapter.addList(newProducts);
							produteAdapter.notifyDataSetChanged();
							isFirstInto = false;
						}
					}
					List<FilterCondition> list = procondition.getFilterConditions();
					// The filter groups are rebuilt after each successful response, with the
					// current selections handed to the adapter before the groups.
					recycleAdapter.setConditionJson(conditionJson);
					recycleAdapter.setFilterConditions(list);
					recycleAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError() {
				product_none.setVisibility(View.VISIBLE);
				change_product_lv.setVisibility(View.GONE);
			}
		});
	}


	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.change_product_back:
				CloseHide();
				break;
			case R.id.shaixuan_layout:
				drawerLayout.openDrawer(change_drawer_content);
				FilterTracker.getInstance().onFilterOpen(mContext);
				break;
			case R.id.btn_rechoose:
				clearCondition();
				break;
			case R.id.btn_ensurechoose:
				ensureChooseResult();
				break;
		}
	}

	// 确定要选之前选择的那个进来
	private void ensureChooseResult() {

		// Shows whatever getData stored most recently, including results fetched since the last
		// confirm; an empty result swaps in the no-product view instead.
		if (newProducts == null || newProducts.isEmpty()) {
			product_none.setVisibility(View.VISIBLE);
			change_product_lv.setVisibility(View.GONE);
		} else {
			product_none.setVisibility(View.GONE);
			change_product_lv.setVisibility(View.VISIBLE);
			// Replaces the adapter contents with the filtered products.
			produteAdapter.clear();
			produteAdapter.addList(newProducts);
			produteAdapter.notifyDataSetChanged();
		}
		drawerLayout.closeDrawer(change_drawer_content);
	}

	// 重新选择
	private void clearCondition() {
		// Drops all selections and re-requests with no filter. Because isFirstInto is already
		// false, the visible list changes only after confirm.
		conditionJson = null;
		getData("");
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The product is read from the adapter before CloseHide, because CloseHide empties that
		// adapter.
		NewProduct nPro = (NewProduct) produteAdapter.getItem(i);
		CloseHide();
		// A follow-up request starts only when exactly one of the two flags is true; with both or
		// neither set, only the picked product is reported.
		if (isNeedChangeWipper && !isNeedChangeSameJiYou) {
			getAnotherWipper(nPro);//获取其他雨刮
		} else if (isNeedChangeSameJiYou && !isNeedChangeWipper) {
			getAnotherJiYou(nPro);//获取其他机油
		}
		// setChangeProductNotify must have been called before an item can be clicked, since the
		// callback is used here without a null check.
		changeProductNotify.onProductSelected(nPro);//回传产品
		produteAdapter.clear();
		produteAdapter.notifyDataSetChanged();
	}

	//是否处于drwerlayout展开状态
	public boolean isDrawerOpen() {
		return drawerLayout.isDrawerOpen(change_drawer_content);
	}

	public void closeDrawer() {
		drawerLayout.closeDrawer(change_drawer_content);
	}

	//获取其他机油
	private void getAnotherJiYou(final NewProduct pn) {
		MaintenanceRequest request = new MaintenanceRequest(mContext);
		// Fetches an oil product for the picked one and reports it through onJiYouChanged; a
		// failed result or an error reports nothing.
		request.getJiYouProduct(car, pn, new ResponseCallback() {
			@Override
			public void onResult(Response taskResult) {
				if (taskResult == null || !taskResult.isSuccess()) {
					return;
				}
				try {
					NewProduct nPro = (NewProduct) taskResult.getObject("Product", new NewProduct());
					if (nPro != null) {
						changeProductNotify.onJiYouChanged(nPro);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError() {

			}
		});
	}

	//获取其他雨刮
	private void getAnotherWipper(final NewProduct en) {
		MaintenanceRequest request = new MaintenanceRequest(mContext);
		// Requests wiper data for this item and the picked product; the Product object of the
		// response is parsed as a whole maintenance item.
		request.getWipperProduct(car, newMaintenceItem, en, new ResponseCallback() {
			@Override
			public void onResult(Response taskResult) {

				if (taskResult == null || !taskResult.isSuccess()) {
					return;
				}
				NewMaintenceItem item = (NewMaintenceItem) taskResult.getObject("Product", new NewMaintenceItem());
				if (item != null) {
					List<NewProduct> newPros = item.getProducts();
					if (newPros != null && !newPros.isEmpty()) {
						// The first returned product becomes the item's single product before the
						// item is reported; with an empty or missing list, that field stays unset.
						item.setProduct(newPros.get(0));
					}
					changeProductNotify.onWipperChanged(item);
				}


			}

			@Override
			public void onError() {

			}
		});
	}

	@Override
	public void selectClick(String key, String value) {

		// Toggles one value under a key and then re-queries with the full selection set. For
		// example, with no selections, selectClick("brand", "A") gives {"brand":["A"]}; a second
		// identical call removes "A" but keeps the key with an empty list.
		if (conditionJson == null) {
			conditionJson = new JSONObject();
		}
		if (conditionJson.containsKey(key)) {
			List<String> listValue = (List<String>) conditionJson.get(key);
			if (listValue.contains(value)) {
				listValue.remove(value);
			} else {
				listValue.add(value);
			}
			conditionJson.put(key, listValue);
		} else {
			List<String> list = new ArrayList<>();
			list.add(value);
			conditionJson.put(key, list);
		}
		getData(conditionJson.toJSONString());
	}
}
