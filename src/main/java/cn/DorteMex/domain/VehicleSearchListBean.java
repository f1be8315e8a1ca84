/*
 * Wraps a vehicle search response: the list of VehicleSearch results, the source word, a target
 * word, and the boolean read from IsSynonymFetch or hasSynonymWord. As in VehicleSearch, every
 * field accepts a PascalCase key or a different alternate name.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleSearchListBean extends BaseBean{

    @SerializedName(value = "SourceWord", alternate = "sourceWord")
    private String SourceWord;
    @SerializedName(value = "TargetWord",alternate = "synonymWord")
    private String TargetWord;
    @SerializedName(value = "List",alternate = "modes")
    private List<VehicleSearch> List;
     /**
      * A missing key leaves this false, Java's default value for boolean.
      */
     @SerializedName(value = "IsSynonymFetch", alternate = "hasSynonymWord")
    private boolean IsSynonymFetch;

    public String getSourceWord() {
        return SourceWord;
    }

    public void setSourceWord(String sourceWord) {
        SourceWord = sourceWord;
    }

    public String getTargetWord() {
        return TargetWord;
    }

    public void setTargetWord(String targetWord) {
        TargetWord = targetWord;
    }

    public List<cn.DorteMex.domain.VehicleSearch> getList() {
        return List;
    }

    public void setList(List<cn.DorteMex.domain.VehicleSearch> list) {
        List = list;
    }

    public boolean isSynonymFetch() {
        return IsSynonymFetch;
    }

    public void setSynonymFetch(boolean synonymFetch) {
        IsSynonymFetch = synonymFetch;
    }
}
