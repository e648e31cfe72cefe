package com.talnotra.xumnew.db.dao;

import java.util.List;

/**
 * Hotlines are grouped and removed by their city id.
 */
public interface HotLineDao {

    public void deleteByCity(long cityId);

    public void saveAll(List hotlines);

    public List loadByCity(long cityId);
}
