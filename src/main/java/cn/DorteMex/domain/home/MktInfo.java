/*
 * Groups marketing text for an item: a long advertisement, a short title ad and a list of slogans,
 * read from capitalized or lower-camel JSON keys.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MktInfo implements Serializable {

    @SerializedName(value = "Advertisement", alternate = "advertisement")
    private String advertisement;
    @SerializedName(value = "ShortTitleAd", alternate = "shortTitleAd")
    private String shortTitleAd;
    /**
     * A missing "Slogans" key leaves this list null rather than empty, so callers must check it
     * before iterating.
     */
    @SerializedName(value = "Slogans", alternate = "slogans")
    private List<String> slogans;

    public String getAdvertisement() {
        return advertisement;
    }

    public String getShortTitleAd() {
        return shortTitleAd;
    }

    public List<String> getSlogans() {
        return slogans;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public void setShortTitleAd(String shortTitleAd) {
        this.shortTitleAd = shortTitleAd;
    }

    public void setSlogans(List<String> slogans) {
        this.slogans = slogans;
    }
}
