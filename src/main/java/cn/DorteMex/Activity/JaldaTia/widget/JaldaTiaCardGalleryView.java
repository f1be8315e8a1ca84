/*
 * Shows a swipeable row of car cards with a row of dots under it that marks the current card. The
 * view keeps one model list that the card adapter reads. setData and refreshData change that list
 * in place and rebind the adapter. The page-change listener reports each selected model and
 * restyles the dots. Clicks for setting a default car or for certification go to whichever
 * listeners the setters supplied, read at click time, so the setters may run after construction.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.JaldaTia.adapter.JaldaTiaCardAdapter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.android.models.R;

import java.util.ArrayList;
import java.util.List;

public class JaldaTiaCardGalleryView extends FrameLayout {

	private Context mContext;
	private ViewPager mViewPager;
	private JaldaTiaCardAdapter adapter;
	private LinearLayout mDotLayout;
	/**
	 * Index of the card last reported as selected; setData resets it to 0 and refreshData writes
	 * back into this slot.
	 */
	private int mCurrentItem;
	private List<PriviRaDetailModel> priviRaDetailModelList;
	/**
	 * Kept in the same order and count as the model list; setData adds or drops dots until both
	 * sizes match.
	 */
	private List<View> dotViewsList;
	private JaldaTiaCardAdapter.DefaultCarListener setDefaultCarListener;

	private OnChangeSelectedListener listener;
	private JaldaTiaCardAdapter.CertificationListener certificationListener;

	public JaldaTiaCardGalleryView(@NonNull Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public JaldaTiaCardGalleryView(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public JaldaTiaCardGalleryView(@NonNull Context context,
			@Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext)
				.inflate(R.layout.view_love_car_card_gallery, this, true);
		mDotLayout = view.findViewById(R.id.dotLayout);

		// One instance for the view's lifetime because the adapter below holds this reference;
		// later calls replace its contents, never the list itself.
		priviRaDetailModelList = new ArrayList<>();
		dotViewsList = new ArrayList<>();
		mViewPager = view.findViewById(R.id.viewPager);

		adapter = new JaldaTiaCardAdapter(
				mContext, priviRaDetailModelList,
				new JaldaTiaCardAdapter.DefaultCarListener() {
					@Override
					public void onSetDefault(
							PriviRaDetailModel priviRaDetailModel) {
						setDefaultCarListener.onSetDefault(priviRaDetailModel);
					}
				},
				new JaldaTiaCardAdapter.CertificationListener() {
					@Override
					public void onCertificationClick(
							PriviRaDetailModel model) {
						certificationListener.onCertificationClick(model);
					}
				});
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				listener.onSelected(priviRaDetailModelList.get(position));

				// The selected dot is widened to 12 dp with one background and every other dot is
				// set to 6 dp with the other, so one wide dot shows after each selection.
				for (int i = 0; i < dotViewsList.size(); i++) {
					ImageView dotView = (ImageView) dotViewsList.get(i);
					LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) dotView
							.getLayoutParams());
					if (i == position) {
						params.width = DensityUtil.dp2px(12.0f);
						dotView.setBackgroundResource(R.drawable.bg_dot_blur);
					} else {
						params.width = DensityUtil.dp2px(6.0f);
						dotView.setBackgroundResource(R.drawable.bg_dot_focus);
					}
					dotView.setLayoutParams(params);
				}
				mCurrentItem = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mViewPager.setPageMargin(getResources()
				.getDimensionPixelSize(R.dimen.margin_8));
	}

	public void setData(List<PriviRaDetailModel> priviRaDetailModelList) {
		mCurrentItem = 0;
		// Contents are copied into the existing list so the adapter, which holds that list, sees
		// the new cards.
		this.priviRaDetailModelList.clear();
		this.priviRaDetailModelList.addAll(priviRaDetailModelList);

		// Grows or shrinks the dot row by one view per pass until it matches the model count; with
		// 5 dots and 2 models the first three dots are removed, with 2 dots and 5 models three are
		// appended.
		while (dotViewsList.size() != this.priviRaDetailModelList
				.size()) {
			if (dotViewsList.size() < this.priviRaDetailModelList
					.size()) {
				ImageView view = new ImageView(mContext);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// New dots start 6 dp wide and 3 dp tall with 2.5 dp on each side, the same
				// unselected width the page listener uses.
				params.leftMargin = DensityUtil.dp2px(2.5f);
				params.rightMargin = DensityUtil.dp2px(2.5f);
				params.width = DensityUtil.dp2px(6.0f);
				params.height = DensityUtil.dp2px(3.0f);
				mDotLayout.addView(view, params);
				dotViewsList.add(view);
			} else {
				ImageView dotView = (ImageView) dotViewsList.get(0);
				dotViewsList.remove(0);
				mDotLayout.removeView(dotView);
			}
		}

		for (int i = 0; i < dotViewsList.size(); i++) {
			ImageView dotView = (ImageView) dotViewsList.get(i);
			LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) dotView
					.getLayoutParams());
			// The first dot is marked current to agree with mCurrentItem being reset to 0.
			if (i == 0) {
				params.width = DensityUtil.dp2px(12.0f);
				dotView.setBackgroundResource(R.drawable.bg_dot_blur);
			} else {
				params.width = DensityUtil.dp2px(6.0f);
				dotView.setBackgroundResource(R.drawable.bg_dot_focus);
			}
			dotView.setLayoutParams(params);
		}

		// Setting the adapter again makes the pager rebuild its pages from the refreshed list.
		mViewPager.setAdapter(adapter);
		// With a non-empty list the pager is moved to the last card; for three models that is
		// index 2.
		if (this.priviRaDetailModelList.size() > 0) {
			mViewPager.setCurrentItem(this.priviRaDetailModelList
					.size() - 1);
		}
		// A single card gets no dot row; zero or several cards leave it visible.
		if (priviRaDetailModelList.size() == 1) {
			mDotLayout.setVisibility(GONE);
		} else {
			mDotLayout.setVisibility(VISIBLE);
		}
	}

	public void refreshData(PriviRaDetailModel priviRaDetailModel) {
		// When the edited model is the default car, every model in the list loses the flag first,
		// so the edited one is the only default among the cards.
		if (priviRaDetailModel.isDefaultCar()) {
			for (int i = 0; i < priviRaDetailModelList.size(); i++) {
				priviRaDetailModelList.get(i).setIsDefaultCar(false);
			}
			priviRaDetailModel.setIsDefaultCar(true);
		}
		// Replaces the card at the last selected index, which must lie inside the list or the set
		// call throws IndexOutOfBoundsException.
		priviRaDetailModelList.set(mCurrentItem, priviRaDetailModel);
		mViewPager.setAdapter(adapter);
		// Rebinding and then restoring the index redraws the pages while keeping the same card in
		// view.
		mViewPager.setCurrentItem(mCurrentItem);
	}

	public void setOnChangeSelectedListener(OnChangeSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnChangeSelectedListener {

		void onSelected(PriviRaDetailModel priviRaDetailModel);
	}

	public void setSetDefaultCarListener(
			JaldaTiaCardAdapter.DefaultCarListener setDefaultCarListener) {
		this.setDefaultCarListener = setDefaultCarListener;
	}

	public void setCertificationListener(
			JaldaTiaCardAdapter.CertificationListener certificationListener) {
		this.certificationListener = certificationListener;
	}

	public void setCurrentItem(int position) {
		this.mViewPager.setCurrentItem(position);
	}

	/**
	 * Returns the index recorded by the last page selection, or 0 right after setData.
	 */
	public int getmCurrentItem() {
		return mCurrentItem;
	}
}
