/*
 * Adds a list of question types to BaseBean's fields; the getter returns the stored list itself,
 * which is null until set.
 */
package cn.DorteMex.screenshot.entity;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class QuestionTypes extends BaseBean {

    List<QuestionType> List;

    public List<QuestionType> getList() {
        return List;
    }

    public void setList(List<QuestionType> list) {
        List = list;
    }


}
