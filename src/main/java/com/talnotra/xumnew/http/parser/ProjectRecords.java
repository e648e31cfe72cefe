/*
 * Filled by ProjectApi.parseRecords. Either list is null when the reply had no data object.
 */
package com.talnotra.xumnew.http.parser;

import java.util.List;

/**
 * The cases of a getRecord reply: changed ones and deleted ones, both lists of ProjectModel.
 */
public class ProjectRecords {
	public List projects;
	public List deletedProjects;
}
