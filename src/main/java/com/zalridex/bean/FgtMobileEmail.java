/*
 * Serializable pair of the email and mobile number for password recovery; getPhone returns the
 * mobile field.
 */
package com.zalridex.bean;

import java.io.Serializable;

/**
 * 找回密码用的手机号和邮箱
 */
public class FgtMobileEmail implements Serializable {
    private String email;
    private String mobile;

    public FgtMobileEmail(String email, String mobile) {
        this.email = email;
        this.mobile = mobile;
    }

    public String getEmial() {
        return this.email;
    }

    public String getPhone() {
        return this.mobile;
    }
}
