/*
 * Lazily builds one DaoSession over the greenDAO database and rebuilds it when App.getContext()
 * returns a different object from the one it was built with. The DAO getters read from that
 * session.
 */
package core.booster.app.main.module.utils;

import android.content.Context;

import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.greendao.DaoMaster;
import com.quarevan.hit.volm.dy.greendao.DaoSession;
import com.quarevan.hit.volm.dy.greendao.PreReverbDao;
import com.quarevan.hit.volm.dy.greendao.SkinDao;

/**
 * The app's one database holder: opens the greenDAO database and hands out its DAOs.
 */
public class DbHelper {
    private static DbHelper instance;
    private final Context context;
    private final DaoSession daoSession;

    private DbHelper(Context context) {
        this.context = context;
        // getWritableDb opens or creates the database file right here, on the calling thread.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, "volume_booster.db").getWritableDb()).newSession();
    }

    /**
     * synchronized means only one thread builds the holder at a time; the context check compares
     * by identity.
     */
    public static synchronized DbHelper getInstance() {
        if (instance == null || instance.context != App.getContext()) {
            instance = new DbHelper(App.getContext());
        }
        return instance;
    }

    public PreReverbDao getPreReverbDao() {
        return daoSession.getPreReverbDao();
    }

    public SkinDao getSkinDao() {
        return daoSession.getSkinDao();
    }
}
