package cn.DorteMex.Activity.forum.model;

/**
 * One row of the forum search list (BBSSearchListAct): a section title (10 topics, 20 articles)
 * or a post of that section (11 a topic, 21 an article), with the keyword searched for.
 */
public class SearchBBSModel {
    private int type;
    private String keyword;
    private TopicDetailBean topic;

    public SearchBBSModel(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

    public SearchBBSModel(int type, String keyword, TopicDetailBean topic) {
        this(type, keyword);
        this.topic = topic;
    }

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }

    public TopicDetailBean getTopic() {
        return topic;
    }
}
