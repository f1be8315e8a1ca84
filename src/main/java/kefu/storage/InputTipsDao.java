/*
 * Supplies the BaseDao operations for InputTipsBean rows through a lazily created singleton.
 */
package kefu.storage;

import com.android.tuhukefu.bean.InputTipsBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 输入提示表dao
 */
public class InputTipsDao extends BaseDao<InputTipsBean> {
    public static volatile InputTipsDao instance;

    public static InputTipsDao getInstance() {
        if (instance == null) {
            synchronized (InputTipsDao.class) {
                if (instance == null) {
                    instance = new InputTipsDao();
                }
            }
        }
        return instance;
    }

    @Override
    public Dao<InputTipsBean, String> getDao() throws SQLException {
        // The Dao is fetched from the KeFuDatabase singleton on each call, so KeFuDatabase.init
        // must have run first.
        return KeFuDatabase.getInstance().getDao(InputTipsBean.class);
    }

}
