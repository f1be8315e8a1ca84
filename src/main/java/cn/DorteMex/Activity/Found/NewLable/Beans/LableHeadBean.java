/*
 * Holds a label's header data read from one JSON object and exposes its recommended categories as
 * two parallel lists, one of names and one of ids. praseFromJson fills each field through its
 * setter from a fixed JSON key. newObject hands the list parser a fresh instance, so the class
 * serves as both template and result. The two list getters rebuild their output from labels on
 * each call, so they always reflect whatever setLabels last stored.
 */
package cn.DorteMex.Activity.Found.NewLable.Beans;

import cn.DorteMex.Activity.NewFound.Domain.CategoryList;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class LableHeadBean implements ListItem{
    private String lable_img;
    private String lable_name;
    private int lable_con_num;
    private int inConerned;
    private String lable_describe;
    private List<CategoryList> labels;
    private int pageStyle;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }


    public String getLable_img() {
        return lable_img;
    }

    public void setLable_img(String lable_img) {
        this.lable_img = lable_img;
    }

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public int getInConerned() {
        return inConerned;
    }

    public void setInConerned(int inConerned) {
        this.inConerned = inConerned;
    }

    public int getLable_con_num() {
        return lable_con_num;
    }

    public void setLable_con_num(int lable_con_num) {
        this.lable_con_num = lable_con_num;
    }

    public String getLable_describe() {
        return lable_describe;
    }

    public void setLable_describe(String lable_describe) {
        this.lable_describe = lable_describe;
    }

    public List<CategoryList> getLabels() {
        return labels;
    }

    /**
     * Returns null rather than an empty list when labels is null; an empty labels list gives an
     * empty result. Names keep the order of labels, so index i here lines up with index i of
     * getLablesIdList.
     */
    public List<String> getLablesNameList(){
        List<String> lablesNameList = null;
        if (labels != null){
            lablesNameList = new ArrayList<>();
            for (int i = 0 ; i < labels.size() ; i++){
                lablesNameList.add(labels.get(i).getName());
            }
        }

        return lablesNameList;
    }

    public List<String> getLablesIdList(){
        List lablesIdList = null;
        if (labels != null){
            lablesIdList = new ArrayList<>();
            for (int i = 0 ; i < labels.size() ; i++){
                // Each id becomes text through string concatenation, so id 42 is stored as "42".
                lablesIdList.add(labels.get(i).getId() + "");
            }
        }

        return lablesIdList;
    }

    @Override
    public String toString() {
        return "LableHeadBean{" +
                "lable_img='" + lable_img + '\'' +
                ", lable_name='" + lable_name + '\'' +
                ", lable_con_num=" + lable_con_num +
                ", inConerned=" + inConerned +
                ", lable_describe='" + lable_describe + '\'' +
                ", labels=" + labels +
                ", pageStyle=" + pageStyle +
                ", id=" + id +
                '}';
    }

    public void setLabels(List<CategoryList> labels) {
        this.labels = labels;
    }

    @Override
    public LableHeadBean newObject() {
        return new LableHeadBean();
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        // JSON keys differ from the field names: Header fills lable_name, IsAttention fills
        // inConerned and AttentionCount fills lable_con_num.
        setId(json.getInt("Id"));
        setLable_name(json.getString("Header"));
        setInConerned(json.getInt("IsAttention"));
        setLable_con_num(json.getInt("AttentionCount"));
        setLable_describe(json.getString("Description"));
        setLable_img(json.getString("Image"));
        setLabels(json.getList("RecommandCategoryList", new CategoryList()));
        setPageStyle(json.getInt("PageStyle"));
    }
}
