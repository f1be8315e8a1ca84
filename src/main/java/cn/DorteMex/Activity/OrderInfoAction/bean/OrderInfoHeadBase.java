/*
 * Carries header data for an order: status name, description, background image, latest log text
 * and time, a route string, refund and arrow flags, and a SimpleOrderListCollage under
 * PinTuanOrder. Gson fills each field from its capitalised JSON key. Only getAppRouter changes
 * what it returns, turning null into an empty string; every other getter hands back the raw value,
 * which may be null.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class OrderInfoHeadBase extends BaseBean {

	@SerializedName("OrderStatusName")
	private String orderStatusName;
	/**
	 * Both booleans default to false when the JSON omits IsShowArrow or IsRefunds.
	 */
	@SerializedName("IsShowArrow")
	private boolean isShowArrow;
	@SerializedName("Description")
	private String description;
	@SerializedName("BgImage")
	private String headBackgroundImage;
	@SerializedName("LogInfo")
    private String LogInfo;
	@SerializedName("LogTime")
	private String LogTime;
	@SerializedName("AppRouter")
	private String appRouter;
	@SerializedName("IsRefunds")
	private boolean isRefunds;
	/**
	 * Stays null when the response has no PinTuanOrder key, so callers of getCollage must check
	 * for null.
	 */
	@SerializedName("PinTuanOrder")
	private SimpleOrderListCollage collage;

	/**
	 * Returns an empty string instead of null when AppRouter was absent, so callers can test
	 * isEmpty directly; the setter still stores null as given.
	 */
	public String getAppRouter() {
		return StringUtils.emptyIfNull(appRouter);
	}

	public SimpleOrderListCollage getCollage() {
		return collage;
	}

	public String getDescription() {
	return description;
}

	public String getHeadBackgroundImage() {
		return headBackgroundImage;
	}

	public String getLogInfo() {
		return LogInfo;
	}

	public String getLogTime() {
		return LogTime;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	/**
	 * Gson maps fields directly, so these is-prefixed getter names have no effect on which JSON
	 * keys are read.
	 */
	public boolean isRefunds() {
		return isRefunds;
	}

	public boolean isShowArrow() {
		return isShowArrow;
	}

	public void setAppRouter(String appRouter) {
		this.appRouter = appRouter;
	}

	public void setCollage(SimpleOrderListCollage collage) {
		this.collage = collage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeadBackgroundImage(String headBackgroundImage) {
		this.headBackgroundImage = headBackgroundImage;
	}

	public void setLogInfo(String logInfo) {
		LogInfo = logInfo;
	}

	public void setLogTime(String logTime) {
		LogTime = logTime;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	public void setRefunds(boolean refunds) {
		isRefunds = refunds;
	}

	public void setShowArrow(boolean showArrow) {
		isShowArrow = showArrow;
	}

	@Override
	public String toString() {
		// appRouter is printed raw here, so a missing route shows as null rather than the empty
		// string the getter gives.
		return "OrderInfoHeadBase{" +
				"orderStatusName='" + orderStatusName + '\'' +
				", headBackgroundImage='" + headBackgroundImage + '\'' +
				", LogInfo='" + LogInfo + '\'' +
				", LogTime='" + LogTime + '\'' +
				", description='" + description + '\'' +
				", isShowArrow=" + isShowArrow +
				", isRefunds=" + isRefunds +
				", appRouter='" + appRouter + '\'' +
				", collage=" + collage +
				'}';
	}
}
