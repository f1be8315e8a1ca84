/*
 * Shows a bottom sheet that slides up and lets the user pick one value of a maintenance item's
 * property from a grid, then writes that value onto the car model and asks the server for matching
 * products. setIntentData fills the grid and must run after findView, because it uses the views
 * that findView binds. Tapping a cell only records the selection. The confirm button updates the
 * car, closes the sheet and starts the request. Each item returned by the request is passed to the
 * ChooseNotifier one by one. The open and close animations share the isAnimating and isShowed
 * flags from FloatingLayer.
 */
package cn.DorteMex.Activity.NewMaintenance.floatingView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.MaintenanceRequest;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceUtil;
import cn.DorteMex.Activity.NewMaintenance.adapter.PropertyAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.NewMaintenance.been.PackageNewMaintenceItem;
import cn.DorteMex.Activity.NewMaintenance.been.PropertyResultCategory;
import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.Floatinglayer.FloatingLayer;
import cn.DorteMex.view.XGGGridView;

import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click and grid-item listener, so onClick and onItemClick tell sources apart by
 * view id or position.
 */
public class ChooseFDJFloating extends FloatingLayer implements View.OnClickListener, AdapterView.OnItemClickListener {

	private RelativeLayout touch_to_close;
	private Button fdj_queren;
	private TextView choose_choosewhat;
	private TextView choose_tishi_tex; //提示选什么发动机字段
	private XGGGridView fdj_grid;
	private PropertyAdapter adapter;
	/**
	 * Passed unchanged to the server request in getProductByProperty.
	 */
	String PropertyTypes;
	private PriviRaDetailModel car;
	private LinearLayout how_to_choose;
	/**
	 * The item whose property values fill the grid; read from the intent and assumed non-null with
	 * a non-null property.
	 */
	NewMaintenceItem maintenceItem;
	private String activityID;
	ChooseNotifier notifyData;
	/**
	 * Current grid choice; it stays null until a cell is tapped, and confirm does nothing while it
	 * is null.
	 */
	private SingleProperty singleProperty;
	public ChooseFDJFloating(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Receives the outcome: onChosen once the car is updated, then onItemAdded once for each
	 * returned item, and onHelpClick from the help row.
	 */
	public interface ChooseNotifier {
		void onItemAdded(String logic, NewMaintenceItem item,String mTips);

		void onChosen();

		void onHelpClick();
	}

	public void setNotifyData(ChooseNotifier notifyData) {
		this.notifyData = notifyData;
	}
	@Override
	public void OpenShow() {
		// Ignores calls while a slide is running or the sheet is already open, so repeated taps
		// start no second animation.
		if (isAnimating || isShowed) return;
		isAnimating = true;
		AnimatorSet set = new AnimatorSet();
		Resource_View.setVisibility(View.VISIBLE);
		// Slides from a full screen height below its resting place up to 0.
		ObjectAnimator Translation = ObjectAnimator.ofFloat(Resource_View, View.TRANSLATION_Y, ScreenUtil.screenHeight, 0);

		// mAnimatorList is shared with CloseHide, so it is cleared to keep only this animation.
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
				// isShowed becomes true only on a normal end; a cancelled open leaves it false, so
				// CloseHide will then do nothing.
				isShowed = true;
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

	@Override
	public void CloseHide() {
		if (isAnimating || !isShowed) return;
		isAnimating = true;
		// isShowed is cleared at the start, so a second CloseHide during the slide, or the one
		// after the server reply, returns at once.
		isShowed = false;
		AnimatorSet set = new AnimatorSet();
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
				// Hidden only after the slide ends, so the sheet stays visible while it moves
				// down.
				Resource_View.setVisibility(View.GONE);
				isAnimating = false;
				if (mFloatingCallBack != null) mFloatingCallBack.CloseEnd();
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
		touch_to_close = (RelativeLayout) Resource_View.findViewById(R.id.touch_to_close);
		touch_to_close.setOnClickListener(this);
		choose_choosewhat = (TextView) Resource_View.findViewById(R.id.choose_choosewhat);
		choose_tishi_tex = (TextView) Resource_View.findViewById(R.id.choose_tishi_tex);
		fdj_grid = (XGGGridView) Resource_View.findViewById(R.id.fdj_grid);
		fdj_grid.setOnItemClickListener(this);
		// Default layout; setIntentData resets it to 2 or 1 once the values are known.
		fdj_grid.setNumColumns(2);
		fdj_queren = (Button) Resource_View.findViewById(R.id.fdj_queren);
		fdj_queren.setOnClickListener(this);
		how_to_choose=(LinearLayout)Resource_View.findViewById(R.id.how_to_choose);
		how_to_choose.setOnClickListener(this);
	}

	@Override
	public void Hide() {
		// Instant version of CloseHide: no animation, no callbacks, flags reset directly.
		Resource_View.setTranslationY(ScreenUtil.screenHeight);
		Resource_View.setVisibility(View.GONE);

		isAnimating = false;
		isShowed = false;
	}

	@Override
	public void setIntentData(Intent intent) {
		maintenceItem = (NewMaintenceItem) intent.getSerializableExtra("NewMaintenceItem");
		PropertyTypes = intent.getStringExtra("PropertyTypes");
		car = (PriviRaDetailModel) intent.getSerializableExtra("car");
		activityID = intent.getStringExtra("activityID");
		// The help row is shown only when the property name equals this literal.
		if ("发动机".equals(maintenceItem.getProperty().getName())){
			how_to_choose.setVisibility(View.VISIBLE);
		}else {
			how_to_choose.setVisibility(View.GONE);
		}
		adapter = new PropertyAdapter(mContext);
		// With three values where one has an empty image URL, isAllHasImg returns false, so the
		// grid uses 1 column and the adapter shows text only.
		if (isAllHasImg(maintenceItem)) {
			fdj_grid.setNumColumns(2);
			adapter.setIsAllImg(true);
		} else {
			fdj_grid.setNumColumns(1);
			adapter.setIsAllImg(false);
		}
		fdj_grid.setAdapter(adapter);
		// The adapter is attached before data is added; initDate then runs on the filled data
		// before the refresh.
		adapter.addItemData(maintenceItem.getProperty().getValues());
		adapter.initDate();
		adapter.notifyDataSetChanged();
		initData(maintenceItem);
	}

	private boolean isAllHasImg(NewMaintenceItem mItem) {
		// A null or empty value list counts as all having images, which gives two columns with
		// nothing to show.
		if (mItem.getProperty().getValues() == null || mItem.getProperty().getValues().isEmpty()) {
			return true;
		}
		for (int i = 0; i < mItem.getProperty().getValues().size(); i++) {
			SingleProperty mSingleProperty = mItem.getProperty().getValues().get(i);
			if (TextUtils.isEmpty(mSingleProperty.getImageUrl())) {
				return false;
			}
		}
		return true;
	}

	private void initData(NewMaintenceItem mItem) {
		choose_choosewhat.setText(mItem.getProperty().getTitle());
		choose_tishi_tex.setText(mItem.getProperty().getContent());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.touch_to_close:
			CloseHide();
			break;
			case R.id.how_to_choose:
				notifyData.onHelpClick();
				break;
			case R.id.fdj_queren:
				// Confirm does nothing until a cell has been chosen.
				if (singleProperty != null){
					// The car must be updated first, because getProductByProperty sends the
					// changed car to the server.
					setCarProperty();
					getProductByProperty();
				}
				break;
		}
	}

	private void setCarProperty() {
		// A property of type "Tid" writes the chosen key and display value straight onto the car.
		// Any other type is merged into the car's property list as a name/value pair.
		if (TextUtils.equals("Tid",maintenceItem.getProperty().getType())){
			car.setTID(singleProperty.getKey());
			car.setLiYangName(singleProperty.getDisplayValue());
		}else {
			NewProperty property = new NewProperty();
			property.setProperty(maintenceItem.getProperty().getName());
			property.setPropertyValue(singleProperty.getDisplayValue());
			car.setPropertyList(MaintenanceUtil.mergeProperty(property, car.getPropertyList()));
		}
		// onChosen fires before the request is made, and CloseHide starts the slide down right
		// away.
		notifyData.onChosen();
		CloseHide();
	}

	private void getProductByProperty() {
		new MaintenanceRequest(mContext).getProductsByProperty(activityID, car, PropertyTypes, new ResponseCallback() {
			@Override
			public void onResponse(Response mData) {
				// A null or unsuccessful response, or a failure, sends nothing to the notifier.
				if (mData!=null && mData.isSuccessful()){
					PropertyResultCategory category = (PropertyResultCategory) mData.getObject("Categories", new PropertyResultCategory());
					if (category != null){
						String tips = category.getTips();
						List<NewMaintenceItem> packageItems = category.getPackageItems();
						// Loose package items are reported first, then the items of each package
						// in order, all with the same tips string.
						if (packageItems != null && !packageItems.isEmpty()){
							for (int i = 0; i < packageItems.size(); i++) {
								NewMaintenceItem item = packageItems.get(i);
								notifyData.onItemAdded(item.getBaoYangType(), item, tips);
							}
						}
						List<PackageNewMaintenceItem> packages = category.getPackages();
						if (packages != null && !packages.isEmpty()){
							for (int i = 0; i < packages.size(); i++) {
								List<NewMaintenceItem> items = packages.get(i).getItems();
								if (items != null && !items.isEmpty()){
									for (int j = 0; j < items.size(); j++) {
										NewMaintenceItem item = items.get(j);
										notifyData.onItemAdded(item.getBaoYangType(), item, tips);
									}
								}else {
									NewMaintenceItem item = new NewMaintenceItem();
									item.setBaoYangType(packages.get(i).getPackageType());
									item.setProperty(null);
									item.setZhName(packages.get(i).getZhName());
									item.setInAdapteReason(packages.get(i).getInAdapteReason());
									item.setResultType("None");
									item.setProduct(new NewProduct());
									notifyData.onItemAdded(packages.get(i).getPackageType(), item, tips);
								}
							}
						}
					}
					// Normally returns at once, because setCarProperty already started the close.
					CloseHide();
				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	/**
	 * grid点击item事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With an empty selection map, a tap changes nothing and singleProperty stays as it was.
		if (adapter.getIsSelected() == null || adapter.getIsSelected().isEmpty()){
			return;
		}
		// Single choice. For a map of size 4 and position 2, the result is {0:false, 1:false,
		// 2:true, 3:false}.
		for (int i = 0; i < adapter.getIsSelected().size(); i++) {
			if (i == position){
				adapter.getIsSelected().put(i, true);
			}else {
				adapter.getIsSelected().put(i, false);
			}
		}
		// Kept until confirm; choosing another cell replaces it.
		singleProperty = adapter.getItem(position);
		adapter.notifyDataSetChanged();
	}
}
