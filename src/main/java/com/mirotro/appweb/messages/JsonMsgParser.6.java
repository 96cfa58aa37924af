package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.House;
import com.mirotro.appweb.data.HouseUser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// JSON writers and parsers for the house and house-user messages.
public class JsonMsgParser {

    /**
     * Writers use org.json put, which drops a key whose value is null. A null string field
     * therefore never reaches the wire, and any reader that uses getString for that key throws
     * instead of giving back null.
     */
    private String writeMsg_GetUnitHousesMsg(GetUnitHousesMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The header and body fields share one object, and the body keys are put afterwards. A
        // body key equal to a header key would overwrite the header value.
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("unitId", msg.unitId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetUnitHousesMsg(JSONObject jsonObject) throws Exception {
        GetUnitHousesMsg msg = new GetUnitHousesMsg();
        readMsgHeader(msg, jsonObject);
            // Both ids are required. getString throws JSONException when either is missing, and it
            // reaches the caller through the declared Exception.
            msg.userId = jsonObject.getString("userId");
            msg.unitId = jsonObject.getString("unitId");

        return msg;
    }

    private String writeMsg_GetUnitHousesMsgRsp(GetUnitHousesMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            JSONArray jsonArray = new JSONArray();
            ArrayList<House> houseList = msg.houseList;
            // A null list and an empty list both go out as an empty array, so the reader cannot
            // tell them apart.
            if(houseList != null && houseList.size() > 0) {
                for(House house : msg.houseList) {
                    JSONObject obj = new JSONObject();
                    obj.put("houseId", house.houseId);
                    obj.put("unitId", house.unitId);
                    obj.put("houseNo", house.houseNo);
                    obj.put("houseName", house.houseName);
                    obj.put("ownerName", house.ownerName);
                    obj.put("mobileNo", house.mobileNo);
                    obj.put("IDCardNo", house.IDCardNo);
                    obj.put("callCode", house.callCode);
                    obj.put("fCarCode", house.fCarCode);
                    jsonArray.put(obj);
                }
            }
            jsonObject.put("houses", jsonArray);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetUnitHousesMsgRsp(JSONObject jsonObject) throws Exception {
        GetUnitHousesMsgRsp msg = new GetUnitHousesMsgRsp();
        readMsgHeader(msg, jsonObject);
            // optJSONArray gives null both when "houses" is absent and when it is not an array. In
            // that case houseList keeps whatever the new message object holds. Because the writer
            // always emits the array, a message written here always reads back with a non-null
            // list, even if its list was null before writing.
            JSONArray jsonArray = jsonObject.optJSONArray("houses");
            if(jsonArray != null){
                msg.houseList = new ArrayList<House>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws if an element is not an object. The whole message then
                    // fails instead of the entry being skipped.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    House house = new House();
                    // houseId, unitId, houseNo and houseName are required and throw when absent.
                    // The owner, phone, ID card and code fields fall back to "" through optString.
                    // A null owner field that was dropped on writing therefore reads back as "",
                    // not null.
                    house.houseId = obj.getString("houseId");
                    house.unitId = obj.getString("unitId");
                    house.houseNo = obj.getString("houseNo");
                    house.houseName = obj.getString("houseName");
                    house.ownerName = obj.optString("ownerName");
                    house.mobileNo = obj.optString("mobileNo");
                    house.IDCardNo = obj.optString("IDCardNo");
                    house.callCode = obj.optString("callCode");
                    house.fCarCode = obj.optString("fCarCode");
                    msg.houseList.add(house);
                }
            }

        return msg;
    }

    private String writeMsg_HouseAuditNotifyMsg(HouseAuditNotifyMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("houseId", msg.houseId);
        jsonObject.put("scenario", msg.scenario);
        jsonObject.put("message", msg.message);
        jsonObject.put("auditTime", msg.auditTime);
        jsonObject.put("roleType", msg.roleType);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_HouseAuditNotifyMsg(JSONObject jsonObject) throws Exception {
        HouseAuditNotifyMsg msg = new HouseAuditNotifyMsg();
        readMsgHeader(msg, jsonObject);
        // Only userId is required. A notification with no other fields still parses, with houseId
        // and message as "" and scenario, roleType and auditTime as 0.
        msg.userId = jsonObject.getString("userId");
        msg.houseId = jsonObject.optString("houseId");
        msg.scenario = jsonObject.optInt("scenario");
        msg.message = jsonObject.optString("message");
        msg.auditTime = jsonObject.optLong("auditTime");
        msg.roleType = jsonObject.optInt("roleType");
        return msg;
    }

    private String writeMsg_GetMyHousesMsg(GetMyHousesMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetMyHousesMsg(JSONObject jsonObject) throws Exception {
        GetMyHousesMsg msg = new GetMyHousesMsg();
        readMsgHeader(msg, jsonObject);
            // userId is the only body field and it is required.
            msg.userId = jsonObject.getString("userId");

        return msg;
    }

    private String writeMsg_GetMyHousesMsgRsp(GetMyHousesMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            JSONArray jsonArray = new JSONArray();
            ArrayList<HouseUser> myHouseList = msg.myHouseList;
            if(myHouseList != null && myHouseList.size() > 0) {
                for(HouseUser houseUser : msg.myHouseList) {
                    JSONObject obj = new JSONObject();
                    obj.put("itemId", houseUser.itemId);
                    obj.put("commId", houseUser.commId);
                    obj.put("commCode", houseUser.commCode);
                    obj.put("commName", houseUser.commName);
                    obj.put("unitId", houseUser.unitId);
                    obj.put("unitCode", houseUser.unitCode);
                    obj.put("unitName", houseUser.unitName);
                    obj.put("houseId", houseUser.houseId);
                    obj.put("houseNo", houseUser.houseNo);
                    obj.put("houseName", houseUser.houseName);
                    obj.put("returnBasis", houseUser.returnBasis);
                    obj.put("userId", houseUser.userId);
                    obj.put("roleType", houseUser.roleType);
                    obj.put("name", houseUser.name);
                    obj.put("mobileNo", houseUser.mobileNo);
                    obj.put("addTime", houseUser.addTime);
                    obj.put("audited", houseUser.audited);
                    obj.put("auditTime", houseUser.auditTime);
                    obj.put("pAudited", houseUser.pAudited);
                    obj.put("pAuditTime", houseUser.pAuditTime);
                    obj.put("houseCallee", houseUser.houseCallee);
                    jsonArray.put(obj);
                }
            }
            // The key is spelled "houseusers" here but "houseUsers" in the GetHouseUsersMsgRsp
            // writer. Each reader looks up only its own writer's spelling, so a writer and its
            // reader must change together.
            jsonObject.put("houseusers", jsonArray);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetMyHousesMsgRsp(JSONObject jsonObject) throws Exception {
        GetMyHousesMsgRsp msg = new GetMyHousesMsgRsp();
        readMsgHeader(msg, jsonObject);
            JSONArray jsonArray = jsonObject.optJSONArray("houseusers");
            if(jsonArray != null){
                msg.myHouseList = new ArrayList<HouseUser>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    HouseUser houseUser = new HouseUser();
                    // In this reply only houseNo, houseName, returnBasis and the audit fields are
                    // optional. Every id and code, roleType, name, mobileNo and addTime must be
                    // present. Absent optional longs read as 0, booleans as false and strings as
                    // "".
                    houseUser.itemId = obj.getString("itemId");
                    houseUser.commId = obj.getString("commId");
                    houseUser.commCode = obj.getString("commCode");
                    houseUser.commName = obj.getString("commName");
                    houseUser.unitId = obj.getString("unitId");
                    houseUser.unitCode = obj.getString("unitCode");
                    houseUser.unitName = obj.getString("unitName");
                    houseUser.houseId = obj.getString("houseId");
                    houseUser.houseNo = obj.optString("houseNo");
                    houseUser.houseName = obj.optString("houseName");
                    // returnBasis is read with optDouble, which gives NaN, not 0, when the key is
                    // absent.
                    houseUser.returnBasis = obj.optDouble("returnBasis");
                    houseUser.userId = obj.getString("userId");
                    houseUser.roleType = obj.getInt("roleType");
                    houseUser.name = obj.getString("name");
                    houseUser.mobileNo = obj.getString("mobileNo");
                    houseUser.addTime = obj.getLong("addTime");
                    houseUser.audited = obj.optBoolean("audited");
                    houseUser.auditTime = obj.optLong("auditTime");
                    houseUser.pAudited = obj.optBoolean("pAudited");
                    houseUser.pAuditTime = obj.optLong("pAuditTime");
                    // houseCallee is required in this reply, though the other house-user readers
                    // treat it as optional. One entry without it fails the whole list.
                    houseUser.houseCallee = obj.getBoolean("houseCallee");
                    msg.myHouseList.add(houseUser);
                }
            }

        return msg;
    }

    private String writeMsg_AddMyHouseMsg(AddMyHouseMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            // Only a subset of HouseUser is sent: no community or unit codes and names, no house
            // number or name, and no pAudited fields. When houseUser is null the "houseUser" key
            // is left out, and the reader leaves msg.houseUser unset.
            if(msg.houseUser != null){
                JSONObject jsonHouseUser = new JSONObject();
                jsonHouseUser.put("itemId", msg.houseUser.itemId);
                jsonHouseUser.put("commId", msg.houseUser.commId);
                jsonHouseUser.put("unitId", msg.houseUser.unitId);
                jsonHouseUser.put("houseId", msg.houseUser.houseId);
                jsonHouseUser.put("userId", msg.houseUser.userId);
                jsonHouseUser.put("roleType", msg.houseUser.roleType);
                jsonHouseUser.put("name", msg.houseUser.name);
                jsonHouseUser.put("mobileNo", msg.houseUser.mobileNo);
                jsonHouseUser.put("addTime", msg.houseUser.addTime);
                jsonHouseUser.put("audited", msg.houseUser.audited);
                jsonHouseUser.put("auditTime", msg.houseUser.auditTime);
                jsonHouseUser.put("houseCallee", msg.houseUser.houseCallee);
                jsonObject.put("houseUser", jsonHouseUser);
            }

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddMyHouseMsg(JSONObject jsonObject) throws Exception {
        AddMyHouseMsg msg = new AddMyHouseMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            JSONObject jsonHouseUser = jsonObject.optJSONObject("houseUser");
            if(jsonHouseUser != null){
                HouseUser houseUser = new HouseUser();
                // itemId, addTime, audited, auditTime and houseCallee may be absent and read as
                // "", 0 or false. commId, unitId, houseId, userId, roleType, name and mobileNo are
                // required. Since the writer drops null fields, a null id written here cannot be
                // parsed back.
                houseUser.itemId = jsonHouseUser.optString("itemId");
                houseUser.commId = jsonHouseUser.getString("commId");
                houseUser.unitId = jsonHouseUser.getString("unitId");
                houseUser.houseId = jsonHouseUser.getString("houseId");
                houseUser.userId = jsonHouseUser.getString("userId");
                houseUser.roleType = jsonHouseUser.getInt("roleType");
                houseUser.name = jsonHouseUser.getString("name");
                houseUser.mobileNo = jsonHouseUser.getString("mobileNo");
                houseUser.addTime = jsonHouseUser.optLong("addTime");
                houseUser.audited = jsonHouseUser.optBoolean("audited");
                houseUser.auditTime = jsonHouseUser.optLong("auditTime");
                houseUser.houseCallee = jsonHouseUser.optBoolean("houseCallee");
                msg.houseUser = houseUser;
            }

        return msg;
    }

    private String writeMsg_AddMyHouseMsgRsp(AddMyHouseMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("status", msg.status);
            jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddMyHouseMsgRsp(JSONObject jsonObject) throws Exception {
        AddMyHouseMsgRsp msg = new AddMyHouseMsgRsp();
        readMsgHeader(msg, jsonObject);
            // status and statusText are both required. A reply written with a null statusText had
            // that key dropped, so it fails to parse here.
            msg.status = jsonObject.getInt("status");
            msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    private String writeMsg_DeleteMyHouseMsg(DeleteMyHouseMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("houseId", msg.houseId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteMyHouseMsg(JSONObject jsonObject) throws Exception {
        DeleteMyHouseMsg msg = new DeleteMyHouseMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            // Both keys are required. A request written with a null houseId loses the key and
            // cannot be parsed back.
            msg.houseId = jsonObject.getString("houseId");

        return msg;
    }

    private String writeMsg_DeleteMyHouseMsgRsp(DeleteMyHouseMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("status", msg.status);
            jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteMyHouseMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteMyHouseMsgRsp msg = new DeleteMyHouseMsgRsp();
        readMsgHeader(msg, jsonObject);
            // Same rule as the other status replies: both keys must be present, and a null
            // statusText on the writing side makes this reader throw.
            msg.status = jsonObject.getInt("status");
            msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    private String writeMsg_GetHouseUsersMsg(GetHouseUsersMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("houseId", msg.houseId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetHouseUsersMsg(JSONObject jsonObject) throws Exception {
        GetHouseUsersMsg msg = new GetHouseUsersMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            // Both userId and houseId must be present. There is no fallback to "".
            msg.houseId = jsonObject.getString("houseId");

        return msg;
    }

    private String writeMsg_GetHouseUsersMsgRsp(GetHouseUsersMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            JSONArray jsonArray = new JSONArray();
            ArrayList<HouseUser> houseUserList = msg.houseUserList;
            if(houseUserList != null && houseUserList.size() > 0) {
                for(HouseUser houseUser : msg.houseUserList) {
                    JSONObject obj = new JSONObject();
                    obj.put("itemId", houseUser.itemId);
                    obj.put("commId", houseUser.commId);
                    obj.put("commCode", houseUser.commCode);
                    obj.put("commName", houseUser.commName);
                    obj.put("unitId", houseUser.unitId);
                    obj.put("unitCode", houseUser.unitCode);
                    obj.put("unitName", houseUser.unitName);
                    obj.put("houseId", houseUser.houseId);
                    obj.put("houseNo", houseUser.houseNo);
                    obj.put("houseName", houseUser.houseName);
                    obj.put("userId", houseUser.userId);
                    obj.put("roleType", houseUser.roleType);
                    obj.put("name", houseUser.name);
                    obj.put("mobileNo", houseUser.mobileNo);
                    obj.put("addTime", houseUser.addTime);
                    obj.put("audited", houseUser.audited);
                    obj.put("auditTime", houseUser.auditTime);
                    obj.put("pAudited", houseUser.pAudited);
                    obj.put("pAuditTime", houseUser.pAuditTime);
                    obj.put("houseCallee", houseUser.houseCallee);
                    // wGFNotify is sent only in this reply, and returnBasis is not sent here.
                    // Parsed entries of this reply never carry a returnBasis value from the wire.
                    obj.put("wGFNotify", houseUser.wGFNotify);
                    jsonArray.put(obj);
                }
            }
            jsonObject.put("houseUsers", jsonArray);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetHouseUsersMsgRsp(JSONObject jsonObject) throws Exception {
        GetHouseUsersMsgRsp msg = new GetHouseUsersMsgRsp();
        readMsgHeader(msg, jsonObject);
            // Unlike the other list readers, this one creates the list before the lookup.
            // houseUserList is never null after parsing, even when "houseUsers" is missing or is
            // not an array.
            msg.houseUserList = new ArrayList<HouseUser>();
            JSONArray jsonArray = jsonObject.optJSONArray("houseUsers");
            if(jsonArray != null){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    HouseUser houseUser = new HouseUser();
                    // Every id except userId is required here. userId reads as "" when absent,
                    // while the GetMyHousesMsgRsp reader requires it. addTime is optional here but
                    // required there.
                    houseUser.itemId = obj.getString("itemId");
                    houseUser.commId = obj.getString("commId");
                    houseUser.commCode = obj.getString("commCode");
                    houseUser.commName = obj.getString("commName");
                    houseUser.unitId = obj.getString("unitId");
                    houseUser.unitCode = obj.getString("unitCode");
                    houseUser.unitName = obj.getString("unitName");
                    houseUser.houseId = obj.getString("houseId");
                    houseUser.houseNo = obj.getString("houseNo");
                    houseUser.houseName = obj.getString("houseName");
                    houseUser.userId = obj.optString("userId");
                    houseUser.roleType = obj.getInt("roleType");
                    houseUser.name = obj.getString("name");
                    houseUser.mobileNo = obj.getString("mobileNo");
                    houseUser.addTime = obj.optLong("addTime");
                    houseUser.audited = obj.optBoolean("audited");
                    houseUser.auditTime = obj.optLong("auditTime");
                    houseUser.pAudited = obj.optBoolean("pAudited");
                    houseUser.pAuditTime = obj.optLong("pAuditTime");
                    houseUser.houseCallee = obj.optBoolean("houseCallee");
                    houseUser.wGFNotify = obj.optBoolean("wGFNotify");
                    msg.houseUserList.add(houseUser);
                }
            }

        return msg;
    }

    private String writeMsg_AddHouseUserMsg(AddHouseUserMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            if(msg.houseUser != null){
                JSONObject jsonHouseUser = new JSONObject();
                jsonHouseUser.put("itemId", msg.houseUser.itemId);
                jsonHouseUser.put("commId", msg.houseUser.commId);
                jsonHouseUser.put("unitId", msg.houseUser.unitId);
                jsonHouseUser.put("houseId", msg.houseUser.houseId);
                jsonHouseUser.put("userId", msg.houseUser.userId);
                jsonHouseUser.put("roleType", msg.houseUser.roleType);
                jsonHouseUser.put("name", msg.houseUser.name);
                jsonHouseUser.put("mobileNo", msg.houseUser.mobileNo);
                jsonHouseUser.put("addTime", msg.houseUser.addTime);
                jsonHouseUser.put("audited", msg.houseUser.audited);
                jsonHouseUser.put("auditTime", msg.houseUser.auditTime);
                jsonHouseUser.put("houseCallee", msg.houseUser.houseCallee);
                jsonObject.put("houseUser", jsonHouseUser);
            }

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddHouseUserMsg(JSONObject jsonObject) throws Exception {
        AddHouseUserMsg msg = new AddHouseUserMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            JSONObject jsonHouseUser = jsonObject.optJSONObject("houseUser");
            if(jsonHouseUser != null){
                HouseUser houseUser = new HouseUser();
                // Here the ids are all optional and read as "" when absent, unlike the
                // AddMyHouseMsg reader. Only roleType, name and mobileNo are required.
                houseUser.itemId = jsonHouseUser.optString("itemId");
                houseUser.commId = jsonHouseUser.optString("commId");
                houseUser.unitId = jsonHouseUser.optString("unitId");
                houseUser.houseId = jsonHouseUser.optString("houseId");
                houseUser.userId = jsonHouseUser.optString("userId");
                houseUser.roleType = jsonHouseUser.getInt("roleType");
                houseUser.name = jsonHouseUser.getString("name");
                houseUser.mobileNo = jsonHouseUser.getString("mobileNo");
                houseUser.addTime = jsonHouseUser.optLong("addTime");
                houseUser.audited = jsonHouseUser.optBoolean("audited");
                houseUser.auditTime = jsonHouseUser.optLong("auditTime");
                houseUser.houseCallee = jsonHouseUser.optBoolean("houseCallee");
                msg.houseUser = houseUser;
            }

        return msg;
    }

    private String writeMsg_AddHouseUserMsgRsp(AddHouseUserMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("status", msg.status);
            jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddHouseUserMsgRsp(JSONObject jsonObject) throws Exception {
        AddHouseUserMsgRsp msg = new AddHouseUserMsgRsp();
        readMsgHeader(msg, jsonObject);
            // Both keys are required, matching the other status replies.
            msg.status = jsonObject.getInt("status");
            msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    private String writeMsg_DeleteHouseUserMsg(DeleteHouseUserMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("itemId", msg.itemId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteHouseUserMsg(JSONObject jsonObject) throws Exception {
        DeleteHouseUserMsg msg = new DeleteHouseUserMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            // itemId identifies the house-user entry to remove and must be present. A null itemId
            // on the writing side drops the key and makes this reader throw.
            msg.itemId = jsonObject.getString("itemId");

        return msg;
    }

    private String writeMsg_DeleteHouseUserMsgRsp(DeleteHouseUserMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("status", msg.status);
            jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteHouseUserMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteHouseUserMsgRsp msg = new DeleteHouseUserMsgRsp();
        readMsgHeader(msg, jsonObject);
            // Both keys are required. A missing statusText fails the parse even when status is
            // present.
            msg.status = jsonObject.getInt("status");
            msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    /**
     * Only userId and itemId are sent beside the header. As with the other writers, a null value
     * leaves its key out.
     */
    private String writeMsg_AuditHouseUserMsg(AuditHouseUserMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("itemId", msg.itemId);

        return jsonObject.toString();
    }

}
