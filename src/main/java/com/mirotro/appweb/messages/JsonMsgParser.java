package com.mirotro.appweb.messages;

import org.json.JSONArray;

/**
 * Converts AcmMsg objects to and from their JSON text.
 */
public class JsonMsgParser {
	
	private static JsonMsgParser instance = null;
	
	/**
	 * The parser is created on the first call, and every later call returns that same object. The
	 * constructor takes no arguments, so the instance needs no setup before use.
	 */
	public static JsonMsgParser getInstance() {
		if (instance == null) {
			instance = new JsonMsgParser();
		}
		
		return instance;
	}
	
	private JSONArray imageDataArray;
	
	/**
	 * Returns null in three situations, and callers must check for it. A serializer or the default
	 * branch yields no text. msg has a msgType that does not match its class. Any other exception
	 * is thrown during writing, including a NullPointerException when msg itself is null, because
	 * the msgType read happens inside the try. Exceptions never reach the caller; they are printed
	 * to standard error.
	 */
	public String writeMsg(AcmMsg msg) {
		try {
			String str = doWriteMsg(msg);
			// A null result here is not an exception. It comes from the default branch or from a
			// serializer that returned null. The separate warning tells that case apart from the
			// error path below.
			if (str == null) {
				System.err.println("writeMsg Warning! str is null!");
			}
			
			return str;
		} catch (Exception e) {
			System.err.println("Write Message Error!" + e.getMessage());
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Mirrors writeMsg for the reverse direction. Every exception from doParseMsg becomes a null
	 * return after being printed, so a null result does not say whether the input was unreadable
	 * or simply produced no message.
	 */
	public AcmMsg parseMsg(String json) {
		try {
			AcmMsg msg = doParseMsg(json);
			// Reached when doParseMsg completes without throwing but produces no object. It is
			// logged as a warning and still returned as null.
			if (msg == null) {
				System.err.println("parseMsg Warning! msg is null!");
			}
			
			return msg;
		} catch (Exception e) {
			System.err.println("Parse Message Error!" + e.getMessage());
			e.printStackTrace();
			return null;
		}
	}
	
	// Picks the serializer that matches the numeric message type.
	private String doWriteMsg(AcmMsg msg) throws Exception {
		
		// Starts as null so that the default branch, which assigns nothing, returns null to
		// writeMsg.
		String str = null;
		
	    // Dispatch goes by the numeric msgType field, not by the object's class. Each case casts
	    // to the class it expects. If the type code and the concrete class disagree, the cast
	    // throws ClassCastException. For example, msgType 2023 on a LoginMsg object fails the cast
	    // to LoginMsgRsp. writeMsg catches that, logs "Write Message Error!" and returns null, so
	    // nothing is written.
	    switch(msg.msgType) {
	    	// The cases are grouped by feature rather than sorted by number. 2074/2075 sit among
	    	// the 2240s and 2450/2451 come after 2557. Search for a code before adding it, not
	    	// just the nearby range. Most pairs use request code N and response code N + 1, but
	    	// this is a convention the switch does not enforce.
	    	case 2020:
	    		str = writeMsg_RegisterMsg((RegisterMsg)msg);
	    		break;
	    		
	    	case 2021:
	    		str = writeMsg_RegisterMsgRsp((RegisterMsgRsp)msg);
	    		break;
	    		
	    	case 2022:
	    		str = writeMsg_LoginMsg((LoginMsg)msg);
	    		break;
	    		
	    	case 2023:
	    		str = writeMsg_LoginMsgRsp((LoginMsgRsp)msg);
	    		break;
	    		
	    	case 2024:
	    		str = writeMsg_LogoutMsg((LogoutMsg)msg);
	    		break;
	    		
	    	case 2025:
	    		str = writeMsg_LogoutMsgRsp((LogoutMsgRsp)msg);
	    		break;
	    		
	    	case 2026:
	    		str = writeMsg_ForceLogoutMsg((ForceLogoutMsg)msg);
	    		break;
	    		
	    	case 2027:
	    		str = writeMsg_FPGetVerifyCodeMsg((FPGetVerifyCodeMsg)msg);
	    		break;
	    		
	    	case 2028:
	    		str = writeMsg_FPGetVerifyCodeMsgRsp((FPGetVerifyCodeMsgRsp)msg);
	    		break;
	    		
	    	case 2029:
	    		str = writeMsg_FPCheckVerifyCodeMsg((FPCheckVerifyCodeMsg)msg);
	    		break;
	    		
	    	case 2030:
	    		str = writeMsg_FPCheckVerifyCodeMsgRsp((FPCheckVerifyCodeMsgRsp)msg);
	    		break;
	    		
	    	case 2031:
	    		str = writeMsg_FPUpdatePasswordMsg((FPUpdatePasswordMsg)msg);
	    		break;
	    		
	    	case 2032:
	    		str = writeMsg_FPUpdatePasswordMsgRsp((FPUpdatePasswordMsgRsp)msg);
	    		break;
	    		
	    	case 2040:
	    		str = writeMsg_FPGetUMVerifyCodeMsg((FPGetUMVerifyCodeMsg)msg);
	    		break;
	    		
	    	case 2041:
	    		str = writeMsg_FPGetUMVerifyCodeMsgRsp((FPGetUMVerifyCodeMsgRsp)msg);
	    		break;
	    		
	    	case 2042:
	    		str = writeMsg_FPCheckUMVerifyCodeMsg((FPCheckUMVerifyCodeMsg)msg);
	    		break;
	    		
	    	case 2043:
	    		str = writeMsg_FPCheckUMVerifyCodeMsgRsp((FPCheckUMVerifyCodeMsgRsp)msg);
	    		break;
	    		
	    	case 2033:
	    		str = writeMsg_AddPushInfoMsg((AddPushInfoMsg)msg);
	    		break;
	    		
	    	case 2034:
	    		str = writeMsg_AddPushInfoMsgRsp((AddPushInfoMsgRsp)msg);
	    		break;
	    		
	    	case 2035:
	    		str = writeMsg_GetUserPushMsg((GetUserPushMsg)msg);
	    		break;
	    		
	    	// Code 2036 maps to its own serializer and class. It is not treated as the response to
	    	// 2035.
	    	case 2036:
	    		str = writeMsg_NoneUserPushMsg((NoneUserPushMsg)msg);
	    		break;
	    		
	    	case 2060:
	    		str = writeMsg_GetSysParamMsg((GetSysParamMsg)msg);
	    		break;
	    		
	    	case 2061:
	    		str = writeMsg_GetSysParamMsgRsp((GetSysParamMsgRsp)msg);
	    		break;
	    		
	    	case 2050:
	    		str = writeMsg_GetAppVersionMsg((GetAppVersionMsg)msg);
	    		break;
	    		
	    	case 2051:
	    		str = writeMsg_GetAppVersionMsgRsp((GetAppVersionMsgRsp)msg);
	    		break;
	    		
	    	case 2052:
	    		str = writeMsg_UploadCrashFileMsg((UploadCrashFileMsg)msg);
	    		break;
	    		
	    	case 2053:
	    		str = writeMsg_UploadCrashFileMsgRsp((UploadCrashFileMsgRsp)msg);
	    		break;
	    		
	    	case 2070:
	    		str = writeMsg_GetUserMsg((GetUserMsg)msg);
	    		break;
	    		
	    	case 2071:
	    		str = writeMsg_GetUserMsgRsp((GetUserMsgRsp)msg);
	    		break;
	    		
	    	case 2080:
	    		str = writeMsg_UpdateAvatarMsg((UpdateAvatarMsg)msg);
	    		break;
	    		
	    	case 2081:
	    		str = writeMsg_UpdateAvatarMsgRsp((UpdateAvatarMsgRsp)msg);
	    		break;
	    		
	    	case 2082:
	    		str = writeMsg_UpdateUserNameMsg((UpdateUserNameMsg)msg);
	    		break;
	    		
	    	case 2083:
	    		str = writeMsg_UpdateUserNameMsgRsp((UpdateUserNameMsgRsp)msg);
	    		break;
	    		
	    	case 2084:
	    		str = writeMsg_UpdateNickNameMsg((UpdateNickNameMsg)msg);
	    		break;
	    		
	    	case 2085:
	    		str = writeMsg_UpdateNickNameMsgRsp((UpdateNickNameMsgRsp)msg);
	    		break;
	    		
	    	case 2086:
	    		str = writeMsg_UpdateUserSexMsg((UpdateUserSexMsg)msg);
	    		break;
	    		
	    	case 2087:
	    		str = writeMsg_UpdateUserSexMsgRsp((UpdateUserSexMsgRsp)msg);
	    		break;
	    		
	    	case 2088:
	    		str = writeMsg_UpdateMobileNoMsg((UpdateMobileNoMsg)msg);
	    		break;
	    		
	    	case 2089:
	    		str = writeMsg_UpdateMobileNoMsgRsp((UpdateMobileNoMsgRsp)msg);
	    		break;
	    		
	    	case 2090:
	    		str = writeMsg_UpdateLoginPasswordMsg((UpdateLoginPasswordMsg)msg);
	    		break;
	    		
	    	case 2091:
	    		str = writeMsg_UpdateLoginPasswordMsgRsp((UpdateLoginPasswordMsgRsp)msg);
	    		break;
	    		
	    	case 2094:
	    		str = writeMsg_UpdateProfileMsg((UpdateProfileMsg)msg);
	    		break;
	    		
	    	case 2095:
	    		str = writeMsg_UpdateProfileMsgRsp((UpdateProfileMsgRsp)msg);
	    		break;
	    		
	    	case 2096:
	    		str = writeMsg_GetDeliveryAddressesMsg((GetDeliveryAddressesMsg)msg);
	    		break;
	    		
	    	case 2097:
	    		str = writeMsg_GetDeliveryAddressesMsgRsp((GetDeliveryAddressesMsgRsp)msg);
	    		break;
	    		
	    	case 2098:
	    		str = writeMsg_AddDeliveryAddressMsg((AddDeliveryAddressMsg)msg);
	    		break;
	    		
	    	case 2099:
	    		str = writeMsg_AddDeliveryAddressMsgRsp((AddDeliveryAddressMsgRsp)msg);
	    		break;
	    		
	    	case 2100:
	    		str = writeMsg_UpdateDeliveryAddressMsg((UpdateDeliveryAddressMsg)msg);
	    		break;
	    		
	    	case 2101:
	    		str = writeMsg_UpdateDeliveryAddressMsgRsp((UpdateDeliveryAddressMsgRsp)msg);
	    		break;
	    		
	    	case 2102:
	    		str = writeMsg_DeleteDeliveryAddressMsg((DeleteDeliveryAddressMsg)msg);
	    		break;
	    		
	    	case 2103:
	    		str = writeMsg_DeleteDeliveryAddressMsgRsp((DeleteDeliveryAddressMsgRsp)msg);
	    		break;
	    		
	    	case 2104:
	    		str = writeMsg_AddFeedbackMsg((AddFeedbackMsg)msg);
	    		break;
	    		
	    	case 2105:
	    		str = writeMsg_AddFeedbackMsgRsp((AddFeedbackMsgRsp)msg);
	    		break;
	    		
	    	case 2106:
	    		str = writeMsg_LoadAllAreasMsg((LoadAllAreasMsg)msg);
	    		break;
	    		
	    	case 2107:
	    		str = writeMsg_LoadAllAreasMsgRsp((LoadAllAreasMsgRsp)msg);
	    		break;
	    		
	    	case 2108:
	    		str = writeMsg_GetSubAreasMsg((GetSubAreasMsg)msg);
	    		break;
	    		
	    	case 2109:
	    		str = writeMsg_GetSubAreasMsgRsp((GetSubAreasMsgRsp)msg);
	    		break;
	    		
	    	case 2120:
	    		str = writeMsg_GetCommunityListMsg((GetCommunityListMsg)msg);
	    		break;
	    		
	    	// The request code 2120 pairs with 2122, not 2121. Code 2121 has no case, so a message
	    	// carrying it falls to the default branch and yields null.
	    	case 2122:
	    		str = writeMsg_GetCommunityListMsgRsp((GetCommunityListMsgRsp)msg);
	    		break;
	    		
	    	case 2123:
	    		str = writeMsg_QueryCommunityMsg((QueryCommunityMsg)msg);
	    		break;
	    		
	    	case 2124:
	    		str = writeMsg_QueryCommunityMsgRsp((QueryCommunityMsgRsp)msg);
	    		break;
	    		
	    	case 2125:
	    		str = writeMsg_GetCommunityUnitsMsg((GetCommunityUnitsMsg)msg);
	    		break;
	    		
	    	case 2126:
	    		str = writeMsg_GetCommunityUnitsMsgRsp((GetCommunityUnitsMsgRsp)msg);
	    		break;
	    		
	    	case 2127:
	    		str = writeMsg_GetUnitCategoriesMsg((GetUnitCategoriesMsg)msg);
	    		break;
	    		
	    	case 2128:
	    		str = writeMsg_GetUnitCategoriesMsgRsp((GetUnitCategoriesMsgRsp)msg);
	    		break;
	    		
	    	case 2129:
	    		str = writeMsg_GetUnitHousesMsg((GetUnitHousesMsg)msg);
	    		break;
	    		
	    	case 2130:
	    		str = writeMsg_GetUnitHousesMsgRsp((GetUnitHousesMsgRsp)msg);
	    		break;
	    		
	    	case 2150:
	    		str = writeMsg_GetMyHousesMsg((GetMyHousesMsg)msg);
	    		break;
	    		
	    	case 2151:
	    		str = writeMsg_GetMyHousesMsgRsp((GetMyHousesMsgRsp)msg);
	    		break;
	    		
	    	case 2152:
	    		str = writeMsg_AddMyHouseMsg((AddMyHouseMsg)msg);
	    		break;
	    		
	    	case 2153:
	    		str = writeMsg_AddMyHouseMsgRsp((AddMyHouseMsgRsp)msg);
	    		break;
	    		
	    	case 2154:
	    		str = writeMsg_DeleteMyHouseMsg((DeleteMyHouseMsg)msg);
	    		break;
	    		
	    	case 2155:
	    		str = writeMsg_DeleteMyHouseMsgRsp((DeleteMyHouseMsgRsp)msg);
	    		break;
	    		
	    	case 2156:
	    		str = writeMsg_GetHouseUsersMsg((GetHouseUsersMsg)msg);
	    		break;
	    		
	    	case 2157:
	    		str = writeMsg_GetHouseUsersMsgRsp((GetHouseUsersMsgRsp)msg);
	    		break;
	    		
	    	case 2158:
	    		str = writeMsg_AddHouseUserMsg((AddHouseUserMsg)msg);
	    		break;
	    		
	    	case 2159:
	    		str = writeMsg_AddHouseUserMsgRsp((AddHouseUserMsgRsp)msg);
	    		break;
	    		
	    	case 2160:
	    		str = writeMsg_DeleteHouseUserMsg((DeleteHouseUserMsg)msg);
	    		break;
	    		
	    	case 2161:
	    		str = writeMsg_DeleteHouseUserMsgRsp((DeleteHouseUserMsgRsp)msg);
	    		break;
	    		
	    	case 2162:
	    		str = writeMsg_AuditHouseUserMsg((AuditHouseUserMsg)msg);
	    		break;
	    		
	    	case 2163:
	    		str = writeMsg_AuditHouseUserMsgRsp((AuditHouseUserMsgRsp)msg);
	    		break;
	    		
	    	case 2180:
	    		str = writeMsg_VTApplyMsg((VTApplyMsg)msg);
	    		break;
	    		
	    	case 2181:
	    		str = writeMsg_VTApplyMsgRsp((VTApplyMsgRsp)msg);
	    		break;
	    		
	    	case 2182:
	    		str = writeMsg_VTAcceptMsg((VTAcceptMsg)msg);
	    		break;
	    		
	    	case 2183:
	    		str = writeMsg_VTAcceptMsgRsp((VTAcceptMsgRsp)msg);
	    		break;
	    		
	    	case 2184:
	    		str = writeMsg_VTTerminateMsg((VTTerminateMsg)msg);
	    		break;
	    		
	    	case 2185:
	    		str = writeMsg_VTTerminateMsgRsp((VTTerminateMsgRsp)msg);
	    		break;
	    		
	    	case 2186:
	    		str = writeMsg_VTOfferMsg((VTOfferMsg)msg);
	    		break;
	    		
	    	case 2187:
	    		str = writeMsg_VTOfferMsgRsp((VTOfferMsgRsp)msg);
	    		break;
	    		
	    	case 2188:
	    		str = writeMsg_VTAnswerMsg((VTAnswerMsg)msg);
	    		break;
	    		
	    	case 2189:
	    		str = writeMsg_VTAnswerMsgRsp((VTAnswerMsgRsp)msg);
	    		break;
	    		
	    	case 2190:
	    		str = writeMsg_VTCandidateMsg((VTCandidateMsg)msg);
	    		break;
	    		
	    	case 2191:
	    		str = writeMsg_VTCandidateMsgRsp((VTCandidateMsgRsp)msg);
	    		break;
	    		
	    	case 2192:
	    		str = writeMsg_VTBusyMsg((VTBusyMsg)msg);
	    		break;
	    		
	    	case 2193:
	    		str = writeMsg_VTBusyMsgRsp((VTBusyMsgRsp)msg);
	    		break;
	    		
	    	case 2074:
	    		str = writeMsg_GetCalleeInfoMsg((GetCalleeInfoMsg)msg);
	    		break;
	    		
	    	case 2075:
	    		str = writeMsg_GetCalleeInfoMsgRsp((GetCalleeInfoMsgRsp)msg);
	    		break;
	    		
	    	case 2240:
	    		str = writeMsg_GetAccessRightMsg((GetAccessRightMsg)msg);
	    		break;
	    		
	    	case 2241:
	    		str = writeMsg_GetAccessRightMsgRsp((GetAccessRightMsgRsp)msg);
	    		break;
	    		
	    	case 2242:
	    		str = writeMsg_AccessRightChangeMsg((AccessRightChangeMsg)msg);
	    		break;
	    		
	    	case 2243:
	    		str = writeMsg_AccessRightChangeMsgRsp((AccessRightChangeMsgRsp)msg);
	    		break;
	    		
	    	case 2244:
	    		str = writeMsg_RemoteOpenDoorMsg((RemoteOpenDoorMsg)msg);
	    		break;
	    		
	    	case 2245:
	    		str = writeMsg_RemoteOpenDoorMsgRsp((RemoteOpenDoorMsgRsp)msg);
	    		break;
	    		
	    	case 2246:
	    		str = writeMsg_GetOpenDoorStatusMsg((GetOpenDoorStatusMsg)msg);
	    		break;
	    		
	    	case 2247:
	    		str = writeMsg_GetOpenDoorStatusMsgRsp((GetOpenDoorStatusMsgRsp)msg);
	    		break;
	    		
	    	case 2250:
	    		str = writeMsg_GetVisitorShareMsg((GetVisitorShareMsg)msg);
	    		break;
	    		
	    	case 2251:
	    		str = writeMsg_GetVisitorShareMsgRsp((GetVisitorShareMsgRsp)msg);
	    		break;
	    		
	    	case 2252:
	    		str = writeMsg_AddVisitorShareMsg((AddVisitorShareMsg)msg);
	    		break;
	    		
	    	case 2253:
	    		str = writeMsg_AddVisitorShareMsgRsp((AddVisitorShareMsgRsp)msg);
	    		break;
	    		
	    	case 2270:
	    		str = writeMsg_GetRepairsMsg((GetRepairsMsg)msg);
	    		break;
	    		
	    	case 2271:
	    		str = writeMsg_GetRepairsMsgRsp((GetRepairsMsgRsp)msg);
	    		break;
	    		
	    	case 2272:
	    		str = writeMsg_GetRepairTypesMsg((GetRepairTypesMsg)msg);
	    		break;
	    		
	    	case 2273:
	    		str = writeMsg_GetRepairTypesMsgRsp((GetRepairTypesMsgRsp)msg);
	    		break;
	    		
	    	case 2274:
	    		str = writeMsg_AddRepairMsg((AddRepairMsg)msg);
	    		break;
	    		
	    	case 2275:
	    		str = writeMsg_AddRepairMsgRsp((AddRepairMsgRsp)msg);
	    		break;
	    		
	    	case 2276:
	    		str = writeMsg_DeleteRepairMsg((DeleteRepairMsg)msg);
	    		break;
	    		
	    	case 2277:
	    		str = writeMsg_DeleteRepairMsgRsp((DeleteRepairMsgRsp)msg);
	    		break;
	    		
	    	case 2278:
	    		str = writeMsg_GetRepairCommentsMsg((GetRepairCommentsMsg)msg);
	    		break;
	    		
	    	case 2279:
	    		str = writeMsg_GetRepairCommentsMsgRsp((GetRepairCommentsMsgRsp)msg);
	    		break;
	    		
	    	case 2280:
	    		str = writeMsg_AddRepairCommentMsg((AddRepairCommentMsg)msg);
	    		break;
	    		
	    	case 2281:
	    		str = writeMsg_AddRepairCommentMsgRsp((AddRepairCommentMsgRsp)msg);
	    		break;
	    		
	    	case 2282:
	    		str = writeMsg_DeleteRepairCommentMsg((DeleteRepairCommentMsg)msg);
	    		break;
	    		
	    	case 2283:
	    		str = writeMsg_DeleteRepairCommentMsgRsp((DeleteRepairCommentMsgRsp)msg);
	    		break;
	    		
	    	case 2300:
	    		str = writeMsg_GetComplaintsMsg((GetComplaintsMsg)msg);
	    		break;
	    		
	    	case 2301:
	    		str = writeMsg_GetComplaintsMsgRsp((GetComplaintsMsgRsp)msg);
	    		break;
	    		
	    	case 2302:
	    		str = writeMsg_GetComplaintTypesMsg((GetComplaintTypesMsg)msg);
	    		break;
	    		
	    	case 2303:
	    		str = writeMsg_GetComplaintTypesMsgRsp((GetComplaintTypesMsgRsp)msg);
	    		break;
	    		
	    	case 2304:
	    		str = writeMsg_AddComplaintMsg((AddComplaintMsg)msg);
	    		break;
	    		
	    	case 2305:
	    		str = writeMsg_AddComplaintMsgRsp((AddComplaintMsgRsp)msg);
	    		break;
	    		
	    	case 2306:
	    		str = writeMsg_DeleteComplaintMsg((DeleteComplaintMsg)msg);
	    		break;
	    		
	    	case 2307:
	    		str = writeMsg_DeleteComplaintMsgRsp((DeleteComplaintMsgRsp)msg);
	    		break;
	    		
	    	case 2308:
	    		str = writeMsg_GetComplaintCommentsMsg((GetComplaintCommentsMsg)msg);
	    		break;
	    		
	    	case 2309:
	    		str = writeMsg_GetComplaintCommentsMsgRsp((GetComplaintCommentsMsgRsp)msg);
	    		break;
	    		
	    	case 2310:
	    		str = writeMsg_AddComplaintCommentMsg((AddComplaintCommentMsg)msg);
	    		break;
	    		
	    	case 2311:
	    		str = writeMsg_AddComplaintCommentMsgRsp((AddComplaintCommentMsgRsp)msg);
	    		break;
	    		
	    	case 2312:
	    		str = writeMsg_DeleteComplaintCommentMsg((DeleteComplaintCommentMsg)msg);
	    		break;
	    		
	    	case 2313:
	    		str = writeMsg_DeleteComplaintCommentMsgRsp((DeleteComplaintCommentMsgRsp)msg);
	    		break;
	    		
	    	case 2330:
	    		str = writeMsg_GetAnnouncesMsg((GetAnnouncesMsg)msg);
	    		break;
	    		
	    	case 2331:
	    		str = writeMsg_GetAnnouncesMsgRsp((GetAnnouncesMsgRsp)msg);
	    		break;
	    		
	    	case 2320:
	    		str = writeMsg_GetOutpassMsg((GetOutpassMsg)msg);
	    		break;
	    		
	    	case 2321:
	    		str = writeMsg_GetOutpassMsgRsp((GetOutpassMsgRsp)msg);
	    		break;
	    		
	    	case 2322:
	    		str = writeMsg_AddOutpassMsg((AddOutpassMsg)msg);
	    		break;
	    		
	    	case 2323:
	    		str = writeMsg_AddOutpassMsgRsp((AddOutpassMsgRsp)msg);
	    		break;
	    		
	    	case 2400:
	    		str = writeMsg_WGFGetOverdueFeesMsg((WGFGetOverdueFeesMsg)msg);
	    		break;
	    		
	    	case 2401:
	    		str = writeMsg_WGFGetOverdueFeesMsgRsp((WGFGetOverdueFeesMsgRsp)msg);
	    		break;
	    		
	    	case 2402:
	    		str = writeMsg_WGFGetOverdueFeeDetailMsg((WGFGetOverdueFeeDetailMsg)msg);
	    		break;
	    		
	    	case 2403:
	    		str = writeMsg_WGFGetOverdueFeeDetailMsgRsp((WGFGetOverdueFeeDetailMsgRsp)msg);
	    		break;
	    		
	    	case 2404:
	    		str = writeMsg_WGFGetChargeFeeMsg((WGFGetChargeFeeMsg)msg);
	    		break;
	    		
	    	case 2405:
	    		str = writeMsg_WGFGetChargeFeeMsgRsp((WGFGetChargeFeeMsgRsp)msg);
	    		break;
	    		
	    	case 2406:
	    		str = writeMsg_WGFGetChargeFeeDetailMsg((WGFGetChargeFeeDetailMsg)msg);
	    		break;
	    		
	    	case 2407:
	    		str = writeMsg_WGFGetChargeFeeDetailMsgRsp((WGFGetChargeFeeDetailMsgRsp)msg);
	    		break;
	    		
	    	// Codes 2408 to 2419 cover the payment order, status and notify exchanges. Each
	    	// request/response pair has its own class, and the casts follow the same rule as every
	    	// other case.
	    	case 2408:
	    		str = writeMsg_WXPayRequestOrderMsg((WXPayRequestOrderMsg)msg);
	    		break;
	    		
	    	case 2409:
	    		str = writeMsg_WXPayRequestOrderMsgRsp((WXPayRequestOrderMsgRsp)msg);
	    		break;
	    		
	    	case 2410:
	    		str = writeMsg_WXPayQueryStatusMsg((WXPayQueryStatusMsg)msg);
	    		break;
	    		
	    	case 2411:
	    		str = writeMsg_WXPayQueryStatusMsgRsp((WXPayQueryStatusMsgRsp)msg);
	    		break;
	    		
	    	case 2412:
	    		str = writeMsg_AliPayRequestOrderMsg((AliPayRequestOrderMsg)msg);
	    		break;
	    		
	    	case 2413:
	    		str = writeMsg_AliPayRequestOrderMsgRsp((AliPayRequestOrderMsgRsp)msg);
	    		break;
	    		
	    	case 2414:
	    		str = writeMsg_AliPayQueryStatusMsg((AliPayQueryStatusMsg)msg);
	    		break;
	    		
	    	case 2415:
	    		str = writeMsg_AliPayQueryStatusMsgRsp((AliPayQueryStatusMsgRsp)msg);
	    		break;
	    		
	    	case 2416:
	    		str = writeMsg_AliPayNotifyResultMsg((AliPayNotifyResultMsg)msg);
	    		break;
	    		
	    	case 2417:
	    		str = writeMsg_AliPayNotifyResultMsgRsp((AliPayNotifyResultMsgRsp)msg);
	    		break;
	    		
	    	case 2418:
	    		str = writeMsg_OfflinePayMsg((OfflinePayMsg)msg);
	    		break;
	    		
	    	case 2419:
	    		str = writeMsg_OfflinePayMsgRsp((OfflinePayMsgRsp)msg);
	    		break;
	    		
	    	case 2420:
	    		str = writeMsg_YJFGetBalanceMsg((YJFGetBalanceMsg)msg);
	    		break;
	    		
	    	case 2421:
	    		str = writeMsg_YJFGetBalanceMsgRsp((YJFGetBalanceMsgRsp)msg);
	    		break;
	    		
	    	case 2422:
	    		str = writeMsg_YJFGetAddMsg((YJFGetAddMsg)msg);
	    		break;
	    		
	    	case 2423:
	    		str = writeMsg_YJFGetAddMsgRsp((YJFGetAddMsgRsp)msg);
	    		break;
	    		
	    	case 2424:
	    		str = writeMsg_YJFGetSubMsg((YJFGetSubMsg)msg);
	    		break;
	    		
	    	case 2425:
	    		str = writeMsg_YJFGetSubMsgRsp((YJFGetSubMsgRsp)msg);
	    		break;
	    		
	    	case 2426:
	    		str = writeMsg_YJFGetPatternsMsg((YJFGetPatternsMsg)msg);
	    		break;
	    		
	    	case 2427:
	    		str = writeMsg_YJFGetPatternsMsgRsp((YJFGetPatternsMsgRsp)msg);
	    		break;
	    		
	    	// Codes 2500 to 2504 have no response counterpart in this switch. Each is serialized
	    	// on its own.
	    	case 2500:
	    		str = writeMsg_RepairStatusNotifyMsg((RepairStatusNotifyMsg)msg);
	    		break;
	    		
	    	case 2501:
	    		str = writeMsg_ComplaintStatusNotifyMsg((ComplaintStatusNotifyMsg)msg);
	    		break;
	    		
	    	case 2502:
	    		str = writeMsg_AnnounceNotifyMsg((AnnounceNotifyMsg)msg);
	    		break;
	    		
	    	case 2503:
	    		str = writeMsg_OverdueFeeNotifyMsg((OverdueFeeNotifyMsg)msg);
	    		break;
	    		
	    	case 2504:
	    		str = writeMsg_HouseAuditNotifyMsg((HouseAuditNotifyMsg)msg);
	    		break;
	    		
	    	case 2452:
	    		str = writeMsg_GetCurrentPointMsg((GetCurrentPointMsg)msg);
	    		break;
	    		
	    	case 2453:
	    		str = writeMsg_GetCurrentPointMsgRsp((GetCurrentPointMsgRsp)msg);
	    		break;
	    		
	    	case 2454:
	    		str = writeMsg_GetPointAddMsg((GetPointAddMsg)msg);
	    		break;
	    		
	    	case 2455:
	    		str = writeMsg_GetPointAddMsgRsp((GetPointAddMsgRsp)msg);
	    		break;
	    		
	    	case 2456:
	    		str = writeMsg_GetPointSubMsg((GetPointSubMsg)msg);
	    		break;
	    		
	    	case 2457:
	    		str = writeMsg_GetPointSubMsgRsp((GetPointSubMsgRsp)msg);
	    		break;
	    		
	    	case 2458:
	    		str = writeMsg_GetCouponMsg((GetCouponMsg)msg);
	    		break;
	    		
	    	case 2459:
	    		str = writeMsg_GetCouponMsgRsp((GetCouponMsgRsp)msg);
	    		break;
	    		
	    	case 2460:
	    		str = writeMsg_AttainCouponMsg((AttainCouponMsg)msg);
	    		break;
	    		
	    	case 2461:
	    		str = writeMsg_AttainCouponMsgRsp((AttainCouponMsgRsp)msg);
	    		break;
	    		
	    	case 2470:
	    		str = writeMsg_GetGiftGoodsMsg((GetGiftGoodsMsg)msg);
	    		break;
	    		
	    	case 2471:
	    		str = writeMsg_GetGiftGoodsMsgRsp((GetGiftGoodsMsgRsp)msg);
	    		break;
	    		
	    	case 2472:
	    		str = writeMsg_GetOrdersMsg((GetOrdersMsg)msg);
	    		break;
	    		
	    	case 2473:
	    		str = writeMsg_GetOrdersMsgRsp((GetOrdersMsgRsp)msg);
	    		break;
	    		
	    	case 2474:
	    		str = writeMsg_GetOrderMsg((GetOrderMsg)msg);
	    		break;
	    		
	    	case 2475:
	    		str = writeMsg_GetOrderMsgRsp((GetOrderMsgRsp)msg);
	    		break;
	    		
	    	case 2476:
	    		str = writeMsg_AddOrderMsg((AddOrderMsg)msg);
	    		break;
	    		
	    	case 2477:
	    		str = writeMsg_AddOrderMsgRsp((AddOrderMsgRsp)msg);
	    		break;
	    		
	    	case 2478:
	    		str = writeMsg_DeleteOrderMsg((DeleteOrderMsg)msg);
	    		break;
	    		
	    	case 2479:
	    		str = writeMsg_DeleteOrderMsgRsp((DeleteOrderMsgRsp)msg);
	    		break;
	    		
	    	case 2480:
	    		str = writeMsg_GetGoodsMsg((GetGoodsMsg)msg);
	    		break;
	    		
	    	case 2481:
	    		str = writeMsg_GetGoodsMsgRsp((GetGoodsMsgRsp)msg);
	    		break;
	    		
	    	// Codes 2550 to 2557 are the parameter-request pairs for the two payment services. As
	    	// elsewhere, each odd code is the response class for the even code before it.
	    	case 2550:
	    		str = writeMsg_GetWXPayOverduefeeParamMsg((GetWXPayOverduefeeParamMsg)msg);
	    		break;
	    		
	    	case 2551:
	    		str = writeMsg_GetWXPayOverduefeeParamMsgRsp((GetWXPayOverduefeeParamMsgRsp)msg);
	    		break;
	    		
	    	case 2552:
	    		str = writeMsg_GetWXPayYJFParamMsg((GetWXPayYJFParamMsg)msg);
	    		break;
	    		
	    	case 2553:
	    		str = writeMsg_GetWXPayYJFParamMsgRsp((GetWXPayYJFParamMsgRsp)msg);
	    		break;
	    		
	    	case 2554:
	    		str = writeMsg_GetAliPayOverduefeeParamMsg((GetAliPayOverduefeeParamMsg)msg);
	    		break;
	    		
	    	case 2555:
	    		str = writeMsg_GetAliPayOverduefeeParamMsgRsp((GetAliPayOverduefeeParamMsgRsp)msg);
	    		break;
	    		
	    	case 2556:
	    		str = writeMsg_GetAliPayYJFParamMsg((GetAliPayYJFParamMsg)msg);
	    		break;
	    		
	    	case 2557:
	    		str = writeMsg_GetAliPayYJFParamMsgRsp((GetAliPayYJFParamMsgRsp)msg);
	    		break;
	    		
	    	case 2450:
	    		str = writeMsg_GetBalanceInfoMsg((GetBalanceInfoMsg)msg);
	    		break;
	    		
	    	case 2451:
	    		str = writeMsg_GetBalanceInfoMsgRsp((GetBalanceInfoMsgRsp)msg);
	    		break;
	    		
	    	case 2600:
	    		str = writeMsg_GetBannerListMsg((GetBannerListMsg)msg);
	    		break;
	    		
	    	case 2601:
	    		str = writeMsg_GetBannerListMsgRsp((GetBannerListMsgRsp)msg);
	    		break;
	    		
	    	case 2650:
	    		str = writeMsg_UpdateUserStatusMsg((UpdateUserStatusMsg)msg);
	    		break;
	    		
	    	case 2651:
	    		str = writeMsg_UpdateUserStatusMsgRsp((UpdateUserStatusMsgRsp)msg);
	    		break;
	    		
	    	case 2490:
	    		str = writeMsg_AddCashCouponMsg((AddCashCouponMsg)msg);
	    		break;
	    		
	    	case 2491:
	    		str = writeMsg_AddCashCouponMsgRsp((AddCashCouponMsgRsp)msg);
	    		break;
	    		
	    	case 2492:
	    		str = writeMsg_GetCashCouponListMsg((GetCashCouponListMsg)msg);
	    		break;
	    		
	    	case 2493:
	    		str = writeMsg_GetCashCouponListMsgRsp((GetCashCouponListMsgRsp)msg);
	    		break;
	    		
	    	case 2700:
	    		str = writeMsg_WeChatLoginMsg((WeChatLoginMsg)msg);
	    		break;
	    		
	    	case 2701:
	    		str = writeMsg_WeChatLoginMsgRsp((WeChatLoginMsgRsp)msg);
	    		break;
	    		
	    	case 2702:
	    		str = writeMsg_AssociatedAccountMsg((AssociatedAccountMsg)msg);
	    		break;
	    		
	    	case 2703:
	    		str = writeMsg_AssociatedAccountMsgRsp((AssociatedAccountMsgRsp)msg);
	    		break;
	    		
	    	case 2750:
	    		str = writeMsg_GetPasswordAndMobileNoMsg((GetPasswordAndMobileNoMsg)msg);
	    		break;
	    		
	    	case 2751:
	    		str = writeMsg_GetPasswordAndMobileNoMsgRsp((GetPasswordAndMobileNoMsgRsp)msg);
	    		break;
	    		
	    	case 2800:
	    		str = writeMsg_PointPresentedMsg((PointPresentedMsg)msg);
	    		break;
	    		
	    	case 2801:
	    		str = writeMsg_PointPresentedMsgRsp((PointPresentedMsgRsp)msg);
	    		break;
	    		
	    	case 2850:
	    		str = writeMsg_GetShopTypeMsg((GetShopTypeMsg)msg);
	    		break;
	    		
	    	case 2851:
	    		str = writeMsg_GetShopTypeMsgRsp((GetShopTypeMsgRsp)msg);
	    		break;
	    		
	    	case 2900:
	    		str = writeMsg_GetPopoutMsg((GetPopoutMsg)msg);
	    		break;
	    		
	    	case 2901:
	    		str = writeMsg_GetPopoutMsgRsp((GetPopoutMsgRsp)msg);
	    		break;
		    	
	    	// Any code without a case ends here, and the method returns null without throwing. A
	    	// new message type needs its own case above, or writeMsg will only print the null
	    	// warning. Java rejects duplicate case constants at compile time, so each code can map
	    	// to exactly one serializer.
	    	default:
	    		// Only the type code is logged. The message object is not serialized or otherwise
	    		// touched on this path.
	    		System.err.println("doWriteMsg Error! Not supported message." + msg.msgType);
	    		break;
	    }
	    
	    // Holds whatever the matched serializer produced, or null if no case matched.
	    return str;
	}
}
