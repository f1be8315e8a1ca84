/*
 * Holds one titled piece of exchange description text with a sort order, filled from a JsonWrapper
 * that may use either of two key spellings for the title and for the text.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

/**
 * @包名: cn.DorteMex.Activity.MyPersonCenter.domain
 * 兑换描述
 **/
public class IntegralProductDescription implements ListItem<IntegralProductDescription> {

    private String Title;
    private String Content;
    private int    Sort;

    public String getContent() {
        return Content;
    }

    public int getSort() {
        return Sort;
    }

    public String getTitle() {
        return Title;
    }

    @Override
    public void praseFromJson(JsonWrapper tree) {
        // The title prefers lowercase title and falls back to Title; the content prefers Content
        // and falls back to Description. E.g. {"Title":"A","Description":"B"} gives title A and
        // content B.
        setTitle(tree.getString(!tree.has("title") ? "Title" : "title"));
        setContent(tree.getString(!tree.has("Content") ? "Description" : "Content"));
        setSort(tree.getInt("Sort"));
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    @Override
    public String toString() {
        return "IntegralProductDescription{" +
                "Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                ", Sort=" + Sort +
                '}';
    }

    @Override
    public IntegralProductDescription newObject() {
        return new IntegralProductDescription();
    }
}
