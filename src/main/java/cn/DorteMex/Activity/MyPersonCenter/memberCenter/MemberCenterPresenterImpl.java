/*
 * Connects the member-center view to the data layer. Each load method calls the
 * MemberCenterDataModel created in the constructor from the same activity, then maps the result,
 * or its absence, onto one view call. Each callback that uses the view checks it for null first,
 * and missing or failed data is passed on as null lists, false flags or null permissions.
 * Recommended products bypass the data model and go through a UserFeedsRepository instead.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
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

/**
 * 会员中心实现类
 */

public class MemberCenterPresenterImpl extends MemberCenterPresenter {

    private MemberCenterView view;

    private BaseRxActivity activity;
    private MemberCenterDataSource source;

    public MemberCenterPresenterImpl(BaseRxActivity context, MemberCenterView view) {
        super(context, view);
        this.activity = context;
        this.view = view;
        // The data source is always the concrete MemberCenterDataModel built on this activity, so
        // every request it starts is tied to that activity.
        source = new MemberCenterDataModel(context);
    }

    @Override
    public void loadCmsList() {
        source.loadCmsList(new BaseMaybeObserver<Response<CMSListData>>(null) {
            @Override
            protected void onResponse(boolean isSuccess, Response<CMSListData> response) {
                if (view != null) {
                    // A null response, null data or an unsuccessful flag each show null; otherwise
                    // only the inner CMS list is passed on.
                    if (response == null || response.getData() == null || !response.isSuccessful())
                        view.showCmsHuiyuanList(null);
                    else {
                        view.showCmsHuiyuanList(response.getData().getCmsList());
                    }
                }

            }
        });
    }


    @Override
    public void loadMemberOnlyCoupons() {
        // Requests shop type "2". Because the data model routes empty or failed results to
        // onFailure, the view gets null in those cases and a non-empty list otherwise.
        source.loadMemberOnlyCoupons("2", new ApiCallback<List<MembersOnlyCoupon>>() {
            @Override
            public void onFailure(Exception e) {
                if (view != null) {
                    view.onLoadMemberOnlyCouponList(null);
                }
            }

            @Override
            public void onSuccess(List<MembersOnlyCoupon> data) {
                if (view != null) {
                    view.onLoadMemberOnlyCouponList(data);
                }
            }
        });
    }

    @Override
    public void receiveCoupon(@NonNull MembersOnlyCoupon member) {
    }

    @Override
    public void loadPlusInfo() {
        source.loadPlusInfo(new ApiCallback<MemberPlusInfo>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(MemberPlusInfo memberPlusInfo) {
                if (view != null) {
                    // A null result, which the data model passes on whenever the call fails, is
                    // shown as not plus with no end time.
                    if (memberPlusInfo == null) {
                        view.showIsPlus(false, null);
                    } else {
                        view.showIsPlus(memberPlusInfo.isPlus(), memberPlusInfo.getEndTime());
                    }
                }
            }
        });
    }

    @Override
    public void loadRecommendProducts(UserFeedsReq mUserFeedsReq) {
        // A null request returns at once, so the view gets no callback at all.
        if (mUserFeedsReq == null) return;
        // A new repository is created on each call from the application instance, not from the
        // activity.
        UserFeedsRepository userFeedsRepository = new UserFeedsRepository(TuHuApplication.getInstance());
        userFeedsRepository.getUserFeeds(mUserFeedsReq).subscribe(new BaseObserver<UserFeedsData>() {
            @Override
            protected void onResponse(boolean isSuccess, UserFeedsData response) {
                // Results that arrive after the activity has become unusable are dropped before
                // the view is touched.
                if (Util.isContextUnusable(activity)) return;
                if (view != null) {
                    // Only a successful response passes its recommend feed on; anything else shows
                    // null.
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
    public void loadExchangeProducts() {
        source.loadExchangeProducts(new ApiCallback<IntegralExchangeGallery>() {
            @Override
            public void onFailure(Exception e) {
                if (view != null) {
                    view.showShoppingPermissions(null);
                }
            }

            @Override
            public void onSuccess(IntegralExchangeGallery data) {
                // Null from the data model, which covers both failed and unsuccessful responses,
                // is redirected to onFailure so both paths show null permissions.
                if (data == null) {
                    onFailure(null);
                    return;
                }
                if (view != null) {
                    view.showShoppingPermissions(data);
                }
            }
        });

    }

    @Override
    public void loadGradeInfo() {

        source.loadGradeInfo(new ApiCallback<MemberCenterGradeInfoRights>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(MemberCenterGradeInfoRights rights) {
                if (view == null) return;

                // With data, the grade info and both rights lists are shown. Without it, grade
                // info is not updated and permissions show the birthday as unset with no rights.
                if (rights != null) {
                    view.showUserGradeInfo(rights.getGradeInfo());
                    view.showUserPermissions(rights.isSetBirthday(),rights.getGradeRights(),rights.getPlusRights());
                } else {
                    view.showUserPermissions(false, null, null);
                }
            }
        });
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void loadVipStatus() {
        source.loadVipStatus(new ApiCallback<Boolean>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(Boolean isVip) {
                if (view != null) {
                    // isVip is unboxed here; the data model always supplies true or false, never
                    // null.
                    view.showIsVip(isVip);
                }
            }
        });
    }


}
