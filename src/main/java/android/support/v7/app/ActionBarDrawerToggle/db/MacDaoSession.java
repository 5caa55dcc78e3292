/*
 * Holds one session's MacDao. It clones the master's shared config, gives the clone its own
 * identity scope, and registers the DAO under MacInfo so that the base session's generic entity
 * operations can find it.
 */
package android.support.v7.app.ActionBarDrawerToggle.db;

import com.norletia.partner.db.MacDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class MacDaoSession extends AbstractDaoSession {

    public final MacDao macDao;

    public final DaoConfig macDaoConfig;

    public MacDaoSession(Database db, IdentityScopeType type,
                         Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                 daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope stays separate from the master's config and from
        // other sessions; get returns null if the master never registered MacDao.
        macDaoConfig = daoConfigMap.get(MacDao.class).clone();
        macDaoConfig.initIdentityScope(type);

        macDao = new MacDao(macDaoConfig, this);

        registerDao(MacInfo.class, macDao);
    }

    public MacDao getMacDao() {
        return macDao;
    }
}
