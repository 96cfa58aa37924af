package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.AccessDevice;
import com.mirotro.appweb.data.AccessRight;
import com.mirotro.appweb.data.Announce;
import com.mirotro.appweb.data.VisitorShare;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns each message type into a JSON string and back. Each writeMsg_X and parseMsg_X pair must
 * use the same key names. Header fields go through writeMsgHeader and readMsgHeader, which every
 * method calls before its own fields.
 */
public class JsonMsgParser {

    private AcmMsg parseMsg_VTCandidateMsgRsp(JSONObject jsonObject) throws Exception {
        VTCandidateMsgRsp msg = new VTCandidateMsgRsp();
        // This response carries only the header fields.
        readMsgHeader(msg, jsonObject);
        return msg;
    }

    //-------------------------------------------------
    // 对方忙
    //-------------------------------------------------
    private String writeMsg_VTBusyMsg(VTBusyMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("callType", msg.callType);
        jsonObject.put("callNo", msg.callNo);
        jsonObject.put("callerId", msg.callerId);
        jsonObject.put("calleeId", msg.calleeId);

        return jsonObject.toString();
    }
    private AcmMsg parseMsg_VTBusyMsg(JSONObject jsonObject) throws Exception {
        VTBusyMsg msg = new VTBusyMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.callType = jsonObject.getInt("callType");
        // callNo is optional on read and a missing one gives "". userId, callType, callerId and
        // calleeId are required and throw when absent.
        msg.callNo = jsonObject.optString("callNo");
        msg.callerId = jsonObject.getString("callerId");
        msg.calleeId = jsonObject.getString("calleeId");
        return msg;
    }
    /**
     * The busy response has no body; only the header is written.
     */
    private String writeMsg_VTBusyMsgRsp(VTBusyMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_VTBusyMsgRsp(JSONObject jsonObject) throws Exception {
        VTBusyMsgRsp msg = new VTBusyMsgRsp();
        readMsgHeader(msg, jsonObject);
        return msg;
    }

    //-------------------------------------------------
    // 按用户编号获取开门门禁权限列表
    //-------------------------------------------------
    private String writeMsg_GetAccessRightMsg(GetAccessRightMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("forceRefresh", msg.forceRefresh);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetAccessRightMsg(JSONObject jsonObject) throws Exception {
        GetAccessRightMsg msg = new GetAccessRightMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        // getBoolean also accepts the strings "true" and "false" in any case. Anything else, or a
        // missing key, throws.
        msg.forceRefresh = jsonObject.getBoolean("forceRefresh");
        return msg;
    }
    private String writeMsg_GetAccessRightMsgRsp(GetAccessRightMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("rightChanged", msg.rightChanged);
        JSONArray jsonArray = new JSONArray();
        ArrayList<AccessRight> rightList = msg.rightList;
        if(rightList != null && rightList.size() > 0){
            for (AccessRight accessRight : msg.rightList) {
                JSONObject obj = new JSONObject();
                obj.put("rightType", accessRight.rightType);

                obj.put("commId", accessRight.commId);
                obj.put("commCode", accessRight.commCode);
                obj.put("commName", accessRight.commName);

                obj.put("gateId", accessRight.gateId);
                obj.put("gateCode", accessRight.gateCode);
                obj.put("gateName", accessRight.gateName);

                obj.put("unitId", accessRight.unitId);
                obj.put("unitCode", accessRight.unitCode);
                obj.put("unitName", accessRight.unitName);

                obj.put("rightName", accessRight.rightName);
                obj.put("deviceIds", accessRight.deviceIds);

                JSONArray jsonAccessDevice = new JSONArray();
                List<AccessDevice> deviceList = accessRight.deviceList;
                if(deviceList != null && deviceList.size() > 0){
                    for (AccessDevice accessDevice : accessRight.deviceList) {
                        JSONObject objAccessDevice = new JSONObject();
                        // The parser reads every device key with get*, and put drops a key whose
                        // value is null. None of these fields may be null here, or the receiver
                        // fails to parse the message.
                        objAccessDevice.put("deviceId", accessDevice.deviceId);
                        objAccessDevice.put("deviceCode", accessDevice.deviceCode);
                        objAccessDevice.put("deviceName", accessDevice.deviceName);
                        objAccessDevice.put("bluetoothAddr", accessDevice.bluetoothAddr);
                        objAccessDevice.put("bluetoothName", accessDevice.bluetoothName);
                        objAccessDevice.put("wifiName", accessDevice.wifiName);
                        // put with a double throws for NaN or infinity. Both coordinates must be
                        // finite or the whole response cannot be written.
                        objAccessDevice.put("longitude", accessDevice.longitude);
                        objAccessDevice.put("latitude", accessDevice.latitude);
                        jsonAccessDevice.put(objAccessDevice);
                    }
                }
                // Always written, as [] when the right has no devices.
                obj.put("deviceList", jsonAccessDevice);
                jsonArray.put(obj);
            }
        }
        // The array is written even when rightList is null or empty, so readers always find
        // "accessRights". Both cases become [].
        jsonObject.put("accessRights", jsonArray);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetAccessRightMsgRsp(JSONObject jsonObject) throws Exception {
        GetAccessRightMsgRsp msg = new GetAccessRightMsgRsp();
        readMsgHeader(msg, jsonObject);
        // rightChanged is required. A response without it fails even when the list is present.
        msg.rightChanged = jsonObject.getBoolean("rightChanged");
        // The list is created before reading. A response with a missing or non-array
        // "accessRights" still yields an empty list, never null.
        msg.rightList = new ArrayList<AccessRight>();

        JSONArray jsonArray = jsonObject.optJSONArray("accessRights");
        if(jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AccessRight accessRight = new AccessRight();
                accessRight.rightType = obj.getInt("rightType");

                accessRight.commId = obj.optString("commId");
                accessRight.commCode = obj.optString("commCode");
                accessRight.commName = obj.optString("commName");

                accessRight.gateId = obj.optString("gateId");
                accessRight.gateCode = obj.optString("gateCode");
                accessRight.gateName = obj.optString("gateName");

                accessRight.unitId = obj.optString("unitId");
                accessRight.unitCode = obj.optString("unitCode");
                accessRight.unitName = obj.optString("unitName");

                accessRight.rightName = obj.optString("rightName");
                // deviceIds is required here, unlike the optString text fields around it. A right
                // without it makes the whole response fail. It travels as one string, not as a
                // JSON array.
                accessRight.deviceIds = obj.getString("deviceIds");
                accessRight.deviceList = new ArrayList<AccessDevice>();

                // A missing or non-array deviceList is read as an empty list, matching the [] the
                // writer sends.
                JSONArray jsonAccessDevice = obj.optJSONArray("deviceList");
                if(jsonAccessDevice != null){
                    for (int j = 0; j < jsonAccessDevice.length(); j++) {
                        JSONObject objAccessDevice = jsonAccessDevice.getJSONObject(j);
                        AccessDevice accessDevice = new AccessDevice();
                        accessDevice.deviceId = objAccessDevice.getString("deviceId");
                        accessDevice.deviceCode = objAccessDevice.getString("deviceCode");
                        accessDevice.deviceName = objAccessDevice.getString("deviceName");
                        accessDevice.bluetoothAddr = objAccessDevice.getString("bluetoothAddr");
                        accessDevice.bluetoothName = objAccessDevice.getString("bluetoothName");
                        accessDevice.wifiName = objAccessDevice.getString("wifiName");
                        // getDouble throws on a missing or non-numeric coordinate, so every device
                        // must carry both longitude and latitude.
                        accessDevice.longitude = objAccessDevice.getDouble("longitude");
                        accessDevice.latitude = objAccessDevice.getDouble("latitude");
                        accessRight.deviceList.add(accessDevice);
                    }
                }
                msg.rightList.add(accessRight);
            }
        }
        return msg;
    }

    //-------------------------------------------------
    // 通知门禁门禁权限变更
    //-------------------------------------------------
    private String writeMsg_AccessRightChangeMsg(AccessRightChangeMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AccessRightChangeMsg(JSONObject jsonObject) throws Exception {
        AccessRightChangeMsg msg = new AccessRightChangeMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        return msg;
    }
    /**
     * The change response has no body; only the header is written.
     */
    private String writeMsg_AccessRightChangeMsgRsp(AccessRightChangeMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AccessRightChangeMsgRsp(JSONObject jsonObject) throws Exception {
        AccessRightChangeMsgRsp msg = new AccessRightChangeMsgRsp();
        readMsgHeader(msg, jsonObject);
        return msg;
    }

    //-------------------------------------------------
    // 请求远程开门
    //-------------------------------------------------
    private String writeMsg_RemoteOpenDoorMsg(RemoteOpenDoorMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("identifier", msg.identifier);
        jsonObject.put("deviceIds", msg.deviceIds);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_RemoteOpenDoorMsg(JSONObject jsonObject) throws Exception {
        RemoteOpenDoorMsg msg = new RemoteOpenDoorMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.identifier = jsonObject.getString("identifier");
        // deviceIds is passed as one string, unchanged in both directions, like the deviceIds of
        // an access right.
        msg.deviceIds = jsonObject.getString("deviceIds");
        return msg;
    }

    private String writeMsg_RemoteOpenDoorMsgRsp(RemoteOpenDoorMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_RemoteOpenDoorMsgRsp(JSONObject jsonObject) throws Exception {
        RemoteOpenDoorMsgRsp msg = new RemoteOpenDoorMsgRsp();
        readMsgHeader(msg, jsonObject);
        // status is required. A missing or non-numeric value throws, so the caller never sees a
        // default status.
        msg.status = jsonObject.getInt("status");
        return msg;
    }

    //-------------------------------------------------
    // 获取开门状态
    //-------------------------------------------------
    private String writeMsg_GetOpenDoorStatusMsg(GetOpenDoorStatusMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("identifier", msg.identifier);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetOpenDoorStatusMsg(JSONObject jsonObject) throws Exception {
        GetOpenDoorStatusMsg msg = new GetOpenDoorStatusMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.identifier = jsonObject.getString("identifier");
        return msg;
    }

    private String writeMsg_GetOpenDoorStatusMsgRsp(GetOpenDoorStatusMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetOpenDoorStatusMsgRsp(JSONObject jsonObject) throws Exception {
        GetOpenDoorStatusMsgRsp msg = new GetOpenDoorStatusMsgRsp();
        readMsgHeader(msg, jsonObject);
        // Same rule as the open door response: status must be present as a number.
        msg.status = jsonObject.getInt("status");
        return msg;
    }

    //-------------------------------------------------
    // 添加访客密码
    //-------------------------------------------------
    private String writeMsg_AddVisitorShareMsg(AddVisitorShareMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);

        JSONObject jsonVisitorShare = new JSONObject();
        VisitorShare share = msg.share;
        // With no share, an empty object is still written under "visitorShare". The parse side
        // turns it into a share with default values, not a null one.
        if(share != null){
            jsonVisitorShare.put("shareId", share.shareId);
            jsonVisitorShare.put("shareName", msg.share.shareName);
            jsonVisitorShare.put("userId", msg.share.userId);

            jsonVisitorShare.put("commId", msg.share.commId);
            jsonVisitorShare.put("commName", msg.share.commName);

            jsonVisitorShare.put("refType", msg.share.refType);
            jsonVisitorShare.put("entityId", msg.share.entityId);
            jsonVisitorShare.put("entityCode", msg.share.entityCode);
            jsonVisitorShare.put("entityName", msg.share.entityName);
            jsonVisitorShare.put("deviceIds", msg.share.deviceIds);

            jsonVisitorShare.put("password", msg.share.password);
            jsonVisitorShare.put("createType", msg.share.createType);
            jsonVisitorShare.put("createTime", msg.share.createTime);
            jsonVisitorShare.put("startTime", msg.share.startTime);
            jsonVisitorShare.put("endTime", msg.share.endTime);
            jsonVisitorShare.put("maxCount", msg.share.maxCount);
            jsonVisitorShare.put("useCount", msg.share.useCount);
        }
        jsonObject.put("visitorShare", jsonVisitorShare);

        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AddVisitorShareMsg(JSONObject jsonObject) throws Exception {
        AddVisitorShareMsg msg = new AddVisitorShareMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");

        // The writer always puts a "visitorShare" object, an empty one when share is null. So this
        // branch also runs for that case, and msg.share comes back as a VisitorShare of "" strings
        // and 0 numbers, never null.
        JSONObject jsonVisitorShare = jsonObject.optJSONObject("visitorShare");
        if(jsonVisitorShare != null){
            VisitorShare visitorShare = new VisitorShare();
            visitorShare.shareId = jsonVisitorShare.optString("shareId");
            visitorShare.shareName = jsonVisitorShare.optString("shareName");
            visitorShare.userId = jsonVisitorShare.optString("userId");

            visitorShare.commId = jsonVisitorShare.optString("commId");
            visitorShare.commName = jsonVisitorShare.optString("commName");

            // Every field here is read with opt*, so a missing key gives "" for text and 0 for
            // numbers instead of throwing. This is looser than the share list parse in the get
            // response, which requires almost every key.
            visitorShare.refType = jsonVisitorShare.optInt("refType");
            visitorShare.entityId = jsonVisitorShare.optString("entityId");
            visitorShare.entityCode = jsonVisitorShare.optString("entityCode");
            visitorShare.entityName = jsonVisitorShare.optString("entityName");
            visitorShare.deviceIds = jsonVisitorShare.optString("deviceIds");

            visitorShare.password = jsonVisitorShare.optString("password");
            visitorShare.createType = jsonVisitorShare.optInt("createType");
            // optLong gives 0 for a missing time. A share read here cannot tell an absent time
            // from a time of 0.
            visitorShare.createTime = jsonVisitorShare.optLong("createTime");
            visitorShare.startTime = jsonVisitorShare.optLong("startTime");
            visitorShare.endTime = jsonVisitorShare.optLong("endTime");
            visitorShare.maxCount = jsonVisitorShare.optInt("maxCount");
            visitorShare.useCount = jsonVisitorShare.optInt("useCount");
            msg.share = visitorShare;
        }

        return msg;
    }

    private String writeMsg_AddVisitorShareMsgRsp(AddVisitorShareMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AddVisitorShareMsgRsp(JSONObject jsonObject) throws Exception {
        AddVisitorShareMsgRsp msg = new AddVisitorShareMsgRsp();
        readMsgHeader(msg, jsonObject);
        // status is required here as well and is not defaulted.
        msg.status = jsonObject.getInt("status");
        return msg;
    }

    //-------------------------------------------------
    // 获取访客密码
    //-------------------------------------------------
    private String writeMsg_GetVisitorShareMsg(GetVisitorShareMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetVisitorShareMsg(JSONObject jsonObject) throws Exception {
        GetVisitorShareMsg msg = new GetVisitorShareMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        return msg;
    }

    private String writeMsg_GetVisitorShareMsgRsp(GetVisitorShareMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        JSONArray jsonArray = new JSONArray();
        ArrayList<VisitorShare> shareList = msg.shareList;
        if(shareList != null && shareList.size() > 0){
            for (VisitorShare visitorShare : msg.shareList) {
                JSONObject obj = new JSONObject();
                // put drops null values, and the list parse reads all of these except entityCode
                // with get*. A null field here yields an entry the receiver rejects.
                obj.put("shareId", visitorShare.shareId);
                obj.put("shareName", visitorShare.shareName);
                obj.put("userId", visitorShare.userId);

                obj.put("commId", visitorShare.commId);
                obj.put("commName", visitorShare.commName);

                obj.put("refType", visitorShare.refType);
                obj.put("entityId", visitorShare.entityId);
                obj.put("entityCode", visitorShare.entityCode);
                obj.put("entityName", visitorShare.entityName);
                obj.put("deviceIds", visitorShare.deviceIds);

                obj.put("password", visitorShare.password);
                obj.put("createType", visitorShare.createType);
                obj.put("createTime", visitorShare.createTime);
                obj.put("startTime", visitorShare.startTime);
                obj.put("endTime", visitorShare.endTime);
                obj.put("maxCount", visitorShare.maxCount);
                obj.put("useCount", visitorShare.useCount);
                jsonArray.put(obj);
            }
        }
        // Written as [] when shareList is null or empty. The parser then returns an empty list
        // rather than null.
        jsonObject.put("visitorShares", jsonArray);

        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetVisitorShareMsgRsp(JSONObject jsonObject) throws Exception {
        GetVisitorShareMsgRsp msg = new GetVisitorShareMsgRsp();
        readMsgHeader(msg, jsonObject);
        // Starts empty so a missing "visitorShares" gives an empty list, never null.
        msg.shareList = new ArrayList<VisitorShare>();

        JSONArray jsonArray = jsonObject.optJSONArray("visitorShares");
        if(jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object. The exception leaves this
                // method, so one bad entry fails the whole response and no partial list is
                // returned.
                JSONObject obj = jsonArray.getJSONObject(i);
                VisitorShare visitorShare = new VisitorShare();
                visitorShare.shareId = obj.getString("shareId");
                visitorShare.shareName = obj.getString("shareName");
                visitorShare.userId = obj.getString("userId");

                visitorShare.commId = obj.getString("commId");
                visitorShare.commName = obj.getString("commName");

                visitorShare.refType = obj.getInt("refType");
                visitorShare.entityId = obj.getString("entityId");
                // entityCode is the only optional key in a share list entry, and a missing one
                // gives "". Every other key must be present with the right type, or the whole
                // message fails.
                visitorShare.entityCode = obj.optString("entityCode");
                visitorShare.entityName = obj.getString("entityName");
                visitorShare.deviceIds = obj.getString("deviceIds");

                visitorShare.password = obj.getString("password");
                visitorShare.createType = obj.getInt("createType");
                visitorShare.createTime = obj.getLong("createTime");
                visitorShare.startTime = obj.getLong("startTime");
                visitorShare.endTime = obj.getLong("endTime");
                visitorShare.maxCount = obj.getInt("maxCount");
                visitorShare.useCount = obj.getInt("useCount");
                msg.shareList.add(visitorShare);
            }
        }
        return msg;
    }

    //-------------------------------------------------
    // 获取物业公告
    //-------------------------------------------------
    private String writeMsg_GetAnnouncesMsg(GetAnnouncesMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("announceTime", msg.announceTime);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetAnnouncesMsg(JSONObject jsonObject) throws Exception {
        GetAnnouncesMsg msg = new GetAnnouncesMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        // announceTime is required and read as a long. getLong truncates a fractional number
        // rather than rejecting it.
        msg.announceTime = jsonObject.getLong("announceTime");
        return msg;
    }

    private String writeMsg_GetAnnouncesMsgRsp(GetAnnouncesMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        JSONArray jsonArray = new JSONArray();
        ArrayList<Announce> announceList = msg.announceList;
        if(announceList != null && announceList.size() > 0){
            for (Announce announce : msg.announceList) {
                JSONObject obj = new JSONObject();
                obj.put("announceId", announce.announceId);
                obj.put("title", announce.title);

                obj.put("commId", announce.commId);
                obj.put("announceTime", announce.announceTime);
                obj.put("content", announce.content);
                jsonArray.put(obj);
            }
        }
        // Written as [] when announceList is null or empty.
        jsonObject.put("announces", jsonArray);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetAnnouncesMsgRsp(JSONObject jsonObject) throws Exception {
        GetAnnouncesMsgRsp msg = new GetAnnouncesMsgRsp();
        readMsgHeader(msg, jsonObject);
        // Starts empty so a missing "announces" gives an empty list. Any entry lacking one of its
        // five keys fails the whole response.
        msg.announceList = new ArrayList<Announce>();

        JSONArray jsonArray = jsonObject.optJSONArray("announces");
        if(jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Announce announce = new Announce();
                announce.announceId = obj.getString("announceId");
                announce.title = obj.getString("title");

                announce.commId = obj.getString("commId");
                announce.announceTime = obj.getLong("announceTime");
                announce.content = obj.getString("content");
                msg.announceList.add(announce);
            }
        }
        return msg;
    }

    //-------------------------------------------------
    // 公告通知
    //-------------------------------------------------
    private String writeMsg_AnnounceNotifyMsg(AnnounceNotifyMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("commId", msg.commId);
        jsonObject.put("announceId", msg.announceId);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AnnounceNotifyMsg(JSONObject jsonObject) throws Exception {
        AnnounceNotifyMsg msg = new AnnounceNotifyMsg();
        readMsgHeader(msg, jsonObject);
        msg.commId = jsonObject.getString("commId");
        // Both ids are required. A notice missing either one fails to parse.
        msg.announceId = jsonObject.getString("announceId");
        return msg;
    }

    //-------------------------------------------------
    // 获取临时通行证
    //-------------------------------------------------
    private String writeMsg_GetOutpassMsg(GetOutpassMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("createTime", msg.createTime);
        return jsonObject.toString();
    }

}
