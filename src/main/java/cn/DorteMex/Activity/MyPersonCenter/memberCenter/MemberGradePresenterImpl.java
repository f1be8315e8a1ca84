/*
 * Connects the member center view to MemberGradeModelImpl. Each public method asks the model for
 * one piece of data, tidies it and pushes it to the view, or pushes null so the view can show an
 * empty or failed state. Several success handlers route bad data (null, empty lists, banners
 * without image URLs) into their own onError, so a single branch makes the failure update. The
 * activity builds the model, and it is also checked to see whether the screen has finished before
 * feed results are shown.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradePermission;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.home.mvvm.model.UserFeedsModel;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.util.Util;

import com.android.tuhukefu.callback.ResultCallback;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public class MemberGradePresenterImpl implements MemberGradePresenter {

    private MemberCenterView view;
    private BaseRxActivity activity;
    private MemberGradeModel model;

    public MemberGradePresenterImpl(BaseRxActivity activity, MemberCenterView view) {
        this.activity = activity;
        this.view = view;
        // The presenter creates its own model from the same activity, so both share one lifecycle
        // for binding.
        this.model = new MemberGradeModelImpl(activity);
    }

    @Override
    public void loadGradePermission() {
        model.loadGradePermission(new ResultCallback<MemberCenterGradePermission>() {
            @Override
            public void onSuccess(MemberCenterGradePermission data) {
                if (view != null) {
                    if (data != null) {
                        // The points total arrives on the outer permission object and is copied
                        // into the grade info before display. A null grade info is still passed to
                        // showUserGradeInfo, while permissions come from the outer object.
                        UserGradeInfo gradeInfo = data.getUserGradeInfo();
                        if (gradeInfo != null) {
                            gradeInfo.setIntegral(data.getIntegral());
                        }
                        view.showUserGradeInfo(gradeInfo);
                        view.showUserPermissions(data.getGradePermissions(), data.getPlusPermissions());
                    } else {
                        // With no data, permissions are cleared and showUserGradeInfo is not
                        // called, so the grade info part of the view is left untouched.
                        view.showUserPermissions(null, null);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    // The shown model reports failures as onSuccess(null), which lands in the
                    // null-data branch above rather than here.
                    view.showUserPermissions(null, null);
                }
            }
        });
    }

    @Override
    public void loadExchangeProducts() {
        model.loadExchangeProducts(new ResultCallback<IntegralExchangeGallery>() {
            @Override
            public void onSuccess(IntegralExchangeGallery data) {
                // The model turns an unsuccessful reply into null. Sending it into onError keeps
                // the null-to-view update in one place.
                if (data == null) {
                    onError((Exception)null);
                    return;
                }
                if (view != null) {
                    view.showShoppingPermissions(data);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.showShoppingPermissions(null);
                }
            }
        });
    }

    @Override
    public void getBannerList(String modulePosition) {
        model.loadBannerList(modulePosition, new ResultCallback<BannerList>() {
            @Override
            public void onSuccess(BannerList data) {
                // Filters the model's list in place, dropping null entries and ones with an empty
                // image URL, so the list must support removal. For example, three banners with one
                // empty URL show two; if all three are empty, the list ends empty and the view
                // gets null.
                if (data != null && data.getBanners() != null && !data.getBanners().isEmpty()) {
                    List<BannerBean> bannerList = data.getBanners();
                    Iterator<BannerBean> iterator = bannerList.iterator();
                    while (iterator.hasNext()) {
                        BannerBean bannerBean = iterator.next();
                        if (bannerBean == null || TextUtils.isEmpty(bannerBean.getImageUrl())) {
                            iterator.remove();
                        }
                    }
                    if (bannerList.isEmpty()) {
                        onError(null);
                    } else {
                        if (view != null) {
                            view.showBannerList(bannerList);
                        }
                    }
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.showBannerList(null);
                }
            }
        });
    }

    @Override
    public void getPlusInfo() {
        model.loadPlusInfo(new ResultCallback<MemberPlusInfo>() {
            @Override
            public void onSuccess(MemberPlusInfo data) {
                if (view != null) {
                    // A null reply is shown as not PLUS, with no end time.
                    if (data == null) {
                        view.showIsPlus(false, null);
                    } else {
                        view.showIsPlus(data.isPlus(), data.getEndTime());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void getVipInfo() {
        model.loadVipInfo(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (view != null) {
                    // The model already maps failures to false, so no extra check is made here.
                    view.showIsVip(data);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void loadRecommendFeed(UserFeedsReq reqData) {
        // A null request makes no call and leaves the view untouched.
        if (reqData == null) return;
        // The feed comes from a separate UserFeedsModel built on the application rather than on
        // the activity.
        new UserFeedsModel(TuHuApplication.getInstance())
                .fetchUserFeeds(reqData)
                .subscribe(new BaseObserver<UserFeedsData>() {
                    @Override
                    protected void onResponse(boolean b, UserFeedsData recommendResult) {
                        // No lifecycle binding is applied in this chain. A result that arrives
                        // after the activity has finished is therefore dropped here, before it
                        // touches the view.
                        if (Util.isActivityFinished(activity)) {
                            return;
                        }
                        if (view != null) {
                            if (recommendResult != null && recommendResult.isSuccessful()) {
                                view.getRecommendProductRes(recommendResult.getUserRecommendFeed());
                            } else {//网络获取失败
                                view.getRecommendProductRes(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void onCouponSelected(@NonNull MembersOnlyCoupon bean) {

    }

    @Override
    public void loadMemberOnlyCoupons() {
        // Version "2" is fixed here. The model returns null for both a failure and an empty coupon
        // list, and that null goes to the view as is.
        model.loadMemberOnlyCoupons("2", new ResultCallback<List<MembersOnlyCoupon>>() {
            @Override
            public void onSuccess(List<MembersOnlyCoupon> data) {
                if (view != null) {
                    view.onLoadMemberOnlyCouponList(data);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.onLoadMemberOnlyCouponList(null);
                }
            }
        });
    }

    @Override
    public void loadImageList(String modulePosition) {
        model.loadImageList(modulePosition, new ResultCallback<BannerList>() {
            @Override
            public void onSuccess(BannerList data) {
                // Uses the same in-place filtering as getBannerList, but the survivors go to
                // showImagesList.
                if (data != null && data.getBanners() != null && !data.getBanners().isEmpty()) {
                    List<BannerBean> bannerList = data.getBanners();
                    Iterator<BannerBean> iterator = bannerList.iterator();
                    while (iterator.hasNext()) {
                        BannerBean bannerBean = iterator.next();
                        if (bannerBean == null || TextUtils.isEmpty(bannerBean.getImageUrl())) {
                            iterator.remove();
                        }
                    }
                    if (bannerList.isEmpty()) {
                        onError(null);
                    } else {
                        if (view != null) {
                            view.showImagesList(bannerList);
                        }
                    }
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.showImagesList(null);
                }
            }
        });
    }
    //任务列表
    @Override
    public void loadTaskList() {
        model.loadMemberTasks(memberTasks -> {
            // The model maps task errors to null, so null and an empty list both count as an error
            // for the view.
            if(memberTasks == null || memberTasks.isEmpty()){
                view.requestListError();
            } else {
                view.showTaskList(memberTasks);
            }
        });
    }

    @Override
    public void release() {
    }

}
