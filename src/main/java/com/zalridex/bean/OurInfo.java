/*
 * Serializable record of seven fields with plain accessors that store and return each value
 * unchanged, with no checks or derived values. Ints read 0 and strings null until set. addtime is
 * a plain string, so its format is whatever the caller writes.
 */
package com.zalridex.bean;

import java.io.Serializable;

/**
 * 服务站实体类
 */
public class OurInfo implements Serializable {

    private int id; //主键
    private String addtime;
    private int wid;
    private int numIndex;
    /**
     * isLook and userType are ints with no range enforced, and an unset value reads back as 0.
     */
    private int isLook;
    private int userType;
    private String info;

    public void setId(int _id) {
        this.id = _id;
    }

    public int getId() {
        return this.id;
    }

    public void setAddtime(String _addtime) {
        this.addtime = _addtime;
    }

    public String getAddtime() {
        return this.addtime;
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

    public void setIsLook(int _isLook) {
        this.isLook = _isLook;
    }

    public int getIsLook() {
        return this.isLook;
    }

    public void setUserType(int _userType) {
        this.userType = _userType;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setInfo(String _info) {
        this.info = _info;
    }

    public String getInfo() {
        return this.info;
    }
}
