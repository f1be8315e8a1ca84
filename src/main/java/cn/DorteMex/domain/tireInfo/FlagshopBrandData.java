/*
 * Maps a response that carries a flagship brand object and a pattern detail string on top of
 * BaseBean, using Gson key names.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class FlagshopBrandData extends BaseBean{

    /**
     * Gson fills this from the key FlagShip and the next field from PatternDetail. Key matching is
     * case-sensitive, so other spellings leave the field null.
     */
    @SerializedName("FlagShip")
    private FlagshopBrandBean flagshopBrand;
    @SerializedName("PatternDetail")
    private String patternDetail;


    public FlagshopBrandBean getFlagshopBrand() {
        return flagshopBrand;
    }

    public String getPatternDetail() {
        return patternDetail;
    }

    public void setFlagshopBrand(FlagshopBrandBean flagshopBrand) {
        this.flagshopBrand = flagshopBrand;
    }

    public void setPatternDetail(String patternDetail) {
        this.patternDetail = patternDetail;
    }

    @Override
    public String toString() {
        return "FlagshopBrandData{" +
                "flagshopBrand=" + flagshopBrand +
                ", patternDetail='" + patternDetail + '\'' +
                '}';
    }
}
