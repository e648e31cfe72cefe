package com.talnotra.xumnew.db.model;

/**
 * Ordinals 0 to 5 must match the createTable column order and the readEntity offsets. newsType is
 * int.class because its column is NOT NULL.
 */
public class NewsModelDao$Properties {
    public final static a.a.a.g newsId = new a.a.a.g(0, Long.class, "newsId", true, "NEWS_ID");
    public final static a.a.a.g newsTitle = new a.a.a.g(1, String.class, "newsTitle", false, "NEWS_TITLE");
    public final static a.a.a.g newsTime = new a.a.a.g(2, String.class, "newsTime", false, "NEWS_TIME");
    public final static a.a.a.g newsContent = new a.a.a.g(3, String.class, "newsContent", false, "NEWS_CONTENT");
    public final static a.a.a.g picUrl = new a.a.a.g(4, String.class, "picUrl", false, "PIC_URL");
    public final static a.a.a.g newsType = new a.a.a.g(5, int.class, "newsType", false, "NEWS_TYPE");
}
