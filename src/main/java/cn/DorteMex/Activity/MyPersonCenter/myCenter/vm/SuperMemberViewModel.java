/*
 * Fetches member-center data through MemberCenterRepository and publishes each result into the
 * shared DataCenter under a string key instead of returning it. Each public getter subscribes once
 * to a repository stream. Its BaseObserver callback posts either the unpacked payload or null, so
 * a screen watching a key sees a value on success and null for a rejected response. The getters do
 * not depend on one another; the only state they share is the DataCenter, addressed by the key
 * constants below.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.vm;

import android.app.Application;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterBgImg;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.domain.Response;

import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import net.tsz.afinal.common.observable.BaseObserver;

import org.jetbrains.annotations.NotNull;

import app.membercenter.MemberCenterRepository;

/**
 * des 会员中心
 */
public class SuperMemberViewModel extends BaseViewModel<MemberCenterRepository> {

    /**
     * Every key below is TAG plus a suffix, which keeps these keys apart from the
     * UserInfoViewModel keys in the same package. For example, SIGN_INFO is
     * "SuperMemberViewModel_signInfo", while CURRENT_USER_INFO has no underscore and becomes
     * "SuperMemberViewModelcurrent_user_info".
     */
    private static final String TAG = "SuperMemberViewModel";

    /**
     * 全部会员中心弹窗
     */
    public static final String GRADE_CODE = TAG + "_gradeCode";
    /**
     * 全部会员中心会员张
     */
    public static final String GRADE_VALUE = TAG + "_gradeValue";
    /**
     * 全部会员中心会员信息
     */
    public static final String GRADE_INFO = TAG + "_gradeInfo";
    /**
     * 签到信息
     */
    public static final String SIGN_INFO = TAG + "_signInfo";
    /**
     * 背景图
     */
    public static final String BG_IMG = TAG + "_bgImg";
    /**
     * 是否会员
     */
    public static final String IS_PLUS = TAG + "_isPlus";
    /**
     * 当前用户基本信息
     */
    public static final String CURRENT_USER_INFO = TAG + "current_user_info";
    /**
     * 会员权益
     */
    public static final String MEMBERSHIP_INFO = TAG + "membership";
    /**
     * 没有超级会员
     */
    public static final String NONE_SUPER_MEMBER = TAG + "none_super_member";
    /**
     * 超级会员权益入口信息
     */
    public static final String MEMBER_ENTRANCE_INFO = TAG + "member_entrance_info";

    /**
     * The repository becomes model and the DataCenter becomes mDataCenter. Each getter here
     * writes its result into a LiveData looked up by key rather than returning it.
     */
    public SuperMemberViewModel(Application application, MemberCenterRepository repository, DataCenter dataCenter) {
        super(application, repository, dataCenter);
    }

    /**
     * 获取签到信息
     */
    public void getSign() {
        model.getSignInfo2().subscribe(new BaseObserver<Response<UserSignInfo>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<UserSignInfo> response) {
                // Only the success flag and a non-null payload are checked here. Unlike getBgImg,
                // response.isSuccessful() is not consulted, so a response whose body is marked
                // unsuccessful but still carries data is published.
                if (isSuccess && response != null && response.getData() != null) {
                    UserSignInfo info = response.getData();
                    mDataCenter.getOrCreateLiveData(SIGN_INFO, UserSignInfo.class).postValue(info);
                } else {
                    // Posting null replaces any earlier sign info under SIGN_INFO, so a failed
                    // fetch does not leave an older value in place.
                    mDataCenter.getOrCreateLiveData(SIGN_INFO, UserSignInfo.class).postValue(null);
                }
            }
        });
    }

    /**
     * 获取会员等级信息
     */
    public void getMemberInfo() {

        model.getMemberGradeInfo().subscribe(new BaseObserver<Response<MemberCenterGradeInfoRights>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<MemberCenterGradeInfoRights> response) {
                // The nested grade info is what gets published. A response whose outer data exists
                // but whose getGradeInfo() is null therefore takes the failure branch and posts
                // null.
                if (isSuccess && response != null && response.getData() != null && response.getData().getGradeInfo() != null) {
                    MemberCenterGradeInfoRights.GradeInfoBean gradeInfo = response.getData().getGradeInfo();
                    mDataCenter.getOrCreateLiveData(GRADE_INFO, MemberCenterGradeInfoRights.GradeInfoBean.class).postValue(gradeInfo);
                } else {
                    mDataCenter.getOrCreateLiveData(GRADE_INFO, MemberCenterGradeInfoRights.GradeInfoBean.class).postValue(null);
                }
            }

        });
    }

    /**
     * 获取用户背景图
     */
    public void getBgImg() {
        model.getTopBackgroundImg2().subscribe(new BaseObserver<Response<PersonalCenterBgImg>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<PersonalCenterBgImg> response) {
                if (isSuccess && response != null && response.isSuccessful() && response.getData() != null) {
                    // Only the background_img string is published, not the whole
                    // PersonalCenterBgImg. Reaching this line requires the isSuccess flag, the
                    // body's isSuccessful() and non-null data.
                    mDataCenter.getOrCreateLiveData(BG_IMG, String.class).postValue(response.getData().getBackground_img());
                } else {
                    mDataCenter.getOrCreateLiveData(BG_IMG, String.class).postValue(null);
                }
            }
        });
    }

    /**
     * 获取会员权益入口信息
     */
    public void getMemberEntranceInfo() {
        model.getSuperMember().subscribe(new BaseObserver<Response<SuperMemberBean>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<SuperMemberBean> response) {
                // getData() is not null-checked, so a successful response with no data posts null,
                // just as the failure branch does.
                if (isSuccess && response != null && response.isSuccessful()) {
                    SuperMemberBean memberBean = response.getData();
                    mDataCenter.getOrCreateLiveData(MEMBER_ENTRANCE_INFO, SuperMemberBean.class).postValue(memberBean);
                } else {
                    mDataCenter.getOrCreateLiveData(MEMBER_ENTRANCE_INFO, SuperMemberBean.class).postValue(null);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // super.onError runs first so whatever BaseObserver does on error still happens.
                // Null is then posted, which clears MEMBER_ENTRANCE_INFO on a thrown error as well
                // as on a rejected response.
                super.onError(e);
                mDataCenter.getOrCreateLiveData(MEMBER_ENTRANCE_INFO, SuperMemberBean.class).postValue(null);
            }
        });
    }

}
