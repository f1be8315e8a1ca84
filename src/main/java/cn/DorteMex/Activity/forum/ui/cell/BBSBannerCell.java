/*
 * Binds one banner item to its fixed banner view, registers the view for clicks and reports a show
 * event on every bind. The reported click target comes from the banner type: image links take the
 * first non-empty app, mini or H5 URL, while the other known types build an in-app route from the
 * banner id.
 */
package cn.DorteMex.Activity.forum.ui.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.ui.view.BBSFixedBannerView;
import cn.DorteMex.util.TrackUtil;

import com.dortemex.ui.component.cell.BaseCell;

public class BBSBannerCell extends BaseCell<BBSBannerData, BBSFixedBannerView> {

    private void bannerShow(BBSBannerData bannerData) {
        // A null item skips tracking, so binding without data still succeeds.
        if (bannerData == null) {
            return;
        }
        bannerData.getPosition();
        TrackUtil.reportBannerShowWithTrack("a1.b269.c232.bannerShow", bannerData.getId(), "bbs_community_top_banner", bannerData.getStickyImage(),
                getClickUrl(bannerData),
                bannerData.getPosition());
    }

    private String getClickUrl(BBSBannerData bannerData) {
        // All URLs empty, or an unrecognised type, yields an empty string.
        if (TextUtils.equals("imageLink", bannerData.getType())) {
            if (!TextUtils.isEmpty(bannerData.getAppUrl())) {
                return bannerData.getAppUrl();
            } else if (!TextUtils.isEmpty(bannerData.getMiniUrl())) {
                return bannerData.getMiniUrl();
            } else if (!TextUtils.isEmpty(bannerData.getH5Url())) {
                return bannerData.getH5Url();
            } else {
                return "";
            }
        } else if (TextUtils.equals("subject", bannerData.getType())) {
            // For example, id 5 produces a route ending in "?id=5".
            return "tuhu:/bbs/huati?id=" + bannerData.getId();
        } else if (TextUtils.equals("koubei", bannerData.getType())) {
            return "tuhu:/bbs/reputationList?id=" + bannerData.getId();
        } else if (TextUtils.equals("liveRoom", bannerData.getType())) {
            return "tuhu:/bbs/live?id=" + bannerData.getId();
        }
        return "";
    }

    @Override
    public void bindView(@NonNull BBSFixedBannerView view) {
        super.bindView(view);
        setOnClickListener(view, 1);
        view.bindData(getT());
        // Runs after bindData, so a show event is reported every time the cell is bound.
        bannerShow(getT());
    }

}
