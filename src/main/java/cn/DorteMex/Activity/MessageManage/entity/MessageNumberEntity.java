/*
 * Holds a message column's name, title, message count and config id, parsed from JSON through
 * praseFromJson. It also supplies a fresh instance through newObject and a readable toString for
 * logging.
 */
package cn.DorteMex.Activity.MessageManage.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class MessageNumberEntity implements ListItem {


    /**
     * Name	string
     * <p>
     * 栏目类名称
     * <p>
     * Title	string
     * <p>
     * 标题
     * <p>
     * Count	int32
     * <p>
     * 消息数量
     * <p>
     * ConfigID	int32
     * <p>
     * 栏目类配置id
     */

    private String mName;
    private String mTitle;
    private int mCount;
    private int mConfigID;

    public int getConfigID() {
        return mConfigID;
    }

    public int getCount() {
        return mCount;
    }

    public String getName() {
        return mName;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Reads the keys Name, Title, Count and ConfigID, matching the field list in the comment
     * above. The count and config id are read as ints.
     */
    @Override
    public void praseFromJson(JsonWrapper wrapper) {
        setName(wrapper.getString("Name"));
        setTitle(wrapper.getString("Title"));
        setCount(wrapper.getInt("Count"));
        setConfigID(wrapper.getInt("ConfigID"));
    }

    public void setConfigID(int configID) {
        mConfigID = configID;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Returns a new, empty instance of the same type, for code that creates list items through the
     * ListItem interface.
     */
    @Override
    public MessageNumberEntity newObject() {
        return new MessageNumberEntity();
    }

    /**
     * Lists all four fields, with strings quoted, for example MessageNumberEntity{mName='a',
     * mTitle='b', mCount=3, mConfigID=7}.
     */
    @Override
    public String toString() {
        return "MessageNumberEntity{" +
                "mName='" + mName + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mCount=" + mCount +
                ", mConfigID=" + mConfigID +
                '}';
    }
}
