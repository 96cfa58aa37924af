/*
 * Maps a complaint type code to its display name.
 */
package com.mirotro.app_android.complaint;

public class ComplaintTypes {

    /**
     * Subtracting one maps codes 1 to 6 onto the six cases, so type 1 gives 环境 and type 6 gives
     * 其他. Any other code, including 0 and 7, gives an empty string.
     */
    public static String getComplaintTypeName(int type) {
        switch (type - 1) {
            case 0:
                return "环境";

            case 1:
                return "安全";

            case 2:
                return "秩序";

            case 3:
                return "工作人员";

            case 4:
                return "设施设备";

            case 5:
                return "其他";

            default:
                return "";
        }
    }
}
