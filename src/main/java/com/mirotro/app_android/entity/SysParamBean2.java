/*
 * Holds one server parameter row for greenDAO, with a getter and a setter for every field. The
 * code and name identify the parameter, and paramValue holds its text value.
 */
package com.mirotro.app_android.entity;

/**
 * Row of table "SysParamBean" (gen/SysParamBeanDao): one server parameter, e.g. paramCode
 * "ICEServers" with its text value.
 */
public class SysParamBean2 {
    /**
     * A nullable Long, so a row that has not been saved yet can have no id.
     */
    public Long id;
    public String paramCode;
    public int paramType;
    public String paramName;
    public String paramValue;

    /**
     * Sets all five fields in column order: id, paramCode, paramType, paramName, paramValue.
     */
    public SysParamBean2(Long id, String paramCode, int paramType, String paramName, String paramValue) {
        this.id = id;
        this.paramCode = paramCode;
        this.paramType = paramType;
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    /**
     * Leaves id and the strings null and paramType 0; this is needed when a row is built first and
     * filled field by field afterwards.
     */
    public SysParamBean2() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public int getParamType() {
        return paramType;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
