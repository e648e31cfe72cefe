/*
 * Contract for replacing and reading the full stored city list.
 */
package com.talnotra.xumnew.db.dao;

import java.util.List;

public interface CityDao {

    public void clear();

    public void saveAll(List cities);

    public List loadAll();
}
