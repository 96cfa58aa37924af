package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.WGFChargeFee;
import com.mirotro.appweb.data.WGFChargeFeeDetail;
import com.mirotro.appweb.data.WGFOverdueFeeDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each message type has a writeMsg_/parseMsg_ pair. The JSON keys in each pair must match exactly,
 * including odd spellings such as "peroidName" and "yJFPattern". The header goes through
 * writeMsgHeader/readMsgHeader before any body field.
 */
public class JsonMsgParser {

	/**
	 * Serializes the request for one overdue record's detail lines; userId and overdueId are the
	 * only body fields.
	 */
	private String writeMsg_WGFGetOverdueFeeDetailMsg(WGFGetOverdueFeeDetailMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("overdueId", msg.overdueId);
		return jsonObject.toString();
	}

	/**
	 * getString throws when a key is absent, so both ids are required on the wire.
	 */
	private AcmMsg parseMsg_WGFGetOverdueFeeDetailMsg(JSONObject jsonObject) throws Exception {
		WGFGetOverdueFeeDetailMsg msg = new WGFGetOverdueFeeDetailMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.overdueId = jsonObject.getString("overdueId");
		return msg;
	}

	/**
	 * The array key is always written, even when the list is null or empty, so the parser sees []
	 * rather than a missing key.
	 */
	private String writeMsg_WGFGetOverdueFeeDetailMsgRsp(WGFGetOverdueFeeDetailMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		JSONArray jsonArray = new JSONArray();
		if (msg.detailList != null && msg.detailList.size() > 0) {
			for (WGFOverdueFeeDetail wgfOverdueFeeDetail : msg.detailList) {
				JSONObject obj = new JSONObject();
				obj.put("itemId", wgfOverdueFeeDetail.itemId);
				obj.put("overdueId", wgfOverdueFeeDetail.overdueId);
				obj.put("orderNum", wgfOverdueFeeDetail.orderNum);
				obj.put("itemName", wgfOverdueFeeDetail.itemName);
				obj.put("period", wgfOverdueFeeDetail.period);
				obj.put("amount", wgfOverdueFeeDetail.amount);
				// org.json drops a key whose value is null, so a null remark arrives as a missing
				// key and is read back as "".
				obj.put("isReturn", wgfOverdueFeeDetail.isReturn);
				obj.put("remark", wgfOverdueFeeDetail.remark);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("wgfOverdueFeeDetailList", jsonArray);

		return jsonObject.toString();
	}

	/**
	 * detailList is never null after parsing; it is empty when the array is missing.
	 */
	private AcmMsg parseMsg_WGFGetOverdueFeeDetailMsgRsp(JSONObject jsonObject) throws Exception {
		WGFGetOverdueFeeDetailMsgRsp msg = new WGFGetOverdueFeeDetailMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.detailList = new ArrayList<WGFOverdueFeeDetail>();

		JSONArray jsonArray = jsonObject.optJSONArray("wgfOverdueFeeDetailList");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				WGFOverdueFeeDetail wgfOverdueFeeDetail = new WGFOverdueFeeDetail();
				wgfOverdueFeeDetail.itemId = obj.getString("itemId");
				wgfOverdueFeeDetail.overdueId = obj.getString("overdueId");
				// orderNum and amount are required and must be numeric, or getInt/getDouble throws
				// and the whole message fails to parse.
				wgfOverdueFeeDetail.orderNum = obj.getInt("orderNum");
				wgfOverdueFeeDetail.itemName = obj.getString("itemName");
				wgfOverdueFeeDetail.period = obj.getString("period");
				wgfOverdueFeeDetail.amount = obj.getDouble("amount");
				// isReturn and remark are optional: a missing isReturn reads as false and a
				// missing remark as "".
				wgfOverdueFeeDetail.isReturn = obj.optBoolean("isReturn");
				wgfOverdueFeeDetail.remark = obj.optString("remark");
				msg.detailList.add(wgfOverdueFeeDetail);
			}
		}
		return msg;
	}

