/*
 * Serializable holder for one displayed internship point, combining point data with names,
 * contact, status and ratings. Every accessor stores or returns its field unchanged, and nothing
 * is validated or derived. Int fields therefore read back as 0 and strings as null until set.
 * startTime is kept as a string, so any formatting or parsing belongs to callers.
 */
package com.zalridex.bean;

import java.io.Serializable;

/**
 * 实习点展示实体
 */
public class Exerciation implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field or accessor changes it, and earlier serialized copies then fail to
     * deserialize.
     */
    private int workstatus;
    private String address;
    private String eName;
    private int status;
    private int wid;
    private int numIndex;
    private int sappraise;
    private String wName;
    /**
     * appraise and sappraise are both ints here, while ExerciationInfo holds appraise as a String,
     * so copying between the two needs a conversion.
     */
    private int appraise;
    private String phone;
    private int eid;
    private String startTime;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setStartTime(String _startTime) {
        this.startTime = _startTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setPhone(String _phone) {
        this.phone = _phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setWorkstatus(int _workstatus) {
        this.workstatus = _workstatus;
    }

    public int getWorkstatus() {
        return this.workstatus;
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

    public void setSappraise(int _sappraise) {
        this.sappraise = _sappraise;
    }

    public int getSappraise() {
        return this.sappraise;
    }

    /**
     * java.beans.Introspector reports the pair getWName/setWName as property WName, not wName,
     * because the name's first two letters are uppercase. Introspector-based binding must use that
     * spelling.
     */
    public void setWName(String _wName) {
        this.wName = _wName;
    }

    public String getWName() {
        return this.wName;
    }

    public void setAppraise(int _appraise) {
        this.appraise = _appraise;
    }

    public int getAppraise() {
        return this.appraise;
    }

    /**
     * In the same way, Introspector sees getEName/setEName as property EName.
     */
    public void setEName(String _eName) {
        this.eName = _eName;
    }

    public String getEName() {
        return this.eName;
    }
}
