package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.data.ComplaintType;
import com.mirotro.appweb.data.RepairComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts each message type to and from JSON text. Every writer starts with writeMsgHeader and
 * every parser with readMsgHeader. The key names used on both sides form the wire format, so
 * renaming a key on one side means renaming it on the other, case included (for example
 * "RepairComments" with a capital R).
 */
public class JsonMsgParser {

    private String writeMsg_GetRepairCommentsMsg(GetRepairCommentsMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        jsonObject.put("userId", msg.userId);
        jsonObject.put("repairId", msg.repairId);
        jsonObject.put("commentTime", msg.commentTime);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetRepairCommentsMsg(JSONObject jsonObject) throws Exception {
        GetRepairCommentsMsg msg = new GetRepairCommentsMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.repairId = jsonObject.getString("repairId");
        // commentTime is required. An absent key throws instead of defaulting to 0.
        msg.commentTime = jsonObject.getLong("commentTime");
        return msg;
    }

    private String writeMsg_GetRepairCommentsMsgRsp(GetRepairCommentsMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        JSONArray jsonarr = new JSONArray();
        ArrayList<RepairComment> commentList = msg.commentList;
        // A null or empty list still writes an empty array, so "RepairComments" is always present
        // in the output.
        if (commentList != null && commentList.size() > 0) {
            for (RepairComment repairComment : msg.commentList) {
                JSONObject obj = new JSONObject();
                obj.put("commentId", repairComment.commentId);
                obj.put("repairId", repairComment.repairId);
                obj.put("userId", repairComment.userId);
                obj.put("userName", repairComment.userName);
                obj.put("commentTime", repairComment.commentTime);
                obj.put("content", repairComment.content);
                jsonarr.put(obj);
            }
        }
        jsonObject.put("RepairComments", jsonarr);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetRepairCommentsMsgRsp(JSONObject jsonObject) throws Exception {
        GetRepairCommentsMsgRsp msg = new GetRepairCommentsMsgRsp();
        readMsgHeader(msg, jsonObject);

        // Starts from an empty list, so callers get a non-null list even when "RepairComments" is
        // absent. A required field missing from any one element aborts the whole parse with
        // JSONException.
        msg.commentList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("RepairComments");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                RepairComment repairComment = new RepairComment();
                repairComment.commentId = obj.getString("commentId");
                repairComment.repairId = obj.getString("repairId");
                repairComment.userId = obj.getString("userId");
                // userName is the only optional field per comment and reads as "" when absent. The
                // others use get and throw.
                repairComment.userName = obj.optString("userName");
                repairComment.commentTime = obj.getLong("commentTime");
                repairComment.content = obj.getString("content");

                msg.commentList.add(repairComment);
            }
        }
        return msg;
    }

