/*
 * A list holder that shows banners as a rounded image carousel and opens a banner's route when it
 * is tapped. The constructor sizes the images and starts with the item hidden. showBanners then
 * keeps only banners that have an image, shows the item if any remain, and maps click positions
 * back to those banners.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.holder;

import listener.DisclaimerListener;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberTaskBannerHolder extends BaseViewHolder {
	
	private CommonActivityBanner bannerView;
	
	public MemberTaskBannerHolder(@NonNull View itemView) {
		super(itemView);
		bannerView = itemView.findViewById(R.id.banner_member);
		// The width is pageLoadCount less 16dp on each side, and the height is 0.24 of that width.
		// For example, with pageLoadCount 1080 and 16dp equal to 48px, the width is 984 and the
		// height is 236.
		int maxImageWidth = CGlobal.pageLoadCount - DensityUtil.dp2px(16f) * 2;
		bannerView.setBannerCornerRadius(8);
		bannerView.setBannerImgWidth(maxImageWidth);
		bannerView.setBannerImgHeight((int) (maxImageWidth * 0.24f));
		// The item stays hidden until showBanners finds at least one banner with an image.
		setItemVisible(false);
	}
	
	public void showBanners(final List<BannerBean> banners) {
		if (banners == null || banners.isEmpty()) {
			setItemVisible(false);
			return;
		}
		List<String> bannerList = new ArrayList<>();
		// This list stays parallel to bannerList, so a click position indexes the filtered
		// banners, not the input. With input [A without image, B], position 0 is B.
		final List<BannerBean> shownBanners = new ArrayList<>();
		for (BannerBean bean : banners) {
			if (!TextUtils.isEmpty(bean.getImage())) {
				bannerList.add(bean.getImage());
				shownBanners.add(bean);
			}
		}
		if (bannerList.isEmpty()) {
			setItemVisible(false);
			return;
		}
		setItemVisible(true);
		bannerView.setBanner(context, bannerList, new DisclaimerListener() {
			@Override
			public void onItemClick(int position) {
				// Positions outside the filtered list are ignored instead of throwing.
				if (position < 0 || position >= shownBanners.size()) {
					return;
				}
				BannerBean bannerBean = shownBanners.get(position);
				if (bannerBean == null || TextUtils.isEmpty(bannerBean.getRoute())) {
					return;
				}
				// Banners without a route do nothing when tapped. A route is opened only with
				// context cast to Activity and no extra intent data.
				RouterUtil.openWithIntent((Activity) context, bannerBean.getRoute(), (IgetIntent) null);
			}
		});
	}
	
}
