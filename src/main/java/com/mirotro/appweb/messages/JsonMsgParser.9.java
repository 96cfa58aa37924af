package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.data.ComplaintComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Encodes and decodes each message type as a JSON string. Every writeMsg_X has a parseMsg_X that
 * must read the same keys. The org.json getters (getString, getInt, getLong) throw JSONException
 * when a key is missing or has the wrong type. The opt getters fall back to "" for strings, 0 for
 * numbers, false for booleans and null for objects and arrays. Which getter a parser uses decides
 * which keys a sender may leave out.
 */
public class JsonMsgParser {

    private AcmMsg parseMsg_AddComplaintMsg(JSONObject jsonObject) throws Exception {
        AddComplaintMsg msg = new AddComplaintMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        // When "complaint" is absent, msg.complaint is left unassigned. Only userId is required at
        // the top level.
        JSONObject jsonComplaint = jsonObject.optJSONObject("complaint");
        if (jsonComplaint != null) {
            Complaint complaint = new Complaint();
            // complaintId is optional and comes back as "" when absent. Every other complaint
            // field except anonymity is required and throws when missing.
            complaint.complaintId = jsonComplaint.optString("complaintId");
            complaint.userId = jsonComplaint.getString("userId");

            complaint.commId = jsonComplaint.getString("commId");
            complaint.houseId = jsonComplaint.getString("houseId");

            complaint.complaintType = jsonComplaint.getInt("complaintType");

            complaint.description = jsonComplaint.getString("description");
            complaint.location = jsonComplaint.getString("location");

            complaint.status = jsonComplaint.getInt("status");
            complaint.createTime = jsonComplaint.getLong("createTime");
            // A missing "anonymity" reads as false.
            complaint.anonymity = jsonComplaint.optBoolean("anonymity");

            // Both image lists are always created, even when the arrays are absent, so later code
            // sees an empty list rather than null.
            complaint.cimageIdList = new ArrayList<>();
            JSONArray imageIdArray = jsonComplaint.optJSONArray("imageIdList");
            if (imageIdArray != null) {
                for (int i = 0; i < imageIdArray.length(); i++) {
                    // Image ids arrive as objects {"imageId": id}. A bare string element makes
                    // getJSONObject(i) throw.
                    JSONObject jsonobject = imageIdArray.getJSONObject(i);
                    String imageId = jsonobject.getString("imageId");
                    complaint.cimageIdList.add(imageId);
                }
            }

            complaint.imageDataList = new ArrayList<>();
            JSONArray imageDataArray = jsonComplaint.optJSONArray("imageDataList");
            if (imageDataArray != null) {
                for (int i = 0; i < imageDataArray.length(); i++) {
                    JSONObject jsonobject = imageDataArray.getJSONObject(i);
                    // Each element carries its bytes as Base64 text under "imageDataarr". Entries
                    // keep their array order in imageDataList.
                    byte[] imageData =Base64_util.decode( jsonobject.getString("imageDataarr"));
                    complaint.imageDataList.add(imageData);
                }
            }

            msg.complaint = complaint;

        }

        return msg;
    }

