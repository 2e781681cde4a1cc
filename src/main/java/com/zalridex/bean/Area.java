/*
 * Holds a district's code, name, sort code and full name, set through setters; DataRulesTest shows
 * sortcode carrying the code of the district's city, which is what lookups by city match.
 */
package com.zalridex.bean;

/**
 * 地区实体类 (a district of a city, stored by AreaDBManager)
 */
public class Area {
    private String areacode;
    private String areaname;
    private String sortcode;
    private String fullName;

    public void setAreacode(String _areacode) {
        this.areacode = _areacode;
    }

    public String getAreacode() {
        return this.areacode;
    }

    public void setAreaname(String _areaname) {
        this.areaname = _areaname;
    }

    public String getAreaname() {
        return this.areaname;
    }

    public void setSortcode(String _sortcode) {
        this.sortcode = _sortcode;
    }

    public String getSortcode() {
        return this.sortcode;
    }

    public void setFullName(String _fullName) {
        this.fullName = _fullName;
    }

    public String getFullName() {
        return this.fullName;
    }
}
