package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.PointAdd;
import com.mirotro.appweb.data.PointSub;
import com.mirotro.appweb.data.YJFAdd;
import com.mirotro.appweb.data.YJFBalance;
import com.mirotro.appweb.data.YJFPattern;
import com.mirotro.appweb.data.YJFSub;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each message type has a writeMsg_X that builds a JSON object from the shared header plus the
 * type's own fields, and a parseMsg_X that reads them back under the same key names. A key renamed
 * on one side only breaks the pair. get* calls throw a JSONException on a missing key, while opt*
 * calls fall back to "" for strings, 0 for int and long, and NaN for double.
 */
public class JsonMsgParser {

	/**
	 * Header-only response; nothing beyond what writeMsgHeader adds goes into the JSON.
	 */
	private String writeMsg_AliPayNotifyResultMsgRsp(AliPayNotifyResultMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_AliPayNotifyResultMsgRsp(JSONObject jsonObject) throws Exception {
		AliPayNotifyResultMsgRsp msg = new AliPayNotifyResultMsgRsp();
		readMsgHeader(msg, jsonObject);
		return msg;
	}
	private String writeMsg_OfflinePayMsg(OfflinePayMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		// org.json's put drops a key whose value is null, so userId and orderId must be non-null
		// here; the parser reads both with getString and rejects a message that lacks either.
		jsonObject.put("userId", msg.userId);
		jsonObject.put("orderId", msg.orderId);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_OfflinePayMsg(JSONObject jsonObject) throws Exception {
		OfflinePayMsg msg = new OfflinePayMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.orderId = jsonObject.getString("orderId");
		return msg;
	}
	private String writeMsg_OfflinePayMsgRsp(OfflinePayMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_OfflinePayMsgRsp(JSONObject jsonObject) throws Exception {
		OfflinePayMsgRsp msg = new OfflinePayMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		return msg;
	}
	private String writeMsg_YJFGetBalanceMsg(YJFGetBalanceMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_YJFGetBalanceMsg(JSONObject jsonObject) throws Exception {
		YJFGetBalanceMsg msg = new YJFGetBalanceMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		return msg;
	}
	private String writeMsg_YJFGetBalanceMsgRsp(YJFGetBalanceMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONArray jsonArray = new JSONArray();
		ArrayList<YJFBalance> feeList = msg.feeList;
		// A null or empty list is written as an empty array, never left out, so "yJFBalances" is
		// always present in output from this writer.
		if( feeList!=null&&feeList.size()>0 ){
			Iterator<YJFBalance> iter = msg.feeList.iterator();
			while( iter.hasNext()){
				YJFBalance yJFBalance = iter.next();
				JSONObject obj = new JSONObject();
				obj.put("houseId", yJFBalance.houseId);
				obj.put("houseNo", yJFBalance.houseNo);
				obj.put("houseName", yJFBalance.houseName);
				obj.put("balance", yJFBalance.balance);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("yJFBalances", jsonArray);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_YJFGetBalanceMsgRsp(JSONObject jsonObject) throws Exception {
		YJFGetBalanceMsgRsp msg = new YJFGetBalanceMsgRsp();
		readMsgHeader(msg, jsonObject);
		// The list is created before the array is looked up, so callers always get a non-null
		// list; a missing or non-array "yJFBalances" just leaves it empty.
		msg.feeList = new ArrayList<>();
		JSONArray jsonArray = jsonObject.optJSONArray("yJFBalances");
		if( jsonArray!=null ){
			for( int i=0; i<jsonArray.length(); i++ ){
				// getJSONObject throws if an element is not an object, which fails the whole
				// message instead of skipping that one entry.
				JSONObject obj = (JSONObject)jsonArray.getJSONObject(i);
				YJFBalance yJFBalance = new YJFBalance();
				yJFBalance.houseId = obj.optString("houseId");
				yJFBalance.houseNo = obj.optString("houseNo");
				yJFBalance.houseName = obj.optString("houseName");
				// optDouble gives NaN, not 0, when "balance" is absent, and NaN compares unequal
				// to everything, so check with Double.isNaN before using the value in sums.
				yJFBalance.balance = obj.optDouble("balance");
				msg.feeList.add(yJFBalance);
			}
		}
		return msg;
	}
	private String writeMsg_YJFGetPatternsMsg(YJFGetPatternsMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("houseId", msg.houseId);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_YJFGetPatternsMsg(JSONObject jsonObject) throws Exception {
		YJFGetPatternsMsg msg = new YJFGetPatternsMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		// Only houseId may be absent and then becomes ""; userId is still required.
		msg.houseId = jsonObject.optString("houseId");
		return msg;
	}
	private String writeMsg_YJFGetPatternsMsgRsp(YJFGetPatternsMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("isReturn", msg.isReturn);
		JSONArray jsonArray = new JSONArray();
		ArrayList<YJFPattern> yJFPatternList = msg.yJFPatternList;
		if( yJFPatternList!=null&&yJFPatternList.size()>0 ){
			Iterator<YJFPattern> iter = msg.yJFPatternList.iterator();
			while( iter.hasNext()){
				YJFPattern yJFPattern = iter.next();
				JSONObject obj = new JSONObject();
				obj.put("pattern", yJFPattern.pattern);
				obj.put("patternName", yJFPattern.patternName);
				obj.put("totalMonths", yJFPattern.totalMonths);
				obj.put("returnRate", yJFPattern.returnRate);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("yJFPatterns", jsonArray);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_YJFGetPatternsMsgRsp(JSONObject jsonObject) throws Exception {
		YJFGetPatternsMsgRsp msg = new YJFGetPatternsMsgRsp();
		readMsgHeader(msg, jsonObject);
		// "isReturn" is required even when the pattern list is empty; getBoolean throws if it is
		// missing.
		msg.isReturn = jsonObject.getBoolean("isReturn");
		msg.yJFPatternList = new ArrayList<>();
		JSONArray jsonArray = jsonObject.optJSONArray("yJFPatterns");
		if( jsonArray!=null ){
			for( int i=0; i<jsonArray.length(); i++ ){
				JSONObject obj = (JSONObject)jsonArray.getJSONObject(i);
				YJFPattern yJFPattern = new YJFPattern();
				yJFPattern.pattern = obj.optInt("pattern");
				yJFPattern.patternName = obj.optString("patternName");
				yJFPattern.totalMonths = obj.optInt("totalMonths");
				yJFPattern.returnRate = obj.optDouble("returnRate");
				msg.yJFPatternList.add(yJFPattern);
			}
		}
		return msg;
	}
	private String writeMsg_YJFGetAddMsg(YJFGetAddMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("addTime", msg.addTime);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_YJFGetAddMsg(JSONObject jsonObject) throws Exception {
		YJFGetAddMsg msg = new YJFGetAddMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.addTime = jsonObject.getLong("addTime");
		return msg;
	}
	private String writeMsg_YJFGetAddMsgRsp(YJFGetAddMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONArray jsonArray = new JSONArray();
		ArrayList<YJFAdd> feeList = msg.feeList;
		if( feeList!=null&&feeList.size()>0 ){
			Iterator<YJFAdd> iter = msg.feeList.iterator();
			while( iter.hasNext()){
				YJFAdd yJFAdd = iter.next();
				JSONObject obj = new JSONObject();
				obj.put("addId", yJFAdd.addId);
				obj.put("houseId", yJFAdd.houseId);
				obj.put("houseNo", yJFAdd.houseNo);
				obj.put("houseName", yJFAdd.houseName);
				obj.put("userId", yJFAdd.userId);
				obj.put("userName", yJFAdd.userName);
				obj.put("addTime", yJFAdd.addTime);
				obj.put("amount", yJFAdd.amount);
				obj.put("yJFPattern", yJFAdd.yJFPattern);
				obj.put("returnRate", yJFAdd.returnRate);
				obj.put("paySource", yJFAdd.paySource);
				obj.put("remark", yJFAdd.remark);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("yJFAdds", jsonArray);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_YJFGetAddMsgRsp(JSONObject jsonObject) throws Exception {
		YJFGetAddMsgRsp msg = new YJFGetAddMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.feeList = new ArrayList<>();
		JSONArray jsonArray = jsonObject.optJSONArray("yJFAdds");
		if( jsonArray!=null ){
			for( int i=0; i<jsonArray.length(); i++ ){
				JSONObject obj = (JSONObject)jsonArray.getJSONObject(i);
				YJFAdd yJFAdd = new YJFAdd();
				// Within an entry, addId, houseId, houseNo, houseName, userId, amount and
				// yJFPattern are required and throw when absent. userName and remark default to
				// "", addTime and paySource to 0, and returnRate to NaN.
				yJFAdd.addId = obj.getString("addId");
				yJFAdd.houseId = obj.getString("houseId");
				yJFAdd.houseNo = obj.getString("houseNo");
				yJFAdd.houseName = obj.getString("houseName");
				yJFAdd.userId = obj.getString("userId");
				yJFAdd.userName = obj.optString("userName");
				yJFAdd.addTime = obj.optLong("addTime");
				yJFAdd.amount = obj.getDouble("amount");
				yJFAdd.yJFPattern = obj.getInt("yJFPattern");
				yJFAdd.returnRate = obj.optDouble("returnRate");
				yJFAdd.paySource = obj.optInt("paySource");
				yJFAdd.remark = obj.optString("remark");
				msg.feeList.add(yJFAdd);
			}
		}
		return msg;
	}
	private String writeMsg_YJFGetSubMsg(YJFGetSubMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("subTime", msg.subTime);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_YJFGetSubMsg(JSONObject jsonObject) throws Exception {
		YJFGetSubMsg msg = new YJFGetSubMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.subTime = jsonObject.getLong("subTime");
		return msg;
	}
	private String writeMsg_YJFGetSubMsgRsp(YJFGetSubMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONArray jsonArray = new JSONArray();
		ArrayList<YJFSub> feeList = msg.feeList;
		if( feeList!=null&&feeList.size()>0 ){
			Iterator<YJFSub> iter = msg.feeList.iterator();
			while( iter.hasNext()){
				YJFSub yJFSub = iter.next();
				JSONObject obj = new JSONObject();
				obj.put("subId", yJFSub.subId);
				obj.put("houseId", yJFSub.houseId);
				obj.put("houseNo", yJFSub.houseNo);
				obj.put("houseName", yJFSub.houseName);
				obj.put("subTime", yJFSub.subTime);
				obj.put("subType", yJFSub.subType);
				obj.put("subName", yJFSub.subName);
				obj.put("amount", yJFSub.amount);
				obj.put("remark", yJFSub.remark);
				jsonArray.put(obj);
			}
		}
		// Entries keep the list's order, since the iterator walks the ArrayList front to back.
		jsonObject.put("yJFSubs", jsonArray);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_YJFGetSubMsgRsp(JSONObject jsonObject) throws Exception {
		YJFGetSubMsgRsp msg = new YJFGetSubMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.feeList = new ArrayList<>();
		JSONArray jsonArray = jsonObject.optJSONArray("yJFSubs");
		if( jsonArray!=null ){
			for( int i=0; i<jsonArray.length(); i++ ){
				JSONObject obj = (JSONObject)jsonArray.getJSONObject(i);
				YJFSub yJFSub = new YJFSub();
				// Every field of a sub entry is read with a get* call, so a single missing key
				// rejects the whole response. Because put drops null values, remark and the other
				// string fields must be non-null when written, or the output will not parse back.
				yJFSub.subId = obj.getString("subId");
				yJFSub.houseId = obj.getString("houseId");
				yJFSub.houseNo = obj.getString("houseNo");
				yJFSub.houseName = obj.getString("houseName");
				yJFSub.subTime = obj.getLong("subTime");
				yJFSub.subType = obj.getInt("subType");
				yJFSub.subName = obj.getString("subName");
				yJFSub.amount = obj.getDouble("amount");
				yJFSub.remark = obj.getString("remark");
				msg.feeList.add(yJFSub);
			}
		}
		return msg;
	}
	private String writeMsg_GetBalanceInfoMsg(GetBalanceInfoMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_GetBalanceInfoMsg(JSONObject jsonObject) throws Exception {
		GetBalanceInfoMsg msg = new GetBalanceInfoMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		return msg;
	}
	private String writeMsg_GetBalanceInfoMsgRsp(GetBalanceInfoMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("yJFBalance", msg.yJFBalance);
		jsonObject.put("pointCount", msg.pointCount);
		jsonObject.put("couponCount", msg.couponCount);
		jsonObject.put("redbagCount", msg.redbagCount);
		jsonObject.put("cashCouponCount", msg.cashCouponCount);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_GetBalanceInfoMsgRsp(JSONObject jsonObject) throws Exception {
		GetBalanceInfoMsgRsp msg = new GetBalanceInfoMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.yJFBalance = jsonObject.getDouble("yJFBalance");
		// getInt truncates a fractional number toward zero, so 2.9 is read as 2. cashCouponCount
		// below is read as a double and keeps its fraction.
		msg.pointCount = jsonObject.getInt("pointCount");
		msg.couponCount = jsonObject.getInt("couponCount");
		msg.redbagCount = jsonObject.getInt("redbagCount");
		msg.cashCouponCount = jsonObject.getDouble("cashCouponCount");
		return msg;
	}
	private String writeMsg_GetCurrentPointMsg(GetCurrentPointMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_GetCurrentPointMsg(JSONObject jsonObject) throws Exception {
		GetCurrentPointMsg msg = new GetCurrentPointMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		return msg;
	}
	private String writeMsg_GetCurrentPointMsgRsp(GetCurrentPointMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("currentPoints", msg.currentPoints);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_GetCurrentPointMsgRsp(JSONObject jsonObject) throws Exception {
		GetCurrentPointMsgRsp msg = new GetCurrentPointMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.currentPoints = jsonObject.getInt("currentPoints");
		return msg;
	}
	private String writeMsg_GetPointAddMsg(GetPointAddMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("addTime", msg.addTime);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_GetPointAddMsg(JSONObject jsonObject) throws Exception {
		GetPointAddMsg msg = new GetPointAddMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.addTime = jsonObject.getLong("addTime");
		return msg;
	}
	private String writeMsg_GetPointAddMsgRsp(GetPointAddMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONArray jsonArray = new JSONArray();
		ArrayList<PointAdd> addList = msg.addList;
		if( addList!=null&&addList.size()>0 ){
			Iterator<PointAdd> iter = msg.addList.iterator();
			while( iter.hasNext()){
				PointAdd pointAdd = iter.next();
				JSONObject obj = new JSONObject();
				obj.put("addId", pointAdd.addId);
				obj.put("userId", pointAdd.userId);
				obj.put("commId", pointAdd.commId);
				obj.put("addType", pointAdd.addType);
				obj.put("typeName", pointAdd.typeName);
				obj.put("addTime", pointAdd.addTime);
				obj.put("addPoints", pointAdd.addPoints);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("pointAdds", jsonArray);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_GetPointAddMsgRsp(JSONObject jsonObject) throws Exception {
		GetPointAddMsgRsp msg = new GetPointAddMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.addList = new ArrayList<>();
		JSONArray jsonArray = jsonObject.optJSONArray("pointAdds");
		if( jsonArray!=null ){
			for( int i=0; i<jsonArray.length(); i++ ){
				JSONObject obj = (JSONObject)jsonArray.getJSONObject(i);
				PointAdd pointAdd = new PointAdd();
				pointAdd.addId = obj.getString("addId");
				pointAdd.userId = obj.getString("userId");
				// commId is the only optional field of a point entry and becomes "" when absent;
				// every other field throws if missing.
				pointAdd.commId = obj.optString("commId");
				pointAdd.addType = obj.getInt("addType");
				pointAdd.typeName = obj.getString("typeName");
				pointAdd.addTime = obj.getLong("addTime");
				pointAdd.addPoints = obj.getInt("addPoints");
				msg.addList.add(pointAdd);
			}
		}
		return msg;
	}
	private String writeMsg_GetPointSubMsg(GetPointSubMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("subTime", msg.subTime);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_GetPointSubMsg(JSONObject jsonObject) throws Exception {
		GetPointSubMsg msg = new GetPointSubMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.subTime = jsonObject.getLong("subTime");
		return msg;
	}
	private String writeMsg_GetPointSubMsgRsp(GetPointSubMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONArray jsonArray = new JSONArray();
		ArrayList<PointSub> subList = msg.subList;
		if( subList!=null&&subList.size()>0 ){
			Iterator<PointSub> iter = msg.subList.iterator();
			while( iter.hasNext()){
				PointSub pointSub = iter.next();
				JSONObject obj = new JSONObject();
				obj.put("subId", pointSub.subId);
				obj.put("userId", pointSub.userId);
				obj.put("commId", pointSub.commId);
				obj.put("subType", pointSub.subType);
				obj.put("typeName", pointSub.typeName);
				obj.put("subTime", pointSub.subTime);
				obj.put("subPoints", pointSub.subPoints);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("pointSubs", jsonArray);
		return jsonObject.toString();
	}
	private AcmMsg parseMsg_GetPointSubMsgRsp(JSONObject jsonObject) throws Exception {
		GetPointSubMsgRsp msg = new GetPointSubMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.subList = new ArrayList<>();
		JSONArray jsonArray = jsonObject.optJSONArray("pointSubs");
		if( jsonArray!=null ){
			for( int i=0; i<jsonArray.length(); i++ ){
				JSONObject obj = (JSONObject)jsonArray.getJSONObject(i);
				PointSub pointSub = new PointSub();
				pointSub.subId = obj.getString("subId");
				pointSub.userId = obj.getString("userId");
				// As in the add list, commId alone may be absent here; a missing subPoints or
				// subTime rejects the response.
				pointSub.commId = obj.optString("commId");
				pointSub.subType = obj.getInt("subType");
				pointSub.typeName = obj.getString("typeName");
				pointSub.subTime = obj.getLong("subTime");
				pointSub.subPoints = obj.getInt("subPoints");
				msg.subList.add(pointSub);
			}
		}
		return msg;
	}
	private String writeMsg_GetCouponMsg(GetCouponMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("getType", msg.getType);
		jsonObject.put("couponTime", msg.couponTime);
		return jsonObject.toString();
	}}
