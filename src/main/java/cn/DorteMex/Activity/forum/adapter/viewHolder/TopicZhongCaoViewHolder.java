/*
 * Binds one topic-detail model into a recycled list item, and each bind resets the fields that the
 * previous bind set. The text segments are joined into an HTML body, and the image list drives a
 * carousel with a dot indicator and an "n/N" counter. Four card lists are merged into one product
 * pager, which reports an exposure event when a page is selected. Up to four subjects are shown in
 * a single horizontal row. The body text is built first but is only handed to the TextView as the
 * last step of bind.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.HotSubjectAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.TopicImagePagerAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicProductAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ConstraintTransitioner;
import cn.DorteMex.Activity.forum.tools.SafeLinkMovementMethod;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.RedCirclePageIndicator;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicZhongCaoViewHolder extends BaseTopicDetailViewHolder implements View.OnClickListener {
	TextView timeView, priceView, viewCountView;
	ViewPager      imagePager;
	ViewPager      productPager;
	ImageView      headView;
	TextView       titleView,imageNumView;
	TextView bodyView;
	/**
	 * Accumulates the paragraph markup during bind. It is emptied at the start of each bind, so
	 * the previous model's text does not carry over.
	 */
	String   bodyHtml = "";
	RecyclerView           subjectList;
	ConstraintLayout       imageContainer;
	RedCirclePageIndicator imageIndicator;
	TopicImagePagerAdapter imageAdapter;
	/**
	 * Both flags are set back to true on every bind.
	 */
	boolean                isFirstBind  = true;
	boolean                isDataReady  = true;
	LinearLayout   imageNumLayout;

	public TopicZhongCaoViewHolder(View itemView) {
		super(itemView);
		subjectList = getView(R.id.rv_hot_subject);
		imageContainer = getView(R.id.v_xhs_img_body);
		timeView = getView(cn.dortemex.kf.R.id.tv_time);
		bodyView = getView(R.id.tv_body);
		// The body is set from HTML in bind, so this movement method lets the TextView handle
		// touches on spans in that text.
		bodyView.setMovementMethod(SafeLinkMovementMethod.getInstance(context));
		// Adds 4dp of extra spacing between lines and keeps the line-height multiplier at 1.0.
		bodyView.setLineSpacing(DensityUtil.dp2px(4.0f), 1.0f);
		imagePager = getView(R.id.vp_img);
		productPager = getView(R.id.vp_product);
		imageIndicator = getView(R.id.xhs_indicator);
		imageNumLayout = getView(R.id.ll_img_num);
		imageNumView = getView(R.id.tv_img_num);
		headView = getView(R.id.img_head);
		titleView = getView(cn.dortemex.kf.R.id.tv_title);
		priceView = getView(cn.dortemex.kf.R.id.tv_price);
		viewCountView = getView(R.id.tv_view_num);
	}

	public void bind(TopicDetailInfo model) {
		// A null model leaves whatever the previous bind displayed.
		if (model==null) {
			return;
		}
		// The formatted creation time is followed directly by the text that getPubLocation builds
		// from the publish position.
		timeView.setText(model.getCreated_at_format() + getPubLocation(model.getPublish_position()));
		// A count of exactly "0" clears the label. Any other value, for example "128", shows as
		// "128人 阅读".
		viewCountView.setText("0".equals(model.getViewCount()) ? "" : model.getViewCount() + "人 阅读");
		isFirstBind = true;
		isDataReady = true;
		//加载body_original
		bodyHtml = "";
		if (model.getBody_original() != null) {
			for (int i = 0; i < model.getBody_original().size(); i++) {
				// Only segments of type "string" are added, and all other segment types are
				// skipped.
				if (model.getBody_original() != null && !model.getBody_original().isEmpty() && "string".equals(model.getBody_original().get(i).getType())) {
					// Non-final paragraphs get a 48px bottom margin. The check uses the list
					// index, so a string segment loses the margin only when it is the final entry
					// in the list. With three string segments, the first two get the margin and
					// the third does not.
					if(i==model.getBody_original().size()-1){
						bodyHtml += "<p>" + model.getBody_original().get(i).getContent() + " </p > ";
					}else{
						bodyHtml += "<p style = \"margin-bottom:48px\">" + model.getBody_original().get(i).getContent() + " </p > ";
					}
				}
			}
		}
		//显示图片
		if (model.getImage_tags() != null && !model.getImage_tags().isEmpty()) {
			imageContainer.setVisibility(View.VISIBLE);
			// Returns the carousel's width and height as a Pair computed from the image list.
			// These are unboxed into setImageAspect.
			Pair imgSizeObj = BBSTools.computeImageSize(getActivity(), model.getImage_tags());
			setImageAspect((Integer) imgSizeObj.first, (Integer) imgSizeObj.second);
			// With a single image, neither the dots nor the counter are shown.
			if(model.getImage_tags().size()==1){
				imageIndicator.setVisibility(View.GONE);
				imageNumLayout.setVisibility(View.GONE);
			}else{
				imageIndicator.setVisibility(View.VISIBLE);
				imageNumLayout.setVisibility(View.VISIBLE);
			}
			imageIndicator.initIndicator(model.getImage_tags().size(), 5, 0);
			// Keeps the "n/N" counter in step with the page the indicator reports.
			imageIndicator.setOnPageSelectedListener(position -> updateImageNum(model, position));
			// Created only the first time this holder binds images, then reused for later binds.
			if (imageAdapter == null) {
				imageAdapter = new TopicImagePagerAdapter(getActivity(), model.getImage_tags());
			}
			imagePager.setAdapter(imageAdapter);
			// The pager is recycled with the holder, so old listeners are removed before adding
			// the indicator again. Otherwise one swipe would notify several indicators.
			imagePager.clearOnPageChangeListeners();
			imagePager.addOnPageChangeListener(imageIndicator);
			// The counter starts at page one, for example "1/5".
			imageNumView.setText(new StringBuilder().append("1/").append(model.getImage_tags().size()).toString());
		} else {
			imageContainer.setVisibility(View.GONE);
		}

		//显示车型、商品
		List<TopicProductInfo> productItems = new ArrayList<>();
		if (model.getProduct_info() != null && !model.getProduct_info().isEmpty()) {
			productItems.addAll(model.getProduct_info());
		}
		if (model.getShop_info() != null && !model.getShop_info().isEmpty()) {
			productItems.addAll(model.getShop_info());
		}
		if (model.getUsed_car_info() != null && !model.getUsed_car_info().isEmpty()) {
			productItems.addAll(model.getUsed_car_info());
		}
		if (model.getServices() != null && !model.getServices().isEmpty()) {
			productItems.addAll(model.getServices());
		}
		if (productItems.isEmpty()) {
			productPager.setVisibility(View.GONE);
		} else {
			productPager.setVisibility(View.VISIBLE);
			productPager.setAdapter(new TopicProductAdapter(getActivity(), productItems));
			// Prevents listeners from earlier binds from firing on this model's pages.
			productPager.clearOnPageChangeListeners();
			productPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					// A non-empty route is reported as the route argument. Otherwise a non-zero
					// shop id is reported as the first argument. A card with neither is not
					// tracked.
					if (!TextUtils.isEmpty(productItems.get(position).getRoute())) {
						TrackingHelper.trackBannerShow("", "bbs_topic_card", productItems.get(position).getRoute(), "", "/bbs/topic", position);
					} else if (productItems.get(position).getShop_id() != 0) {
						TrackingHelper.trackBannerShow(productItems.get(position).getShop_id() + "", "bbs_topic_card", "", "", "/bbs/topic", position);
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
		//加载话题相关
		bindSubjects(model);
		titleView.setText("" + model.getTitle());
		titleView.getPaint().setFakeBoldText(true);
		// Html.fromHtml turns the paragraph markup built above into styled text.
		bodyView.setText(Html.fromHtml(bodyHtml));
	}



	/**
	 * Shows at most four subjects in a one-span grid laid out horizontally, which gives a single
	 * scrolling row.
	 */
	void setupSubjectList(List<BBSQuickTab> dataList) {
		int orientation = LinearLayoutManager.HORIZONTAL;
		if (dataList.size() > 4) {
			// subList is a view of the caller's list limited to indexes 0 to 3, not a copy.
			dataList = dataList.subList(0, 4);
		}
		GridLayoutManager tabLayoutManger = new GridLayoutManager(getContext(), 1);
		tabLayoutManger.setOrientation(orientation);
		HotSubjectAdapter tabAdapter = new HotSubjectAdapter(getContext());
		subjectList.setLayoutManager(tabLayoutManger);
		subjectList.setHasFixedSize(true);
		subjectList.setAdapter(tabAdapter);
		tabAdapter.setData(dataList);
	}

	private void bindSubjects(TopicDetailInfo model) {
		// A null or empty subject list hides the row instead of setting an empty adapter.
		if (model.getSubjects() != null && !model.getSubjects().isEmpty()) {
			subjectList.setVisibility(View.VISIBLE);
			setupSubjectList(model.getSubjects());
		} else {
			subjectList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	//按图片宽高设置轮播区域的宽高比
	public void setImageAspect(int w, int h) {
		ConstraintTransitioner transitioner = new ConstraintTransitioner(imageContainer);
		ConstraintTransitioner.ConstraintBuilder builder = transitioner.startTransition();
		// The ratio string swaps the arguments into "h:w" after a "w," prefix. For example, w=1080
		// and h=1440 produce "w,1440:1080" for the image pager.
		builder.setDimensionRatio(R.id.vp_img, "w," + h + ":" + w);
		builder.applyTo();
	}

	private void updateImageNum(TopicDetailInfo model,int position){
		// Pages are zero-based, and position + 1 is evaluated as an int before the string
		// concatenation. So position 2 of 5 images shows "3/5".
		imageNumView.setText(position + 1 + "/" + model.getImage_tags().size());
	}
}