    private String writeMsg_AddComplaintMsgRsp(AddComplaintMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        // org.json drops a key whose value is put as null. A null statusText therefore produces no
        // "statusText" key, and the matching parser's getString("statusText") throws. The same
        // applies to every put of a string field in this class.
        jsonObject.put("statusText", msg.statusText);

        JSONArray jsonArraycimageIdList = new JSONArray();
        if (msg.cimageIdList != null && msg.cimageIdList.size() > 0) {
            for (String cimageId : msg.cimageIdList) {
                JSONObject objCimageId = new JSONObject();
                // Each id is wrapped as {"cimageId": id}, not written as a bare string. A null id
                // leaves an empty object, and the reader's getString("cimageId") then throws.
                objCimageId.put("cimageId", cimageId);
                jsonArraycimageIdList.put(objCimageId);
            }
        }
        // The key must stay exactly "jsonArraycimageIdList" because parseMsg_AddComplaintMsgRsp
        // reads that name. The array is written even when the list is null or empty, so the reader
        // sees [] rather than a missing key.
        jsonObject.put("jsonArraycimageIdList", jsonArraycimageIdList);
        JSONArray jsonArraycimagePathList = new JSONArray();
        if (msg.cimagePathList != null && msg.cimagePathList.size() > 0) {
            for (String cimagePath : msg.cimagePathList) {
                JSONObject objCimagePath = new JSONObject();
                objCimagePath.put("cimagePath", cimagePath);
                jsonArraycimagePathList.put(objCimagePath);
            }
        }
        // Must match the "jsonArraycimagePathList" key read back in parseMsg_AddComplaintMsgRsp,
        // with each element shaped {"cimagePath": path}.
        jsonObject.put("jsonArraycimagePathList", jsonArraycimagePathList);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddComplaintMsgRsp(JSONObject jsonObject) throws Exception {
        AddComplaintMsgRsp msg = new AddComplaintMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");

        msg.cimageIdList = new ArrayList<>();
        // A missing array is accepted and leaves an empty list. A present array whose element
        // lacks "cimageId" or "cimagePath" fails the whole parse.
        JSONArray jsonArrayCimageIdList = jsonObject.optJSONArray("jsonArraycimageIdList");
        if (jsonArrayCimageIdList != null) {
            for (int i = 0; i < jsonArrayCimageIdList.length(); i++) {
                JSONObject jsonobject = jsonArrayCimageIdList.getJSONObject(i);
                String cimageId = jsonobject.getString("cimageId");
                msg.cimageIdList.add(cimageId);
            }
        }
        msg.cimagePathList = new ArrayList<String>();
        JSONArray jsonArraycimagePathList = jsonObject.optJSONArray("jsonArraycimagePathList");
        if (jsonArraycimagePathList != null) {
            for (int i = 0; i < jsonArraycimagePathList.length(); i++) {
                JSONObject jsonobject = jsonArraycimagePathList.getJSONObject(i);
                String cimagePath = jsonobject.getString("cimagePath");
                msg.cimagePathList.add(cimagePath);
            }
        }
        return msg;
    }

    private String writeMsg_DeleteComplaintMsg(DeleteComplaintMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("complaintId", msg.complaintId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteComplaintMsg(JSONObject jsonObject) throws Exception {
        DeleteComplaintMsg msg = new DeleteComplaintMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        msg.complaintId = jsonObject.getString("complaintId");

        return msg;
    }

    private String writeMsg_DeleteComplaintMsgRsp(DeleteComplaintMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteComplaintMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteComplaintMsgRsp msg = new DeleteComplaintMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    private String writeMsg_GetComplaintCommentsMsg(GetComplaintCommentsMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("complaintId", msg.complaintId);
        jsonObject.put("commentTime", msg.commentTime);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetComplaintCommentsMsg(JSONObject jsonObject) throws Exception {
        GetComplaintCommentsMsg msg = new GetComplaintCommentsMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        msg.complaintId = jsonObject.getString("complaintId");
        // commentTime is required and must be numeric. The writer always sends it because it is
        // put from a primitive-typed field via getLong's counterpart.
        msg.commentTime = jsonObject.getLong("commentTime");

        return msg;
    }

    private String writeMsg_GetComplaintCommentsMsgRsp(GetComplaintCommentsMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        JSONArray jsonArray = new JSONArray();
        // A null or empty list still writes "complaintComments": [], which the parser turns into
        // an empty list.
        if (msg.complaintList != null && msg.complaintList.size() > 0) {
            for (ComplaintComment complaintComment : msg.complaintList) {
                JSONObject obj = new JSONObject();
                obj.put("commentId", complaintComment.commentId);
                obj.put("complaintId", complaintComment.complaintId);
                obj.put("userId", complaintComment.userId);
                obj.put("userName", complaintComment.userName);
                obj.put("commentTime", complaintComment.commentTime);
                obj.put("content", complaintComment.content);
                jsonArray.put(obj);
            }
        }
        jsonObject.put("complaintComments", jsonArray);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetComplaintCommentsMsgRsp(JSONObject jsonObject) throws Exception {
        GetComplaintCommentsMsgRsp msg = new GetComplaintCommentsMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        // complaintList is always non-null after parsing. It holds ComplaintComment entries in
        // array order.
        msg.complaintList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("complaintComments");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                ComplaintComment complaintComment = new ComplaintComment();
                complaintComment.commentId = obj.getString("commentId");
                complaintComment.complaintId = obj.getString("complaintId");
                complaintComment.userId = obj.getString("userId");
                // userName is the only optional comment field here and becomes "" when absent. A
                // null userName on the writer side drops the key, so it arrives as "".
                complaintComment.userName = obj.optString("userName");
                complaintComment.commentTime = obj.getLong("commentTime");
                complaintComment.content = obj.getString("content");

                msg.complaintList.add(complaintComment);

            }
        }

        return msg;

    }

    private String writeMsg_AddComplaintCommentMsg(AddComplaintCommentMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);

        // A null comment writes no "complaintComment" key, and the parser then leaves msg.comment
        // unassigned. userName is not sent in this message.
        if (msg.comment != null) {
            JSONObject jsonComplaintComment = new JSONObject();
            jsonComplaintComment.put("commentId", msg.comment.commentId);
            jsonComplaintComment.put("complaintId", msg.comment.complaintId);
            jsonComplaintComment.put("userId", msg.comment.userId);
            jsonComplaintComment.put("commentTime", msg.comment.commentTime);
            jsonComplaintComment.put("content", msg.comment.content);

            jsonObject.put("complaintComment", jsonComplaintComment);
        }

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddComplaintCommentMsg(JSONObject jsonObject) throws Exception {
        AddComplaintCommentMsg msg = new AddComplaintCommentMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        JSONObject jsonComplaintComment = jsonObject.optJSONObject("complaintComment");
        if (jsonComplaintComment != null) {

            ComplaintComment complaintComment = new ComplaintComment();

            // commentId is optional here and reads as "" when absent. complaintId, userId,
            // commentTime and content are required.
            complaintComment.commentId = jsonComplaintComment.optString("commentId");
            complaintComment.complaintId = jsonComplaintComment.getString("complaintId");
            complaintComment.userId = jsonComplaintComment.getString("userId");
            complaintComment.commentTime = jsonComplaintComment.getLong("commentTime");
            complaintComment.content = jsonComplaintComment.getString("content");

            msg.comment = complaintComment;
        }

        return msg;
    }

    private String writeMsg_AddComplaintCommentMsgRsp(AddComplaintCommentMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        jsonObject.put("commentId", msg.commentId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddComplaintCommentMsgRsp(JSONObject jsonObject) throws Exception {
        AddComplaintCommentMsgRsp msg = new AddComplaintCommentMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");
        // commentId is required here. The writer must therefore set a non-null commentId, or the
        // put at the writer is dropped and this line throws.
        msg.commentId = jsonObject.getString("commentId");

        return msg;
    }

    private String writeMsg_DeleteComplaintCommentMsg(DeleteComplaintCommentMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("commentId", msg.commentId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteComplaintCommentMsg(JSONObject jsonObject) throws Exception {
        DeleteComplaintCommentMsg msg = new DeleteComplaintCommentMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        msg.commentId = jsonObject.getString("commentId");

        return msg;
    }

    private String writeMsg_DeleteComplaintCommentMsgRsp(DeleteComplaintCommentMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteComplaintCommentMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteComplaintCommentMsgRsp msg = new DeleteComplaintCommentMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");

        return msg;
    }
    ///------------------------------------------------------------------------------------VideoCall
    private String writeMsg_VTApplyMsg(VTApplyMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("callType", msg.callType);
        jsonObject.put("callNo", msg.callNo);
        jsonObject.put("callerName", msg.callerName);
        jsonObject.put("callerId", msg.callerId);
        jsonObject.put("calleeId", msg.calleeId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTApplyMsg(JSONObject jsonObject) throws Exception {
        VTApplyMsg msg = new VTApplyMsg();

        this.readMsgHeader(msg, jsonObject);

        // The apply parser is lenient on every field. Missing ids read as "" and a missing
        // callType reads as 0, so a malformed request still parses.
        msg.userId = jsonObject.optString("userId");
        msg.callType = jsonObject.optInt("callType");
        msg.callNo = jsonObject.optString("callNo");
        msg.callerName = jsonObject.optString("callerName");
        msg.callerId = jsonObject.optString("callerId");
        msg.calleeId = jsonObject.optString("calleeId");

        return msg;
    }

    private String writeMsg_VTApplyMsgRsp(VTApplyMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTApplyMsgRsp(JSONObject jsonObject) throws Exception {
        VTApplyMsgRsp msg = new VTApplyMsgRsp();

        this.readMsgHeader(msg, jsonObject);
        // status is required in this response. The other video-call responses carry only the
        // header.
        msg.status = jsonObject.getInt("status");

        return msg;
    }

    //accept video call
    private String writeMsg_VTAcceptMsg(VTAcceptMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("callType", msg.callType);
        jsonObject.put("callNo", msg.callNo);
        jsonObject.put("callerId", msg.callerId);
        jsonObject.put("calleeId", msg.calleeId);
        jsonObject.put("accepted", msg.accepted);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTAcceptMsg(JSONObject jsonObject) throws Exception {
        VTAcceptMsg msg = new VTAcceptMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.optString("userId");
        msg.callType = jsonObject.optInt("callType");
        msg.callNo = jsonObject.optString("callNo");
        msg.callerId = jsonObject.optString("callerId");
        msg.calleeId = jsonObject.optString("calleeId");
        // A missing "accepted" reads as false, which is indistinguishable from an explicit
        // refusal.
        msg.accepted = jsonObject.optBoolean("accepted");

        return msg;
    }

    private String writeMsg_VTAcceptMsgRsp(VTAcceptMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);

        // Only the header is sent. The parser reads nothing else, so adding a field means changing
        // both sides.
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTAcceptMsgRsp(JSONObject jsonObject) throws Exception {
        VTAcceptMsgRsp msg = new VTAcceptMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        return msg;
    }
    private String writeMsg_VTTerminateMsg(VTTerminateMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("callType", msg.callType);
        jsonObject.put("callNo", msg.callNo);
        jsonObject.put("callerId", msg.callerId);
        jsonObject.put("calleeId", msg.calleeId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTTerminateMsg(JSONObject jsonObject) throws Exception {
        VTTerminateMsg msg = new VTTerminateMsg();

        this.readMsgHeader(msg, jsonObject);

        // Unlike the apply and accept parsers, terminate, offer, answer and candidate require
        // userId, callType, callerId and calleeId. Only callNo may be absent, and it then reads as
        // "".
        msg.userId = jsonObject.getString("userId");
        msg.callType = jsonObject.getInt("callType");
        msg.callNo = jsonObject.optString("callNo");
        msg.callerId = jsonObject.getString("callerId");
        msg.calleeId = jsonObject.getString("calleeId");

        return msg;
    }

    private String writeMsg_VTTerminateMsgRsp(VTTerminateMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTTerminateMsgRsp(JSONObject jsonObject) throws Exception {
        VTTerminateMsgRsp msg = new VTTerminateMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        return msg;
    }

    //for video call
    private String writeMsg_VTOfferMsg(VTOfferMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("callType", msg.callType);
        jsonObject.put("callNo", msg.callNo);
        jsonObject.put("callerId", msg.callerId);
        jsonObject.put("calleeId", msg.calleeId);
        jsonObject.put("offer", msg.offer);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTOfferMsg(JSONObject jsonObject) throws Exception {
        VTOfferMsg msg = new VTOfferMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        msg.callType = jsonObject.getInt("callType");
        msg.callNo = jsonObject.optString("callNo");
        msg.callerId = jsonObject.getString("callerId");
        msg.calleeId = jsonObject.getString("calleeId");
        // The offer text is required and passed through as an opaque string.
        msg.offer = jsonObject.getString("offer");

        return msg;
    }

    private String writeMsg_VTOfferMsgRsp(VTOfferMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTOfferMsgRsp(JSONObject jsonObject) throws Exception {
        VTOfferMsgRsp msg = new VTOfferMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        return msg;
    }
     //for video call
    private String writeMsg_VTAnswerMsg(VTAnswerMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("callType", msg.callType);
        jsonObject.put("callNo", msg.callNo);
        jsonObject.put("callerId", msg.callerId);
        jsonObject.put("calleeId", msg.calleeId);
        jsonObject.put("answer", msg.answer);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTAnswerMsg(JSONObject jsonObject) throws Exception {
        VTAnswerMsg msg = new VTAnswerMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        msg.callType = jsonObject.getInt("callType");
        msg.callNo = jsonObject.optString("callNo");
        msg.callerId = jsonObject.getString("callerId");
        msg.calleeId = jsonObject.getString("calleeId");
        // The answer text is required and passed through as an opaque string.
        msg.answer = jsonObject.getString("answer");

        return msg;
    }

    private String writeMsg_VTAnswerMsgRsp(VTAnswerMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTAnswerMsgRsp(JSONObject jsonObject) throws Exception {
        VTAnswerMsgRsp msg = new VTAnswerMsgRsp();

        this.readMsgHeader(msg, jsonObject);

        return msg;
    }

    //for video call
    private String writeMsg_VTCandidateMsg(VTCandidateMsg msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("callType", msg.callType);
        jsonObject.put("callNo", msg.callNo);
        jsonObject.put("callerId", msg.callerId);
        jsonObject.put("calleeId", msg.calleeId);
        jsonObject.put("sdpMid", msg.sdpMid);
        jsonObject.put("sdpMLineIndex", msg.sdpMLineIndex);
        jsonObject.put("sdp", msg.sdp);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_VTCandidateMsg(JSONObject jsonObject) throws Exception {
        VTCandidateMsg msg = new VTCandidateMsg();

        this.readMsgHeader(msg, jsonObject);

        msg.userId = jsonObject.getString("userId");
        msg.callType = jsonObject.getInt("callType");
        msg.callNo = jsonObject.optString("callNo");
        msg.callerId = jsonObject.getString("callerId");
        msg.calleeId = jsonObject.getString("calleeId");
        msg.sdpMid = jsonObject.getString("sdpMid");
        // sdpMLineIndex must be an integer. sdpMid and sdp are required strings, so a candidate
        // missing any of the three fails to parse.
        msg.sdpMLineIndex = jsonObject.getInt("sdpMLineIndex");
        msg.sdp = jsonObject.getString("sdp");

        return msg;
    }

    private String writeMsg_VTCandidateMsgRsp(VTCandidateMsgRsp msg) throws Exception
    {
        JSONObject jsonObject = new JSONObject();

        this.writeMsgHeader(jsonObject, msg);
        return jsonObject.toString();
    }

    private JSONArray imageDataArray;
}