	private String writeMsg_WGFGetChargeFeeMsg(WGFGetChargeFeeMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("chargeTime", msg.chargeTime);
		return jsonObject.toString();
	}

	/**
	 * chargeTime is required and read as a long; a missing key throws rather than defaulting to 0.
	 */
	private AcmMsg parseMsg_WGFGetChargeFeeMsg(JSONObject jsonObject) throws Exception {
		WGFGetChargeFeeMsg msg = new WGFGetChargeFeeMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.chargeTime = jsonObject.getLong("chargeTime");
		return msg;
	}

	private String writeMsg_WGFGetChargeFeeMsgRsp(WGFGetChargeFeeMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		JSONArray jsonArray = new JSONArray();
		if (msg.feeList != null && msg.feeList.size() > 0) {
			for (WGFChargeFee wgfChargeFee : msg.feeList) {
				JSONObject obj = new JSONObject();
				obj.put("chargeId", wgfChargeFee.chargeId);
				obj.put("houseId", wgfChargeFee.houseId);
				obj.put("houseNo", wgfChargeFee.houseNo);
				obj.put("houseName", wgfChargeFee.houseName);
				obj.put("userId", wgfChargeFee.userId);
				obj.put("userName", wgfChargeFee.userName);
				obj.put("startMonth", wgfChargeFee.startMonth);
				obj.put("endMonth", wgfChargeFee.endMonth);
				// The key is spelled "peroidName" on both sides; renaming it on one side only
				// breaks the round trip.
				obj.put("peroidName", wgfChargeFee.peroidName);
				obj.put("amount", wgfChargeFee.amount);
				obj.put("chargeTime", wgfChargeFee.chargeTime);
				obj.put("processType", wgfChargeFee.processType);
				obj.put("remark", wgfChargeFee.remark);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("wgfChargeFeeList", jsonArray);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_WGFGetChargeFeeMsgRsp(JSONObject jsonObject) throws Exception {
		WGFGetChargeFeeMsgRsp msg = new WGFGetChargeFeeMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.feeList = new ArrayList<WGFChargeFee>();

		// Unlike the other list readers, this uses getJSONArray, so a response without
		// "wgfChargeFeeList" throws. The writer always emits the key, even as an empty array.
		JSONArray jsonArray = jsonObject.getJSONArray("wgfChargeFeeList");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				WGFChargeFee wgfChargeFee = new WGFChargeFee();
				wgfChargeFee.chargeId = obj.getString("chargeId");
				wgfChargeFee.houseId = obj.getString("houseId");
				// houseNo, houseName, userName and remark are optional and default to "". The
				// other fields are required and throw when missing.
				wgfChargeFee.houseNo = obj.optString("houseNo");
				wgfChargeFee.houseName = obj.optString("houseName");
				wgfChargeFee.userId = obj.getString("userId");
				wgfChargeFee.userName = obj.optString("userName");
				wgfChargeFee.startMonth = obj.getInt("startMonth");
				wgfChargeFee.endMonth = obj.getInt("endMonth");
				wgfChargeFee.peroidName = obj.getString("peroidName");
				wgfChargeFee.amount = obj.getDouble("amount");
				wgfChargeFee.chargeTime = obj.getLong("chargeTime");
				wgfChargeFee.processType = obj.getInt("processType");
				wgfChargeFee.remark = obj.optString("remark");
				msg.feeList.add(wgfChargeFee);
			}
		}
		return msg;
	}

	private String writeMsg_WGFGetChargeFeeDetailMsg(WGFGetChargeFeeDetailMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("chargeId", msg.chargeId);
		return jsonObject.toString();
	}

	private AcmMsg parseMsg_WGFGetChargeFeeDetailMsg(JSONObject jsonObject) throws Exception {
		WGFGetChargeFeeDetailMsg msg = new WGFGetChargeFeeDetailMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.chargeId = jsonObject.getString("chargeId");
		return msg;
	}

	private String writeMsg_WGFGetChargeFeeDetailMsgRsp(WGFGetChargeFeeDetailMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		JSONArray jsonArray = new JSONArray();
		if (msg.detailList != null && msg.detailList.size() > 0) {
			for (WGFChargeFeeDetail wgfChargeFeeDetail : msg.detailList) {
				JSONObject obj = new JSONObject();
				obj.put("itemId", wgfChargeFeeDetail.itemId);
				obj.put("chargeId", wgfChargeFeeDetail.chargeId);
				obj.put("orderNum", wgfChargeFeeDetail.orderNum);
				obj.put("itemName", wgfChargeFeeDetail.itemName);
				obj.put("period", wgfChargeFeeDetail.period);
				obj.put("amount", wgfChargeFeeDetail.amount);
				obj.put("isReturn", wgfChargeFeeDetail.isReturn);
				obj.put("remark", wgfChargeFeeDetail.remark);
				jsonArray.put(obj);
			}
		}
		// This key is the singular "wgfChargeFeeDetail", unlike "wgfOverdueFeeDetailList". Both
		// the writer and the parser use the singular form.
		jsonObject.put("wgfChargeFeeDetail", jsonArray);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_WGFGetChargeFeeDetailMsgRsp(JSONObject jsonObject) throws Exception {
		WGFGetChargeFeeDetailMsgRsp msg = new WGFGetChargeFeeDetailMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.detailList = new ArrayList<WGFChargeFeeDetail>();

		JSONArray jsonArray = jsonObject.optJSONArray("wgfChargeFeeDetail");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				WGFChargeFeeDetail wgfChargeFeeDetail = new WGFChargeFeeDetail();
				wgfChargeFeeDetail.itemId = obj.getString("itemId");
				wgfChargeFeeDetail.chargeId = obj.getString("chargeId");
				wgfChargeFeeDetail.orderNum = obj.getInt("orderNum");
				wgfChargeFeeDetail.itemName = obj.getString("itemName");
				wgfChargeFeeDetail.period = obj.getString("period");
				wgfChargeFeeDetail.amount = obj.getDouble("amount");
				wgfChargeFeeDetail.isReturn = obj.optBoolean("isReturn");
				wgfChargeFeeDetail.remark = obj.optString("remark");
				msg.detailList.add(wgfChargeFeeDetail);
			}
		}
		return msg;
	}
	
