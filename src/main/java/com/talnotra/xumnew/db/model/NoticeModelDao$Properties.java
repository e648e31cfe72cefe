package com.talnotra.xumnew.db.model;

/**
 * Ordinals 0 to 8 follow the createTable column order. Only id is marked true. The int.class
 * entries are the NOT NULL columns.
 */
public class NoticeModelDao$Properties {
    public final static a.a.a.g id = new a.a.a.g(0, Long.class, "id", true, "ID");
    public final static a.a.a.g noticeId = new a.a.a.g(1, Long.class, "notice_id", false, "NOTICE_ID");
    public final static a.a.a.g type = new a.a.a.g(2, int.class, "type", false, "TYPE");
    public final static a.a.a.g mctime = new a.a.a.g(3, Long.class, "mctime", false, "MCTIME");
    public final static a.a.a.g title = new a.a.a.g(4, String.class, "title", false, "TITLE");
    public final static a.a.a.g noticeContent = new a.a.a.g(5, String.class, "noticeContent", false, "NOTICE_CONTENT");
    public final static a.a.a.g url = new a.a.a.g(6, String.class, "url", false, "URL");
    public final static a.a.a.g userId = new a.a.a.g(7, int.class, "userid", false, "USERID");
    public final static a.a.a.g projectId = new a.a.a.g(8, int.class, "project_id", false, "PROJECT_ID");
}
