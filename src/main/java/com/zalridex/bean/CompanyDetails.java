/*
 * Read-only company profile: the private fields have no setters or constructor, so only reflective
 * filling such as Gson parsing sets them, and otherwise every getter returns null.
 */
package com.zalridex.bean;

/**
 * 企业详细信息实体类
 */
public class CompanyDetails {
    private String name;
    private String address;
    private String type;
    private String email;
    private String scale;
    private String industry;
    private String info;

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public String getType() {
        return this.type;
    }

    public String getEmail() {
        return this.email;
    }

    public String getScale() {
        return this.scale;
    }

    public String getIndustry() {
        return this.industry;
    }

    public String getInfo() {
        return this.info;
    }
}
