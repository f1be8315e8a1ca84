/*
 * Loads personal-center data through PersonalCenterRepository and publishes most results into the
 * shared DataCenter by key. Sign info, grade info, background image, user profile and
 * member-entrance info follow one pattern: subscribe once, then post the payload on success and
 * null otherwise. getPersonCenterGradeInfo posts nothing to the DataCenter; instead it passes
 * grade name and code to MyCenterUtil, and on failure it sets the static AppState.enableAnimation.
 * getPlusInfo sends one Boolean both to MyCenterUtil.setUserFlag and to the IS_PLUS key.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.vm;

import android.app.Application;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterBgImg;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.AppState;

import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import net.tsz.afinal.common.observable.BaseObserver;

import org.jetbrains.annotations.NotNull;

import app.membercenter.PersonalCenterRepository;

/**
 * des 个人中心
 */
public class UserInfoViewModel extends BaseViewModel<PersonalCenterRepository> {

    /**
     * Keys are TAG plus a suffix; for example, SIGN_INFO is "UserInfoViewModel_signInfo".
     * UserInfoViewModelNew uses the same TAG string and so builds identical keys.
     */
    private static final String TAG = "UserInfoViewModel";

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
     * The repository becomes model and the DataCenter becomes mDataCenter. Results are published
     * by key rather than returned.
     */
    public UserInfoViewModel(Application application, PersonalCenterRepository repository, DataCenter dataCenter) {
        super(application, repository, dataCenter);
    }

    /**
     * 获取签到信息
     */
    public void getSign() {
        // This reads the repository's getSignInfo3 stream, whereas SuperMemberViewModel reads
        // getSignInfo2 from MemberCenterRepository. The two SIGN_INFO keys are therefore filled by
        // different repository methods.
        model.getSignInfo3().subscribe(new BaseObserver<Response<UserSignInfo>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<UserSignInfo> response) {
                if (isSuccess && response != null && response.getData() != null) {
                    UserSignInfo info = response.getData();
                    mDataCenter.getOrCreateLiveData(SIGN_INFO, UserSignInfo.class).postValue(info);
                } else {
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
                // Grade info must exist inside the data. Otherwise, including the case where the
                // outer data exists but has no grade info, null is posted under GRADE_INFO.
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
        model.getTopBackgroundImg3().subscribe(new BaseObserver<Response<PersonalCenterBgImg>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<PersonalCenterBgImg> response) {
                // Three checks must pass before the image URL string is posted: transport success,
                // body isSuccessful() and non-null data. Failing any one of them posts null.
                if (isSuccess && response != null && response.isSuccessful() && response.getData() != null) {
                    mDataCenter.getOrCreateLiveData(BG_IMG, String.class).postValue(response.getData().getBackground_img());
                } else {
                    mDataCenter.getOrCreateLiveData(BG_IMG, String.class).postValue(null);
                }
            }
        });
    }

    /**
     * 获取用户信息，手机号等等
     */
    public void getCurrentUserInfo() {
        model.getUserInfo().subscribe(new BaseObserver<Response<PersonalInfoBean>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<PersonalInfoBean> response) {
                // The profile is posted without a null check on getData(). CURRENT_USER_INFO can
                // therefore receive null from an accepted response with no data, from a rejected
                // one, or from onError.
                if (isSuccess && response != null && response.isSuccessful()) {
                    PersonalInfoBean personalInfoBean = response.getData();
                    mDataCenter.getOrCreateLiveData(CURRENT_USER_INFO, PersonalInfoBean.class).postValue(personalInfoBean);
                } else {
                    mDataCenter.getOrCreateLiveData(CURRENT_USER_INFO, PersonalInfoBean.class).postValue(null);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // Null is posted after the base handler runs, so a thrown error also clears the
                // profile key.
                super.onError(e);
                mDataCenter.getOrCreateLiveData(CURRENT_USER_INFO, PersonalInfoBean.class).postValue(null);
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
                if (isSuccess && response != null && response.isSuccessful()) {
                    SuperMemberBean memberBean = response.getData();
                    mDataCenter.getOrCreateLiveData(MEMBER_ENTRANCE_INFO, SuperMemberBean.class).postValue(memberBean);
                } else {
                    mDataCenter.getOrCreateLiveData(MEMBER_ENTRANCE_INFO, SuperMemberBean.class).postValue(null);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                mDataCenter.getOrCreateLiveData(MEMBER_ENTRANCE_INFO, SuperMemberBean.class).postValue(null);
            }
        });
    }

    /**
     * Publishes nothing to the DataCenter. A usable response hands the grade name and code to
     * MyCenterUtil.saveNewGrade, and any other outcome sets the static AppState.enableAnimation
     * flag.
     */
    public void getPersonCenterGradeInfo() {

        model.getUserGrade().subscribe(new BaseObserver<Response<PersonCenterUserGrade>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<PersonCenterUserGrade> response) {
                // This requires isSuccess and non-null data but not isSuccessful(). The response
                // is null-checked before its data is read.
                if (response != null && isSuccess && response.getData() != null) {
                    UserGradeInfo info = response.getData().getUserGrade();
                    MyCenterUtil.getNewGradeCode();
                    // If data is present but getUserGrade() is null, nothing is saved. The method
                    // still returns before the animation flag is set, so enableAnimation keeps its
                    // previous value.
                    if (info != null) {
                        String currentGradeCode = info.getGradeCode();
                        MyCenterUtil.saveNewGrade(info.getGradeName(), currentGradeCode);
                        info.getGrowthValue();
                    }
                    return;
                }
                // This line is reached only when the response is null, isSuccess is false or the
                // data is null. Nothing in this method sets the flag back to false.
                AppState.enableAnimation = true;
            }
        });
    }

    /**
     * Computes one membership flag and writes it to both MyCenterUtil.setUserFlag and the IS_PLUS
     * key.
     */
    public void getPlusInfo() {
        model.getPlusInfo().subscribe(new BaseObserver<Response<PlusInfo>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<PlusInfo> response) {
                // isSuccess is ignored. The flag starts false and turns true only when the
                // response, its data and isMemberPlus() all hold, so a failed call reports false
                // rather than null. Example: a null response gives false, data with isMemberPlus()
                // false gives false, and only data with isMemberPlus() true gives true.
                boolean isMemberPlus = false;
                if (response != null && response.getData() != null && response.getData().isMemberPlus()) {
                    isMemberPlus = true;
                }
                MyCenterUtil.setUserFlag(isMemberPlus);
                mDataCenter.getOrCreateLiveData(IS_PLUS, Boolean.class).postValue(isMemberPlus);
            }
        });
    }
}
