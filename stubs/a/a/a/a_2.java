// Stand-in for the ORM's base DAO (greenDAO AbstractDao): forwards to a greenDAO AbstractDao built on the subclass's six methods.
package a.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public abstract class a_2 {
    final AbstractDao<Object, Object> dao;

    public a_2(a.a.a.b.a_2 config, c_2 session) {
        dao = new AbstractDao<Object, Object>(config.config, session) {
            protected Object readEntity(Cursor cursor, int offset) { return d(cursor, offset); }
            protected Object readKey(Cursor cursor, int offset) { return c(cursor, offset); }
            protected void readEntity(Cursor cursor, Object entity, int offset) { throw new UnsupportedOperationException(); }
            protected void bindValues(SQLiteStatement stmt, Object entity) { a(stmt, entity); }
            protected Object updateKeyAfterInsert(Object entity, long rowId) { return a(entity, rowId); }
            protected Object getKey(Object entity) { return a(entity); }
            protected boolean isEntityUpdateable() { return a(); }
        };
    }

    /** bindValues */
    protected abstract void a(SQLiteStatement stmt, Object entity);

    /** readKey */
    public abstract Object c(Cursor cursor, int offset);

    /** readEntity */
    public abstract Object d(Cursor cursor, int offset);

    /** updateKeyAfterInsert */
    protected abstract Object a(Object entity, long rowId);

    /** getKey */
    public abstract Object a(Object entity);

    /** isEntityUpdateable */
    protected abstract boolean a();

    /** queryBuilder */
    public a.a.a.c.h h() {
        return new a.a.a.c.h(dao.queryBuilder());
    }

    /** loadAll */
    public List f() {
        return dao.loadAll();
    }

    /** deleteAll */
    public void g() {
        dao.deleteAll();
    }

    /** insertOrReplaceInTx */
    public void a(Iterable entities) {
        dao.insertOrReplaceInTx(entities);
    }

    /** insertOrReplaceInTx */
    public void a(Object... entities) {
        dao.insertOrReplaceInTx(entities);
    }

    /** insertOrReplace */
    public long b(Object entity) {
        return dao.insertOrReplace(entity);
    }

    /** deleteInTx */
    public void b(Iterable entities) {
        dao.deleteInTx(entities);
    }

    /** deleteByKey */
    public void c(Object key) {
        dao.deleteByKey(key);
    }

    /** delete */
    public void d(Object entity) {
        dao.delete(entity);
    }
}
