/*
 * Read-only row of the position list; with no setters or constructor its fields are set only
 * reflectively, so absent ids stay 0 and absent strings stay null.
 */
package com.zalridex.bean;

/**
 * 岗位列表实体类
 */
public class Position {
    private int wid;
    private int eid;
    private String name;
    private String ename;
    private String areaName;
    private String addtime;

    public int getWid() {
        return this.wid;
    }

    public int getEid() {
        return this.eid;
    }

    public String getName() {
        return this.name;
    }

    public String getEname() {
        return this.ename;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getAddtime() {
        return this.addtime;
    }
}
