/*
 * Static helpers for a maintenance-ordering page. The data is a tree: categories hold category
 * items (packages), category items hold maintenance items, and maintenance items hold products.
 * flattenItems turns the server tree into per-product "used" items and gives each category item a
 * parallel raw list. The other methods read and rewrite that structure in place. Some switch the
 * default-expanded flags for a plan and its package relations; some attach and apply level-up
 * offers; the rest price the expanded items and build goods, order and vehicle payloads. Most
 * methods catch exceptions, report them through DTReportAPI.reportException and return a fallback
 * such as "", "0.00", null or the unchanged input.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.PropertyBean;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.MaintenancePlanEnum;
import cn.DorteMex.Activity.NewMaintenance.been.ConditionValue;
import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRightProduct;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVirtualPackageBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.RecommendShopModel;
import cn.DorteMex.Activity.NewMaintenance.been.TextsBean;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.RoomLives;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.reflect.TypeToken;

import app.util2.GsonUtils2;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;

public class MaintenanceUtils {
	/**
	 * Merges a freshly built category item into the one already on screen, and returns the
	 * on-screen item after changing it. The on-screen item's own raw items become its used items,
	 * with one used item per product. Its raw items, level-up flags, recommendation info and
	 * current and alternate install types are then taken from the new item. The previous install
	 * types are kept as the "used" ones. With a null on-screen item, the new item is returned
	 * untouched.
	 */
	public static NewCategoryItem mergeLevelUpItems(NewCategoryItem newCategoryItem,
			NewCategoryItem renovateCategoryItem, MaintenancePageExternalBeen beenExternal) {
		if (renovateCategoryItem == null) {
			return newCategoryItem;
		}
		List<NewMaintenanceItem> items = renovateCategoryItem.getItems();
		if (items != null) {
			ArrayList<NewMaintenanceItem> itemArrayList = new ArrayList<>();
			for (int j = 0; j < items.size(); j++) {
				if ("Product".equals(items.get(j).getResultType())) {
					List<NewProduct> products = items.get(j).getProducts();
					if (products != null) {
						// This key pairs the package type with the item type, so package "P" and
						// type "A" give "P-A". It is matched against the entries of
						// getLevelUpBaoYangTypes().
						String baoYangTypeLevelUpdate = renovateCategoryItem.getPackageType() + "-" + items.get(j).getBaoYangType();
						for (int k = 0; k < products.size(); k++) {
							NewMaintenanceItem item = new NewMaintenanceItem();

							item.setBaoYangType(items.get(j).getBaoYangType());
							item.setZhName(items.get(j).getZhName());
							item.setDataTip(items.get(j).getDataTip());
							item.setPartCategory(items.get(j).getPartCategory());
							item.setResultType(items.get(j).getResultType());
							item.setProperty(items.get(j).getProperty());
							item.setInAdapteReason(items.get(j).getInAdapteReason());
							item.setTips(items.get(j).getTips());
							item.setInAdapteReasonModel(items.get(j).getInAdapteReasonModel());

							// The product is the same object as the one in the server list.
							// oldProduct is a fresh NewProduct made by copyProduct, so later edits
							// to product leave the earlier field values readable there.
							item.setProduct(products.get(k));
							item.setOldProduct(copyProduct(products.get(k)));

							// Every item expanded from this raw item shares one products list, so
							// a change to that list is seen by all of them.
							item.setProducts(products);

							item.setTemplateId(items.get(j).getTemplateId());
							item.setAlgorithmId(items.get(j).getAlgorithmId());
							item.setCouponBeans(items.get(j).getCouponBeans());

							item.setWeakenedDisplay(items.get(j).isWeakenedDisplay());
							item.setCurrentPartServiceType(items.get(j).getCurrentPartServiceType());
							// The level-up flag is only ever set to true here. An item whose key
							// is not listed keeps whatever value a new NewMaintenanceItem starts
							// with.
							if (beenExternal != null && beenExternal.getLevelUpBaoYangTypes() != null) {
								if (Arrays.asList(beenExternal.getLevelUpBaoYangTypes()).contains(baoYangTypeLevelUpdate)) {
									item.setLevelUp(true);
								}
							}
							itemArrayList.add(item);
						}
					}
				} else {
					// Non-Product results, such as Property or None, are not expanded per product.
					// The same object is placed in the used list.
					itemArrayList.add(items.get(j));
				}
			}
			renovateCategoryItem.setUsedItems(itemArrayList);
		}

		// From here on, getItems() holds the new item's list while getUsedItems() holds the
		// expansion of the old list, so the two no longer come from the same source.
		renovateCategoryItem.setItems(newCategoryItem.getItems());
		renovateCategoryItem.setLevelUp(newCategoryItem.isLevelUp());
		renovateCategoryItem.setLeveUpTypeIsPackage(newCategoryItem.isLeveUpTypeIsPackage());
		// The old current install type must be copied into the used slot before the next line
		// overwrites it with a copy of the new one. Swapping the two lines would lose the old
		// value.
		renovateCategoryItem
				.setUsedCurrentInstallType(copyInstallType(renovateCategoryItem.getCurrentInstallType()));
		renovateCategoryItem.setCurrentInstallType(copyInstallType(newCategoryItem.getCurrentInstallType()));
		renovateCategoryItem
				.setUsedAlternateInstallTypes(copyInstallTypes(renovateCategoryItem.getAlternateInstallTypes()));
		renovateCategoryItem.setAlternateInstallTypes(copyInstallTypes(newCategoryItem.getAlternateInstallTypes()));
		// The merged item is always collapsed. The plan logic decides afterwards whether to expand
		// it again.
		renovateCategoryItem.setIsDefaultExpand(false);
		renovateCategoryItem.setPackageRecommendInfo(newCategoryItem.getPackageRecommendInfo());
		return renovateCategoryItem;
	}

	/**
	 * Scans every category and every category item. For each default-expanded item, it reads the
	 * used items of getValidCategoryItem() and returns true at the first used item whose result
	 * type is "Property". If the valid item is null, the resulting exception is reported and the
	 * method returns false without checking the remaining items.
	 */
	public static boolean hasPropertyInDefaultItems(List<NewMaintenanceCategory> usedCategoryList) {
		// 判断是否存在属性项(在默认展开中)
		if (usedCategoryList == null || usedCategoryList.isEmpty()) {
			return false;
		}
		try {
			for (int i = 0; i < usedCategoryList.size(); i++) {
				List<NewCategoryItem> items = usedCategoryList.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					NewCategoryItem categoryItem = items.get(j);
					if (categoryItem == null) {
						continue;
					}
					if (categoryItem.isDefaultExpand()) {
						NewCategoryItem validItem = categoryItem.getValidCategoryItem();
						List<NewMaintenanceItem> newMaintenanceItems = validItem.getUsedItems();
						if (newMaintenanceItems == null || newMaintenanceItems.isEmpty()) {
							continue;
						}
						for (int k = 0; k < newMaintenanceItems.size(); k++) {
							if (TextUtils.equals("Property", newMaintenanceItems.get(k).getResultType())) {
								return true;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 升级: the category item with the level-up offer of one of its used items applied to its used
	 * items (MaintenanceDataProcessHelper.upgradeItems); the upgraded item's product choices become
	 * the given products. Null when the item carries no level-up offer, so nothing is upgraded.
	 */
	public static NewCategoryItem upgradeCategoryItem(NewMaintenanceItem maintenanceItem, NewCategoryItem categoryItem,
			List<NewProduct> products) {
		if (maintenanceItem == null || categoryItem == null || categoryItem.getUsedItems() == null
				|| maintenanceItem.getLevelUpProductBeen() == null) {
			return null;
		}
		// The used list is replaced by whatever upgradeItems returns for the item's level-up offer
		// and the category's package type.
		categoryItem.setUsedItems(MaintenanceDataProcessHelper.upgradeItems(maintenanceItem.getLevelUpProductBeen(),
				categoryItem.getUsedItems(), categoryItem.getPackageType()));
		// A null or empty products list leaves the item's current product choices as they were.
		if (products != null && !products.isEmpty()) {
			maintenanceItem.setProducts(products);
		}
		return categoryItem;
	}

	/**
	 * Rebuilds the category item's used items from its raw items, one used item per raw item. Each
	 * used item gets its own copies of the raw product: one in the products list, one as product
	 * and one as oldProduct. These are three separate objects, so editing one leaves the other two
	 * alone. The install types are also re-copied, and the item is collapsed.
	 */
	public static NewCategoryItem buildUsedItems(NewCategoryItem categoryItem) {
		if (categoryItem == null) {
			return categoryItem;
		}
		List<NewMaintenanceItem> items = categoryItem.getItems();
		if (items != null) {
			ArrayList<NewMaintenanceItem> itemArrayList = new ArrayList<>();
			for (int i = 0; i < items.size(); i++) {
				NewMaintenanceItem source = items.get(i);
				NewMaintenanceItem maintenanceItem = new NewMaintenanceItem();
				maintenanceItem.setBaoYangType(source.getBaoYangType());
				maintenanceItem.setZhName(source.getZhName());
				maintenanceItem.setResultType(source.getResultType());
				maintenanceItem.setProperty(source.getProperty());
				maintenanceItem.setInAdapteReason(source.getInAdapteReason());
				ArrayList<NewProduct> products = new ArrayList<>();
				// The copy placed in the products list and the copy stored as product below are
				// different objects.
				NewProduct product = copyProduct(source.getProduct());
				products.add(product);
				maintenanceItem.setProducts(products);
				maintenanceItem.setProduct(copyProduct(source.getProduct()));
				maintenanceItem.setOldProduct(copyProduct(source.getProduct()));
				maintenanceItem.setInAdapteReasonModel(source.getInAdapteReasonModel());
				maintenanceItem.setTips(source.getTips());
				maintenanceItem.setLevelUp(source.isLevelUp());
				maintenanceItem.setDataTip(source.getDataTip());
				maintenanceItem.setPartCategory(source.getPartCategory());
				maintenanceItem.setCouponBeans(source.getCouponBeans());
				maintenanceItem.setTemplateId(source.getTemplateId());
				maintenanceItem.setAlgorithmId(source.getAlgorithmId());
				maintenanceItem.setWeakenedDisplay(source.isWeakenedDisplay());
				maintenanceItem.setCurrentPartServiceType(source.getCurrentPartServiceType());
				itemArrayList.add(maintenanceItem);
			}
			categoryItem.setUsedItems(itemArrayList);
		}
		// Both setters receive the values the item already holds.
		categoryItem.setLevelUp(categoryItem.isLevelUp());
		categoryItem.setLeveUpTypeIsPackage(categoryItem.isLeveUpTypeIsPackage());
		// The current install type is replaced by a copy. The used current install type is then a
		// copy of that copy, so the two are independent objects.
		categoryItem.setCurrentInstallType(copyInstallType(categoryItem.getCurrentInstallType()));
		categoryItem.setUsedCurrentInstallType(copyInstallType(categoryItem.getCurrentInstallType()));
		categoryItem.setAlternateInstallTypes(copyInstallTypes(categoryItem.getAlternateInstallTypes()));
		categoryItem.setUsedAlternateInstallTypes(copyInstallTypes(categoryItem.getAlternateInstallTypes()));

		// The rebuilt item starts collapsed, as in mergeLevelUpItems.
		categoryItem.setIsDefaultExpand(false);
		return categoryItem;
	}

	/**
	 * Decides whether a used item closes its level-up group. This needs
	 * item.getLevelUpProductBeen() and the used list to be non-null, because nothing here checks
	 * them.
	 */
	public static boolean isLastItemOfType(NewCategoryItem categoryItem, NewMaintenanceItem item) {
		boolean isLastItemOfType = false;
		// A package-wide level-up treats all used items as one group, so only the final used item
		// qualifies.
		if (item.getLevelUpProductBeen().isLevelUpTypeIsPackage()) {
			int postion = categoryItem.getUsedItems().indexOf(item);
			isLastItemOfType = postion == categoryItem.getUsedItems().size() - 1;
		} else {
			// For a type level-up, count is the number of used items of the same baoYangType and
			// end is the index of the last one. For used types [A, B, A], item A at index 2 gives
			// count 2 and end 2, so the result is true. The A at index 0 gives false.
			int count = 0;
			int end = 0;
			for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
				if (item.getBaoYangType().equals(categoryItem.getUsedItems().get(i).getBaoYangType())) {
					count++;
					end = i;
				}
			}

			// A single item of its type is always last. When there are several, indexOf finds the
			// first element equal to the item and compares that position with end.
			if (count == 1) {
				isLastItemOfType = true;
			} else if (count > 1) {
				if (categoryItem.getUsedItems().indexOf(item) == end) {
					isLastItemOfType = true;
				}
			}
		}

		return isLastItemOfType;
	}

	/**
	 * Parses count with TextUtil.parseInt, multiplies it by ratio and rounds up. "3" with 1.5
	 * gives 4.5, which becomes 5. "2" with 0.5 gives exactly 1.
	 */
	public static int ceilMultiply(String count, double ratio) {
		double withDecimal = TextUtil.parseInt(count) * ratio;
		int result = Double.valueOf(Math.ceil(withDecimal)).intValue();
		return result;
	}

	/**
	 * Returns true at the first category whose item list is non-null and non-empty. A null
	 * category entry throws inside the try, is reported, and gives false.
	 */
	public static boolean hasNonEmptyItems(List<NewMaintenanceCategory> categories) {
		// 判断是否有非空分类
		if (categories == null || categories.isEmpty()) {
			return false;
		}
		try {
			for (int i = 0; i < categories.size(); i++) {
				if (categories.get(i).getItems() == null) {
					continue;
				}
				if (categories.get(i).getItems().isEmpty()) {
					continue;
				}
				return true;
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The categories that hold at least one item (the same test as hasNonEmptyItems); null when
	 * the input is null. The page keeps its previous lists when the result is empty.
	 */
	public static List<NewMaintenanceCategory> filterCategories(List<NewMaintenanceCategory> categories) {
		if (categories == null) {
			return null;
		}
		List<NewMaintenanceCategory> result = new ArrayList<>();
		for (NewMaintenanceCategory category : categories) {
			// Null entries are skipped here rather than throwing. Input order is kept.
			if (category != null && category.getItems() != null && !category.getItems().isEmpty()) {
				result.add(category);
			}
		}
		return result;
	}

	/**
	 * Returns the extra cost of applying the level-up offer, as a string with two decimals that
	 * starts at "0.00". The method walks the used items. A package-wide offer covers every item
	 * whose pid has an entry in getPidToProduct(). A type offer covers only items of the offer's
	 * baoYangType. Each covered item adds (upgrade price − current price) × count. A non-numeric
	 * price or count throws out of this method, because nothing here catches it.
	 */
	public static String calcLevelUpPriceDiff(NewCategoryItem categoryItem, LevelUpProductBeen levelUpProductBeen) {
		// 计算升级的差价

		String diff = "0.00";
		// This needs getUsedItems() to be non-null. The offer's mode is re-checked on every
		// iteration but does not change between them.
		for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
			if (levelUpProductBeen.isLevelUpTypeIsPackage()) {
				NewProduct product = categoryItem.getUsedItems().get(i).getProduct();
				// Without a pid map there is no upgrade product to price, so the item adds
				// nothing.
				if (levelUpProductBeen.getPidToProduct() == null) {
					continue;
				}
				if (levelUpProductBeen.getPidToProduct().isEmpty()) {
					continue;
				}

				// The offer is keyed by the product currently chosen, not by the original one.
				LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct().get(product.getPid());
				if (levelUpInfo == null) {
					continue;
				}
				NewProduct upgradeProduct = levelUpInfo.getNewProduct();
				if (upgradeProduct == null) {
					continue;
				}

				// A member-plus user pays the member-plus price when one is present. A seckill
				// price within its limit then replaces either one. The same rule is applied to
				// both the upgrade product and the current product.
				String oriPrice = UserUtil.getInstance().isMemberPlus()
						&& !TextUtils.isEmpty(upgradeProduct.getMemberPlusPrice()) ? upgradeProduct
						.getMemberPlusPrice() : upgradeProduct.getPrice();
				if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, upgradeProduct)) {
					oriPrice = upgradeProduct.getActivityInfo().getActivityPrice();
				}
				String cidPrice = UserUtil.instance.isMemberPlus()
						&& !TextUtils
						.isEmpty(product.getMemberPlusPrice()) ? product.getMemberPlusPrice()
						: product.getPrice();
				if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, product)) {
					cidPrice = product.getActivityInfo().getActivityPrice();
				}
				// Example: an upgrade at 99.00, a current price of 69.00 and count "2" give (99.00
				// − 69.00) × 2 = 60.00 added to diff. The running total is kept as a string,
				// parsed again on each step and set back to two decimal places.
				BigDecimal cid = new BigDecimal(oriPrice).subtract(new BigDecimal(cidPrice));
				BigDecimal diffWithCount = cid.multiply(new BigDecimal(product.getCount()));
				BigDecimal diffPriceWithCount = new BigDecimal(diff).add(diffWithCount);
				diff = "" + diffPriceWithCount.setScale(2, 4);

			} else {
				// This branch needs getBaoYangType() on the offer to be non-null, because it is
				// dereferenced directly.
				if (levelUpProductBeen.getBaoYangType().equals(
						categoryItem.getUsedItems().get(i).getBaoYangType())) {
					NewProduct product = categoryItem.getUsedItems().get(i).getProduct();

					if (levelUpProductBeen.getPidToProduct() == null) {
						continue;
					}
					if (levelUpProductBeen.getPidToProduct().isEmpty()) {
						continue;
					}

					LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct()
							.get(product.getPid());
					if (levelUpInfo == null) {
						continue;
					}
					NewProduct upgradeProduct = levelUpInfo.getNewProduct();
					if (upgradeProduct == null) {
						continue;
					}

					String oriPrice =
							UserUtil.getInstance().isMemberPlus()
									&& !TextUtils
									.isEmpty(upgradeProduct.getMemberPlusPrice()) ? upgradeProduct
									.getMemberPlusPrice() : upgradeProduct
									.getPrice();
					if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, upgradeProduct)) {
						oriPrice = upgradeProduct.getActivityInfo().getActivityPrice();
					}

					String cidPrice =
							UserUtil.instance.isMemberPlus()
									&& !TextUtils.isEmpty(product
									.getMemberPlusPrice()) ? product.getMemberPlusPrice() : product
									.getPrice();
					if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, product)) {
						cidPrice = product.getActivityInfo().getActivityPrice();
					}
					// For package type "scpan", the upgrade quantity is scaled by the offer's unit
					// ratio and rounded up with ceilMultiply. The difference is the new total
					// minus the old total: upgrade price × ceil(count × ratio) − current price ×
					// count. Example: current 40.00 × 4 and upgrade 150.00 with ratio 0.25 give
					// ceil(1.0) = 1, so 150.00 − 160.00 = −10.00.
					if (TextUtils.equals(categoryItem.getPackageType(), "scpan")) {
						BigDecimal bigDecimalActivity = new BigDecimal(cidPrice).multiply(new BigDecimal(product.getCount()));
						BigDecimal bigDecimalNormal = new BigDecimal(oriPrice).multiply(new BigDecimal(ceilMultiply(product.getCount(), levelUpInfo.getUnitRatio())));
						BigDecimal diffWithCount = bigDecimalNormal.subtract(bigDecimalActivity);
						BigDecimal diffPriceWithCount = new BigDecimal(diff).add(diffWithCount);
						diff = "" + diffPriceWithCount.setScale(2, 4);
					} else {
						BigDecimal cid = new BigDecimal(oriPrice).subtract(new BigDecimal(cidPrice));
						BigDecimal diffWithCount = cid.multiply(new BigDecimal(product.getCount()));
						BigDecimal diffPriceWithCount = new BigDecimal(diff).add(diffWithCount);
						diff = "" + diffPriceWithCount.setScale(2, 4);
					}
				}
			}
		}
		return diff;
	}

	/**
	 * Returns how far the number in b exceeds a, or 0. With a = 3, b "5" gives 2 and b "2" gives
	 * 0. A non-positive a or an empty b returns 0 at once. A b that does not parse is reported and
	 * gives 0.
	 */
	public static int subtractIfGreater(int a, String b) {
		int result = 0;
		if (a <= 0) {
			return 0;
		}
		if (TextUtils.isEmpty(b)) {
			return 0;
		}
		try {
			if (Integer.parseInt(b) > a) {
				result = Integer.parseInt(b) - a;
			} else {
				result = 0;
			}
		} catch (NumberFormatException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Walks categories, then category items, in order. Returns the first item flagged as a pricing
	 * activity, a discount activity or an activity, or null if there is none. An exception is
	 * reported and also gives null.
	 */
	public static NewCategoryItem findActivityCategoryItem(List<NewMaintenanceCategory> usedCategoryList) {
		// 查找活动分类
		if (usedCategoryList == null || usedCategoryList.isEmpty()) {
			return null;
		}
		try {
			for (int i = 0; i < usedCategoryList.size(); i++) {
				List<NewCategoryItem> items = usedCategoryList.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					NewCategoryItem categoryItem = items.get(j);
					if (categoryItem == null) {
						continue;
					}
					if (categoryItem.isPricingActivityItem() || categoryItem.isDiscountActivityItem() || categoryItem.isActivity()) {
						return categoryItem;
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Joins the non-empty strings with ";". ["a", "b"] gives "a;b". A null or empty list gives "".
	 */
	public static String joinWithSemicolon(List<String> strings) {
		if (strings == null || strings.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < strings.size(); i++) {
				if (TextUtils.isEmpty(strings.get(i))) {
					continue;
				}
				if (i == 0) {
					sb.append(strings.get(i));
				} else {
					sb.append(";").append(strings.get(i));
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * The list is created before the loop starts. A null data therefore yields an empty list,
	 * after the exception is reported, rather than null.
	 */
	public static List<String> getCategoryNames(List<NewMaintenanceCategory> data) {
		List<String> names = null;
		try {
			names = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				if (TextUtils.isEmpty(data.get(i).getCategoryName())) {
					continue;
				}
				names.add(data.get(i).getCategoryName());
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return names;
	}

	/**
	 * replaceAll reads ";" as a regular expression, and there it matches only the literal
	 * semicolon. A null text is reported and returned as null.
	 */
	public static String replaceSemicolonWithComma(String text) {
		try {
			text = text.replaceAll(";", ",");
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Builds the vehicle description as a fastjson string with PascalCase keys. The distance
	 * argument chooses the mileage: -1 means the car's own trip distance. Any exception leaves the
	 * result at "".
	 */
	public static String buildVehicleJsonString(PriviRaDetailModel currentCar, int distance) {
		// 构建车辆json字符串
		if (currentCar == null) {
			return "";
		}

		String result = "";

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("", currentCar.getPKID());
			jsonObject.put("VehicleId", currentCar.getVehicleID());
			jsonObject.put("PaiLiang", currentCar.getPaiLiang());
			// Nian is sent only when it parses to an integer above 0. Anything else, such as "0"
			// or "abc", becomes "".
			if (isPositiveInteger(currentCar.getNian())) {
				jsonObject.put("Nian", currentCar.getNian());
			} else {
				jsonObject.put("Nian", "");
			}
			// OnRoadTime uses the on-road month if isYearMonth accepts it. Otherwise it falls back
			// to mid-year of Nian: Nian "2018" gives "2018-6". With neither available, it is "".
			if (!TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
				if (isYearMonth(currentCar.getOnRoadMonth())) {
					jsonObject.put("OnRoadTime", currentCar.getOnRoadMonth());
				} else if (isPositiveInteger(currentCar.getNian())) {
					jsonObject.put("OnRoadTime", currentCar.getNian() + "-6");
				} else {
					jsonObject.put("OnRoadTime", "");
				}
			} else if (isPositiveInteger(currentCar.getNian())) {
				jsonObject.put("OnRoadTime", currentCar.getNian() + "-6");
			} else {
				jsonObject.put("OnRoadTime", "");
			}

			// With -1, the car's trip distance is used if it is a positive integer. Any other
			// value is sent only when it is above 100: 250 gives "250" and 80 gives "".
			if (distance == -1) {
				if (isPositiveInteger(currentCar.getTripDistance())) {
					jsonObject.put("Distance", currentCar.getTripDistance());
				} else {
					jsonObject.put("Distance", "");
				}
			} else {
				if (distance > 100) {
					jsonObject.put("Distance", distance + "");
				} else {
					jsonObject.put("Distance", "");
				}
			}

			jsonObject.put("", currentCar.getTID());

			// Gson returns null for null input, and that case is handled below. Malformed JSON
			// throws JsonSyntaxException, which the outer catch turns into an empty result.
			List<PropertyList> propertyLists = new Gson().fromJson(currentCar.getPropertyList(),
					new TypeToken<List<PropertyList>>() {
					}.getType());

			// Each stored PropertyList becomes a NewProperty, with the key as property and the
			// value kept. Order is preserved.
			ArrayList<NewProperty> properties = new ArrayList<>();
			if (propertyLists != null && !propertyLists.isEmpty()) {
				for (int i = 0; i < propertyLists.size(); i++) {
					PropertyList propertyList = propertyLists.get(i);
					NewProperty property = new NewProperty();
					property.setProperty(propertyList.getPropertyKey());
					property.setPropertyValue(propertyList.getPropertyValue());
					properties.add(property);
				}
			}

			// 特殊轮胎规格
			String tyreSize = currentCar.getSpecialPeltaVikForSingle();
			// A special tyre size takes precedence over the normal one. When both are empty, the
			// key is left out entirely.
			if (!TextUtils.isEmpty(tyreSize)) {
				jsonObject.put("peltaVik", tyreSize);
			} else {
				String normalSize = currentCar.getPeltaVikForSingle();
				if (!TextUtils.isEmpty(normalSize)) {
					jsonObject.put("peltaVik", normalSize);
				}
			}
			jsonObject.put("Properties", properties);
			// The NewProperty list is serialized by fastjson together with the rest of the object.
			result = JSON.toJSONString(jsonObject);
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Changes the pid maps inside the given offers in place and returns the same list. In package
	 * mode, pid is removed from every offer with the same package type. In type mode, the offer
	 * must also match baoYangType. packageType must be non-null, because equals is called on it.
	 */
	public static List<LevelUpProductBeen> removePidFromLevelUp(boolean isPack, String packageType,
			String baoYangType, String pid, List<LevelUpProductBeen> levelUpProductBeens) {
		if (levelUpProductBeens == null) {
			return levelUpProductBeens;
		}
		if (levelUpProductBeens.size() == 0) {
			return levelUpProductBeens;
		}
		for (int i = 0; i < levelUpProductBeens.size(); i++) {
			LevelUpProductBeen been = levelUpProductBeens.get(i);
			if (been == null) {
				continue;
			}
			if (been.getPidToProduct() == null) {
				continue;
			}
			if (been.getPidToProduct().isEmpty()) {
				continue;
			}
			Map<String, LevelUpInfo> maps = been.getPidToProduct();
			if (maps == null) {
				continue;
			}

			// In package mode the baoYangType argument is not consulted.
			if (isPack) {
				if (packageType.equals(been.getPackageType())) {
					maps.remove(pid);
				}
			} else {
				if (packageType.equals(been.getPackageType()) && baoYangType.equals(been.getBaoYangType())) {
					// An offer marked as a packaging cache loses its whole map instead of a single
					// pid, so no product of that type can be upgraded afterwards.
					if (been.isPackagingCache()) {
						maps.clear();
					} else {
						maps.remove(pid);
					}
				}
			}
		}
		return levelUpProductBeens;
	}

	/**
	 * 构建商品数据
	 *
	 * @param allItems 列表数据
	 * @return 商品数据
	 */
	public static HashMap<String, List<GoodsInfo>> buildGoodsMap(List<NewCategoryItem> allItems, String activityId, List<NewMaintenanceCategory> categoryList) {
		// The map gets its single "Goods" key only after the loop completes. An exception inside
		// the loop is reported and leaves the map empty.
		HashMap<String, List<GoodsInfo>> hashMap = new HashMap<>();
		try {
			// One GoodsInfo per used Product item that has a product. The order follows the
			// category items, then their used items.
			ArrayList<GoodsInfo> arrayList = new ArrayList<>();
			for (int i = 0; i < allItems.size(); i++) {
				List<NewMaintenanceItem> items = allItems.get(i).getUsedItems();
				String packageType = allItems.get(i).getPackageType();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					if (!TextUtils.equals("Product", items.get(j).getResultType())) {
						continue;
					}
					if (items.get(j).getProduct() == null) {
						continue;
					}
					String type = items.get(j).getBaoYangType();
					GoodsInfo info = new GoodsInfo();
					info.setOrderTitle(items.get(j).getProduct().getDisplayName());
					info.setOrderNum(items.get(j).getProduct().getCount());
					info.setOrderPrice(items.get(j).getProduct().getPrice());
					// The pid is split on "|", which is escaped because split takes a regular
					// expression. "123|456" gives product 123 and variant 456. "123|null", or a
					// missing second part, leaves the variant unset.
					String[] pids = items.get(j).getProduct().getPid().split("\\|");
					if (pids.length > 0 && !TextUtils.isEmpty(pids[0])) {
						info.setProductID(pids[0]);
						if (pids.length > 1 && !TextUtils.isEmpty(pids[1]) &&
								!"null".equals(pids[1])) {
							info.setVariantID(pids[1]);
						}
					}
					info.setType(type);
					info.setPackageType(packageType);
					info.setCP_UnitP(items.get(j).getProduct().getUnit());
					info.setProduteImg(items.get(j).getProduct().getImage());
					// The page-level activity id is attached only to items of pricing-activity or
					// discount-activity category items. All others get "".
					info.setActivityId(allItems.get(i).isPricingActivityItem() || allItems.get(i).isDiscountActivityItem() ? activityId : "");
					// originPid is the pid that findMatchingPid finds for the same package, type
					// and unit in categoryList, or "".
					info.setOriginPid(findMatchingPid(packageType, type, items.get(j).getProduct(), categoryList));
					arrayList.add(info);
				}
			}
			hashMap.put("Goods", arrayList);
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return hashMap;
	}

	/**
	 * Replaces every used item of the given item's baoYangType with one new item per product,
	 * built from that item as a template. It returns the changed category item, or the input
	 * unchanged when there is nothing to replace. products must be non-null.
	 */
	public static NewCategoryItem replaceItemsOfType(NewMaintenanceItem itemNeedsToReplace,
			NewCategoryItem categoryItem, List<NewProduct> products) {
		if (categoryItem == null) {
			return categoryItem;
		}
		if (categoryItem.getUsedItems() == null) {
			return categoryItem;
		}

		if (categoryItem.getUsedItems().size() == 0) {
			return categoryItem;
		}

		if (itemNeedsToReplace == null) {
			return categoryItem;
		}
		if (TextUtils.isEmpty(itemNeedsToReplace.getBaoYangType())) {
			return categoryItem;
		}

		// Positions of all used items that share the template's type. Only the first one is used
		// as the insertion point.
		ArrayList<Integer> positions = new ArrayList<>();
		for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
			if (itemNeedsToReplace.getBaoYangType().equals(categoryItem.getUsedItems().get(i).getBaoYangType())) {
				positions.add(i);
			}
		}

		ArrayList<NewMaintenanceItem> items = new ArrayList<>();

		for (int j = 0; j < products.size(); j++) {
			NewMaintenanceItem item = buildItemFromProduct(products.get(j), itemNeedsToReplace);
			if (item == null) {
				continue;
			}
			// A template that was marked deleted produces normal product items again.
			if (TextUtils.equals(item.getResultType(), MaintenanceItemResultType.DELETED.getValue())) {
				item.setResultType(MaintenanceItemResultType.PRODUCT.getValue());
			}
			items.add(item);
		}

		// The new items are built even when the type is absent. In that case they are discarded
		// and nothing changes.
		if (positions.size() == 0) {
			return categoryItem;
		}

		if (items.size() == 0) {
			return categoryItem;
		}

		// Starting at the first old position, each new item overwrites the slot if that slot still
		// holds the type. Otherwise it is inserted there. Example: [A1, A2, B] with three products
		// becomes [A', A'', A''', B], with the third one inserted before B.
		int start = positions.get(0);

		for (int i = 0; i < items.size(); i++) {
			if (start < categoryItem.getUsedItems().size() && itemNeedsToReplace.getBaoYangType().equals(categoryItem.getUsedItems().get(start).getBaoYangType())) {
				categoryItem.getUsedItems().set(start, items.get(i));
				// When there were more old items than new ones, remaining items of the type beyond
				// start are removed after the last new item is placed. Example: [A1, A2, A3, B]
				// with one product becomes [A', B].
				if (positions.size() > items.size()) {
					if (i == items.size() - 1) {
						// Removal goes through the iterator so the list can be changed during
						// iteration. indexOf finds the first equal element, so position is
						// measured by equality.
						Iterator<NewMaintenanceItem> iterator = categoryItem.getUsedItems().iterator();
						while (iterator.hasNext()) {
							NewMaintenanceItem next = iterator.next();
							if (itemNeedsToReplace.getBaoYangType().equals(next.getBaoYangType())) {
								if (categoryItem.getUsedItems().indexOf(next) > start) {
									iterator.remove();
								}
							}
						}
					}
				}
			} else {
				categoryItem.getUsedItems().add(start, items.get(i));
			}

			start++;
		}

		categoryItem.setIsDefaultExpand(false);
		return categoryItem;
	}

	/**
	 * Turns the used items of each category item into order types. mergeProductsByType first joins
	 * neighbouring items of the same type. Each merged Product item then becomes one OrderType
	 * with one OrderProductNew per product. Types with no products are left out. An exception is
	 * reported and the types built so far are returned.
	 */
	public static List<OrderType> buildOrderTypes(List<NewCategoryItem> data, List<NewMaintenanceCategory> categoryList, String activityId) {
		ArrayList<OrderType> orderTypes = new ArrayList<>();
		try {
			for (int i = 0; i < data.size(); i++) {
				List<NewMaintenanceItem> items = data.get(i).getUsedItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				// Merging works on copies, so the page's used items are not changed by building
				// the order.
				List<NewMaintenanceItem> newMaintenanceItems = mergeProductsByType(items);
				for (int j = 0, length = newMaintenanceItems.size(); j < length; j++) {
					NewMaintenanceItem item = newMaintenanceItems.get(j);
					OrderType type = new OrderType();
					type.setBaoYangType(item.getBaoYangType());
					type.setBaoYangName(item.getZhName());
					// The part service type is sent only when the item has one selected.
					if (null != item.getCurrentPartServiceType()) {
						type.setPartServiceType(item.getCurrentPartServiceType().getPartServiceType());
					}
					ArrayList<OrderProductNew> orderProducts = new ArrayList<>();
					if (TextUtils.equals("Product", item.getResultType())) {
						for (int k = 0; k < item.getProducts().size(); k++) {

							NewProduct newProduct = item.getProducts().get(k);

							OrderProductNew orderProduct = new OrderProductNew();
							orderProduct.setCount(newProduct.getCount());
							orderProduct.setItem(newProduct.getPid());
							orderProduct.setPrice(newProduct.getPrice());
							orderProduct.setBaoYangRecommendPid(findMatchingPid(data.get(i).getPackageType(), item.getBaoYangType(), newProduct, categoryList));
							// The page-level activity id applies to pricing-activity and
							// discount-activity category items. A product's own activity info,
							// when both its id and type are non-empty, overrides it on the next
							// lines.
							if (data.get(i).isPricingActivityItem() || data.get(i).isDiscountActivityItem()) {
								orderProduct.setActivityId(activityId);
							}
							// A product-level activity also replaces the order price with the
							// activity price, if that price is present.
							if (newProduct.getActivityInfo() != null && !TextUtils.isEmpty(newProduct.getActivityInfo().getActivityId()) && !TextUtils.isEmpty(newProduct.getActivityInfo().getActivityType())) {
								orderProduct.setActivityId(newProduct.getActivityInfo().getActivityId());
								orderProduct.setActivityType(newProduct.getActivityInfo().getActivityType());
								if (!TextUtils.isEmpty(newProduct.getActivityInfo().getActivityPrice())) {
									orderProduct.setPrice(newProduct.getActivityInfo().getActivityPrice());
								}
							}
							orderProducts.add(orderProduct);
						}
					}
					if (orderProducts.size() > 0) {
						type.setProducts(orderProducts);
						orderTypes.add(type);
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return orderTypes;
	}

	/**
	 * Sets level-up flags from the page's external settings. A package type listed in
	 * getLevelUpPackageTypes() flags the whole category item as a package-wide level-up. A
	 * "packageType-baoYangType" key listed in getLevelUpBaoYangTypes() flags the single items of
	 * that type. Flags are only set, never cleared. Any Throwable is reported and the list is
	 * returned with the flags set so far.
	 */
	public static List<NewMaintenanceCategory> markLevelUpItems(MaintenancePageExternalBeen been, List<NewMaintenanceCategory> usedCategoryList) {
		try {
			if (been == null) {
				return usedCategoryList;
			}

			if (usedCategoryList == null) {
				return usedCategoryList;
			}

			if (usedCategoryList.size() == 0) {
				return usedCategoryList;
			}

			for (int i = 0; i < usedCategoryList.size(); i++) {
				List<NewCategoryItem> items = usedCategoryList.get(i).getItems();
				if (items == null) {
					continue;
				}
				if (items.size() == 0) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					NewCategoryItem item = items.get(j);
					if (item == null) {
						continue;
					}
					if (TextUtils.isEmpty(item.getPackageType())) {
						continue;
					}
					if (item.getUsedItems() == null) {
						continue;
					}
					if (item.getUsedItems().size() == 0) {
						continue;
					}

					if (been.getLevelUpPackageTypes() != null) {
						if (Arrays.asList(been.getLevelUpPackageTypes()).contains(item.getPackageType())) {
							item.setLevelUp(true);
							item.setLeveUpTypeIsPackage(true);
						}
					}

					if (been.getLevelUpBaoYangTypes() != null) {
						for (int k = 0; k < item.getUsedItems().size(); k++) {
							// Example key: package "P" and item type "A" give "P-A".
							String baoYangTypeLevelUpdate = item.getPackageType() + "-" + item.getUsedItems().get(k).getBaoYangType();
							if (Arrays.asList(been.getLevelUpBaoYangTypes()).contains(baoYangTypeLevelUpdate)) {
								item.getUsedItems().get(k).setLevelUp(true);
								// The raw item at the same index k is flagged too, so getItems()
								// must be at least as long as getUsedItems(). flattenItems leaves
								// the two lists with the same length and order.
								item.getItems().get(k).setLevelUp(true);
							}
						}
					}
				}
			}

		} catch (Throwable e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
			return usedCategoryList;
		}

		return usedCategoryList;
	}

	/**
	 * Encodes the chosen products of every level-up group as text, skipping activity category
	 * items. A package group is written as "packageType-:pid~count,pid~count;". A type group is
	 * written as "packageType-baoYangType:pid~count,...". Groups are separated by ";". Any
	 * Throwable gives "".
	 */
	public static String buildLevelUpString(MaintenancePageExternalBeen beenExternal, List<NewMaintenanceCategory> dataNew) {
		try {
			if (beenExternal == null) {
				return "";
			}
			if (dataNew == null) {
				return "";
			}
			if (dataNew.size() == 0) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < dataNew.size(); i++) {
				List<NewCategoryItem> items = dataNew.get(i).getItems();
				if (items == null) {
					continue;
				}
				if (items.size() == 0) {
					continue;
				}

				for (int j = 0; j < items.size(); j++) {
					NewCategoryItem item = items.get(j);
					// At the start of each category item, a builder that ends in "," or ":" has
					// ";" added so that the previous group is closed.
					if (!TextUtils.isEmpty(sb.toString())) {
						if (",".equals(sb.substring(sb.length() - 1, sb.length())) || ":".equals(sb.substring(sb.length() - 1, sb.length()))) {
							sb.append(";");
						}
					}
					if (item == null) {
						continue;
					}
					if (TextUtils.isEmpty(item.getPackageType())) {
						continue;
					}
					if (item.isPricingActivityItem() || item.isDiscountActivityItem()) {
						continue;
					}
					if (item.getUsedItems() == null) {
						continue;
					}
					if (item.getUsedItems().size() == 0) {
						continue;
					}

					// Package-wide level-up is checked first. A package listed there is never also
					// encoded per type.
					if (beenExternal.getLevelUpPackageTypes() != null
							&& Arrays.asList(beenExternal.getLevelUpPackageTypes()).contains(item.getPackageType())) {
						sb.append(item.getPackageType()).append("-:");
						for (int k = 0; k < item.getUsedItems().size(); k++) {
							NewMaintenanceItem levelUpItem = item.getUsedItems().get(k);
							if (levelUpItem == null) {
								continue;
							}
							if ("Product".equals(levelUpItem.getResultType())) {
								NewProduct product = levelUpItem.getProduct();
								if (product == null) {
									continue;
								}

								// Entries are separated by ",". The entry for the last used item
								// ends with ";" instead. Example: pids 1 and 2 with counts 2 and 1
								// give "P-:1~2,2~1;".
								if (k == item.getUsedItems().size() - 1) {
									sb.append(product.getPid())
											.append("~").append(product.getCount()).append(";");
								} else {
									sb.append(product.getPid())
											.append("~").append(product.getCount()).append(",");
								}
							}
						}
					} else if (beenExternal.getLevelUpBaoYangTypes() != null) {
						// type holds the key of the open type group, or "" when no group is open.
						// It lets consecutive matching items join one group.
						String type = "";
						for (int k = 0; k < item.getUsedItems().size(); k++) {
							NewMaintenanceItem levelUpItem = item.getUsedItems().get(k);
							if (levelUpItem == null) {
								continue;
							}
							if ("Product".equals(levelUpItem.getResultType())) {
								NewProduct product = levelUpItem.getProduct();
								String baoYangTypeLevelUpdate = item.getPackageType() + "-" + item.getUsedItems().get(k).getBaoYangType();
								if (Arrays.asList(beenExternal.getLevelUpBaoYangTypes()).contains(baoYangTypeLevelUpdate)) {
									// A further item of the open group only adds its entry.
									// Example: used items A(5,1), A(6,2), B with key "P-A" listed
									// give "P-A:5~1,6~2," so far.
									if (baoYangTypeLevelUpdate.equals(type)) {
										if (k == item.getUsedItems().size() - 1) {
											sb.append(product.getPid())
													.append("~").append(product.getCount()).append(";");
										} else {
											sb.append(product.getPid())
													.append("~").append(product.getCount()).append(",");
										}
										type = baoYangTypeLevelUpdate;
									} else {
										// A new key closes any open group: a trailing "," is
										// removed and ";" is appended before the new key and ":"
										// are written.
										if (!TextUtils.isEmpty(type)) {
											if (",".equals(sb.substring(sb.length() - 1, sb.length()))) {
												sb = new StringBuilder(sb.substring(0, sb.length() - 1));
											}
											sb.append(";");
										}
										sb.append(baoYangTypeLevelUpdate).append(":");
										if (k == item.getUsedItems().size() - 1) {
											sb.append(product.getPid())
													.append("~").append(product.getCount()).append(";");
										} else {
											sb.append(product.getPid())
													.append("~").append(product.getCount()).append(",");
										}
										type = baoYangTypeLevelUpdate;
									}

								} else {
									// An item whose key is not listed closes the open group the
									// same way and resets type. In the example above, B turns
									// "P-A:5~1,6~2," into "P-A:5~1,6~2;".
									if (!TextUtils.isEmpty(type)) {
										if (",".equals(sb.substring(sb.length() - 1, sb.length()))) {
											sb = new StringBuilder(sb.substring(0, sb.length() - 1));
										}
										sb.append(";");
										type = "";
									}
								}

							}
						}
					}
				}
			}
			return sb.toString();
		} catch (Throwable e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Expands the default package types that exist in the data, then the packages that relations
	 * strongly tie to them. Changes totalData in place and returns it. A null defaultExpandTypes
	 * throws inside the try, is reported, and leaves the data unchanged.
	 */
	public static List<NewMaintenanceCategory> expandRelatedPackages(List<PackageTypeRelationsBean> packageRelation, List<String> defaultExpandTypes, List<NewMaintenanceCategory> totalData) {
		// 展开相关套餐分类
		if (totalData == null || totalData.isEmpty()) {
			return totalData;
		}
		// 相关套餐
		ArrayList<String> relatedPackageTypes = new ArrayList<>();
		try {
			for (int i = 0; i < defaultExpandTypes.size(); i++) {
				String type = defaultExpandTypes.get(i);
				// A default type that does not occur in the data is ignored, together with its
				// relations.
				if (containsPackageType(type, totalData)) {
					// 添加相关套餐
					if (packageRelation != null) {
						for (int j = 0; j < packageRelation.size(); j++) {
							PackageTypeRelationsBean relation = packageRelation.get(j);
							if (relation == null) {
								continue;
							}
							if (!relation.isStrongRelated()) {
								continue;
							}
							if (!TextUtils.equals(type, relation.getMainPackageType())) {
								continue;
							}
							List<String> relatedTypes = relation.getRelatedPackageTypes();
							if (relatedTypes != null && relatedTypes.size() > 0) {
								relatedPackageTypes.addAll(relatedTypes);
							}
						}
					}
					// setExpandByPackageType expands the first item of this type in every
					// category.
					setExpandByPackageType(type, true, totalData);
				}
			}

			// 设置相关套餐的展开状态
			setExpandForTypes(relatedPackageTypes, totalData);

		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return totalData;
	}

	/**
	 * Builds the vehicle as a fastjson object with camelCase keys. Displacement and year are each
	 * sent under two names. A null car or any exception gives null.
	 */
	public static JSONObject buildVehicleJsonObject(PriviRaDetailModel currentCar) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("", currentCar.getPKID());
			jsonObject.put("vehicleId", currentCar.getVehicleID());
			jsonObject.put("displacement", currentCar.getPaiLiang());
			jsonObject.put("productionYear", currentCar.getNian());
			jsonObject.put("brand", currentCar.getBrand());

			jsonObject.put("nian", currentCar.getNian());
			jsonObject.put("paiLiang", currentCar.getPaiLiang());

			// The fallback month is "-06" here, where the string builders use "-6". Both forms
			// pass isYearMonth.
			if (!TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
				if (isYearMonth(currentCar.getOnRoadMonth())) {
					jsonObject.put("onRoadTime", currentCar.getOnRoadMonth());
				} else if (isPositiveInteger(currentCar.getNian())) {
					jsonObject.put("onRoadTime", currentCar.getNian() + "-06");
				} else {
					jsonObject.put("onRoadTime", "");
				}
			} else if (isPositiveInteger(currentCar.getNian())) {
				jsonObject.put("onRoadTime", currentCar.getNian() + "-06");
			} else {
				jsonObject.put("onRoadTime", "");
			}

			// The trip distance is converted with TextUtil.parseInt and is not checked for being
			// positive, unlike in the -1 path of buildVehicleJsonObjectWithDistance.
			jsonObject.put("distance", TextUtil.parseInt(currentCar.getTripDistance()));
			jsonObject.put("", currentCar.getTID());

			List<PropertyList> propertyLists = new Gson().fromJson(currentCar.getPropertyList(),
					new TypeToken<List<PropertyList>>() {
					}.getType());

			// Each property is sent with its key as both propertyName and property, alongside its
			// value.
			ArrayList<PropertyBean> properties = new ArrayList<>();
			if (propertyLists != null && !propertyLists.isEmpty()) {
				for (int i = 0; i < propertyLists.size(); i++) {
					PropertyList propertyList = propertyLists.get(i);
					PropertyBean property = new PropertyBean();
					property.setPropertyName(propertyList.getPropertyKey());
					property.setPropertyValue(propertyList.getPropertyValue());
					property.setProperty(propertyList.getPropertyKey());
					properties.add(property);
				}
			}

			// 特殊轮胎规格
			String tyreSize = currentCar.getSpecialPeltaVikForSingle();
			if (!TextUtils.isEmpty(tyreSize)) {
				jsonObject.put("peltaVik", tyreSize);
			} else {
				String normalSize = currentCar.getPeltaVikForSingle();
				if (!TextUtils.isEmpty(normalSize)) {
					jsonObject.put("peltaVik", normalSize);
				}
			}
			jsonObject.put("properties", properties);
			return jsonObject;
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Sets the flag on the first item of the given package type in each category. The break ends
	 * only the inner loop, so matches in later categories are set too.
	 */
	public static void setExpandByPackageType(String packageType, boolean expand, List<NewMaintenanceCategory> usedCategoryList) {
		try {
			for (int i = 0; i < usedCategoryList.size(); i++) {
				List<NewCategoryItem> items = usedCategoryList.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
						items.get(j).setIsDefaultExpand(expand);
						break;
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
	}

	/**
	 * Passing -1 makes buildVehicleJsonObjectWithDistance take the car's own trip distance.
	 */
	public static JSONObject buildDefaultVehicleJsonObject(PriviRaDetailModel currentCar) {
		// 构建默认车辆
		return buildVehicleJsonObjectWithDistance(currentCar, -1);
	}

	/**
	 * Changes the list in place. Categories without items are removed, and category items without
	 * used items are removed. Every default-expanded item is then moved out of its category into a
	 * new category inserted at index 0. Categories left empty by these removals are dropped.
	 */
	public static List<NewMaintenanceCategory> addRecommendPlanCategory(List<NewMaintenanceCategory> usedCategoryList) {
		// 添加推荐方案分类
		if (usedCategoryList == null || usedCategoryList.size() == 0) {
			return usedCategoryList;
		}
		try {
			List<NewCategoryItem> defaultItems = new ArrayList<>();

			// Iterators are used so that categories and items can be removed while the lists are
			// being walked.
			Iterator<NewMaintenanceCategory> categoryIterator = usedCategoryList.iterator();
			while (categoryIterator.hasNext()) {
				NewMaintenanceCategory category = categoryIterator.next();
				List<NewCategoryItem> categoryItems = category.getItems();
				// 去除空套餐分类
				if (categoryItems == null || categoryItems.isEmpty()) {
					categoryIterator.remove();
					continue;
				}
				Iterator<NewCategoryItem> itemIterator = categoryItems.iterator();
				while (itemIterator.hasNext()) {
					NewCategoryItem categoryItem = itemIterator.next();

					// 去除空套餐
					List<NewMaintenanceItem> usedItems = categoryItem.getUsedItems();
					// A category item with no used items is removed even when it is
					// default-expanded.
					if (usedItems == null || usedItems.isEmpty()) {
						itemIterator.remove();
						if (categoryItems.size() == 0) {
							categoryIterator.remove();
						}
						continue;
					}

					// A moved item keeps its default-expanded flag, and the order in which it was
					// found.
					if (categoryItem.isDefaultExpand()) {
						defaultItems.add(categoryItem);

						itemIterator.remove();
						// 去除套餐分类
						if (categoryItems.size() == 0) {
							categoryIterator.remove();
						}
					}
				}
			}

			// The new category is added only if some item was moved, so a list with nothing
			// expanded gets no leading plan category.
			if (defaultItems.size() > 0) {
				NewMaintenanceCategory category = new NewMaintenanceCategory();
				category.setCategoryName("安行保养方案");
				category.setCategoryType("TuHuMaintenancePlan");
				category.setItems(defaultItems);
				// 默认作为 一级分类
				usedCategoryList.add(0, category);
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return usedCategoryList;
	}

	/**
	 * Same fields as buildVehicleJsonObject, except for distance. With -1, the car's trip distance
	 * is sent as an int when it is a positive integer, and 0 otherwise. Any other distance is sent
	 * as a string when it is above 100, such as "250", and as the int 0 when it is not.
	 */
	public static JSONObject buildVehicleJsonObjectWithDistance(PriviRaDetailModel currentCar, int distance) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("", currentCar.getPKID());

			jsonObject.put("vehicleId", currentCar.getVehicleID());
			jsonObject.put("displacement", currentCar.getPaiLiang());

			jsonObject.put("productionYear", currentCar.getNian());
			jsonObject.put("brand", currentCar.getBrand());

			jsonObject.put("nian", currentCar.getNian());
			jsonObject.put("paiLiang", currentCar.getPaiLiang());

			if (!TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
				if (isYearMonth(currentCar.getOnRoadMonth())) {
					jsonObject.put("onRoadTime", currentCar.getOnRoadMonth());
				} else if (isPositiveInteger(currentCar.getNian())) {
					jsonObject.put("onRoadTime", currentCar.getNian() + "-6");
				} else {
					jsonObject.put("onRoadTime", "");
				}
			} else if (isPositiveInteger(currentCar.getNian())) {
				jsonObject.put("onRoadTime", currentCar.getNian() + "-6");
			} else {
				jsonObject.put("onRoadTime", "");
			}

			// The type of the distance value depends on the path: int from the -1 path, string
			// from an explicit value above 100.
			if (distance == -1) {
				if (isPositiveInteger(currentCar.getTripDistance())) {
					// 公里数改为int
					jsonObject.put("distance", TextUtil.parseInt(currentCar.getTripDistance()));
				} else {
					jsonObject.put("distance", 0);
				}
			} else {
				if (distance > 100) {
					jsonObject.put("distance", distance + "");
				} else {
					jsonObject.put("distance", 0);
				}
			}

			jsonObject.put("", currentCar.getTID());

			List<PropertyList> propertyLists = new Gson().fromJson(currentCar.getPropertyList(),
					new TypeToken<List<PropertyList>>() {
					}.getType());

			ArrayList<PropertyBean> properties = new ArrayList<>();
			if (propertyLists != null && !propertyLists.isEmpty()) {
				for (int i = 0; i < propertyLists.size(); i++) {
					PropertyList propertyList = propertyLists.get(i);
					PropertyBean property = new PropertyBean();
					property.setPropertyName(propertyList.getPropertyKey());
					property.setPropertyValue(propertyList.getPropertyValue());
					property.setProperty(propertyList.getPropertyKey());
					properties.add(property);
				}
			}

			// 特殊轮胎规格
			String tyreSize = currentCar.getSpecialPeltaVikForSingle();
			if (!TextUtils.isEmpty(tyreSize)) {
				jsonObject.put("peltaVik", tyreSize);
			} else {
				String normalSize = currentCar.getPeltaVikForSingle();
				if (!TextUtils.isEmpty(normalSize)) {
					jsonObject.put("peltaVik", normalSize);
				}
			}
			jsonObject.put("properties", properties);
			return jsonObject;
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Swaps the used current install type with the first used alternate. Example: current X and
	 * alternates [Y, Z] become current Y and alternates [X], so Z is dropped. Copies are taken
	 * first, so the new values do not share objects with the old ones.
	 */
	public static NewCategoryItem swapInstallTypes(NewCategoryItem categoryItem) {
		if (categoryItem == null) {
			return null;
		}

		List<InstallTypesBeen> usedAlternateInstallTypes = copyInstallTypes(categoryItem.getUsedAlternateInstallTypes());
		InstallTypesBeen newUsedCurrentInstallType = copyInstallType(categoryItem.getUsedCurrentInstallType());

		// When either side is missing, null is returned and the item is left unchanged.
		if (usedAlternateInstallTypes == null || usedAlternateInstallTypes.size() == 0
				|| newUsedCurrentInstallType == null) {
			return null;
		}

		// 交换
		categoryItem.setUsedCurrentInstallType(usedAlternateInstallTypes.get(0));
		ArrayList<InstallTypesBeen> installTypesBeens = new ArrayList<>();
		installTypesBeens.add(newUsedCurrentInstallType);
		categoryItem.setUsedAlternateInstallTypes(installTypesBeens);
		return categoryItem;
	}

	/**
	 * Sums price × count over the Product items and returns two decimals as a string. Example:
	 * 99.00 × 2 and 30.00 × 1 give "228.00". An exception, such as a null product or a non-numeric
	 * price, is reported and the sum reached so far is returned.
	 */
	public static String calcItemsTotalPrice(NewCategoryItem categoryItem, List<NewMaintenanceItem> maintenanceItems) {
		// 计算单个分类的总价
		if (maintenanceItems == null || maintenanceItems.isEmpty()) {
			return "";
		}
		// Counts "None" items, so that a list made only of None items gives "" instead of "0.00".
		int noneType = 0;
		String sum = "0.00";
		try {
			for (int j = 0; j < maintenanceItems.size(); j++) {
				NewMaintenanceItem item = maintenanceItems.get(j);
				if (TextUtils.equals("Product", item.getResultType())) {
					NewProduct product = item.getProduct();
					// Member-plus prices apply only outside pricing-activity category items.
					// categoryItem is dereferenced only when the user is member-plus and the
					// product has a member-plus price.
					String price = UserUtil.getInstance().isMemberPlus() && !TextUtils.isEmpty(
							product.getMemberPlusPrice()) && !categoryItem.isPricingActivityItem() ? product
							.getMemberPlusPrice() : product
							.getPrice();
					// A seckill price within its limit overrides the member-plus and normal
					// prices.
					if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, product)) {
						price = product.getActivityInfo().getActivityPrice();
					}
					BigDecimal subtotal = new BigDecimal(price).multiply(new BigDecimal(product.getCount()));
					sum = "" + new BigDecimal(sum).add(subtotal).setScale(2, 4);
				} else if ("None".equals(item.getResultType())) {
					// 无效结果
					++noneType;
				}
			}

			// Only a list made entirely of None items, with a zero sum, gives "". A mix of None
			// and Property items with no products still gives "0.00".
			if (noneType == maintenanceItems.size()) {
				if ("0.00".equals(sum)) {
					sum = "";
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return sum;

	}

	/**
	 * Joins every entry with ",", with no filtering. A null entry is appended as the text "null".
	 * ["a", "b"] gives "a,b".
	 */
	public static String joinWithComma(List<String> types) {
		if (types == null || types.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < types.size(); i++) {
				if (i == 0) {
					sb.append(types.get(i));
				} else {
					sb.append(",").append(types.get(i));
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * With isCheck true, each product is priced at its marketing price when that price is positive
	 * and above the normal price, and at the normal price otherwise. Example: marketing "129",
	 * price "99" and count "2" give "258.00". With isCheck false, the member-plus price is used
	 * for member-plus users. Activity prices are not considered in either mode.
	 */
	public static String calcTotalPriceByMode(List<NewMaintenanceItem> maintenanceItems, boolean isCheck) {
		// 计算总价，isCheck 为 true 时优先取划线价
		if (maintenanceItems == null || maintenanceItems.isEmpty()) {
			return "";
		}
		int noneType = 0;
		String sum = "0.00";
		try {
			for (int j = 0; j < maintenanceItems.size(); j++) {
				NewMaintenanceItem item = maintenanceItems.get(j);
				if (TextUtils.equals("Product", item.getResultType())) {
					NewProduct product = item.getProduct();
					String price = null;
					if (isCheck) {
						double marketingPrice = TextUtil.parseDouble(product.getMarketingPrice());
						if (marketingPrice > 0 && (marketingPrice > TextUtil.parseDouble(product.getPrice()))) {
							price = product.getMarketingPrice();
						} else {
							price = product.getPrice();
						}
					} else {
						price = UserUtil.getInstance().isMemberPlus() && !TextUtils.isEmpty(product.getMemberPlusPrice()) ? product.getMemberPlusPrice() : product.getPrice();
					}
					BigDecimal subtotal = new BigDecimal(price).multiply(new BigDecimal(product.getCount()));
					sum = "" + new BigDecimal(sum).add(subtotal).setScale(2, 4);
				} else if ("None".equals(item.getResultType())) {
					// 无效结果
					++noneType;
				}
			}

			if (noneType == maintenanceItems.size()) {
				if ("0.00".equals(sum)) {
					sum = "";
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return sum;

	}

	/**
	 * Prices with the member-plus rule, the false mode of calcTotalPriceByMode.
	 */
	public static String calcMemberTotalPrice(List<NewMaintenanceItem> maintenanceItems) {
		return calcTotalPriceByMode(maintenanceItems, false);
	}

	/**
	 * 应用指定方案
	 *
	 * @param appliedCategoryList 已应用方案
	 * @param totalData           原始列表
	 * @param plan                方案类型
	 * @param withHighlight       是否启用高亮分类
	 * @param relationsBeans      套餐关系列表
	 * @return 方案后列表数据
	 */
	public static List<NewMaintenanceCategory> applyMaintenancePlan(String[] appliedCategoryList, List<NewMaintenanceCategory> totalData, MaintenancePlanEnum plan, boolean withHighlight, List<PackageTypeRelationsBean> relationsBeans) {
		if (totalData == null || totalData.size() == 0) {
			return totalData;
		}
		if (plan == null) {
			return totalData;
		}

		List<String> relatedPackageTypes = new ArrayList<>();

		// The base plan clears every default-expanded flag before it picks which items to expand.
		if (MaintenancePlanEnum.BASE_PLAN == plan) {
			clearDefaultExpand(totalData);
			if (withHighlight) {
				NewCategoryItem categoryItem = findCategoryItemByPackageType("", totalData);

				if (categoryItem != null) {
					// When highlighting, an item is expanded only if it carries a VeryUrgent,
					// Urgent or Suggest tag.
					if (hasTagOfType(categoryItem.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"})) {
						categoryItem.setIsDefaultExpand(true);
					}
				}

				if (categoryItem == null || !categoryItem.isDefaultExpand()) {
					categoryItem = findCategoryItemByPackageType("", totalData);

					if (categoryItem != null) {
						if (hasTagOfType(categoryItem.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"})) {
							categoryItem.setIsDefaultExpand(true);
						}
					}
				}
			} else {
				NewCategoryItem categoryItem = findCategoryItemByPackageType("", totalData);
				if (categoryItem != null) {
					categoryItem.setIsDefaultExpand(true);
				}
			}

		} else if (MaintenancePlanEnum.RECOMMEND_PLAN == plan) {
			// Without an applied list, nothing stays expanded. addRecommendPlanCategory then only
			// removes empty entries, because no item is moved.
			if (appliedCategoryList == null || appliedCategoryList.length <= 0) {
				clearDefaultExpand(totalData);
				return addRecommendPlanCategory(totalData);
			}

			List<String> appliedCategories = Arrays.asList(appliedCategoryList);
			if (appliedCategories == null || appliedCategories.size() <= 0) {
				clearDefaultExpand(totalData);
				return addRecommendPlanCategory(totalData);
			}

			for (NewMaintenanceCategory category : totalData) {
				if (category == null) {
					continue;
				}
				List<NewCategoryItem> categoryItems = category.getItems();
				if (categoryItems == null || categoryItems.size() == 0) {
					continue;
				}

				for (NewCategoryItem categoryItem : categoryItems) {
					if (categoryItem == null) {
						continue;
					}
					String packageType = categoryItem.getPackageType();
					if (TextUtils.isEmpty(packageType)) {
						continue;
					}
					// A package type missing from the applied list is collapsed. An applied one is
					// expanded only when tagged VeryUrgent or Urgent, so Suggest alone is not
					// enough in this plan.
					if (!appliedCategories.contains(packageType)) {
						categoryItem.setIsDefaultExpand(false);
						continue;
					}
					boolean defaultExpand = hasTagOfType(categoryItem.getTags(), new String[]{"VeryUrgent", "Urgent"});

					// Related types come from every relation whose main type matches, whether or
					// not it is marked strong. expandRelatedPackages, by contrast, requires strong
					// relations.
					if (defaultExpand && (relationsBeans != null)) {
						for (int i = 0; i < relationsBeans.size(); i++) {
							PackageTypeRelationsBean relation = relationsBeans.get(i);
							if (relation == null) {
								continue;
							}

							if (!TextUtils.equals(packageType, relation.getMainPackageType())) {
								continue;
							}

							List<String> tempRelatedTypes = relation.getRelatedPackageTypes();
							if (tempRelatedTypes != null && tempRelatedTypes.size() > 0) {
								relatedPackageTypes.addAll(tempRelatedTypes);
							}
						}
					}
					// Each item's own flag is written inside the loop. Related types are expanded
					// only after the loop, so that a later item's own false cannot undo them.
					categoryItem.setIsDefaultExpand(defaultExpand);
				}
			}

			// 设置相关套餐的展开状态
			setExpandForTypes(relatedPackageTypes, totalData);
		} else if (MaintenancePlanEnum.DEPTH_PLAN == plan) {
			//深保方案
			for (NewMaintenanceCategory category : totalData) {
				if (category == null) {
					continue;
				}
				List<NewCategoryItem> categoryItems = category.getItems();
				if (categoryItems == null || categoryItems.size() == 0) {
					continue;
				}

				for (NewCategoryItem categoryItem : categoryItems) {
					if (categoryItem == null) {
						continue;
					}
					String packageType = categoryItem.getPackageType();
					if (TextUtils.isEmpty(packageType)) {
						continue;
					}

					// The depth plan considers every item with a package type, whether or not it
					// is applied, and expands those tagged VeryUrgent, Urgent or Suggest.
					boolean defaultExpand = hasTagOfType(categoryItem.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"});
					if (defaultExpand && (relationsBeans != null)) {
						for (int i = 0; i < relationsBeans.size(); i++) {
							PackageTypeRelationsBean relation = relationsBeans.get(i);
							if (relation == null) {
								continue;
							}

							if (!TextUtils.equals(packageType, relation.getMainPackageType())) {
								continue;
							}

							List<String> tempRelatedTypes = relation.getRelatedPackageTypes();
							if (tempRelatedTypes != null && tempRelatedTypes.size() > 0) {
								relatedPackageTypes.addAll(tempRelatedTypes);
							}
						}
					}
					categoryItem.setIsDefaultExpand(defaultExpand);
				}
			}

			// 设置相关套餐的展开状态
			setExpandForTypes(relatedPackageTypes, totalData);
		}
		// Every plan ends by moving the expanded items into the leading plan category.
		return addRecommendPlanCategory(totalData);
	}

	/**
	 * Returns the category item with the given package type, or null for an empty type or empty
	 * data. When the found item has a switch-service item, that item is returned in its place.
	 */
	public static NewCategoryItem findCategoryItemByPackageType(String packageType, List<NewMaintenanceCategory> totalData) {
		if (totalData == null || totalData.isEmpty()) {
			return null;
		}
		if (TextUtils.isEmpty(packageType)) {
			return null;
		}
		NewCategoryItem categoryItem = null;
		try {
			// The break ends only the inner loop. A match in a later category replaces an earlier
			// one, so the last category containing the type wins.
			for (int i = 0; i < totalData.size(); i++) {
				List<NewCategoryItem> items = totalData.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					NewCategoryItem item = items.get(j);
					if (TextUtils.equals(packageType, item.getPackageType())) {
						categoryItem = item;
						break;
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		if (categoryItem != null && categoryItem.getSwitchServiceCategoryItem() != null) {
			categoryItem = categoryItem.getSwitchServiceCategoryItem();
		}
		return categoryItem;
	}

	/**
	 * Items are matched by package type, not by identity. The first category holding an item of
	 * the same type is returned, or null if there is none.
	 */
	public static NewMaintenanceCategory findCategoryOfItem(List<NewMaintenanceCategory> totalData, NewCategoryItem categoryItem) {
		if (totalData == null || totalData.isEmpty()) {
			return null;
		}

		if (categoryItem == null) {
			return null;
		}

		for (int i = 0; i < totalData.size(); i++) {
			NewMaintenanceCategory category = totalData.get(i);
			if (category == null || category.getItems() == null) {
				continue;
			}
			if (category.getItems().size() == 0) {
				continue;
			}
			for (NewCategoryItem item : category.getItems()) {
				if (item == null) {
					continue;
				}
				if (TextUtils.equals(item.getPackageType(), categoryItem.getPackageType())) {
					return category;
				}
			}
		}

		return null;

	}

	/**
	 * Same match as findCategoryOfItem, but returns the category's index in totalData, or -1.
	 */
	public static int indexOfCategory(List<NewMaintenanceCategory> totalData, NewCategoryItem categoryItem) {
		if (totalData == null || totalData.isEmpty()) {
			return -1;
		}

		if (categoryItem == null) {
			return -1;
		}

		for (int i = 0; i < totalData.size(); i++) {
			NewMaintenanceCategory category = totalData.get(i);
			if (category == null || category.getItems() == null) {
				continue;
			}
			if (category.getItems().size() == 0) {
				continue;
			}
			for (NewCategoryItem item : category.getItems()) {
				if (item == null) {
					continue;
				}
				if (TextUtils.equals(item.getPackageType(), categoryItem.getPackageType())) {
					return i;
				}
			}
		}

		return -1;

	}

	/**
	 * Copies the items one by one, with separate product copies as in buildUsedItems but without
	 * coupon beans. It then joins runs of neighbouring Product items of the same baoYangType into
	 * one item whose products list holds all the run's products. The input list and its items are
	 * not changed.
	 */
	public static List<NewMaintenanceItem> mergeProductsByType(List<NewMaintenanceItem> itemsTemp) {
		List<NewMaintenanceItem> items = new ArrayList<>();

		for (int i = 0; i < itemsTemp.size(); i++) {
			NewMaintenanceItem source = itemsTemp.get(i);

			NewMaintenanceItem maintenanceItem = new NewMaintenanceItem();

			maintenanceItem.setBaoYangType(source.getBaoYangType());
			maintenanceItem.setZhName(source.getZhName());

			maintenanceItem.setResultType(source.getResultType());
			maintenanceItem.setProperty(source.getProperty());
			maintenanceItem.setInAdapteReason(source.getInAdapteReason());
			// The products list is new for each copy, so the merge below adds to copies only.
			ArrayList<NewProduct> products = new ArrayList<>();
			NewProduct cid = copyProduct(source
					.getProduct());
			products.add(cid);
			maintenanceItem.setProducts(products);

			maintenanceItem.setProduct(copyProduct(source
					.getProduct()));
			maintenanceItem.setInAdapteReasonModel(source.getInAdapteReasonModel());
			maintenanceItem.setTips(source.getTips());

			maintenanceItem.setOldProduct(copyProduct(source
					.getProduct()));

			maintenanceItem.setLevelUp(source.isLevelUp());
			maintenanceItem.setDataTip(source.getDataTip());
			maintenanceItem.setPartCategory(source.getPartCategory());
			maintenanceItem.setTemplateId(source.getTemplateId());
			maintenanceItem.setAlgorithmId(source.getAlgorithmId());
			maintenanceItem.setWeakenedDisplay(source.isWeakenedDisplay());
			maintenanceItem.setCurrentPartServiceType(source.getCurrentPartServiceType());

			items.add(maintenanceItem);
		}


		// 相邻的同类型商品项合并为一项
		List<NewMaintenanceItem> temps = new ArrayList<>();
		// Trace for [A1, A2, B]: at i = 0, j = 1 adds A2's product to A1 and continues. At j = 2,
		// type B differs, so A1 is kept and i becomes 1. The loop's i++ then reaches B, which is
		// kept on its own. Result: [A1 with two products, B].
		for (int i = 0; i < items.size(); i++) {
			if (i + 1 < items.size() && TextUtils.equals(items.get(i).getBaoYangType(), items.get(i + 1).getBaoYangType())) {
				if (TextUtils.equals(items.get(i).getResultType(), "Product") &&
						TextUtils.equals(items.get(i + 1).getResultType(), "Product")) {
					// For [A1, A2, A3], j walks to the end, adding both products. On the last
					// index A1 is kept and i jumps to j, so no A item is emitted twice.
					for (int j = i + 1; j < items.size(); j++) {
						if (TextUtils.equals(items.get(i).getBaoYangType(), items.get(j).getBaoYangType())) {
							items.get(i).getProducts().add(items.get(j).getProduct());
							if (j != items.size() - 1) {
								continue;
							} else {
								temps.add(items.get(i));
							}
						} else {
							temps.add(items.get(i));
							// Setting i to j − 1 lets the outer i++ land on the first item of the
							// next type.
							i = j - 1;
							break;
						}
						i = j;
						break;
					}
				} else {
					temps.add(items.get(i));
				}
			} else {
				temps.add(items.get(i));
			}
		}
		return temps;
	}

	/**
	 * Searches categoryList for the category item with the same package type. Within it, it finds
	 * the first used Product item of the same baoYangType whose product unit equals newProduct's
	 * unit, and returns that product's pid. "" when nothing matches. Goods and order payloads send
	 * this pid next to the chosen product.
	 */
	public static String findMatchingPid(String packageType, String baoYangType, NewProduct newProduct, List<NewMaintenanceCategory> categoryList) {
		if (categoryList != null && categoryList.size() > 0) {
			for (int i = 0; i < categoryList.size(); i++) {
				NewMaintenanceCategory category = categoryList.get(i);
				if (category != null) {
					List<NewCategoryItem> categoryItems = category.getItems();
					if (categoryItems != null && categoryItems.size() > 0) {
						for (int j = 0; j < categoryItems.size(); j++) {
							NewCategoryItem categoryItem = categoryItems.get(j);
							if (categoryItem != null && TextUtils.equals(packageType, categoryItem.getPackageType())) {
								List<NewMaintenanceItem> maintenanceItems = categoryItem.getUsedItems();
								if (maintenanceItems != null && maintenanceItems.size() > 0) {
									for (int k = 0; k < maintenanceItems.size(); k++) {
										NewMaintenanceItem maintenanceItem = maintenanceItems.get(k);
										if (maintenanceItem != null && TextUtils.equals(maintenanceItem.getResultType(), "Product") &&
												TextUtils.equals(baoYangType, maintenanceItem.getBaoYangType()) && maintenanceItem.getProduct() != null && newProduct != null) {
											if (TextUtils.equals(maintenanceItem.getProduct().getUnit(), newProduct.getUnit())) {
												return maintenanceItem.getProduct().getPid();
											}
										}
									}
								}
							}
						}
					}

				}
			}
		}
		return "";
	}

	/**
	 * Lists every used item of the type as "pid:count;". Pids 11 and 12 with counts 2 and 1 give
	 * "11:2;12:1;". A matching item with a null product throws, because nothing here catches it.
	 */
	public static String buildPidCountString(NewCategoryItem categoryItem, String baoYangType) {

		String pidStr = "";
		if (categoryItem == null) {
			return pidStr;
		}
		if (categoryItem.getUsedItems() == null) {
			return pidStr;
		}
		if (categoryItem.getUsedItems().size() == 0) {
			return pidStr;
		}
		if (TextUtils.isEmpty(baoYangType)) {
			return pidStr;
		}

		for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
			if (baoYangType.equals(categoryItem.getUsedItems().get(i).getBaoYangType())) {
				pidStr = new StringBuilder().append(pidStr).append(categoryItem.getUsedItems().get(i).getProduct().getPid()).
						append(":").append(categoryItem.getUsedItems().get(i).getProduct().getCount()).append(";").toString();
			}
		}

		return pidStr;
	}

	/**
	 * A null model still produces both keys, with "" as their values.
	 */
	public static String buildShopJson(RecommendShopModel recommendShopModel) {
		// 构建店铺数据
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("shopId", recommendShopModel != null ? recommendShopModel.getShopId() : "");
			jsonObject.put("userShopRelation", recommendShopModel != null ? recommendShopModel.getUserShopRelation() : "");

			return JSON.toJSONString(jsonObject);
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * With isMain, keeps the relations whose main type is packageType. Otherwise it keeps strong
	 * relations that list packageType among their related types. Null or empty input returns null
	 * rather than an empty list.
	 */
	public static List<PackageTypeRelationsBean> filterRelations(boolean isMain, String packageType, List<PackageTypeRelationsBean> beans) {
		if (beans == null || beans.size() == 0) {
			return null;
		}

		ArrayList<PackageTypeRelationsBean> result = new ArrayList<>();

		for (int i = 0; i < beans.size(); i++) {
			PackageTypeRelationsBean relation = beans.get(i);
			if (relation == null) {
				continue;
			}
			if (isMain) {
				if (!TextUtils.equals(packageType, relation.getMainPackageType())) {
					continue;
				}
				result.add(relation);
			} else {
				if (relation.getRelatedPackageTypes() == null) {
					continue;
				}
				if (TextUtils.equals("", packageType) ||
						TextUtils.equals("bynk", packageType) ||
						TextUtils.equals("", packageType)) {
					if ((relation.getRelatedPackageTypes().contains(packageType) ||
							relation.getRelatedPackageTypes().contains("")) && relation.isStrongRelated()) {
						result.add(relation);
					}
				} else {
					if (relation.getRelatedPackageTypes().contains(packageType)) {
						if (relation.isStrongRelated()) {
							result.add(relation);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Scans in order and stops at the first right product whose category item has the given
	 * package type.
	 */
	public static MaintenanceRightProduct findRightProductByType(String type,
			List<MaintenanceRightProduct> rightItems) {
		if (rightItems == null || rightItems.isEmpty()) {
			return null;
		}
		if (TextUtils.isEmpty(type)) {
			return null;
		}
		MaintenanceRightProduct product = null;
		try {
			for (int i = 0; i < rightItems.size(); i++) {
				product = rightItems.get(i);
				NewCategoryItem categoryItem = product.getNewCategoryItem();
				if (categoryItem == null) {
					continue;
				}
				if (TextUtils.equals(type, categoryItem.getPackageType())) {
					break;
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return product;
	}

	/**
	 * Estimates the current mileage from the recorded trip distance and the month counts that
	 * StringUtil.monthsSince returns for the odometer update and the on-road month. The monthly
	 * rate is distance / |onRoad − odometer|, and the estimate is that rate × onRoad, in
	 * whole-number arithmetic.
	 */
	public static int calcTripDistance(PriviRaDetailModel currentCar) {
		if (currentCar == null) {
			return 0;
		}
		int estimated = 0;
		int distance;
		try {
			int odometerMonth = StringUtil.monthsSince(currentCar.getOdometerUpdatedTime());
			int onRoadMonth = StringUtil.monthsSince(currentCar.getOnRoadMonth());
			distance = Integer.valueOf(currentCar.getTripDistance());
			// Equal month counts set the estimate to 1, which is below the threshold, so the
			// recorded distance is returned unchanged.
			if (onRoadMonth - odometerMonth == 0) {
				estimated = 1;
			} else {
				// Example: 10000 km, on road 10 months and updated 3 months ago give 10000 / 7 =
				// 1428, then 1428 × 10 = 14280.
				estimated = distance / Math.abs(onRoadMonth - odometerMonth);
				estimated = estimated * onRoadMonth;
			}
			// 估算值超过 100 时按百取整，否则保留原里程
			if (estimated > 100) {
				// An estimate above 100 is cut down to whole hundreds and returned in place of the
				// recorded distance, so 14280 becomes 14200.
				int over = estimated / 100;
				distance = over * 100;
			}
		} catch (NumberFormatException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
			// A trip distance that does not parse, null included, is reported. The method then
			// returns the estimate, which is still 0 at that point.
			distance = estimated;
		}

		return distance;
	}

	/**
	 * The selected (default-expanded) category items of the page as a JSON array of
	 * {packageType, pids}: the page's category summary kept in ScreenUtil.maintenanceCategoryInfo.
	 */
	public static String getCategoryInfo(List<NewMaintenanceCategory> totalData) {
		com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
		if (totalData == null) {
			return array.toJSONString();
		}
		for (NewCategoryItem item : getDefaultExpandItems(totalData)) {
			JSONObject info = new JSONObject();
			info.put("packageType", item.getPackageType());
			com.alibaba.fastjson.JSONArray pids = new com.alibaba.fastjson.JSONArray();
			// getProducts2 reads the item's raw items, not its used items. A raw Product item
			// without a product adds null, which the loop skips.
			List<NewProduct> products = getProducts2(java.util.Collections.singletonList(item));
			if (products != null) {
				for (NewProduct product : products) {
					if (product != null) {
						pids.add(product.getPid());
					}
				}
			}
			info.put("pids", pids);
			array.add(info);
		}
		return array.toJSONString();
	}

	/**
	 * Collects the default-expanded items of all categories, in order. A null totalData is
	 * reported and gives an empty list.
	 */
	public static List<NewCategoryItem> getDefaultExpandItems(List<NewMaintenanceCategory>
			totalData) {


		List<NewCategoryItem> results = new ArrayList<>();
		try {
			for (int i = 0; i < totalData.size(); i++) {
				List<NewCategoryItem> items = totalData.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					if (items.get(j).isDefaultExpand()) {
						results.add(items.get(j));
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return results;
	}

	/**
	 * Attaches the matching level-up offer to every used item. A package-wide offer matches by
	 * package type alone. A type offer also needs the same baoYangType. The first match is set and
	 * ends the search for that item. levelupBeens must be non-null.
	 */
	public static List<NewMaintenanceCategory> bindLevelUpBeens(List<LevelUpProductBeen> levelupBeens, List<NewMaintenanceCategory>
			usedCategories) {

		for (int i = 0; i < usedCategories.size(); i++) {
			NewMaintenanceCategory category = usedCategories.get(i);
			if (category == null) {
				continue;
			}
			List<NewCategoryItem> items = category.getItems();
			if (items == null) {
				continue;
			}
			if (items.size() == 0) {
				continue;
			}
			for (int j = 0; j < items.size(); j++) {

				NewCategoryItem item = items.get(j);

				if (item == null) {
					continue;
				}
				List<NewMaintenanceItem> newMaintenanceItems = item.getUsedItems();
				if (newMaintenanceItems == null) {
					continue;
				}
				if (newMaintenanceItems.size() == 0) {
					continue;
				}

				for (int k = 0; k < newMaintenanceItems.size(); k++) {

					for (int p = 0; p < levelupBeens.size(); p++) {
						LevelUpProductBeen been = levelupBeens.get(p);
						if (been == null) {
							continue;
						}
						if (TextUtils.isEmpty(been.getPackageType())) {
							continue;
						}
						// Package-wide offers are tested before type offers within each iteration,
						// but the list order decides which matching offer is reached first.
						if (been.isLevelUpTypeIsPackage() &&
								(been.getPackageType().equals(item.getPackageType()))) {
							newMaintenanceItems.get(k).setLevelUpProductBeen(been);
							break;
						} else if (!been.isLevelUpTypeIsPackage() &&
								(been.getPackageType().equals(item.getPackageType())) &&
								(been.getBaoYangType().equals(newMaintenanceItems.get(k).getBaoYangType()))) {
							newMaintenanceItems.get(k).setLevelUpProductBeen(been);
							break;
						} else {
							// For each offer that does not match, an item that is already upgraded
							// and belongs to a level-up package or is itself flagged gets a fresh
							// offer built from its own package type, type and package flag. A
							// later match still overwrites it.
							if ((item.isLevelUp() && item.isLeveUpTypeIsPackage())
									|| newMaintenanceItems.get(k).isLevelUp()) {
								if (newMaintenanceItems.get(k).isUpgraded()) {
									// 已升级时根据原始数据构建升级信息
									LevelUpProductBeen upgrade = new LevelUpProductBeen(item.getPackageType(),
											newMaintenanceItems.get(k).getBaoYangType(), item.isLeveUpTypeIsPackage());
									newMaintenanceItems.get(k).setLevelUpProductBeen(upgrade);
								}
							}
						}
					}
				}
			}
		}

		return usedCategories;
	}

	/**
	 * Returns null for null or empty input. A category with null items throws, is reported, and
	 * the types found so far are returned.
	 */
	public static List<String> getDefaultExpandPackageTypes(List<NewMaintenanceCategory>
			totalData) {
		if (totalData == null || totalData.isEmpty()) {
			return null;
		}

		List<String> results = new ArrayList<>();
		try {
			for (int i = 0; i < totalData.size(); i++) {
				List<NewCategoryItem> items = totalData.get(i).getItems();
				for (int j = 0; j < items.size(); j++) {
					NewCategoryItem item = items.get(j);
					if (item.isDefaultExpand()) {
						results.add(item.getPackageType());
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return results;
	}

	/**
	 * Does what bindLevelUpBeens does, for the single category item at category i and position j.
	 * Out-of-range indices throw, because nothing here catches them.
	 */
	public static List<NewMaintenanceCategory> bindLevelUpBeenAt(int i, int j, List<LevelUpProductBeen> levelupBeens,
			List<NewMaintenanceCategory> usedCategories) {

		NewMaintenanceCategory category = usedCategories.get(i);
		NewCategoryItem item = category.getItems().get(j);

		if (item == null) {
			return usedCategories;
		}
		List<NewMaintenanceItem> newMaintenanceItems = item.getUsedItems();
		if (newMaintenanceItems == null) {
			return usedCategories;
		}
		if (newMaintenanceItems.size() == 0) {
			return usedCategories;
		}

		for (int k = 0; k < newMaintenanceItems.size(); k++) {

			for (int p = 0; p < levelupBeens.size(); p++) {
				LevelUpProductBeen been = levelupBeens.get(p);
				if (been == null) {
					continue;
				}
				if (TextUtils.isEmpty(been.getPackageType())) {
					continue;
				}
				if (been.isLevelUpTypeIsPackage() &&
						(been.getPackageType().equals(item.getPackageType()))) {
					newMaintenanceItems.get(k).setLevelUpProductBeen(been);
					break;
				} else if (!been.isLevelUpTypeIsPackage() &&
						(been.getPackageType().equals(item.getPackageType())) &&
						(been.getBaoYangType().equals(newMaintenanceItems.get(k).getBaoYangType()))) {
					newMaintenanceItems.get(k).setLevelUpProductBeen(been);
					break;
				} else {
					if ((item.isLevelUp() && item.isLeveUpTypeIsPackage())
							|| newMaintenanceItems.get(k).isLevelUp()) {
						if (newMaintenanceItems.get(k).isUpgraded()) {
							// 已升级时根据原始数据构建升级信息
							LevelUpProductBeen upgrade = new LevelUpProductBeen(item.getPackageType(),
									newMaintenanceItems.get(k).getBaoYangType(), item.isLeveUpTypeIsPackage());
							newMaintenanceItems.get(k).setLevelUpProductBeen(upgrade);
						}
					}
				}

			}


		}

		return usedCategories;
	}

	/**
	 * Collects the raw Product items, not the used ones, of all given category items, in order.
	 */
	public static List<NewMaintenanceItem> getProductItems(List<NewCategoryItem>
			totalData) {


		List<NewMaintenanceItem> results = new ArrayList<>();
		try {
			for (int i = 0; i < totalData.size(); i++) {
				NewCategoryItem categoryItem = totalData.get(i);
				if (categoryItem == null) {
					continue;
				}
				if (categoryItem.getItems() == null) {
					continue;
				}
				if (categoryItem.getItems().size() == 0) {
					continue;
				}
				for (NewMaintenanceItem maintenanceItem : categoryItem.getItems()) {
					if (maintenanceItem == null) {
						continue;
					}
					if (!"Product".equals(maintenanceItem.getResultType())) {
						continue;
					}
					results.add(maintenanceItem);
				}

			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Expands each related package type found in the data. Empty entries and types with no item
	 * are skipped.
	 */
	public static void setExpandForTypes(List<String> relatedTypes, List<NewMaintenanceCategory> totalData) {
		// 展开相关套餐
		if (relatedTypes == null || relatedTypes.size() == 0) {
			return;
		}
		for (String packageType : relatedTypes) {
			if (TextUtils.isEmpty(packageType)) {
				continue;
			}
			// 相关套餐的实体
			NewCategoryItem item = findCategoryItemByPackageType(packageType, totalData);
			if (item == null) {
				continue;
			}

			if (TextUtils.equals(packageType, "")) {
				NewCategoryItem otherItem = findCategoryItemByPackageType("", totalData);
				if (otherItem != null && otherItem.isDefaultExpand()) {
					otherItem.setIsDefaultExpand(false);
				}
				item.setIsDefaultExpand(true);
				continue;
			}

			if (TextUtils.equals(packageType, "")) {
				NewCategoryItem otherItem = findCategoryItemByPackageType("", totalData);
				NewCategoryItem otherItem2 = findCategoryItemByPackageType("", totalData);
				if ((otherItem != null && otherItem.isDefaultExpand())
						|| (otherItem2 != null && otherItem2.isDefaultExpand())) {
					continue;
				}
				item.setIsDefaultExpand(true);
				continue;
			}
			// Any other related type is simply expanded, even if it was collapsed before.
			item.setIsDefaultExpand(true);
		}
	}

	/**
	 * Same walk as getProductItems, but it returns the products themselves. A Product item without
	 * a product adds a null entry.
	 */
	public static List<NewProduct> getProducts2(List<NewCategoryItem>
			totalData) {


		List<NewProduct> results = new ArrayList<>();
		try {
			for (int i = 0; i < totalData.size(); i++) {
				NewCategoryItem categoryItem = totalData.get(i);
				if (categoryItem == null) {
					continue;
				}
				if (categoryItem.getItems() == null) {
					continue;
				}
				if (categoryItem.getItems().size() == 0) {
					continue;
				}
				for (NewMaintenanceItem maintenanceItem : categoryItem.getItems()) {
					if (maintenanceItem == null) {
						continue;
					}
					if (!"Product".equals(maintenanceItem.getResultType())) {
						continue;
					}
					results.add(maintenanceItem.getProduct());
				}

			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Puts the vehicle fields into the request parameters, using the same Nian and on-road rules
	 * as buildVehicleJsonString. Only JsonSyntaxException is caught, so a null ajaxParams or
	 * another failure propagates to the caller.
	 */
	public static void putVehicleParams(AjaxParams ajaxParams, PriviRaDetailModel currentCar) {

		if (currentCar == null) {
			return;
		}
		try {
			ajaxParams.put("vehicleId", currentCar.getVehicleID());
			ajaxParams.put("paiLiang", currentCar.getPaiLiang());
			if (isPositiveInteger(currentCar.getNian())) {
				ajaxParams.put("nian", currentCar.getNian());
			} else {
				ajaxParams.put("nian", "");
			}
			if (!TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
				if (isYearMonth(currentCar.getOnRoadMonth())) {
					ajaxParams.put("onRoadTime", currentCar.getOnRoadMonth());
				} else if (isPositiveInteger(currentCar.getNian())) {
					ajaxParams.put("onRoadTime", currentCar.getNian() + "-6");
				} else {
					ajaxParams.put("onRoadTime", "");
				}
			} else if (isPositiveInteger(currentCar.getNian())) {
				ajaxParams.put("onRoadTime", currentCar.getNian() + "-6");
			} else {
				ajaxParams.put("onRoadTime", "");
			}

			ajaxParams.put("distance", currentCar.getTripDistance());
			ajaxParams.put("", currentCar.getTID());

			List<PropertyList> propertyLists = new Gson().fromJson(currentCar.getPropertyList(),
					new TypeToken<List<PropertyList>>() {
					}.getType());

			List<String> properties = new ArrayList<>();
			if (propertyLists != null && !propertyLists.isEmpty()) {
				for (int i = 0; i < propertyLists.size(); i++) {
					PropertyList propertyList = propertyLists.get(i);
					properties.add(propertyList.getPropertyKey() + ":" + propertyList.getPropertyValue());
				}
			}
			// Properties are sent as "key:value" pairs joined with ",". Keys a and b with values 1
			// and 2 give "a:1,b:2".
			ajaxParams.put("properties", joinWithSemicolon(properties).replaceAll(";", ","));
		} catch (JsonSyntaxException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

	}

	/**
	 * Returns 0 for an empty string and for text that does not parse, in which case the failure is
	 * reported. "12.5" gives 12.5.
	 */
	public static double parseDoubleOrZero(String price) {
		if (TextUtils.isEmpty(price)) {
			return 0;
		}
		double result = 0;
		try {
			result = Double.parseDouble(price.replaceAll("", ""));
		} catch (NumberFormatException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Like expandRelatedPackages, but the main types are the items already expanded, and only
	 * strong relations count. A category with null items throws before setExpandForTypes runs, so
	 * nothing is expanded.
	 */
	public static void expandRelatedOfDefault(List<PackageTypeRelationsBean> packageRelations, List<NewMaintenanceCategory> totalData) {
		// 展开相关套餐分类
		if (totalData == null || totalData.isEmpty()) {
			return;
		}
		if (packageRelations == null || packageRelations.size() == 0) {
			return;
		}
		// 相关套餐
		ArrayList<String> relatedPackageTypes = new ArrayList<>();
		try {

			// Collecting finishes before any flag changes. Types expanded by relations therefore
			// do not add their own relations in this pass.
			for (NewMaintenanceCategory category : totalData) {
				for (NewCategoryItem item : category.getItems()) {
					boolean defaultExpand = item.isDefaultExpand();
					if (defaultExpand) {
						String type = item.getPackageType();
						// 添加相关套餐
						for (int j = 0; j < packageRelations.size(); j++) {
							PackageTypeRelationsBean relation = packageRelations.get(j);
							if (relation == null) {
								continue;
							}
							if (!relation.isStrongRelated()) {
								continue;
							}
							if (!TextUtils.equals(type, relation.getMainPackageType())) {
								continue;
							}
							List<String> relatedTypes = relation.getRelatedPackageTypes();
							if (relatedTypes != null && relatedTypes.size() > 0) {
								relatedPackageTypes.addAll(relatedTypes);
							}
						}
					}
				}
			}

			// 设置相关套餐的展开状态
			setExpandForTypes(relatedPackageTypes, totalData);

		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
	}

	/**
	 * Sums unit size × count over the used Product items of one baoYangType. The size is the
	 * number StringUtil.extractFirstNumber finds in the unit text. Example: if extractFirstNumber
	 * gives 4 and count is "2", the item adds 8. Items with no unit, or with a size or count not
	 * above 0, add nothing.
	 */
	public static int calcTotalUnitCount(NewCategoryItem maintenanceCategory) {
		// 计算指定保养类型商品的规格总量
		List<NewMaintenanceItem> items = maintenanceCategory.getUsedItems();
		if (items == null || items.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (int j = 0; j < items.size(); j++) {
			NewMaintenanceItem item = items.get(j);
			if (TextUtils.equals(item.getResultType(), MaintenanceItemResultType.PRODUCT.getValue()) &&
					TextUtils.equals("", item.getBaoYangType())) {
				NewProduct product = item.getProduct();
				if (product == null || TextUtils.isEmpty(product.getUnit())) {
					continue;
				}

				// 产品规格
				int unitCount = TextUtil.parseInt(StringUtil.extractFirstNumber(product.getUnit()));
				// 产品数量
				int countCount = TextUtil.parseInt(product.getCount());

				if (unitCount <= 0) {
					continue;
				}
				if (countCount <= 0) {
					continue;
				}
				sum += unitCount * countCount;
			}
		}
		return sum;
	}

	/**
	 * "12" gives true, while "0" and "-3" give false. "1.5", or any text that is not an integer,
	 * throws NumberFormatException, which is reported and gives false.
	 */
	public static boolean isPositiveInteger(String number) {
		if (TextUtils.isEmpty(number)) {
			return false;
		}
		try {
			// 尝试将字符串转换为整数
			int num = Integer.parseInt(number);
			// 如果数字大于0，则为正整数
			return num > 0;
		} catch (NumberFormatException e) {
			DTReportAPI.reportException(e, null);
			// 如果转换失败，则不是整数
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the package type of the first category item whose used items contain a product with
	 * this pid, or "". pid must be non-null.
	 */
	public static String findPackageTypeByPid(String pid, List<NewMaintenanceCategory>
			data) {
		if (data == null) {
			return "";
		}
		// 遍历全部项目查找pid
		for (int i = 0; i < data.size(); i++) {
			NewMaintenanceCategory category = data.get(i);
			if (category == null) {
				continue;
			}
			List<NewCategoryItem> categoryItems = category.getItems();
			if (categoryItems == null) {
				continue;
			}
			if (categoryItems.size() == 0) {
				continue;
			}
			for (int j = 0; j < categoryItems.size(); j++) {
				NewCategoryItem categoryItem = categoryItems.get(j);
				if (categoryItem == null) {
					continue;
				}

				List<NewMaintenanceItem> maintenanceItems = categoryItem.getUsedItems();

				if (maintenanceItems == null) {
					continue;
				}
				if (maintenanceItems.size() == 0) {
					continue;
				}

				for (int k = 0; k < maintenanceItems.size(); k++) {
					NewMaintenanceItem maintenanceItem = maintenanceItems.get(k);
					if (maintenanceItem == null) {
						continue;
					}

					if (maintenanceItem.getProduct() == null) {
						continue;
					}
					if (pid.equals(maintenanceItem.getProduct().getPid())) {
						return categoryItem.getPackageType();
					}

				}
			}
		}

		return "";
	}

	/**
	 * Only checks that the item has used items and that the install type lists containedBy types.
	 * Whether those types are present is decided by containsAllContainedBy or
	 * hasMissingContainedBy.
	 */
	public static boolean canApplyInstallType(NewCategoryItem categoryItem, InstallTypesBeen been) {
		// 能否应用指定安装方式
		if (categoryItem == null) {
			return false;
		}
		if (categoryItem.getUsedItems() == null) {
			return false;
		}
		if (categoryItem.getUsedItems().size() == 0) {
			return false;
		}
		if (been == null) {
			return false;
		}
		if (been.getContainedByTypes() == null) {
			return false;
		}
		if (been.getContainedByTypes().size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * The break ends only the inner loop, so a later category holding the same type supplies the
	 * name.
	 */
	public static String findZhNameByType(String packageType, List<NewMaintenanceCategory>
			data) {
		if (data == null || data.isEmpty()) {
			return "";
		}
		if (TextUtils.isEmpty(packageType)) {
			return "";
		}
		String zhName = "";
		try {
			for (int i = 0; i < data.size(); i++) {
				List<NewCategoryItem> items = data.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					NewCategoryItem categoryItem = items.get(j);
					if (TextUtils.equals(packageType, categoryItem.getPackageType())) {
						zhName = categoryItem.getZhName();
						break;
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return zhName;
	}

	/**
	 * Marks the product as live when some room in HomeState.roomLivesList lists its pid and has a
	 * room. The room id is taken from that room.
	 */
	public static void applyLiveRoom(NewProduct product) {
		// 标记商品所在的直播间
		List<RoomLives> roomLivesList = HomeState.roomLivesList;

		if (roomLivesList == null || roomLivesList.size() <= 0) {
			return;
		}
		// Every matching room is applied in turn, so the last match sets the room id. The flag is
		// only set, never cleared.
		for (int j = 0; j < HomeState.roomLivesList.size(); j++) {
			RoomLives roomLives = HomeState.roomLivesList.get(j);
			if (null != roomLives) {
				if (roomLives.getPids() != null
						&& roomLives.getPids().size() > 0) {
					if (roomLives.getPids().contains(product.getPid())) {
						if (roomLives
								.getRoom() != null) {
							product.setLive(true);
							product.setRoomId(""
									+ roomLives.getRoom()
									.getId());
						}
					}
				}
			}
		}

	}

	/**
	 * Builds comma-terminated pid lists for the upgrade record. pid holds the current pids,
	 * originalPid holds each oldProduct pid, and promotePid holds the upgrade pids found in the
	 * offer's map. A null category item or offer is reported and gives null.
	 */
	public static UpgradeRecordBean buildUpgradeRecord(NewMaintenanceItem maintenanceItem, NewCategoryItem item,
			LevelUpProductBeen been) {

		StringBuilder pid = new StringBuilder();
		StringBuilder originalPid = new StringBuilder();
		StringBuilder levelUpPid = new StringBuilder();

		try {
			List<NewMaintenanceItem> data = item.getUsedItems();

			if (data == null) {
				return null;
			}

			if (data.isEmpty()) {
				return null;
			}

			for (int i = 0; i < data.size(); i++) {
				NewMaintenanceItem newMaintenanceItem = data.get(i);
				if (newMaintenanceItem == null) {
					continue;
				}
				if (!TextUtils.equals("Product", newMaintenanceItem.getResultType())) {
					continue;
				}

				// 升级整个套餐时处理全部项目，否则只处理同类型项目
				if (item.isLeveUpTypeIsPackage() || TextUtils.equals(maintenanceItem.getBaoYangType(), newMaintenanceItem.getBaoYangType())) {
					if (newMaintenanceItem.getProduct() == null) {
						continue;
					}
					String temp = newMaintenanceItem.getProduct().getPid();
					pid.append(temp).append(",");
					// When there is no old product, the current pid is recorded as the original.
					String originalTemp = temp;
					if (newMaintenanceItem.getOldProduct() != null) {
						originalTemp = newMaintenanceItem.getOldProduct().getPid();
					}
					originalPid.append(originalTemp).append(",");
					Map<String, LevelUpInfo> maps = been.getPidToProduct();
					String levelUpTemp = "";
					// Pids without an upgrade entry add nothing to promotePid. Example: pid 1 (old
					// 9) upgrading to 5, plus pid 2 with no entry, give pid "1,2,", original
					// "9,2," and promote "5,".
					LevelUpInfo levelUpInfo = maps != null ? maps.get(temp) : null;
					if (levelUpInfo != null) {
						if (levelUpInfo.getNewProduct() != null) {
							levelUpTemp = levelUpInfo.getNewProduct().getPid();
						}
					}

					if (!TextUtils.isEmpty(levelUpTemp)) {
						levelUpPid.append(levelUpTemp).append(",");
					}
				}
			}

			UpgradeRecordBean recordBean = new UpgradeRecordBean();
			recordBean.setPid(pid.toString());
			recordBean.setOriginalPid(originalPid.toString());
			recordBean.setPromotePid(levelUpPid.toString());

			return recordBean;
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Sets every item's flag to false and returns the same list. A null category entry is reported
	 * and stops the pass early.
	 */
	public static List<NewMaintenanceCategory> clearDefaultExpand(List<NewMaintenanceCategory> totalData) {
		// 清空所有默认展开状态
		if (totalData == null || totalData.isEmpty()) {
			return totalData;
		}
		try {
			for (int i = 0; i < totalData.size(); i++) {
				List<NewCategoryItem> items = totalData.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					items.get(j).setIsDefaultExpand(false);
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return totalData;
	}

	/**
	 * Same selection as buildUpgradeRecord, but the current pids go into originalPid and the pid
	 * field is left unset. A Product item with a null product is reported and gives null.
	 */
	public static UpgradeRecordBean buildUpgradeRecordSimple(NewMaintenanceItem maintenanceItem, NewCategoryItem item,
			LevelUpProductBeen been) {

		StringBuilder pid = new StringBuilder();
		StringBuilder levelUpPid = new StringBuilder();

		try {
			List<NewMaintenanceItem> data = item.getUsedItems();

			if (data == null) {
				return null;
			}

			if (data.isEmpty()) {
				return null;
			}

			for (int i = 0; i < data.size(); i++) {
				if (!TextUtils.equals("Product", data.get(i).getResultType())) {
					continue;
				}

				// 升级整个套餐时处理全部项目，否则只处理同类型项目
				if (item.isLeveUpTypeIsPackage() || TextUtils.equals(maintenanceItem.getBaoYangType(), data.get(i).getBaoYangType())) {
					String temp = data.get(i).getProduct().getPid();
					pid.append(temp).append(",");
					Map<String, LevelUpInfo> maps = been.getPidToProduct();
					String levelUpTemp = "";
					if (maps != null && maps.get(temp) != null) {
						if (maps.get(temp).getNewProduct() != null) {
							levelUpTemp = maps.get(temp).getNewProduct().getPid();
						}
					}

					if (!TextUtils.isEmpty(levelUpTemp)) {
						levelUpPid.append(levelUpTemp).append(",");
					}
				}
			}

			UpgradeRecordBean recordBean = new UpgradeRecordBean();
			recordBean.setOriginalPid(pid.toString());
			recordBean.setPromotePid(levelUpPid.toString());

			return recordBean;
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 判断是否为年月
	 */
	public static boolean isYearMonth(String dateStr) {
		String format = "yyyy-MM";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// With lenient parsing off, out-of-range fields are rejected, so "2020-13" fails.
		sdf.setLenient(false);
		try {
			// 尝试解析字符串
			ParsePosition position = new ParsePosition(0);
			// The whole string must be consumed, so "2020-05-01" fails on its leftover text. For
			// parsing, SimpleDateFormat ignores the number of letters in MM, so "2018-6", as built
			// by the vehicle helpers, passes. Every rejected string is reported.
			if (sdf.parse(dateStr, position) == null || position.getIndex() != dateStr.length()) {
				throw new ParseException(dateStr, position.getIndex());
			}
			return true;
		} catch (ParseException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Builds the vehicle as an org.json object with PascalCase keys. Displacement and year are
	 * duplicated under both names. A null car, and any failure, give an empty object rather than
	 * null.
	 */
	public static org.json.JSONObject buildVehicleOrgJsonObject(PriviRaDetailModel currentCar) {
		// 构建车辆
		if (currentCar == null) {
			return new org.json.JSONObject();
		}

		try {
			org.json.JSONObject jsonObject = new org.json.JSONObject();
			jsonObject.put("", currentCar.getPKID());
			jsonObject.put("VehicleId", currentCar.getVehicleID());
			jsonObject.put("PaiLiang", currentCar.getPaiLiang());


			jsonObject.put("Displacement", currentCar.getPaiLiang());

			if (isPositiveInteger(currentCar.getNian())) {
				jsonObject.put("Nian", currentCar.getNian());
				jsonObject.put("ProductionYear", currentCar.getNian());
			} else {
				jsonObject.put("Nian", "");
				jsonObject.put("ProductionYear", "");
			}
			// Unlike the other builders, OnRoadTime has no fallback to Nian: it is the on-road
			// month or "".
			if (!TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
				if (isYearMonth(currentCar.getOnRoadMonth())) {
					jsonObject.put("OnRoadTime", currentCar.getOnRoadMonth());
				} else {
					jsonObject.put("OnRoadTime", "");
				}
			} else {
				jsonObject.put("OnRoadTime", "");
			}

			// Distance is an int from TextUtil.parseInt when text is present, and 0 otherwise. No
			// positive check is made.
			if(!TextUtils.isEmpty(currentCar.getTripDistance())) {
				jsonObject.put("Distance", TextUtil.parseInt(currentCar.getTripDistance()));
			}else {
				jsonObject.put("Distance", 0);
			}
			jsonObject.put("", currentCar.getTID());

			jsonObject.put("Brand", currentCar.getBrand());

			List<PropertyList> propertyLists = new Gson().fromJson(currentCar.getPropertyList(),
					new TypeToken<List<PropertyList>>() {
					}.getType());

			// Each property object repeats the key under Property, PropertyKey and PropertyName,
			// next to PropertyValue.
			JSONArray propertyArray = new JSONArray();
			if (propertyLists != null && !propertyLists.isEmpty()) {
				for (int i = 0; i < propertyLists.size(); i++) {
					PropertyList propertyList = propertyLists.get(i);
					org.json.JSONObject json = new org.json.JSONObject();
					json.put("Property", propertyList.getPropertyKey());
					json.put("PropertyKey", propertyList.getPropertyKey());
					json.put("PropertyName", propertyList.getPropertyKey());
					json.put("PropertyValue", propertyList.getPropertyValue());
					propertyArray.put(json);
				}
			}

			// 特殊轮胎规格
			String tyreSize = currentCar.getSpecialPeltaVikForSingle();
			if (!TextUtils.isEmpty(tyreSize)) {
				jsonObject.put("PeltaVik", tyreSize);
			} else {
				String normalSize = currentCar.getPeltaVikForSingle();
				if (!TextUtils.isEmpty(normalSize)) {
					jsonObject.put("PeltaVik", normalSize);
				}
			}
			jsonObject.put("Properties", propertyArray);
			return jsonObject;
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return new org.json.JSONObject();
	}

	/**
	 * For every category item with used items, builds a MaintenanceVirtualPackageBean. It gathers
	 * images and gifts from Product items, property items, tags of one item type with duplicates
	 * removed in first-seen order, and a package name. The bean is then stored on the item.
	 */
	public static void buildVirtualPackages(List<NewCategoryItem> packages) {
		// 构建虚拟套餐
		if (packages == null || packages.size() == 0) {
			return;
		}
		for (NewCategoryItem categoryItem : packages) {
			if (categoryItem == null) {
				continue;
			}
			if (categoryItem.getUsedItems() == null) {
				continue;
			}
			if (categoryItem.getUsedItems().size() <= 0) {
				continue;
			}

			// 套餐数据模型
			MaintenanceVirtualPackageBean packageModel = new MaintenanceVirtualPackageBean();
			// 图片列表
			ArrayList<String> urls = new ArrayList<>();
			// 项目列表
			ArrayList<NewMaintenanceItem> items = new ArrayList<>();
			// 属性项目列表
			ArrayList<NewMaintenanceItem> propertyItems = new ArrayList<>();
			// 赠品列表
			ArrayList<SingleGift> gifts = new ArrayList<>();
			// 标签集合(去重并保持顺序)
			Set<MaintenanceTag> tagSet = new LinkedHashSet<>();

			// A Product item whose product is null throws here. Nothing in this method catches it.
			for (NewMaintenanceItem maintenanceItem : categoryItem.getUsedItems()) {
				if (maintenanceItem == null) {
					continue;
				}
				if ("Product".equals(maintenanceItem.getResultType())) {
					// 添加图片
					urls.add(maintenanceItem.getProduct().getImage());

					// 收集赠品
					if (maintenanceItem.getProduct().getGifts() != null) {
						gifts.addAll(maintenanceItem.getProduct().getGifts());
					}
					items.add(maintenanceItem);
				}

				if ("Property".equals(maintenanceItem.getResultType())) {
					propertyItems.add(maintenanceItem);
				}

				// 收集标签
				if (TextUtils.equals("", maintenanceItem.getBaoYangType())) {
					List<MaintenanceTag> tags = maintenanceItem.getProduct().getTags();
					if (tags != null && tags.size() > 0) {
						for (MaintenanceTag tag : tags) {
							if (tag == null) {
								continue;
							}
							if ("".equals(tag.getType())) {
								continue;
							}
							tagSet.add(tag);
						}
					}
				}

			}

			String brandName = "";
			String packageName = "";
			for (NewMaintenanceItem usedItem : categoryItem.getUsedItems()) {
				if ("".equals(usedItem.getBaoYangType())) {
					brandName = usedItem.getProduct().getBrandZh() + usedItem.getProduct().getBrandSeries();
					if ("".equals(categoryItem.getPackageType())) {
						packageName = brandName + "";
					} else {
						packageName = brandName + "";
					}
					break;
				}
			}

			if (TextUtils.isEmpty(packageName)) {
				packageName = categoryItem.getZhName();
			}

			// The bean keeps the raw items next to the filtered lists, so both views stay
			// available.
			packageModel.setOriginalMaintenanceItems(categoryItem.getItems());

			packageModel.setUrls(urls);
			packageModel.setMaintenanceItems(items);
			packageModel.setPropertyItems(propertyItems);
			packageModel.setGifts(gifts);
			packageModel.setPackageName(packageName);
			packageModel.setTags(new ArrayList<>(tagSet));

			packageModel.setInAdapteReasonModel(categoryItem.getInAdapteReasonModel());

			categoryItem.setMaintenanceVirtualPackageBean(packageModel);
		}
	}

	/**
	 * -1 makes buildVehicleJsonString take the car's own trip distance.
	 */
	public static String buildDefaultVehicleJsonString(PriviRaDetailModel currentCar) {
		return buildVehicleJsonString(currentCar, -1);
	}

	/**
	 * Copies element by element with copyInstallType. A null or empty list gives null rather than
	 * an empty list.
	 */
	public static List<InstallTypesBeen> copyInstallTypes(List<InstallTypesBeen> installTypesBeens) {
		if (installTypesBeens == null || installTypesBeens.size() == 0) {
			return null;
		}
		ArrayList<InstallTypesBeen> installTypesBeens2 = new ArrayList<>();
		for (int i = 0; i < installTypesBeens.size(); i++) {
			installTypesBeens2.add(copyInstallType(installTypesBeens.get(i)));
		}

		return installTypesBeens2;
	}

	/**
	 * True when some pricing-activity or discount-activity category item has a used item with at
	 * least one product.
	 */
	public static boolean hasActivityProducts(List<NewCategoryItem> data) {
		if (data == null) {
			return false;
		}
		if (data.size() == 0) {
			return false;
		}

		for (NewCategoryItem categoryItem : data) {
			if (categoryItem == null) {
				continue;
			}
			if (!categoryItem.isPricingActivityItem() && !categoryItem.isDiscountActivityItem()) {
				continue;
			}
			List<NewMaintenanceItem> maintenanceItems = categoryItem.getUsedItems();
			if (maintenanceItems == null) {
				continue;
			}
			if (maintenanceItems.size() == 0) {
				continue;
			}
			for (NewMaintenanceItem maintenanceItem : maintenanceItems) {
				if (maintenanceItem == null) {
					continue;
				}
				if (maintenanceItem.getProducts() == null) {
					continue;
				}
				if (maintenanceItem.getProducts().size() > 0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Type, name, flag and containedBy list are set from the getters. infos goes through
	 * copyTextsBeans, so an empty infos list becomes null.
	 */
	public static InstallTypesBeen copyInstallType(InstallTypesBeen installTypesBeen) {
		if (installTypesBeen == null) {
			return null;
		}

		InstallTypesBeen installTypesBeen2 = new InstallTypesBeen();
		installTypesBeen2.setType(installTypesBeen.getType());
		installTypesBeen2.setZhName(installTypesBeen.getZhName());
		installTypesBeen2.setContainedByTypes(installTypesBeen.getContainedByTypes());
		installTypesBeen2.setNeedAll(installTypesBeen.isNeedAll());
		installTypesBeen2.setInfos(copyTextsBeans(installTypesBeen.getInfos()));
		return installTypesBeen2;
	}

	/**
	 * True when some condition value has an image other than empty or "null" (case-insensitive). A
	 * null list is reported and gives false.
	 */
	public static boolean hasConditionImage(List<ConditionValue> conditionValues) {

		try {
			for (int i = 0; i < conditionValues.size(); i++) {
				if (!TextUtils.isEmpty(conditionValues.get(i).getImage()) && !"null".equalsIgnoreCase(conditionValues.get(i).getImage())) {
					return true;
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 浅拷贝商品
	 */
	public static NewProduct copyProduct(NewProduct product) {
		NewProduct product2 = new NewProduct();
		// A null source yields a blank product, not null. Callers can therefore always store the
		// result as product or oldProduct.
		if (product == null) {
			return product2;
		}
		product2.setBrand(product.getBrand());
		product2.setBrandZh(product.getBrandZh());
		product2.setBrandSeries(product.getBrandSeries());
		product2.setBrandImage(product.getBrandImage());
// 标准粘度
		product2.setOriginalViscosity(product.isOriginalViscosity());
		product2.setDisplayName(product.getDisplayName());
		product2.setGifts(product.getGifts());

// 图片
		product2.setImage(product.getImage());
// pid
		product2.setPid(product.getPid());
// 标签
		product2.setTags(product.getTags());
// 商品现价
		product2.setPrice(product.getPrice());
// 商品参考价
		product2.setReferencePrice(product.getReferencePrice());
// 会员价
		product2.setMemberPlusPrice(product.getMemberPlusPrice());
// 划线价
		product2.setMarketingPrice(product.getMarketingPrice());
// 商品单位
		product2.setUnit(product.getUnit());
// 商品数量
		product2.setCount(product.getCount());
// 正品认证标志
		product2.setCertificationTag(product.getCertificationTag());
// 简短标题
		product2.setShortTitle(product.getShortTitle());
// 优惠券列表
		product2.setCoupons(product.getCoupons());
// 正品标签
		product2.setBrandAuthorizedImage(product.getBrandAuthorizedImage());
// 竖版视频
		product2.setVerticalVideoUrl(product.getVerticalVideoUrl());
// 详情视频链接
		product2.setAppVideoUrl(product.getAppVideoUrl());
// 推广信息
		product2.setAdvertisement(product.getAdvertisement());
// 活动信息
		product2.setActivityInfo(product.getActivityInfo());
// 排行榜单
		product2.setRankListInfo(product.getRankListInfo());
		product2.setPromotionPrice(product.getPromotionPrice());
		product2.setActivityPromotionPrice(product.getActivityPromotionPrice());
		product2.setEdit(product.isEdit());
		product2.setTransparentImageUrl(product.getTransparentImageUrl());
		product2.setUseCoupon(product.isUseCoupon());
		product2.setCarOwnerSaid(product.getCarOwnerSaid());
// 是否适配
		product2.setAdaptation(product.isAdaptation());

		// Live status and room id are not read from the source. They are set again from
		// HomeState.roomLivesList for the copy, and the source is not changed.
		applyLiveRoom(product2);

		return product2;
	}

	/**
	 * 商品是否只含一种保养类型（isContainOnly）：非空且每件商品的类型都与第一件相同。
	 * The tree gives no body for this: read off its name and the "isContainOnly" extra it fills.
	 */
	public static boolean isContainOnly(List<GoodsInfo> goodsInfos) {
		if (goodsInfos == null || goodsInfos.isEmpty()) {
			return false;
		}
		// Types are compared with TextUtils.equals, so [A, A] gives true, [A, B] gives false, and
		// all-null types give true.
		String type = goodsInfos.get(0).getType();
		for (GoodsInfo goodsInfo : goodsInfos) {
			if (!TextUtils.equals(type, goodsInfo.getType())) {
				return false;
			}
		}
		return true;
	}

	public static boolean hasMissingType(List<GoodsInfo> goodsInfos) {
		if (goodsInfos == null || goodsInfos.isEmpty()) {
			return false;
		}
		ArrayList<String> types = new ArrayList<>();
		String specificType = "";
		for (int i = 0; i < goodsInfos.size(); i++) {
			GoodsInfo goodsInfo = goodsInfos.get(i);
			types.add(goodsInfo.getType());

			if (TextUtils.equals(goodsInfo.getType(), "") || TextUtils.equals(goodsInfo.getType(), "")) {
				if (TextUtils.equals(goodsInfo.getType(), "")) {
					specificType = "";
				} else if (TextUtils.equals(goodsInfo.getType(), "")) {
					specificType = "";
				}
			}
		}

		return !TextUtils.isEmpty(specificType) && !types.contains(specificType);
	}

	/**
	 * 浅拷贝文本对象
	 */
	public static TextsBean copyTextsBean(TextsBean textsBean) {
		if (textsBean == null) {
			return null;
		}

		TextsBean textsBean2 = new TextsBean();
		textsBean2.setMemberPlusText(textsBean.getMemberPlusText());
		textsBean2.setText(textsBean.getText());
		textsBean2.setTextColor(textsBean.getTextColor());
		textsBean2.setImageUrl(textsBean.getImageUrl());
		return textsBean2;

	}

	/**
	 * Takes the flag from the last category containing the type, because the break ends only the
	 * inner loop. A type that is absent gives false.
	 */
	public static boolean isNotDefaultExpanded(String packageTypeRecommend,
			List<NewMaintenanceCategory> usedCategories) {
		//检查指定套餐类型是否未默认展开
		boolean notExpanded = false;
		try {
			for (int i = 0; i < usedCategories.size(); i++) {
				List<NewCategoryItem> items = usedCategories.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					if (TextUtils.equals(packageTypeRecommend, items.get(j).getPackageType())) {
						notExpanded = !items.get(j).isDefaultExpand();
						break;
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return notExpanded;
	}

	/**
	 * Null or empty input gives null. Each element goes through copyTextsBean, so a null element
	 * stays null.
	 */
	public static List<TextsBean> copyTextsBeans(List<TextsBean> textsBeans) {
		if (textsBeans == null || textsBeans.size() == 0) {
			return null;
		}

		ArrayList<TextsBean> textsBeans2 = new ArrayList<>();

		for (int i = 0; i < textsBeans.size(); i++) {
			textsBeans2.add(copyTextsBean(textsBeans.get(i)));
		}
		return textsBeans2;
	}

	/**
	 * Same scan as isNotDefaultExpanded with the flag not inverted. An absent type also gives
	 * false, so the two methods both return false for a missing type.
	 */
	public static boolean isDefaultExpanded(String packageTypeRecommend, List<NewMaintenanceCategory> usedCategories) {
		// 检查指定套餐类型是否已默认展开
		boolean expanded = false;
		try {
			for (int i = 0; i < usedCategories.size(); i++) {
				List<NewCategoryItem> items = usedCategories.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					if (TextUtils.equals(packageTypeRecommend, items.get(j).getPackageType())) {
						expanded = items.get(j).isDefaultExpand();
						break;
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return expanded;
	}

	/**
	 * Builds an item from the template's fields around newProduct. The same product object serves
	 * as product, as oldProduct and as the single entry of products, unlike the copy-based
	 * builders.
	 */
	public static NewMaintenanceItem buildItemFromProduct(NewProduct newProduct, NewMaintenanceItem templateItem) {
		if (newProduct == null) {
			return null;
		}
		try {
			NewMaintenanceItem maintenanceItem = new NewMaintenanceItem();

			maintenanceItem.setBaoYangType(templateItem.getBaoYangType());
			maintenanceItem.setZhName(templateItem.getZhName());

			maintenanceItem.setResultType(templateItem.getResultType());
			maintenanceItem.setProperty(templateItem.getProperty());
			maintenanceItem.setInAdapteReason(templateItem.getInAdapteReason());
			ArrayList<NewProduct> products = new ArrayList<>();
			// Live-room flags are set on the product that was passed in, so the caller's object is
			// changed.
			applyLiveRoom(newProduct);
			products.add(newProduct);
			maintenanceItem.setProducts(products);

			maintenanceItem.setProduct(newProduct);
			maintenanceItem.setInAdapteReasonModel(templateItem.getInAdapteReasonModel());
			maintenanceItem.setTips(templateItem.getTips());

			maintenanceItem.setOldProduct(newProduct);
			maintenanceItem.setLevelUp(templateItem.isLevelUp());
			maintenanceItem.setDataTip(templateItem.getDataTip());
			maintenanceItem.setPartCategory(templateItem.getPartCategory());
			maintenanceItem.setTemplateId(templateItem.getTemplateId());
			maintenanceItem.setAlgorithmId(templateItem.getAlgorithmId());
			maintenanceItem.setWeakenedDisplay(templateItem.isWeakenedDisplay());
			maintenanceItem.setCurrentPartServiceType(templateItem.getCurrentPartServiceType());

			return maintenanceItem;
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		// If building fails, for example on a null template, the template itself is returned,
		// which may be null.
		return templateItem;
	}

	/**
	 * True when the number StringUtil.extractFirstNumber takes from some product's unit is exactly
	 * "1". A null product is reported and gives false.
	 */
	public static boolean hasSingleUnitProduct(List<NewMaintenanceItem> items) {
		// 判断是否包含 1规格的商品
		if (items == null || items.isEmpty()) {
			return false;
		}

		try {
			for (int i = 0; i < items.size(); i++) {
				String unit = items.get(i).getProduct().getUnit();
				unit = StringUtil.extractFirstNumber(unit);
				if (TextUtils.equals(unit, "1")) {
					return true;
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Adds or replaces one property in a JSON list of PropertyList entries. Example: [{a:1}] with
	 * a = 2 gives [{a:2}], and with b = 3 gives [{a:1}, {b:3}]. A null or empty list gives a list
	 * holding only the new property.
	 */
	public static String mergePropertyJson(NewProperty property, String propertyJson) {
		// 处理属性Json 同名覆盖否则新增
		if (property == null) {
			return "";
		}

		String json = "";
		List<PropertyList> propertyLists = new ArrayList<>();
		try {
			// Malformed JSON throws before the assignment. The list then keeps the empty ArrayList
			// it started with, and that list is what gets serialized.
			propertyLists = new Gson().fromJson(propertyJson,
					new TypeToken<List<PropertyList>>() {
					}.getType());
			if (propertyLists == null || propertyLists.isEmpty()) {
				ArrayList<PropertyList> temps = new ArrayList<>();
				PropertyList newppt = new PropertyList();
				newppt.setPropertyKey(property.getProperty());
				newppt.setPropertyValue(property.getPropertyValue());
				temps.add(newppt);
				propertyLists = temps;
			} else {
				boolean hasOld = false;
				int postion = 0;
				for (int i = 0; i < propertyLists.size(); i++) {
					if (TextUtils.equals(propertyLists.get(i).getPropertyKey(), property.getProperty())) {
						hasOld = true;
						postion = i;
						break;
					}
				}

				PropertyList newppt = new PropertyList();
				newppt.setPropertyKey(property.getProperty());
				newppt.setPropertyValue(property.getPropertyValue());

				if (hasOld) {
					// 存在属性 则覆盖
					propertyLists.set(postion, newppt);
				} else {
					propertyLists.add(newppt);
				}
			}
		} catch (JsonSyntaxException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		// A null list, which this flow does not produce, would give "".
		if (propertyLists != null) {
			json = GsonUtils2.toJson(propertyLists);
		}

		return json;
	}

	/**
	 * True at the first item whose result type is "Property". A null item is reported and gives
	 * false.
	 */
	public static boolean hasPropertyItem(List<NewMaintenanceItem> items) {
		// 判断是否包含属性项目
		if (items == null || items.isEmpty()) {
			return false;
		}
		try {
			for (int i = 0; i < items.size(); i++) {
				if (TextUtils.equals("Property", items.get(i).getResultType())) {
					return true;
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Sums price × count over the used Product items of expanded category items. Member-plus
	 * prices apply outside pricing-activity items. Seckill prices are not applied here, unlike in
	 * calcItemsTotalPrice.
	 */
	public static String calcDefaultTotalPrice(List<NewMaintenanceCategory> dataNew) {
		// 计算默认展开的价格
		try {
			if (dataNew == null || dataNew.isEmpty()) {
				return "0.00";
			}
			String sum = "0.00";
			for (int i = 0; i < dataNew.size(); i++) {
				NewMaintenanceCategory category = dataNew.get(i);
				List<NewCategoryItem> categoryItems = category.getItems();
				if (categoryItems == null) {
					continue;
				}
				for (int j = 0; j < categoryItems.size(); j++) {
					NewCategoryItem categoryItem = categoryItems.get(j);
					if (categoryItem == null || categoryItem.getUsedItems() == null || categoryItem.getUsedItems().isEmpty() || !categoryItem.isDefaultExpand()) {
						continue;
					}

					List<NewMaintenanceItem> items = categoryItem.getUsedItems();



					for (int k = 0; k < items.size(); k++) {
						NewMaintenanceItem item = items.get(k);
						if (TextUtils.equals("Product", item.getResultType())) {
							NewProduct product = item.getProduct();
							if (product == null) {
								continue;
							}
							// Member-plus users pay the member-plus price when present.
							// Pricing-activity items always use the normal price.
							String price = UserUtil.getInstance().isMemberPlus() && !TextUtils.isEmpty(
									product.getMemberPlusPrice()) && !categoryItem.isPricingActivityItem() ? product
									.getMemberPlusPrice() : product
									.getPrice();
							BigDecimal subtotal = new BigDecimal(price).multiply(new BigDecimal(product.getCount()));
							sum = "" + new BigDecimal(sum).add(subtotal).setScale(2, 4);
						}
					}


				}
			}

			return sum;
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		// Any exception drops the whole sum and returns "0.00", where calcItemsTotalPrice would
		// return the partial sum.
		return "0.00";

	}

	/**
	 * True at the first item whose result type is "None". A null item is reported and gives false.
	 */
	public static boolean hasNoneItem(List<NewMaintenanceItem> items) {
		// 判断结果项中是否包含无效项目
		if (items == null || items.isEmpty()) {
			return false;
		}
		try {
			for (int i = 0; i < items.size(); i++) {
				if (TextUtils.equals("None", items.get(i).getResultType())) {
					return true;
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Collects the used items of expanded category items and prices them with
	 * calcTotalPriceByMode. When nothing is collected, that call returns "", not "0.00".
	 */
	public static String calcExpandedTotalPrice(List<NewMaintenanceCategory> usedCategoryList, boolean checkActivity) {
		try {
			if (usedCategoryList == null || usedCategoryList.isEmpty()) {
				return "0.00";
			}
			ArrayList<NewMaintenanceItem> results = new ArrayList<>();
			for (int i = 0; i < usedCategoryList.size(); i++) {
				NewMaintenanceCategory category = usedCategoryList.get(i);
				List<NewCategoryItem> items = category.getItems();
				if (items == null) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					NewCategoryItem categoryItem = items.get(j);
					// With checkActivity, activity category items are included and the
					// marketing-price mode is used. Without it, they are skipped and the
					// member-plus mode is used.
					if (checkActivity) {
						if (categoryItem.isDefaultExpand()) {
							results.addAll(categoryItem.getUsedItems());
						}
					} else {
						if (!categoryItem.isDefaultExpand()) {
							continue;
						}
						if (categoryItem.isPricingActivityItem() ||
								categoryItem.isDiscountActivityItem()) {
							continue;
						}
						results.addAll(categoryItem.getUsedItems());
					}

				}
			}

			// An expanded item with null used items makes addAll throw, which is reported and
			// gives "0.00".
			return calcTotalPriceByMode(results, checkActivity);
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return "0.00";
	}

	/**
	 * True for an item flagged as a package-wide level-up, or for one with any used item flagged
	 * level-up.
	 */
	public static boolean isLevelUpItem(NewCategoryItem item) {
		// 是否包含升级项目
		if (item == null) {
			return false;
		}
		if (item.isLevelUp() && item.isLeveUpTypeIsPackage()) {
			return true;
		}
		List<NewMaintenanceItem> items = item.getUsedItems();
		if (items == null || items.size() == 0) {
			return false;
		}
		for (NewMaintenanceItem maintenanceItem : items) {
			if (maintenanceItem != null && maintenanceItem.isLevelUp()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null or empty input gives null. Otherwise the package types of all category items are joined
	 * with ",", and a null type appears as "null".
	 */
	public static String joinPackageTypes(List<NewMaintenanceCategory>
			usedCategoryList) {
		//提取项目类型
		if (usedCategoryList == null || usedCategoryList.isEmpty()) {
			return null;
		}
		List<String> packageTypes = new ArrayList<>();
		try {
			for (int i = 0; i < usedCategoryList.size(); i++) {
				List<NewCategoryItem> items = usedCategoryList.get(i).getItems();

				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					packageTypes.add(items.get(j).getPackageType());
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return MaintenanceUtils.joinWithComma(packageTypes);

	}

	/**
	 * The flag survives the inner break, so true means some category holds the type. A null list
	 * is reported and gives false.
	 */
	public static boolean containsPackageType(String packageTypeRecommend,
			List<NewMaintenanceCategory> usedCategoryList) {
		// 是否包含指定套餐类型
		boolean containsPackageType = false;
		try {
			for (int i = 0; i < usedCategoryList.size(); i++) {
				List<NewCategoryItem> items = usedCategoryList.get(i).getItems();
				if (items == null || items.isEmpty()) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					if (TextUtils.equals(packageTypeRecommend, items.get(j).getPackageType())) {
						containsPackageType = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return containsPackageType;
	}

	/**
	 * 是否含有任意指定标签
	 *
	 * @param tags  标签数据列表
	 * @param types 指定标签列表
	 * @return 是否存在指定标签
	 */
	public static boolean hasTagOfType(List<MaintenanceTag> tags, String[] types) {
		if (tags != null && types != null) {
			if (types.length != 0) {
				List<String> list = Arrays.asList(types);
				if (list != null && list.size() != 0) {
					Iterator iterator = tags.iterator();

					MaintenanceTag tag;
					// The loop skips null tags, tags with an empty type and types that are not
					// listed. It returns true at the first tag that passes, and false when the
					// tags run out. Example: tags [null, Suggest] with types [VeryUrgent, Urgent]
					// give false.
					do {
						if (!iterator.hasNext()) {
							return false;
						}
						tag = (MaintenanceTag) iterator.next();
					} while (tag == null || TextUtils.isEmpty(tag.getType()) || !list.contains(tag.getType()));

					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * True when a trip distance and an odometer update time are both present and
	 * TextUtil.daysSince reports more than 30 days since the update: 31 gives true and 30 gives
	 * false.
	 */
	public static boolean needsDistanceUpdate(PriviRaDetailModel currentCar) {
		if (currentCar == null) {
			return false;
		}
		boolean needsUpdate = false;
		if (TextUtils.isEmpty(currentCar.getTripDistance())) {
			return needsUpdate;
		}

		if (TextUtils.isEmpty(currentCar.getOdometerUpdatedTime())) {
			return needsUpdate;
		}

		// An empty on-road month is filled in on the car as Nian + "-6". The result does not
		// depend on this step, but callers see the changed car.
		if (TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
			currentCar.setOnRoadMonth(currentCar.getNian() + "-6");
		}


		int days = TextUtil.daysSince(currentCar.getOdometerUpdatedTime());
		needsUpdate = days > 30;
		return needsUpdate;
	}

	/**
	 * Returns the item's position inside its own category, not the category's index. The first
	 * category whose indexOf finds an equal item supplies it, and -1 means there is no such item.
	 */
	public static int indexOfItem(List<NewMaintenanceCategory> totalData, NewCategoryItem categoryItem) {
		if (totalData == null || totalData.isEmpty()) {
			return -1;
		}
		if (categoryItem == null) {
			return -1;
		}
		for (int i = 0; i < totalData.size(); i++) {
			NewMaintenanceCategory category = totalData.get(i);
			if (category == null || category.getItems() == null) {
				continue;
			}
			if (category.getItems().size() == 0) {
				continue;
			}
			int index = category.getItems().indexOf(categoryItem);
			if (index != -1) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * 是否包含containedBy字段中的全部项目
	 */
	public static boolean containsAllContainedBy(NewCategoryItem categoryItem, InstallTypesBeen beens) {
		if (!canApplyInstallType(categoryItem, beens)) {
			return false;
		}
		// Example: used types [A, B, C] with containedBy [A, B] give true, while [A, D] gives
		// false. When canApplyInstallType fails, this method and hasMissingContainedBy both return
		// false.
		ArrayList<String> containedBys = new ArrayList<>();
		for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
			containedBys.add(categoryItem.getUsedItems().get(i).getBaoYangType());
		}

		for (String containedBy : beens.getContainedByTypes()) {
			if (!containedBys.contains(containedBy)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Prepares the server tree in two passes and returns the same list. Pass one gives each
	 * category item a used list with one item per product. Pass two rebuilds the raw list from
	 * those used items as one-product copies. Null or empty input gives null. An exception is
	 * reported and the data is returned partly processed.
	 */
	public static List<NewMaintenanceCategory> flattenItems(List<NewMaintenanceCategory> dataGson) {
		if (dataGson == null || dataGson.isEmpty()) {
			return null;
		}
		try {
			// 处理层级
			for (int i = 0; i < dataGson.size(); i++) {
				List<NewCategoryItem> items = dataGson.get(i).getItems();

				if (items == null) {
					// 分类列表为空
					continue;
				}
				for (int j = 0; j < items.size(); j++) {
					List<NewMaintenanceItem> maintenanceItems = items.get(j).getItems();
					ArrayList<NewMaintenanceItem> maintenanceItemsTemp = new ArrayList<>();
					// 套餐为空
					if (maintenanceItems == null) {
						// A category item without raw items gets a single "None" placeholder. Its
						// baoYangType is the package type and its products are blank.
						NewMaintenanceItem maintenanceItem = new NewMaintenanceItem();
						maintenanceItem.setBaoYangType(items.get(j).getPackageType());
						maintenanceItem.setProperty(null);
						maintenanceItem.setZhName(items.get(j).getZhName());
						maintenanceItem.setInAdapteReason(items.get(j).getInAdapteReason());

						maintenanceItem.setResultType("None");
						maintenanceItem.setProduct(new NewProduct());
						maintenanceItem.setOldProduct(new NewProduct());
						maintenanceItem.setInAdapteReasonModel(items.get(j).getInAdapteReasonModel());
						maintenanceItem.setTips(items.get(j).getTips());

						maintenanceItemsTemp.add(maintenanceItem);
					} else {
						for (int k = 0; k < maintenanceItems.size(); k++) {
							List<NewProduct> products = maintenanceItems.get(k).getProducts();
							// A raw item without products becomes one placeholder that keeps its
							// own result type, with blank product and old product, so it still
							// takes a row.
							if (products == null || products.isEmpty()) {

								NewMaintenanceItem maintenanceItem = new NewMaintenanceItem();

								maintenanceItem.setBaoYangType(maintenanceItems.get(k).getBaoYangType());
								maintenanceItem.setZhName(maintenanceItems.get(k).getZhName());
								maintenanceItem.setDataTip(maintenanceItems.get(k).getDataTip());
								maintenanceItem.setPartCategory(maintenanceItems.get(k).getPartCategory());
								maintenanceItem.setResultType(maintenanceItems.get(k).getResultType());
								maintenanceItem.setProperty(maintenanceItems.get(k).getProperty());
								maintenanceItem.setInAdapteReason(maintenanceItems.get(k).getInAdapteReason());
								maintenanceItem.setProduct(new NewProduct());
								maintenanceItem.setOldProduct(new NewProduct());
								maintenanceItem.setInAdapteReasonModel(maintenanceItems.get(k).getInAdapteReasonModel());
								maintenanceItem.setTips(maintenanceItems.get(k).getTips());
								maintenanceItem.setTemplateId(maintenanceItems.get(k).getTemplateId());
								maintenanceItem.setAlgorithmId(maintenanceItems.get(k).getAlgorithmId());
								maintenanceItem.setWeakenedDisplay(maintenanceItems.get(k).isWeakenedDisplay());
								maintenanceItem.setCurrentPartServiceType(maintenanceItems.get(k).getCurrentPartServiceType());

								maintenanceItemsTemp.add(maintenanceItem);

								continue;
							}
							// Each product becomes its own used item. Here product and oldProduct
							// are the same server object, and the products list is shared by all
							// items of the raw item.
							for (int m = 0; m < products.size(); m++) {
								NewMaintenanceItem maintenanceItem = new NewMaintenanceItem();

								maintenanceItem.setBaoYangType(maintenanceItems.get(k).getBaoYangType());
								maintenanceItem.setZhName(maintenanceItems.get(k).getZhName());
								maintenanceItem.setDataTip(maintenanceItems.get(k).getDataTip());
								maintenanceItem.setPartCategory(maintenanceItems.get(k).getPartCategory());
								maintenanceItem.setResultType(maintenanceItems.get(k).getResultType());
								maintenanceItem.setProperty(maintenanceItems.get(k).getProperty());
								maintenanceItem.setInAdapteReason(maintenanceItems.get(k).getInAdapteReason());
								maintenanceItem.setInAdapteReasonModel(maintenanceItems.get(k).getInAdapteReasonModel());
								maintenanceItem.setTips(maintenanceItems.get(k).getTips());
								maintenanceItem.setTemplateId(maintenanceItems.get(k).getTemplateId());
								maintenanceItem.setAlgorithmId(maintenanceItems.get(k).getAlgorithmId());

								// 标记商品所在的直播间
								List<RoomLives> roomLivesList = HomeState.roomLivesList;
								// Live-room flags are written straight onto the server products,
								// as applyLiveRoom does for copies.
								if (null != roomLivesList
										&& roomLivesList.size() > 0) {
									for (int index = 0; index < HomeState.roomLivesList.size(); index++) {
										RoomLives roomLives = HomeState.roomLivesList
												.get(index);
										if (null != roomLives) {
											if (roomLives.getPids() != null
													&& roomLives.getPids()
													.size() > 0) {
												if (roomLives.getPids().contains(products.get(m).getPid())) {
													if (roomLives
															.getRoom() != null) {
														products.get(m).setLive(
																true);
														products.get(m)
																.setRoomId("" + roomLives.getRoom().getId());
													}
												}
											}
										}
									}
								}

								maintenanceItem.setProduct(products.get(m));

								maintenanceItem.setOldProduct(products.get(m));

								maintenanceItem.setProducts(products);
								maintenanceItem.setWeakenedDisplay(maintenanceItems.get(k).isWeakenedDisplay());
								maintenanceItem.setCurrentPartServiceType(maintenanceItems.get(k).getCurrentPartServiceType());

								maintenanceItemsTemp.add(maintenanceItem);
							}
						}
					}

					// The used install types start as copies of the current ones, so later changes
					// to the used values leave the server values untouched.
					dataGson.get(i).getItems().get(j).setUsedCurrentInstallType(copyInstallType(items.get(j).getCurrentInstallType()));
					dataGson.get(i).getItems().get(j).setUsedAlternateInstallTypes(copyInstallTypes(items.get(j).getAlternateInstallTypes()));
					dataGson.get(i).getItems().get(j).setUsedItems(maintenanceItemsTemp);
				}
			}

			// copy
			for (int i = 0; i < dataGson.size(); i++) {
				// The second pass reads the used lists written above, so it has to run after the
				// first.
				List<NewCategoryItem> items = dataGson.get(i).getItems();

				if (items == null) {
					continue;
				}
				for (int j = 0; j < items.size(); j++) {

					List<NewMaintenanceItem> maintenanceItems = items.get(j).getUsedItems();

					ArrayList<NewMaintenanceItem> maintenanceItemsTemp = new ArrayList<>();
					for (int k = 0; k < maintenanceItems.size(); k++) {
						NewMaintenanceItem maintenanceItem = new NewMaintenanceItem();

						NewMaintenanceItem source = maintenanceItems.get(k);

						maintenanceItem.setBaoYangType(source.getBaoYangType());
						maintenanceItem.setZhName(source.getZhName());

						maintenanceItem.setResultType(source.getResultType());
						maintenanceItem.setProperty(source.getProperty());
						maintenanceItem.setInAdapteReason(source.getInAdapteReason());
						ArrayList<NewProduct> products = new ArrayList<>();
						NewProduct cid = copyProduct(source
								.getProduct());
						products.add(cid);
						maintenanceItem.setProducts(products);

						maintenanceItem.setProduct(copyProduct(source
								.getProduct()));
						maintenanceItem.setInAdapteReasonModel(source.getInAdapteReasonModel());
						maintenanceItem.setTips(source.getTips());

						maintenanceItem.setOldProduct(copyProduct(source
								.getProduct()));

						maintenanceItem.setLevelUp(source.isLevelUp());
						maintenanceItem.setDataTip(source.getDataTip());
						maintenanceItem.setPartCategory(source.getPartCategory());
						maintenanceItem.setTemplateId(source.getTemplateId());
						maintenanceItem.setAlgorithmId(source.getAlgorithmId());
						maintenanceItem.setWeakenedDisplay(source.isWeakenedDisplay());
						maintenanceItem.setCurrentPartServiceType(source.getCurrentPartServiceType());
						maintenanceItemsTemp.add(maintenanceItem);

					}
					// After this, getItems() and getUsedItems() have the same length and order but
					// hold distinct objects. markLevelUpItems relies on that when it flags both
					// lists at the same index.
					dataGson.get(i).getItems().get(j).setItems(maintenanceItemsTemp);

				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}


		return dataGson;
	}

	/**
	 * True when some containedBy type is absent from the used items: used [A, B] with containedBy
	 * [A, C] gives true. It returns false when canApplyInstallType fails.
	 */
	public static boolean hasMissingContainedBy(NewCategoryItem categoryItem, InstallTypesBeen beens) {
		if (!canApplyInstallType(categoryItem, beens)) {
			return false;
		}
		ArrayList<String> containedBys = new ArrayList<>();
		for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
			containedBys.add(categoryItem.getUsedItems().get(i).getBaoYangType());
		}

		for (String containedBy : beens.getContainedByTypes()) {
			if (!containedBys.contains(containedBy)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts expanded items. A null list, or a null item, is reported and the count reached so far
	 * is returned.
	 */
	public static int countDefaultExpanded(List<NewCategoryItem> items) {
		int result = 0;
		try {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isDefaultExpand()) {
					++result;
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * True only when every item's result type is "Property". A null item is reported, and the
	 * shorter count then gives false.
	 */
	public static boolean allPropertyItems(List<NewMaintenanceItem> items) {
		if (items == null || items.isEmpty()) {
			return false;
		}
		int numOfProperty = 0;
		try {
			for (int i = 0; i < items.size(); i++) {
				if (TextUtils.equals("Property", items.get(i).getResultType())) {
					++numOfProperty;
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
		if (numOfProperty == items.size()) {
			return true;
		}
		return false;
	}
}
