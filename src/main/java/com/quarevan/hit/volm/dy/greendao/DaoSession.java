/*
 * Builds the DAOs for one session: each DAO config is cloned from the master's map, so the
 * identity scope set here stays private to this session, then one DAO per entity is created on it
 * and registered by entity class.
 */
package com.quarevan.hit.volm.dy.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The session of the app's database, in greenDAO's generated form: holds one DAO per entity.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig preReverbDaoConfig;
    private final DaoConfig skinDaoConfig;

    private final PreReverbDao preReverbDao;
    private final SkinDao skinDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        preReverbDaoConfig = daoConfigMap.get(PreReverbDao.class).clone();
        preReverbDaoConfig.initIdentityScope(type);

        skinDaoConfig = daoConfigMap.get(SkinDao.class).clone();
        skinDaoConfig.initIdentityScope(type);

        preReverbDao = new PreReverbDao(preReverbDaoConfig, this);
        skinDao = new SkinDao(skinDaoConfig, this);

        // Registering by entity class lets the base session's generic calls, such as insert with
        // an entity, find its DAO.
        registerDao(PreReverb.class, preReverbDao);
        registerDao(Skin.class, skinDao);
    }

    public PreReverbDao getPreReverbDao() {
        return preReverbDao;
    }

    public SkinDao getSkinDao() {
        return skinDao;
    }

}
