/*
 * Turns view requests into repository or feed calls and forwards each result to the view. Where
 * the view expects a value, failures and empty data are mapped to null. Each call returns at once,
 * and its answer arrives later through a callback that first checks the view is still set. The
 * repository is a remote one built in the constructor around the same activity, which ties its
 * requests to that activity's lifecycle.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.home.repository.UserFeedsRepository;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.util.Util;

import com.android.tuhukefu.callback.ApiCallback;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

public class BlackVipPresenterImpl implements BlackVipPresenter {

    private BlackVipRepository repository;
    private BlackVipView view;
    private BaseRxActivity activity;

    public BlackVipPresenterImpl(BaseRxActivity activity, BlackVipView view) {
        this.activity = activity;
        this.view = view;
        // The repository gets the same activity, so its requests are bound to that activity's
        // lifecycle.
        this.repository = new BlackVipRemoteRepository(activity);
    }

    @Override
    public void getRecommendProducts(UserFeedsReq req) {
        // A null request is dropped, and the view gets no callback at all.
        if (req == null) {
            return;
        }
        new UserFeedsRepository(TuHuApplication.getInstance())
                .getUserFeeds(req).subscribe(new BaseObserver<UserFeedsData>() {
            @Override
            protected void onResponse(boolean isSuccess, UserFeedsData response) {
                // The activity may have become unusable while the feed loaded. Returning here
                // keeps a finished screen from being updated.
                if (Util.isContextUnusable(activity)) {
                    return;
                }
                if (view != null) {
                    if (response != null && response.isSuccessful()) {
                        view.getRecommendProductRes(response.getUserRecommendFeed());
                    } else {
                        view.getRecommendProductRes(null);
                    }
                }
            }
        });
    }

    @Override
    public void loadMemberOnlyCouponList() {
        // The remote repository reports an empty coupon list through onFailure, so the view
        // receives null both for errors and for an empty list.
        repository.fetchMemberOnlyCoupons("2", new ApiCallback<List<MembersOnlyCoupon>>() {
            @Override
            public void onSuccess(List<MembersOnlyCoupon> data) {
                if (view != null) {
                    view.onLoadMemberOnlyCouponList(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (view != null) {
                    view.onLoadMemberOnlyCouponList(null);
                }
            }
        });
    }

    @Override
    public void receiveExclusiveCoupon(@NonNull MembersOnlyCoupon coupon) {
    }

    @Override
    public void getCmsDataList() {
        // An empty or missing CMS list is mapped to null, so the view has a single case for
        // nothing to show.
        repository.fetchCmsListData(new BaseMaybeObserver<Response<CMSListData>>(null) {
            @Override
            protected void onResponse(boolean flag, Response<CMSListData> cmsListData) {
                if (view != null) {
                    if (cmsListData != null && cmsListData.getData() != null
                            && cmsListData.getData().getCmsList() != null
                            && cmsListData.getData().getCmsList().size() > 0) {
                        view.showCmsBlackVipList(cmsListData.getData().getCmsList());
                    } else {
                        view.showCmsBlackVipList(null);
                    }
                }
            }
        });
    }

    @Override
    public void getUserPermissions() {
        // Failures are ignored here. The remote repository only ever calls onSuccess, passing null
        // when the response envelope is missing.
        repository.fetchPlusGradeInfoRights(new ApiCallback<MemberPlusGradeInfoRights>() {
            @Override
            public void onSuccess(MemberPlusGradeInfoRights data) {
                if (view != null) {
                    if (data != null) {
                        view.showUserPermissions(data);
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
    public void getPlusInfo() {
        // The remote repository calls back only with non-null data from a successful response. So
        // showPlusInfo(null) is not reached through it, and a failed call leaves the view
        // unchanged.
        repository.fetchPlusInfoGateway(new ApiCallback<PlusInfo>() {
            @Override
            public void onSuccess(PlusInfo data) {
                if (view == null) return;
                if (data != null) {
                    view.showPlusInfo(data);
                } else {
                    view.showPlusInfo(null);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
