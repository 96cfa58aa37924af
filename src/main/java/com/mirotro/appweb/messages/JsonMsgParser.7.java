package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Repair;
import com.mirotro.appweb.data.RepairType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts each message type to and from a JSON string. Every writeMsg_ method writes the common
 * header before the type's own fields, and every parseMsg_ method reads the header into a fresh
 * message before reading its own fields. Any missing required key or wrong type raises a
 * JSONException that reaches the caller.
 */
public class JsonMsgParser {
    private JSONArray imageDataArray;
    /*报修记录相关*/

    private AcmMsg parseMsg_AuditHouseUserMsg(JSONObject jsonObject) throws Exception {
        AuditHouseUserMsg msg = new AuditHouseUserMsg();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.userId = jsonObject.getString("userId");
        msg.itemId = jsonObject.getString("itemId");

        return msg;
    }

    private String writeMsg_AuditHouseUserMsgRsp(AuditHouseUserMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AuditHouseUserMsgRsp(JSONObject jsonObject) throws Exception {
        AuditHouseUserMsgRsp msg = new AuditHouseUserMsgRsp();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    	/**
    	 * In org.json, putting a null value removes the key. A null repairId is therefore left off
    	 * the wire, and the receiver's getString then throws.
    	 */
    	private String writeMsg_RepairStatusNotifyMsg(RepairStatusNotifyMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        jsonObject.put("repairId", msg.repairId);
        jsonObject.put("notifyType", msg.notifyType);

        return jsonObject.toString();
    }
    private AcmMsg parseMsg_RepairStatusNotifyMsg(JSONObject jsonObject) throws Exception {
        RepairStatusNotifyMsg msg = new RepairStatusNotifyMsg();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.repairId = jsonObject.getString("repairId");
        // notifyType is optional: optInt yields 0 when the key is absent.
        msg.notifyType = jsonObject.optInt("notifyType");

        return msg;
    }
    private String writeMsg_GetRepairsMsg(GetRepairsMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        jsonObject.put("userId", msg.userId);
        jsonObject.put("createTime", msg.createTime);

        return jsonObject.toString();
    }

    /**
     * createTime is required here and read as a long, so a missing or non-numeric value fails the
     * whole parse.
     */
    private AcmMsg parseMsg_GetRepairsMsg(JSONObject jsonObject) throws Exception {
        GetRepairsMsg msg = new GetRepairsMsg();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.userId = jsonObject.getString("userId");
        msg.createTime = jsonObject.getLong("createTime");

        return msg;
    }
    /**
     * All four per-repair lists are always written, even when empty or null, so the reader sees an
     * array for each. Each element is wrapped in a one-key object, e.g. ids ["a","b"] become
     * [{"cimageId":"a"},{"cimageId":"b"}]. The reader must unwrap with the same key names.
     */
    private String writeMsg_GetRepairsMsgRsp(GetRepairsMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        JSONArray jsonArray = new JSONArray();
        // A null or empty repairList still produces "repairsList": [], so a round trip returns an
        // empty, non-null list.
        if(msg.repairList!=null && msg.repairList.size()>0){
            for(Repair repair : msg.repairList){
                JSONObject obj = new JSONObject();
                obj.put("repairId", repair.repairId);
                obj.put("userId", repair.userId);
                obj.put("commId", repair.commId);
                obj.put("commName", repair.commName);
                obj.put("unitId", repair.unitId);
                obj.put("unitName", repair.unitName);
                obj.put("houseId", repair.houseId);
                obj.put("houseName", repair.houseName);
                // In org.json, a null String field removes its key. The parser reads every field
                // here except procUserId, procUserName and procTime with a required getter, so a
                // null field makes the receiver throw.
                obj.put("repairType", repair.repairType);
                obj.put("description", repair.description);
                obj.put("appointTime1", repair.appointTime1);
                obj.put("appointTime2", repair.appointTime2);
                obj.put("status", repair.status);
                obj.put("createTime", repair.createTime);
                obj.put("combination", repair.combination);
                obj.put("procUserId", repair.procUserId);
                obj.put("procUserName", repair.procUserName);
                obj.put("procTime", repair.procTime);
                JSONArray jsonimageTypeList = new JSONArray();
                if(repair.imageTypeList!=null && repair.imageTypeList.size()>0){
                    for(Integer imageType : repair.imageTypeList){
                        JSONObject objimageType = new JSONObject();
                        objimageType.put("imageType", imageType);
                        jsonimageTypeList.put(objimageType);
                    }
                }
                obj.put("imageTypeList", jsonimageTypeList);
                JSONArray jsoncimageIdList = new JSONArray();
                if(repair.cimageIdList!=null && repair.cimageIdList.size()>0){
                    for(String cimageId : repair.cimageIdList){
                        JSONObject objimageType = new JSONObject();
                        objimageType.put("cimageId", cimageId);
                        jsoncimageIdList.put(objimageType);
                    }
                }
                obj.put("cimageIdList", jsoncimageIdList);
                JSONArray jsoncimagePathList = new JSONArray();
                if(repair.cimagePathList!=null && repair.cimagePathList.size()>0){
                    for(String cimagePath : repair.cimagePathList){
                        JSONObject objcimagePath = new JSONObject();
                        objcimagePath.put("cimagePath", cimagePath);
                        jsoncimagePathList.put(objcimagePath);
                    }
                }
                obj.put("cimagePathList", jsoncimagePathList);
                JSONArray jsonimageDataList = new JSONArray();
                if(repair.imageDataList!=null && repair.imageDataList.size()>0){
                    // The key here is "imageData". AddRepairMsg uses "imageDataarr" for the same
                    // kind of entry, so the two formats are not interchangeable.
                    for(byte[] imageData : repair.imageDataList){
                        JSONObject objImageData = new JSONObject();
                        objImageData.put("imageData", Base64_util.encode(imageData));
                        jsonimageDataList.put(objImageData);
                    }
                }
                obj.put("imageDataList", jsonimageDataList);
                jsonArray.put(obj);
            }
        }
        jsonObject.put("repairsList", jsonArray);

        return jsonObject.toString();
    }

    /**
     * The wire key is "repairsList", not the field name. repairList stays null only when that
     * array is absent. Otherwise it holds one Repair per element, in wire order.
     */
    private AcmMsg parseMsg_GetRepairsMsgRsp(JSONObject jsonObject) throws Exception {
        GetRepairsMsgRsp msg = new GetRepairsMsgRsp();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        JSONArray jsonArray = jsonObject.optJSONArray("repairsList");
        if(jsonArray!=null){
            msg.repairList = new ArrayList<>();
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                Repair repair = new Repair();
                repair.repairId = obj.getString("repairId");
                repair.userId = obj.getString("userId");
                repair.commId = obj.getString("commId");
                repair.commName = obj.getString("commName");
                repair.unitId = obj.getString("unitId");
                repair.unitName = obj.getString("unitName");
                repair.houseId = obj.getString("houseId");
                repair.houseName = obj.getString("houseName");
                repair.repairType = obj.getInt("repairType");
                repair.description = obj.getString("description");
                repair.appointTime1 = obj.getLong("appointTime1");
                repair.appointTime2 = obj.getLong("appointTime2");
                repair.status = obj.getInt("status");
                repair.createTime = obj.getLong("createTime");
                repair.combination = obj.getString("combination");
                // Only the processing fields are optional. They fall back to optString and optLong
                // defaults, and procTime becomes 0 when absent.
                repair.procUserId = obj.optString("procUserId");
                repair.procUserName = obj.optString("procUserName");
                repair.procTime = obj.optLong("procTime");
                // Each inner list is always created, so after parsing it is empty rather than null
                // even when its array is missing.
                repair.imageTypeList = new ArrayList<>();
                JSONArray jsonimageTypeList = obj.optJSONArray("imageTypeList");
                if(jsonimageTypeList!=null){
                    for(int j=0; j<jsonimageTypeList.length(); j++){
                        // Each element must be an object holding "imageType". A bare number in the
                        // array makes getJSONObject throw.
                        Integer imageType = jsonimageTypeList.getJSONObject(j).getInt("imageType")  ;
                        repair.imageTypeList.add(imageType);
                    }
                }
                repair.cimageIdList = new ArrayList<>();
                JSONArray jsoncimageIdList = obj.optJSONArray("cimageIdList");
                if(jsoncimageIdList!=null){
                    for(int j=0; j<jsoncimageIdList.length(); j++){
                        String cimageId = jsoncimageIdList.getJSONObject(j).getString("cimageId")  ;
                        repair.cimageIdList.add(cimageId);
                    }
                }
                repair.cimagePathList = new ArrayList<>();
                JSONArray jsoncimagePathList = obj.optJSONArray("cimagePathList");
                if(jsoncimagePathList!=null){
                    for(int j=0; j<jsoncimagePathList.length(); j++){
                        String cimagePath = jsoncimagePathList.getJSONObject(j).getString("cimagePath")  ;
                        repair.cimagePathList.add(cimagePath);
                    }
                }
                repair.imageDataList = new ArrayList<>();
                JSONArray imageDataList = obj.optJSONArray("imageDataList");
                if(imageDataList!=null){
                    for(int j=0; j<imageDataList.length(); j++){
                        // Each entry is Base64 text under "imageData", decoded back to the raw
                        // bytes that the writer encoded.
                        byte[] imageData = Base64_util.decode(imageDataList.getJSONObject(j).getString("imageData"));
                        repair.imageDataList.add(imageData);
                    }
                }
                msg.repairList.add(repair);
            }
        }
        return msg;
    }

    /**
     * Only a subset of Repair is sent: no comm, unit or house names, no combination and no
     * processing fields. Those stay at their defaults on the receiver. The whole "repair" object
     * is omitted when msg.repair is null.
     */
    private String writeMsg_AddRepairMsg(AddRepairMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        jsonObject.put("userId", msg.userId);

        if(msg.repair!=null){
            JSONObject jsonrepair = new JSONObject();
            jsonrepair.put("repairId", msg.repair.repairId);
            jsonrepair.put("userId", msg.repair.userId);
            jsonrepair.put("commId", msg.repair.commId);
            jsonrepair.put("houseId", msg.repair.houseId);
            jsonrepair.put("repairType", msg.repair.repairType);
            jsonrepair.put("description", msg.repair.description);
            jsonrepair.put("appointTime1", msg.repair.appointTime1);
            jsonrepair.put("appointTime2", msg.repair.appointTime2);
            jsonrepair.put("status", msg.repair.status);
            jsonrepair.put("createTime", msg.repair.createTime);

            // Unlike GetRepairsMsgRsp, an empty or null list is left out entirely rather than
            // written as []. The parser treats a missing array and an empty one the same way.
            if(msg.repair.imageTypeList!=null && msg.repair.imageTypeList.size()>0){
                JSONArray imageTypeList = new JSONArray();
                for(Integer imageType : msg.repair.imageTypeList){
                    JSONObject obj = new JSONObject();
                    obj.put("imageType", imageType);
                    imageTypeList.put(obj);
                }
                jsonrepair.put("imageTypeList", imageTypeList);
            }
            if(msg.repair.cimageIdList!=null && msg.repair.cimageIdList.size()>0){
                JSONArray cimageIdList = new JSONArray();
                for(String cimageId : msg.repair.cimageIdList){
                    JSONObject obj = new JSONObject();
                    obj.put("cimageId", cimageId);
                    cimageIdList.put(obj);
                }
                jsonrepair.put("cimageIdList", cimageIdList);
            }

            if(msg.repair.cimagePathList!=null && msg.repair.cimagePathList.size()>0){
                JSONArray cimagePathList = new JSONArray();
                for(String cimagePath : msg.repair.cimagePathList){
                    JSONObject obj = new JSONObject();
                    obj.put("cimagePath", cimagePath);
                    cimagePathList.put(obj);
                }
                jsonrepair.put("cimagePathList", cimagePathList);
            }

            // This local array shadows the class field of the same name, so only the local array
            // is written.
            if(msg.repair.imageDataList!=null && msg.repair.imageDataList.size()>0){
                JSONArray imageDataArray = new JSONArray();
                for (byte[] imageData : msg.repair.imageDataList){
                    JSONObject obj = new JSONObject();
                    // This message uses the key "imageDataarr". parseMsg_AddRepairMsg reads the
                    // same key, and both sides must change together.
                    obj.put("imageDataarr", Base64_util.encode(imageData));
                    imageDataArray.put(obj);
                }
                jsonrepair.put("imageDataList", imageDataArray);
            }

            jsonObject.put("repair", jsonrepair);
        }

        return jsonObject.toString();
    }

    /**
     * The parsed repair stays null when "repair" is absent. When present, all four lists are
     * non-null.
     */
    private AcmMsg parseMsg_AddRepairMsg(JSONObject jsonObject) throws Exception {
        AddRepairMsg msg = new AddRepairMsg();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.userId = jsonObject.getString("userId");
        JSONObject jsonrepair = jsonObject.optJSONObject("repair");
        if(jsonrepair!=null){
            Repair repair = new Repair();
            // repairId is optional here because optString allows it to be absent. userId, commId,
            // houseId, repairType, description, status and createTime are required.
            repair.repairId = jsonrepair.optString("repairId");
            repair.userId = jsonrepair.getString("userId");
            repair.commId = jsonrepair.getString("commId");
            repair.houseId = jsonrepair.getString("houseId");
            repair.repairType = jsonrepair.getInt("repairType");
            repair.description = jsonrepair.getString("description");
            // The appointment times are optional here and default to 0. GetRepairsMsgRsp reads
            // them with getLong and requires them.
            repair.appointTime1 = jsonrepair.optLong("appointTime1");
            repair.appointTime2 = jsonrepair.optLong("appointTime2");
            repair.status = jsonrepair.getInt("status");
            repair.createTime = jsonrepair.getLong("createTime");
            repair.imageTypeList = new ArrayList<>();
            JSONArray imageTypeArray = jsonrepair.optJSONArray("imageTypeList");
            if(imageTypeArray!=null){
                for(int i=0; i<imageTypeArray.length(); i++){
                    Integer imageType = imageTypeArray.getJSONObject(i).getInt("imageType");
                    repair.imageTypeList.add(imageType);
                }
            }
            repair.cimageIdList = new ArrayList<>();
            JSONArray cimageIdArray = jsonrepair.optJSONArray("cimageIdList");
            if(cimageIdArray!=null){
                for(int i=0; i<cimageIdArray.length(); i++){
                    String cimageId = cimageIdArray.getJSONObject(i).getString("cimageId");
                    repair.cimageIdList.add(cimageId);
                }
            }
            repair.cimagePathList = new ArrayList<>();
            JSONArray cimagePathArray = jsonrepair.optJSONArray("cimagePathList");
            if(cimagePathArray!=null){
                for(int i=0; i<cimagePathArray.length(); i++){
                    String cimagePath = cimagePathArray.getJSONObject(i).getString("cimagePath");
                    repair.cimagePathList.add(cimagePath);
                }
            }
            repair.imageDataList = new ArrayList<>();
            JSONArray imageDataArray = jsonrepair.optJSONArray("imageDataList");
            if(imageDataArray!=null){
                for(int i=0; i<imageDataArray.length(); i++){
                    byte[] imageData = Base64_util.decode(imageDataArray.getJSONObject(i).getString("imageDataarr"));
                    repair.imageDataList.add(imageData);
                }
            }
            msg.repair = repair;
        }
        return msg;
    }

	/**
	 * All four id and path arrays are always written, empty when the source list is null or empty.
	 * The "c" and "t" lists are kept separate under distinct keys.
	 */
	private String writeMsg_AddRepairMsgRsp(AddRepairMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        JSONArray jsonArrayCimageIdList = new JSONArray();
        JSONArray jsonArrayTimageIdList = new JSONArray();
        JSONArray jsonArrayCimagePathList = new JSONArray();
        JSONArray jsonArrayTimagePathList = new JSONArray();
        if(msg.cimageIdList!=null && msg.cimageIdList.size()>0){
            for(String ocimageId : msg.cimageIdList){
                JSONObject objCimageId = new JSONObject();
                objCimageId.put("cimageId", ocimageId);
                jsonArrayCimageIdList.put(objCimageId);
            }
        }

        if(msg.timageIdList!=null && msg.timageIdList.size()>0){
            for(String otimageId : msg.timageIdList){
                JSONObject objTimageId = new JSONObject();
                objTimageId.put("timageId", otimageId);
                jsonArrayTimageIdList.put(objTimageId);
            }
        }
        if(msg.cimagePathList!=null && msg.cimagePathList.size()>0){
            for(String ocimagePath : msg.cimagePathList){
                JSONObject objCimagePath = new JSONObject();
                objCimagePath.put("cimagePath", ocimagePath);
                jsonArrayCimagePathList.put(objCimagePath);
            }
        }

        if(msg.timagePathList!=null && msg.timagePathList.size()>0){
            for(String otimagePath : msg.timagePathList){
                JSONObject objTimagePath = new JSONObject();
                objTimagePath.put("timagePath", otimagePath);
                jsonArrayTimagePathList.put(objTimagePath);
            }
        }


        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        jsonObject.put("cimageIdList", jsonArrayCimageIdList);
        jsonObject.put("timageIdList", jsonArrayTimageIdList);
        jsonObject.put("cimagePathList", jsonArrayCimagePathList);
        jsonObject.put("timagePathList", jsonArrayTimagePathList);

        return jsonObject.toString();
    }

    /**
     * Each list is created only when its array is present. A message from writeMsg_AddRepairMsgRsp
     * always carries all four, so they come back empty rather than null. Input lacking an array
     * leaves that list null.
     */
    private AcmMsg parseMsg_AddRepairMsgRsp(JSONObject jsonObject) throws Exception {
        AddRepairMsgRsp msg = new AddRepairMsgRsp();
        readMsgHeader(msg, jsonObject);

        /*解析特有属性*/
        JSONArray jarrCimageId = jsonObject.optJSONArray("cimageIdList");

        if(jarrCimageId!=null){
            msg.cimageIdList = new ArrayList<String>();

            for(int i=0; i<jarrCimageId.length(); i++){
                String imageId = jarrCimageId.getJSONObject(i).getString("cimageId");
                msg.cimageIdList.add(imageId);
            }
        }

        JSONArray jarrTimageId = jsonObject.optJSONArray("timageIdList");
        if(jarrTimageId!=null){
            msg.timageIdList = new ArrayList<String>();

            for(int i=0; i<jarrTimageId.length(); i++){
                String timageId = jarrTimageId.getJSONObject(i).getString("timageId");
                msg.timageIdList.add(timageId);
            }
        }

        JSONArray jarrCimagePath = jsonObject.optJSONArray("cimagePathList");
        if(jarrCimagePath!=null){
            msg.cimagePathList = new ArrayList<String>();

            for(int i=0; i<jarrCimagePath.length(); i++){
                String cimagePath = jarrCimagePath.getJSONObject(i).getString("cimagePath");
                msg.cimagePathList.add(cimagePath);
            }
        }

        JSONArray jarrTimagePath = jsonObject.optJSONArray("timagePathList");
        if(jarrTimagePath!=null){
            msg.timagePathList = new ArrayList<String>();

            for(int i=0; i<jarrTimagePath.length(); i++){
                String timagePath = jarrTimagePath.getJSONObject(i).getString("timagePath");
                msg.timagePathList.add(timagePath);
            }
        }

        // status and statusText are read after the lists, but both are required. A missing status
        // fails the parse even if the lists were read.
        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    /**
     * userId and repairId are both required by the matching parser. A null in either removes the
     * key and makes the parse throw.
     */
    private String writeMsg_DeleteRepairMsg(DeleteRepairMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        jsonObject.put("userId", msg.userId);
        jsonObject.put("repairId", msg.repairId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteRepairMsg(JSONObject jsonObject) throws Exception {
        DeleteRepairMsg msg = new DeleteRepairMsg();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.userId = jsonObject.getString("userId");
        msg.repairId = jsonObject.getString("repairId");

        return msg;
    }

    private String writeMsg_DeleteRepairMsgRsp(DeleteRepairMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteRepairMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteRepairMsgRsp msg = new DeleteRepairMsgRsp();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    private String writeMsg_GetRepairTypesMsg(GetRepairTypesMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        jsonObject.put("userId", msg.userId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetRepairTypesMsg(JSONObject jsonObject) throws Exception {
        GetRepairTypesMsg msg = new GetRepairTypesMsg();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.userId = jsonObject.getString("userId");

        return msg;
    }

    /**
     * The wire key is "repairTypes". A null or empty list is still written as [].
     */
    private String writeMsg_GetRepairTypesMsgRsp(GetRepairTypesMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        /*编写特有的属性*/
        JSONArray jsonArray = new JSONArray();
        if(msg.repairTypeList!=null && msg.repairTypeList.size()>0){
            for(RepairType repairType : msg.repairTypeList){
                JSONObject obj = new JSONObject();
                obj.put("typeId", repairType.typeId);
                obj.put("typeCode", repairType.typeCode);
                obj.put("typeName", repairType.typeName);
                jsonArray.put(obj);
            }
        }
        jsonObject.put("repairTypes", jsonArray);

        return jsonObject.toString();
    }

    /**
     * repairTypeList is always non-null after parsing, and it is empty when "repairTypes" is
     * missing.
     */
    private AcmMsg parseMsg_GetRepairTypesMsgRsp(JSONObject jsonObject) throws Exception {
        GetRepairTypesMsgRsp msg = new GetRepairTypesMsgRsp();
        readMsgHeader(msg, jsonObject);
        /*解析特有属性*/
        msg.repairTypeList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("repairTypes");
        if(jsonArray!=null){
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                RepairType repairType = new RepairType();
                // typeId, typeCode and typeName must all be present as strings on every element.
                // One bad element aborts the whole message.
                repairType.typeId = obj.getString("typeId");
                repairType.typeCode = obj.getString("typeCode");
                repairType.typeName = obj.getString("typeName");
                msg.repairTypeList.add(repairType);
            }
        }
        return msg;
    }

}
