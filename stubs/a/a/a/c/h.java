// Stand-in for the ORM's query builder (greenDAO QueryBuilder): forwards to a greenDAO QueryBuilder.
package a.a.a.c;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class h {
    private final QueryBuilder<Object> builder;

    public h(QueryBuilder<Object> builder) {
        this.builder = builder;
    }

    /** where */
    public h a(g condition, g... more) {
        builder.where(condition, more);
        return this;
    }

    /** whereOr */
    public h a(g condition1, g condition2, g... more) {
        builder.whereOr(condition1, condition2, more);
        return this;
    }

    /** orderAsc */
    public h a(a.a.a.g... properties) {
        builder.orderAsc(properties);
        return this;
    }

    /** orderDesc */
    public h b(a.a.a.g... properties) {
        builder.orderDesc(properties);
        return this;
    }

    /** list */
    public List b() {
        return builder.list();
    }

    /** unique */
    public Object c() {
        return builder.unique();
    }
}
