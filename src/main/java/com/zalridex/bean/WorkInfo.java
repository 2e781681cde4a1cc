/*
 * Serializable holder for one internship point as listed, with names, area, address, statuses and
 * posting, verification, start and end times. Accessors store and return each value unchanged,
 * with no checks and no derived fields, so ints read 0 and strings null until set. Many fields
 * share names and types with Exerciation, so values can be copied between the two field by field.
 */
package com.zalridex.bean;

import java.io.Serializable;

/**
 * 实习点实体类
 */
public class WorkInfo implements Serializable {
    private int wid;
    private String endTime;
    private String wName;
    private String addtime;
    private int numIndex;
    private int status;
    private int eid;
    private String address;
    private String areaName;
    /**
     * status and estatus are separate ints, and nothing here keeps them consistent or limits their
     * values.
     */
    private int estatus;
    /**
     * verifyTime, addtime, startTime and endTime are strings, so ordering them as times requires
     * parsing by the caller.
     */
    private String verifyTime;
    private String eName;
    private String startTime;

    public void setStartTime(String _startTime) {
        this.startTime = _startTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setAddtime(String _addtime) {
        this.addtime = _addtime;
    }

    public String getAddtime() {
        return this.addtime;
    }

    public void setAreaName(String _areaName) {
        this.areaName = _areaName;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAddress(String _address) {
        this.address = _address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setStatus(int _status) {
        this.status = _status;
    }

    public int getStatus() {
        return this.status;
    }

    public void setWid(int _wid) {
        this.wid = _wid;
    }

    public int getWid() {
        return this.wid;
    }

    public void setNumIndex(int _numIndex) {
        this.numIndex = _numIndex;
    }

    public int getNumIndex() {
        return this.numIndex;
    }

    public void setVerifyTime(String _verifyTime) {
        this.verifyTime = _verifyTime;
    }

    public String getVerifyTime() {
        return this.verifyTime;
    }

    /**
     * As in Exerciation, java.beans.Introspector reports this pair as property WName, since the
     * name's first two letters are uppercase.
     */
    public void setWName(String _wName) {
        this.wName = _wName;
    }

    public String getWName() {
        return this.wName;
    }

    public void setEndTime(String _endTime) {
        this.endTime = _endTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEstatus(int _estatus) {
        this.estatus = _estatus;
    }

    public int getEstatus() {
        return this.estatus;
    }

    public void setEid(int _eid) {
        this.eid = _eid;
    }

    public int getEid() {
        return this.eid;
    }

    /**
     * Introspector reports this pair as property EName, while PositionDetails.getEname yields
     * ename.
     */
    public void setEName(String _eName) {
        this.eName = _eName;
    }

    public String getEName() {
        return this.eName;
    }
}