	/**
	 * OverdueFeeNotifyMsg carries only overdueId after the header.
	 */
	private String writeMsg_OverdueFeeNotifyMsg(OverdueFeeNotifyMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("overdueId", msg.overdueId);
		return jsonObject.toString();
	}

	private AcmMsg parseMsg_OverdueFeeNotifyMsg(JSONObject jsonObject) throws Exception {
		OverdueFeeNotifyMsg msg = new OverdueFeeNotifyMsg();
		readMsgHeader(msg, jsonObject);
		msg.overdueId = jsonObject.getString("overdueId");
		return msg;
	}

	/**
	 * The body matches writeMsg_AliPayRequestOrderMsg field for field; changes to one usually
	 * belong in both.
	 */
	private String writeMsg_WXPayRequestOrderMsg(WXPayRequestOrderMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("houseId", msg.houseId);
		jsonObject.put("orderType", msg.orderType);
		jsonObject.put("orderId", msg.orderId);
		jsonObject.put("amount", msg.amount);
		jsonObject.put("yJFPattern", msg.yJFPattern);
		jsonObject.put("returnRate", msg.returnRate);
		jsonObject.put("invoiceType", msg.invoiceType);

		JSONArray jsonArray = new JSONArray();
		if (msg.couponIdList != null && msg.couponIdList.size() > 0) {
			// Each coupon id is wrapped as {"couponId": id} rather than sent as a bare string; the
			// parser expects this object shape.
			for (String couponId : msg.couponIdList) {
				JSONObject obj = new JSONObject();
				obj.put("couponId", couponId);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("couponIdList", jsonArray);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_WXPayRequestOrderMsg(JSONObject jsonObject) throws Exception {
		WXPayRequestOrderMsg msg = new WXPayRequestOrderMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		// Only userId and orderType are required. A missing houseId or orderId reads as "", a
		// missing amount or returnRate as NaN, and a missing yJFPattern or invoiceType as 0.
		msg.houseId = jsonObject.optString("houseId");
		msg.orderType = jsonObject.getInt("orderType");
		msg.orderId = jsonObject.optString("orderId");
		msg.amount = jsonObject.optDouble("amount");
		msg.yJFPattern = jsonObject.optInt("yJFPattern");
		msg.returnRate = jsonObject.optDouble("returnRate");
		msg.invoiceType = jsonObject.optInt("invoiceType");

		// couponIdList is never null after parsing, and it is empty when the array is absent. A
		// non-object element, or an element without "couponId", throws.
		msg.couponIdList = new ArrayList<String>();
		JSONArray jsonArray = jsonObject.optJSONArray("couponIdList");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				String couponId = obj.getString("couponId");
				msg.couponIdList.add(couponId);
			}
		}
		return msg;
	}

	private String writeMsg_WXPayRequestOrderMsgRsp(WXPayRequestOrderMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);
		jsonObject.put("orderId", msg.orderId);
		jsonObject.put("appId", msg.appId);
		jsonObject.put("partnerId", msg.partnerId);
		jsonObject.put("prepayId", msg.prepayId);
		jsonObject.put("packageValue", msg.packageValue);
		jsonObject.put("nonceStr", msg.nonceStr);
		jsonObject.put("timeStamp", msg.timeStamp);
		jsonObject.put("sign", msg.sign);
		return jsonObject.toString();
	}

