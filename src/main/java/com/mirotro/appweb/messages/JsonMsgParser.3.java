package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.CommParam;
import com.mirotro.appweb.data.SysParam;
import com.mirotro.appweb.data.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pairs each message type with a writeMsg_ method that turns it into a JSON string and a parseMsg_
 * method that builds it back from a JSONObject. Key names must stay identical on both sides,
 * spellings such as "updataTime", "devicedId" and "User" included. Renaming one side makes the
 * other side throw or fall back to a default.
 */
public class JsonMsgParser {

	/** 写入消息头 */
	private void writeMsgHeader(JSONObject jsonObject, AcmMsg acmMsg) throws Exception {
		// Every message carries these four header keys. With org.json, putting a null value
		// removes the key, so a null msgId is left out, and readMsgHeader then throws on it.
		jsonObject.put("msgId", acmMsg.msgId);
		jsonObject.put("msgType", acmMsg.msgType);
		jsonObject.put("msgTime", acmMsg.msgTime);
		jsonObject.put("msgVersion", acmMsg.msgVersion);
	}

	/** 读取消息头 */
	private void readMsgHeader(AcmMsg acmMsg, JSONObject jsonObject) throws Exception {
		// All four header keys are required. getString, getInt and getLong throw a JSONException
		// when a key is missing or has the wrong type, so a message without a full header never
		// parses.
		acmMsg.msgId = jsonObject.getString("msgId");
		// The narrowing casts keep only the low bits of out-of-range numbers without any error. A
		// msgType of 70000 becomes 4464, and a msgVersion of 300 becomes 44.
		acmMsg.msgType = (short) jsonObject.getInt("msgType");
		acmMsg.msgTime = jsonObject.getLong("msgTime");
		acmMsg.msgVersion = (byte) jsonObject.getInt("msgVersion");
	}


	/** 请求应用版本 */
	private String writeMsg_GetAppVersionMsg(GetAppVersionMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		// The parser looks keys up by name, so writing the header after the body fields makes no
		// difference.
		jsonObject.put("appType", acmMsg.appType);

		writeMsgHeader(jsonObject, acmMsg);
		return jsonObject.toString();
	}

	/** 请求应用版本 */
	private AcmMsg parseMsg_GetAppVersionMsg(JSONObject jsonObject) throws Exception {
		GetAppVersionMsg acmMsg = new GetAppVersionMsg();
		// optInt yields 0 when "appType" is missing or not numeric, so an absent app type reads as
		// 0.
		acmMsg.appType = jsonObject.optInt("appType");
		
		readMsgHeader(acmMsg, jsonObject);
		return acmMsg;
	}


	/** 请求应用版本响应 */
	private String writeMsg_GetAppVersionMsgRsp(GetAppVersionMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("versionCode", acmMsg.versionCode);
		jsonObject.put("versionName", acmMsg.versionName);
		jsonObject.put("downloadURL", acmMsg.downloadURL);
		jsonObject.put("releaseContent", acmMsg.releaseContent);
		jsonObject.put("updataTime", acmMsg.updataTime);
		jsonObject.put("compelUpdate", acmMsg.compelUpdate);
		return jsonObject.toString();
	}

	/** 请求应用版本响应 */
	private AcmMsg parseMsg_GetAppVersionMsgRsp(JSONObject jsonObject) throws Exception {
		GetAppVersionMsgRsp acmMsg = new GetAppVersionMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		// versionCode, versionName, downloadURL, releaseContent and updataTime are required. Only
		// compelUpdate may be absent, and then it reads as 0.
		acmMsg.versionCode = jsonObject.getInt("versionCode");
		acmMsg.versionName = jsonObject.getString("versionName");
		acmMsg.downloadURL = jsonObject.getString("downloadURL");
		acmMsg.releaseContent = jsonObject.getString("releaseContent");
		acmMsg.updataTime = jsonObject.getLong("updataTime");
		acmMsg.compelUpdate = jsonObject.optInt("compelUpdate");
		return acmMsg;
	}


