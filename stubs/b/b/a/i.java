// Stand-in for the SOAP client's object (ksoap2 SoapObject): a namespace, a name and named properties in order.
package b.b.a;

import java.util.ArrayList;
import java.util.List;

public class i {
    public final String namespace;
    public final String name;
    public final List<String> names = new ArrayList<String>();
    public final List<Object> values = new ArrayList<Object>();

    public i(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** addProperty */
    public void b(String name, Object value) {
        names.add(name);
        values.add(value);
    }

    /** getProperty */
    public Object a_(int index) {
        return values.get(index);
    }
}
