package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the A/B test result request (ABTuhuManager.fetchFromServer): the test results and how
 * many seconds they may be cached before the next refresh.
 */
public class ABResultResponse implements Serializable {

    private List<ABAppResultEntity> result;
    private long cacheSeconds;

    public List<ABAppResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ABAppResultEntity> result) {
        this.result = result;
    }

    public long getCacheSeconds() {
        return cacheSeconds;
    }

    public void setCacheSeconds(long cacheSeconds) {
        this.cacheSeconds = cacheSeconds;
    }
}
