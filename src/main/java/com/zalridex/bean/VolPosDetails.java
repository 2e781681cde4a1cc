/*
 * Serializable holder for one volunteer's record: personal details, school data, a self
 * description and five numbered time and content slots. Each accessor stores or returns its field
 * unchanged, and nothing is validated, trimmed or derived. Apart from sex, every field is a
 * String, so dates and numbers keep whatever text the caller supplied.
 */
package com.zalridex.bean;

import java.io.Serializable;

/**
 * 志愿者岗位详细类
 */
public class VolPosDetails implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or renaming a field or accessor changes it, and older serialized copies then no longer
     * deserialize.
     */
    private String nation;
    private String content5;
    private String professional;
    /**
     * Nothing ties timeN to the matching contentN. Each of the ten slot fields is set and read on
     * its own, and any slot left unset stays null.
     */
    private String time4;
    /**
     * Skills, like StudentId, has a capitalised field name. Bean property names come from the
     * accessors (skills, studentId), while field-reflecting tools see the capitalised names.
     */
    private String Skills;
    private String time3;
    private String workname;
    private String content4;
    private String time2;
    private String time1;
    private String selfdiscribe;
    private String content3;
    private String content2;
    private String email;
    private String name;
    private String time5;
    /**
     * borndate is text and no date parsing happens here, so ordering or age checks must parse it
     * first.
     */
    private String borndate;
    private String content1;
    private String mobile;
    private String universities;
    /**
     * sex is a primitive boolean, so it reads false until set and cannot express an unknown value;
     * the meaning of each value is decided outside this class.
     */
    private boolean sex;
    private String grade;
    private String StudentId;

    public void setStudentId(String _studentId) {
        this.StudentId = _studentId;
    }

    public String getStudentId() {
        return this.StudentId;
    }

    public void setSelfdiscribe(String _selfdiscribe) {
        this.selfdiscribe = _selfdiscribe;
    }

    public String getSelfdiscribe() {
        return this.selfdiscribe;
    }

    public void setSex(boolean _sex) {
        this.sex = _sex;
    }

    /**
     * getSex, rather than isSex, is still accepted by java.beans.Introspector as the read method,
     * since get accessors are recognised for any type.
     */
    public boolean getSex() {
        return this.sex;
    }

    public void setBorndate(String _borndate) {
        this.borndate = _borndate;
    }

    public String getBorndate() {
        return this.borndate;
    }

    public void setWorkname(String _workname) {
        this.workname = _workname;
    }

    public String getWorkname() {
        return this.workname;
    }

    public void setProfessional(String _professional) {
        this.professional = _professional;
    }

    public String getProfessional() {
        return this.professional;
    }

    public void setNation(String _nation) {
        this.nation = _nation;
    }

    public String getNation() {
        return this.nation;
    }

    public void setTime4(String _time4) {
        this.time4 = _time4;
    }

    public String getTime4() {
        return this.time4;
    }

    public void setTime3(String _time3) {
        this.time3 = _time3;
    }

    public String getTime3() {
        return this.time3;
    }

    public void setSkills(String _skills) {
        this.Skills = _skills;
    }

    public String getSkills() {
        return this.Skills;
    }

    public void setTime2(String _time2) {
        this.time2 = _time2;
    }

    public String getTime2() {
        return this.time2;
    }

    public void setTime1(String _time1) {
        this.time1 = _time1;
    }

    public String getTime1() {
        return this.time1;
    }

    public void setEmail(String _email) {
        this.email = _email;
    }

    public String getEmail() {
        return this.email;
    }

    public void setName(String _name) {
        this.name = _name;
    }

    public String getName() {
        return this.name;
    }

    public void setContent1(String _content1) {
        this.content1 = _content1;
    }

    public String getContent1() {
        return this.content1;
    }

    public void setContent2(String _content2) {
        this.content2 = _content2;
    }

    public String getContent2() {
        return this.content2;
    }

    public void setGrade(String _grade) {
        this.grade = _grade;
    }

    public String getGrade() {
        return this.grade;
    }

    public void setContent3(String _content3) {
        this.content3 = _content3;
    }

    public String getContent3() {
        return this.content3;
    }

    public void setContent4(String _content4) {
        this.content4 = _content4;
    }

    public String getContent4() {
        return this.content4;
    }

    public void setContent5(String _content5) {
        this.content5 = _content5;
    }

    public String getContent5() {
        return this.content5;
    }

    public void setUniversities(String _universities) {
        this.universities = _universities;
    }

    public String getUniversities() {
        return this.universities;
    }

    public void setTime5(String _time5) {
        this.time5 = _time5;
    }

    public String getTime5() {
        return this.time5;
    }

    /**
     * mobile and email are stored without format checks, and both empty strings and null pass
     * through.
     */
    public void setMobile(String _mobile) {
        this.mobile = _mobile;
    }

    public String getMobile() {
        return this.mobile;
    }


}
