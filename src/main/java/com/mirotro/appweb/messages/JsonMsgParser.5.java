package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.Area;
import com.mirotro.appweb.data.Community;
import com.mirotro.appweb.data.DeliveryAddress;
import com.mirotro.appweb.data.Feedback;
import com.mirotro.appweb.data.Unit;
import com.mirotro.appweb.data.UnitCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each message type has a writer that produces JSON text and a parser that rebuilds the message
 * from a JSONObject. Both sides of a pair must use identical key spellings, including
 * "communitys", "unitcategorys" and the capitalised "CategoryCode" and "CategoryName". Keys read
 * with get* are required, and a missing one throws JSONException out of the parser. Keys read with
 * opt* fall back to "", 0 or false. JSONObject.put with a null value leaves the key out, so a null
 * field becomes a missing key in the output.
 */
public class JsonMsgParser {
	

	/**
	 * Both status and statusText are required, so a response missing either fails to parse rather
	 * than defaulting.
	 */
	private AcmMsg parseMsg_AddDeliveryAddressMsgRsp(JSONObject jsonObject)  throws Exception{
		AddDeliveryAddressMsgRsp msg = new AddDeliveryAddressMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		return msg;
	}
	
	private String writeMsg_UpdateDeliveryAddressMsg(UpdateDeliveryAddressMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		
		// A null address is still sent, as an empty object, so the "deliveryAddress" key is always
		// present.
		JSONObject jsondeliveryAddress = new JSONObject();
		DeliveryAddress deliveryAddress = msg.deliveryAddress;
		if (deliveryAddress != null) {
			jsondeliveryAddress.put("addressId", deliveryAddress.addressId);
			jsondeliveryAddress.put("userId", msg.deliveryAddress.userId);
			jsondeliveryAddress.put("areaId", msg.deliveryAddress.areaId);
			jsondeliveryAddress.put("commId", msg.deliveryAddress.commId);
			jsondeliveryAddress.put("address", msg.deliveryAddress.address);
			jsondeliveryAddress.put("postCode", msg.deliveryAddress.postCode);
			jsondeliveryAddress.put("receiver", msg.deliveryAddress.receiver);
			jsondeliveryAddress.put("mobileNo", msg.deliveryAddress.mobileNo);
			jsondeliveryAddress.put("defaultAddress", msg.deliveryAddress.defaultAddress);
		}
		jsonObject.put("deliveryAddress", jsondeliveryAddress);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_UpdateDeliveryAddressMsg(JSONObject jsonObject) throws Exception {
		UpdateDeliveryAddressMsg msg = new UpdateDeliveryAddressMsg();
		this.readMsgHeader(msg, jsonObject);
		
		msg.userId = jsonObject.getString("userId");
		// Once the object is present, every field except areaId and commId is required. An empty
		// object therefore throws on addressId, and defaultAddress must be a boolean.
		JSONObject jsonDeliveryAddress = jsonObject.optJSONObject("deliveryAddress");
		if (jsonDeliveryAddress != null) {
			DeliveryAddress deliveryAddress = new DeliveryAddress();
			deliveryAddress.addressId = jsonDeliveryAddress.getString("addressId");
			deliveryAddress.userId = jsonDeliveryAddress.getString("userId");
			deliveryAddress.areaId = jsonDeliveryAddress.optString("areaId");
			deliveryAddress.commId = jsonDeliveryAddress.optString("commId");
			deliveryAddress.address = jsonDeliveryAddress.getString("address");
			deliveryAddress.postCode = jsonDeliveryAddress.getString("postCode");
			deliveryAddress.receiver = jsonDeliveryAddress.getString("receiver");
			deliveryAddress.mobileNo = jsonDeliveryAddress.getString("mobileNo");
			deliveryAddress.defaultAddress = jsonDeliveryAddress.getBoolean("defaultAddress");
			
			msg.deliveryAddress = deliveryAddress;
		}
		return msg;
	}
	
	
	private String writeMsg_UpdateDeliveryAddressMsgRsp(UpdateDeliveryAddressMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_UpdateDeliveryAddressMsgRsp(JSONObject jsonObject) throws Exception {
		UpdateDeliveryAddressMsgRsp msg = new UpdateDeliveryAddressMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		return msg;
	}
	
	
	private String writeMsg_DeleteDeliveryAddressMsg(DeleteDeliveryAddressMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		jsonObject.put("addressId", msg.addressId);
		
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_DeleteDeliveryAddressMsg(JSONObject jsonObject) throws Exception {
		DeleteDeliveryAddressMsg msg = new DeleteDeliveryAddressMsg();
		this.readMsgHeader(msg, jsonObject);
		
		msg.userId = jsonObject.getString("userId");
		msg.addressId = jsonObject.getString("addressId");
		
		return msg;
	}
	
	
	private String writeMsg_DeleteDeliveryAddressMsgRsp(DeleteDeliveryAddressMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_DeleteDeliveryAddressMsgRsp(JSONObject jsonObject) throws Exception {
		DeleteDeliveryAddressMsgRsp msg = new DeleteDeliveryAddressMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		return msg;
	}
	
	private String writeMsg_AddFeedbackMsg(AddFeedbackMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		// As with the delivery address, a null feedback is written as an empty object rather than
		// being left out.
		JSONObject jsonFeedback = new JSONObject();
		
		Feedback feedback = msg.feedback;
		if (feedback != null) {
			jsonFeedback.put("feedbackId", feedback.feedbackId);
			jsonFeedback.put("userId", msg.feedback.userId);
			jsonFeedback.put("contact", msg.feedback.contact);
			jsonFeedback.put("description", msg.feedback.description);
		}
		
		jsonObject.put("feedback", jsonFeedback);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_AddFeedbackMsg(JSONObject jsonObject) throws Exception {
		AddFeedbackMsg msg = new AddFeedbackMsg();
		this.readMsgHeader(msg, jsonObject);
		
		// userId is optional and reads as "" when absent.
		msg.userId = jsonObject.optString("userId");;
		JSONObject jsonFeedback = jsonObject.optJSONObject("feedback");
		
		// msg.feedback is never null after parsing. An absent, null or empty "feedback" object
		// leaves a Feedback with default field values. Every field here is optional and reads as
		// "" when missing.
		Feedback feedback = new Feedback();
		if ((jsonFeedback != null) && (jsonFeedback.length() > 0)) {
			feedback.feedbackId = jsonFeedback.optString("feedbackId");
			feedback.userId = jsonFeedback.optString("userId");
			feedback.contact = jsonFeedback.optString("contact");
			feedback.description = jsonFeedback.optString("description");
		}
		
		msg.feedback = feedback;
		return msg;
	}
	
	
	private String writeMsg_AddFeedbackMsgRsp(AddFeedbackMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		// This response carries only status, with no statusText, unlike the delivery address
		// responses.
		jsonObject.put("status", msg.status);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_AddFeedbackMsgRsp(JSONObject jsonObject) throws Exception {
		AddFeedbackMsgRsp msg = new AddFeedbackMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		msg.status = jsonObject.getInt("status");
		return msg;
	}
	
	
	
	
	
	
	private String writeMsg_LoadAllAreasMsg(LoadAllAreasMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_LoadAllAreasMsg(JSONObject jsonObject) throws Exception {
		LoadAllAreasMsg msg = new LoadAllAreasMsg();
		this.readMsgHeader(msg, jsonObject);
		
		msg.userId = jsonObject.optString("userId");
		return msg;
	}
	
	
	private String writeMsg_LoadAllAreasMsgRsp(LoadAllAreasMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		// A null list and an empty list both go out as an empty "areas" array, so the key is
		// always present. The parser turns either case back into an empty list, never null.
		JSONArray jsonArray = new JSONArray();
		
		ArrayList<Area> areaList = msg.areaList;
		if ((areaList != null) && (areaList.size() > 0))
		{
			for (Area area : msg.areaList) {
				JSONObject obj = new JSONObject();
				obj.put("areaId", area.areaId);
				obj.put("parentId", area.parentId);
				obj.put("areaCode", area.areaCode);
				obj.put("areaName", area.areaName);
				obj.put("shortName", area.shortName);
				obj.put("areaLevel", area.areaLevel);
				obj.put("isLeaf", area.isLeaf);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("areas", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_LoadAllAreasMsgRsp(JSONObject jsonObject) throws Exception {
		LoadAllAreasMsgRsp msg = new LoadAllAreasMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		// areaList stays null only when "areas" is absent. Per entry, areaId and areaName are
		// required; the rest default to "", 0 or false.
		JSONArray jsonArray = jsonObject.optJSONArray("areas");
		if (jsonArray != null) {
			
			msg.areaList = new ArrayList<Area>();
			
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws if an element is not an object, so one malformed entry
				// fails the whole message.
				JSONObject obj = jsonArray.getJSONObject(i);
				Area area = new Area();
				area.areaId = obj.getString("areaId");
				area.parentId = obj.optString("parentId");
				area.areaCode = obj.optString("areaCode");
				area.areaName = obj.getString("areaName");
				area.shortName = obj.optString("shortName");
				area.areaLevel = obj.optInt("areaLevel");
				area.isLeaf = obj.optBoolean("isLeaf");
				
				msg.areaList.add(area);
			}
		}
		return msg;
	}
	
	
	private String writeMsg_GetSubAreasMsg(GetSubAreasMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		jsonObject.put("parentId", msg.parentId);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetSubAreasMsg(JSONObject jsonObject) throws Exception {
		GetSubAreasMsg msg = new GetSubAreasMsg();
		this.readMsgHeader(msg, jsonObject);
		
		msg.userId = jsonObject.optString("userId");
		msg.parentId = jsonObject.optString("parentId");
		return msg;
	}
	
	
	private String writeMsg_GetSubAreasMsgRsp(GetSubAreasMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		JSONArray jsonArray = new JSONArray();
		
		ArrayList<Area> areaList = msg.areaList;
		if ((areaList != null) && (areaList.size() > 0))
		{
			for (Area area : msg.areaList) {
				JSONObject obj = new JSONObject();
				obj.put("areaId", area.areaId);
				obj.put("parentId", area.parentId);
				obj.put("areaCode", area.areaCode);
				obj.put("areaName", area.areaName);
				obj.put("shortName", area.shortName);
				obj.put("areaLevel", area.areaLevel);
				obj.put("isLeaf", area.isLeaf);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("areas", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetSubAreasMsgRsp(JSONObject jsonObject) throws Exception {
		GetSubAreasMsgRsp msg = new GetSubAreasMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		// This parser is stricter than the one for LoadAllAreas. areaCode, areaName, shortName,
		// areaLevel and isLeaf are required here, while areaId and parentId may be missing.
		JSONArray jsonArray = jsonObject.optJSONArray("areas");
		if (jsonArray != null) {
			
			msg.areaList = new ArrayList<Area>();
			
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				Area area = new Area();
				area.areaId = obj.optString("areaId");
				area.parentId = obj.optString("parentId");
				area.areaCode = obj.getString("areaCode");
				area.areaName = obj.getString("areaName");
				area.shortName = obj.getString("shortName");
				area.areaLevel = obj.getInt("areaLevel");
				area.isLeaf = obj.getBoolean("isLeaf");
				
				msg.areaList.add(area);
			}
		}
		return msg;
	}
	
	
	
	private String writeMsg_GetCommunityListMsg(GetCommunityListMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		jsonObject.put("areaId", msg.areaId);
		
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetCommunityListMsg(JSONObject jsonObject) throws Exception {
		GetCommunityListMsg msg = new GetCommunityListMsg();
		this.readMsgHeader(msg, jsonObject);
		
		msg.userId = jsonObject.optString("userId");
		// areaId is required, while userId is optional and reads as "" when absent.
		msg.areaId = jsonObject.getString("areaId");
		return msg;
	}
	
	
	private String writeMsg_GetCommunityListMsgRsp(GetCommunityListMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		// organId is not written in this response, unlike the query response, which includes it.
		JSONArray jsonArray = new JSONArray();
		ArrayList<Community> communityList = msg.communityList;
		if ((communityList != null) && (communityList.size() > 0)) {
			for (Community community : msg.communityList) {
				JSONObject obj = new JSONObject();
				obj.put("commId", community.commId);
				obj.put("areaId", community.areaId);
				obj.put("commCode", community.commCode);
				obj.put("commName", community.commName);
				obj.put("fCarCode", community.fCarCode);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("communities", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetCommunityListMsgRsp(JSONObject jsonObject) throws Exception {
		GetCommunityListMsgRsp msg = new GetCommunityListMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		// fCarCode is the only optional field per community; a missing commId, areaId, commCode or
		// commName throws.
		JSONArray jsonArray = jsonObject.optJSONArray("communities");
		if (jsonArray != null) {
			msg.communityList = new ArrayList<Community>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				Community community = new Community();
				community.commId = obj.getString("commId");
				community.areaId = obj.getString("areaId");
				community.commCode = obj.getString("commCode");
				community.commName = obj.getString("commName");
				community.fCarCode = obj.optString("fCarCode");
				
				msg.communityList.add(community);
			}
		}
		return msg;
	}
	
	
	
	
	private String writeMsg_QueryCommunityMsg(QueryCommunityMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		jsonObject.put("keyWords", msg.keyWords);
		
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_QueryCommunityMsg(JSONObject jsonObject) throws Exception {
		QueryCommunityMsg msg = new QueryCommunityMsg();
		this.readMsgHeader(msg, jsonObject);
		
		// Both fields are required here, whereas other requests read userId with optString.
		msg.userId = jsonObject.getString("userId");
		msg.keyWords = jsonObject.getString("keyWords");
		return msg;
	}
	
	
	private String writeMsg_QueryCommunityMsgRsp(QueryCommunityMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		JSONArray jsonArray = new JSONArray();
		ArrayList<Community> communityList = msg.communityList;
		if ((communityList != null) && (communityList.size() > 0)) {
			
			for (Community community : msg.communityList) {
				JSONObject obj = new JSONObject();
				obj.put("commId", community.commId);
				obj.put("organId", community.organId);
				obj.put("areaId", community.areaId);
				obj.put("commCode", community.commCode);
				obj.put("commName", community.commName);
				obj.put("fCarCode", community.fCarCode);
				jsonArray.put(obj);
			}
		}
		// The key is spelled "communitys", and the parser looks up the same spelling.
		jsonObject.put("communitys", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_QueryCommunityMsgRsp(JSONObject jsonObject) throws Exception {
		QueryCommunityMsgRsp msg = new QueryCommunityMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		// The list is created before the array check, so communityList is an empty list rather
		// than null when "communitys" is absent. The other list parsers leave their list null in
		// that case.
		msg.communityList = new ArrayList<Community>();
		
		JSONArray jsonArray = jsonObject.optJSONArray("communitys");
		
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				Community community = new Community();
				community.commId = obj.getString("commId");
				// organId is required here. A community written with a null organId has no such
				// key and fails this read, failing the whole message.
				community.organId = obj.getString("organId");
				community.areaId = obj.getString("areaId");
				community.commCode = obj.getString("commCode");
				community.commName = obj.getString("commName");
				community.fCarCode = obj.optString("fCarCode");
				msg.communityList.add(community);
			}
		}
		return msg;
	}
	
	
	private String writeMsg_GetCommunityUnitsMsg(GetCommunityUnitsMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		jsonObject.put("commId", msg.commId);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetCommunityUnitsMsg(JSONObject jsonObject) throws Exception {
		GetCommunityUnitsMsg msg = new GetCommunityUnitsMsg();
		this.readMsgHeader(msg, jsonObject);
		
		msg.userId = jsonObject.getString("userId");
		msg.commId = jsonObject.getString("commId");
		return msg;
	}
	
	
	private String writeMsg_GetCommunityUnitsMsgRsp(GetCommunityUnitsMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		JSONArray jsonArray = new JSONArray();
		ArrayList<Unit> unitList = msg.unitList;
		if ((unitList != null) && (unitList.size() > 0)) {
			for (Unit unit : msg.unitList) {
				JSONObject obj = new JSONObject();
				obj.put("commId", unit.commId);
				obj.put("commName", unit.commName);
				obj.put("unitId", unit.unitId);
				obj.put("unitName", unit.unitName);
				obj.put("unitCode", unit.unitCode);
				obj.put("callCode", unit.callCode);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("units", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetCommunityUnitsMsgRsp(JSONObject jsonObject) throws Exception {
		GetCommunityUnitsMsgRsp msg = new GetCommunityUnitsMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		// callCode is the only optional field per unit.
		JSONArray jsonArray = jsonObject.optJSONArray("units");
		
		if (jsonArray != null) {
			msg.unitList = new ArrayList<Unit>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				Unit unit = new Unit();
				unit.commId = obj.getString("commId");
				unit.commName = obj.getString("commName");
				unit.unitId = obj.getString("unitId");
				unit.unitCode = obj.getString("unitCode");
				unit.unitName = obj.getString("unitName");
				unit.callCode = obj.optString("callCode");
				
				msg.unitList.add(unit);
			}
		}
		
		return msg;
	}
	
	
	
	private String writeMsg_GetUnitCategoriesMsg(GetUnitCategoriesMsg msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
		jsonObject.put("commId", msg.commId);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetUnitCategoriesMsg(JSONObject jsonObject) throws Exception {
		GetUnitCategoriesMsg msg = new GetUnitCategoriesMsg();
		this.readMsgHeader(msg, jsonObject);
		
		msg.userId = jsonObject.getString("userId");
		msg.commId = jsonObject.getString("commId");
		return msg;
	}
	
	
	private String writeMsg_GetUnitCategoriesMsgRsp(GetUnitCategoriesMsgRsp msg) throws Exception{
		JSONObject jsonObject = new JSONObject();
		this.writeMsgHeader(jsonObject, msg);
		
		JSONArray jsonArray = new JSONArray();
		ArrayList<UnitCategory> categoryList = msg.categoryList;
		if ((categoryList != null) && (categoryList.size() > 0)) {
			for (UnitCategory unitcategory : msg.categoryList) {
				JSONObject obj = new JSONObject();
				obj.put("categoryId", unitcategory.categoryId);
				obj.put("commId", unitcategory.commId);
				obj.put("CategoryCode", unitcategory.CategoryCode);
				obj.put("CategoryName", unitcategory.CategoryName);
				jsonArray.put(obj);
			}
		}
		// JSON keys are case-sensitive, so "unitcategorys", "CategoryCode" and "CategoryName" must
		// match the parser exactly as spelled.
		jsonObject.put("unitcategorys", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetUnitCategoriesMsgRsp(JSONObject jsonObject) throws Exception {
		GetUnitCategoriesMsgRsp msg = new GetUnitCategoriesMsgRsp();
		this.readMsgHeader(msg, jsonObject);
		
		JSONArray jsonArray = jsonObject.optJSONArray("unitcategorys");
		if (jsonArray != null) {
			msg.categoryList = new ArrayList<UnitCategory>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				UnitCategory unitcategory = new UnitCategory();
				unitcategory.categoryId = obj.getString("categoryId");
				unitcategory.commId = obj.getString("commId");
				unitcategory.CategoryCode = obj.getString("CategoryCode");
				unitcategory.CategoryName = obj.getString("CategoryName");
				
				msg.categoryList.add(unitcategory);
			}
		}
		return msg;
	}
	
	
}