    private String writeMsg_AddRepairCommentMsg(AddRepairCommentMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        jsonObject.put("userId", msg.userId);

        // Without a comment, the "repairComment" key is left out. userName is never sent in this
        // message.
        if (msg.comment != null) {
            JSONObject jsonRepairComment = new JSONObject();
            jsonRepairComment.put("commentId", msg.comment.commentId);
            jsonRepairComment.put("repairId", msg.comment.repairId);
            jsonRepairComment.put("userId", msg.comment.userId);
            jsonRepairComment.put("commentTime", msg.comment.commentTime);
            jsonRepairComment.put("content", msg.comment.content);
            jsonObject.put("repairComment", jsonRepairComment);
        }
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddRepairCommentMsg(JSONObject jsonObject) throws Exception {
        AddRepairCommentMsg msg = new AddRepairCommentMsg();
        readMsgHeader(msg, jsonObject);

        // When "repairComment" is absent, msg.comment stays unset rather than holding an empty
        // RepairComment.
        JSONObject jsonRepairComment = jsonObject.optJSONObject("repairComment");
        if (jsonRepairComment != null) {
            RepairComment repairComment = new RepairComment();
            // commentId is optional here, so a comment sent without an id parses with commentId
            // "". The remaining fields are required.
            repairComment.commentId = jsonRepairComment.optString("commentId");
            repairComment.repairId = jsonRepairComment.getString("repairId");
            repairComment.userId = jsonRepairComment.getString("userId");
            repairComment.commentTime = jsonRepairComment.getLong("commentTime");
            repairComment.content = jsonRepairComment.getString("content");
            msg.comment = repairComment;
        }
        return msg;
    }

    private String writeMsg_AddRepairCommentMsgRsp(AddRepairCommentMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        // org.json drops a key whose value is null. A null statusText or commentId is therefore
        // sent without its key, and the matching getString on parse throws JSONException, so these
        // fields must be non-null before writing.
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        jsonObject.put("commentId", msg.commentId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddRepairCommentMsgRsp(JSONObject jsonObject) throws Exception {
        AddRepairCommentMsgRsp msg = new AddRepairCommentMsgRsp();
        readMsgHeader(msg, jsonObject);

        // status must be present and numeric. getInt throws when the key is missing or its value
        // can't be read as a number.
        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");
        msg.commentId = jsonObject.getString("commentId");
        return msg;
    }


    private String writeMsg_DeleteRepairCommentMsg(DeleteRepairCommentMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        jsonObject.put("userId", msg.userId);
        jsonObject.put("commentId", msg.commentId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteRepairCommentMsg(JSONObject jsonObject) throws Exception {
        DeleteRepairCommentMsg msg = new DeleteRepairCommentMsg();
        readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        msg.commentId = jsonObject.getString("commentId");
        return msg;
    }


    private String writeMsg_DeleteRepairCommentMsgRsp(DeleteRepairCommentMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteRepairCommentMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteRepairCommentMsgRsp msg = new DeleteRepairCommentMsgRsp();
        readMsgHeader(msg, jsonObject);

        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");
        return msg;
    }

    private String writeMsg_ComplaintStatusNotifyMsg(ComplaintStatusNotifyMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        jsonObject.put("complaintId", msg.complaintId);
        jsonObject.put("notifyType", msg.notifyType);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_ComplaintStatusNotifyMsg(JSONObject jsonObject) throws Exception {
        ComplaintStatusNotifyMsg msg = new ComplaintStatusNotifyMsg();
        readMsgHeader(msg, jsonObject);

        // complaintId is required. A missing key throws JSONException and no message is returned.
        msg.complaintId = jsonObject.getString("complaintId");
        // An absent notifyType parses as 0, so a sent 0 and a missing value look the same.
        msg.notifyType = jsonObject.optInt("notifyType");
        return msg;
    }


    private String writeMsg_GetComplaintsMsg(GetComplaintsMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        jsonObject.put("userId", msg.userId);
        jsonObject.put("createTime", msg.createTime);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetComplaintsMsg(JSONObject jsonObject) throws Exception {
        GetComplaintsMsg msg = new GetComplaintsMsg();
        readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        // createTime is required and read as a long.
        msg.createTime = jsonObject.getLong("createTime");
        return msg;
    }

    private String writeMsg_GetComplaintsMsgRsp(GetComplaintsMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        JSONArray jsonArray = new JSONArray();
        ArrayList<Complaint> complaintList = msg.complaintList;
        // Same rule as the comment list: a null or empty complaintList still writes an empty
        // "complaints" array.
        if (complaintList != null && complaintList.size() > 0) {
            for (Complaint complaint : msg.complaintList) {
                JSONObject obj = new JSONObject();
                obj.put("complaintId", complaint.complaintId);
                obj.put("userId", complaint.userId);
                obj.put("commId", complaint.commId);
                obj.put("commName", complaint.commName);
                obj.put("unitId", complaint.unitId);
                obj.put("unitName", complaint.unitName);
                obj.put("houseId", complaint.houseId);
                obj.put("houseName", complaint.houseName);
                obj.put("complaintType", complaint.complaintType);
                obj.put("description", complaint.description);
                obj.put("location", complaint.location);
                obj.put("status", complaint.status);
                obj.put("createTime", complaint.createTime);
                obj.put("combination", complaint.combination);
                obj.put("anonymity", complaint.anonymity);
                obj.put("procUserId", complaint.procUserId);
                obj.put("procUserName", complaint.procUserName);
                obj.put("procTime", complaint.procTime);

                // Each image type is wrapped in a one-key object, e.g. 3 becomes {"imageType":3},
                // rather than stored as a bare number. Every image list below uses the same
                // one-key-object shape, and the parser unwraps by the same key.
                JSONArray jsonimageTypeList = new JSONArray();
                ArrayList<Integer> imageTypeList = complaint.imageTypeList;
                if (imageTypeList != null && imageTypeList.size() > 0) {
                    for (Integer integer : complaint.imageTypeList) {
                        JSONObject objimageType = new JSONObject();
                        objimageType.put("imageType", integer);
                        jsonimageTypeList.put(objimageType);
                    }
                }
                obj.put("imageTypeList", jsonimageTypeList);

                JSONArray jsoncimageIdList = new JSONArray();
                ArrayList<String> cimageIdList = complaint.cimageIdList;
                if (cimageIdList != null && cimageIdList.size() > 0) {
                    for (String cimageId : complaint.cimageIdList) {
                        JSONObject objimageType = new JSONObject();
                        objimageType.put("cimageId", cimageId);
                        jsoncimageIdList.put(objimageType);
                    }
                }
                obj.put("cimageIdList", jsoncimageIdList);

                JSONArray jsontimageIdList = new JSONArray();
                ArrayList<String> timageIdList = complaint.timageIdList;
                if (timageIdList != null && timageIdList.size() > 0) {
                    for (String timageId : complaint.timageIdList) {
                        JSONObject objtimageId = new JSONObject();
                        objtimageId.put("timageId", timageId);
                        jsontimageIdList.put(objtimageId);
                    }
                }
                obj.put("timageIdList", jsontimageIdList);

                JSONArray jsoncimagePathList = new JSONArray();
                ArrayList<String> cimagePathList = complaint.cimagePathList;
                if (cimagePathList != null && cimagePathList.size() > 0) {
                    for (String cimagePath : complaint.cimagePathList) {
                        JSONObject objcimagePath = new JSONObject();
                        objcimagePath.put("cimagePath", cimagePath);
                        jsoncimagePathList.put(objcimagePath);
                    }
                }
                obj.put("cimagePathList", jsoncimagePathList);

                JSONArray jsontimagePathList = new JSONArray();
                ArrayList<String> timagePathList = complaint.timagePathList;
                if (timagePathList != null && timagePathList.size() > 0) {
                    for (String timagePath : complaint.timagePathList) {
                        JSONObject objtimagePath = new JSONObject();
                        objtimagePath.put("timagePath", timagePath);
                        jsontimagePathList.put(objtimagePath);
                    }
                }
                obj.put("timagePathList", jsontimagePathList);

                JSONArray jsonimageDataList = new JSONArray();
                // This list is raw, so each element is cast to byte[] as the loop reaches it. Any
                // other element type throws ClassCastException here. Each byte array goes out as
                // Base64 text inside its own object, under the key "barr".
                ArrayList imageDataList = complaint.imageDataList;
                if (imageDataList != null && imageDataList.size() > 0) {
                    for (byte[] barr : complaint.imageDataList) {
                        JSONObject objimageData = new JSONObject();
                        objimageData.put("barr", Base64_util.encode(barr));
                        jsonimageDataList.put(objimageData);
                    }
                }
                obj.put("imageDataList", jsonimageDataList);

                jsonArray.put(obj);
            }
        }
        jsonObject.put("complaints", jsonArray);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetComplaintsMsgRsp(JSONObject jsonObject) throws Exception {
        GetComplaintsMsgRsp msg = new GetComplaintsMsgRsp();
        readMsgHeader(msg, jsonObject);

        // Starts from an empty list, so a missing "complaints" key yields no complaints rather
        // than null. One element missing a required field fails the whole response.
        msg.complaintList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("complaints");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Complaint complaint = new Complaint();
                complaint.complaintId = obj.getString("complaintId");
                complaint.userId = obj.getString("userId");
                complaint.commId = obj.getString("commId");
                complaint.commName = obj.getString("commName");
                complaint.unitId = obj.getString("unitId");
                complaint.unitName = obj.getString("unitName");
                complaint.houseId = obj.getString("houseId");
                complaint.houseName = obj.getString("houseName");
                complaint.complaintType = obj.getInt("complaintType");
                complaint.description = obj.getString("description");
                complaint.location = obj.getString("location");
                complaint.status = obj.getInt("status");
                complaint.createTime = obj.getLong("createTime");
                complaint.combination = obj.getString("combination");
                // anonymity and the three processing fields are optional. When absent they become
                // false, "", "" and 0, so a procTime of 0 cannot be told apart from a missing one.
                complaint.anonymity = obj.optBoolean("anonymity");
                complaint.procUserId = obj.optString("procUserId");
                complaint.procUserName = obj.optString("procUserName");
                complaint.procTime = obj.optLong("procTime");

                // Each image list is set to an empty list before filling, so none is null after
                // parsing, even when its array is missing.
                complaint.imageTypeList = new ArrayList<>();
                JSONArray jsonimageTypeList = obj.optJSONArray("imageTypeList");
                if (jsonimageTypeList != null) {
                    for (int imageTypeIdx = 0; imageTypeIdx < jsonimageTypeList.length(); imageTypeIdx++) {
                        // getInt throws when an element lacks "imageType". A null Integer in
                        // imageTypeList is written as an empty object, since the null value drops
                        // the key, so a round trip fails on that element.
                        Integer imageType = jsonimageTypeList.getJSONObject(imageTypeIdx).getInt("imageType");
                        complaint.imageTypeList.add(imageType);
                    }
                }

                complaint.cimageIdList = new ArrayList<>();
                JSONArray jsoncimageIdList = obj.optJSONArray("cimageIdList");
                if (jsoncimageIdList != null) {
                    for (int cimageIdx = 0; cimageIdx < jsoncimageIdList.length(); cimageIdx++) {
                        String cimageId = jsoncimageIdList.getJSONObject(cimageIdx).getString("cimageId");
                        complaint.cimageIdList.add(cimageId);
                    }
                }

                complaint.timageIdList = new ArrayList<>();
                JSONArray jsontimageIdList = obj.optJSONArray("timageIdList");
                if (jsontimageIdList != null) {
                    for (int timageIdx = 0; timageIdx < jsontimageIdList.length(); timageIdx++) {
                        // timageId and timagePath become "" when absent, whereas cimageId and
                        // cimagePath are required and throw.
                        String timageId = jsontimageIdList.getJSONObject(timageIdx).optString("timageId");
                        complaint.timageIdList.add(timageId);
                    }
                }

                complaint.cimagePathList = new ArrayList<>();
                JSONArray jsoncimagePathList = obj.optJSONArray("cimagePathList");
                if (jsoncimagePathList != null) {
                    for (int cimagePathIdx = 0; cimagePathIdx < jsoncimagePathList.length(); cimagePathIdx++) {
                        String cimagePath = jsoncimagePathList.getJSONObject(cimagePathIdx).getString("cimagePath");
                        complaint.cimagePathList.add(cimagePath);
                    }
                }
                complaint.timagePathList = new ArrayList<>();
                JSONArray jsontimagePathList = obj.optJSONArray("timagePathList");
                if (jsontimagePathList != null) {
                    for (int timagePathIdx = 0; timagePathIdx < jsontimagePathList.length(); timagePathIdx++) {
                        String timagePath = jsontimagePathList.getJSONObject(timagePathIdx).optString("timagePath");
                        complaint.timagePathList.add(timagePath);
                    }
                }
                complaint.imageDataList = new ArrayList<>();
                JSONArray imageDataList = obj.optJSONArray("imageDataList");
                if (imageDataList != null) {
                    for (int imageDataIdx = 0; imageDataIdx < imageDataList.length(); imageDataIdx++) {
                        byte[] imageData = Base64_util.decode(imageDataList.getJSONObject(imageDataIdx).getString("imageData"));
                        complaint.imageDataList.add(imageData);
                    }
                }
                msg.complaintList.add(complaint);
            }
        }
        return msg;
    }

    private String writeMsg_GetComplaintTypesMsg(GetComplaintTypesMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        jsonObject.put("userId", msg.userId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetComplaintTypesMsg(JSONObject jsonObject) throws Exception {
        GetComplaintTypesMsg msg = new GetComplaintTypesMsg();
        readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        return msg;
    }

    private String writeMsg_GetComplaintTypesMsgRsp(GetComplaintTypesMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        JSONArray jsonArray = new JSONArray();
        ArrayList<ComplaintType> complaintTypeList = msg.complaintTypeList;
        // A null or empty list still writes an empty "complaintTypes" array.
        if (complaintTypeList != null && complaintTypeList.size() > 0) {
            for (ComplaintType complaintType : msg.complaintTypeList) {
                JSONObject obj = new JSONObject();
                obj.put("typeId", complaintType.typeId);
                obj.put("typeCode", complaintType.typeCode);
                obj.put("typeName", complaintType.typeName);
                jsonArray.put(obj);
            }
        }
        jsonObject.put("complaintTypes", jsonArray);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetComplaintTypesMsgRsp(JSONObject jsonObject) throws Exception {
        GetComplaintTypesMsgRsp msg = new GetComplaintTypesMsgRsp();
        readMsgHeader(msg, jsonObject);

        // Starts from an empty list, so callers get a non-null list. typeId, typeCode and typeName
        // are all required per element.
        msg.complaintTypeList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("complaintTypes");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                ComplaintType complaintType = new ComplaintType();
                complaintType.typeId = obj.getString("typeId");
                complaintType.typeCode = obj.getString("typeCode");
                complaintType.typeName = obj.getString("typeName");
                msg.complaintTypeList.add(complaintType);
            }
        }
        return msg;
    }

    private String writeMsg_AddComplaintMsg(AddComplaintMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        jsonObject.put("userId", msg.userId);

        // A null complaint leaves the "complaint" key out entirely. Only a subset of Complaint
        // fields is sent: no names, no combination and no processing fields.
        if (msg.complaint != null) {
            JSONObject jsonComplaint = new JSONObject();
            jsonComplaint.put("complaintId", msg.complaint.complaintId);
            jsonComplaint.put("userId", msg.complaint.userId);
            jsonComplaint.put("commId", msg.complaint.commId);
            jsonComplaint.put("houseId", msg.complaint.houseId);
            jsonComplaint.put("complaintType", msg.complaint.complaintType);
            jsonComplaint.put("description", msg.complaint.description);
            jsonComplaint.put("location", msg.complaint.location);
            jsonComplaint.put("status", msg.complaint.status);
            jsonComplaint.put("createTime", msg.complaint.createTime);
            jsonComplaint.put("anonymity", msg.complaint.anonymity);

            // Unlike the get-complaints response, these arrays are added only when non-empty, so
            // an empty or null list sends no key at all. Ids from cimageIdList go under
            // "imageIdList", each wrapped as {"imageId": ...}.
            ArrayList<String> cimageIdList = msg.complaint.cimageIdList;
            if (cimageIdList != null && cimageIdList.size() > 0) {
                JSONArray imageIdList = new JSONArray();
                for (String imageId : msg.complaint.cimageIdList) {
                    JSONObject obj = new JSONObject();
                    obj.put("imageId", imageId);
                    imageIdList.put(obj);
                }
                jsonComplaint.put("imageIdList", imageIdList);
            }

            ArrayList imageDataList = msg.complaint.imageDataList;
            if (imageDataList != null && imageDataList.size() > 0) {
                JSONArray jsonArrayimageData = new JSONArray();
                for (byte[] imageData : msg.complaint.imageDataList) {
                    JSONObject obj = new JSONObject();
                    // Elements are cast to byte[] as in the complaint list writer, and each one is
                    // sent as Base64 under the key "imageDataarr".
                    obj.put("imageDataarr", Base64_util.encode(imageData));
                    jsonArrayimageData.put(obj);
                }
                jsonComplaint.put("imageDataList", jsonArrayimageData);
            }
            jsonObject.put("complaint", jsonComplaint);
        }
        return jsonObject.toString();
    }

}