	/** 注册帐号，创建用户 */
	private String writeMsg_RegisterMsg(RegisterMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("mobileNo", acmMsg.mobileNo);
		jsonObject.put("password", acmMsg.password);
		jsonObject.put("checkCode", acmMsg.checkCode);
		jsonObject.put("inviterId", acmMsg.inviterId);
		return jsonObject.toString();
	}

	/** 注册帐号，创建用户 */
	private AcmMsg parseMsg_RegisterMsg(JSONObject jsonObject) throws Exception {
		RegisterMsg acmMsg = new RegisterMsg();
		readMsgHeader(acmMsg, jsonObject);
		// Only mobileNo is required. A missing password, checkCode or inviterId reads as an empty
		// string rather than null.
		acmMsg.mobileNo = jsonObject.getString("mobileNo");
		acmMsg.password = jsonObject.optString("password");
		acmMsg.checkCode = jsonObject.optString("checkCode");
		acmMsg.inviterId = jsonObject.optString("inviterId");
		return acmMsg;
	}

	/** 注册帐号，创建用户响应 */
	private String writeMsg_RegisterMsgRsp(RegisterMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("status", acmMsg.status);
		jsonObject.put("statusText", acmMsg.statusText);
		jsonObject.put("userId", acmMsg.userId);
		return jsonObject.toString();
	}

	/** 注册帐号，创建用户响应 */
	private AcmMsg parseMsg_RegisterMsgRsp(JSONObject jsonObject) throws Exception {
		RegisterMsgRsp acmMsg = new RegisterMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		// status and statusText must be present. userId reads as an empty string when absent.
		acmMsg.status = jsonObject.getInt("status");
		acmMsg.statusText = jsonObject.getString("statusText");
		acmMsg.userId = jsonObject.optString("userId");
		return acmMsg;
	}


	/** 用户登录 */
	private String writeMsg_LoginMsg(LoginMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("deviceId", acmMsg.deviceId);
		jsonObject.put("loginName", acmMsg.loginName);
		jsonObject.put("password", acmMsg.password);
		return jsonObject.toString();
	}

	/** 用户登录 */
	private AcmMsg parseMsg_LoginMsg(JSONObject jsonObject) throws Exception {
		LoginMsg acmMsg = new LoginMsg();
		readMsgHeader(acmMsg, jsonObject);
		// deviceId is optional and becomes "" when absent. loginName and password must be present.
		acmMsg.deviceId = jsonObject.optString("deviceId");
		acmMsg.loginName = jsonObject.getString("loginName");
		acmMsg.password = jsonObject.getString("password");
		return acmMsg;
	}

	/** 用户登录响应 */
	private String writeMsg_LoginMsgRsp(LoginMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("status", acmMsg.status);
		jsonObject.put("statusText", acmMsg.statusText);
		jsonObject.put("userId", acmMsg.userId);
		jsonObject.put("sessionId", acmMsg.sessionId);
		jsonObject.put("publicKey", acmMsg.publicKey);
		jsonObject.put("httpAddress", acmMsg.httpAddress);
		return jsonObject.toString();
	}

	/** 用户登录响应 */
	private AcmMsg parseMsg_LoginMsgRsp(JSONObject jsonObject) throws Exception {
		LoginMsgRsp acmMsg = new LoginMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		// Only status and statusText are required. The session fields become empty strings when
		// absent, so callers see "" rather than null.
		acmMsg.status = jsonObject.getInt("status");
		acmMsg.statusText = jsonObject.getString("statusText");
		acmMsg.userId = jsonObject.optString("userId");
		acmMsg.sessionId = jsonObject.optString("sessionId");
		acmMsg.publicKey = jsonObject.optString("publicKey");
		acmMsg.httpAddress = jsonObject.optString("httpAddress");
		return acmMsg;
	}


	/** 用户退出 */
	private String writeMsg_LogoutMsg(LogoutMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("userId", acmMsg.userId);
		return jsonObject.toString();
	}

