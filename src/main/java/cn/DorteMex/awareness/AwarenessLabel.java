/*
 * Gson and Serializable model for the label list returned by the queryLabels endpoint. Each Label
 * carries a tag id, name, version, free-form extra data and an end time. LabelSync writes the list
 * back to JSON for the HMS provider, and SmartFenceService parses fence-intent labels into the
 * same Label type.
 */
package cn.DorteMex.awareness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AwarenessLabel implements Serializable {

    /**
     * Can be null when the response omits the field; LabelSync swaps null for an empty list before
     * sending.
     */
    private List<Label> labels;

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public static class Label implements Serializable {
        @SerializedName("extraData")
        private String extraData;
        @SerializedName("tagId")
        private String tagId;
        @SerializedName("tagName")
        private String tagName;
        @SerializedName("tagVersion")
        private String tagVersion;
        /**
         * Defaults to Long.MAX_VALUE, so a Label built without a setter call, or parsed from JSON
         * that lacks endTime, keeps that value rather than 0.
         */
        @SerializedName("endTime")
        private long endTime = Long.MAX_VALUE;

        public long getEndTime() {
            return endTime;
        }

        public String getExtraData() {
            return extraData;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagVersion() {
            return tagVersion;
        }


        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagVersion(String tagVersion) {
            this.tagVersion = tagVersion;
        }
    }
}
