package cn.DorteMex.Activity.Found.PersonalPage;

import android.content.Context;

import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;

public class FoundDao extends BaseDao {

    public FoundDao(Context context) {
        super(context);
    }

    public void fetchNewsCount(Iresponse response) {
        // Clears parameters left over from an earlier request, because params is shared by every
        // call on this DAO.
        params.removeAll();
        requestAndQueue("/User/GetMyNewsCount", true, false, response);
    }

}
