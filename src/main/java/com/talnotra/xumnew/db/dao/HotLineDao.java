package com.talnotra.xumnew.db.dao;

import java.util.List;

/**
 * Hotlines are grouped and removed by their owning project id.
 */
public interface HotLineDao {

    public void deleteByProject(long projectId);

    public void saveAll(List hotlines);

    public List loadByProject(long projectId);
}
