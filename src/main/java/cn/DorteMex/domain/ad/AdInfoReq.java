/*
 * Serializable request body that carries a list of ad records and the channel they were put out
 * on.
 */
package cn.DorteMex.domain.ad;

import java.io.Serializable;
import java.util.List;

public class AdInfoReq implements Serializable {

    private List<AdRecord> flashRecord;
    /**
     * Stays 1 unless setPutChannel replaces it.
     */
    private int putChannel = 1;

    public List<AdRecord> getFlashRecord() {
        return flashRecord;
    }

    public int getPutChannel() {
        return putChannel;
    }

    public void setFlashRecord(List<AdRecord> flashRecord) {
        this.flashRecord = flashRecord;
    }

    public void setPutChannel(int putChannel) {
        this.putChannel = putChannel;
    }

}
