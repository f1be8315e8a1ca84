/*
 * Serializable A/B-test settings for a prefetch URL path: a test code, a local-AB flag and a list
 * of candidate paths, each marked as in the experiment group or not. Nothing here chooses a path.
 */
package cn.DorteMex.prefetch;

import java.io.Serializable;
import java.util.List;

public class PrefetchUrlPathABConfig implements Serializable {

    private String testCode;
    private boolean localAB;
    /**
     * Null until set; getUrlPathList returns the stored list itself, not a copy.
     */
    private List<UrlPathAB> urlPathList;

    public String getTestCode() {
        return testCode;
    }

    public List<UrlPathAB> getUrlPathList() {
        return urlPathList;
    }

    public boolean isLocalAB() {
        return localAB;
    }

    public void setLocalAB(boolean localAB) {
        this.localAB = localAB;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public void setUrlPathList(List<UrlPathAB> urlPathList) {
        this.urlPathList = urlPathList;
    }

    /**
     * One candidate path; experimentGroup defaults to false.
     */
    public static class UrlPathAB implements Serializable {

        private boolean experimentGroup;
        private String urlPath;

        public String getUrlPath() {
            return urlPath;
        }

        public boolean isExperimentGroup() {
            return experimentGroup;
        }

        public void setExperimentGroup(boolean experimentGroup) {
            this.experimentGroup = experimentGroup;
        }

        public void setUrlPath(String urlPath) {
            this.urlPath = urlPath;
        }

    }

}
