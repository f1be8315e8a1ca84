/*
 * Forum board record used as a list item: newObject gives a blank instance and praseFromJson fills
 * it from JSON, while the constructors build rows tagged with a type and some of a name, id,
 * editType, child list or chat rooms. Counts are turned into short display strings through
 * getStringNum, and nested lists of child categories, chat rooms and banner boards hang off the
 * same record.
 */
package cn.DorteMex.Activity.forum.model;

import androidx.annotation.NonNull;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class BBSPlate implements ListItem {

    /**
     * Row kind chosen by the caller; it is set only by constructors or setType and is never read
     * from JSON.
     */
    private int type;
    private int editType;
    private boolean is_show_button;
    private int id;
    private String image_url;
    private String name;
    private String description;
    private int reply_count;
    private String notice;
    private int post_count;
    private int is_leaf;
    private String sortLetters;
    /**
     * Child categories of this entry; size() reports their count.
     */
    private List<BBSPlate> bbsNewPlateCategories;
    private List<ChatRoomModel> chatRooms;
    private int questions_num;
    /**
     * isNeedIndexing treats only the value 1 as true; praseFromJson fills it from the need_index
     * key.
     */
    private int need_index = 0;
    /** The boards of a category entry (the "board" list of the board detail), shown in the board home's rolling banner. */
    private List<BBSPlate> boards;


    public BBSPlate(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public BBSPlate(int type, String name, int editType) {
        this.editType = editType;
        this.type = type;
        this.name = name;
    }

    public BBSPlate(int type, int id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }
    public BBSPlate(int type, int editType) {
        this.type = type;
        this.editType = editType;
    }

    public BBSPlate(int type, List<BBSPlate> bbsNewPlateCategories) {
        this.type = type;
        this.bbsNewPlateCategories = bbsNewPlateCategories;
    }

    public BBSPlate(int type,List<ChatRoomModel> chatRooms,int index) {
        this.type = type;
        this.chatRooms = chatRooms;
    }

    public BBSPlate() {

    }

    public int getQuestions_num() {
        return questions_num;
    }

    public void setQuestions_num(int questions_num) {
        this.questions_num = questions_num;
    }


    /**
     * Short form of questions_num, which praseFromJson reads from the answer_count key, not from a
     * questions key.
     */
    public String getQuesionNum(){
        return getStringNum(questions_num);
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getNeed_index() {
        return need_index;
    }

    public void setNeed_index(int need_index) {
        this.need_index = need_index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public boolean isNeedIndexing(){
       return need_index == 1;
    }


    public int getIs_leaf() {
        return is_leaf;
    }

    public void setIs_leaf(int is_leaf) {
        this.is_leaf = is_leaf;
    }

    /**
     * An is_leaf value of 0 counts as a leaf; any other value does not.
     */
    public boolean isLeaf(){
        return is_leaf == 0;
    }

    public List<BBSPlate> getBbsNewPlateCategories() {
        return bbsNewPlateCategories;
    }

    public void setBbsNewPlateCategories(List<BBSPlate> bbsNewPlateCategories) {
        this.bbsNewPlateCategories = bbsNewPlateCategories;
    }

    /**
     * Returns -1 when no child list is set, so callers can tell a missing list from an empty one,
     * which returns 0.
     */
    public int size(){
        if (bbsNewPlateCategories != null){
            return bbsNewPlateCategories.size();
        }
        return -1;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getPost_count() {
        return post_count;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }


    /**
     * Reply count in display form, e.g. 25000 gives 25000/10000 = 2 and 5000/1000 = 5, so "2.5w".
     */
    public String getReplyCount(){
        return getStringNum(reply_count);
    }
    /**
     * Values below 10000 come back as plain digits; from 10000 up they become ten-thousands with
     * one truncated decimal and a w suffix, e.g. 12345 gives 12345/10000 = 1 and 12345%10000/1000
     * = 2, so "1.2w", and 19999 gives "1.9w" because the digit is cut, not rounded.
     */
    @NonNull
    private String getStringNum(int temp) {
        String replyCount = String.valueOf(temp);
        if( temp>= 10000){
            replyCount = temp/10000+"."+temp%10000/1000 +"w";
        }
        return replyCount;
    }

    public String getPostCunt(){
        return getStringNum(post_count);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ChatRoomModel> getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(List<ChatRoomModel> chatRooms) {
        this.chatRooms = chatRooms;
    }

    public boolean isIs_show_button() {
        return is_show_button;
    }

    public List<BBSPlate> getBoards() {
        return boards;
    }

    public void setBoards(List<BBSPlate> boards) {
        this.boards = boards;
    }

    public void setIs_show_button(boolean is_show_button) {
        this.is_show_button = is_show_button;
    }

    /**
     * Supplies a blank instance for praseFromJson to fill.
     */
    @Override
    public BBSPlate newObject() {
        return new BBSPlate();
    }

    /**
     * Reads only the server-side fields; type, editType, sortLetters and the three nested lists
     * are left as they were, so a parsed board keeps type 0 unless it is set later.
     */
    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setId(jsonUtil.getInt("id"));
        setImage_url(jsonUtil.getString("image_url"));
        setName(jsonUtil.getString("name"));
        setDescription(jsonUtil.getString("description"));
        setReply_count(jsonUtil.getInt("reply_count"));
        setNotice(jsonUtil.getString("notice"));
        setPost_count(jsonUtil.getInt("post_count"));
        setIs_leaf(jsonUtil.getInt("is_leaf"));
        setIs_show_button(jsonUtil.getBoolean("is_show_button"));
        setNeed_index(jsonUtil.getInt("need_index"));
        setQuestions_num(jsonUtil.getInt("answer_count"));
    }

}
