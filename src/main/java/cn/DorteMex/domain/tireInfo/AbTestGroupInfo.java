/*
 * Serializable value object for a group name and a group index, filled through plain setters and
 * read back through getters, with toString for logging.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class AbTestGroupInfo implements Serializable {
    private String groupName;
    /**
     * Primitive int, so an unset index reads as 0 and cannot be told apart from an explicit group
     * 0.
     */
    private int groupIndex;

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Prints groupName inside single quotes, so an empty name shows as '' and a null one as
     * 'null'.
     */
    @Override
    public String toString() {
        return "AbTestGroupInfo{" +
                "groupName='" + groupName + '\'' +
                ", groupIndex=" + groupIndex +
                '}';
    }
}
