/*
 * Stores news items, which are removed and loaded by an integer type.
 */
package com.talnotra.xumnew.db.dao;

import java.util.List;

public interface NewsDao {

    public void deleteByType(int type);

    public void saveAll(List news);

    public List loadByType(int type);
}
