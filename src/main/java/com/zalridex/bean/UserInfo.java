/*
 * Serializable user record; every field but usertype has a setter, so usertype comes only from
 * reflective parsing and stays 0 otherwise.
 */
package com.zalridex.bean;

import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class UserInfo implements Serializable {
    /**
     * Kept as text; DataRulesTest shows UserUtil.getUserId returning it as a number.
     */
    private String userId;
    private int usertype;
    private String name;
    private String phone;
    private String icon;

    public void setUserId(String _userId) {
        this.userId = _userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getUsertype() {
        return this.usertype;
    }

    public void setName(String _name) {
        this.name = _name;
    }

    public String getName() {
        return this.name;
    }

    public void setPhone(String _phone) {
        this.phone = _phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setIcon(String _icon) {
        this.icon = _icon;
    }

    public String getIcon() {
        return this.icon;
    }
}
