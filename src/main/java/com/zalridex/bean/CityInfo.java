/*
 * Immutable city record set once in the constructor; the city list reads its name, and the code
 * identifies the city.
 */
package com.zalridex.bean;

/**
 * 城市实体类
 */
public class CityInfo {
    private String cityName;
    private String cityCode;
    private String longitude;
    private String latitude;

    public CityInfo(String cityName, String cityCode, String longitude, String latitude) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCityCode() {
        return this.cityCode;
    }
}