	/** 用户退出 */
	private AcmMsg parseMsg_LogoutMsg(JSONObject jsonObject) throws Exception {
		LogoutMsg acmMsg = new LogoutMsg();
		readMsgHeader(acmMsg, jsonObject);
		// userId is required here, so a logout message without it fails to parse.
		acmMsg.userId = jsonObject.getString("userId");
		return acmMsg;
	}

	/** 用户退出响应 */
	private String writeMsg_LogoutMsgRsp(LogoutMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("status", acmMsg.status);
		return jsonObject.toString();
	}

	/** 用户退出响应 */
	private AcmMsg parseMsg_LogoutMsgRsp(JSONObject jsonObject) throws Exception {
		LogoutMsgRsp acmMsg = new LogoutMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.status = jsonObject.getInt("status");
		return acmMsg;
	}


	/** 强制用户退出 */
	private String writeMsg_ForceLogoutMsg(ForceLogoutMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("userId", acmMsg.userId);
		return jsonObject.toString();
	}

	/** 强制用户退出 */
	private AcmMsg parseMsg_ForceLogoutMsg(JSONObject jsonObject) throws Exception {
		ForceLogoutMsg acmMsg = new ForceLogoutMsg();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.userId = jsonObject.getString("userId");
		return acmMsg;
	}


	/** 找回密码，请求验证码的消息 */
	private String writeMsg_FPGetVerifyCodeMsg(FPGetVerifyCodeMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("mobileNo", acmMsg.mobileNo);
		return jsonObject.toString();
	}

	/** 找回密码，请求验证码的消息 */
	private AcmMsg parseMsg_FPGetVerifyCodeMsg(JSONObject jsonObject) throws Exception {
		FPGetVerifyCodeMsg acmMsg = new FPGetVerifyCodeMsg();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.mobileNo = jsonObject.getString("mobileNo");
		return acmMsg;
	}

	/** 找回密码，请求验证码消息响应 */
	private String writeMsg_FPGetVerifyCodeMsgRsp(FPGetVerifyCodeMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("status", acmMsg.status);
		jsonObject.put("statusText", acmMsg.statusText);
		return jsonObject.toString();
	}

	/** 找回密码，请求验证码消息响应 */
	private AcmMsg parseMsg_FPGetVerifyCodeMsgRsp(JSONObject jsonObject) throws Exception {
		FPGetVerifyCodeMsgRsp acmMsg = new FPGetVerifyCodeMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.status = jsonObject.getInt("status");
		acmMsg.statusText = jsonObject.getString("statusText");
		return acmMsg;
	}


	/** 找回密码，验证验证码的消息 */
	private String writeMsg_FPCheckVerifyCodeMsg(FPCheckVerifyCodeMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("checkCode", acmMsg.checkCode);
		jsonObject.put("mobileNo", acmMsg.mobileNo);
		return jsonObject.toString();
	}

	/** 找回密码，验证验证码的消息 */
	private AcmMsg parseMsg_FPCheckVerifyCodeMsg(JSONObject jsonObject) throws Exception {
		FPCheckVerifyCodeMsg acmMsg = new FPCheckVerifyCodeMsg();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.checkCode = jsonObject.getString("checkCode");
		acmMsg.mobileNo = jsonObject.getString("mobileNo");
		return acmMsg;
	}

	/** 找回密码，验证验证码消息响应 */
	private String writeMsg_FPCheckVerifyCodeMsgRsp(FPCheckVerifyCodeMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("status", acmMsg.status);
		jsonObject.put("statusText", acmMsg.statusText);
		return jsonObject.toString();
	}

	/** 找回密码，验证验证码消息响应 */
	private AcmMsg parseMsg_FPCheckVerifyCodeMsgRsp(JSONObject jsonObject) throws Exception {
		FPCheckVerifyCodeMsgRsp acmMsg = new FPCheckVerifyCodeMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.status = jsonObject.getInt("status");
		acmMsg.statusText = jsonObject.getString("statusText");
		return acmMsg;
	}


	/** 找回密码，修改密码的消息 */
	private String writeMsg_FPUpdatePasswordMsg(FPUpdatePasswordMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("mobileNo", acmMsg.mobileNo);
		jsonObject.put("password", acmMsg.password);
		return jsonObject.toString();
	}

