/*
 * Serializable description of one internship posting in full, covering contacts, schedule, pay,
 * requirements and meals. Every accessor copies its argument into the field or returns it
 * unchanged, with no validation or derived values. Ints therefore default to 0 and strings to
 * null. All dates and times are strings whose format is set by whoever fills the object.
 */
package com.zalridex.bean;

import java.io.Serializable;

/**
 * 实习点详细内容
 * 
 */
public class PositionDetails implements Serializable {
	/**
	 * The fixed serialVersionUID keeps streams written by earlier builds readable after compatible
	 * changes such as adding a field. Changing this number makes them fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2017517396113765334L;
	private String contactWay;
	/**
	 * insurance is held as an int with no range check.
	 */
	private int insurance;
	private int wid; // 编号
	/**
	 * The capitalised field name does not affect bean binding through java.beans.Introspector,
	 * which sees property dutyman from getDutyman/setDutyman. Tools that read fields directly see
	 * Dutyman instead.
	 */
	private String Dutyman; // 工作负责人
	private String endTime; // 工作截止时间
	private String workAddress; // 工作地址
	private String startTime; // 开始工作时间
	private String reportTime; // 报到时间
	private int reward; // 工作奖励
	/**
	 * As with Dutyman, the bean property is needs while the field itself is Needs.
	 */
	private String Needs; // 实习要求
	private String addtime; // 发布时间
	private String area; // 所在地区
	private String email; // 邮箱
	private String name; // 实习点名称
	private String ename; // 企业 名称
	private int putUp; // 招聘人数
	/**
	 * salary is free text while reward is an int, so sums or comparisons over pay can only use
	 * reward unless salary is parsed.
	 */
	private String salary; // 薪资
	private String workduty; // 工作内容
	private String notice; // 注意事项
	private String major; // 专业
	private String mobile; // 手机号
	/**
	 * meal is an int rather than a boolean, and mealType is independent of it: nothing clears or
	 * checks mealType when meal changes.
	 */
	private int meal; // 是否包餐
	private String mealType; // 膳食具体情况
	
	public int getInsurance() {
		return insurance;
	}
	
	public void setInsurance(int insurance) {
		this.insurance = insurance;
	}
	
	public String getContactWay() {
		return contactWay;
	}
	
	public void setContactWay(String contactWay) {
		this.contactWay = contactWay;
	}
	
	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public int getWid() {
		return wid;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}

	public String getDutyman() {
		return Dutyman;
	}

	/**
	 * No this. prefix is needed here because the parameter dutyman differs in case from the field
	 * Dutyman, so the assignment reaches the field.
	 */
	public void setDutyman(String dutyman) {
		Dutyman = dutyman;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getNeeds() {
		return Needs;
	}

	public void setNeeds(String needs) {
		Needs = needs;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * getEname gives the Introspector property ename, unlike Exerciation and WorkInfo, whose
	 * getEName gives EName.
	 */
	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public int getPutUp() {
		return putUp;
	}

	public void setPutUp(int putUp) {
		this.putUp = putUp;
	}

	public String getWorkduty() {
		return workduty;
	}

	public void setWorkduty(String workduty) {
		this.workduty = workduty;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getMeal() {
		return meal;
	}

	public void setMeal(int meal) {
		this.meal = meal;
	}

	public String getMealType() {
		return mealType;
	}

	public void setMealType(String mealType) {
		this.mealType = mealType;
	}
}
