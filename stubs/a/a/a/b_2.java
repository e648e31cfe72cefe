// Stand-in for the ORM's DAO master (greenDAO AbstractDaoMaster): keeps the db and one config per DAO class.
package a.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    protected final SQLiteDatabase a_3;
    protected final Map<Class, a.a.a.b.a_2> c = new HashMap<Class, a.a.a.b.a_2>();

    public b_2(SQLiteDatabase db, int schemaVersion) {
        a_3 = db;
    }

    /** registerDaoClass */
    protected void a(Class daoClass) {
        c.put(daoClass, new a.a.a.b.a_2(a_3, daoClass));
    }
}
