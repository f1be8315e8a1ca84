package tracking.data;

import app.database.AppDb;

import cn.DorteMex.ui.DTReportAPI;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * 埋点上报条件：每批上传的条数与轮询间隔（秒），由服务器下发后存为 xUtils 表中的一行，
 * 下次启动时直接使用。
 */
@Table(name = "tracking_data_Condition")
public class Condition implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "batchsize")
    private int batchsize;
    @Column(name = "divisiontime")
    private int divisiontime;

    public Condition() {
    }

    public Condition(int batchsize, int divisiontime) {
        this.batchsize = batchsize;
        this.divisiontime = divisiontime;
    }

    /**
     * 最近保存的一条条件，没有或读库失败时为 null
     */
    public static Condition selectConditionORDERBYID() {
        try {
            return AppDb.getDb().selector(Condition.class).orderBy("id", true).findFirst();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除旧的条件后保存新的，表中只保留一条
     */
    public static void deleteAndsaveCondition(Condition condition) {
        try {
            AppDb.getDb().delete(Condition.class);
            AppDb.getDb().save(condition);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void deletaAllCondition() {
        try {
            AppDb.getDb().delete(Condition.class);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBatchsize() {
        return batchsize;
    }

    public void setBatchsize(int batchsize) {
        this.batchsize = batchsize;
    }

    public int getDivisiontime() {
        return divisiontime;
    }

    public void setDivisiontime(int divisiontime) {
        this.divisiontime = divisiontime;
    }
}
