/*
 * Serializable holder for one evaluation record with two describe texts and two ratings; accessors
 * store and return values unchanged.
 */
package com.zalridex.bean;

import java.io.Serializable;

/**
 * 学生评价信息实体类
 */
public class ExerciationInfo implements Serializable {
    private String sdescribe;
    private String describe;
    private int sappraise;
    /**
     * appraise is a String while sappraise is an int. The two ratings cannot be compared, or
     * copied into Exerciation's int appraise, without a conversion.
     */
    private String appraise;

    public void setSdescribe(String _sdescribe) {
        this.sdescribe = _sdescribe;
    }

    public String getSdescribe() {
        return this.sdescribe;
    }

    public void setDescribe(String _describe) {
        this.describe = _describe;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setSappraise(int _sappraise) {
        this.sappraise = _sappraise;
    }

    public int getSappraise() {
        return this.sappraise;
    }

    public void setAppraise(String _appraise) {
        this.appraise = _appraise;
    }

    public String getAppraise() {
        return this.appraise;
    }
}
