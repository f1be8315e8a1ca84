/*
 * Serializable room record with an int id and two long time values, actionTime and finishTime,
 * behind plain accessors.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class RoomBean implements Serializable{

    /**
     * id : 9
     * actionTime : 1546012800
     * finishTime : 1546041600
     */

    private int id;
    /**
     * Both values are stored as given. No check keeps finishTime at or after actionTime; in the
     * sample above it is 28800 greater.
     */
    private long actionTime;
    private long finishTime;

    public int getId() {
        return id;
    }

    public long getActionTime() {
        return actionTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }
}
