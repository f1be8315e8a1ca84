/*
 * Represents one tracked event as a row of the tracking_data_TrackInfo table, mapped through
 * xUtils annotations, together with static helpers that page through, count and batch-delete
 * stored rows. The argument constructor fills the device, user, network, location and time fields
 * from app-wide helpers. One of the init overloads then sets the page-view or event fields. clone
 * flattens the fields that hold a value into a key-value map and leaves out empty strings and zero
 * timestamps.
 */
package tracking.data;

import android.content.Context;
import android.database.sqlite.SQLiteDiskIOException;
import android.text.TextUtils;

import app.core.support.AppContextHolder;

import app.database.AppDb;

import app.location.LocationPrefs;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.NetworkUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.db.Selector;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "tracking_data_TrackInfo")
public class TrackInfo implements Serializable, Cloneable {
    /**
     * Key column of the table. clone never copies it into its map.
     */
    @Column(name = "id", property = "NOT NULL", isId = true)
    private int id;
    @Column(name = "app_id")
    private String app_id = "android_app";
    @Column(name = "uuid")
    private String uuid;
    @Column(name = "url")
    private String url;
    @Column(name = "refer")
    private String refer;
    @Column(name = "event_action")
    private String event_action;
    @Column(name = "network")
    private String network;
    @Column(name = "event_category")
    private String event_category;
    @Column(name = "device_id")
    private String device_id;
    @Column(name = "user_id")
    private String user_id;
    @Column(name = "client_time")
    private long client_time;
    @Column(name = "level")
    private String level;
    @Column(name = "sid")
    private String sid;
    @Column(name = "event_type")
    private String event_type;
    @Column(name = "metadata")
    private String metadata;
    @Column(name = "usercity")
    private String usercity;
    @Column(name = "oaid")
    private String oaid;

    private long flush_time;

