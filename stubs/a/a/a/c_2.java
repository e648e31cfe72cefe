// Stand-in for the ORM's DAO session (greenDAO AbstractDaoSession), which it extends.
package a.a.a;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

public class c_2 extends AbstractDaoSession {

    public c_2(SQLiteDatabase db) {
        super(db);
    }

    /** registerDao */
    protected void a(Class entityClass, a_2 dao) {
        registerDao(entityClass, dao.dao);
    }
}
