/*
 * Serializable pair linking one RoomBean to a list of product id strings, as in the sample above.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class RoomLives implements Serializable {

    /**
     * room : {"id":9,"actionTime":1546012800,"finishTime":1546041600}
     * pids : ["ZK2021BM25","DYKML113221XZX"]
     */

    private RoomBean room;
    /**
     * Left unset, this stays null rather than becoming an empty list.
     */
    private List<String> pids;

    public RoomBean getRoom() {
        return room;
    }

    public List<String> getPids() {
        return pids;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public void setPids(List<String> pids) {
        this.pids = pids;
    }
}
