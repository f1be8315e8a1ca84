/*
 * Bundles several lists (beauty items, beauty cards, black cards, coupons, shop labels, dynamic
 * packages and tab items) with a TabTips block and an int abGroupId into one Serializable object.
 * The nested TabItemListBean holds one tab entry. It pairs a type string with slots for a beauty
 * product, a DynamicPackageItem, two TireItem values and an EasyMaintPackage. Nothing here chooses
 * among those slots. Every getter returns the stored reference as it is, and a field stays null
 * until its setter runs.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;

import java.io.Serializable;
import java.util.List;

public class StoreDetailServiceBean implements Serializable {
	/**
	 * Plain int, 0 until setAbGroupId is called.
	 */
	private int abGroupId;
	/**
	 * Shared by getBeautyItem/getBeautyItems and setBeautyItem/setBeautyItems, so a list set
	 * through either name is returned by both.
	 */
	private List<BeautyItem> beautyItems;
	/**
	 * The setter stores the caller's list reference directly, so later changes the caller makes to
	 * that list show up here too.
	 */
	private List<TabItemListBean> tabItemList;
	private TabTips tabTips;
	private List<StoreBeautyLabelBean> shopLabelList;
	private List<DynamicPackageItem> dynamicPackages;
	private List<BeautyCard> beautyCardList;
	private List<MaintainCouponBean> couponList;
	private List<BlackCard> blackCardList;

	public static class TabItemListBean implements ServiceBaseItem {

		private String type;
		private BeautyItem.ProductBean beautyItem;
		private DynamicPackageItem maintPackageItem;
		private TireItem tireItem;
		private TireItem deepBeautyItem;
		/**
		 * Reached through getMaintenanceItem/setMaintenanceItem, whose names differ from the
		 * field's.
		 */
		private EasyMaintPackage maintItem;

		public BeautyItem.ProductBean getBeautyItem() {
			return beautyItem;
		}

		public TireItem getDeepBeautyItem() {
			return deepBeautyItem;
		}

		public DynamicPackageItem getMaintPackageItem() {
			return maintPackageItem;
		}

		public EasyMaintPackage getMaintenanceItem() {
			return maintItem;
		}

		public TireItem getTireItem() {
			return tireItem;
		}

		public String getType() {
			return type;
		}

		public void setBeautyItem(BeautyItem.ProductBean beautyItem) {
			this.beautyItem = beautyItem;
		}

		public void setDeepBeautyItem(TireItem deepBeautyItem) {
			this.deepBeautyItem = deepBeautyItem;
		}

		public void setMaintPackageItem(DynamicPackageItem maintPackageItem) {
			this.maintPackageItem = maintPackageItem;
		}

		public void setMaintenanceItem(EasyMaintPackage maintItem) {
			this.maintItem = maintItem;
		}

		public void setTireItem(TireItem tireItem) {
			this.tireItem = tireItem;
		}

		public void setType(String type) {
			this.type = type;
		}

		/**
		 * Fixed at 0 for every tab entry, whatever its type string or filled slot; TireItem, for
		 * comparison, reports 3.
		 */
		@Override
		public int getItemViewType() {
			return 0;
		}
	}

	public int getAbGroupId() {
		return abGroupId;
	}

	public List<BeautyCard> getBeautyCardList() {
		return beautyCardList;
	}

	public List<BeautyItem> getBeautyItem() {
		return beautyItems;
	}

	public List<BeautyItem> getBeautyItems() {
		return beautyItems;
	}

	public List<BlackCard> getBlackCardList() {
		return blackCardList;
	}

	public List<MaintainCouponBean> getCouponList() {
		return couponList;
	}

	public List<DynamicPackageItem> getDynamicPackages() {
		return dynamicPackages;
	}

	public List<StoreBeautyLabelBean> getShopLabelList() {
		return shopLabelList;
	}

	public List<TabItemListBean> getTabItemList() {
		return tabItemList;
	}

	public TabTips getTabTips() {
		return tabTips;
	}

	public void setAbGroupId(int abGroupId) {
		this.abGroupId = abGroupId;
	}

	public void setBeautyCardList(List<BeautyCard> beautyCardList) {
		this.beautyCardList = beautyCardList;
	}

	public void setBeautyItem(List<BeautyItem> beautyItems) {
		this.beautyItems = beautyItems;
	}

	public void setBeautyItems(List<BeautyItem> beautyItems) {
		this.beautyItems = beautyItems;
	}

	public void setBlackCardList(List<BlackCard> blackCardList) {
		this.blackCardList = blackCardList;
	}

	public void setCouponList(List<MaintainCouponBean> couponList) {
		this.couponList = couponList;
	}

	public void setDynamicPackages(List<DynamicPackageItem> dynamicPackages) {
		this.dynamicPackages = dynamicPackages;
	}

	public void setShopLabelList(List<StoreBeautyLabelBean> shopLabelList) {
		this.shopLabelList = shopLabelList;
	}

	public void setTabItemList(List<TabItemListBean> tabItemList) {
		this.tabItemList = tabItemList;
	}

	public void setTabTips(TabTips tabTips) {
		this.tabTips = tabTips;
	}

}
