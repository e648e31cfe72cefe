// Stand-in for the ORM's DAO config (greenDAO DaoConfig): holds a greenDAO DaoConfig.
package a.a.a.b;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class a_2 {
    public final DaoConfig config;

    public a_2(SQLiteDatabase db, Class daoClass) {
        this(new DaoConfig(db, daoClass));
    }

    private a_2(DaoConfig config) {
        this.config = config;
    }

    /** clone */
    public a_2 a() {
        return new a_2(config.clone());
    }

    /** initIdentityScope */
    public void a(a.a.a.a.d type) {
        config.initIdentityScope(IdentityScopeType.valueOf(type.name()));
    }
}
