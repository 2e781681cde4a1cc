/*
 * Immutable time span and text of one entry; the constructor does not check index, so keeping it
 * in range is up to the caller.
 */
package com.zalridex.bean;

/**
 * 简历中的一条实践经历，index 为其序号 1~5
 */
public class PraticeData {
    private String time;
    private String content;
    private int index;

    public PraticeData(String time, String content, int index) {
        this.time = time;
        this.content = content;
        this.index = index;
    }

    public String getTime() {
        return this.time;
    }

    public String getContent() {
        return this.content;
    }

    public int getIndex() {
        return this.index;
    }
}
