/*
 * Holds everything one share action needs as a mutable, serializable bean: the text, title,
 * UMImage and target URL for the share, the SHARE_MEDIA channels to offer, flags saying which
 * screen or kind of share it belongs to, campaign details, and two callbacks for login
 * interception and share results. Instances are built with one of the three constructors and then
 * adjusted through the setters. Beyond storing values and printing them in toString, the class has
 * no logic and validates nothing, so any field may be null, false or 0 when read.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.ShareResultListener;
import cn.DorteMex.widget.UMShareDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.List;

public class ShareInfo implements Serializable{
	/**
	 * Fixed stream id: Java serialization accepts a stored ShareInfo only when this number
	 * matches, so keep it unchanged when adding fields if previously serialized copies must still
	 * load.
	 */
	private static final long serialVersionUID = -6492722027078946069L;
	private boolean configurableShare;//是否道具属性的分享信息
	/**
	 * Stored and returned as the same list reference, so changes a caller makes through
	 * getShareList also change what this object holds.
	 */
	private List<ConfigurableShare> shareList;
	public List<ConfigurableShare> getShareList() {
		return shareList;
	}
	public void setShareList(List<ConfigurableShare> shareList) {
		this.shareList = shareList;
	}
	public boolean isConfigurableShare() {
		return configurableShare;
	}
	
	public void setConfigurableShare(boolean configurableShare) {
		this.configurableShare = configurableShare;
	}

	/**
	 * 登录拦截的监听
	 */
	private UMShareDialog.OnLoginClickListener loginClickListener;

	public UMShareDialog.OnLoginClickListener getLoginClickListener() {
		return loginClickListener;
	}

	public void setLoginClickListener(UMShareDialog.OnLoginClickListener loginClickListener) {
		this.loginClickListener = loginClickListener;
	}

	/**
	 * 分享是否成功的监听
	 */
	private ShareResultListener shareListener;
	public ShareResultListener getShareListener() {
		return shareListener;
	}

	public void setShareListener(ShareResultListener shareListener) {
		this.shareListener = shareListener;
	}

	private String regulationId;

	public String getRegulationId() {
		return regulationId;
	}

	public void setRegulationId(String regulationId) {
		this.regulationId = regulationId;
	}

	private String activityId;//活动id

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	private String productId;//要分享的道具

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	private boolean isDetailShare;//是否是详情页的分享

	public boolean isDetailShare() {
		return isDetailShare;
	}

	public void setDetailShare(boolean isDetailShare) {
		this.isDetailShare = isDetailShare;
	}

	private String previousActivity;//上一个页面的activity的名字

	public String getPreviousActivity() {
		return previousActivity;
	}

	public void setPreviousActivity(String previousActivity) {
		this.previousActivity = previousActivity;
	}

	private String currentActivity;//当前页面的activity名字

	public String getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(String currentActivity) {
		this.currentActivity = currentActivity;
	}

	/**
	 * 用于区分是否为首页弹框的分享
	 */
	private boolean isRecommendShare;

	public boolean isRecommendShare() {
		return isRecommendShare;
	}

	public void setRecommendShare(boolean isRecommendShare) {
		this.isRecommendShare = isRecommendShare;
	}

	/**
	 * 是否为H5类型的分享
	 */
	private boolean h5Share;

	public boolean isH5Share() {
		return h5Share;
	}

	public void setH5Share(boolean h5Share) {
		this.h5Share = h5Share;
	}

	/**
	 * 分享的内容（文字）
	 */
	private String shareContent;
	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * 分享标题
	 */
	private String shareTitle;
	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	/**
	 * Set directly or through either of the first two constructors; stays null when the
	 * no-argument constructor is used and setUmImage is never called.
	 */
	private UMImage umImage;

	public UMImage getUmImage() {
		return umImage;
	}

	public void setUmImage(UMImage umImage) {
		this.umImage = umImage;
	}

	/**
	 * 分享出去的目标url
	 */
	private String shareTargetUrl;
	public String getShareTargetUrl() {
		return shareTargetUrl;
	}

	public void setShareTargetUrl(String shareTargetUrl) {
		this.shareTargetUrl = shareTargetUrl;
	}

	/**
	 * 分享渠道
	 */
	private List<SHARE_MEDIA> shareChannel;

	/**
	 * The list reference is kept exactly as given; it is null until setShareChannel runs, since no
	 * constructor sets it.
	 */
	public List<SHARE_MEDIA> getShareChannel() {
		return shareChannel;
	}

	public void setShareChannel(List<SHARE_MEDIA> shareChannel) {
		this.shareChannel = shareChannel;
	}

	private int shareType;//分享类型为后台定义的类型

	/**
	 * Returns 0 unless the six-argument constructor or setShareType set it, because the
	 * four-argument and empty constructors leave the int default.
	 */
	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	private boolean isUploadLog;//H5分享是否上传分享的结果

	public boolean isUploadLog() {
		return isUploadLog;
	}

	/**
	 * Only the six-argument constructor and this setter change the flag; otherwise it stays false.
	 */
	public void setUploadLog(boolean isUploadLog) {
		this.isUploadLog = isUploadLog;
	}

	public String getCampaignScore() {
		return campaignScore;
	}

	public void setCampaignScore(String campaignScore) {
		this.campaignScore = campaignScore;
	}

	public String getCampaignIntroduceUrl() {
		return campaignIntroduceUrl;
	}


	/**
	 * Held as a String, so any arithmetic on the score has to parse it first.
	 */
	private String campaignScore;

	public void setCampaignIntroduceUrl(String campaignIntroduceUrl) {
		this.campaignIntroduceUrl = campaignIntroduceUrl;
	}

	private String campaignIntroduceUrl;

	/**
	 * 分享H5（图片）的赠送积分
	 */
	private String campaignGiftDesc;

	public String getCampaignGiftDesc() {
		return campaignGiftDesc;
	}

	public void setCampaignGiftDesc(String campaignGiftDesc) {
		this.campaignGiftDesc = campaignGiftDesc;
	}


	/**
	 * 是否已经登陆了
	 */
	private boolean isLogin;
	public boolean isLogin() {
		return isLogin;
	}

	/**
	 * The setter is setLogin while the field is isLogin; the differing parameter name is why no
	 * this. is needed.
	 */
	public void setLogin(boolean login) {
		isLogin = login;
	}


	private boolean isCampaignShare;//是否为分享特定页面，“提交成功页面，返回首页”
	public boolean isCampaignShare() {
		return isCampaignShare;
	}

	public void setCampaignShare(boolean campaignShare) {
		isCampaignShare = campaignShare;
	}

	/**
	 * Fills content, title, image, target URL, backend share type and the upload-log flag; every
	 * other field keeps its Java default of null, false or 0.
	 */
	public ShareInfo(String shareContent, String shareTitle, UMImage umImage, String shareTargetUrl, int shareType, boolean isUploadLog) {
		this.shareContent = shareContent;
		this.shareTitle = shareTitle;
		this.umImage = umImage;
		this.shareTargetUrl = shareTargetUrl;
		this.shareType = shareType;
		this.isUploadLog = isUploadLog;
	}

	/**
	 * Same as the six-argument form without shareType and isUploadLog, which stay 0 and false.
	 */
	public ShareInfo(String shareContent, String shareTitle, UMImage umImage, String shareTargetUrl) {
		this.shareContent = shareContent;
		this.shareTitle = shareTitle;
		this.umImage = umImage;
		this.shareTargetUrl = shareTargetUrl;
	}

	public String getH5Url() {
		return h5Url;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	/**
	 * Null until setH5Url runs; no constructor sets it.
	 */
	private String h5Url;

	/**
	 * Empty bean for filling through setters; every field starts null, false or 0.
	 */
	public ShareInfo() {

	}

	@Override
	public String toString() {
		// Lists every field, including both listeners and the image through their own toString;
		// null references print as the text null because string concatenation converts them
		// instead of throwing.
		return "ShareInfo{" +
				"configurableShare=" + configurableShare +
				", shareList=" + shareList +
				", regulationId='" + regulationId + '\'' +
				", shareListener=" + shareListener +
				", activityId='" + activityId + '\'' +
				", productId='" + productId + '\'' +
				", isDetailShare=" + isDetailShare +
				", previousActivity='" + previousActivity + '\'' +
				", currentActivity='" + currentActivity + '\'' +
				", isRecommendShare=" + isRecommendShare +
				", h5Share=" + h5Share +
				", isLogin=" + isLogin +
				", isCampaignShare=" + isCampaignShare +
				", campaignScore='" + campaignScore + '\'' +
				", campaignIntroduceUrl='" + campaignIntroduceUrl + '\'' +
				", campaignGiftDesc='" + campaignGiftDesc + '\'' +
				", shareContent='" + shareContent + '\'' +
				", shareTitle='" + shareTitle + '\'' +
				", umImage=" + umImage +
				", shareTargetUrl='" + shareTargetUrl + '\'' +
				", shareType=" + shareType +
				", isUploadLog=" + isUploadLog +
				", shareChannel=" + shareChannel +
				", h5Url='" + h5Url + '\'' +
				", loginClickListener=" + loginClickListener +
				'}';
	}
}
