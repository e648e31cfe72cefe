package com.talnotra.xumnew.db.model;

/**
 * Column descriptors in table order. The first argument is the column ordinal and must match the
 * readEntity offset. Only cityId is marked true, and it is the PRIMARY KEY column.
 */
public class CityModelDao$Properties {
    public final static a.a.a.g cityId = new a.a.a.g(0, Long.class, "city_id", true, "CITY_ID");
    public final static a.a.a.g cityName = new a.a.a.g(1, String.class, "city_name", false, "CITY_NAME");
    public final static a.a.a.g grade = new a.a.a.g(2, String.class, "grade", false, "GRADE");
    public final static a.a.a.g areacode = new a.a.a.g(3, String.class, "areacode", false, "AREACODE");
    public final static a.a.a.g zipcode = new a.a.a.g(4, String.class, "zipcode", false, "ZIPCODE");
    public final static a.a.a.g belongcityId = new a.a.a.g(5, Long.class, "belongcity_id", false, "BELONGCITY_ID");
    public final static a.a.a.g cityUrl = new a.a.a.g(6, String.class, "city_url", false, "CITY_URL");
    public final static a.a.a.g parkingUrl = new a.a.a.g(7, String.class, "parking_url", false, "PARKING_URL");
    public final static a.a.a.g namesort = new a.a.a.g(8, String.class, "namesort", false, "NAMESORT");
}
