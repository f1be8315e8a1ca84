/*
 * Extends ProductComments with lists of ProductQa posts, LabelBean labels, level labels and
 * TirePatternEvaluateEntity items, plus a type code, a default text and a default good count.
 * toString serializes the whole object with Gson, and newObject supplies a fresh empty instance.
 */
package cn.DorteMex.domain;

import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.tireinfo.entity.TirePatternEvaluateEntity;
import cn.DorteMex.domain.tireInfo.LabelBean;

import com.google.gson.Gson;

import java.util.List;

public class Comments extends ProductComments {

    private List<ProductQa> bbsPost;
    /**
     * Every new object starts at 1002 until setType or deserialization replaces the value.
     */
    private int type = 1002;
    private int defaultGoodCount;
    private String defaultText;
    private List<LabelBean> labelList;
    private List<LabelBean> levelLabelList;//门槛高低标签
    private List<TirePatternEvaluateEntity> patternList;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public List<ProductQa> getBbsPost() {
        return bbsPost;
    }

    public void setBbsPost(List<ProductQa> bbsPost) {
        this.bbsPost = bbsPost;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public int getDefaultGoodCount() {
        return defaultGoodCount;
    }

    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public List<LabelBean> getLevelLabelList() {
        return levelLabelList;
    }

    public void setLevelLabelList(List<LabelBean> levelLabelList) {
        this.levelLabelList = levelLabelList;
    }

    public void setPatternList(List<TirePatternEvaluateEntity> patternList) {
        this.patternList = patternList;
    }

    public List<TirePatternEvaluateEntity> getPatternList() {
        return patternList;
    }

    @Override
    public String toString() {
        // Gson also includes the inherited ProductComments fields and by default omits null
        // fields, so lists that were never set do not appear in the output.
        return new Gson().toJson(this);
    }

    @Override
    public Comments newObject() {
        return new Comments();
    }
}