	/**
	 * status and statusText are required. The payment fields that follow default to "" when
	 * absent, so a response with only a status still parses.
	 */
	private AcmMsg parseMsg_WXPayRequestOrderMsgRsp(JSONObject jsonObject) throws Exception {
		WXPayRequestOrderMsgRsp msg = new WXPayRequestOrderMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		msg.orderId = jsonObject.optString("orderId");
		msg.appId = jsonObject.optString("appId");
		msg.partnerId = jsonObject.optString("partnerId");
		msg.prepayId = jsonObject.optString("prepayId");
		msg.packageValue = jsonObject.optString("packageValue");
		msg.nonceStr = jsonObject.optString("nonceStr");
		msg.timeStamp = jsonObject.optString("timeStamp");
		msg.sign = jsonObject.optString("sign");
		return msg;
	}

	private String writeMsg_WXPayQueryStatusMsg(WXPayQueryStatusMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("orderType", msg.orderType);
		jsonObject.put("orderId", msg.orderId);
		return jsonObject.toString();
	}

	/**
	 * All three fields are required here, including orderId, which is optional in the
	 * request-order message.
	 */
	private AcmMsg parseMsg_WXPayQueryStatusMsg(JSONObject jsonObject) throws Exception {
		WXPayQueryStatusMsg msg = new WXPayQueryStatusMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.orderType = jsonObject.getInt("orderType");
		msg.orderId = jsonObject.getString("orderId");
		return msg;
	}

