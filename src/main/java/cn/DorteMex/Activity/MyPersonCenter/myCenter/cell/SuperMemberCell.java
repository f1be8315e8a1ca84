/*
 * Drives a member-card cell on the "/my" page from shared live data. Observers registered in
 * onAdded store plus status and member-entrance info in fields and push them to the bound
 * SuperMemberView, and bindView replays that stored state when a view attaches. Each observer
 * returns at once unless mIsActivated is set. Grade info only fires a showElement tracking event,
 * and a null profile falls back to locally stored name and avatar. setSuperMemberCmsList must be
 * called before bindView and before entrance updates for the CMS items to reach the view.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserSignInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.SuperMemberView;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import com.dortemex.ui.component.cell.JsonBaseCell;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperMemberCell extends JsonBaseCell<SuperMemberView> {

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
			if (!mIsActivated) {
				return;
			}
			// Stored so bindView can reapply the plus/VIP look when a view is bound after this
			// value arrived.
			mIsPlus = isPlus;
			if (cellView != null) {
                cellView.showAsPlusOrVip(isPlus);
			}
		});
		//set会员成长值
		observeLiveData("SuperMemberViewModel_gradeInfo", MemberCenterGradeInfoRights.GradeInfoBean.class, gradeInfoBean -> {
			if (!mIsActivated) {
				return;
			}
			mGradeInfoBean = gradeInfoBean;
			//埋点
			if (mGradeInfoBean != null) {
				// Fires one showElement event for each non-null grade value received; a null value
				// is only stored.
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("url", "/my");
					jsonObject.put("elementId", "会员成长值");
					jsonObject.put("track_id", "a1.b8.c498.d632.showElement");
					EventTracker.getInstance().track2("showElement", jsonObject);
				} catch (JSONException e) {
                    // JSON failures are reported and printed, never rethrown, so the observer
                    // keeps working.
                    DTReportAPI.reportException(e, null);
					e.printStackTrace();
				}
			}
		});

		// Stores what getLiveData returns for the key the next observer watches, so bindView has a
		// value to pass even before that observer has run.
		superMemberBean = getLiveData("SuperMemberViewModelmember_entrance_info", SuperMemberBean.class);

		//会员入口信息
		observeLiveData("SuperMemberViewModelmember_entrance_info",
				SuperMemberBean.class, entranceInfo -> {
                    if (!mIsActivated) {
                        return;
                    }
                    this.superMemberBean = entranceInfo;
                    if (cellView != null) {
                        cellView.showSuperMemberCardByConfig(superMemberBean);
                        // Each entrance update also reports the card exposure, using the list
                        // setSuperMemberCmsList last supplied, or null if it was never called.
                        cellView.onExposeSuperCard(cmsItemsInfo);
                    }
                });

		//个人资料设置信息
		observeLiveData("SuperMemberViewModelcurrent_user_info", PersonalInfoBean.class, personalInfoBean -> {
			if (!mIsActivated) {
				return;
			}
            if (cellView != null) {
                // With a null bean this falls back to the locally stored name and avatar; a
                // non-null bean is not forwarded to the view here.
                setConfigUserInfo(personalInfoBean);
				if (personalInfoBean != null && personalInfoBean.getCountryCode() != null) {
					// The country code is saved only when present, so a missing code leaves the
					// previously saved preference in place.
					UserUtil.getInstance().setUserPref(cellView.getContext(), "countryCode", personalInfoBean.getCountryCode());
				}
			}
		});
	}

	/**
	 * Acts only when the bean is null and the user is logged in; in every other case it does
	 * nothing.
	 */
	private void setConfigUserInfo(PersonalInfoBean personalInfo) {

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
		// Prefers getHeadImg; only a null or empty value falls back to the stored avatar.
		if (TextUtils.isEmpty(headImg)) {
			headImg = MyCenterUtil.getUserAvatar(cellView.getContext());
			// A fallback avatar without "resource" in it counts as a relative path and gets the
			// resource host prefixed, e.g. "/u/1.png" becomes host plus "/u/1.png"; one containing
			// it is used as is.
			if (headImg != null && !headImg.contains("resource")) {
				//非全路径时拼接资源域名前缀
				headImg = "http://res.example" + headImg;
			}
		}
		cellView.setUserInfo(userName, headImg);
	}

	/**
	 * Reports a placeListing event for a single item: items holds itemsStr, so itemCount is always
	 * 1 and itemIndexs is ["1"]. Null arguments become empty strings, so a null itemsStr still
	 * sends items [""] with a count of 1.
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

	/**
	 * Supplies the list read by bindView and by each entrance-info update.
	 */
	public void setSuperMemberCmsList(List<CmsItemsInfo> cmsItemsInfo) {
		this.cmsItemsInfo = cmsItemsInfo;
	}

	@Override
	public void bindView(@NonNull SuperMemberView view) {
		super.bindView(view);
		// Logged-out users get the not-login style instead of the stored plus/VIP state.
		if (!UserUtil.getInstance().isLoggedIn()) {
			cellView.setNotLoginStyle();
		} else {
			cellView.showAsPlusOrVip(mIsPlus);
		}
		// Runs in both login states with the seeded or last observed entrance info, which may be
		// null.
		cellView.showSuperMemberCardByConfig(superMemberBean);
		setOneOffBind(true);
		// Passes the CMS list and this cell's child cells to the view last, after the card config
		// above.
		view.setSuperMemberInfoView(cmsItemsInfo,
				childCellList);
	}
}
