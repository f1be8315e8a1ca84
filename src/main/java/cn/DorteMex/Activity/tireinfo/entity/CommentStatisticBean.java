/*
 * Holds comment counts for one product and a list of labels with their counts, and can be filled
 * in two ways. The @SerializedName annotations give Gson the JSON key for each field, and
 * praseFromJson reads the same keys through JsonWrapper. The nested LabelBean follows the same
 * pattern for each entry of the "Labels" array. The outer parser builds that list by handing
 * JsonWrapper.getList a LabelBean instance. Keeping each annotation and its praseFromJson key
 * identical lets either route fill the same fields.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentStatisticBean implements ListItem {

    @SerializedName("ProductId")
    private String productId;
    @SerializedName("CommentTimes")
    private int commentTimes;
    @SerializedName("ImagesCount")
    private int imagesCount;
    @SerializedName("ShareOrderCount")
    private int shareOrderCount;
    @SerializedName("PatternNum")
    private int patternNum;
    @SerializedName("BoutiqueReport")
    private int boutiqueReport;
    @SerializedName("DefaultGoodCount")
    private int defaultGoodCount;
    @SerializedName("Labels")
    private List<LabelBean> labelList;

    public static class LabelBean implements ListItem {
        @SerializedName("LabelCount")
        private int labelCount;
        @SerializedName("LabelName")
        private String labelName;
        @SerializedName("Type")
        private int type;

        public LabelBean() {
        }

        public int getLabelCount() {
            return this.labelCount;
        }

        public void setLabelCount(int labelCount) {
            this.labelCount = labelCount;
        }

        public String getLabelName() {
            return this.labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public LabelBean newObject() {
            return new LabelBean();
        }

        @Override
        public void praseFromJson(JsonWrapper jsonWrapper) {
            setLabelCount(jsonWrapper.getInt("LabelCount"));
            setType(jsonWrapper.getInt("Type"));
            setLabelName(jsonWrapper.getString("LabelName"));
        }
    }


    public int getBoutiqueReport() {
        return this.boutiqueReport;
    }

    public int getCommentTimes() {
        return this.commentTimes;
    }

    public int getDefaultGoodCount() {
        return this.defaultGoodCount;
    }

    public int getImagesCount() {
        return this.imagesCount;
    }

    public List<LabelBean> getLabelList() {
        return this.labelList;
    }

    public int getPatternNum() {
        return this.patternNum;
    }

    public String getProductId() {
        return this.productId;
    }

    public int getShareOrderCount() {
        return this.shareOrderCount;
    }

    @Override
    public CommentStatisticBean newObject() {
        return new CommentStatisticBean();
    }

    @Override
    public void praseFromJson(JsonWrapper jsonWrapper) {
        // The keys read here are the same strings as the @SerializedName values on the fields, so
        // renaming a key means changing both places.
        setProductId(jsonWrapper.getString("ProductId"));
        // The LabelBean passed here is a fresh instance of the element type, given to getList
        // together with the "Labels" key to build the list of entries.
        setLabelList(jsonWrapper.getList("Labels", new LabelBean()));
        setPatternNum(jsonWrapper.getInt("PatternNum"));
        setShareOrderCount(jsonWrapper.getInt("ShareOrderCount"));
        setImagesCount(jsonWrapper.getInt("ImagesCount"));
        setCommentTimes(jsonWrapper.getInt("CommentTimes"));
        setBoutiqueReport(jsonWrapper.getInt("BoutiqueReport"));
        setDefaultGoodCount(jsonWrapper.getInt("DefaultGoodCount"));
    }

    public void setBoutiqueReport(int boutiqueReport) {
        this.boutiqueReport = boutiqueReport;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
    }

    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public void setPatternNum(int patternNum) {
        this.patternNum = patternNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShareOrderCount(int shareOrderCount) {
        this.shareOrderCount = shareOrderCount;
    }

    @Override
    public String toString() {
        // Covers every field except defaultGoodCount. labelList prints through List.toString, and
        // since LabelBean has no toString of its own, each entry appears as class name and hash
        // code.
        return "CommentStatisticBean{" +
                "productId='" + productId + '\'' +
                ", commentTimes=" + commentTimes +
                ", imagesCount=" + imagesCount +
                ", shareOrderCount=" + shareOrderCount +
                ", patternNum=" + patternNum +
                ", boutiqueReport=" + boutiqueReport +
                ", labelList=" + labelList +
                '}';
    }
}
