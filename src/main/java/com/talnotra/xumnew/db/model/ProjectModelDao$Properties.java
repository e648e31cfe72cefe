package com.talnotra.xumnew.db.model;

public class ProjectModelDao$Properties {
    /**
     * id uses long.class, not Long.class as the other tables' keys do, because this key column is
     * NOT NULL and is never read as null. Ordinals 0 to 12 must stay in createTable order to match
     * the readEntity offsets. projectType keeps the column name "project_type" as written.
     */
    public final static a.a.a.g id = new a.a.a.g(0, long.class, "id", true, "ID");
    public final static a.a.a.g projectCode = new a.a.a.g(1, Integer.class, "projectCode", false, "PROJECT_CODE");
    public final static a.a.a.g cityId = new a.a.a.g(2, long.class, "cityId", false, "CITY_ID");
    public final static a.a.a.g userId = new a.a.a.g(3, long.class, "userId", false, "USER_ID");
    public final static a.a.a.g addressInfo = new a.a.a.g(4, String.class, "addressInfo", false, "ADDRESS_INFO");
    public final static a.a.a.g remarksInfo = new a.a.a.g(5, String.class, "remarksInfo", false, "REMARKS_INFO");
    public final static a.a.a.g longitude = new a.a.a.g(6, String.class, "longitude", false, "LONGITUDE");
    public final static a.a.a.g latitude = new a.a.a.g(7, String.class, "latitude", false, "LATITUDE");
    public final static a.a.a.g uploadTime = new a.a.a.g(8, String.class, "uploadTime", false, "UPLOAD_TIME");
    public final static a.a.a.g flowId = new a.a.a.g(9, int.class, "flowId", false, "FLOW_ID");
    public final static a.a.a.g projectType = new a.a.a.g(10, int.class, "project_type", false, "PROJECT_TYPE");
    public final static a.a.a.g imageUrl = new a.a.a.g(11, String.class, "imageUrl", false, "IMAGE_URL");
    public final static a.a.a.g updatetime = new a.a.a.g(12, String.class, "updatetime", false, "UPDATETIME");
}
