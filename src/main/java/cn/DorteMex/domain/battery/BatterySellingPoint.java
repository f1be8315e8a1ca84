/*
 * Holds one selling point as a title, a rules text and an end-date context string, with accessors
 * and a toString that prints all three.
 */
package cn.DorteMex.domain.battery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BatterySellingPoint implements Serializable {

    /**
     * Gson maps the AdWord key into title and AdWordDescribe into rules, so the Java names differ
     * from the payload keys; renaming these fields keeps the Gson mapping only while the
     * annotations stay.
     */
    @SerializedName("AdWord")
    private String title;
    @SerializedName("AdWordDescribe")
    private String rules;
    /**
     * Unannotated, so Gson binds it only from a key spelled exactly like the field name.
     */
    private String AdWordEndDateContextForYingYan;

    public String getAdWordEndDateContextForYingYan() {
        return AdWordEndDateContextForYingYan;
    }

    public String getRules() {
        return rules;
    }

    public String getTitle() {
        return title;
    }

    public void setAdWordEndDateContextForYingYan(String adWordEndDateContextForYingYan) {
        AdWordEndDateContextForYingYan = adWordEndDateContextForYingYan;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, for example title='null'.
        return "BatterySellingPoint{" +
                "title='" + title + '\'' +
                ", rules='" + rules + '\'' +
                ", AdWordEndDateContextForYingYan='" + AdWordEndDateContextForYingYan + '\'' +
                '}';
    }
}
