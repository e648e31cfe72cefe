package com.talnotra.xumnew.db.model;

/**
 * Ordinals 0 to 3 follow the createTable column order. Only id, the "_id" key, is marked true.
 */
public class HotLineModelDao$Properties {
    public final static a.a.a.g id = new a.a.a.g(0, Long.class, "id", true, "_id");
    public final static a.a.a.g cityId = new a.a.a.g(1, int.class, "cityid", false, "CITYID");
    public final static a.a.a.g department = new a.a.a.g(2, String.class, "department", false, "DEPARTMENT");
    public final static a.a.a.g phoneNumber = new a.a.a.g(3, String.class, "phonenum", false, "PHONENUM");
}
