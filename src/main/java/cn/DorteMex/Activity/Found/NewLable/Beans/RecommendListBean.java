/*
 * Pairs a label header with the dynamic items shown under it. praseFromJson fills only the dynamic
 * list, from DynamicList. headBean is set only through setHeadBean, so callers must attach the
 * header separately after parsing.
 */
package cn.DorteMex.Activity.Found.NewLable.Beans;

import cn.DorteMex.Activity.NewFound.Domain.SubjectContent;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class RecommendListBean implements ListItem {
    private LableHeadBean headBean;
    private List<SubjectContent> sec_dy_list;

    public LableHeadBean getHeadBean() {
        return headBean;
    }

    public void setHeadBean(LableHeadBean headBean) {
        this.headBean = headBean;
    }

    public List<SubjectContent> getSec_dy_list() {
        return sec_dy_list;
    }

    public void setSec_dy_list(List<SubjectContent> sec_dy_list) {
        this.sec_dy_list = sec_dy_list;
    }

    @Override
    public RecommendListBean newObject() {
        return new RecommendListBean();
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        setSec_dy_list(json.getList("DynamicList", new SubjectContent()));
    }
}
