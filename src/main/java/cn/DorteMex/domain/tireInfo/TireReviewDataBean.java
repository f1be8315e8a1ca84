/*
 * Groups a list of review indicators with a review article; both start null, and the accessors
 * hand the same list and article references in and out, so changes made on either side are shared.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class TireReviewDataBean implements Serializable {

    private List<TireReviewIndicator> tireReviewIndicators;
    private TireReviewArticleBean tireReviewArticle;


    public List<TireReviewIndicator> getTireReviewIndicators() {
        return tireReviewIndicators;
    }

    public void setTireReviewIndicators(List<TireReviewIndicator> tireReviewIndicators) {
        this.tireReviewIndicators = tireReviewIndicators;
    }

    public TireReviewArticleBean getTireReviewArticle() {
        return tireReviewArticle;
    }

    public void setTireReviewArticle(TireReviewArticleBean tireReviewArticle) {
        this.tireReviewArticle = tireReviewArticle;
    }

}
