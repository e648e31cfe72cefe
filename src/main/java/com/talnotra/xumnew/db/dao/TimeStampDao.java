/*
 * Reads and writes timestamp rows identified by an id and a table name.
 */
package com.talnotra.xumnew.db.dao;

import com.talnotra.xumnew.db.model.TimeStampModel;

public interface TimeStampDao {

    public TimeStampModel findByIdAndTable(long id, String tableName);

    public void save(TimeStampModel timeStamp);
}
