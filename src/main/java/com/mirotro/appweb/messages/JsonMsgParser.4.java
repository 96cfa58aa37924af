package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.DeliveryAddress;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts each message type to and from JSON. writeMsg_X writes the header, then the body fields,
 * and returns the text. parseMsg_X reads the header, then the same keys back. The key strings are
 * the wire format, so renaming a key on one side means renaming it on the other. Fields read with
 * getString, getInt or getBoolean are required: a missing or mistyped value throws and fails the
 * whole message. Fields read with optString come back as an empty string when absent.
 */
public class JsonMsgParser
{
	/**************************************************************************
	   GetAvatarMsg
	 **************************************************************************/
	private AcmMsg parseMsg_GetAvatarMsg(final JSONObject jsonObject) throws Exception {
		GetAvatarMsg msg = new GetAvatarMsg();
		readMsgHeader(msg, jsonObject);

		// userId and getUserId are both required; parsing throws if either key is missing.
		msg.userId = jsonObject.getString("userId");
		msg.getUserId = jsonObject.getString("getUserId");

		return msg;
	}


	/**************************************************************************
	   GetAvatarMsgRsp
	 **************************************************************************/
	private String writeMsg_GetAvatarMsgRsp(final GetAvatarMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		// The header is written first, so a body key with the same name as a header key would
		// overwrite it.
		writeMsgHeader(jsonObject, msg);

		// The byte array is sent as Base64 text because JSON has no binary type.
		// parseMsg_GetAvatarMsgRsp decodes it with the same helper.
		jsonObject.put("data", Base64_util.encode(msg.data));

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_GetAvatarMsgRsp(final JSONObject jsonObject) throws Exception {
		GetAvatarMsgRsp msg = new GetAvatarMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.data = Base64_util.decode(jsonObject.getString("data"));

		return msg;
	}


	/**************************************************************************
	   GetCalleeInfoMsg
	 **************************************************************************/
	private String writeMsg_GetCalleeInfoMsg(final GetCalleeInfoMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		// org.json drops a key whose value is null, so a null commId or callNo is left out of the
		// text. The parser reads both with optString and returns an empty string, so null does not
		// survive a round trip.
		jsonObject.put("userId", msg.userId);
		jsonObject.put("commId", msg.commId);
		// callType is an int on the wire, and the parser requires it.
		jsonObject.put("callType", msg.callType);
		jsonObject.put("callNo", msg.callNo);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_GetCalleeInfoMsg(final JSONObject jsonObject) throws Exception {
		GetCalleeInfoMsg msg = new GetCalleeInfoMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		// commId and callNo are optional; a missing key yields an empty string, never null.
		msg.commId = jsonObject.optString("commId");
		msg.callNo = jsonObject.optString("callNo");
		// getInt also accepts a numeric string such as "2", but throws on a missing key or
		// non-numeric text.
		msg.callType = jsonObject.getInt("callType");

		return msg;
	}


	/**************************************************************************
	   GetCalleeInfoMsgRsp
	 **************************************************************************/
	private String writeMsg_GetCalleeInfoMsgRsp(final GetCalleeInfoMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		// calleeId must be non-null. A null value drops the key, and the parser's getString then
		// throws.
		jsonObject.put("calleeId", msg.calleeId);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_GetCalleeInfoMsgRsp(final JSONObject jsonObject) throws Exception {
		GetCalleeInfoMsgRsp msg = new GetCalleeInfoMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.calleeId = jsonObject.getString("calleeId");

		return msg;
	}


	/**************************************************************************
	   UpdateAvatarMsg
	 **************************************************************************/
	private String writeMsg_UpdateAvatarMsg(final UpdateAvatarMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);
		// Here avatar is Base64-encoded bytes. UpdateAvatarMsgRsp instead carries avatar as a
		// plain string.
		jsonObject.put("avatar", Base64_util.encode(msg.avatar));

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateAvatarMsg(final JSONObject jsonObject) throws Exception {
		UpdateAvatarMsg msg = new UpdateAvatarMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		msg.avatar = Base64_util.decode(jsonObject.getString("avatar"));

		return msg;
	}


	/**************************************************************************
	   UpdateAvatarMsgRsp
	 **************************************************************************/
	private String writeMsg_UpdateAvatarMsgRsp(final UpdateAvatarMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		// Written as-is, unlike the request's Base64 avatar; the parser reads it back as a string
		// without decoding.
		jsonObject.put("avatar", msg.avatar);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateAvatarMsgRsp(final JSONObject jsonObject) throws Exception {
		UpdateAvatarMsgRsp msg = new UpdateAvatarMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.avatar = jsonObject.getString("avatar");

		return msg;
	}


	/**************************************************************************
	   UpdateUserNameMsg
	 **************************************************************************/
	private String writeMsg_UpdateUserNameMsg(final UpdateUserNameMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);
		jsonObject.put("userName", msg.userName);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateUserNameMsg(final JSONObject jsonObject) throws Exception {
		UpdateUserNameMsg msg = new UpdateUserNameMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		msg.userName = jsonObject.getString("userName");

		return msg;
	}


	/**************************************************************************
	   UpdateUserNameMsgRsp
	 **************************************************************************/
	private String writeMsg_UpdateUserNameMsgRsp(final UpdateUserNameMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		// parseMsg_UpdateUserNameMsgRsp requires both status and statusText, so statusText must be
		// non-null here or the parse throws. Every status/statusText response below follows the
		// same rule.
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateUserNameMsgRsp(final JSONObject jsonObject) throws Exception {
		UpdateUserNameMsgRsp msg = new UpdateUserNameMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");

		return msg;
	}


	/**************************************************************************
	   UpdateNickNameMsg
	 **************************************************************************/
	private String writeMsg_UpdateNickNameMsg(final UpdateNickNameMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);
		jsonObject.put("nickName", msg.nickName);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateNickNameMsg(final JSONObject jsonObject) throws Exception {
		UpdateNickNameMsg msg = new UpdateNickNameMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		msg.nickName = jsonObject.getString("nickName");

		return msg;
	}


	/**************************************************************************
	   UpdateNickNameMsgRsp
	 **************************************************************************/
	private String writeMsg_UpdateNickNameMsgRsp(final UpdateNickNameMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateNickNameMsgRsp(final JSONObject jsonObject) throws Exception {
		UpdateNickNameMsgRsp msg = new UpdateNickNameMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");

		return msg;
	}


	/**************************************************************************
	   UpdateUserSexMsg
	 **************************************************************************/
	private String writeMsg_UpdateUserSexMsg(final UpdateUserSexMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);
		jsonObject.put("sex", msg.sex);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateUserSexMsg(final JSONObject jsonObject) throws Exception {
		UpdateUserSexMsg msg = new UpdateUserSexMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		// sex is sent as an int; getInt rejects a missing key or a non-numeric value.
		msg.sex = jsonObject.getInt("sex");

		return msg;
	}


	/**************************************************************************
	   UpdateUserSexMsgRsp
	 **************************************************************************/
	private String writeMsg_UpdateUserSexMsgRsp(final UpdateUserSexMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateUserSexMsgRsp(final JSONObject jsonObject) throws Exception {
		UpdateUserSexMsgRsp msg = new UpdateUserSexMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");

		return msg;
	}


	/**************************************************************************
	   UpdateMobileNoMsg
	 **************************************************************************/
	private String writeMsg_UpdateMobileNoMsg(final UpdateMobileNoMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);
		jsonObject.put("mobileNo", msg.mobileNo);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateMobileNoMsg(final JSONObject jsonObject) throws Exception {
		UpdateMobileNoMsg msg = new UpdateMobileNoMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		msg.mobileNo = jsonObject.getString("mobileNo");

		return msg;
	}


	/**************************************************************************
	   UpdateMobileNoMsgRsp
	 **************************************************************************/
	private String writeMsg_UpdateMobileNoMsgRsp(final UpdateMobileNoMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateMobileNoMsgRsp(final JSONObject jsonObject) throws Exception {
		UpdateMobileNoMsgRsp msg = new UpdateMobileNoMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");

		return msg;
	}


	/**************************************************************************
	   FPGetUMVerifyCodeMsg
	 **************************************************************************/
	private String writeMsg_FPGetUMVerifyCodeMsg(final FPGetUMVerifyCodeMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		// Both fields are required by the parser, so neither may be null when written.
		jsonObject.put("userId", msg.userId);
		jsonObject.put("mobileNo", msg.mobileNo);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_FPGetUMVerifyCodeMsg(final JSONObject jsonObject) throws Exception {
		FPGetUMVerifyCodeMsg msg = new FPGetUMVerifyCodeMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		msg.mobileNo = jsonObject.getString("mobileNo");

		return msg;
	}


	/**************************************************************************
	   FPGetUMVerifyCodeMsgRsp
	 **************************************************************************/
	private String writeMsg_FPGetUMVerifyCodeMsgRsp(final FPGetUMVerifyCodeMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_FPGetUMVerifyCodeMsgRsp(final JSONObject jsonObject) throws Exception {
		FPGetUMVerifyCodeMsgRsp msg = new FPGetUMVerifyCodeMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");

		return msg;
	}


	/**************************************************************************
	   FPCheckUMVerifyCodeMsg
	 **************************************************************************/
	private String writeMsg_FPCheckUMVerifyCodeMsg(final FPCheckUMVerifyCodeMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);
		// The parser requires all three fields, including checkCode.
		jsonObject.put("checkCode", msg.checkCode);
		jsonObject.put("mobileNo", msg.mobileNo);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_FPCheckUMVerifyCodeMsg(final JSONObject jsonObject) throws Exception {
		FPCheckUMVerifyCodeMsg msg = new FPCheckUMVerifyCodeMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		msg.checkCode = jsonObject.getString("checkCode");
		msg.mobileNo = jsonObject.getString("mobileNo");

		return msg;
	}


	/**************************************************************************
	   FPCheckUMVerifyCodeMsgRsp
	 **************************************************************************/
	private String writeMsg_FPCheckUMVerifyCodeMsgRsp(final FPCheckUMVerifyCodeMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_FPCheckUMVerifyCodeMsgRsp(final JSONObject jsonObject) throws Exception {
		FPCheckUMVerifyCodeMsgRsp msg = new FPCheckUMVerifyCodeMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");

		return msg;
	}


	/**************************************************************************
	   UpdateLoginPasswordMsg
	 **************************************************************************/
	private String writeMsg_UpdateLoginPasswordMsg(final UpdateLoginPasswordMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		// The parser requires userId, oldPwd and newPwd; a null one drops its key and fails the
		// parse.
		jsonObject.put("userId", msg.userId);
		jsonObject.put("oldPwd", msg.oldPwd);
		jsonObject.put("newPwd", msg.newPwd);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateLoginPasswordMsg(final JSONObject jsonObject) throws Exception {
		UpdateLoginPasswordMsg msg = new UpdateLoginPasswordMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		msg.oldPwd = jsonObject.getString("oldPwd");
		msg.newPwd = jsonObject.getString("newPwd");

		return msg;
	}


	/**************************************************************************
	   UpdateLoginPasswordMsgRsp
	 **************************************************************************/
	private String writeMsg_UpdateLoginPasswordMsgRsp(final UpdateLoginPasswordMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateLoginPasswordMsgRsp(final JSONObject jsonObject) throws Exception {
		UpdateLoginPasswordMsgRsp msg = new UpdateLoginPasswordMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");

		return msg;
	}


	/**************************************************************************
	   UpdateProfileMsg
	 **************************************************************************/
	private String writeMsg_UpdateProfileMsg(final UpdateProfileMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);
		// Same Base64 handling as UpdateAvatarMsg. The parser requires all four fields.
		jsonObject.put("avatar", Base64_util.encode(msg.avatar));
		jsonObject.put("userName", msg.userName);
		jsonObject.put("nickName", msg.nickName);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateProfileMsg(final JSONObject jsonObject) throws Exception {
		UpdateProfileMsg msg = new UpdateProfileMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");
		msg.avatar = Base64_util.decode(jsonObject.getString("avatar"));
		msg.userName = jsonObject.getString("userName");
		msg.nickName = jsonObject.getString("nickName");

		return msg;
	}


	/**************************************************************************
	   UpdateProfileMsgRsp
	 **************************************************************************/
	private String writeMsg_UpdateProfileMsgRsp(final UpdateProfileMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_UpdateProfileMsgRsp(final JSONObject jsonObject) throws Exception {
		UpdateProfileMsgRsp msg = new UpdateProfileMsgRsp();
		readMsgHeader(msg, jsonObject);

		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");

		return msg;
	}


	/**************************************************************************
	   GetDeliveryAddressesMsg
	 **************************************************************************/
	private String writeMsg_GetDeliveryAddressesMsg(final GetDeliveryAddressesMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_GetDeliveryAddressesMsg(final JSONObject jsonObject) throws Exception {
		GetDeliveryAddressesMsg msg = new GetDeliveryAddressesMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");

		return msg;
	}


	/**************************************************************************
	   GetDeliveryAddressesMsgRsp
	 **************************************************************************/
	private String writeMsg_GetDeliveryAddressesMsgRsp(final GetDeliveryAddressesMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		// The array is always written, even for a null or empty list. The reader therefore sees
		// "deliveryAddress": [] rather than a missing key.
		JSONArray jsonArray = new JSONArray();
		if (msg.deliveryAddressesList != null && msg.deliveryAddressesList.size() > 0) {
			for (DeliveryAddress deliveryAddress : msg.deliveryAddressesList) {
				JSONObject obj = new JSONObject();

				obj.put("addressId", deliveryAddress.addressId);
				obj.put("userId", deliveryAddress.userId);
				obj.put("areaId", deliveryAddress.areaId);
				obj.put("commId", deliveryAddress.commId);
				obj.put("address", deliveryAddress.address);
				obj.put("postCode", deliveryAddress.postCode);
				obj.put("receiver", deliveryAddress.receiver);
				obj.put("mobileNo", deliveryAddress.mobileNo);
				// defaultAddress is a boolean on the wire, and the parser requires it.
				obj.put("defaultAddress", deliveryAddress.defaultAddress);

				jsonArray.put(obj);
			}
		}

		jsonObject.put("deliveryAddress", jsonArray);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_GetDeliveryAddressesMsgRsp(final JSONObject jsonObject) throws Exception {
		GetDeliveryAddressesMsgRsp msg = new GetDeliveryAddressesMsgRsp();
		readMsgHeader(msg, jsonObject);

		// The list is created before the array is read, so the result is never null. An absent or
		// empty array gives an empty list.
		msg.deliveryAddressesList = new ArrayList<DeliveryAddress>();
		// optJSONArray returns null both when the key is missing and when it holds a non-array
		// value. Either case leaves the list empty.
		JSONArray jsonArray = jsonObject.optJSONArray("deliveryAddress");

		if (jsonArray != null) {
			for (int i=0; i < jsonArray.length(); ++i) {
				// getJSONObject throws if an element is not an object. One bad element fails the
				// whole message instead of being skipped.
				JSONObject obj = jsonArray.getJSONObject(i);

				DeliveryAddress deliveryAddress = new DeliveryAddress();
				deliveryAddress.addressId = obj.getString("addressId");
				deliveryAddress.userId = obj.getString("userId");
				// areaId, commId and postCode may be absent and then read as empty strings.
				// addressId, userId, address, receiver, mobileNo and defaultAddress are required
				// in every element.
				deliveryAddress.areaId = obj.optString("areaId");
				deliveryAddress.commId = obj.optString("commId");
				deliveryAddress.address = obj.getString("address");
				deliveryAddress.postCode = obj.optString("postCode");
				deliveryAddress.receiver = obj.getString("receiver");
				deliveryAddress.mobileNo = obj.getString("mobileNo");
				// getBoolean accepts true/false, or the strings "true"/"false" in any case;
				// anything else throws.
				deliveryAddress.defaultAddress = obj.getBoolean("defaultAddress");

				msg.deliveryAddressesList.add(deliveryAddress);
			}
		}

		return msg;
	}


	/**************************************************************************
	   AddDeliveryAddressMsg
	 **************************************************************************/
	private String writeMsg_AddDeliveryAddressMsg(final AddDeliveryAddressMsg msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("userId", msg.userId);

		JSONObject jsonDeliveryAddress = new JSONObject();
		// A null deliveryAddress is still written, as an empty object, rather than omitted.
		if (msg.deliveryAddress != null) {
			jsonDeliveryAddress.put("addressId", msg.deliveryAddress.addressId);
			jsonDeliveryAddress.put("userId", msg.deliveryAddress.userId);
			jsonDeliveryAddress.put("areaId", msg.deliveryAddress.areaId);
			jsonDeliveryAddress.put("commId", msg.deliveryAddress.commId);
			jsonDeliveryAddress.put("address", msg.deliveryAddress.address);
			jsonDeliveryAddress.put("postCode", msg.deliveryAddress.postCode);
			jsonDeliveryAddress.put("receiver", msg.deliveryAddress.receiver);
			jsonDeliveryAddress.put("mobileNo", msg.deliveryAddress.mobileNo);
			jsonDeliveryAddress.put("defaultAddress", msg.deliveryAddress.defaultAddress);
		}

		// The key is always present in the output, whether or not an address was set.
		jsonObject.put("deliveryAddress", jsonDeliveryAddress);

		return jsonObject.toString();
	}

	private AcmMsg parseMsg_AddDeliveryAddressMsg(final JSONObject jsonObject) throws Exception {
		AddDeliveryAddressMsg msg = new AddDeliveryAddressMsg();
		readMsgHeader(msg, jsonObject);

		msg.userId = jsonObject.getString("userId");

		// optJSONObject returns null when the key is absent or not an object, and
		// msg.deliveryAddress then stays null.
		JSONObject jsonDeliveryAddress = jsonObject.optJSONObject("deliveryAddress");
		if (jsonDeliveryAddress != null) {
			DeliveryAddress deliveryAddress = new DeliveryAddress();
			// Unlike in the list response, addressId and userId are optional here. Once the object
			// is present, address, receiver, mobileNo and defaultAddress are still required.
			deliveryAddress.addressId = jsonDeliveryAddress.optString("addressId");
			deliveryAddress.userId = jsonDeliveryAddress.optString("userId");
			deliveryAddress.areaId = jsonDeliveryAddress.optString("areaId");
			deliveryAddress.commId = jsonDeliveryAddress.optString("commId");
			deliveryAddress.address = jsonDeliveryAddress.getString("address");
			deliveryAddress.postCode = jsonDeliveryAddress.optString("postCode");
			deliveryAddress.receiver = jsonDeliveryAddress.getString("receiver");
			deliveryAddress.mobileNo = jsonDeliveryAddress.getString("mobileNo");
			deliveryAddress.defaultAddress = jsonDeliveryAddress.getBoolean("defaultAddress");

			msg.deliveryAddress = deliveryAddress;
		}

		return msg;
	}


	/**************************************************************************
	   AddDeliveryAddressMsgRsp
	 **************************************************************************/
	private String writeMsg_AddDeliveryAddressMsgRsp(final AddDeliveryAddressMsgRsp msg) throws Exception {
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);

		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);

		return jsonObject.toString();
	}

}
