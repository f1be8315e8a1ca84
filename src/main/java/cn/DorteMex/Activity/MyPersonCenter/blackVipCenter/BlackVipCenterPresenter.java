/*
 * Connects the member-center view to its data. Each request method asks for one piece of data,
 * either from the remote data source built in the constructor around the given activity or from
 * the feed repository, and hands the result to the view. Missing or empty results reach the view
 * as null, so the view handles a single empty case per section. Every callback checks view for
 * null before using it. The recommendation callback also drops results once the activity is
 * finishing.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.util.Util;

import app.feed.GuessULikeRepository;

import listeners.ApiCallback;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

public class BlackVipCenterPresenter implements BlackVipPresenter {


    public BaseRxActivity activity;
    public BlackVipView view;
    public BlackVipDataSource dataSource;

    public BlackVipCenterPresenter(BaseRxActivity rxActivity, BlackVipView blackVipView) {
        activity = rxActivity;
        view = blackVipView;
        dataSource = new BlackVipRemoteDataSource(rxActivity);
    }

    @Override
    public void loadMemberOnlyCouponList() {

    }

    @Override
    public void getPlusInfo() {
        dataSource.getPlusInfo(
                new ApiCallback<PlusInfo>() {

                    @Override
                    public void onSuccess(PlusInfo plusInfo) {
                        // Skips delivery when no view is attached. Otherwise the info is passed on
                        // unchanged, null included.
                        if (view == null) {
                            return;
                        }
                        if (plusInfo != null) {
                            view.showPlusInfo(plusInfo);
                        } else {
                            view.showPlusInfo(null);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    @Override
    public void getUserPermissions() {
        dataSource.getBlackRightsList(new ApiCallback<MemberPlusGradeInfoRights>() {
            @Override
            public void onSuccess(MemberPlusGradeInfoRights rights) {
                if (view != null) {
                    if (rights != null) {
                        view.showUserPermissions(rights);
                    } else {
                        view.showUserPermissions(null);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void getRecommendProducts(UserFeedsReq req)
    {
        // A null request returns without calling the view at all, unlike the other loaders, which
        // report null.
        if (req == null) {
            return;
        }
        // Goes to the feed repository, built on the application instance, instead of the data
        // source.
        new GuessULikeRepository(TuHuApplication.getInstance())
                .fetchGuessULikeFeeds(req)
                .subscribe(new BaseObserver<UserFeedsData>() {
            @Override
            public void onResponse(boolean b, UserFeedsData userFeedsData) {
                if (Util.isActivityFinishing(activity)) {
                    return;
                }
                if (view != null) {
                    // Only a successful feed response is forwarded. A null or unsuccessful one
                    // reaches the view as null.
                    if (userFeedsData != null && userFeedsData.isSuccessful()) {
                        view.getRecommendProductRes(userFeedsData.getUserRecommendFeed());
                    } else {
                        view.getRecommendProductRes(null);
                    }
                }
            }
        });


    }

    @Override
    public void receiveExclusiveCoupon(@NonNull MembersOnlyCoupon coupon) {

    }

    @Override
    public void getCmsDataList() {
        dataSource.getCmsListData(new BaseMaybeObserver<Response<CMSListData>>(null) {
            @Override
            public void onResponse(boolean b, Response<CMSListData> cmsListDataResponse) {
                if (view != null) {
                    // Forwards the CMS list only when the response, its data and the list all
                    // exist and the list has at least one item. An empty list becomes null, as
                    // does a failed or missing response.
                    if (cmsListDataResponse != null && cmsListDataResponse.getData() != null &&
                            cmsListDataResponse.getData().getCmsList() != null && cmsListDataResponse.getData().getCmsList().size() > 0) {
                        view.showCmsBlackVipList(cmsListDataResponse.getData().getCmsList());
                    } else {
                        view.showCmsBlackVipList(null);
                    }
                }
            }
        });
    }

}
