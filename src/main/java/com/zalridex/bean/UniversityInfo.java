/*
 * Read-only university name and department code, filled only reflectively.
 */
package com.zalridex.bean;

/**
 * 学生所在大学
 */
public class UniversityInfo {
    private String name;
    private String depcode;

    public String getName() {
        return this.name;
    }

    public String getDepcode() {
        return this.depcode;
    }
}
