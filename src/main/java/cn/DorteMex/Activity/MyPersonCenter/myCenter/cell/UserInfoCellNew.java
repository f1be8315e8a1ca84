/*
 * Backs the newer user-info header of the "/my" page. Observers set up in onAdded store plus
 * status, background image, sign-in info, member-entrance info and profile info in fields and push
 * them to a bound UserInfoViewNew. bindView replays the stored values, along with the market CMS
 * list from setUserInfoCmsList, for logged-in users, or shows the not-login style. Profile updates
 * also save the country code and the approved review avatar to user preferences.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.UserInfoViewNew;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.domain.home.CmsItemsInfo;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;

import java.util.List;

/**
 * 个人中心 头部
 */
public class UserInfoCellNew extends JsonBaseCell<UserInfoViewNew> {
	private MemberCenterGradeInfoRights.GradeInfoBean mGradeInfoBean;
	private UserSignInfo mUserSignInfo;
	private boolean mIsPlus;
	private String topBgImg;
	private String blackCardBgImg;

	private SuperMemberBean superMemberBean;

	private List<CmsItemsInfo> cmsItemsInfo;

	@Override
	public void onAdded() {
		super.onAdded();
		//是plus会员
		observeLiveData("UserInfoViewModel_isPlus", Boolean.class, isPlus -> {
			// Stored so a later bindView can reapply it when the view binds after this value
			// arrived.
			mIsPlus = isPlus;
			if (cellView != null) {
				UserInfoViewNew cellView = this.cellView;
				cellView.showAsPlusOrVip(isPlus);
			}
		});
		// set背景图
		observeLiveData("UserInfoViewModel_bgImg", String.class, bgImg -> {
			topBgImg = bgImg;
			if (cellView != null) {
				UserInfoViewNew cellView = this.cellView;
				cellView.showBackgroundImg(bgImg);
			}
		});
		//set签到信息
		observeLiveData("UserInfoViewModel_signInfo", UserSignInfo.class, signInfo -> {
			// Stored for bindView replay; pushed immediately only when a view is already bound.
			mUserSignInfo = signInfo;
			if (cellView != null) {
				UserInfoViewNew cellView = this.cellView;
				cellView.setUserSignInfo(signInfo);
			}
		});

		// Stores what getLiveData returns for the key the next observer watches, so bindView has a
		// value before that observer runs.
		superMemberBean = getLiveData("UserInfoViewModelmember_entrance_info", SuperMemberBean.class);

		//会员入口信息
		observeLiveData("UserInfoViewModelmember_entrance_info",
				SuperMemberBean.class, entranceInfo -> {
					this.superMemberBean = entranceInfo;
					if (cellView != null) {
						setConfigBlackCard(childCellList, superMemberBean);
					}
				});

		//个人资料设置信息
		observeLiveData("UserInfoViewModelcurrent_user_info", PersonalInfoBean.class, personalInfoBean -> {
			if (cellView != null) {
				// The bean, including null, reaches the view before the preference writes below.
				setConfigUserInfo(personalInfoBean);
				if (personalInfoBean != null && personalInfoBean.getCountryCode() != null) {
					// The country code is written only when present; a missing code keeps the
					// earlier preference.
					UserUtil.getInstance().setUserPref(cellView.getContext(), "countryCode", personalInfoBean.getCountryCode());
				}
				//保存用户审核通过的头像
                if (personalInfoBean != null && personalInfoBean.getFraudHeadImageStatus() == 1 && personalInfoBean.getFraudHeadImage() != null) {
					// Saved only when the status equals 1 and an image is present. Any other case,
					// including a null bean, overwrites the preference with an empty string so a
					// stale avatar does not stay stored.
					UserUtil.getInstance().setUserPref(cellView.getContext(), "userHeadReviewImg", personalInfoBean.getFraudHeadImage());
					} else {
                    UserUtil.getInstance().setUserPref(cellView.getContext(), "userHeadReviewImg", "");
					}
			}
		});
	}


	private void setConfigBlackCard(List<BaseCell> childCells, SuperMemberBean entranceInfo) {
        BaseCMSCell cmsCell = null;
        if (childCells != null && !childCells.isEmpty()) {
            // 查找黑卡cell，结果暂未使用
            for (BaseCell baseCell : childCells) {
                if (baseCell instanceof BaseCMSCell && TextUtils.equals(((BaseCMSCell) baseCell).stringType, "BlackCardCell")) {
                    cmsCell = ((BaseCMSCell) baseCell);
                    break;
                }
            }
        }
	}

	/**
	 * The bean always goes to the view; the local name and avatar fallback runs only when the bean
	 * is null and the user is logged in.
	 */
	private void setConfigUserInfo(PersonalInfoBean personalInfo) {
        cellView.setCurrentUserInfo(personalInfo);
        boolean isLogin = UserUtil.getInstance().isLoggedIn();
        if (personalInfo == null && isLogin) {
            // 获取localBean获取不到
            setUserInfo();
        }
    }

	/**
	 * 设置用户头像和昵称
	 */
	private void setUserInfo() {
		String userName = MyCenterUtil.getUserName();
		String headImg = MyCenterUtil.getHeadImg(cellView.getContext());
		// Only a null or empty head image falls back to the stored avatar.
		if (TextUtils.isEmpty(headImg)) {
			headImg = MyCenterUtil.getUserAvatar(cellView.getContext());
			// An avatar without "resource" in it gets the resource host prefixed, e.g. "/u/1.png"
			// becomes host plus "/u/1.png"; one containing it is kept.
			if (headImg != null && !headImg.contains("resource")) {
				//非全路径时拼接资源域名前缀
				headImg = "http://res.example" + headImg;
			}
		}
        cellView.setUserInfo(userName, headImg);
	}

    public void setBlackCardBgImg(String blackCardBgImg) {
        this.blackCardBgImg = blackCardBgImg;
    }

	/**
	 * Supplies the list that bindView passes to setMarketView. Only logged-in binds use it, so it
	 * must be set before the view binds.
	 */
	public void setUserInfoCmsList(List<CmsItemsInfo> cmsItemsInfo) {
		this.cmsItemsInfo = cmsItemsInfo;
	}

    @Override
    public void bindView(@NonNull UserInfoViewNew view) {
        super.bindView(view);
        // The logged-in branch replays each stored field; a value not yet delivered reaches the
        // view as null.
        if (UserUtil.getInstance().isLoggedIn()) {
            cellView.setUserSignInfo(mUserSignInfo);
            cellView.showAsPlusOrVip(mIsPlus);
            cellView.setUserGradeInfo(mGradeInfoBean);
            cellView.showBackgroundImg(topBgImg);
			cellView.setMarketView(cmsItemsInfo);
        } else {
            cellView.setNotLoginStyle();
        }
        // Runs in both login states, after the login-dependent styling.
        setConfigBlackCard(childCellList, superMemberBean);
        setOneOffBind(true);
    }
}