    /**
     * 批量删除
     */
    public static void delete(List<TrackInfo> trackInfoList) {
        try {
            AppDb.getDb().delete(trackInfoList);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }


    /**
     * Returns at most limit rows whose event_type equals the argument. The false flag sorts
     * client_time ascending, so the oldest events come first. The offset is always 0, so repeated
     * calls return the same first page until those rows are deleted. If the query throws
     * DbException or SQLiteDiskIOException, the result is null.
     */
    public static List<TrackInfo> selectAllTrackInfoByOther(String event_type, int limit) {
        List<TrackInfo> list = null;
        try {
            Selector<TrackInfo> query = AppDb.getDb().selector(TrackInfo.class).where("event_type", "=", event_type)
                    .orderBy("client_time", false);
            query.limit(limit);
            query.offset(0);
            list = query.findAll();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Counts rows of every event_type. A failed query is reported and yields 0, which looks the
     * same as an empty table.
     */
    public static long selectAllTrackInfoCount() {
        long count = 0;
        try {
            count = AppDb.getDb().selector(TrackInfo.class)
                    .count();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Prepares a page view: action "pageview", type "pv", level "info".
     */
    public void init(String refer, String url) {
        this.setRefer(refer);
        this.setUrl(url);
        this.setEvent_action("pageview");
        this.setLevel("info");
        this.setEvent_type("pv");
    }

    /**
     * The third argument is stored as event_action, not event_type. event_type is always set to
     * "event". Example: init(r, u, "click") gives event_action "click" and event_type "event".
     */
    public void init(String refer, String url, String event_type) {
        this.setRefer(refer);
        this.setUrl(url);
        this.setEvent_action(event_type);
        this.setLevel("info");
        this.setEvent_type("event");
    }


    public String getApp_id() {
        return app_id;
    }

    public long getClient_time() {
        return client_time;
    }


    public String getDevice_id() {
        return device_id;
    }


    public String getEvent_action() {
        return event_action;
    }


    public String getEvent_category() {
        return event_category;
    }


    public String getEvent_type() {
        return event_type;
    }


    public long getFlush_time() {
        return flush_time;
    }


    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }


    public String getMetadata() {
        return metadata;
    }

    public String getNetwork() {
        return network;
    }

    public String getOaid() {
        return oaid;
    }

    public String getRefer() {
        return refer;
    }

    public String getSid() {
        return sid;
    }

    public String getUrl() {
        return url;
    }


    public String getUser_id() {
        return user_id;
    }

    public String getUsercity() {
        return usercity;
    }

    public String getUuid() {
        return uuid;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setClient_time(long client_time) {
        this.client_time = client_time;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEvent_action(String event_action) {
        this.event_action = event_action;
    }

    public void setEvent_category(String event_category) {
        this.event_category = event_category;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setFlush_time(long flush_time) {
        this.flush_time = flush_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsercity(String usercity) {
        this.usercity = usercity;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "TrackInfo{" +
                "id=" + id +
                ", app_id='" + app_id + '\'' +
                ", uuid='" + uuid + '\'' +
                ", url='" + url + '\'' +
                ", refer='" + refer + '\'' +
                ", event_action='" + event_action + '\'' +
                ", network='" + network + '\'' +
                ", event_category='" + event_category + '\'' +
                ", device_id='" + device_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", client_time=" + client_time +
                ", level='" + level + '\'' +
                ", sid='" + sid + '\'' +
                ", event_type='" + event_type + '\'' +
                ", metadata='" + metadata + '\'' +
                ", usercity='" + usercity + '\'' +
                ", oaid='" + oaid + '\'' +
                ", flush_time=" + flush_time +
                '}';
    }

    @Override
    public Map<String, Object> clone() {
        Map<String, Object> data = new HashMap<>();
        TrackInfo other = null;
        try {
            other = (TrackInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        if (null != other) {
            if (!TextUtils.isEmpty(other.app_id)) {
                data.put("app_id", other.app_id);
            }
            if (!TextUtils.isEmpty(other.uuid)) {
                data.put("uuid", other.uuid);
            }
            if (!TextUtils.isEmpty(other.url)) {
                data.put("url", other.url);
            }
            if (!TextUtils.isEmpty(other.refer)) {
                data.put("refer", other.refer);
            }
            if (!TextUtils.isEmpty(other.event_action)) {
                data.put("event_action", other.event_action);
            }
            if (!TextUtils.isEmpty(other.device_id)) {
                data.put("device_id", other.device_id);
            }
            if (!TextUtils.isEmpty(other.user_id)) {
                data.put("user_id", other.user_id);
            }
            // A timestamp of 0 means it was never set, so the key is left out instead of being
            // sent as 0.
            if (0 != other.client_time) {
                data.put("client_time", other.client_time);

            }
            if (!TextUtils.isEmpty(other.level)) {
                data.put("level", other.level);
            }

            if (!TextUtils.isEmpty(other.sid)) {
                data.put("sid", other.sid);
            }
            if (!TextUtils.isEmpty(other.event_type)) {
                data.put("event_type", other.event_type);
            }
            if (!TextUtils.isEmpty(other.metadata)) {
                data.put("metadata", other.metadata);
            }
            if (!TextUtils.isEmpty(other.event_category)) {
                data.put("event_category", other.event_category);
            }
            if (!TextUtils.isEmpty(other.network)) {
                data.put("network", other.network);
            }
            if (!TextUtils.isEmpty(other.usercity)) {
                data.put("usercity", usercity);
            }
            if (!TextUtils.isEmpty(other.oaid)) {
                data.put("oaid", oaid);
            }
            // flush_time appears only here and in toString, since it is not a stored column.
            if (0 != other.flush_time) {
                data.put("flush_time", other.flush_time);
            }

        }
        return data;
    }


    public static void save(TrackInfo trackInfo) {
    }

    /**
     * Fills every shared field from app-wide state: the user id, or an empty value for guests, the
     * device id, the current time, the network type and the stored city. The app context comes
     * from AppContextHolder, so this must run after that holder has been given a context.
     */
    public TrackInfo(String uuid, String sid, String metadata) {
        Context mContext = AppContextHolder.getContext();
        this.setSid(sid);
        this.setUuid(uuid);
        this.setUser_id(UserUtil.getInstance().getUserIdOrEmpty(mContext));
        this.setApp_id("android_app");
        this.setDevice_id(DeviceIdentifier.getInstance().getDeviceId());
        this.setClient_time(System.currentTimeMillis());
        this.setMetadata(metadata);
        // Concatenating with "" turns whatever getNetworkType returns into a String. replaceAll
        // then swaps every "other" substring, so "other" becomes "none".
        String net = NetworkUtil.getNetworkType(mContext) + "";
        //断网情况下也埋点，选为无网络类型。
        net = net.replaceAll("other", "none");
        this.network = net;
        // Falls back to "" when no city has been stored.
        this.usercity = LocationPrefs.getPc(mContext, "");
        this.oaid = AppState.pendingOrderId;
    }

    /**
     * Needed for the ORM to build rows it loads. Objects made this way carry only the default
     * app_id.
     */
    public TrackInfo() {
    }


}
