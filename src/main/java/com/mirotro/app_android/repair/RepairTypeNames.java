/*
 * Maps repair type codes 1 to 7 to their display names; any other code, including 0 or a negative
 * number, yields an empty string.
 */
package com.mirotro.app_android.repair;

public class RepairTypeNames {
    public static String getRepairTypeName(int repairType) {
        switch (repairType) {
            case 1:
                return "水电煤气";
            case 2:
                return "家电家具";
            case 3:
                return "电梯";
            case 4:
                return "门禁";
            case 5:
                return "公共设施";
            case 6:
                return "物业设备";
            case 7:
                return "其他";
        }
        return "";
    }
}
