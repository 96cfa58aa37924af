package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.Outpass;
import com.mirotro.appweb.data.WGFOverdueFee;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts messages to and from JSON.
 */
public class JsonMsgParser {
	private JSONArray imageDataArray;
	private 
	AcmMsg parseMsg_GetOutpassMsg(JSONObject jsonObject) throws Exception {
		GetOutpassMsg msg = new GetOutpassMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.createTime = jsonObject.getLong("createTime");
		
		return msg;
	}

	private
	String writeMsg_GetOutpassMsgRsp(GetOutpassMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		
		writeMsgHeader(jsonObject, msg);
		
		JSONArray jsonArray = new JSONArray();
		ArrayList<Outpass> outpassList = msg.outpassList;
		// A null list and an empty list both produce "outpasses": [].
		if ((outpassList != null) && (outpassList.size() > 0)) {
			for (Outpass outpass : msg.outpassList) {
				JSONObject obj = new JSONObject();
				// org.json's put with a null value removes the key. A null String field here is
				// therefore left out, and parseMsg_GetOutpassMsgRsp's getString for that key then
				// throws.
				obj.put("outpassId", outpass.outpassId);
				obj.put("userId", outpass.userId);
				obj.put("commId", outpass.commId);
				obj.put("commName", outpass.commName);
				obj.put("unitId", outpass.unitId);
				obj.put("unitName", outpass.unitName);
				obj.put("houseId", outpass.houseId);
				obj.put("houseName", outpass.houseName);
				obj.put("reason", outpass.reason);
				obj.put("materials", outpass.materials);
				obj.put("passTime", outpass.passTime);
				obj.put("status", outpass.status);
				obj.put("createTime", outpass.createTime);
				obj.put("combination", outpass.combination);
				
				// Each list is written as an array of one-key objects rather than plain strings,
				// e.g. ["a","b"] becomes [{"cimageId":"a"},{"cimageId":"b"}]. The parsers read
				// each element with getJSONObject and would fail on bare strings.
				JSONArray jsoncimageIdList = new JSONArray();
				ArrayList<String> cimageIdList = outpass.cimageIdList;
				if((cimageIdList != null) &&(cimageIdList.size() > 0))
				  { 
					for (String cimageId : outpass.cimageIdList) 
					{ 
						JSONObject objcimageId = new JSONObject();
						objcimageId.put("cimageId", cimageId);
					    jsoncimageIdList.put(objcimageId); 
					 } 
				   }
				obj.put("cimageIdList", jsoncimageIdList);
				
				JSONArray jsontimageIdList = new JSONArray();
				ArrayList<String> timageIdList = outpass.timageIdList;
				if((timageIdList != null) &&(timageIdList.size() > 0))
				  {
				    for (String timageId : outpass.timageIdList) 
				    { 
				    	JSONObject objtimageId = new JSONObject();
				    	objtimageId.put("timageId", timageId); 
				    	jsontimageIdList.put(objtimageId); 
				    } 
				  }
				obj.put("timageIdList", jsontimageIdList);
				
				
				
				JSONArray jsoncimagePathList = new JSONArray();
				ArrayList<String> cimagePathList = outpass.cimagePathList;
				if((cimagePathList != null) &&(cimagePathList.size() > 0))
				  {
				    for (String cimagePath : outpass.cimagePathList) 
				    { 
				    	JSONObject objcimagePath = new JSONObject();
				    	objcimagePath.put("cimagePath", cimagePath); 
				    	jsoncimagePathList.put(objcimagePath); 
				    } 
				  }
				obj.put("cimagePathList", jsoncimagePathList);
				
				JSONArray jsontimagePathList = new JSONArray();
				ArrayList<String> timagePathList = outpass.timagePathList;
				if((timagePathList != null) &&(timagePathList.size() > 0))
				  {
				    for (String timagePath : outpass.timagePathList) 
				    { 
				    	JSONObject objtimagePath = new JSONObject();
				    	objtimagePath.put("timagePath", timagePath); 
				    	jsontimagePathList.put(objtimagePath); 
				    } 
				  }
				obj.put("timagePathList", jsontimagePathList);
				
				// image bytes are sent Base64-encoded
				JSONArray jsonimageDataList = new JSONArray();
				ArrayList imageDataList = outpass.imageDataList;
				if((imageDataList != null) && (imageDataList.size() > 0))
				  {
				    for (byte[] barr : outpass.imageDataList) 
				    { 
				    	JSONObject objimageData = new JSONObject();
				    	// Each byte array goes under the key "imageData". This differs from the
				    	// "imageDataarr" key used by AddOutpassMsg.
				    	objimageData.put("imageData",Base64_util.encode(barr));
				    	jsonimageDataList.put(objimageData); 
				    } 
				  }
				obj.put("imageDataList", jsonimageDataList);
				
				
				jsonArray.put(obj);
			}
		}
		
		jsonObject.put("outpasses", jsonArray);
		
		return jsonObject.toString();
	}

