/*
 * Pairs one review article with a list of review indicators. Both are null until their setters
 * run.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireReViewData implements Serializable {
	private TireReviewArticleBean tireReviewArticle;

	/**
	 * The setter stores the list by reference, so later changes to the caller's list show here.
	 */
	private List<TireReviewIndicatorsBean> tireReviewIndicators;

	public TireReviewArticleBean getTireReviewArticle() {
		return tireReviewArticle;
	}

	public void setTireReviewArticle(TireReviewArticleBean tireReviewArticle) {
		this.tireReviewArticle = tireReviewArticle;
	}

	public List<TireReviewIndicatorsBean> getTireReviewIndicators() {
		return tireReviewIndicators;
	}

	public void setTireReviewIndicators(List<TireReviewIndicatorsBean> tireReviewIndicators) {
		this.tireReviewIndicators = tireReviewIndicators;
	}
}
