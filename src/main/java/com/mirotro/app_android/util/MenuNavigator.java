/*
 * Maps a menu label to the screen it opens. navigate compares the label with fixed Chinese menu
 * names. The community notice entry opens without a login check. Every other listed entry first
 * goes through LoginUtils.checkLoginOrRedirect, which sends a logged-out user to the login screen
 * instead. Labels that are not listed do nothing.
 */
package com.mirotro.app_android.util;

import android.content.Context;
import android.content.Intent;

import com.mirotro.app_android.community.MsgActivity;
import com.mirotro.app_android.complaint.ComplaintListActivity;
import com.mirotro.app_android.house.HouseMyActivity;
import com.mirotro.app_android.notice.NoticeActivity;
import com.mirotro.app_android.propertypay.PropertyPayActivity;
import com.mirotro.app_android.repair.RepairListActivity;
import com.mirotro.app_android.service.PropertyCouponRecordAty;
import com.mirotro.app_android.service.ReleaseStripActivity;
import com.mirotro.app_android.video.VideoCallActivity;
import com.mirotro.app_android.visitor.VisitorNewActivity;

public class MenuNavigator {
    /**
     * menuName must not be null, because a switch on a String calls hashCode on it and throws
     * NullPointerException. Labels must match exactly, e.g. "报修 " with a trailing space falls to
     * default.
     */
    public static void navigate(Context context, String menuName) {
        //根据菜单名称，跳转到对应的页面
        switch (menuName) {
            case "消息":
                // When the user is not logged in, checkLoginOrRedirect has already opened the
                // login screen and returned false, so the target screen is skipped. It is not
                // opened again here after login.
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent msgIntent = new Intent(context, MsgActivity.class);
                    context.startActivity(msgIntent);
                }
                break;

            // Community notices open even when the user is logged out.
            case "社区公告":
                Intent noticeListIntent = new Intent(context, NoticeActivity.class);
                context.startActivity(noticeListIntent);
                break;

            case "我的房屋":
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent houseListIntent = new Intent(context, HouseMyActivity.class);
                    context.startActivity(houseListIntent);
                }
                break;

            case "访客通行":
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent VisitorIntent = new Intent(context, VisitorNewActivity.class);
                    context.startActivity(VisitorIntent);
                }
                break;

            case "报修":
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent repairListIntent = new Intent(context, RepairListActivity.class);
                    context.startActivity(repairListIntent);
                }
                break;

            case "物业缴费":
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent propertyPayIntent = new Intent(context, PropertyPayActivity.class);
                    context.startActivity(propertyPayIntent);
                }
                break;

            case "投诉建议":
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent complaintIntent = new Intent(context, ComplaintListActivity.class);
                    context.startActivity(complaintIntent);
                }
                break;

            case "视频对讲":
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent videoCallIntent = new Intent(context, VideoCallActivity.class);
                    context.startActivity(videoCallIntent);
                }
                break;

            case "放行条":
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent releaseStripIntent = new Intent(context, ReleaseStripActivity.class);
                    context.startActivity(releaseStripIntent);
                }
                break;

            case "物业现金券":
                if (LoginUtils.checkLoginOrRedirect(context)) {
                    Intent couponIntent = new Intent(context, PropertyCouponRecordAty.class);
                    context.startActivity(couponIntent);
                }
                break;

            // Any other label is ignored without feedback.
            default:
                break;
        }
    }
}