	private String writeMsg_WXPayQueryStatusMsgRsp(WXPayQueryStatusMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);
		return jsonObject.toString();
	}

	private AcmMsg parseMsg_WXPayQueryStatusMsgRsp(JSONObject jsonObject) throws Exception {
		WXPayQueryStatusMsgRsp msg = new WXPayQueryStatusMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		return msg;
	}

	/**
	 * The body matches writeMsg_WXPayRequestOrderMsg, including the object-wrapped coupon list.
	 */
	private String writeMsg_AliPayRequestOrderMsg(AliPayRequestOrderMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("houseId", msg.houseId);
		jsonObject.put("orderType", msg.orderType);
		jsonObject.put("orderId", msg.orderId);
		jsonObject.put("amount", msg.amount);
		jsonObject.put("yJFPattern", msg.yJFPattern);
		jsonObject.put("returnRate", msg.returnRate);
		jsonObject.put("invoiceType", msg.invoiceType);

		JSONArray jsonArray = new JSONArray();
		if (msg.couponIdList != null && msg.couponIdList.size() > 0) {
			for (String couponId : msg.couponIdList) {
				JSONObject obj = new JSONObject();
				obj.put("couponId", couponId);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("couponIdList", jsonArray);

		return jsonObject.toString();
	}

	/**
	 * The optional-field defaults are the same as in the WX request parser: "" for strings, NaN
	 * for doubles and 0 for ints.
	 */
	private AcmMsg parseMsg_AliPayRequestOrderMsg(JSONObject jsonObject) throws Exception {
		AliPayRequestOrderMsg msg = new AliPayRequestOrderMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.houseId = jsonObject.optString("houseId");
		msg.orderType = jsonObject.getInt("orderType");
		msg.orderId = jsonObject.optString("orderId");
		msg.amount = jsonObject.optDouble("amount");
		msg.yJFPattern = jsonObject.optInt("yJFPattern");
		msg.returnRate = jsonObject.optDouble("returnRate");
		msg.invoiceType = jsonObject.optInt("invoiceType");

		msg.couponIdList = new ArrayList<String>();
		JSONArray jsonArray = jsonObject.optJSONArray("couponIdList");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				String couponId = obj.getString("couponId");
				msg.couponIdList.add(couponId);
			}
		}
		return msg;
	}

	private String writeMsg_AliPayRequestOrderMsgRsp(AliPayRequestOrderMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);
		jsonObject.put("orderId", msg.orderId);
		jsonObject.put("orderInfo", msg.orderInfo);
		return jsonObject.toString();
	}

	/**
	 * orderId and orderInfo default to "" when absent; status and statusText throw when missing.
	 */
	private AcmMsg parseMsg_AliPayRequestOrderMsgRsp(JSONObject jsonObject) throws Exception {
		AliPayRequestOrderMsgRsp msg = new AliPayRequestOrderMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		msg.orderId = jsonObject.optString("orderId");
		msg.orderInfo = jsonObject.optString("orderInfo");
		return msg;
	}

	private String writeMsg_AliPayQueryStatusMsg(AliPayQueryStatusMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("orderType", msg.orderType);
		jsonObject.put("orderId", msg.orderId);
		return jsonObject.toString();
	}

	private AcmMsg parseMsg_AliPayQueryStatusMsg(JSONObject jsonObject) throws Exception {
		AliPayQueryStatusMsg msg = new AliPayQueryStatusMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.orderType = jsonObject.getInt("orderType");
		msg.orderId = jsonObject.getString("orderId");
		return msg;
	}

	private String writeMsg_AliPayQueryStatusMsgRsp(AliPayQueryStatusMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);
		return jsonObject.toString();
	}

	/**
	 * This parser requires both status and statusText.
	 */
	private AcmMsg parseMsg_AliPayQueryStatusMsgRsp(JSONObject jsonObject) throws Exception {
		AliPayQueryStatusMsgRsp msg = new AliPayQueryStatusMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		return msg;
	}

	private String writeMsg_AliPayNotifyResultMsg(AliPayNotifyResultMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("payInfo", msg.payInfo);
		return jsonObject.toString();
	}

	/**
	 * Both userId and payInfo are required; payInfo is kept as a single string and not parsed
	 * further here.
	 */
	private AcmMsg parseMsg_AliPayNotifyResultMsg(JSONObject jsonObject) throws Exception {
		AliPayNotifyResultMsg msg = new AliPayNotifyResultMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.payInfo = jsonObject.getString("payInfo");
		return msg;
	}
}
