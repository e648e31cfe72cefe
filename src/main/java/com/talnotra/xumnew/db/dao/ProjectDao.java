/*
 * Looks up one stored project model by its id.
 */
package com.talnotra.xumnew.db.dao;

import com.talnotra.xumnew.db.model.ProjectModel;

public interface ProjectDao {

    public ProjectModel findById(long id);
}
