/*
 * Holds one vote option as shown to the user: text, optional image, order, id, vote count, share
 * of votes and a local checked flag. proportion is a String and ratio is a nullable Double, so the
 * class holds both forms of the share and converts neither into the other. The accessors do
 * nothing beyond reading and writing fields.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSVoteChoiceInfo implements Serializable {
    private String choice_text;//投票选项名称
    private String image_url;//图片地址（投票选项为图片文字时需要的）
    private int choice_order;//选项顺序
    private String vote_choice_id;//投票选项id
    private String proportion;//投票比例
    private int vote_num;//投票人数
    /**
     * As a Double, this can be null, and unboxing a null ratio into a double throws
     * NullPointerException.
     */
    private Double ratio;
    private String choice_type;//选项类型，text picture_text
    /**
     * Starts false; setChecked only changes this object and nothing here updates vote_num or the
     * ratio.
     */
    private boolean isChecked;//是否选中当前选项

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public int getChoice_order() {
        return choice_order;
    }

    public void setChoice_order(int choice_order) {
        this.choice_order = choice_order;
    }

    public String getChoice_text() {
        return choice_text;
    }

    public void setChoice_text(String choice_text) {
        this.choice_text = choice_text;
    }

    public String getChoice_type() {
        return choice_type;
    }

    public void setChoice_type(String choice_type) {
        this.choice_type = choice_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }


    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getVote_choice_id() {
        return vote_choice_id;
    }

    public void setVote_choice_id(String vote_choice_id) {
        this.vote_choice_id = vote_choice_id;
    }

    public int getVote_num() {
        return vote_num;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }
}
