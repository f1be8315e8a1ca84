package cn.DorteMex.Activity.JaldaTia;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.SpUtil;

/**
 * The user's car list kept in local preferences, beside the in-memory list of its caller
 * ("内存和本地同步数据", as JaldaTiaArchivesFloating says when it saves the list after a change).
 * The stored form is the list's JSON.
 */
public final class PriviRaStore {

    private static final String KEY_PRIVIRA_LIST = "priviRaList";

    private PriviRaStore() {
    }

    /** The stored form of a car list: its JSON ("[]" for none). */
    public static String toPriviRaData(List<PriviRaDetailModel> priviRaList) {
        return new Gson().toJson(priviRaList != null ? priviRaList : new ArrayList<PriviRaDetailModel>());
    }

    /** Writes the list to the preferences (the caller keeps the in-memory list). */
    public static synchronized void savePriviRa(String data) {
        SpUtil.putString(KEY_PRIVIRA_LIST, data);
    }
}
