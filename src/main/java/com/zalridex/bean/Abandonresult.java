/*
 * Serializable holder for a single describe string, stored and returned exactly as set; it is null
 * until set.
 */
package com.zalridex.bean;

import java.io.Serializable;

public class Abandonresult implements Serializable {
    private String describe;

    public void setDescribe(String _describe) {
        this.describe = _describe;
    }

    public String getDescribe() {
        return this.describe;
    }
}
