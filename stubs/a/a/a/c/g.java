// Stand-in for the ORM's query condition (greenDAO WhereCondition): wraps a greenDAO condition.
package a.a.a.c;

import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class g implements WhereCondition {
    private final WhereCondition condition;

    public g(WhereCondition condition) {
        this.condition = condition;
    }

    public void appendTo(StringBuilder builder, String tableAlias) {
        condition.appendTo(builder, tableAlias);
    }

    public void appendValuesTo(List<Object> values) {
        condition.appendValuesTo(values);
    }
}