	/** 找回密码，修改密码的消息 */
	private AcmMsg parseMsg_FPUpdatePasswordMsg(JSONObject jsonObject) throws Exception {
		FPUpdatePasswordMsg acmMsg = new FPUpdatePasswordMsg();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.mobileNo = jsonObject.getString("mobileNo");
		acmMsg.password = jsonObject.getString("password");
		return acmMsg;
	}

	/** 找回密码，修改密码消息响应 */
	private String writeMsg_FPUpdatePasswordMsgRsp(FPUpdatePasswordMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("status", acmMsg.status);
		jsonObject.put("statusText", acmMsg.statusText);
		return jsonObject.toString();
	}

	/** 找回密码，修改密码消息响应 */
	private AcmMsg parseMsg_FPUpdatePasswordMsgRsp(JSONObject jsonObject) throws Exception {
		FPUpdatePasswordMsgRsp acmMsg = new FPUpdatePasswordMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.status = jsonObject.getInt("status");
		acmMsg.statusText = jsonObject.getString("statusText");
		return acmMsg;
	}


	/** 增加推送信息的消息 */
	private String writeMsg_AddPushInfoMsg(AddPushInfoMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("userId", acmMsg.userId);
		jsonObject.put("manName", acmMsg.manName);
		jsonObject.put("manType", acmMsg.manType);
		jsonObject.put("brand", acmMsg.brand);
		jsonObject.put("model", acmMsg.model);
		jsonObject.put("devicedId", acmMsg.devicedId);
		jsonObject.put("pushToken", acmMsg.pushToken);
		return jsonObject.toString();
	}

	/** 增加推送信息的消息 */
	private AcmMsg parseMsg_AddPushInfoMsg(JSONObject jsonObject) throws Exception {
		AddPushInfoMsg acmMsg = new AddPushInfoMsg();
		readMsgHeader(acmMsg, jsonObject);
		// userId and manName are required. manType defaults to 0, and the brand, model, device and
		// token fields default to "".
		acmMsg.userId = jsonObject.getString("userId");
		acmMsg.manName = jsonObject.getString("manName");
		acmMsg.manType = jsonObject.optInt("manType");
		acmMsg.brand = jsonObject.optString("brand");
		acmMsg.model = jsonObject.optString("model");
		acmMsg.devicedId = jsonObject.optString("devicedId");
		acmMsg.pushToken = jsonObject.optString("pushToken");
		return acmMsg;
	}

	/** 增加推送信息消息响应 */
	private String writeMsg_AddPushInfoMsgRsp(AddPushInfoMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("status", acmMsg.status);
		jsonObject.put("statusText", acmMsg.statusText);
		return jsonObject.toString();
	}

	/** 增加推送信息消息响应 */
	private AcmMsg parseMsg_AddPushInfoMsgRsp(JSONObject jsonObject) throws Exception {
		AddPushInfoMsgRsp acmMsg = new AddPushInfoMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.status = jsonObject.getInt("status");
		acmMsg.statusText = jsonObject.getString("statusText");
		return acmMsg;
	}


	/** 获取用户推送的消息 */
	private String writeMsg_GetUserPushMsg(GetUserPushMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("userId", acmMsg.userId);
		jsonObject.put("sessionId", acmMsg.sessionId);
		return jsonObject.toString();
	}

	/** 获取用户推送的消息 */
	private AcmMsg parseMsg_GetUserPushMsg(JSONObject jsonObject) throws Exception {
		GetUserPushMsg acmMsg = new GetUserPushMsg();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.userId = jsonObject.getString("userId");
		// Both ids are required. A request missing sessionId fails to parse.
		acmMsg.sessionId = jsonObject.getString("sessionId");
		return acmMsg;
	}

	/** 只含消息头的消息 */
	private String writeMsg_NoneUserPushMsg(NoneUserPushMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		// The body is empty, so the header alone makes up the whole message.
		writeMsgHeader(jsonObject, acmMsg);
		return jsonObject.toString();
	}

