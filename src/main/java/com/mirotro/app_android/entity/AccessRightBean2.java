package com.mirotro.app_android.entity;

/**
 * Row of table "AccessRightBean" (gen/AccessRightBeanDao): one door right of the logged-in user.
 * deviceIds is the comma-separated list of its devices' ids.
 */
public class AccessRightBean2 {
    public Long id;
    public String rightName;
    public String commId;
    public String commName;
    public String unitId;
    public String unitCode;
    public String unitName;
    public String gateId;
    public String gateCode;
    public String gateName;
    public String deviceIds;
    public int rightType;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getGateId() {
        return gateId;
    }

    public String getGateCode() {
        return gateCode;
    }

    public String getGateName() {
        return gateName;
    }

    public int getRightType() {
        return rightType;
    }
}
