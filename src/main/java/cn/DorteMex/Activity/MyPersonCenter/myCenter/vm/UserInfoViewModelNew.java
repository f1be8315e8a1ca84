/*
 * Loads personal-center data through PersonalCenterRepository for sign info, background image,
 * user profile, grade and membership status. The first three are posted into the shared DataCenter
 * by key, with null on failure or error. getPersonCenterGradeInfo and getPlusInfo also write into
 * MyCenterUtil and AppState statics, and getPlusInfo posts a Boolean under IS_PLUS. TAG is
 * "UserInfoViewModel", so each key here equals the matching UserInfoViewModel key; if both classes
 * use one DataCenter, they post into the same entries.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.vm;

import android.app.Application;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonalCenterBgImg;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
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
public class UserInfoViewModelNew extends BaseViewModel<PersonalCenterRepository> {

    /**
     * TAG repeats UserInfoViewModel's value, so SIGN_INFO here is also
     * "UserInfoViewModel_signInfo" and IS_PLUS is "UserInfoViewModel_isPlus".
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
     * by key.
     */
    public UserInfoViewModelNew(Application application, PersonalCenterRepository repository, DataCenter dataCenter) {
        super(application, repository, dataCenter);
    }

    /**
     * 获取签到信息
     */
    public void getSign() {
        model.getSignInfo3().subscribe(new BaseObserver<Response<UserSignInfo>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<UserSignInfo> response) {
                // Only isSuccess and non-null data are required; isSuccessful() is not checked for
                // sign info.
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
     * 获取用户背景图
     */
    public void getBgImg() {
        model.getTopBackgroundImg3().subscribe(new BaseObserver<Response<PersonalCenterBgImg>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<PersonalCenterBgImg> response) {
                // The image URL string is posted only when transport success, body isSuccessful()
                // and non-null data all hold. Otherwise BG_IMG is set to null.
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
                // Data may still be null on this branch, because only the two success flags are
                // tested before posting.
                if (isSuccess && response != null && response.isSuccessful()) {
                    PersonalInfoBean personalInfoBean = response.getData();
                    mDataCenter.getOrCreateLiveData(CURRENT_USER_INFO, PersonalInfoBean.class).postValue(personalInfoBean);
                } else {
                    mDataCenter.getOrCreateLiveData(CURRENT_USER_INFO, PersonalInfoBean.class).postValue(null);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // After the base handler runs, null is posted, so CURRENT_USER_INFO is cleared on
                // a thrown error as well.
                super.onError(e);
                mDataCenter.getOrCreateLiveData(CURRENT_USER_INFO, PersonalInfoBean.class).postValue(null);
            }
        });
    }



    /**
     * Posts nothing by key. Either grade name and code go to MyCenterUtil.saveNewGrade, or
     * AppState.enableAnimation is set when the response cannot be used.
     */
    public void getPersonCenterGradeInfo() {

        model.getUserGrade().subscribe(new BaseObserver<Response<PersonCenterUserGrade>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<PersonCenterUserGrade> response) {
                // isSuccess and non-null data lead to the saving branch and an early return, even
                // when getUserGrade() is null and nothing is saved.
                if (response != null && isSuccess && response.getData() != null) {
                    UserGradeInfo info = response.getData().getUserGrade();
                    MyCenterUtil.getNewGradeCode();
                    if (info != null) {
                        String currentGradeCode = info.getGradeCode();
                        MyCenterUtil.saveNewGrade(info.getGradeName(), currentGradeCode);
                        info.getGrowthValue();
                    }
                    return;
                }
                // Only a null response, a false isSuccess or null data set this global flag; this
                // method never resets it.
                AppState.enableAnimation = true;
            }
        });
    }

    /**
     * Derives one Boolean and writes it first to MyCenterUtil.setUserFlag, then to the IS_PLUS
     * key.
     */
    public void getPlusInfo() {
        model.getPlusInfo().subscribe(new BaseObserver<Response<PlusInfo>>() {
            @Override
            public void onResponse(boolean isSuccess, Response<PlusInfo> response) {
                // isSuccess plays no part. A null response, null data or isMemberPlus() false all
                // yield false, so IS_PLUS receives a Boolean rather than null.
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
