/*
 * Bundles the lists in one JSON response for the personal page: followed questions, followed
 * users, received praises, own questions and answers, followed subjects, saved articles and
 * followed categories. praseFromJson fills every list in a single pass. For each list it calls
 * getList with a key and a blank element instance, and the other methods are plain accessors over
 * the results. SubjectContent is the element type of both question lists, and ConcernSpecialBean
 * of both the subject and category lists, so callers can tell those pairs apart only by the getter
 * they use.
 */
package cn.DorteMex.Activity.Found.PersonalPage.Beans;

import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.SubjectContent;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class FoundListBean implements ListItem {
    /**
     * Filled from AttentionQuestions; it has the same element type as myQuestionList.
     */
    private List<SubjectContent> myConcernQuesList;
    /**
     * Users followed, from the MyAttentionUser key.
     */
    private List<AboutConcernBean> aboutConcernBeanList;
    /**
     * Praise entries, from the MyAnswerPraises key.
     */
    private List<ReceiveGrateBean> receiveGrateBeanList;
    private List<SubjectContent> myQuestionList; //我提问的问题
    private List<MyAnswersBean> myAnswersBeanList; //我回答的问题
    private List<ConcernSpecialBean> concernSpecialBeanList; //关注的专题
    private List<Source> articleList; //收藏的文章
    private List<ConcernSpecialBean> lableList; //关注的标签

    public List<SubjectContent> getMyConcernQuesList() {
        return myConcernQuesList;
    }

    public void setMyConcernQuesList(List<SubjectContent> myConcernQuesList) {
        this.myConcernQuesList = myConcernQuesList;
    }

    public List<AboutConcernBean> getAboutConcernBeanList() {
        return aboutConcernBeanList;
    }

    public void setAboutConcernBeanList(List<AboutConcernBean> aboutConcernBeanList) {
        this.aboutConcernBeanList = aboutConcernBeanList;
    }

    public List<ReceiveGrateBean> getReceiveGrateBeanList() {
        return receiveGrateBeanList;
    }

    public void setReceiveGrateBeanList(List<ReceiveGrateBean> receiveGrateBeanList) {
        this.receiveGrateBeanList = receiveGrateBeanList;
    }

    public List<SubjectContent> getMyQuestionList() {
        return myQuestionList;
    }

    public void setMyQuestionList(List<SubjectContent> myQuestionList) {
        this.myQuestionList = myQuestionList;
    }

    public List<MyAnswersBean> getMyAnswersBeanList() {
        return myAnswersBeanList;
    }

    public void setMyAnswersBeanList(List<MyAnswersBean> myAnswersBeanList) {
        this.myAnswersBeanList = myAnswersBeanList;
    }

    public List<ConcernSpecialBean> getConcernSpecialBeanList() {
        return concernSpecialBeanList;
    }

    public void setConcernSpecialBeanList(List<ConcernSpecialBean> concernSpecialBeanList) {
        this.concernSpecialBeanList = concernSpecialBeanList;
    }

    public List<Source> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<Source> articleList) {
        this.articleList = articleList;
    }

    public List<ConcernSpecialBean> getLableList() {
        return lableList;
    }

    public void setLableList(List<ConcernSpecialBean> lableList) {
        this.lableList = lableList;
    }

    @Override
    public FoundListBean newObject() {
        return new FoundListBean();
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        // Each getList call gets its own fresh blank element object, so no instance is shared
        // between two lists. Every setter assigns a new list, so a second parse replaces the
        // earlier lists rather than adding to them.
        setMyConcernQuesList(json.getList("AttentionQuestions", new SubjectContent()));
        setAboutConcernBeanList(json.getList("MyAttentionUser", new AboutConcernBean()));
        setReceiveGrateBeanList(json.getList("MyAnswerPraises", new ReceiveGrateBean()));
        setMyQuestionList(json.getList("Questions", new SubjectContent()));
        setArticleList(json.getList("Articles", new Source()));
        setConcernSpecialBeanList(json.getList("Subjects", new ConcernSpecialBean()));
        setMyAnswersBeanList(json.getList("Answers", new MyAnswersBean()));
        setLableList(json.getList("Category", new ConcernSpecialBean()));
    }
}
