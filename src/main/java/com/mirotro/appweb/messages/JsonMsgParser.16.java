package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.BannerBean;
import com.mirotro.appweb.data.Popout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Encodes each message type to a JSON string and decodes it back. Every writer puts the header
 * first and then the type's own keys. Every reader fills a new message from the header and then
 * reads those keys. Readers use get* for keys they require, which throws JSONException when the
 * key is absent. They use opt* for keys that may be missing, which yields "", 0 or false instead.
 */
public class JsonMsgParser {

    private String writeMsg_GetBannerListMsg(GetBannerListMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("commId", argMsg.commId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetBannerListMsg(JSONObject argJsonObject) throws Exception {
        GetBannerListMsg msg = new GetBannerListMsg();
        readMsgHeader(msg, argJsonObject);
        // userId is required here, but commId may be absent and then reads as "".
        msg.userId = argJsonObject.getString("userId");
        msg.commId = argJsonObject.optString("commId");
        return msg;
    }

    private String writeMsg_GetBannerListMsgRsp(GetBannerListMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        JSONArray jsonArray = new JSONArray();
        List<BannerBean> bannerList = argMsg.bannerList;
        // A null or empty list still writes "banners" as an empty array, so the reader builds an
        // empty list for it.
        if (bannerList != null && bannerList.size() > 0) {
            for (BannerBean banner : argMsg.bannerList) {
                JSONObject obj = new JSONObject();
                // put drops a key whose value is null, and the reader fetches every banner key
                // with get*. A banner with any null field can therefore be written but not read
                // back.
                obj.put("title", banner.title);
                obj.put("imageId", banner.imageId);
                obj.put("clickAble", banner.clickAble);
                obj.put("clickUrl", banner.clickUrl);
                obj.put("extra", banner.extra);
                jsonArray.put(obj);
            }
        }
        jsonObject.put("banners", jsonArray);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetBannerListMsgRsp(JSONObject argJsonObject) throws Exception {
        GetBannerListMsgRsp msg = new GetBannerListMsgRsp();
        readMsgHeader(msg, argJsonObject);
        JSONArray jsonArray = argJsonObject.optJSONArray("banners");

        // When "banners" is absent, bannerList keeps whatever the new message holds. When it is
        // present, even as [], a fresh list is assigned.
        if (jsonArray != null) {
            msg.bannerList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object; getJSONObject throws on anything else and
                // the whole message fails to decode.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BannerBean banner = new BannerBean();
                banner.title = jsonObject.getString("title");
                banner.imageId = jsonObject.getString("imageId");

                // getBoolean accepts true/false or the strings "true"/"false" in any case, and
                // throws on anything else.
                banner.clickAble = jsonObject.getBoolean("clickAble");
                banner.clickUrl = jsonObject.getString("clickUrl");
                banner.extra = jsonObject.getString("extra");
                msg.bannerList.add(banner);
            }
        }
        return msg;
    }
    private String writeMsg_UpdateUserStatusMsg(UpdateUserStatusMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("onLine", argMsg.onLine);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_UpdateUserStatusMsg(JSONObject argJsonObject) throws Exception {
        UpdateUserStatusMsg msg = new UpdateUserStatusMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.optString("userId");
        // A missing "onLine" reads as 0, the same as an explicit 0.
        msg.onLine = argJsonObject.optInt("onLine");
        return msg;
    }

    private String writeMsg_UpdateUserStatusMsgRsp(UpdateUserStatusMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_UpdateUserStatusMsgRsp(JSONObject argJsonObject) throws Exception{
        UpdateUserStatusMsgRsp msg = new UpdateUserStatusMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // Both keys are required, so a response written with a null statusText cannot be read
        // back, because put omits it.
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        return msg;
    }

    private String writeMsg_WeChatLoginMsg(WeChatLoginMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("code", argMsg.code);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_WeChatLoginMsg(JSONObject argJsonObject) throws Exception {
        WeChatLoginMsg msg = new WeChatLoginMsg();
        readMsgHeader(msg, argJsonObject);
        msg.code = argJsonObject.optString("code");
        return msg;
    }

    private String writeMsg_WeChatLoginMsgRsp(WeChatLoginMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        jsonObject.put("openId", argMsg.openId);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("sessionId", argMsg.sessionId);
        jsonObject.put("publicKey", argMsg.publicKey);
        jsonObject.put("httpAddress", argMsg.httpAddress);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_WeChatLoginMsgRsp(JSONObject argJsonObject) throws Exception{
        WeChatLoginMsgRsp msg = new WeChatLoginMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // All seven keys are required. Any string field left null on the writing side is omitted
        // by put and makes this reader throw.
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        msg.openId = argJsonObject.getString("openId");
        msg.userId = argJsonObject.getString("userId");
        msg.sessionId = argJsonObject.getString("sessionId");
        msg.publicKey = argJsonObject.getString("publicKey");
        msg.httpAddress = argJsonObject.getString("httpAddress");
        return msg;
    }

    //关联微信角色
    private String writeMsg_AssociatedAccountMsg(AssociatedAccountMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("mobileNo", argMsg.mobileNo);
        jsonObject.put("openId", argMsg.openId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AssociatedAccountMsg(JSONObject argJsonObject) throws Exception {
        AssociatedAccountMsg msg = new AssociatedAccountMsg();
        readMsgHeader(msg, argJsonObject);
        // Both keys are optional and read as "" when missing, so an empty id and an absent one
        // look the same here.
        msg.mobileNo = argJsonObject.optString("mobileNo");
        msg.openId = argJsonObject.optString("openId");
        return msg;
    }


    /**
     * 将AssociatedAccountMsgRsp对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_AssociatedAccountMsgRsp(AssociatedAccountMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("sessionId", argMsg.sessionId);
        jsonObject.put("publicKey", argMsg.publicKey);
        jsonObject.put("httpAddress", argMsg.httpAddress);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AssociatedAccountMsgRsp(JSONObject argJsonObject) throws Exception{
        AssociatedAccountMsgRsp msg = new AssociatedAccountMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // Six keys are required, as in the WeChat login response, and the same null-omission rule
        // applies.
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        msg.userId = argJsonObject.getString("userId");
        msg.sessionId = argJsonObject.getString("sessionId");
        msg.publicKey = argJsonObject.getString("publicKey");
        msg.httpAddress = argJsonObject.getString("httpAddress");
        return msg;
    }

    /**
     * 将GetPasswordAndMobileNoMsg对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetPasswordAndMobileNoMsg(GetPasswordAndMobileNoMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetPasswordAndMobileNoMsg(JSONObject argJsonObject) throws Exception {
        GetPasswordAndMobileNoMsg msg = new GetPasswordAndMobileNoMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.optString("userId");
        return msg;
    }

    /**
     * 将GetPasswordAndMobileNoMsgRsp对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetPasswordAndMobileNoMsgRsp(GetPasswordAndMobileNoMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("password", argMsg.password);
        jsonObject.put("mobileNo", argMsg.mobileNo);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetPasswordAndMobileNoMsgRsp(JSONObject argJsonObject) throws Exception{
        GetPasswordAndMobileNoMsgRsp msg = new GetPasswordAndMobileNoMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // Both keys are required; a missing one throws rather than yielding "".
        msg.password = argJsonObject.getString("password");
        msg.mobileNo = argJsonObject.getString("mobileNo");
        return msg;
    }

    /** PointPresentedMsg对象编码 */
    private String writeMsg_PointPresentedMsg(PointPresentedMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);

        jsonObject.put("receiveMobileNo", argMsg.receiveMobileNo);
        jsonObject.put("point", argMsg.point);
        jsonObject.put("presentedUserId", argMsg.presentedUserId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_PointPresentedMsg(JSONObject argJsonObject) throws Exception {
        PointPresentedMsg msg = new PointPresentedMsg();
        readMsgHeader(msg, argJsonObject);

        msg.receiveMobileNo = argJsonObject.optString("receiveMobileNo");
        // A missing "point" reads as 0.
        msg.point = argJsonObject.optInt("point");
        msg.presentedUserId = argJsonObject.optString("presentedUserId");

        return msg;
    }

    /** PointPresentedMsgRsp对象编码 */
    private String writeMsg_PointPresentedMsgRsp(PointPresentedMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);

        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_PointPresentedMsgRsp(JSONObject argJsonObject) throws Exception {
        PointPresentedMsgRsp msg = new PointPresentedMsgRsp();
        readMsgHeader(msg, argJsonObject);

        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");

        return msg;
    }

    /**
     * 将GetAliPayYJFParamMsg对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetAliPayYJFParamMsg(GetAliPayYJFParamMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("houseId", argMsg.houseId);
        jsonObject.put("amount", argMsg.amount);
        jsonObject.put("yJFPattern", argMsg.yJFPattern);
        jsonObject.put("version", argMsg.version);

        List<String> couponIdList = argMsg.couponIdList;
        // The array is only written when there is at least one coupon. The reader treats an absent
        // array like an empty one, so null and empty lists both read back as an empty list.
        if (couponIdList != null && couponIdList.size() > 0) {
            JSONArray couponIdList1 = new JSONArray();
            for (String couponId : argMsg.couponIdList) {
                // Each id is wrapped as {"couponId": id} rather than written as a bare string; the
                // reader expects exactly that shape.
                JSONObject objCouponId = new JSONObject();
                objCouponId.put("couponId", couponId);
                couponIdList1.put(objCouponId);
            }
            jsonObject.put("couponIdList", couponIdList1);
        }
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetAliPayYJFParamMsg(JSONObject argJsonObject) throws Exception {
        GetAliPayYJFParamMsg msg = new GetAliPayYJFParamMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.getString("userId");
        msg.houseId = argJsonObject.getString("houseId");
        // amount is required and read as a double, and yJFPattern is a required int. Only version
        // may be absent.
        msg.amount = argJsonObject.getDouble("amount");
        msg.yJFPattern = argJsonObject.getInt("yJFPattern");
        msg.version = argJsonObject.optString("version");
        // The list is always replaced with a fresh one, so after decoding it is never null, even
        // without coupons.
        msg.couponIdList = new ArrayList<>();
        JSONArray arrCouponIdList = argJsonObject.optJSONArray("couponIdList");
        if (arrCouponIdList != null) {
            for (int j = 0; j < arrCouponIdList.length(); j++) {
                JSONObject objCouponIdList = arrCouponIdList.getJSONObject(j);
                String couponId = objCouponIdList.getString("couponId");
                msg.couponIdList.add(couponId);
            }
        }
        return msg;
    }

    /**
     * 将GetAliPayYJFParamMsgRsp对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetAliPayYJFParamMsgRsp(GetAliPayYJFParamMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        jsonObject.put("payInfo", argMsg.payInfo);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetAliPayYJFParamMsgRsp(JSONObject argJsonObject) throws Exception{
        GetAliPayYJFParamMsgRsp msg = new GetAliPayYJFParamMsgRsp();
        readMsgHeader(msg, argJsonObject);
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        // payInfo may be absent and then reads as "", while status and statusText must be present.
        msg.payInfo = argJsonObject.optString("payInfo");
        return msg;
    }

    /**
     * 将GetAliPayOverduefeeParamMsg对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetAliPayOverduefeeParamMsg(GetAliPayOverduefeeParamMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("overdueId", argMsg.overdueId);
        jsonObject.put("version", argMsg.version);

        List<String> couponIdList = argMsg.couponIdList;
        // This uses the same coupon encoding as the YJF request, with one object per id and the
        // array omitted when empty.
        if (couponIdList != null && couponIdList.size() > 0) {
            JSONArray couponIdList1 = new JSONArray();
            for (String couponId : argMsg.couponIdList) {
                JSONObject objCouponId = new JSONObject();
                objCouponId.put("couponId", couponId);
                couponIdList1.put(objCouponId);
            }
            jsonObject.put("couponIdList", couponIdList1);
        }

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetAliPayOverduefeeParamMsg(JSONObject argJsonObject) throws Exception {
        GetAliPayOverduefeeParamMsg msg = new GetAliPayOverduefeeParamMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.getString("userId");
        msg.overdueId = argJsonObject.getString("overdueId");
        msg.version = argJsonObject.optString("version");
        // The list is always a fresh one, filled only from objects that carry "couponId".
        msg.couponIdList = new ArrayList<>();
        JSONArray arrCouponIdList = argJsonObject.optJSONArray("couponIdList");
        if (arrCouponIdList != null) {
            for (int j = 0; j < arrCouponIdList.length(); j++) {
                JSONObject objCouponIdList = arrCouponIdList.getJSONObject(j);
                String couponId = objCouponIdList.getString("couponId");
                msg.couponIdList.add(couponId);
            }
        }
        return msg;
    }

    /**
     * 将GetAliPayOverduefeeParamMsgRsp对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetAliPayOverduefeeParamMsgRsp(GetAliPayOverduefeeParamMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        jsonObject.put("payInfo", argMsg.payInfo);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetAliPayOverduefeeParamMsgRsp(JSONObject argJsonObject) throws Exception{
        GetAliPayOverduefeeParamMsgRsp msg = new GetAliPayOverduefeeParamMsgRsp();
        readMsgHeader(msg, argJsonObject);
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        msg.payInfo = argJsonObject.optString("payInfo");
        return msg;
    }

    /**
     * 解析GetWXPayYJFParamMsgRsp对象
     */
    private AcmMsg parseMsg_GetWXPayYJFParamMsgRsp(JSONObject argJsonObject) throws Exception{
        GetWXPayYJFParamMsgRsp msg = new GetWXPayYJFParamMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // amount arrives as a string here, unlike the double used by the YJF payment request.
        // payOrderNo, timeStamp, status and statusText are required, while commCode and notifyUrl
        // read as "" when missing.
        msg.payOrderNo = argJsonObject.getString("payOrderNo");
        msg.timeStamp = argJsonObject.getString("timeStamp");
        msg.amount = argJsonObject.getString("amount");
        msg.commCode = argJsonObject.optString("commCode");
        msg.notifyUrl = argJsonObject.optString("notifyUrl");
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        return msg;
    }

    private String writeMsg_GetShopTypeMsg(GetShopTypeMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetShopTypeMsg(JSONObject argJsonObject) throws Exception {
        GetShopTypeMsg msg = new GetShopTypeMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.optString("userId");
        return msg;
    }

    private String writeMsg_GetShopTypeMsgRsp(GetShopTypeMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("jiFenShop", argMsg.jiFenShop);
        jsonObject.put("zhenPengShop", argMsg.zhenPengShop);
        jsonObject.put("bianLiShop", argMsg.bianLiShop);
        jsonObject.put("xianShangShop", argMsg.xianShangShop);
        jsonObject.put("shengXianShop", argMsg.shengXianShop);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetShopTypeMsgRsp(JSONObject argJsonObject) throws Exception {
        GetShopTypeMsgRsp msg = new GetShopTypeMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // All five shop values are required ints; a missing one throws and no partial response is
        // returned.
        msg.jiFenShop = argJsonObject.getInt("jiFenShop");
        msg.zhenPengShop = argJsonObject.getInt("zhenPengShop");
        msg.bianLiShop = argJsonObject.getInt("bianLiShop");
        msg.xianShangShop = argJsonObject.getInt("xianShangShop");
        msg.shengXianShop = argJsonObject.getInt("shengXianShop");
        return msg;
    }

//获取弹窗
    private String writeMsg_GetPopoutMsg(GetPopoutMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);

        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("commId", argMsg.commId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetPopoutMsg(JSONObject argJsonObject) throws Exception {
        GetPopoutMsg msg = new GetPopoutMsg();
        readMsgHeader(msg, argJsonObject);

        msg.userId = argJsonObject.optString("userId");
        msg.commId = argJsonObject.optString("commId");

        return msg;
    }

    private String writeMsg_GetPopoutMsgRsp(GetPopoutMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        // With no popout, the key is left out entirely and the reader leaves msg.popout
        // unassigned.
        if (argMsg.popout != null) {
            JSONObject json = new JSONObject();
            json.put("popoutId", argMsg.popout.popoutId);
            json.put("title", argMsg.popout.title);
            json.put("imageId", argMsg.popout.imageId);
            json.put("clickAble", argMsg.popout.clickAble);
            json.put("clickUrl", argMsg.popout.clickUrl);
            json.put("activityType", argMsg.popout.activityType);
            json.put("extra", argMsg.popout.extra);
            jsonObject.put("popout", json);
        }
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetPopoutMsgRsp(JSONObject argJsonObject) throws Exception {
        GetPopoutMsgRsp msg = new GetPopoutMsgRsp();
        readMsgHeader(msg, argJsonObject);

        // optJSONObject also returns null when "popout" holds something other than an object, so
        // that case is handled like an absent popout.
        JSONObject json = argJsonObject.optJSONObject("popout");
        if (json != null) {
            Popout popout = new Popout();
            // Every popout field is optional. Missing strings become "", clickAble becomes false
            // and activityType becomes 0, so a partial popout still decodes.
            popout.popoutId = json.optString("popoutId");
            popout.title = json.optString("title");
            popout.imageId = json.optString("imageId");
            popout.clickAble = json.optBoolean("clickAble");
            popout.clickUrl = json.optString("clickUrl");
            popout.activityType = json.optInt("activityType");
            popout.extra = json.optString("extra");

            msg.popout = popout;
        }
        return msg;
    }
}
