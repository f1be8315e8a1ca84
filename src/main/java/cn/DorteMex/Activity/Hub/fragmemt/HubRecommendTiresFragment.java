/*
 * onCreateView styles the dialog window as a bottom sheet, inflates the layout and binds the
 * annotated fields; onViewCreated then reads the arguments into fields and fills the header texts
 * and the list from them. A tap on a list row marks that tire as the only selected one, passes it
 * to the listener and closes the dialog. When the adapter reports the bottom of its data, the
 * listener's onLoadMore is called, and the caller can push a replacement list back through
 * addMoreRecommendTires. The listener is optional; each callback is skipped while it is null.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import androidx.fragment.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxDialogFragment;
import cn.DorteMex.Activity.Hub.Adapter.HubDetailMoreTireAdapter;
import cn.DorteMex.Activity.tireinfo.adapter.TirePatternEvaluateAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.XGGListView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Bottom sheet dialog listing alternative tires with size, load percentage and speed difference.
 * Expects "peltaVik", "percentage", "speed" and "tires" in its arguments and reports selection,
 * load-more and question taps through RecommendTireListener.
 */
public class HubRecommendTiresFragment extends BaseRxDialogFragment implements View.OnClickListener {

	private static final String TAG = "HubRecommendTiresFragment";
	/**
	 * These fields are filled by ButterKnife.bind in onCreateView and cleared again by the
	 * unbinder in onDestroyView.
	 */
	@BindView(R.id.tv_tire_size)
	TextView tvPeltaVik;
	@BindView(R.id.tv_hub_detail_more_tire_percentage)
	TextView tirePercentage;
	@BindView(R.id.tv_hub_detail_more_tire_speed)
	TextView tireSpeed;
	@BindView(R.id.lv_dialog_hub_detail_more_tire)
	XGGListView mMoreTireList;
	@BindView(R.id.rl_dialog_close)
	RelativeLayout rlDialogClose;
	@BindView(R.id.rl_dialog_hub_detail_more_tire_question)
	IconFontTextView rlDialogHubDetailMoreTireQuestion;
	@BindView(R.id.ll_more_tire)
    LinearLayout llMoreTire;

	private Unbinder unbinder;

	private String mPeltaVikForSingle;
	private double mPercentage;
	private double mSpeed;
	/**
	 * This is a field, so it outlives a rebuilt view of the same instance, and initView uses it to
	 * restore the no-more footer.
	 */
	private boolean mNoMoreDataFooter;
	private List<TireBean> mTireList;
	private HubDetailMoreTireAdapter mHubDetailMoreTireAdapter;

	private RecommendTireListener recommendTireItemClickListener;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// The no-title feature is requested before the layout is inflated and returned, because a
		// window feature has to be requested before content is set.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(true);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		params.windowAnimations = R.style.ActionSheetDialogAnimation;
		getDialog().getWindow().setAttributes(params);
		View view = inflater.inflate(R.layout.fragment_hub_recommend_tires, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initData has to come first, since initView reads the fields it fills.
		initData();
		initView();
	}

	private void initData() {
		// getArguments() must not be null; newInstance sets it. A missing "tires" entry leaves
		// mTireList null, which the click and scroll handlers check for.
		mPeltaVikForSingle = getArguments().getString("peltaVik");
		mPercentage = getArguments().getDouble("percentage");
		mSpeed = getArguments().getDouble("speed");
		mTireList = (List<TireBean>) getArguments().getSerializable("tires");
	}