	private 
	AcmMsg parseMsg_GetOutpassMsgRsp(JSONObject jsonObject) throws Exception {
		GetOutpassMsgRsp msg = new GetOutpassMsgRsp();
		readMsgHeader(msg, jsonObject);
		
		msg.outpassList = new ArrayList<Outpass>();
		
		JSONArray jsonArray = jsonObject.optJSONArray("outpasses");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				
				Outpass outpass = new Outpass();
				// Every scalar field here is required. One missing key in any element makes the
				// whole message fail, not just that element.
				outpass.outpassId = obj.getString("outpassId");
				outpass.userId = obj.getString("userId");
				outpass.commId = obj.getString("commId");
				outpass.commName = obj.getString("commName");
				outpass.unitId = obj.getString("unitId");
				outpass.unitName = obj.getString("unitName");
				outpass.houseId = obj.getString("houseId");
				outpass.houseName = obj.getString("houseName");
				outpass.reason = obj.getString("reason");
				outpass.materials = obj.getString("materials");
				outpass.passTime = obj.getLong("passTime");
				outpass.status = obj.getInt("status");
				outpass.createTime = obj.getLong("createTime");
				outpass.combination = obj.getString("combination");
				
				outpass.cimageIdList = new ArrayList<String>();
				JSONArray jsoncimageIdList = obj.optJSONArray("cimageIdList");
				if (jsoncimageIdList != null) {
					for (int b = 0; b < jsoncimageIdList.length(); b++)
					{
						// cimageId and cimagePath use getString and throw when the key is missing.
						// timageId and timagePath use optString and yield "" instead. Both kinds
						// of list keep one entry per element, so positions in the lists stay
						// aligned.
						String cimageId = jsoncimageIdList.getJSONObject(b).getString("cimageId");
						outpass.cimageIdList.add(cimageId);
					}
				}
				
				outpass.timageIdList = new ArrayList<String>();
				JSONArray jsontimageIdList = obj.optJSONArray("timageIdList");
				if (jsontimageIdList != null) {
					for (int c = 0; c < jsontimageIdList.length(); c++)
					{
						String timageId = jsontimageIdList.getJSONObject(c).optString("timageId");
						outpass.timageIdList.add(timageId);
					}

				}
				outpass.cimagePathList = new ArrayList<String>();
				JSONArray jsoncimagePathList = obj.optJSONArray("cimagePathList");
				if (jsoncimagePathList != null) {
					for (int d = 0; d < jsoncimagePathList.length(); d++)
					{
						String cimagePath = jsoncimagePathList.getJSONObject(d).getString("cimagePath");
						outpass.cimagePathList.add(cimagePath);
					}

				}
				outpass.timagePathList = new ArrayList<String>();
				JSONArray jsontimagePathList = obj.optJSONArray("timagePathList");
				if (jsontimagePathList != null) {
					for (int e = 0; e < jsontimagePathList.length(); e++)
					{
						String timagePath = jsontimagePathList.getJSONObject(e).optString("timagePath");
		            	outpass.timagePathList.add(timagePath);
					}

				}
				
				// Every list on the parsed Outpass is non-null, even when its key is absent.
				// Callers can iterate without null checks.
				outpass.imageDataList = new ArrayList<byte[]>();
				JSONArray imageDataList = obj.optJSONArray("imageDataList");
				String imageData ;
				byte[] imageData_b64  ;
				if (imageDataList != null) {
					for (int e = 0; e < imageDataList.length(); e++)
					{

						
						imageData = imageDataList.getJSONObject(e).getString("imageData");
						
						// imageData_b64 holds the decoded bytes, not Base64 text.
						imageData_b64 = Base64_util.decode(imageData);
		            	outpass.imageDataList.add(imageData_b64);
					}

				}
				
				
				msg.outpassList.add(outpass); 
			}
		}
		
		return msg;
	}
	
	
	private 
	String writeMsg_AddOutpassMsg(AddOutpassMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		
		writeMsgHeader(jsonObject, msg);
		
		jsonObject.put("userId", msg.userId);
			
		// With a null outpass, the "outpasses" key is left out altogether. The parser then leaves
		// msg.outpass null.
		if (msg.outpass != null) {
			JSONObject jsonOutpass = new JSONObject();
				jsonOutpass.put("outpassId", msg.outpass.outpassId);
			jsonOutpass.put("userId", msg.outpass.userId);				
			jsonOutpass.put("commId", msg.outpass.commId);				
			jsonOutpass.put("houseId", msg.outpass.houseId);				
			jsonOutpass.put("reason", msg.outpass.reason);
			jsonOutpass.put("materials", msg.outpass.materials);				
			jsonOutpass.put("passTime", msg.outpass.passTime);		
			jsonOutpass.put("status", msg.outpass.status);
			jsonOutpass.put("createTime", msg.outpass.createTime);
			ArrayList<String> cimageIdList = msg.outpass.cimageIdList;
			// Unlike in writeMsg_GetOutpassMsgRsp, a null or empty list leaves its key out rather
			// than writing []. The parser turns both cases into an empty list.
			if ((cimageIdList != null) && (cimageIdList.size() > 0))
			{
				JSONArray cimageIdList1 = new JSONArray();
				for (String cimageId : msg.outpass.cimageIdList) 
				{
					JSONObject obj = new JSONObject();
					obj.put("cimageId",cimageId);
					cimageIdList1.put(obj);
				}
				jsonOutpass.put("cimageIdList", cimageIdList1);
			}
			ArrayList<String> timageIdList = msg.outpass.timageIdList;
			if ((timageIdList != null) && (timageIdList.size() > 0))
			{
				JSONArray timageIdList1 = new JSONArray();
				for (String timageId : msg.outpass.timageIdList) 
				{
					JSONObject obj = new JSONObject();
					obj.put("timageId",timageId);
					timageIdList1.put(obj);
				}
				jsonOutpass.put("timageIdList", timageIdList1);
			}

			ArrayList<String> cimagePathList = msg.outpass.cimagePathList;
			if ((cimagePathList != null) && (cimagePathList.size() > 0))
			{
				JSONArray cimagePathList1 = new JSONArray();
				for (String cimagePath : msg.outpass.cimagePathList) 
				{
					JSONObject obj = new JSONObject();
					obj.put("cimagePath",cimagePath);
					cimagePathList1.put(obj);
				}
				jsonOutpass.put("cimagePathList", cimagePathList1);
			}
			ArrayList<String> timagePathList = msg.outpass.timagePathList;
			if ((timagePathList != null) && (timagePathList.size() > 0))
			{
				JSONArray timagePathList1 = new JSONArray();
				for (String timagePath : msg.outpass.timagePathList) 
				{
					JSONObject obj = new JSONObject();
					obj.put("timagePath",timagePath);
					timagePathList1.put(obj);
				}
				jsonOutpass.put("timagePathList", timagePathList1);
			}
			ArrayList imageDataList = msg.outpass.imageDataList;
			if ((imageDataList != null) && (imageDataList.size() > 0))
			{
				JSONArray imageDataArray = new JSONArray();
				for (byte[] imageData : msg.outpass.imageDataList) 
				{
					JSONObject obj = new JSONObject();
					// The key is "imageDataarr" here. It must match parseMsg_AddOutpassMsg, not
					// the "imageData" key of the list response.
					obj.put("imageDataarr",Base64_util.encode(imageData));
					imageDataArray.put(obj);
				}
				jsonOutpass.put("imageDataList", imageDataArray);
			}
			
			jsonObject.put("outpasses", jsonOutpass);				
		}			
		
		return jsonObject.toString();
	}

	private 
	AcmMsg parseMsg_AddOutpassMsg(JSONObject jsonObject) throws Exception {
		AddOutpassMsg msg = new AddOutpassMsg();
		readMsgHeader(msg, jsonObject);
		
		msg.userId = jsonObject.getString("userId");
				
		
		JSONObject jsonOutpass = jsonObject.optJSONObject("outpasses");
		if (jsonOutpass != null) {
			Outpass item = new Outpass();
				// outpassId is optional and becomes "" when absent. The remaining scalar fields
				// are required.
				item.outpassId = jsonOutpass.optString("outpassId");
			item.userId = jsonOutpass.getString("userId");;
			item.commId = jsonOutpass.getString("commId");;
			item.houseId = jsonOutpass.getString("houseId");;
			item.reason = jsonOutpass.getString("reason");;
			item.materials = jsonOutpass.getString("materials");;
			item.passTime = jsonOutpass.getLong("passTime");
			item.status = jsonOutpass.getInt("status");
			item.createTime = jsonOutpass.getLong("createTime");
			// Each list starts empty before the optional array is read, so it is never null after
			// parsing.
			item.cimageIdList = new ArrayList<String>();
			JSONArray cimageIdArray = jsonOutpass.optJSONArray("cimageIdList");
			if (cimageIdArray != null)
			{
				for (int i = 0; i < cimageIdArray.length(); i++) 
				{
					String cimageId = cimageIdArray.getJSONObject(i).getString("cimageId");
					item.cimageIdList.add(cimageId);   	
				}
			}
			
			item.timageIdList = new ArrayList<String>();
			JSONArray timageIdArray = jsonOutpass.optJSONArray("timageIdList");
			if (timageIdArray != null)
			{
				for (int i = 0; i < timageIdArray.length(); i++) 
				{
					String timageId = timageIdArray.getJSONObject(i).getString("timageId");
					item.timageIdList.add(timageId);   	
				}
			}
			
			item.cimagePathList = new ArrayList<String>();
			JSONArray cimagePathArray = jsonOutpass.optJSONArray("cimagePathList");
			if (cimagePathArray != null)
			{
				for (int i = 0; i < cimagePathArray.length(); i++) 
				{
					String cimagePath = cimagePathArray.getJSONObject(i).getString("cimagePath");
					item.cimagePathList.add(cimagePath);   	
				}
			}

			item.timagePathList = new ArrayList<String>();
			JSONArray timagePathArray = jsonOutpass.optJSONArray("timagePathList");
			if (timagePathArray != null)
			{
				for (int i = 0; i < timagePathArray.length(); i++) 
				{
					String timagePath = timagePathArray.getJSONObject(i).getString("timagePath");
					item.timagePathList.add(timagePath);   	
				}
			}				
			
			item.imageDataList = new ArrayList<byte[]>();
			JSONArray imageDataArray = jsonOutpass.optJSONArray("imageDataList");
			if (imageDataArray != null)
			{
				for (int i = 0; i < imageDataArray.length(); i++) 
				{
					byte[] imageData = Base64_util.decode(imageDataArray.getJSONObject(i).getString("imageDataarr"));
					item.imageDataList.add(imageData);   	
				}
			}
						
			
			msg.outpass = item;
		}	
		
		return msg;
	}
	

	private 
	String writeMsg_AddOutpassMsgRsp(AddOutpassMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		
		writeMsgHeader(jsonObject, msg);
		
		JSONArray jsonArrayCimageIdList = new JSONArray();
		JSONArray jsonArrayTimageIdList = new JSONArray();
		JSONArray jsonArrayCimagePathList = new JSONArray();
		JSONArray jsonArrayTimagePathList = new JSONArray();

		ArrayList<String> cimageIdList = msg.cimageIdList;
		if ((cimageIdList != null) && (cimageIdList.size() > 0)) 
		{
			for (String cimageId : msg.cimageIdList)
			{
				JSONObject objCimageId = new JSONObject();
				objCimageId.put("cimageId", cimageId);
				jsonArrayCimageIdList.put(objCimageId);	
			}
		}

		ArrayList<String> timageIdList = msg.timageIdList;
		if ((timageIdList != null) && (timageIdList.size() > 0)) 
		{
			for (String timageId : msg.timageIdList)
			{
				JSONObject objTimageId = new JSONObject();
				objTimageId.put("timageId", timageId);
				jsonArrayTimageIdList.put(objTimageId);
			}
		}
		ArrayList<String> cimagePathList = msg.cimagePathList;
		if ((cimagePathList != null) && (cimagePathList.size() > 0)) 
		{
			for (String cimagePath : msg.cimagePathList)
			{
				JSONObject objCimagePath = new JSONObject();
				objCimagePath.put("cimagePath", cimagePath);
				jsonArrayCimagePathList.put(objCimagePath);	
			}
		}
		ArrayList<String> timagePathList = msg.timagePathList;
		if ((timagePathList != null) && (timagePathList.size() > 0)) 
		{
			for (String timagePath : msg.timagePathList)
			{
				JSONObject objTimagePath = new JSONObject();
				objTimagePath.put("timagePath", timagePath);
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

	private 
	AcmMsg parseMsg_AddOutpassMsgRsp(JSONObject jsonObject) throws Exception {
		AddOutpassMsgRsp msg = new AddOutpassMsgRsp();
		readMsgHeader(msg, jsonObject);
		
		JSONArray cimageIdArray = jsonObject.optJSONArray("cimageIdList");
		if (cimageIdArray != null)
		{
			msg.cimageIdList = new ArrayList<String>();
			for (int i = 0; i < cimageIdArray.length(); i++) 
			{
				String cimageId = cimageIdArray.getJSONObject(i).getString("cimageId");
				msg.cimageIdList.add(cimageId);   	
			}
		}
		JSONArray timageIdArray = jsonObject.optJSONArray("timageIdList");
		if (timageIdArray != null)
		{
			msg.timageIdList = new ArrayList<String>();
			for (int i = 0; i < timageIdArray.length(); i++) 
			{
				String timageId = timageIdArray.getJSONObject(i).getString("timageId");
				msg.timageIdList.add(timageId);   	
			}
		}
		JSONArray cimagePathArray = jsonObject.optJSONArray("cimagePathList");
		if (cimagePathArray != null)
		{
			msg.cimagePathList = new ArrayList<String>();
			for (int i = 0; i < cimagePathArray.length(); i++) 
			{
				String cimagePath = cimagePathArray.getJSONObject(i).getString("cimagePath");
				msg.cimagePathList.add(cimagePath);   	
			}
		}
		JSONArray timagePathArray = jsonObject.optJSONArray("timagePathList");
		if (timagePathArray != null)
		{
			msg.timagePathList = new ArrayList<String>();
			for (int i = 0; i < timagePathArray.length(); i++) 
			{
				String timagePath = timagePathArray.getJSONObject(i).getString("timagePath");
				msg.timagePathList.add(timagePath);   	
			}
		}
		
		// status and statusText are required. getInt and getString throw if either is missing,
		// even after the lists have been read.
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
					
		return msg;

	}
	/**
	 * Writes the overdue-fee request with the same two fields that parseMsg_WGFGetOverdueFeesMsg
	 * requires.
	 */
	private String writeMsg_WGFGetOverdueFeesMsg(WGFGetOverdueFeesMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);
		jsonObject.put("createTime", msg.createTime);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_WGFGetOverdueFeesMsg(JSONObject jsonObject) throws Exception {
		WGFGetOverdueFeesMsg msg = new WGFGetOverdueFeesMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId =jsonObject.getString("userId");
		msg.createTime = jsonObject.getLong("createTime");

		return msg;
	}

	/**
	 * Writes the fees under "wgfOverdueFeeList". The key is always present, as [] when the list is
	 * null or empty. A null String field drops its key, because put with null removes the key.
	 * That breaks parsing for overdueId, houseId and peroidName, which are read with getString.
	 */
	private String writeMsg_WGFGetOverdueFeesMsgRsp(WGFGetOverdueFeesMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, msg);

		JSONArray jsonArray = new JSONArray();
		ArrayList<WGFOverdueFee> feeList = msg.feeList;
		if ((feeList != null) && (feeList.size() > 0)) {
			for (WGFOverdueFee wgfOverdueFee : msg.feeList) {
				JSONObject obj = new JSONObject();
				obj.put("overdueId", wgfOverdueFee.overdueId);
				obj.put("houseId", wgfOverdueFee.houseId);
				obj.put("payUserId", wgfOverdueFee.payUserId);
				obj.put("houseNo",wgfOverdueFee.houseNo);
				obj.put("houseName", wgfOverdueFee.houseName);
				obj.put("startMonth", wgfOverdueFee.startMonth);
				obj.put("endMonth", wgfOverdueFee.endMonth);
				obj.put("peroidName", wgfOverdueFee.peroidName);
				obj.put("amount", wgfOverdueFee.amount);
				obj.put("createTime", wgfOverdueFee.createTime);
				obj.put("signed", wgfOverdueFee.signed);
				obj.put("confirmed", wgfOverdueFee.confirmed);
				obj.put("confUserId",wgfOverdueFee.confUserId);
				obj.put("payStatus", wgfOverdueFee.payStatus);
				obj.put("paySource", wgfOverdueFee.paySource);
				obj.put("closeTime", wgfOverdueFee.closeTime);
				obj.put("chargeId", wgfOverdueFee.chargeId);
				obj.put("remark", wgfOverdueFee.remark);
				jsonArray.put(obj);
			}

		}
		jsonObject.put("wgfOverdueFeeList", jsonArray);
		return jsonObject.toString();
	}

	/**
	 * Reads the fees. feeList is always non-null. It is empty when "wgfOverdueFeeList" is absent
	 * or is not an array.
	 */
	private AcmMsg parseMsg_WGFGetOverdueFeesMsgRsp(JSONObject jsonObject) throws Exception {
		WGFGetOverdueFeesMsgRsp msg = new WGFGetOverdueFeesMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.feeList = new ArrayList<WGFOverdueFee>();

		JSONArray jsonArray = jsonObject.optJSONArray("wgfOverdueFeeList");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				WGFOverdueFee wgfOverdueFee = new WGFOverdueFee();
				// overdueId, houseId, startMonth, endMonth, peroidName, amount, createTime, signed
				// and payStatus are required and throw when missing. The opt fields fall back to
				// "", false, 0 or 0L. So a missing closeTime reads as 0 and a missing paySource
				// reads as 0, the same as an explicit 0.
				wgfOverdueFee.overdueId = obj.getString("overdueId");
				wgfOverdueFee.houseId = obj.getString("houseId");
				wgfOverdueFee.payUserId = obj.optString("payUserId");
				wgfOverdueFee.houseNo = obj.optString("houseNo");
				wgfOverdueFee.houseName = obj.optString("houseName");
				wgfOverdueFee.startMonth = obj.getInt("startMonth");
				wgfOverdueFee.endMonth = obj.getInt("endMonth");
				wgfOverdueFee.peroidName = obj.getString("peroidName");
				wgfOverdueFee.amount = obj.getDouble("amount");
				wgfOverdueFee.createTime = obj.getLong("createTime");			
				wgfOverdueFee.signed = obj.getBoolean("signed");
				wgfOverdueFee.confirmed = obj.optBoolean("confirmed");
				wgfOverdueFee.confUserId=obj.optString("confUserId");
				wgfOverdueFee.payStatus = obj.getInt("payStatus");
				wgfOverdueFee.paySource = obj.optInt("paySource");
				wgfOverdueFee.closeTime = obj.optLong("closeTime");
				wgfOverdueFee.chargeId = obj.optString("chargeId");
				wgfOverdueFee.remark = obj.optString("remark");

				msg.feeList.add(wgfOverdueFee);

			}
		}
		return msg;
	}
}
