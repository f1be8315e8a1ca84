/*
 * A LinearLayout that inflates a Q&A card layout, binds its child views, and fills them from a
 * QaInfo. The card shows a bracketed car-model title, a question count shortened above ten
 * thousand, and a scrolling banner of topics. setQaInfos does the filling after construction, and
 * does nothing when qaInfo is null or no current car is set. Tapping a topic opens its app URL or
 * falls back to the Q&A page. Tapping the whole card opens the Q&A page and records the click for
 * analytics.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.TopicsBean;
import cn.DorteMex.Activity.cms.base.QACellBaseAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.List;

public class QAModularView extends LinearLayout {

	@BindView(R.id.qa_title)
	TextView qa_Title;

	@BindView(R.id.qa_problem)
	NewsHotBanner qa_Problem;

	@BindView(R.id.qa_number)
	TextView qa_Number;

	@BindView(R.id.qa_more)
	TextView qa_More;

	@BindView(R.id.qa_rl)
	RelativeLayout qa_Rl;

	public QAModularView(Context context) {
		super(context);
		// init runs in the constructor so the bound fields are already set before setQaInfos uses
		// them.
		init();
	}

	/**
	 * Click handler for the whole card: it opens the Q&A route first, then reports the click to
	 * the analytics helper.
	 */
	@SensorsDataInstrumented
	private void openQaPageOnClick(View view) {
		RouterUtil.open(getContext(), "/bbs/qa?key=104");

		SensorsDataAutoTrackHelper.trackViewOnClick(view);

	}

	/**
	 * QA 点击事件
	 */
	public void openQaPage(View view) {
		// Same route and tracking as openQaPageOnClick, exposed publicly.
		RouterUtil.open(getContext(), "/bbs/qa?key=104");

		SensorsDataAutoTrackHelper.trackViewOnClick(view);

	}

	public void init() {
		View view = LinearLayout.inflate(getContext(), R.layout.item_cell_my_forum_qa, this);
		// Binding happens after inflation because the layout is attached to this view, so each id
		// lookup finds the inflated children.
		ButterKnife.bind(this, view);
	}

	public void setQaInfos(QaInfo qaInfo) {
		if (qaInfo == null) {
			return;
		}
		// Without a current car, no text is set and no click listener is attached, so the card
		// keeps its inflated state.
		PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
		if (priviRaDetailModel != null) {
			// The title uses the model display name, or brand and model when that name is empty,
			// wrapped in 【】 brackets.
			qa_Title.setText(new StringBuilder("【").append(TextUtils.isEmpty(priviRaDetailModel.getModelDisplayName()) ? CarTextUtils.getBrandAndModel(priviRaDetailModel) : priviRaDetailModel.getModelDisplayName()).append("】").toString());

			String total = qaInfo.getTotal();
			int totalIntValue = CarTextUtils.parseIntegerSafe(qaInfo.getTotal());
			// Counts of 10000 or more are shown as truncated ten-thousands: 25300 becomes "2w+".
			// Smaller values keep the original string unchanged.
			if (totalIntValue >= 10000) {
				total = totalIntValue / 10000 + "w+";
			}
			qa_Number.setText(total);

			final List<TopicsBean> topics = qaInfo.getTopics();

			if (topics != null && !topics.isEmpty()) {
				MyBaseAdapter<TopicsBean> qaAdapter = new QACellBaseAdapter(getContext());
				qaAdapter.setData(qaInfo.getTopics());
				qa_Problem.InitData(qaAdapter);

				// id is the banner position. Out-of-range ids are ignored, and a topic with an
				// empty app URL opens the Q&A page instead.
				qa_Problem.setHot_News_Click(id -> {
					if (id >= 0 && id < topics.size()) {
						String url = topics.get(id).getAppUrl();
						if (!TextUtils.isEmpty(url)) {
							RouterUtil.open(getContext(), url);
						} else {
							RouterUtil.open(getContext(), "/bbs/qa?key=104");
						}
					}
				});
			}
			setOnClickListener(view -> openQaPageOnClick(view));
		}
	}
}
