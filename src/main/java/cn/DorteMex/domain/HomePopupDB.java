/*
 * Stores pid and time pairs in a local table through xUtils' DbManager and wraps reads and writes
 * in static helpers. Each helper catches DbException, reports it through DTReportAPI.s and prints
 * the stack trace. A failure therefore shows up as a null result or a skipped write rather than as
 * an exception.
 */
package cn.DorteMex.domain;

import cn.DorteMex.ui.DTReportAPI;

import app.database.DbManager;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "cn_DorteMex_domain_HomePopupDB",  onCreated = "")
public class HomePopupDB implements Serializable {

	/**
	 * Primary key; saveOrUpdate matches rows by this value, and it stays 0 until a row is loaded
	 * or update copies in a stored id.
	 */
	@Column(name = "id",isId = true, property = "NOT NULL")
	private int id;
	
	@Column(name = "pid")
    private int pid;
	
	@Column(name = "time")
	private long time;
	
	
	public HomePopupDB() {
		super();
	}
	
	public HomePopupDB(int pid, long time) {
		super();
		this.pid = pid;
		this.time = time;
	}
	
	
	public static HomePopupDB selectHomePopupDBbyPid(int pid) {
		HomePopupDB homePopupDB = null;
		try {
			// Returns null when no row has this pid or the query fails; pid is compared as its
			// decimal string.
			homePopupDB = DbManager.getDb().selector(HomePopupDB.class).where("pid", "=", pid + "").findFirst();
		} catch (DbException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
		}
		return homePopupDB;
	}
	
	public static List<HomePopupDB> selectAllHomePopupDB() {
		List<HomePopupDB> homePopupDBs = null;
		try {
			homePopupDBs = DbManager.getDb().selector(HomePopupDB.class).findAll();
		} catch (DbException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
		}
		
		return homePopupDBs;
	}
	
	public static void save(HomePopupDB homePopupDB) {
		try {
			// A null argument is ignored and nothing is written.
			if (homePopupDB != null) {
				DbManager.getDb().saveOrUpdate(homePopupDB);
			}
		} catch (DbException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
		}
	}
	
	public static void update(HomePopupDB careInfo, int pid) {
		HomePopupDB findId;
		try {
			// Copying the stored row's id into careInfo makes saveOrUpdate overwrite that row
			// instead of adding another; when no row matches, nothing is written.
			findId = selectHomePopupDBbyPid(pid);
			if (findId != null) {
				careInfo.setId(findId.getId());
		    	DbManager.getDb().saveOrUpdate(careInfo);
			}
		} catch (DbException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
		}
	}
	
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