	/** 只含消息头的消息 */
	private AcmMsg parseMsg_NoneUserPushMsg(JSONObject jsonObject) throws Exception {
		NoneUserPushMsg acmMsg = new NoneUserPushMsg();
		readMsgHeader(acmMsg, jsonObject);
		return acmMsg;
	}


	/** 获取系统参数 */
	private String writeMsg_GetSysParamMsg(GetSysParamMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("userId", acmMsg.userId);
		jsonObject.put("paramCode", acmMsg.paramCode);
		return jsonObject.toString();
	}

	/** 获取系统参数 */
	private AcmMsg parseMsg_GetSysParamMsg(JSONObject jsonObject) throws Exception {
		GetSysParamMsg acmMsg = new GetSysParamMsg();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.userId = jsonObject.getString("userId");
		acmMsg.paramCode = jsonObject.getString("paramCode");
		return acmMsg;
	}

	/** 获取系统参数消息响应 */
	private String writeMsg_GetSysParamMsgRsp(GetSysParamMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);

		// The "sysParams" array is always written, even when paramList is null or empty, so the
		// key is present with nothing to send.
		JSONArray jsonArray = new JSONArray();

		ArrayList<SysParam> paramList = acmMsg.paramList;
		if (paramList != null && paramList.size() > 0) {
			for (SysParam child : acmMsg.paramList) {
				JSONObject object = new JSONObject();
				object.put("paramCode", child.paramCode);
				object.put("paramName", child.paramName);
				object.put("paramValue", child.paramValue);

				jsonArray.put(object);
			}
		}
		jsonObject.put("sysParams", jsonArray);
		return jsonObject.toString();
	}

	/** 获取系统参数消息响应 */
	private AcmMsg parseMsg_GetSysParamMsgRsp(JSONObject jsonObject) throws Exception {
		GetSysParamMsgRsp acmMsg = new GetSysParamMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		
		// The list is created before reading, so a parsed response never has a null paramList. A
		// missing or non-array "sysParams" gives an empty list, which means a null list on the
		// writing side comes back as an empty one.
		acmMsg.paramList = new ArrayList<SysParam>();
		JSONArray sParamList = jsonObject.optJSONArray("sysParams");
		if (sParamList != null){
			for (int i = 0; i < sParamList.length(); ++i){
				// getJSONObject throws if an element is not an object, and each element needs all
				// three string keys. One malformed entry therefore fails the whole message.
				JSONObject child = sParamList.getJSONObject(i);
				
				SysParam sysParam = new SysParam();
				sysParam.paramCode = child.getString("paramCode");
				sysParam.paramName = child.getString("paramName");
				sysParam.paramValue = child.getString("paramValue");

				acmMsg.paramList.add(sysParam);
			}
		}
		return acmMsg;
	}


	/** 获取业务参数 */
	private String writeMsg_GetCommParamMsg(GetCommParamMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("userId", acmMsg.userId);
		jsonObject.put("paramCode", acmMsg.paramCode);
		return jsonObject.toString();
	}

	/** 获取业务参数 */
	private AcmMsg parseMsg_GetCommParamMsg(JSONObject jsonObject) throws Exception {
		GetCommParamMsg acmMsg = new GetCommParamMsg();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.userId = jsonObject.getString("userId");
		acmMsg.paramCode = jsonObject.getString("paramCode");
		return acmMsg;
	}

	/** 获取业务参数消息响应 */
	private String writeMsg_GetCommParamMsgRsp(GetCommParamMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);

		// As with system parameters, "commParams" is written as an empty array when paramList is
		// null or empty.
		JSONArray jsonArray = new JSONArray();

		ArrayList<CommParam> paramList = acmMsg.paramList;
		if (paramList != null && paramList.size() > 0) {
			for (CommParam child : acmMsg.paramList) {
				JSONObject object = new JSONObject();
				object.put("commId", child.commId);
				object.put("paramCode", child.paramCode);
				object.put("paramType", child.paramType);
				object.put("paramName", child.paramName);
				object.put("paramValue", child.paramValue);

				jsonArray.put(object);
			}
		}
		jsonObject.put("commParams", jsonArray);
		return jsonObject.toString();
	}

	/** 获取业务参数消息响应 */
	private AcmMsg parseMsg_GetCommParamMsgRsp(JSONObject jsonObject) throws Exception {
		GetCommParamMsgRsp acmMsg = new GetCommParamMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		
		// paramList is never null after parsing. A missing "commParams" gives an empty list.
		acmMsg.paramList = new ArrayList<CommParam>();
		JSONArray sParamList = jsonObject.optJSONArray("commParams");
		if (sParamList != null){
			for (int i = 0; i < sParamList.length(); ++i){
				// Every entry needs all five keys, and paramType must be numeric. A bad entry
				// fails the whole message rather than being skipped.
				JSONObject child = sParamList.getJSONObject(i);
				
				CommParam commParam = new CommParam();
				commParam.commId = child.getString("commId");
				commParam.paramCode = child.getString("paramCode");
				commParam.paramType = child.getInt("paramType");
				commParam.paramName = child.getString("paramName");
				commParam.paramValue = child.getString("paramValue");

				acmMsg.paramList.add(commParam);
			}
		}
		return acmMsg;
	}


	/** 获取用户信息的消息 */
	private String writeMsg_GetUserMsg(GetUserMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		jsonObject.put("userId", acmMsg.userId);
		jsonObject.put("getUserId", acmMsg.getUserId);
		return jsonObject.toString();
	}

	/** 获取用户信息的消息 */
	private AcmMsg parseMsg_GetUserMsg(JSONObject jsonObject) throws Exception {
		GetUserMsg acmMsg = new GetUserMsg();
		readMsgHeader(acmMsg, jsonObject);
		acmMsg.userId = jsonObject.getString("userId");
		acmMsg.getUserId = jsonObject.getString("getUserId");
		return acmMsg;
	}

	/** 获取用户信息消息响应 */
	private String writeMsg_GetUserMsgRsp(GetUserMsgRsp acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		// When user is null, the "User" key is left out entirely, and the parser then leaves user
		// null.
		if (acmMsg.user != null) {
			JSONObject jsonUser = new JSONObject();
			jsonUser.put("userId", acmMsg.user.userId);
			jsonUser.put("userName", acmMsg.user.userName);
			jsonUser.put("nickName", acmMsg.user.nickName);
			jsonUser.put("mobileNo", acmMsg.user.mobileNo);
			jsonUser.put("sex", acmMsg.user.sex);
			jsonUser.put("avatar", acmMsg.user.avatar);
			jsonObject.put("User", jsonUser);
		}
		return jsonObject.toString();
	}

	/** 获取用户信息消息响应 */
	private AcmMsg parseMsg_GetUserMsgRsp(JSONObject jsonObject) throws Exception {
		GetUserMsgRsp acmMsg = new GetUserMsgRsp();
		readMsgHeader(acmMsg, jsonObject);
		
		// The key is "User" with a capital U on both sides. Inside it, userId and mobileNo are
		// required, while the other fields fall back to "" or, for sex, to 0.
		JSONObject jsonUser = jsonObject.optJSONObject("User");
		if (jsonUser != null) {
			User user = new User();
			user.userId = jsonUser.getString("userId");
			user.userName = jsonUser.optString("userName");
			user.nickName = jsonUser.optString("nickName");
			user.mobileNo = jsonUser.getString("mobileNo");
			user.sex = jsonUser.optInt("sex");
			user.avatar = jsonUser.optString("avatar");
			
			acmMsg.user = user;
		}
		return acmMsg;
	}


	/** 获取头像的消息 */
	private String writeMsg_GetAvatarMsg(GetAvatarMsg acmMsg) throws Exception {
		JSONObject jsonObject = new JSONObject();

		writeMsgHeader(jsonObject, acmMsg);
		// Carries the same two ids under the same keys as the user info request.
		jsonObject.put("userId", acmMsg.userId);
		jsonObject.put("getUserId", acmMsg.getUserId);
		return jsonObject.toString();
	}
		

}
