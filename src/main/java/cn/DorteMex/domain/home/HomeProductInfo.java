/*
 * Holds one home-page product entry. It extends ElementInfoBean with a marking price kept as text,
 * an int owner type, a subtitle and a uri, each with a plain getter and setter.
 */
package cn.DorteMex.domain.home;

import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

public class HomeProductInfo extends ElementInfoBean {

    private String markingPrice;
    /**
     * ownerType and uri carry CustomParamName tags (TYPE and URI). ownerType is an int, so it
     * reads 0 until set.
     */
    @CustomParamName(ParamName.TYPE)
    private int ownerType;
    private String subtitleContent;
    @CustomParamName(ParamName.URI)
    private String uri;

    public String getMarkingPrice() {
        return markingPrice;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public String getSubtitleContent() {
        return subtitleContent;
    }

    public String getUri() {
        return uri;
    }

    public void setMarkingPrice(String markingPrice) {
        this.markingPrice = markingPrice;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setSubtitleContent(String subtitleContent) {
        this.subtitleContent = subtitleContent;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
