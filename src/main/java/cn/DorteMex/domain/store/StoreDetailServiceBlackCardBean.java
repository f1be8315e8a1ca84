/*
 * Wraps a list of BlackCard as one ServiceBaseItem; getItemViewType always returns 12, which keeps
 * it apart from the beauty-card wrapper's 10.
 */
package cn.DorteMex.domain.store;

import java.util.List;

/**
 * 店铺内详情 黑卡
 */
public class StoreDetailServiceBlackCardBean implements ServiceBaseItem {
	private List<BlackCard> blackCardList;

	public StoreDetailServiceBlackCardBean(List<BlackCard> blackCardList) {
		this.blackCardList = blackCardList;
	}

	public List<BlackCard> getBlackCardList() {
		return blackCardList;
	}

	public void setBlackCardList(List<BlackCard> blackCardList) {
		this.blackCardList = blackCardList;
	}

	@Override
	public int getItemViewType() {
		return 12;
	}
}
