/*
 * Mutable holder for one college record, whose getters and setters store and return values
 * unchanged with no validation. Unlike the other holders here it does not implement Serializable.
 * Writing it through ObjectOutputStream, directly or as a non-transient field of a serializable
 * object, throws NotSerializableException.
 */
package com.zalridex.bean;

/**
 * 大学信息实体类
 */

public class CollegeInfo {
    /**
     * isSchool and isTop are ints, not booleans, so any int is accepted, and an unset value reads
     * back as 0.
     */
    private int isSchool;
    private String area;
    private String depCode;
    private String name;
    private int isTop;
    private int tid;//主键

    public void setIsSchool(int _isSchool) {
        this.isSchool = _isSchool;
    }

    public int getIsSchool() {
        return this.isSchool;
    }

    public void setArea(String _area) {
        this.area = _area;
    }

    public String getArea() {
        return this.area;
    }

    public void setDepCode(String _depCode) {
        this.depCode = _depCode;
    }

    public String getDepCode() {
        return this.depCode;
    }

    public void setName(String _name) {
        this.name = _name;
    }

    public String getName() {
        return this.name;
    }

    public void setIsTop(int _isTop) {
        this.isTop = _isTop;
    }

    public int getIsTop() {
        return this.isTop;
    }

    public void setTid(int _tid) {
        this.tid = _tid;
    }

    public int getTid() {
        return this.tid;
    }
}
