/*
 * Wraps a list of BeautyCard as one ServiceBaseItem so the cards can sit in a single item list;
 * getItemViewType always returns 10 for it.
 */
package cn.DorteMex.domain.store;

import java.util.List;

/**
 * 店铺内详情美容 美卡
 */
public class StoreDetailServiceBeautyCardBean implements ServiceBaseItem {
	private List<BeautyCard> beautyCardList;

	public StoreDetailServiceBeautyCardBean(List<BeautyCard> beautyCardList) {
		this.beautyCardList = beautyCardList;
	}

	public List<BeautyCard> getBeautyCardList() {
		return beautyCardList;
	}

	public void setBeautyCardList(List<BeautyCard> beautyCardList) {
		this.beautyCardList = beautyCardList;
	}

	@Override
	public int getItemViewType() {
		return 10;
	}
}
