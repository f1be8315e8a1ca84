/*
 * Serializable wrapper around a list of RoomLives entries, which stays null until set.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class RoomLiveListData implements Serializable{

    private List<RoomLives> list;

    public List<RoomLives> getList() {
        return list;
    }

    public void setList(List<RoomLives> list) {
        this.list = list;
    }
}
