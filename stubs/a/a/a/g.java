// Stand-in for the ORM's entity property (greenDAO Property), which it extends; conditions come from greenDAO.
package a.a.a;

import de.greenrobot.dao.Property;

public class g extends Property {

    public g(int ordinal, Class type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    /** eq */
    public a.a.a.c.g a(Object value) {
        return new a.a.a.c.g(eq(value));
    }

    /** like */
    public a.a.a.c.g a(String value) {
        return new a.a.a.c.g(like(value));
    }

    /** isNull */
    public a.a.a.c.g a() {
        return new a.a.a.c.g(isNull());
    }

    /** le */
    public a.a.a.c.g b(Object value) {
        return new a.a.a.c.g(le(value));
    }
}
