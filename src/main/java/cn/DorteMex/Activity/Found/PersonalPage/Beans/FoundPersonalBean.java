/*
 * Holds one user's profile page: name, signature, level and vehicle text, a set of counters, and
 * lists of that user's questions, answers, followed questions, subjects, articles, categories and
 * shared images. praseFromJson fills every field from one JSON object. The counters come from
 * their own Count keys, separately from the lists, and the code never ties a counter to the size
 * of its list. getUserLevelImg maps the parsed level text to a drawable resource id, and
 * isAttention is read from the IsVote key.
 */
package cn.DorteMex.Activity.Found.PersonalPage.Beans;

import android.text.TextUtils;

import cn.DorteMex.Activity.Found.domain.ShowImagesBean;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.SubjectContent;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class FoundPersonalBean implements ListItem {
    private String car_img;
    private String car_name;
    private String head_img;

    private String user_name;
    /**
     * Filled from TargetUserName, separately from user_name, which comes from UserName.
     */
    private String targetName;
    /**
     * praseFromJson does not fill this field; only setUserId sets it.
     */
    private String userId;
    private String user_signature;
    /**
     * Level text from UserGrade; getUserLevelImg maps it to an icon.
     */
    private String user_level;
    private int receive_grate_num;
    private int my_ques_num;
    private int my_answer_num;
    private int concern_me_num;
    private int man_I_concerned_num;
    private int my_fav_num;
    private int my_lable_num;
    private int my_concern_ques_num;
    private int my_concern_spe_num;
    /**
     * Filled from the IsVote key, not from a key named after attention.
     */
    private int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
    /**
     * Filled from mySubmitShareImagesCount, which starts with a lowercase letter, unlike the other
     * counter keys.
     */
    private int shareImagesNum;

    private List<ShowImagesBean> shareImagesLits;//我晒图的图片集合

    private List<SubjectContent> questions; //我提问的问题
    private List<MyAnswersBean> answers; //我回答的问题
    private List<SubjectContent> concern_ques; //关注的问题
    private List<ConcernSpecialBean> speList; //关注的专题
    private List<Source> favList; //收藏的文章
    private List<ConcernSpecialBean> lableList; //关注的标签

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getMan_I_concerned_num() {
        return man_I_concerned_num;
    }

    public void setMan_I_concerned_num(int man_I_concerned_num) {
        this.man_I_concerned_num = man_I_concerned_num;
    }

    public int getMy_answer_num() {
        return my_answer_num;
    }

    public void setMy_answer_num(int my_answer_num) {
        this.my_answer_num = my_answer_num;
    }

    public int getConcern_me_num() {
        return concern_me_num;
    }

    public void setConcern_me_num(int concern_me_num) {
        this.concern_me_num = concern_me_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_signature() {
        return user_signature;
    }

    public void setUser_signature(String user_signature) {
        this.user_signature = user_signature;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public int getReceive_grate_num() {
        return receive_grate_num;
    }

    public void setReceive_grate_num(int receive_grate_num) {
        this.receive_grate_num = receive_grate_num;
    }

    public int getMy_ques_num() {
        return my_ques_num;
    }

    public void setMy_ques_num(int my_ques_num) {
        this.my_ques_num = my_ques_num;
    }

    public int getMy_concern_ques_num() {
        return my_concern_ques_num;
    }

    public void setMy_concern_ques_num(int my_concern_ques_num) {
        this.my_concern_ques_num = my_concern_ques_num;
    }

    public int getMy_concern_spe_num() {
        return my_concern_spe_num;
    }

    public void setMy_concern_spe_num(int my_concern_spe_num) {
        this.my_concern_spe_num = my_concern_spe_num;
    }

    public int getMy_fav_num() {
        return my_fav_num;
    }

    public void setMy_fav_num(int my_fav_num) {
        this.my_fav_num = my_fav_num;
    }

    public int getMy_lable_num() {
        return my_lable_num;
    }

    public void setMy_lable_num(int my_lable_num) {
        this.my_lable_num = my_lable_num;
    }

    public int getShareImagesNum() {
        return shareImagesNum;
    }

    public void setShareImagesNum(int shareImagesNum) {
        this.shareImagesNum = shareImagesNum;
    }

    public List<ShowImagesBean> getShareImagesLits() {
        return shareImagesLits;
    }

    public void setShareImagesLits(List<ShowImagesBean> shareImagesLits) {
        this.shareImagesLits = shareImagesLits;
    }

    public List<SubjectContent> getQuestions() {
        return questions;
    }

    public void setQuestions(List<SubjectContent> questions) {
        this.questions = questions;
    }

    public List<MyAnswersBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<MyAnswersBean> answers) {
        this.answers = answers;
    }

    public List<SubjectContent> getConcern_ques() {
        return concern_ques;
    }

    public void setConcern_ques(List<SubjectContent> concern_ques) {
        this.concern_ques = concern_ques;
    }

    public List<ConcernSpecialBean> getSpeList() {
        return speList;
    }

    public void setSpeList(List<ConcernSpecialBean> speList) {
        this.speList = speList;
    }

    public List<Source> getFavList() {
        return favList;
    }

    public void setFavList(List<Source> favList) {
        this.favList = favList;
    }

    public List<ConcernSpecialBean> getLableList() {
        return lableList;
    }

    public void setLableList(List<ConcernSpecialBean> lableList) {
        this.lableList = lableList;
    }

    @Override
    public FoundPersonalBean newObject() {
        return null;
    }

    @Override
    public void praseFromJson(JsonHelper json) {

        // Scalar fields are read first and the lists after them; each setter writes only its own
        // field, so this order does not change the result.
        setUser_signature(json.getString("UserSign"));
        setTargetName(json.getString("TargetUserName"));
        setUser_name(json.getString("UserName"));
        setUser_level(json.getString("UserGrade"));
        setIsAttention(json.getInt("IsVote"));

        // Each counter is an int read from its own key; none is computed from the lists parsed
        // below.
        setReceive_grate_num(json.getInt("MyPraiseCount"));
        setMy_ques_num(json.getInt("MyQuestionCount"));
        setConcern_me_num(json.getInt("AttentionToMeUserCount"));
        setCar_img(json.getString("VehicleImageUrl"));
        setCar_name(json.getString("Vehicle"));
        setHead_img(json.getString("UserHeader"));
        setMan_I_concerned_num(json.getInt("MyAttentionUserCount"));
        setMy_answer_num(json.getInt("MyAnswerCount"));
        setMy_concern_ques_num(json.getInt("MyAttentionQuestionCount"));
        setMy_concern_spe_num(json.getInt("MyAtentionSubjectCount"));
        setMy_fav_num(json.getInt("MyAttentionArticleCount"));
        setMy_lable_num(json.getInt("MyAttentionCategoryCount"));
        setShareImagesNum(json.getInt("mySubmitShareImagesCount"));

        // Each list gets a fresh blank element instance; SubjectContent and ConcernSpecialBean
        // each serve two different lists here.
        setQuestions(json.getList("MyQuestion", new SubjectContent()));

        // Uses the same element type as lableList below; only the key tells the two apart.
        setSpeList(json.getList("MyAttentionSubject", new ConcernSpecialBean())); //关注的专题

        setConcern_ques(json.getList("MyAttentionQuestion", new SubjectContent()));

        setFavList(json.getList("MyAttentionArticle", new Source()));

        setAnswers(json.getList("MyAnswer", new MyAnswersBean()));

        setLableList(json.getList("MyAttentionCategory", new ConcernSpecialBean()));

        // Image list from mySubmitShareImages, the partner of the lowercase count key read above.
        setShareImagesLits(json.getList("mySubmitShareImages", new ShowImagesBean()));
    }


    /**
     * Returns a drawable resource id for the user level, or 0 when no icon is chosen.
     */
    public int getUserLevelImg() {
        // A null level, an empty level and the literal text null all skip the checks and go
        // straight to returning 0.
        if (user_level != null && !TextUtils.isEmpty(user_level) && !"null".equals(user_level)) {

            // The checks run from top to bottom and the first match wins, ranging from userzero up
            // to userfour. Each check joins a case-insensitive comparison and an exact comparison
            // with OR.
            if ("".equalsIgnoreCase(user_level) || "".equals(user_level)) {
                return R.drawable.userzero;
            }

            if ("".equalsIgnoreCase(user_level) || "".equals(user_level)) {
                return R.drawable.userone;
            }

            if ("".equalsIgnoreCase(user_level) || "".equals(user_level)) {
                return R.drawable.usertwo;
            }

            if ("".equalsIgnoreCase(user_level) || "".equals(user_level)) {
                return R.drawable.userthree;
            }

            if ("".equalsIgnoreCase(user_level) || "".equals(user_level)) {
                return R.drawable.userfour;
            }
        }

        // Reached when the level is blank or matches none of the checks; 0 is not a valid Android
        // resource id, so callers must test for it before using the result.
        return 0;
    }
}