	private void initView() {
		if (!TextUtils.isEmpty(mPeltaVikForSingle)) {
			tvPeltaVik.setText(mPeltaVikForSingle);
		}

		// Formats the percentage with an explicit sign: 12.5 shows as "+12.5%", while -3.0 shows
		// as "-3.0%" because the number brings its own minus sign, and 0 shows as "0.0%".
		if (mPercentage > 0) {
			tirePercentage.setText(new StringBuilder("+").append(mPercentage).append("%").toString());
		} else {
			tirePercentage.setText(mPercentage + "%");
		}

		// The sign becomes a word prefix instead of a minus: 5.0 gives "快5.0km/h", -5.0 gives
		// "慢5.0km/h" through Math.abs, and 0 gives "0.0km/h".
		if (mSpeed > 0) {
			tireSpeed.setText(new StringBuilder("快").append(mSpeed).append("km/h").toString());
		} else if (mSpeed == 0) {
			tireSpeed.setText(new StringBuilder("").append(mSpeed).append("km/h").toString());
		} else {
			tireSpeed.setText(new StringBuilder("慢").append(Math.abs(mSpeed)).append("km/h").toString());
		}

		mMoreTireList.setIsAddFoot(true);
		mMoreTireList.initView();
		mMoreTireList.addFooter();// 添加脚布局
		mMoreTireList.setFooterText(R.string.loading);
		mMoreTireList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mTireList != null) {
					// With 3 tires, positions 1 to 3 map to indices 0 to 2. Position 0 and
					// position 4, the footer, return early without dismissing the dialog.
					int index = position - 1;
					// position is offset by one list header
					if (index < 0 || position > mTireList.size()) {
						SensorsDataAutoTrackHelper.trackListView(parent, view, position);
						return;
					}
					TireBean tire = mTireList.get(index);
					if (tire != null) {

						// Clears any previous selection, then marks the tapped tire as selected.
						for (TireBean tireBean : mTireList) {
							if (tireBean.isSelected()) {
								tireBean.setSelected(false);
							}
						}
						tire.setSelected(true);

						if (recommendTireItemClickListener != null) {
							recommendTireItemClickListener.onTireSelected(tire);
						}

					}
				}
				// A null tire list or a null entry still closes the dialog, just without notifying
				// the listener.
				dismissAllowingStateLoss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});

		mHubDetailMoreTireAdapter = new HubDetailMoreTireAdapter(getContext());
		mHubDetailMoreTireAdapter.setData(mTireList);
		mHubDetailMoreTireAdapter.setAdapterReachBottomListener(new TirePatternEvaluateAdapter.OnTireEvaluateBottomListener() {
			@Override
			public void onReachBottom() {
				if (recommendTireItemClickListener != null) {
					recommendTireItemClickListener.onLoadMore();
				}
			}
		});

		mMoreTireList.setAdapter(mHubDetailMoreTireAdapter);

		mMoreTireList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Seeing the last item, here the footer, switches the footer to its no-more state
				// once the list holds any tires.
				if ((view.getLastVisiblePosition() == totalItemCount - 1) && isAdded()) {
					if (mTireList != null && mTireList.size() > 0) {
						mNoMoreDataFooter = true;
						mMoreTireList.changeFooterNoMore();
					}
				}
			}
		});

		if (mNoMoreDataFooter && mMoreTireList != null) {
			mMoreTireList.changeFooterNoMore();
		}
	}


	public static HubRecommendTiresFragment newInstance(Bundle bundle) {
		HubRecommendTiresFragment fragment = new HubRecommendTiresFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Replaces the adapter's data and the list read by the item click handler.
	 * Ignored before initView has created the adapter.
	 */
	public void addMoreRecommendTires(List<TireBean> datas) {
		// The old list is dropped rather than appended to, so callers must pass the complete list.
		if (datas != null && mHubDetailMoreTireAdapter != null) {
			mTireList = datas;
			mHubDetailMoreTireAdapter.setData(datas);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Only records the click for analytics; no other action is taken.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		if (getDialog().getWindow() != null) {
			// Sizes the window to the full screen width and 80% of the screen height, so a 2000 px
			// tall screen gives a 1600 px dialog.
			getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.8));
		}
		super.onResume();
	}

	public void show(FragmentManager manager) {
		if (manager == null) {
			return;
		}

		// The fixed TAG is used as the fragment tag; a null manager is ignored instead of being
		// passed on.
		super.show(manager, TAG);
	}

	public interface RecommendTireListener {
		void onTireSelected(TireBean tireBean);

		void onLoadMore();

		void onQuestionClick();
	}

	@OnClick({R.id.rl_dialog_close, R.id.rl_dialog_hub_detail_more_tire_question})
	public void onViewClicked(View view) {
		// Both bound views share this handler; the question tap leaves the dialog open, while the
		// close tap dismisses it.
		switch (view.getId()) {
			case R.id.rl_dialog_close:
				dismissAllowingStateLoss();
				break;
			case R.id.rl_dialog_hub_detail_more_tire_question:
				if (recommendTireItemClickListener != null) {
					recommendTireItemClickListener.onQuestionClick();
				}
				break;
		}
	}

	public void setRecommendTireItemClickListener(RecommendTireListener recommendTireItemClickListener) {
		this.recommendTireItemClickListener = recommendTireItemClickListener;
	}
}
