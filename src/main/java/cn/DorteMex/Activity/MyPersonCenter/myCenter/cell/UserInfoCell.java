/*
 * Backs the user-info header of the "/my" page. onAdded registers observers on plus status,
 * background image, sign-in info, grade info, member-entrance info and profile info. Each observer
 * stores its value in a field and, when a view is bound, pushes it straight to UserInfoView.
 * bindView replays the stored sign-in, plus, grade and background state for logged-in users or
 * shows the not-login style, then configures the member card. The card setup looks among the child
 * cells for a "BlackCardCell" CMS cell and passes it on with the background image set through
 * setBlackCardBgImg.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.UserInfoView;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCell extends JsonBaseCell<UserInfoView> {
	private MemberCenterGradeInfoRights.GradeInfoBean mGradeInfoBean;
	private UserSignInfo mUserSignInfo;
	private boolean mIsPlus;
	private String topBgImg;
	private String blackCardBgImg;

	private SuperMemberBean superMemberBean;

	@Override
	public void onAdded() {
		super.onAdded();
		//是plus会员
		observeLiveData("UserInfoViewModel_isPlus", Boolean.class, isPlus -> {
			// Stored so a later bindView can reapply it when the view binds after this value
			// arrived.
			mIsPlus = isPlus;
			if (cellView != null) {
				UserInfoView cellView = this.cellView;
				cellView.showAsPlusOrVip(isPlus);
			}
		});
		// set背景图
		observeLiveData("UserInfoViewModel_bgImg", String.class, bgImg -> {
			topBgImg = bgImg;
			if (cellView != null) {
				UserInfoView cellView = this.cellView;
				cellView.showBackgroundImg(bgImg);
			}
		});
		//set签到信息
		observeLiveData("UserInfoViewModel_signInfo", UserSignInfo.class, signInfo -> {
			// Stored for bindView replay; pushed immediately only when a view is already bound.
			mUserSignInfo = signInfo;
			if (cellView != null) {
				UserInfoView cellView = this.cellView;
				cellView.setUserSignInfo(signInfo);
			}
		});
		//set会员成长值
		observeLiveData("UserInfoViewModel_gradeInfo", MemberCenterGradeInfoRights.GradeInfoBean.class, gradeInfoBean -> {
			// Stored before tracking so a later bindView sees it. A null value skips the event but
			// is still passed to a bound view.
			mGradeInfoBean = gradeInfoBean;
			//埋点
			if (mGradeInfoBean != null) {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("url", "/my");
					jsonObject.put("elementId", "会员成长值");
					jsonObject.put("track_id", "a1.b8.c498.d632.showElement");
					EventTracker.getInstance().track2("showElement", jsonObject);
				} catch (JSONException e) {
                    // JSON failures are reported and printed rather than thrown, so the view
                    // update below still runs.
                    DTReportAPI.reportException(e, null);
					e.printStackTrace();
				}
			}
			if (cellView != null) {
				UserInfoView cellView = this.cellView;
				cellView.setUserGradeInfo(gradeInfoBean);
			}
		});

		// Stores what getLiveData returns for the key the next observer watches, so bindView can
		// configure the card before that observer delivers.
		superMemberBean = getLiveData("UserInfoViewModelmember_entrance_info", SuperMemberBean.class);

		//会员入口信息
		observeLiveData("UserInfoViewModelmember_entrance_info",
				SuperMemberBean.class, entranceInfo -> {
					this.superMemberBean = entranceInfo;
					if (cellView != null) {
						// Card config runs here only with a bound view; otherwise bindView applies
						// the stored entrance info later.
						setConfigBlackCard(childCellList, superMemberBean);
					}
				});

		//个人资料设置信息
		observeLiveData("UserInfoViewModelcurrent_user_info", PersonalInfoBean.class, personalInfoBean -> {
			if (cellView != null) {
				// The bean, including null, goes to the view first; the country-code save follows.
				setConfigUserInfo(personalInfoBean);
				if (personalInfoBean != null && personalInfoBean.getCountryCode() != null) {
					// Saved only when the code is present, so a missing code leaves the earlier
					// preference untouched.
					UserUtil.getInstance().setUserPref(cellView.getContext(), "countryCode", personalInfoBean.getCountryCode());
				}
			}
		});
	}


	/**
	 * Picks the first child that is a BaseCMSCell whose stringType equals "BlackCardCell" and
	 * ignores any later matches. With no children or no match the view gets null for the cell. For
	 * example, children [A(other), B(BlackCardCell), C(BlackCardCell)] pass B.
	 */
	private void setConfigBlackCard(List<BaseCell> childCells, SuperMemberBean entranceInfo) {
        BaseCMSCell cmsCell = null;
        if (childCells != null && !childCells.isEmpty()) {
            for (BaseCell baseCell : childCells) {
                if (baseCell instanceof BaseCMSCell && TextUtils.equals(((BaseCMSCell) baseCell).stringType, "BlackCardCell")) {
                    cmsCell = ((BaseCMSCell) baseCell);
                    break;
                }
            }
            // blackCardBgImg is null unless setBlackCardBgImg ran before this call.
            cellView.showSuperMemberCardByConfig(blackCardBgImg, cmsCell, entranceInfo);
        } else {
            cellView.showSuperMemberCardByConfig(blackCardBgImg, null, entranceInfo);
        }
	}

	/**
	 * The bean always reaches the view; the local fallback adds name and avatar only when the bean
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
			// Only a non-empty avatar lacking "resource" gets the resource host prefixed, e.g.
			// "/u/1.png" becomes host plus "/u/1.png"; a null or empty value is passed on
			// unchanged.
			if (!TextUtils.isEmpty(headImg) && !headImg.contains("resource")) {
				//非全路径时拼接资源域名前缀
				headImg = "http://res.example" + headImg;
			}
		}
        cellView.setUserInfo(userName, headImg);
	}

    /**
     * Sends a placeListing event with a one-element items array, so itemCount is 1 and itemIndexs
     * is ["1"]; null arguments are sent as empty strings.
     */
    public void onExposeNONSuperCard(String elementName, String itemsStr, String trackId) {
		try {
			JSONArray items = new JSONArray();
			items.put(TextUtil.nullToEmpty(itemsStr));
			JSONArray itemIndexs = new JSONArray();
			itemIndexs.put(String.valueOf(1));
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("items", items);
			jsonObject.put("itemCount", items.length());
			jsonObject.put("itemIndexs", itemIndexs);
			jsonObject.put("pageUrl", "/my");
			jsonObject.put("userType", TextUtil.nullToEmpty(elementName));
			jsonObject.put("track_id", TextUtil.nullToEmpty(trackId));
			EventTracker.getInstance().track2("placeListing", jsonObject);
		} catch (JSONException e) {
            DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
	}

    public void setBlackCardBgImg(String blackCardBgImg) {
        this.blackCardBgImg = blackCardBgImg;
    }

    @Override
    public void bindView(@NonNull UserInfoView view) {
        super.bindView(view);
        // Only logged-in users get the stored values; each is still null if its observer has not
        // delivered yet.
        if (UserUtil.getInstance().isLoggedIn()) {
            cellView.setUserSignInfo(mUserSignInfo);
            cellView.showAsPlusOrVip(mIsPlus);
            cellView.setUserGradeInfo(mGradeInfoBean);
            cellView.showBackgroundImg(topBgImg);
        } else {
            cellView.setNotLoginStyle();
        }
        // Card config runs in both login states, after the login-dependent styling.
        setConfigBlackCard(childCellList, superMemberBean);
        setOneOffBind(true);
    }
}
