package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 页面 trackId 配置的增量数据：相对请求所带版本新增与更新的 url → trackId（sign）映射，以及新的版本号。
 */
public class TrackIdInfo implements Serializable {

    private DiffData diffData;

    public DiffData getDiffData() {
        return diffData;
    }

    public void setDiffData(DiffData diffData) {
        this.diffData = diffData;
    }

    public static class DiffData implements Serializable {

        private int newVersion;
        private List<TrackIdMap> add;
        private List<TrackIdMap> update;

        public int getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(int newVersion) {
            this.newVersion = newVersion;
        }

        public List<TrackIdMap> getAdd() {
            return add;
        }

        public void setAdd(List<TrackIdMap> add) {
            this.add = add;
        }

        public List<TrackIdMap> getUpdate() {
            return update;
        }

        public void setUpdate(List<TrackIdMap> update) {
            this.update = update;
        }
    }

    public static class TrackIdMap implements Serializable {

        private String url;
        private String sign;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
