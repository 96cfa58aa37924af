package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.AccessDevice;
import com.mirotro.appweb.data.AccessRight;
import com.mirotro.appweb.data.Announce;
import com.mirotro.appweb.data.Area;
import com.mirotro.appweb.data.BannerBean;
import com.mirotro.appweb.data.CashCoupon;
import com.mirotro.appweb.data.CommParam;
import com.mirotro.appweb.data.Community;
import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.data.ComplaintComment;
import com.mirotro.appweb.data.ComplaintType;
import com.mirotro.appweb.data.Coupon;
import com.mirotro.appweb.data.DeliveryAddress;
import com.mirotro.appweb.data.Feedback;
import com.mirotro.appweb.data.Goods;
import com.mirotro.appweb.data.House;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.data.Order;
import com.mirotro.appweb.data.OrderItem;
import com.mirotro.appweb.data.Outpass;
import com.mirotro.appweb.data.PointAdd;
import com.mirotro.appweb.data.PointSub;
import com.mirotro.appweb.data.Popout;
import com.mirotro.appweb.data.Repair;
import com.mirotro.appweb.data.RepairComment;
import com.mirotro.appweb.data.RepairType;
import com.mirotro.appweb.data.SysParam;
import com.mirotro.appweb.data.Unit;
import com.mirotro.appweb.data.UnitCategory;
import com.mirotro.appweb.data.User;
import com.mirotro.appweb.data.VisitorShare;
import com.mirotro.appweb.data.WGFChargeFee;
import com.mirotro.appweb.data.WGFChargeFeeDetail;
import com.mirotro.appweb.data.WGFOverdueFee;
import com.mirotro.appweb.data.WGFOverdueFeeDetail;
import com.mirotro.appweb.data.YJFAdd;
import com.mirotro.appweb.data.YJFBalance;
import com.mirotro.appweb.data.YJFPattern;
import com.mirotro.appweb.data.YJFSub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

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

/**
 * Turns one JSON text into the matching AcmMsg subclass by looking up its numeric "msgType" in a
 * single switch. Codes are grouped by feature, and in most groups a request code is followed by
 * its Rsp code one higher, e.g. 2050 and 2051.
 */
	// Picks the parser for the message's "msgType"; unsupported types give null.
	private AcmMsg doParseMsg(String data) throws Exception {

		// Stays null unless a case below assigns it, so a msgType with no case reaches the return
		// still null.
		AcmMsg obj = null;

		// Throws a JSONException if data is not a well-formed JSON object, before any type lookup
		// happens.
		JSONObject jsonObject = new JSONObject(data);
		// getInt throws if "msgType" is absent or cannot be read as a number, so an untyped
		// message fails here instead of returning null. A fractional value is cut to its integer
		// part, so 2050.7 is dispatched as 2050.
		int msgType = jsonObject.getInt("msgType");

        // Every case passes the whole jsonObject, "msgType" included, to its parser, and any
        // exception a parser throws propagates out of this method. Case order has no effect on
        // matching, so the groups need not be in numeric order. Reusing a code already listed is a
        // compile error, which keeps each code tied to exactly one parser. Each case must end in
        // break, or control falls into the next case and obj is overwritten by that parser's
        // result.
        switch (msgType) {
			case 2050:
				obj = parseMsg_GetAppVersionMsg(jsonObject);
				break;
			case 2051:
				obj = parseMsg_GetAppVersionMsgRsp(jsonObject);
				break;
			case 2052:
				obj = parseMsg_UploadCrashFileMsg(jsonObject);
				break;
			case 2053:
				obj = parseMsg_UploadCrashFileMsgRsp(jsonObject);
				break;

			case 2020:
				obj = parseMsg_RegisterMsg(jsonObject);
				break;
			case 2021:
				obj = parseMsg_RegisterMsgRsp(jsonObject);
				break;
			case 2022:
				obj = parseMsg_LoginMsg(jsonObject);
				break;
			case 2023:
				obj = parseMsg_LoginMsgRsp(jsonObject);
				break;
			case 2024:
				obj = parseMsg_LogoutMsg(jsonObject);
				break;
			case 2025:
				obj = parseMsg_LogoutMsgRsp(jsonObject);
				break;
			case 2026:
				obj = parseMsg_ForceLogoutMsg(jsonObject);
				break;

			case 2027:
				obj = parseMsg_FPGetVerifyCodeMsg(jsonObject);
				break;
			case 2028:
				obj = parseMsg_FPGetVerifyCodeMsgRsp(jsonObject);
				break;
			case 2029:
				obj = parseMsg_FPCheckVerifyCodeMsg(jsonObject);
				break;
			case 2030:
				obj = parseMsg_FPCheckVerifyCodeMsgRsp(jsonObject);
				break;
			case 2031:
				obj = parseMsg_FPUpdatePasswordMsg(jsonObject);
				break;
			case 2032:
				obj = parseMsg_FPUpdatePasswordMsgRsp(jsonObject);
				break;
			case 2040:
				obj = parseMsg_FPGetUMVerifyCodeMsg(jsonObject);
				break;
			case 2041:
				obj = parseMsg_FPGetUMVerifyCodeMsgRsp(jsonObject);
				break;
			case 2042:
				obj = parseMsg_FPCheckUMVerifyCodeMsg(jsonObject);
				break;
			case 2043:
				obj = parseMsg_FPCheckUMVerifyCodeMsgRsp(jsonObject);
				break;

			case 2060:
				obj = parseMsg_GetSysParamMsg(jsonObject);
				break;
			case 2061:
				obj = parseMsg_GetSysParamMsgRsp(jsonObject);
				break;

			case 2120:
				obj = parseMsg_GetCommunityListMsg(jsonObject);
				break;
			// The list Rsp uses 2122, which breaks the request-plus-one pattern. 2121 has no case,
			// so it reaches default and yields null.
			case 2122:
				obj = parseMsg_GetCommunityListMsgRsp(jsonObject);
				break;
			case 2123:
				obj = parseMsg_QueryCommunityMsg(jsonObject);
				break;
			case 2124:
				obj = parseMsg_QueryCommunityMsgRsp(jsonObject);
				break;
			case 2125:
				obj = parseMsg_GetCommunityUnitsMsg(jsonObject);
				break;
			case 2126:
				obj = parseMsg_GetCommunityUnitsMsgRsp(jsonObject);
				break;
			case 2127:
				obj = parseMsg_GetUnitCategoriesMsg(jsonObject);
				break;
			case 2128:
				obj = parseMsg_GetUnitCategoriesMsgRsp(jsonObject);
				break;
			case 2129:
				obj = parseMsg_GetUnitHousesMsg(jsonObject);
				break;
			case 2130:
				obj = parseMsg_GetUnitHousesMsgRsp(jsonObject);
				break;

			case 2070:
				obj = parseMsg_GetUserMsg(jsonObject);
				break;
			case 2071:
				obj = parseMsg_GetUserMsgRsp(jsonObject);
				break;
			case 2074:
				obj = parseMsg_GetCalleeInfoMsg(jsonObject);
				break;
			case 2075:
				obj = parseMsg_GetCalleeInfoMsgRsp(jsonObject);
				break;

			case 2180:
				obj = parseMsg_VTApplyMsg(jsonObject);
				break;
			case 2181:
				obj = parseMsg_VTApplyMsgRsp(jsonObject);
				break;
			case 2182:
				obj = parseMsg_VTAcceptMsg(jsonObject);
				break;
			case 2183:
				obj = parseMsg_VTAcceptMsgRsp(jsonObject);
				break;
			case 2184:
				obj = parseMsg_VTTerminateMsg(jsonObject);
				break;
			case 2185:
				obj = parseMsg_VTTerminateMsgRsp(jsonObject);
				break;
			case 2186:
				obj = parseMsg_VTOfferMsg(jsonObject);
				break;
			case 2187:
				obj = parseMsg_VTOfferMsgRsp(jsonObject);
				break;
			case 2188:
				obj = parseMsg_VTAnswerMsg(jsonObject);
				break;
			case 2189:
				obj = parseMsg_VTAnswerMsgRsp(jsonObject);
				break;
			case 2190:
				obj = parseMsg_VTCandidateMsg(jsonObject);
				break;
			case 2191:
				obj = parseMsg_VTCandidateMsgRsp(jsonObject);
				break;
			case 2192:
				obj = parseMsg_VTBusyMsg(jsonObject);
				break;
			case 2193:
				obj = parseMsg_VTBusyMsgRsp(jsonObject);
				break;

			case 2240:
				obj = parseMsg_GetAccessRightMsg(jsonObject);
				break;
			case 2241:
				obj = parseMsg_GetAccessRightMsgRsp(jsonObject);
				break;
			case 2242:
				obj = parseMsg_AccessRightChangeMsg(jsonObject);
				break;
			case 2243:
				obj = parseMsg_AccessRightChangeMsgRsp(jsonObject);
				break;
			case 2244:
				obj = parseMsg_RemoteOpenDoorMsg(jsonObject);
				break;
			case 2245:
				obj = parseMsg_RemoteOpenDoorMsgRsp(jsonObject);
				break;
			case 2246:
				obj = parseMsg_GetOpenDoorStatusMsg(jsonObject);
				break;
			case 2247:
				obj = parseMsg_GetOpenDoorStatusMsgRsp(jsonObject);
				break;

			case 2250:
				obj = parseMsg_GetVisitorShareMsg(jsonObject);
				break;
			case 2251:
				obj = parseMsg_GetVisitorShareMsgRsp(jsonObject);
				break;
			case 2252:
				obj = parseMsg_AddVisitorShareMsg(jsonObject);
				break;
			case 2253:
				obj = parseMsg_AddVisitorShareMsgRsp(jsonObject);
				break;

            // 维修
			case 2270:
				obj = parseMsg_GetRepairsMsg(jsonObject);
				break;
			case 2271:
				obj = parseMsg_GetRepairsMsgRsp(jsonObject);
				break;
			case 2272:
				obj = parseMsg_GetRepairTypesMsg(jsonObject);
				break;
			case 2273:
				obj = parseMsg_GetRepairTypesMsgRsp(jsonObject);
				break;
			case 2274:
				obj = parseMsg_AddRepairMsg(jsonObject);
				break;
			case 2275:
				obj = parseMsg_AddRepairMsgRsp(jsonObject);
				break;
			case 2276:
				obj = parseMsg_DeleteRepairMsg(jsonObject);
				break;
			case 2277:
				obj = parseMsg_DeleteRepairMsgRsp(jsonObject);
				break;
			case 2278:
				obj = parseMsg_GetRepairCommentsMsg(jsonObject);
				break;
			case 2279:
				obj = parseMsg_GetRepairCommentsMsgRsp(jsonObject);
				break;
			case 2280:
				obj = parseMsg_AddRepairCommentMsg(jsonObject);
				break;
			case 2281:
				obj = parseMsg_AddRepairCommentMsgRsp(jsonObject);
				break;
			case 2282:
				obj = parseMsg_DeleteRepairCommentMsg(jsonObject);
				break;
			case 2283:
				obj = parseMsg_DeleteRepairCommentMsgRsp(jsonObject);
				break;

            // 我的房屋
			case 2150:
				obj = parseMsg_GetMyHousesMsg(jsonObject);
				break;
			case 2151:
				obj = parseMsg_GetMyHousesMsgRsp(jsonObject);
				break;
			case 2152:
				obj = parseMsg_AddMyHouseMsg(jsonObject);
				break;
			case 2153:
				obj = parseMsg_AddMyHouseMsgRsp(jsonObject);
				break;
			case 2154:
				obj = parseMsg_DeleteMyHouseMsg(jsonObject);
				break;
			case 2155:
				obj = parseMsg_DeleteMyHouseMsgRsp(jsonObject);
				break;
			case 2156:
				obj = parseMsg_GetHouseUsersMsg(jsonObject);
				break;
			case 2157:
				obj = parseMsg_GetHouseUsersMsgRsp(jsonObject);
				break;
			case 2158:
				obj = parseMsg_AddHouseUserMsg(jsonObject);
				break;
			case 2159:
				obj = parseMsg_AddHouseUserMsgRsp(jsonObject);
				break;
			case 2160:
				obj = parseMsg_DeleteHouseUserMsg(jsonObject);
				break;
			case 2161:
				obj = parseMsg_DeleteHouseUserMsgRsp(jsonObject);
				break;
			case 2162:
				obj = parseMsg_AuditHouseUserMsg(jsonObject);
				break;
			case 2163:
				obj = parseMsg_AuditHouseUserMsgRsp(jsonObject);
				break;

            // 投诉
			case 2300:
				obj = parseMsg_GetComplaintsMsg(jsonObject);
				break;
			case 2301:
				obj = parseMsg_GetComplaintsMsgRsp(jsonObject);
				break;
			case 2302:
				obj = parseMsg_GetComplaintTypesMsg(jsonObject);
				break;
			case 2303:
				obj = parseMsg_GetComplaintTypesMsgRsp(jsonObject);
				break;
			case 2304:
				obj = parseMsg_AddComplaintMsg(jsonObject);
				break;
			case 2305:
				obj = parseMsg_AddComplaintMsgRsp(jsonObject);
				break;
			case 2306:
				obj = parseMsg_DeleteComplaintMsg(jsonObject);
				break;
			case 2307:
				obj = parseMsg_DeleteComplaintMsgRsp(jsonObject);
				break;
			case 2308:
				obj = parseMsg_GetComplaintCommentsMsg(jsonObject);
				break;
			case 2309:
				obj = parseMsg_GetComplaintCommentsMsgRsp(jsonObject);
				break;
			case 2310:
				obj = parseMsg_AddComplaintCommentMsg(jsonObject);
				break;
			case 2311:
				obj = parseMsg_AddComplaintCommentMsgRsp(jsonObject);
				break;
			case 2312:
				obj = parseMsg_DeleteComplaintCommentMsg(jsonObject);
				break;
			case 2313:
				obj = parseMsg_DeleteComplaintCommentMsgRsp(jsonObject);
				break;

            // 外出证
			case 2320:
				obj = parseMsg_GetOutpassMsg(jsonObject);
				break;
			case 2321:
				obj = parseMsg_GetOutpassMsgRsp(jsonObject);
				break;
			case 2322:
				obj = parseMsg_AddOutpassMsg(jsonObject);
				break;
			case 2323:
				obj = parseMsg_AddOutpassMsgRsp(jsonObject);
				break;

            // 公告
			case 2330:
				obj = parseMsg_GetAnnouncesMsg(jsonObject);
				break;
			case 2331:
				obj = parseMsg_GetAnnouncesMsgRsp(jsonObject);
				break;

            // 物管费
			case 2400:
				obj = parseMsg_WGFGetOverdueFeesMsg(jsonObject);
				break;
			case 2401:
				obj = parseMsg_WGFGetOverdueFeesMsgRsp(jsonObject);
				break;
			case 2402:
				obj = parseMsg_WGFGetOverdueFeeDetailMsg(jsonObject);
				break;
			case 2403:
				obj = parseMsg_WGFGetOverdueFeeDetailMsgRsp(jsonObject);
				break;
			case 2404:
				obj = parseMsg_WGFGetChargeFeeMsg(jsonObject);
				break;
			case 2405:
				obj = parseMsg_WGFGetChargeFeeMsgRsp(jsonObject);
				break;
			case 2406:
				obj = parseMsg_WGFGetChargeFeeDetailMsg(jsonObject);
				break;
			case 2407:
				obj = parseMsg_WGFGetChargeFeeDetailMsgRsp(jsonObject);
				break;

            // 微信支付
			case 2408:
				obj = parseMsg_WXPayRequestOrderMsg(jsonObject);
				break;
			case 2409:
				obj = parseMsg_WXPayRequestOrderMsgRsp(jsonObject);
				break;
			case 2410:
				obj = parseMsg_WXPayQueryStatusMsg(jsonObject);
				break;
			case 2411:
				obj = parseMsg_WXPayQueryStatusMsgRsp(jsonObject);
				break;

            // 支付宝支付
			case 2412:
				obj = parseMsg_AliPayRequestOrderMsg(jsonObject);
				break;
			case 2413:
				obj = parseMsg_AliPayRequestOrderMsgRsp(jsonObject);
				break;
			case 2414:
				obj = parseMsg_AliPayQueryStatusMsg(jsonObject);
				break;
			case 2415:
				obj = parseMsg_AliPayQueryStatusMsgRsp(jsonObject);
				break;
			case 2416:
				obj = parseMsg_AliPayNotifyResultMsg(jsonObject);
				break;
			case 2417:
				obj = parseMsg_AliPayNotifyResultMsgRsp(jsonObject);
				break;
			case 2418:
				obj = parseMsg_OfflinePayMsg(jsonObject);
				break;
			case 2419:
				obj = parseMsg_OfflinePayMsgRsp(jsonObject);
				break;

			case 2420:
				obj = parseMsg_YJFGetBalanceMsg(jsonObject);
				break;
			case 2421:
				obj = parseMsg_YJFGetBalanceMsgRsp(jsonObject);
				break;
			case 2422:
				obj = parseMsg_YJFGetAddMsg(jsonObject);
				break;
			case 2423:
				obj = parseMsg_YJFGetAddMsgRsp(jsonObject);
				break;
			case 2424:
				obj = parseMsg_YJFGetSubMsg(jsonObject);
				break;
			case 2425:
				obj = parseMsg_YJFGetSubMsgRsp(jsonObject);
				break;
			case 2426:
				obj = parseMsg_YJFGetPatternsMsg(jsonObject);
				break;
			case 2427:
				obj = parseMsg_YJFGetPatternsMsgRsp(jsonObject);
				break;

            // 积分
			case 2450:
				obj = parseMsg_GetBalanceInfoMsg(jsonObject);
				break;
			case 2451:
				obj = parseMsg_GetBalanceInfoMsgRsp(jsonObject);
				break;
			case 2452:
				obj = parseMsg_GetCurrentPointMsg(jsonObject);
				break;
			case 2453:
				obj = parseMsg_GetCurrentPointMsgRsp(jsonObject);
				break;
			case 2454:
				obj = parseMsg_GetPointAddMsg(jsonObject);
				break;
			case 2455:
				obj = parseMsg_GetPointAddMsgRsp(jsonObject);
				break;
			case 2456:
				obj = parseMsg_GetPointSubMsg(jsonObject);
				break;
			case 2457:
				obj = parseMsg_GetPointSubMsgRsp(jsonObject);
				break;
			case 2458:
				obj = parseMsg_GetCouponMsg(jsonObject);
				break;
			case 2459:
				obj = parseMsg_GetCouponMsgRsp(jsonObject);
				break;
			case 2460:
				obj = parseMsg_AttainCouponMsg(jsonObject);
				break;
			case 2461:
				obj = parseMsg_AttainCouponMsgRsp(jsonObject);
				break;

            // 赠品
			case 2470:
				obj = parseMsg_GetGiftGoodsMsg(jsonObject);
				break;
			case 2471:
				obj = parseMsg_GetGiftGoodsMsgRsp(jsonObject);
				break;

			case 2472:
				obj = parseMsg_GetOrdersMsg(jsonObject);
				break;
			case 2473:
				obj = parseMsg_GetOrdersMsgRsp(jsonObject);
				break;
			case 2474:
				obj = parseMsg_GetOrderMsg(jsonObject);
				break;
			case 2475:
				obj = parseMsg_GetOrderMsgRsp(jsonObject);
				break;
			case 2476:
				obj = parseMsg_AddOrderMsg(jsonObject);
				break;
			case 2477:
				obj = parseMsg_AddOrderMsgRsp(jsonObject);
				break;
			case 2478:
				obj = parseMsg_DeleteOrderMsg(jsonObject);
				break;
			case 2479:
				obj = parseMsg_DeleteOrderMsgRsp(jsonObject);
				break;
			case 2480:
				obj = parseMsg_GetGoodsMsg(jsonObject);
				break;
			case 2481:
				obj = parseMsg_GetGoodsMsgRsp(jsonObject);
				break;

            // 现金券
			case 2490:
				obj = parseMsg_AddCashCouponMsg(jsonObject);
				break;
			case 2491:
				obj = parseMsg_AddCashCouponMsgRsp(jsonObject);
				break;
			case 2492:
				obj = parseMsg_GetCashCouponListMsg(jsonObject);
				break;
			case 2493:
				obj = parseMsg_GetCashCouponListMsgRsp(jsonObject);
				break;

            // 用户信息变更
			case 2080:
				obj = parseMsg_UpdateAvatarMsg(jsonObject);
				break;
			case 2081:
				obj = parseMsg_UpdateAvatarMsgRsp(jsonObject);
				break;
			case 2082:
				obj = parseMsg_UpdateUserNameMsg(jsonObject);
				break;
			case 2083:
				obj = parseMsg_UpdateUserNameMsgRsp(jsonObject);
				break;
			case 2084:
				obj = parseMsg_UpdateNickNameMsg(jsonObject);
				break;
			case 2085:
				obj = parseMsg_UpdateNickNameMsgRsp(jsonObject);
				break;
			case 2086:
				obj = parseMsg_UpdateUserSexMsg(jsonObject);
				break;
			case 2087:
				obj = parseMsg_UpdateUserSexMsgRsp(jsonObject);
				break;
			case 2088:
				obj = parseMsg_UpdateMobileNoMsg(jsonObject);
				break;
			case 2089:
				obj = parseMsg_UpdateMobileNoMsgRsp(jsonObject);
				break;
			case 2090:
				obj = parseMsg_UpdateLoginPasswordMsg(jsonObject);
				break;
			case 2091:
				obj = parseMsg_UpdateLoginPasswordMsgRsp(jsonObject);
				break;
			// The numbering jumps from 2091 to 2094 here. 2092 and 2093 have no case and yield
			// null.
			case 2094:
				obj = parseMsg_UpdateProfileMsg(jsonObject);
				break;
			case 2095:
				obj = parseMsg_UpdateProfileMsgRsp(jsonObject);
				break;

            // 收货地址
			case 2096:
				obj = parseMsg_GetDeliveryAddressesMsg(jsonObject);
				break;
			case 2097:
				obj = parseMsg_GetDeliveryAddressesMsgRsp(jsonObject);
				break;
			case 2098:
				obj = parseMsg_AddDeliveryAddressMsg(jsonObject);
				break;
			case 2099:
				obj = parseMsg_AddDeliveryAddressMsgRsp(jsonObject);
				break;
			case 2100:
				obj = parseMsg_UpdateDeliveryAddressMsg(jsonObject);
				break;
			case 2101:
				obj = parseMsg_UpdateDeliveryAddressMsgRsp(jsonObject);
				break;
			case 2102:
				obj = parseMsg_DeleteDeliveryAddressMsg(jsonObject);
				break;
			case 2103:
				obj = parseMsg_DeleteDeliveryAddressMsgRsp(jsonObject);
				break;

            // 反馈
			case 2104:
				obj = parseMsg_AddFeedbackMsg(jsonObject);
				break;
			case 2105:
				obj = parseMsg_AddFeedbackMsgRsp(jsonObject);
				break;

			case 2106:
				obj = parseMsg_LoadAllAreasMsg(jsonObject);
				break;
			case 2107:
				obj = parseMsg_LoadAllAreasMsgRsp(jsonObject);
				break;
			case 2108:
				obj = parseMsg_GetSubAreasMsg(jsonObject);
				break;
			case 2109:
				obj = parseMsg_GetSubAreasMsgRsp(jsonObject);
				break;

            // banner
			case 2600:
				obj = parseMsg_GetBannerListMsg(jsonObject);
				break;
			case 2601:
				obj = parseMsg_GetBannerListMsgRsp(jsonObject);
				break;

            // 用户账号
			case 2650:
				obj = parseMsg_UpdateUserStatusMsg(jsonObject);
				break;
			case 2651:
				obj = parseMsg_UpdateUserStatusMsgRsp(jsonObject);
				break;

			case 2850:
				obj = parseMsg_GetShopTypeMsg(jsonObject);
				break;
			case 2851:
				obj = parseMsg_GetShopTypeMsgRsp(jsonObject);
				break;
			case 2900:
				obj = parseMsg_GetPopoutMsg(jsonObject);
				break;
			case 2901:
				obj = parseMsg_GetPopoutMsgRsp(jsonObject);
				break;

            // 推送消息
			case 2500:
				// The notify codes 2500 to 2504 each map to a single parser and have no Rsp
				// counterpart in this switch.
				obj = parseMsg_RepairStatusNotifyMsg(jsonObject);
				break;
			case 2501:
				obj = parseMsg_ComplaintStatusNotifyMsg(jsonObject);
				break;
			case 2502:
				obj = parseMsg_AnnounceNotifyMsg(jsonObject);
				break;
			case 2503:
				obj = parseMsg_OverdueFeeNotifyMsg(jsonObject);
				break;
			case 2504:
				obj = parseMsg_HouseAuditNotifyMsg(jsonObject);
				break;
			
            // APP绑定
			case 2033:
				// Only 2033 and 2034 form a request and Rsp pair here. 2035 and 2036 map to the
				// GetUserPush and NoneUserPush parsers instead.
				obj = parseMsg_AddPushInfoMsg(jsonObject);
				break;
			case 2034:
				obj = parseMsg_AddPushInfoMsgRsp(jsonObject);
				break;
			case 2035:
				obj = parseMsg_GetUserPushMsg(jsonObject);
				break;
			case 2036:
				obj = parseMsg_NoneUserPushMsg(jsonObject);
				break;

            // 微信支付相关参数
			case 2550:
				obj = parseMsg_GetWXPayOverduefeeParamMsg(jsonObject);
				break;
			case 2551:
				obj = parseMsg_GetWXPayOverduefeeParamMsgRsp(jsonObject);
				break;
			case 2552:
				obj = parseMsg_GetWXPayYJFParamMsg(jsonObject);
				break;
			case 2553:
				obj = parseMsg_GetWXPayYJFParamMsgRsp(jsonObject);
				break;

            // 微信登录
			case 2700:
				obj = parseMsg_WeChatLoginMsg(jsonObject);
				break;
			case 2701:
				obj = parseMsg_WeChatLoginMsgRsp(jsonObject);
				break;
			case 2702:
				obj = parseMsg_AssociatedAccountMsg(jsonObject);
				break;
			case 2703:
				obj = parseMsg_AssociatedAccountMsgRsp(jsonObject);
				break;

            // 支付宝支付相关参数
			case 2554:
				obj = parseMsg_GetAliPayOverduefeeParamMsg(jsonObject);
				break;
			case 2555:
				obj = parseMsg_GetAliPayOverduefeeParamMsgRsp(jsonObject);
				break;
			case 2556:
				obj = parseMsg_GetAliPayYJFParamMsg(jsonObject);
				break;
			case 2557:
				obj = parseMsg_GetAliPayYJFParamMsgRsp(jsonObject);
				break;

			case 2750:
				obj = parseMsg_GetPasswordAndMobileNoMsg(jsonObject);
				break;
			case 2751:
				obj = parseMsg_GetPasswordAndMobileNoMsgRsp(jsonObject);
				break;

			case 2800:
				obj = parseMsg_PointPresentedMsg(jsonObject);
				break;
			case 2801:
				obj = parseMsg_PointPresentedMsgRsp(jsonObject);
				break;

        // An unknown code is only logged to stderr, with the number appended directly after
        // "message." (e.g. "...message.9999"). The method then returns null rather than throwing.
        default:
        	System.err.println("doParseMsg Error! Not supported message."
        							+ msgType);
            break;
        }

		// A null result always means the msgType had no case. A malformed text, a missing type or
		// a failing parser throws instead, so callers must handle both outcomes.
		return obj;
	}

/**
 * Pairs each message type with a writeMsg_ method that turns it into a JSON string and a parseMsg_
 * method that builds it back from a JSONObject. Key names must stay identical on both sides,
 * spellings such as "updataTime", "devicedId" and "User" included. Renaming one side makes the
 * other side throw or fall back to a default.
 */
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

/**
 * Converts each message type to and from JSON. writeMsg_X writes the header, then the body fields,
 * and returns the text. parseMsg_X reads the header, then the same keys back. The key strings are
 * the wire format, so renaming a key on one side means renaming it on the other. Fields read with
 * getString, getInt or getBoolean are required: a missing or mistyped value throws and fails the
 * whole message. Fields read with optString come back as an empty string when absent.
 */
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

/**
 * Each message type has a writer that produces JSON text and a parser that rebuilds the message
 * from a JSONObject. Both sides of a pair must use identical key spellings, including
 * "communitys", "unitcategorys" and the capitalised "CategoryCode" and "CategoryName". Keys read
 * with get* are required, and a missing one throws JSONException out of the parser. Keys read with
 * opt* fall back to "", 0 or false. JSONObject.put with a null value leaves the key out, so a null
 * field becomes a missing key in the output.
 */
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

// JSON writers and parsers for the house and house-user messages.
    /**
     * Writers use org.json put, which drops a key whose value is null. A null string field
     * therefore never reaches the wire, and any reader that uses getString for that key throws
     * instead of giving back null.
     */
    private String writeMsg_GetUnitHousesMsg(GetUnitHousesMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The header and body fields share one object, and the body keys are put afterwards. A
        // body key equal to a header key would overwrite the header value.
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("unitId", msg.unitId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetUnitHousesMsg(JSONObject jsonObject) throws Exception {
        GetUnitHousesMsg msg = new GetUnitHousesMsg();
        readMsgHeader(msg, jsonObject);
            // Both ids are required. getString throws JSONException when either is missing, and it
            // reaches the caller through the declared Exception.
            msg.userId = jsonObject.getString("userId");
            msg.unitId = jsonObject.getString("unitId");

        return msg;
    }

    private String writeMsg_GetUnitHousesMsgRsp(GetUnitHousesMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            JSONArray jsonArray = new JSONArray();
            ArrayList<House> houseList = msg.houseList;
            // A null list and an empty list both go out as an empty array, so the reader cannot
            // tell them apart.
            if(houseList != null && houseList.size() > 0) {
                for(House house : msg.houseList) {
                    JSONObject obj = new JSONObject();
                    obj.put("houseId", house.houseId);
                    obj.put("unitId", house.unitId);
                    obj.put("houseNo", house.houseNo);
                    obj.put("houseName", house.houseName);
                    obj.put("ownerName", house.ownerName);
                    obj.put("mobileNo", house.mobileNo);
                    obj.put("IDCardNo", house.IDCardNo);
                    obj.put("callCode", house.callCode);
                    obj.put("fCarCode", house.fCarCode);
                    jsonArray.put(obj);
                }
            }
            jsonObject.put("houses", jsonArray);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetUnitHousesMsgRsp(JSONObject jsonObject) throws Exception {
        GetUnitHousesMsgRsp msg = new GetUnitHousesMsgRsp();
        readMsgHeader(msg, jsonObject);
            // optJSONArray gives null both when "houses" is absent and when it is not an array. In
            // that case houseList keeps whatever the new message object holds. Because the writer
            // always emits the array, a message written here always reads back with a non-null
            // list, even if its list was null before writing.
            JSONArray jsonArray = jsonObject.optJSONArray("houses");
            if(jsonArray != null){
                msg.houseList = new ArrayList<House>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws if an element is not an object. The whole message then
                    // fails instead of the entry being skipped.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    House house = new House();
                    // houseId, unitId, houseNo and houseName are required and throw when absent.
                    // The owner, phone, ID card and code fields fall back to "" through optString.
                    // A null owner field that was dropped on writing therefore reads back as "",
                    // not null.
                    house.houseId = obj.getString("houseId");
                    house.unitId = obj.getString("unitId");
                    house.houseNo = obj.getString("houseNo");
                    house.houseName = obj.getString("houseName");
                    house.ownerName = obj.optString("ownerName");
                    house.mobileNo = obj.optString("mobileNo");
                    house.IDCardNo = obj.optString("IDCardNo");
                    house.callCode = obj.optString("callCode");
                    house.fCarCode = obj.optString("fCarCode");
                    msg.houseList.add(house);
                }
            }

        return msg;
    }

    private String writeMsg_HouseAuditNotifyMsg(HouseAuditNotifyMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("houseId", msg.houseId);
        jsonObject.put("scenario", msg.scenario);
        jsonObject.put("message", msg.message);
        jsonObject.put("auditTime", msg.auditTime);
        jsonObject.put("roleType", msg.roleType);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_HouseAuditNotifyMsg(JSONObject jsonObject) throws Exception {
        HouseAuditNotifyMsg msg = new HouseAuditNotifyMsg();
        readMsgHeader(msg, jsonObject);
        // Only userId is required. A notification with no other fields still parses, with houseId
        // and message as "" and scenario, roleType and auditTime as 0.
        msg.userId = jsonObject.getString("userId");
        msg.houseId = jsonObject.optString("houseId");
        msg.scenario = jsonObject.optInt("scenario");
        msg.message = jsonObject.optString("message");
        msg.auditTime = jsonObject.optLong("auditTime");
        msg.roleType = jsonObject.optInt("roleType");
        return msg;
    }

    private String writeMsg_GetMyHousesMsg(GetMyHousesMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetMyHousesMsg(JSONObject jsonObject) throws Exception {
        GetMyHousesMsg msg = new GetMyHousesMsg();
        readMsgHeader(msg, jsonObject);
            // userId is the only body field and it is required.
            msg.userId = jsonObject.getString("userId");

        return msg;
    }

    private String writeMsg_GetMyHousesMsgRsp(GetMyHousesMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            JSONArray jsonArray = new JSONArray();
            ArrayList<HouseUser> myHouseList = msg.myHouseList;
            if(myHouseList != null && myHouseList.size() > 0) {
                for(HouseUser houseUser : msg.myHouseList) {
                    JSONObject obj = new JSONObject();
                    obj.put("itemId", houseUser.itemId);
                    obj.put("commId", houseUser.commId);
                    obj.put("commCode", houseUser.commCode);
                    obj.put("commName", houseUser.commName);
                    obj.put("unitId", houseUser.unitId);
                    obj.put("unitCode", houseUser.unitCode);
                    obj.put("unitName", houseUser.unitName);
                    obj.put("houseId", houseUser.houseId);
                    obj.put("houseNo", houseUser.houseNo);
                    obj.put("houseName", houseUser.houseName);
                    obj.put("returnBasis", houseUser.returnBasis);
                    obj.put("userId", houseUser.userId);
                    obj.put("roleType", houseUser.roleType);
                    obj.put("name", houseUser.name);
                    obj.put("mobileNo", houseUser.mobileNo);
                    obj.put("addTime", houseUser.addTime);
                    obj.put("audited", houseUser.audited);
                    obj.put("auditTime", houseUser.auditTime);
                    obj.put("pAudited", houseUser.pAudited);
                    obj.put("pAuditTime", houseUser.pAuditTime);
                    obj.put("houseCallee", houseUser.houseCallee);
                    jsonArray.put(obj);
                }
            }
            // The key is spelled "houseusers" here but "houseUsers" in the GetHouseUsersMsgRsp
            // writer. Each reader looks up only its own writer's spelling, so a writer and its
            // reader must change together.
            jsonObject.put("houseusers", jsonArray);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetMyHousesMsgRsp(JSONObject jsonObject) throws Exception {
        GetMyHousesMsgRsp msg = new GetMyHousesMsgRsp();
        readMsgHeader(msg, jsonObject);
            JSONArray jsonArray = jsonObject.optJSONArray("houseusers");
            if(jsonArray != null){
                msg.myHouseList = new ArrayList<HouseUser>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    HouseUser houseUser = new HouseUser();
                    // In this reply only houseNo, houseName, returnBasis and the audit fields are
                    // optional. Every id and code, roleType, name, mobileNo and addTime must be
                    // present. Absent optional longs read as 0, booleans as false and strings as
                    // "".
                    houseUser.itemId = obj.getString("itemId");
                    houseUser.commId = obj.getString("commId");
                    houseUser.commCode = obj.getString("commCode");
                    houseUser.commName = obj.getString("commName");
                    houseUser.unitId = obj.getString("unitId");
                    houseUser.unitCode = obj.getString("unitCode");
                    houseUser.unitName = obj.getString("unitName");
                    houseUser.houseId = obj.getString("houseId");
                    houseUser.houseNo = obj.optString("houseNo");
                    houseUser.houseName = obj.optString("houseName");
                    // returnBasis is read with optDouble, which gives NaN, not 0, when the key is
                    // absent.
                    houseUser.returnBasis = obj.optDouble("returnBasis");
                    houseUser.userId = obj.getString("userId");
                    houseUser.roleType = obj.getInt("roleType");
                    houseUser.name = obj.getString("name");
                    houseUser.mobileNo = obj.getString("mobileNo");
                    houseUser.addTime = obj.getLong("addTime");
                    houseUser.audited = obj.optBoolean("audited");
                    houseUser.auditTime = obj.optLong("auditTime");
                    houseUser.pAudited = obj.optBoolean("pAudited");
                    houseUser.pAuditTime = obj.optLong("pAuditTime");
                    // houseCallee is required in this reply, though the other house-user readers
                    // treat it as optional. One entry without it fails the whole list.
                    houseUser.houseCallee = obj.getBoolean("houseCallee");
                    msg.myHouseList.add(houseUser);
                }
            }

        return msg;
    }

    private String writeMsg_AddMyHouseMsg(AddMyHouseMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            // Only a subset of HouseUser is sent: no community or unit codes and names, no house
            // number or name, and no pAudited fields. When houseUser is null the "houseUser" key
            // is left out, and the reader leaves msg.houseUser unset.
            if(msg.houseUser != null){
                JSONObject jsonHouseUser = new JSONObject();
                jsonHouseUser.put("itemId", msg.houseUser.itemId);
                jsonHouseUser.put("commId", msg.houseUser.commId);
                jsonHouseUser.put("unitId", msg.houseUser.unitId);
                jsonHouseUser.put("houseId", msg.houseUser.houseId);
                jsonHouseUser.put("userId", msg.houseUser.userId);
                jsonHouseUser.put("roleType", msg.houseUser.roleType);
                jsonHouseUser.put("name", msg.houseUser.name);
                jsonHouseUser.put("mobileNo", msg.houseUser.mobileNo);
                jsonHouseUser.put("addTime", msg.houseUser.addTime);
                jsonHouseUser.put("audited", msg.houseUser.audited);
                jsonHouseUser.put("auditTime", msg.houseUser.auditTime);
                jsonHouseUser.put("houseCallee", msg.houseUser.houseCallee);
                jsonObject.put("houseUser", jsonHouseUser);
            }

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddMyHouseMsg(JSONObject jsonObject) throws Exception {
        AddMyHouseMsg msg = new AddMyHouseMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            JSONObject jsonHouseUser = jsonObject.optJSONObject("houseUser");
            if(jsonHouseUser != null){
                HouseUser houseUser = new HouseUser();
                // itemId, addTime, audited, auditTime and houseCallee may be absent and read as
                // "", 0 or false. commId, unitId, houseId, userId, roleType, name and mobileNo are
                // required. Since the writer drops null fields, a null id written here cannot be
                // parsed back.
                houseUser.itemId = jsonHouseUser.optString("itemId");
                houseUser.commId = jsonHouseUser.getString("commId");
                houseUser.unitId = jsonHouseUser.getString("unitId");
                houseUser.houseId = jsonHouseUser.getString("houseId");
                houseUser.userId = jsonHouseUser.getString("userId");
                houseUser.roleType = jsonHouseUser.getInt("roleType");
                houseUser.name = jsonHouseUser.getString("name");
                houseUser.mobileNo = jsonHouseUser.getString("mobileNo");
                houseUser.addTime = jsonHouseUser.optLong("addTime");
                houseUser.audited = jsonHouseUser.optBoolean("audited");
                houseUser.auditTime = jsonHouseUser.optLong("auditTime");
                houseUser.houseCallee = jsonHouseUser.optBoolean("houseCallee");
                msg.houseUser = houseUser;
            }

        return msg;
    }

    private String writeMsg_AddMyHouseMsgRsp(AddMyHouseMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("status", msg.status);
            jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddMyHouseMsgRsp(JSONObject jsonObject) throws Exception {
        AddMyHouseMsgRsp msg = new AddMyHouseMsgRsp();
        readMsgHeader(msg, jsonObject);
            // status and statusText are both required. A reply written with a null statusText had
            // that key dropped, so it fails to parse here.
            msg.status = jsonObject.getInt("status");
            msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    private String writeMsg_DeleteMyHouseMsg(DeleteMyHouseMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("houseId", msg.houseId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteMyHouseMsg(JSONObject jsonObject) throws Exception {
        DeleteMyHouseMsg msg = new DeleteMyHouseMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            // Both keys are required. A request written with a null houseId loses the key and
            // cannot be parsed back.
            msg.houseId = jsonObject.getString("houseId");

        return msg;
    }

    private String writeMsg_DeleteMyHouseMsgRsp(DeleteMyHouseMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("status", msg.status);
            jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteMyHouseMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteMyHouseMsgRsp msg = new DeleteMyHouseMsgRsp();
        readMsgHeader(msg, jsonObject);
            // Same rule as the other status replies: both keys must be present, and a null
            // statusText on the writing side makes this reader throw.
            msg.status = jsonObject.getInt("status");
            msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    private String writeMsg_GetHouseUsersMsg(GetHouseUsersMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("houseId", msg.houseId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetHouseUsersMsg(JSONObject jsonObject) throws Exception {
        GetHouseUsersMsg msg = new GetHouseUsersMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            // Both userId and houseId must be present. There is no fallback to "".
            msg.houseId = jsonObject.getString("houseId");

        return msg;
    }

    private String writeMsg_GetHouseUsersMsgRsp(GetHouseUsersMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            JSONArray jsonArray = new JSONArray();
            ArrayList<HouseUser> houseUserList = msg.houseUserList;
            if(houseUserList != null && houseUserList.size() > 0) {
                for(HouseUser houseUser : msg.houseUserList) {
                    JSONObject obj = new JSONObject();
                    obj.put("itemId", houseUser.itemId);
                    obj.put("commId", houseUser.commId);
                    obj.put("commCode", houseUser.commCode);
                    obj.put("commName", houseUser.commName);
                    obj.put("unitId", houseUser.unitId);
                    obj.put("unitCode", houseUser.unitCode);
                    obj.put("unitName", houseUser.unitName);
                    obj.put("houseId", houseUser.houseId);
                    obj.put("houseNo", houseUser.houseNo);
                    obj.put("houseName", houseUser.houseName);
                    obj.put("userId", houseUser.userId);
                    obj.put("roleType", houseUser.roleType);
                    obj.put("name", houseUser.name);
                    obj.put("mobileNo", houseUser.mobileNo);
                    obj.put("addTime", houseUser.addTime);
                    obj.put("audited", houseUser.audited);
                    obj.put("auditTime", houseUser.auditTime);
                    obj.put("pAudited", houseUser.pAudited);
                    obj.put("pAuditTime", houseUser.pAuditTime);
                    obj.put("houseCallee", houseUser.houseCallee);
                    // wGFNotify is sent only in this reply, and returnBasis is not sent here.
                    // Parsed entries of this reply never carry a returnBasis value from the wire.
                    obj.put("wGFNotify", houseUser.wGFNotify);
                    jsonArray.put(obj);
                }
            }
            jsonObject.put("houseUsers", jsonArray);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetHouseUsersMsgRsp(JSONObject jsonObject) throws Exception {
        GetHouseUsersMsgRsp msg = new GetHouseUsersMsgRsp();
        readMsgHeader(msg, jsonObject);
            // Unlike the other list readers, this one creates the list before the lookup.
            // houseUserList is never null after parsing, even when "houseUsers" is missing or is
            // not an array.
            msg.houseUserList = new ArrayList<HouseUser>();
            JSONArray jsonArray = jsonObject.optJSONArray("houseUsers");
            if(jsonArray != null){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    HouseUser houseUser = new HouseUser();
                    // Every id except userId is required here. userId reads as "" when absent,
                    // while the GetMyHousesMsgRsp reader requires it. addTime is optional here but
                    // required there.
                    houseUser.itemId = obj.getString("itemId");
                    houseUser.commId = obj.getString("commId");
                    houseUser.commCode = obj.getString("commCode");
                    houseUser.commName = obj.getString("commName");
                    houseUser.unitId = obj.getString("unitId");
                    houseUser.unitCode = obj.getString("unitCode");
                    houseUser.unitName = obj.getString("unitName");
                    houseUser.houseId = obj.getString("houseId");
                    houseUser.houseNo = obj.getString("houseNo");
                    houseUser.houseName = obj.getString("houseName");
                    houseUser.userId = obj.optString("userId");
                    houseUser.roleType = obj.getInt("roleType");
                    houseUser.name = obj.getString("name");
                    houseUser.mobileNo = obj.getString("mobileNo");
                    houseUser.addTime = obj.optLong("addTime");
                    houseUser.audited = obj.optBoolean("audited");
                    houseUser.auditTime = obj.optLong("auditTime");
                    houseUser.pAudited = obj.optBoolean("pAudited");
                    houseUser.pAuditTime = obj.optLong("pAuditTime");
                    houseUser.houseCallee = obj.optBoolean("houseCallee");
                    houseUser.wGFNotify = obj.optBoolean("wGFNotify");
                    msg.houseUserList.add(houseUser);
                }
            }

        return msg;
    }

    private String writeMsg_AddHouseUserMsg(AddHouseUserMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            if(msg.houseUser != null){
                JSONObject jsonHouseUser = new JSONObject();
                jsonHouseUser.put("itemId", msg.houseUser.itemId);
                jsonHouseUser.put("commId", msg.houseUser.commId);
                jsonHouseUser.put("unitId", msg.houseUser.unitId);
                jsonHouseUser.put("houseId", msg.houseUser.houseId);
                jsonHouseUser.put("userId", msg.houseUser.userId);
                jsonHouseUser.put("roleType", msg.houseUser.roleType);
                jsonHouseUser.put("name", msg.houseUser.name);
                jsonHouseUser.put("mobileNo", msg.houseUser.mobileNo);
                jsonHouseUser.put("addTime", msg.houseUser.addTime);
                jsonHouseUser.put("audited", msg.houseUser.audited);
                jsonHouseUser.put("auditTime", msg.houseUser.auditTime);
                jsonHouseUser.put("houseCallee", msg.houseUser.houseCallee);
                jsonObject.put("houseUser", jsonHouseUser);
            }

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddHouseUserMsg(JSONObject jsonObject) throws Exception {
        AddHouseUserMsg msg = new AddHouseUserMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            JSONObject jsonHouseUser = jsonObject.optJSONObject("houseUser");
            if(jsonHouseUser != null){
                HouseUser houseUser = new HouseUser();
                // Here the ids are all optional and read as "" when absent, unlike the
                // AddMyHouseMsg reader. Only roleType, name and mobileNo are required.
                houseUser.itemId = jsonHouseUser.optString("itemId");
                houseUser.commId = jsonHouseUser.optString("commId");
                houseUser.unitId = jsonHouseUser.optString("unitId");
                houseUser.houseId = jsonHouseUser.optString("houseId");
                houseUser.userId = jsonHouseUser.optString("userId");
                houseUser.roleType = jsonHouseUser.getInt("roleType");
                houseUser.name = jsonHouseUser.getString("name");
                houseUser.mobileNo = jsonHouseUser.getString("mobileNo");
                houseUser.addTime = jsonHouseUser.optLong("addTime");
                houseUser.audited = jsonHouseUser.optBoolean("audited");
                houseUser.auditTime = jsonHouseUser.optLong("auditTime");
                houseUser.houseCallee = jsonHouseUser.optBoolean("houseCallee");
                msg.houseUser = houseUser;
            }

        return msg;
    }

    private String writeMsg_AddHouseUserMsgRsp(AddHouseUserMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("status", msg.status);
            jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddHouseUserMsgRsp(JSONObject jsonObject) throws Exception {
        AddHouseUserMsgRsp msg = new AddHouseUserMsgRsp();
        readMsgHeader(msg, jsonObject);
            // Both keys are required, matching the other status replies.
            msg.status = jsonObject.getInt("status");
            msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    private String writeMsg_DeleteHouseUserMsg(DeleteHouseUserMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("itemId", msg.itemId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteHouseUserMsg(JSONObject jsonObject) throws Exception {
        DeleteHouseUserMsg msg = new DeleteHouseUserMsg();
        readMsgHeader(msg, jsonObject);
            msg.userId = jsonObject.getString("userId");
            // itemId identifies the house-user entry to remove and must be present. A null itemId
            // on the writing side drops the key and makes this reader throw.
            msg.itemId = jsonObject.getString("itemId");

        return msg;
    }

    private String writeMsg_DeleteHouseUserMsgRsp(DeleteHouseUserMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("status", msg.status);
            jsonObject.put("statusText", msg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteHouseUserMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteHouseUserMsgRsp msg = new DeleteHouseUserMsgRsp();
        readMsgHeader(msg, jsonObject);
            // Both keys are required. A missing statusText fails the parse even when status is
            // present.
            msg.status = jsonObject.getInt("status");
            msg.statusText = jsonObject.getString("statusText");

        return msg;
    }

    /**
     * Only userId and itemId are sent beside the header. As with the other writers, a null value
     * leaves its key out.
     */
    private String writeMsg_AuditHouseUserMsg(AuditHouseUserMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
            jsonObject.put("userId", msg.userId);
            jsonObject.put("itemId", msg.itemId);

        return jsonObject.toString();
    }

/**
 * Converts each message type to and from a JSON string. Every writeMsg_ method writes the common
 * header before the type's own fields, and every parseMsg_ method reads the header into a fresh
 * message before reading its own fields. Any missing required key or wrong type raises a
 * JSONException that reaches the caller.
 */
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

/**
 * Converts each message type to and from JSON text. Every writer starts with writeMsgHeader and
 * every parser with readMsgHeader. The key names used on both sides form the wire format, so
 * renaming a key on one side means renaming it on the other, case included (for example
 * "RepairComments" with a capital R).
 */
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
        msg.userId = jsonObject.getString("userId");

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
                // Base64 text inside its own object, under the key "imageData".
                ArrayList imageDataList = complaint.imageDataList;
                if (imageDataList != null && imageDataList.size() > 0) {
                    for (byte[] barr : complaint.imageDataList) {
                        JSONObject objimageData = new JSONObject();
                        objimageData.put("imageData", Base64_util.encode(barr));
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

/**
 * Encodes and decodes each message type as a JSON string. Every writeMsg_X has a parseMsg_X that
 * must read the same keys. The org.json getters (getString, getInt, getLong) throw JSONException
 * when a key is missing or has the wrong type. The opt getters fall back to "" for strings, 0 for
 * numbers, false for booleans and null for objects and arrays. Which getter a parser uses decides
 * which keys a sender may leave out.
 */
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

/**
 * Turns each message type into a JSON string and back. Each writeMsg_X and parseMsg_X pair must
 * use the same key names. Header fields go through writeMsgHeader and readMsgHeader, which every
 * method calls before its own fields.
 */
    private AcmMsg parseMsg_VTCandidateMsgRsp(JSONObject jsonObject) throws Exception {
        VTCandidateMsgRsp msg = new VTCandidateMsgRsp();
        // This response carries only the header fields.
        readMsgHeader(msg, jsonObject);
        return msg;
    }

    //-------------------------------------------------
    // 对方忙
    //-------------------------------------------------
    private String writeMsg_VTBusyMsg(VTBusyMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("callType", msg.callType);
        jsonObject.put("callNo", msg.callNo);
        jsonObject.put("callerId", msg.callerId);
        jsonObject.put("calleeId", msg.calleeId);

        return jsonObject.toString();
    }
    private AcmMsg parseMsg_VTBusyMsg(JSONObject jsonObject) throws Exception {
        VTBusyMsg msg = new VTBusyMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.callType = jsonObject.getInt("callType");
        // callNo is optional on read and a missing one gives "". userId, callType, callerId and
        // calleeId are required and throw when absent.
        msg.callNo = jsonObject.optString("callNo");
        msg.callerId = jsonObject.getString("callerId");
        msg.calleeId = jsonObject.getString("calleeId");
        return msg;
    }
    /**
     * The busy response has no body; only the header is written.
     */
    private String writeMsg_VTBusyMsgRsp(VTBusyMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_VTBusyMsgRsp(JSONObject jsonObject) throws Exception {
        VTBusyMsgRsp msg = new VTBusyMsgRsp();
        readMsgHeader(msg, jsonObject);
        return msg;
    }

    //-------------------------------------------------
    // 按用户编号获取开门门禁权限列表
    //-------------------------------------------------
    private String writeMsg_GetAccessRightMsg(GetAccessRightMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("forceRefresh", msg.forceRefresh);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetAccessRightMsg(JSONObject jsonObject) throws Exception {
        GetAccessRightMsg msg = new GetAccessRightMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        // getBoolean also accepts the strings "true" and "false" in any case. Anything else, or a
        // missing key, throws.
        msg.forceRefresh = jsonObject.getBoolean("forceRefresh");
        return msg;
    }
    private String writeMsg_GetAccessRightMsgRsp(GetAccessRightMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("rightChanged", msg.rightChanged);
        JSONArray jsonArray = new JSONArray();
        ArrayList<AccessRight> rightList = msg.rightList;
        if(rightList != null && rightList.size() > 0){
            for (AccessRight accessRight : msg.rightList) {
                JSONObject obj = new JSONObject();
                obj.put("rightType", accessRight.rightType);

                obj.put("commId", accessRight.commId);
                obj.put("commCode", accessRight.commCode);
                obj.put("commName", accessRight.commName);

                obj.put("gateId", accessRight.gateId);
                obj.put("gateCode", accessRight.gateCode);
                obj.put("gateName", accessRight.gateName);

                obj.put("unitId", accessRight.unitId);
                obj.put("unitCode", accessRight.unitCode);
                obj.put("unitName", accessRight.unitName);

                obj.put("rightName", accessRight.rightName);
                obj.put("deviceIds", accessRight.deviceIds);

                JSONArray jsonAccessDevice = new JSONArray();
                List<AccessDevice> deviceList = accessRight.deviceList;
                if(deviceList != null && deviceList.size() > 0){
                    for (AccessDevice accessDevice : accessRight.deviceList) {
                        JSONObject objAccessDevice = new JSONObject();
                        // The parser reads every device key with get*, and put drops a key whose
                        // value is null. None of these fields may be null here, or the receiver
                        // fails to parse the message.
                        objAccessDevice.put("deviceId", accessDevice.deviceId);
                        objAccessDevice.put("deviceCode", accessDevice.deviceCode);
                        objAccessDevice.put("deviceName", accessDevice.deviceName);
                        objAccessDevice.put("bluetoothAddr", accessDevice.bluetoothAddr);
                        objAccessDevice.put("bluetoothName", accessDevice.bluetoothName);
                        objAccessDevice.put("wifiName", accessDevice.wifiName);
                        // put with a double throws for NaN or infinity. Both coordinates must be
                        // finite or the whole response cannot be written.
                        objAccessDevice.put("longitude", accessDevice.longitude);
                        objAccessDevice.put("latitude", accessDevice.latitude);
                        jsonAccessDevice.put(objAccessDevice);
                    }
                }
                // Always written, as [] when the right has no devices.
                obj.put("deviceList", jsonAccessDevice);
                jsonArray.put(obj);
            }
        }
        // The array is written even when rightList is null or empty, so readers always find
        // "accessRights". Both cases become [].
        jsonObject.put("accessRights", jsonArray);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetAccessRightMsgRsp(JSONObject jsonObject) throws Exception {
        GetAccessRightMsgRsp msg = new GetAccessRightMsgRsp();
        readMsgHeader(msg, jsonObject);
        // rightChanged is required. A response without it fails even when the list is present.
        msg.rightChanged = jsonObject.getBoolean("rightChanged");
        // The list is created before reading. A response with a missing or non-array
        // "accessRights" still yields an empty list, never null.
        msg.rightList = new ArrayList<AccessRight>();

        JSONArray jsonArray = jsonObject.optJSONArray("accessRights");
        if(jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AccessRight accessRight = new AccessRight();
                accessRight.rightType = obj.getInt("rightType");

                accessRight.commId = obj.optString("commId");
                accessRight.commCode = obj.optString("commCode");
                accessRight.commName = obj.optString("commName");

                accessRight.gateId = obj.optString("gateId");
                accessRight.gateCode = obj.optString("gateCode");
                accessRight.gateName = obj.optString("gateName");

                accessRight.unitId = obj.optString("unitId");
                accessRight.unitCode = obj.optString("unitCode");
                accessRight.unitName = obj.optString("unitName");

                accessRight.rightName = obj.optString("rightName");
                // deviceIds is required here, unlike the optString text fields around it. A right
                // without it makes the whole response fail. It travels as one string, not as a
                // JSON array.
                accessRight.deviceIds = obj.getString("deviceIds");
                accessRight.deviceList = new ArrayList<AccessDevice>();

                // A missing or non-array deviceList is read as an empty list, matching the [] the
                // writer sends.
                JSONArray jsonAccessDevice = obj.optJSONArray("deviceList");
                if(jsonAccessDevice != null){
                    for (int j = 0; j < jsonAccessDevice.length(); j++) {
                        JSONObject objAccessDevice = jsonAccessDevice.getJSONObject(j);
                        AccessDevice accessDevice = new AccessDevice();
                        accessDevice.deviceId = objAccessDevice.getString("deviceId");
                        accessDevice.deviceCode = objAccessDevice.getString("deviceCode");
                        accessDevice.deviceName = objAccessDevice.getString("deviceName");
                        accessDevice.bluetoothAddr = objAccessDevice.getString("bluetoothAddr");
                        accessDevice.bluetoothName = objAccessDevice.getString("bluetoothName");
                        accessDevice.wifiName = objAccessDevice.getString("wifiName");
                        // getDouble throws on a missing or non-numeric coordinate, so every device
                        // must carry both longitude and latitude.
                        accessDevice.longitude = objAccessDevice.getDouble("longitude");
                        accessDevice.latitude = objAccessDevice.getDouble("latitude");
                        accessRight.deviceList.add(accessDevice);
                    }
                }
                msg.rightList.add(accessRight);
            }
        }
        return msg;
    }

    //-------------------------------------------------
    // 通知门禁门禁权限变更
    //-------------------------------------------------
    private String writeMsg_AccessRightChangeMsg(AccessRightChangeMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AccessRightChangeMsg(JSONObject jsonObject) throws Exception {
        AccessRightChangeMsg msg = new AccessRightChangeMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        return msg;
    }
    /**
     * The change response has no body; only the header is written.
     */
    private String writeMsg_AccessRightChangeMsgRsp(AccessRightChangeMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AccessRightChangeMsgRsp(JSONObject jsonObject) throws Exception {
        AccessRightChangeMsgRsp msg = new AccessRightChangeMsgRsp();
        readMsgHeader(msg, jsonObject);
        return msg;
    }

    //-------------------------------------------------
    // 请求远程开门
    //-------------------------------------------------
    private String writeMsg_RemoteOpenDoorMsg(RemoteOpenDoorMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("identifier", msg.identifier);
        jsonObject.put("deviceIds", msg.deviceIds);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_RemoteOpenDoorMsg(JSONObject jsonObject) throws Exception {
        RemoteOpenDoorMsg msg = new RemoteOpenDoorMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.identifier = jsonObject.getString("identifier");
        // deviceIds is passed as one string, unchanged in both directions, like the deviceIds of
        // an access right.
        msg.deviceIds = jsonObject.getString("deviceIds");
        return msg;
    }

    private String writeMsg_RemoteOpenDoorMsgRsp(RemoteOpenDoorMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_RemoteOpenDoorMsgRsp(JSONObject jsonObject) throws Exception {
        RemoteOpenDoorMsgRsp msg = new RemoteOpenDoorMsgRsp();
        readMsgHeader(msg, jsonObject);
        // status is required. A missing or non-numeric value throws, so the caller never sees a
        // default status.
        msg.status = jsonObject.getInt("status");
        return msg;
    }

    //-------------------------------------------------
    // 获取开门状态
    //-------------------------------------------------
    private String writeMsg_GetOpenDoorStatusMsg(GetOpenDoorStatusMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("identifier", msg.identifier);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetOpenDoorStatusMsg(JSONObject jsonObject) throws Exception {
        GetOpenDoorStatusMsg msg = new GetOpenDoorStatusMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.identifier = jsonObject.getString("identifier");
        return msg;
    }

    private String writeMsg_GetOpenDoorStatusMsgRsp(GetOpenDoorStatusMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetOpenDoorStatusMsgRsp(JSONObject jsonObject) throws Exception {
        GetOpenDoorStatusMsgRsp msg = new GetOpenDoorStatusMsgRsp();
        readMsgHeader(msg, jsonObject);
        // Same rule as the open door response: status must be present as a number.
        msg.status = jsonObject.getInt("status");
        return msg;
    }

    //-------------------------------------------------
    // 添加访客密码
    //-------------------------------------------------
    private String writeMsg_AddVisitorShareMsg(AddVisitorShareMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);

        JSONObject jsonVisitorShare = new JSONObject();
        VisitorShare share = msg.share;
        // With no share, an empty object is still written under "visitorShare". The parse side
        // turns it into a share with default values, not a null one.
        if(share != null){
            jsonVisitorShare.put("shareId", share.shareId);
            jsonVisitorShare.put("shareName", msg.share.shareName);
            jsonVisitorShare.put("userId", msg.share.userId);

            jsonVisitorShare.put("commId", msg.share.commId);
            jsonVisitorShare.put("commName", msg.share.commName);

            jsonVisitorShare.put("refType", msg.share.refType);
            jsonVisitorShare.put("entityId", msg.share.entityId);
            jsonVisitorShare.put("entityCode", msg.share.entityCode);
            jsonVisitorShare.put("entityName", msg.share.entityName);
            jsonVisitorShare.put("deviceIds", msg.share.deviceIds);

            jsonVisitorShare.put("password", msg.share.password);
            jsonVisitorShare.put("createType", msg.share.createType);
            jsonVisitorShare.put("createTime", msg.share.createTime);
            jsonVisitorShare.put("startTime", msg.share.startTime);
            jsonVisitorShare.put("endTime", msg.share.endTime);
            jsonVisitorShare.put("maxCount", msg.share.maxCount);
            jsonVisitorShare.put("useCount", msg.share.useCount);
        }
        jsonObject.put("visitorShare", jsonVisitorShare);

        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AddVisitorShareMsg(JSONObject jsonObject) throws Exception {
        AddVisitorShareMsg msg = new AddVisitorShareMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");

        // The writer always puts a "visitorShare" object, an empty one when share is null. So this
        // branch also runs for that case, and msg.share comes back as a VisitorShare of "" strings
        // and 0 numbers, never null.
        JSONObject jsonVisitorShare = jsonObject.optJSONObject("visitorShare");
        if(jsonVisitorShare != null){
            VisitorShare visitorShare = new VisitorShare();
            visitorShare.shareId = jsonVisitorShare.optString("shareId");
            visitorShare.shareName = jsonVisitorShare.optString("shareName");
            visitorShare.userId = jsonVisitorShare.optString("userId");

            visitorShare.commId = jsonVisitorShare.optString("commId");
            visitorShare.commName = jsonVisitorShare.optString("commName");

            // Every field here is read with opt*, so a missing key gives "" for text and 0 for
            // numbers instead of throwing. This is looser than the share list parse in the get
            // response, which requires almost every key.
            visitorShare.refType = jsonVisitorShare.optInt("refType");
            visitorShare.entityId = jsonVisitorShare.optString("entityId");
            visitorShare.entityCode = jsonVisitorShare.optString("entityCode");
            visitorShare.entityName = jsonVisitorShare.optString("entityName");
            visitorShare.deviceIds = jsonVisitorShare.optString("deviceIds");

            visitorShare.password = jsonVisitorShare.optString("password");
            visitorShare.createType = jsonVisitorShare.optInt("createType");
            // optLong gives 0 for a missing time. A share read here cannot tell an absent time
            // from a time of 0.
            visitorShare.createTime = jsonVisitorShare.optLong("createTime");
            visitorShare.startTime = jsonVisitorShare.optLong("startTime");
            visitorShare.endTime = jsonVisitorShare.optLong("endTime");
            visitorShare.maxCount = jsonVisitorShare.optInt("maxCount");
            visitorShare.useCount = jsonVisitorShare.optInt("useCount");
            msg.share = visitorShare;
        }

        return msg;
    }

    private String writeMsg_AddVisitorShareMsgRsp(AddVisitorShareMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AddVisitorShareMsgRsp(JSONObject jsonObject) throws Exception {
        AddVisitorShareMsgRsp msg = new AddVisitorShareMsgRsp();
        readMsgHeader(msg, jsonObject);
        // status is required here as well and is not defaulted.
        msg.status = jsonObject.getInt("status");
        return msg;
    }

    //-------------------------------------------------
    // 获取访客密码
    //-------------------------------------------------
    private String writeMsg_GetVisitorShareMsg(GetVisitorShareMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetVisitorShareMsg(JSONObject jsonObject) throws Exception {
        GetVisitorShareMsg msg = new GetVisitorShareMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        return msg;
    }

    private String writeMsg_GetVisitorShareMsgRsp(GetVisitorShareMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        JSONArray jsonArray = new JSONArray();
        ArrayList<VisitorShare> shareList = msg.shareList;
        if(shareList != null && shareList.size() > 0){
            for (VisitorShare visitorShare : msg.shareList) {
                JSONObject obj = new JSONObject();
                // put drops null values, and the list parse reads all of these except entityCode
                // with get*. A null field here yields an entry the receiver rejects.
                obj.put("shareId", visitorShare.shareId);
                obj.put("shareName", visitorShare.shareName);
                obj.put("userId", visitorShare.userId);

                obj.put("commId", visitorShare.commId);
                obj.put("commName", visitorShare.commName);

                obj.put("refType", visitorShare.refType);
                obj.put("entityId", visitorShare.entityId);
                obj.put("entityCode", visitorShare.entityCode);
                obj.put("entityName", visitorShare.entityName);
                obj.put("deviceIds", visitorShare.deviceIds);

                obj.put("password", visitorShare.password);
                obj.put("createType", visitorShare.createType);
                obj.put("createTime", visitorShare.createTime);
                obj.put("startTime", visitorShare.startTime);
                obj.put("endTime", visitorShare.endTime);
                obj.put("maxCount", visitorShare.maxCount);
                obj.put("useCount", visitorShare.useCount);
                jsonArray.put(obj);
            }
        }
        // Written as [] when shareList is null or empty. The parser then returns an empty list
        // rather than null.
        jsonObject.put("visitorShares", jsonArray);

        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetVisitorShareMsgRsp(JSONObject jsonObject) throws Exception {
        GetVisitorShareMsgRsp msg = new GetVisitorShareMsgRsp();
        readMsgHeader(msg, jsonObject);
        // Starts empty so a missing "visitorShares" gives an empty list, never null.
        msg.shareList = new ArrayList<VisitorShare>();

        JSONArray jsonArray = jsonObject.optJSONArray("visitorShares");
        if(jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object. The exception leaves this
                // method, so one bad entry fails the whole response and no partial list is
                // returned.
                JSONObject obj = jsonArray.getJSONObject(i);
                VisitorShare visitorShare = new VisitorShare();
                visitorShare.shareId = obj.getString("shareId");
                visitorShare.shareName = obj.getString("shareName");
                visitorShare.userId = obj.getString("userId");

                visitorShare.commId = obj.getString("commId");
                visitorShare.commName = obj.getString("commName");

                visitorShare.refType = obj.getInt("refType");
                visitorShare.entityId = obj.getString("entityId");
                // entityCode is the only optional key in a share list entry, and a missing one
                // gives "". Every other key must be present with the right type, or the whole
                // message fails.
                visitorShare.entityCode = obj.optString("entityCode");
                visitorShare.entityName = obj.getString("entityName");
                visitorShare.deviceIds = obj.getString("deviceIds");

                visitorShare.password = obj.getString("password");
                visitorShare.createType = obj.getInt("createType");
                visitorShare.createTime = obj.getLong("createTime");
                visitorShare.startTime = obj.getLong("startTime");
                visitorShare.endTime = obj.getLong("endTime");
                visitorShare.maxCount = obj.getInt("maxCount");
                visitorShare.useCount = obj.getInt("useCount");
                msg.shareList.add(visitorShare);
            }
        }
        return msg;
    }

    //-------------------------------------------------
    // 获取物业公告
    //-------------------------------------------------
    private String writeMsg_GetAnnouncesMsg(GetAnnouncesMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("announceTime", msg.announceTime);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetAnnouncesMsg(JSONObject jsonObject) throws Exception {
        GetAnnouncesMsg msg = new GetAnnouncesMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        // announceTime is required and read as a long. getLong truncates a fractional number
        // rather than rejecting it.
        msg.announceTime = jsonObject.getLong("announceTime");
        return msg;
    }

    private String writeMsg_GetAnnouncesMsgRsp(GetAnnouncesMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);

        JSONArray jsonArray = new JSONArray();
        ArrayList<Announce> announceList = msg.announceList;
        if(announceList != null && announceList.size() > 0){
            for (Announce announce : msg.announceList) {
                JSONObject obj = new JSONObject();
                obj.put("announceId", announce.announceId);
                obj.put("title", announce.title);

                obj.put("commId", announce.commId);
                obj.put("announceTime", announce.announceTime);
                obj.put("content", announce.content);
                jsonArray.put(obj);
            }
        }
        // Written as [] when announceList is null or empty.
        jsonObject.put("announces", jsonArray);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_GetAnnouncesMsgRsp(JSONObject jsonObject) throws Exception {
        GetAnnouncesMsgRsp msg = new GetAnnouncesMsgRsp();
        readMsgHeader(msg, jsonObject);
        // Starts empty so a missing "announces" gives an empty list. Any entry lacking one of its
        // five keys fails the whole response.
        msg.announceList = new ArrayList<Announce>();

        JSONArray jsonArray = jsonObject.optJSONArray("announces");
        if(jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Announce announce = new Announce();
                announce.announceId = obj.getString("announceId");
                announce.title = obj.getString("title");

                announce.commId = obj.getString("commId");
                announce.announceTime = obj.getLong("announceTime");
                announce.content = obj.getString("content");
                msg.announceList.add(announce);
            }
        }
        return msg;
    }

    //-------------------------------------------------
    // 公告通知
    //-------------------------------------------------
    private String writeMsg_AnnounceNotifyMsg(AnnounceNotifyMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("commId", msg.commId);
        jsonObject.put("announceId", msg.announceId);
        return jsonObject.toString();
    }
    private AcmMsg parseMsg_AnnounceNotifyMsg(JSONObject jsonObject) throws Exception {
        AnnounceNotifyMsg msg = new AnnounceNotifyMsg();
        readMsgHeader(msg, jsonObject);
        msg.commId = jsonObject.getString("commId");
        // Both ids are required. A notice missing either one fails to parse.
        msg.announceId = jsonObject.getString("announceId");
        return msg;
    }

    //-------------------------------------------------
    // 获取临时通行证
    //-------------------------------------------------
    private String writeMsg_GetOutpassMsg(GetOutpassMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("createTime", msg.createTime);
        return jsonObject.toString();
    }

/**
 * Converts messages to and from JSON.
 */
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

/**
 * Each message type has a writeMsg_/parseMsg_ pair. The JSON keys in each pair must match exactly,
 * including odd spellings such as "peroidName" and "yJFPattern". The header goes through
 * writeMsgHeader/readMsgHeader before any body field.
 */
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

/**
 * Each message type has a writeMsg_X that builds a JSON object from the shared header plus the
 * type's own fields, and a parseMsg_X that reads them back under the same key names. A key renamed
 * on one side only breaks the pair. get* calls throw a JSONException on a missing key, while opt*
 * calls fall back to "" for strings, 0 for int and long, and NaN for double.
 */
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
	}

/**
 * Converts AcmMsg subclasses to and from JSON text. Each writeMsg_X and its parseMsg_X must agree
 * on key names, nesting and which keys are required. A required key (getX) that is missing or has
 * the wrong type throws before any message is returned, so a partly filled message is never handed
 * back.
 */
	/**
	 * userId, getType and couponTime are all required, and couponTime is read as a long.
	 */
	private AcmMsg parseMsg_GetCouponMsg(JSONObject jsonObject) throws Exception
	{
		GetCouponMsg msg = new GetCouponMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.getType = jsonObject.getInt("getType");
		msg.couponTime = jsonObject.getLong("couponTime");
		return msg;
	}
	
	/**
	 * "coupons" is always written, even when it is empty. The parser also accepts a missing array
	 * and treats it the same way.
	 */
	private String writeMsg_GetCouponMsgRsp(GetCouponMsgRsp msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONArray jsonArray = new JSONArray();
		ArrayList<Coupon> couponList = msg.couponList;
		if(couponList!=null && couponList.size()>0)
		{
			for(Coupon coupon : msg.couponList)
			{
				JSONObject obj = new JSONObject();
				// Every key written here is read with a getX call in parseMsg_GetCouponMsgRsp.
				// Renaming or dropping one makes that parser throw for the whole response.
				obj.put("couponId", coupon.couponId);
				obj.put("couponName", coupon.couponName);
				obj.put("couponTime", coupon.couponTime);
				obj.put("expireTime", coupon.expireTime);
				obj.put("amount", coupon.amount);
				obj.put("attained", coupon.attained);
				obj.put("used", coupon.used);
				obj.put("useTime", coupon.useTime);
				obj.put("useType", coupon.useType);				
				jsonArray.put(obj);
			}
		}
		jsonObject.put("coupons", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetCouponMsgRsp(JSONObject jsonObject) throws Exception
	{
		GetCouponMsgRsp msg = new GetCouponMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.couponList = new ArrayList<Coupon>();
		// An absent array yields an empty list, never null, so callers can iterate msg.couponList
		// without a null check.
		JSONArray jsonArray = jsonObject.optJSONArray("coupons");
		if(jsonArray!=null)
		{
			// getJSONObject(i) throws if an element is not an object, so one malformed entry
			// rejects the whole list.
			for(int i=0; i<jsonArray.length(); i++)
			{
				JSONObject obj = jsonArray.getJSONObject(i);
				Coupon coupon = new Coupon();
				coupon.couponId = obj.getString("couponId");
				coupon.couponName = obj.getString("couponName");
				coupon.couponTime = obj.getLong("couponTime");
				coupon.expireTime = obj.getLong("expireTime");
				coupon.amount = obj.getDouble("amount");
				coupon.attained = obj.getBoolean("attained");
				coupon.used = obj.getBoolean("used");
				coupon.useTime = obj.getLong("useTime");
				coupon.useType = obj.getInt("useType");
				msg.couponList.add(coupon);
			}
		}
		return msg;
	}
	
	private String writeMsg_AttainCouponMsg(AttainCouponMsg msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		ArrayList<String> couponIdList = msg.couponIdList;
		// The "couponIdList" key is written only when there is at least one id. The parser maps an
		// absent array to an empty list, so a null list and an empty list both arrive as empty.
		if(couponIdList!=null && couponIdList.size()>0)
		{
			JSONArray jsonArray = new JSONArray();
			for(String couponId : msg.couponIdList)
			{
				// Each id is wrapped in its own object, {"couponId": id}, not written as a bare
				// string. The parser calls getJSONObject on every element, so an array of plain
				// strings would make it throw.
				JSONObject obj = new JSONObject();
				obj.put("couponId", couponId);
				jsonArray.put(obj);
			}
			jsonObject.put("couponIdList", jsonArray);
		}
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_AttainCouponMsg(JSONObject jsonObject) throws Exception
	{
		AttainCouponMsg msg = new AttainCouponMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.couponIdList = new ArrayList<String>();
		JSONArray jsonArray = jsonObject.optJSONArray("couponIdList");
		if(jsonArray!=null)
		{
			for(int i=0; i<jsonArray.length(); i++)
			{
				JSONObject obj = jsonArray.getJSONObject(i);
				String couponId = obj.getString("couponId");
				msg.couponIdList.add(couponId);
			}
		}
		return msg;
	}
	
	private String writeMsg_AttainCouponMsgRsp(AttainCouponMsgRsp msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("status", msg.status);
		jsonObject.put("statusText", msg.statusText);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_AttainCouponMsgRsp(JSONObject jsonObject) throws Exception
	{
		AttainCouponMsgRsp msg = new AttainCouponMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.status = jsonObject.getInt("status");
		msg.statusText = jsonObject.getString("statusText");
		return msg;		
	}
	
	private String writeMsg_GetGiftGoodsMsg(GetGiftGoodsMsg msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("orderNumber", msg.orderNumber);
		return jsonObject.toString();
	}

	private AcmMsg parseMsg_GetGiftGoodsMsg(JSONObject jsonObject) throws Exception
	{
		GetGiftGoodsMsg msg = new GetGiftGoodsMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		// orderNumber is required and must be numeric.
		msg.orderNumber = jsonObject.getInt("orderNumber");
		return msg;
	}

	private String writeMsg_GetGiftGoodsMsgRsp(GetGiftGoodsMsgRsp msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONArray jsonArray = new JSONArray();
		ArrayList<Goods> goodsList = msg.goodsList;
		if(goodsList!=null && goodsList.size()>0)
		{
			for(Goods goods : msg.goodsList)
			{
				JSONObject obj = new JSONObject();
				obj.put("goodsId", goods.goodsId);
				obj.put("merchantId", goods.merchantId);
				obj.put("merchantName", goods.merchantName);
				obj.put("categoryId", goods.categoryId);
				obj.put("categoryName", goods.categoryName);
				obj.put("mCategoryId", goods.mCategoryId);
				obj.put("mCategoryName", goods.mCategoryName);
				obj.put("goodsType", goods.goodsType);
				obj.put("goodsCode", goods.goodsCode);
				obj.put("goodsName", goods.goodsName);
				// A null String field is left out of the object, because put with a null value
				// removes the key. Where the parser uses optString, the missing key comes back as
				// "".
				obj.put("description", goods.description);
				// JSONObject.put(String, double) throws JSONException for NaN or infinity. The
				// parsers fill a missing salePrice or discountPrice with NaN through optDouble, so
				// writing such a Goods back out fails here.
				obj.put("salePrice", goods.salePrice);
				obj.put("discountPrice", goods.discountPrice);
				obj.put("pubTime", goods.pubTime);
				obj.put("audit", goods.audit);
				obj.put("onSale", goods.onSale);
				obj.put("orderNumber", goods.orderNumber);

				// The image id lists are omitted when null or empty, and the parser turns an
				// absent list into an empty one. Ids are wrapped as {"imageId": id} and
				// {"descImageId": id}, matching the parser's getJSONObject calls.
				ArrayList<String> imageIdList = goods.imageIdList;
				if(imageIdList!=null && imageIdList.size()>0)
				{
					JSONArray arrImageIdList = new JSONArray();
					for(String imageId : goods.imageIdList)
					{
						JSONObject objImageId = new JSONObject();
						objImageId.put("imageId", imageId);
						arrImageIdList.put(objImageId);
					}
					obj.put("imageIdList", arrImageIdList);
				}
				ArrayList<String> descImageIdList = goods.descImageIdList;
				if(descImageIdList!=null && descImageIdList.size()>0)
				{
					JSONArray arrDescIdList = new JSONArray();
					for(String descImageId : goods.descImageIdList)
					{
						JSONObject objDescImageId = new JSONObject();
						objDescImageId.put("descImageId", descImageId);
						arrDescIdList.put(objDescImageId);
					}					
					obj.put("descImageIdList", arrDescIdList);					
				}
				jsonArray.put(obj);
			}
		}
		jsonObject.put("goods", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetGiftGoodsMsgRsp(JSONObject jsonObject) throws Exception
	{
		GetGiftGoodsMsgRsp msg = new GetGiftGoodsMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.goodsList = new ArrayList<Goods>();
		JSONArray jsonArray = jsonObject.optJSONArray("goods");
		if(jsonArray!=null)
		{
			for(int i=0; i<jsonArray.length(); i++)
			{
				JSONObject obj = jsonArray.getJSONObject(i);
				Goods goods = new Goods();
				goods.goodsId = obj.getString("goodsId");
				goods.merchantId = obj.getString("merchantId");
				// Fields read with optX fall back to the library defaults when the key is absent:
				// "" for strings, NaN for the prices, 0 for pubTime and false for the flags. The
				// fields read with getX are required, and any one of them missing aborts the whole
				// message.
				goods.merchantName = obj.optString("merchantName");
				goods.categoryId = obj.getString("categoryId");
				goods.categoryName = obj.optString("categoryName");
				goods.mCategoryId = obj.optString("mCategoryId");
				goods.mCategoryName = obj.optString("mCategoryName");
				goods.goodsType = obj.getInt("goodsType");
				goods.goodsCode = obj.getString("goodsCode");
				goods.goodsName = obj.getString("goodsName");
				goods.description = obj.optString("description");
				goods.salePrice = obj.optDouble("salePrice");
				goods.discountPrice = obj.optDouble("discountPrice");
				goods.pubTime = obj.optLong("pubTime");
				goods.audit = obj.optBoolean("audit");
				goods.onSale = obj.optBoolean("onSale");
				goods.orderNumber = obj.getInt("orderNumber");
				goods.imageIdList = new ArrayList<String>();
				JSONArray arrImageIdList = obj.optJSONArray("imageIdList");
				if(arrImageIdList!=null)
				{
					for(int j=0; j<arrImageIdList.length(); j++)
					{
						JSONObject objImageId = arrImageIdList.getJSONObject(j);
						String imageId = objImageId.getString("imageId");
						goods.imageIdList.add(imageId);
					}
				}
				goods.descImageIdList = new ArrayList<String>();
				JSONArray arrDescImageIdList = obj.optJSONArray("descImageIdList");
				if(arrDescImageIdList!=null)
				{
					for(int j=0; j<arrDescImageIdList.length(); j++)
					{
						JSONObject objDescImageId = arrDescImageIdList.getJSONObject(j);
						String descImageId = objDescImageId.getString("descImageId");
						goods.descImageIdList.add(descImageId);
					}
				}
				msg.goodsList.add(goods);
			}
		}
		return msg;
	}

	private String writeMsg_GetGoodsMsg(GetGoodsMsg msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("goodsId", msg.goodsId);
		return jsonObject.toString();
	}

	private AcmMsg parseMsg_GetGoodsMsg(JSONObject jsonObject)  throws Exception
	{
		GetGoodsMsg msg = new GetGoodsMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.goodsId = jsonObject.getString("goodsId");
		return msg;
	}
	
	private String writeMsg_GetGoodsMsgRsp(GetGoodsMsgRsp msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONObject jsonGoods = new JSONObject();
		Goods goods = msg.goods;
		// A null goods is still sent, as an empty "goods" object rather than an absent key.
		if(goods!=null)
		{
			jsonGoods.put("goodsId", goods.goodsId);
			jsonGoods.put("merchantId", msg.goods.merchantId);
			jsonGoods.put("merchantName", msg.goods.merchantName);
			jsonGoods.put("categoryId", msg.goods.categoryId);
			jsonGoods.put("categoryName", msg.goods.categoryName);
			jsonGoods.put("mCategoryId", msg.goods.mCategoryId);
			jsonGoods.put("mCategoryName", msg.goods.mCategoryName);
			jsonGoods.put("goodsType", msg.goods.goodsType);
			jsonGoods.put("goodsCode", msg.goods.goodsCode);
			jsonGoods.put("goodsName", msg.goods.goodsName);
			jsonGoods.put("description", msg.goods.description);
			jsonGoods.put("salePrice", msg.goods.salePrice);
			jsonGoods.put("discountPrice", msg.goods.discountPrice);
			jsonGoods.put("pubTime", msg.goods.pubTime);
			jsonGoods.put("audit", msg.goods.audit);
			jsonGoods.put("onSale", msg.goods.onSale);
			jsonGoods.put("orderNumber", msg.goods.orderNumber);
			ArrayList<String> imageIdList = msg.goods.imageIdList;
			if(imageIdList!=null && imageIdList.size()>0)
			{
				JSONArray arrImageIdList = new JSONArray();
				for(String imageId : msg.goods.imageIdList)
				{
					JSONObject objImageId = new JSONObject();
					objImageId.put("imageId", imageId);
					arrImageIdList.put(objImageId);
				}
				jsonGoods.put("imageIdList", arrImageIdList);
			}
			ArrayList<String> descImageIdList = msg.goods.descImageIdList;
			if(descImageIdList!=null && descImageIdList.size()>0)
			{
				JSONArray arrDescImageIdList = new JSONArray();
				for(String descImageId : msg.goods.descImageIdList)
				{
					JSONObject objDescImageId = new JSONObject();
					objDescImageId.put("descImageId", descImageId);
					arrDescImageIdList.put(objDescImageId);
				}
				jsonGoods.put("descImageIdList", arrDescImageIdList);					
			}
		}		
		// The response always carries a "goods" key.
		jsonObject.put("goods", jsonGoods);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetGoodsMsgRsp(JSONObject jsonObject) throws Exception
	{
		GetGoodsMsgRsp msg = new GetGoodsMsgRsp();
		readMsgHeader(msg, jsonObject);
		// msg.goods is always a fresh Goods, so it is never null after parsing. When "goods" is
		// absent, the object keeps the values it was constructed with.
		JSONObject jsonGoods = jsonObject.optJSONObject("goods");
		Goods goods = new Goods();
		if(jsonGoods!=null)
		{
			goods.goodsId = jsonGoods.getString("goodsId");
			goods.merchantId = jsonGoods.getString("merchantId");
			goods.merchantName = jsonGoods.optString("merchantName");
			goods.categoryId = jsonGoods.getString("categoryId");					
			goods.categoryName = jsonGoods.optString("categoryName");
			goods.mCategoryId = jsonGoods.optString("mCategoryId");
			goods.mCategoryName = jsonGoods.optString("mCategoryName");				
			goods.goodsType = jsonGoods.getInt("goodsType");
			goods.goodsCode = jsonGoods.getString("goodsCode");
			goods.goodsName = jsonGoods.getString("goodsName");
			goods.description = jsonGoods.optString("description");
			goods.salePrice = jsonGoods.optDouble("salePrice");
			goods.discountPrice = jsonGoods.optDouble("discountPrice");
			goods.pubTime = jsonGoods.optLong("pubTime");
			goods.audit = jsonGoods.optBoolean("audit");
			goods.onSale = jsonGoods.optBoolean("onSale");
			goods.orderNumber = jsonGoods.getInt("orderNumber");
			goods.imageIdList = new ArrayList<String>();
			JSONArray arrImageIdList = jsonGoods.optJSONArray("imageIdList");
			if(arrImageIdList!=null)
			{
				for(int i=0; i<arrImageIdList.length(); i++)
				{
					JSONObject objImageId = arrImageIdList.getJSONObject(i);
					String imageId = objImageId.getString("imageId");
					goods.imageIdList.add(imageId);
				}
			}
			goods.descImageIdList = new ArrayList<String>();
			JSONArray arrDescImageIdList = jsonGoods.optJSONArray("descImageIdList");
			if(arrDescImageIdList!=null)
			{
				for(int i=0; i<arrDescImageIdList.length(); i++)
				{
					JSONObject objDescImageId = arrDescImageIdList.getJSONObject(i);
					String descImageId = objDescImageId.getString("descImageId");
					goods.descImageIdList.add(descImageId);
				}
			}
		}			
		msg.goods = goods;
		return msg;
	}
	
	private String writeMsg_GetOrdersMsg(GetOrdersMsg msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("orderTime", msg.orderTime);
		jsonObject.put("status", msg.status);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetOrdersMsg(JSONObject jsonObject) throws Exception
	{
		GetOrdersMsg msg = new GetOrdersMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		// orderTime is required and read with getLong. status is optional and becomes 0 when it is
		// absent.
		msg.orderTime = jsonObject.getLong("orderTime");
		msg.status = jsonObject.optInt("status");
		return msg;
	}
	
	private String writeMsg_GetOrdersMsgRsp(GetOrdersMsgRsp msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		JSONArray jsonArray = new JSONArray();
		ArrayList<Order> orderList = msg.orderList;
		if(orderList!=null && orderList.size()>0)
		{
			for(Order order : msg.orderList)
			{
				JSONObject obj = new JSONObject();
				obj.put("orderId", order.orderId);
				obj.put("userId", order.userId);
				obj.put("orderNo", order.orderNo);
				obj.put("orderType", order.orderType);
				obj.put("orderTime", order.orderTime);
				obj.put("totalAmount", order.totalAmount);
				obj.put("deliverAddrId", order.deliverAddrId);
				obj.put("status", order.status);
				// "itemList" is always written per order, even with no items, so each order object
				// has the same shape.
				JSONArray jsonItemList = new JSONArray();				
				ArrayList<OrderItem> itemList = order.itemList;
				if(itemList!=null && itemList.size()>0)
				{
					for(OrderItem orderItem : order.itemList)
					{
						JSONObject objOrderItem = new JSONObject();
						objOrderItem.put("itemId", orderItem.itemId);
						objOrderItem.put("orderId", orderItem.orderId);
						// The OrderItem fields goodId and goodName go out under the keys "goodsId"
						// and "goodsName". The parser reads them back under the same keys, so a
						// rename must change both sides together.
						objOrderItem.put("goodsId", orderItem.goodId);
						objOrderItem.put("goodsName", orderItem.goodName);
						objOrderItem.put("firstImage", orderItem.firstImage);
						objOrderItem.put("price", orderItem.price);
						objOrderItem.put("discountPrice", orderItem.discountPrice);
						objOrderItem.put("useDiscount", orderItem.useDiscount);
						objOrderItem.put("quantity", orderItem.quantity);
						objOrderItem.put("amount", orderItem.amount);
						jsonItemList.put(objOrderItem);
					}
				}
				obj.put("itemList", jsonItemList);
				jsonArray.put(obj);
			}
		}
		jsonObject.put("orders", jsonArray);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetOrdersMsgRsp(JSONObject jsonObject) throws Exception
	{
		GetOrdersMsgRsp msg = new GetOrdersMsgRsp();
		readMsgHeader(msg, jsonObject);
		msg.orderList = new ArrayList<Order>();
		JSONArray jsonArray = jsonObject.optJSONArray("orders");
		if(jsonArray!=null)
		{
			for(int i=0; i<jsonArray.length(); i++)
			{
				JSONObject obj = jsonArray.getJSONObject(i);
				Order order = new Order();
				order.orderId = obj.getString("orderId");
				order.userId = obj.getString("userId");
				order.orderNo = obj.optString("orderNo");
				order.orderType = obj.getInt("orderType");
				order.orderTime = obj.getLong("orderTime");
				// Among the order fields, only orderNo is optional. Among the item fields, only
				// firstImage, discountPrice and useDiscount are optional. A missing totalAmount,
				// price, quantity or amount throws.
				order.totalAmount = obj.getDouble("totalAmount");
				order.deliverAddrId = obj.getString("deliverAddrId");
				order.status = obj.getInt("status");
				order.itemList = new ArrayList<OrderItem>();
				JSONArray jsonItemList = obj.optJSONArray("itemList");
				if(jsonItemList!=null)
				{
					for(int j=0; j<jsonItemList.length(); j++)
					{
						JSONObject objItem = jsonItemList.getJSONObject(j);
						OrderItem orderItem = new OrderItem();
						orderItem.itemId = objItem.getString("itemId");
						orderItem.orderId = objItem.getString("orderId");
						orderItem.goodId = objItem.getString("goodsId");
						orderItem.goodName = objItem.getString("goodsName");
						orderItem.firstImage = objItem.optString("firstImage");
						orderItem.price = objItem.getDouble("price");						
						orderItem.discountPrice = objItem.optDouble("discountPrice");
						orderItem.useDiscount = objItem.optBoolean("useDiscount");
						orderItem.quantity = objItem.getInt("quantity");
						orderItem.amount = objItem.getDouble("amount");
						order.itemList.add(orderItem);
					}
				}
				msg.orderList.add(order);
			}
		}		
		return msg;
	}
	
	private String writeMsg_GetOrderMsg(GetOrderMsg msg) throws Exception
	{
		JSONObject jsonObject = new JSONObject();
		writeMsgHeader(jsonObject, msg);
		jsonObject.put("userId", msg.userId);
		jsonObject.put("orderId", msg.orderId);
		return jsonObject.toString();
	}
	
	private AcmMsg parseMsg_GetOrderMsg(JSONObject jsonObject) throws Exception
	{
		GetOrderMsg msg = new GetOrderMsg();
		readMsgHeader(msg, jsonObject);
		msg.userId = jsonObject.getString("userId");
		msg.orderId = jsonObject.getString("orderId");
		return msg;
	}

/**
 * Converts each message type to a JSON string and back. Each writeMsg_ method and its parseMsg_
 * partner must agree on key names and on which keys may be absent.
 */
    /**
     * Writes the header first, then an "order" object only when msg.order is set. With no order,
     * the output carries the header alone and the parser leaves msg.order null.
     */
    private String writeMsg_GetOrderMsgRsp(GetOrderMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        if (msg.order != null){
            JSONObject jsonOrder = new JSONObject();
            jsonOrder.put("orderId", msg.order.orderId);
            jsonOrder.put("userId", msg.order.userId);
            jsonOrder.put("orderNo", msg.order.orderNo);
            jsonOrder.put("orderType", msg.order.orderType);
            jsonOrder.put("orderTime", msg.order.orderTime);
            jsonOrder.put("totalAmount", msg.order.totalAmount);
            jsonOrder.put("deliverAddrId", msg.order.deliverAddrId);
            jsonOrder.put("address", msg.order.address);
            jsonOrder.put("receiver", msg.order.receiver);
            jsonOrder.put("mobileNo", msg.order.mobileNo);
            jsonOrder.put("status", msg.order.status);
            ArrayList<OrderItem> itemList = msg.order.itemList;
            // A null or empty item list writes no "itemList" key at all. The parser turns both
            // cases into an empty list, so a round trip never gives back null.
            if (itemList != null && itemList.size()>0){
                JSONArray jsonitemList = new JSONArray();
                for (OrderItem orderItem: msg.order.itemList){
                    JSONObject objOrderItem = new JSONObject();
                    objOrderItem.put("itemId", orderItem.itemId);
                    objOrderItem.put("orderId", orderItem.orderId);
                    // This message uses the keys "goodsId" and "goodsName", while AddOrderMsg uses
                    // "goodId" and "goodName" for the same fields. Renaming either one must be
                    // done in its writer and parser together, because the two sides match only by
                    // these literal strings.
                    objOrderItem.put("goodsId", orderItem.goodId);
                    objOrderItem.put("goodsName", orderItem.goodName);
                    objOrderItem.put("firstImage", orderItem.firstImage);
                    objOrderItem.put("price", orderItem.price);
                    objOrderItem.put("discountPrice", orderItem.discountPrice);
                    objOrderItem.put("useDiscount", orderItem.useDiscount);
                    objOrderItem.put("quantity", orderItem.quantity);
                    objOrderItem.put("amount", orderItem.amount);
                    jsonitemList.put(objOrderItem);
                }
                jsonOrder.put("itemList", jsonitemList);
            }
            jsonObject.put("order", jsonOrder);
        }
        return jsonObject.toString();
    }

    /**
     * Keys read with get* are required and throw JSONException when absent; opt* keys fall back to
     * defaults. Here only orderId and orderNo may be absent, and they read as empty strings.
     */
    private AcmMsg parseMsg_GetOrderMsgRsp(JSONObject jsonObject ) throws Exception {
        GetOrderMsgRsp msg = new GetOrderMsgRsp();
        readMsgHeader(msg, jsonObject);
        JSONObject jsonOrder = jsonObject.optJSONObject("order");
        if (jsonOrder != null){
            Order order = new Order();
            order.orderId = jsonOrder.optString("orderId");
            // In org.json, putting a null value removes the key. So a null userId on the writing
            // side makes this getString throw JSONException.
            order.userId = jsonOrder.getString("userId");
            order.orderNo = jsonOrder.optString("orderNo");
            order.orderType = jsonOrder.getInt("orderType");
            order.orderTime = jsonOrder.getLong("orderTime");
            order.totalAmount = jsonOrder.getDouble("totalAmount");
            order.deliverAddrId = jsonOrder.getString("deliverAddrId");
            order.address = jsonOrder.getString("address");
            order.receiver = jsonOrder.getString("receiver");
            order.mobileNo = jsonOrder.getString("mobileNo");
            order.status = jsonOrder.getInt("status");
            order.itemList = new ArrayList<OrderItem>();
            JSONArray jsonItemList = jsonOrder.optJSONArray("itemList");
            if (jsonItemList != null){
                for (int i=0; i<jsonItemList.length(); ++i){
                    JSONObject objItem = jsonItemList.getJSONObject(i);
                    OrderItem orderItem = new OrderItem();
                    orderItem.itemId = objItem.getString("itemId");
                    orderItem.orderId = objItem.getString("orderId");
                    orderItem.goodId = objItem.getString("goodsId");
                    orderItem.goodName = objItem.getString("goodsName");
                    orderItem.firstImage = objItem.optString("firstImage");
                    orderItem.price = objItem.getDouble("price");
                    // A missing discountPrice reads as NaN, not 0. A missing useDiscount reads as
                    // false.
                    orderItem.discountPrice = objItem.optDouble("discountPrice");
                    orderItem.useDiscount = objItem.optBoolean("useDiscount");
                    orderItem.quantity = objItem.getInt("quantity");
                    orderItem.amount = objItem.getDouble("amount");
                    order.itemList.add(orderItem);
                }
            }
            msg.order = order;
        }
        return msg;
    }

    private String writeMsg_AddOrderMsg(AddOrderMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        // These puts follow writeMsgHeader, so a key shared with the header would overwrite the
        // header's value.
        jsonObject.put("userId", msg.userId);
        jsonObject.put("couponId", msg.couponId);
        jsonObject.put("commId", msg.commId);
        // Unlike GetOrderMsgRsp, this request sends no orderNo, address, receiver or mobileNo, but
        // it adds the two delivery times.
        if (msg.order != null){
            JSONObject jsonOrder = new JSONObject();
            jsonOrder.put("orderId", msg.order.orderId);
            jsonOrder.put("userId", msg.order.userId);
            jsonOrder.put("orderType", msg.order.orderType);
            jsonOrder.put("orderTime", msg.order.orderTime);
            jsonOrder.put("totalAmount", msg.order.totalAmount);
            jsonOrder.put("deliverAddrId", msg.order.deliverAddrId);
            jsonOrder.put("status", msg.order.status);
            jsonOrder.put("deliveryTime1", msg.order.deliveryTime1);
            jsonOrder.put("deliveryTime2", msg.order.deliveryTime2);
            ArrayList<OrderItem> itemList = msg.order.itemList;
            if (itemList != null && itemList.size()>0){
                JSONArray jsonitemList = new JSONArray();
                for (OrderItem orderItem: msg.order.itemList){
                    JSONObject objOrderItem = new JSONObject();
                    objOrderItem.put("itemId", orderItem.itemId);
                    objOrderItem.put("orderId", orderItem.orderId);
                    objOrderItem.put("goodId", orderItem.goodId);
                    objOrderItem.put("goodName", orderItem.goodName);
                    objOrderItem.put("price", orderItem.price);
                    objOrderItem.put("discountPrice", orderItem.discountPrice);
                    objOrderItem.put("useDiscount", orderItem.useDiscount);
                    objOrderItem.put("quantity", orderItem.quantity);
                    objOrderItem.put("amount", orderItem.amount);
                    jsonitemList.put(objOrderItem);
                }
                jsonOrder.put("itemList", jsonitemList);
            }
            jsonObject.put("order", jsonOrder);
        }
        return jsonObject.toString();
    }

    /**
     * Required keys are userId; inside the order, userId, orderType, totalAmount and
     * deliverAddrId; and in each item, goodId, price, quantity and amount. Other keys default to
     * an empty string, 0, NaN or false.
     */
    private AcmMsg parseMsg_AddOrderMsg(JSONObject jsonObject ) throws Exception {
        AddOrderMsg msg = new AddOrderMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        // A missing couponId or commId reads as an empty string, never null.
        msg.couponId = jsonObject.optString("couponId");
        msg.commId = jsonObject.optString("commId");
        JSONObject jsonOrder = jsonObject.optJSONObject("order");
        if (jsonOrder != null){
            Order order = new Order();
            order.orderId = jsonOrder.optString("orderId");
            order.userId = jsonOrder.getString("userId");
            order.orderType = jsonOrder.getInt("orderType");
            // A missing orderTime, status or delivery time reads as 0.
            order.orderTime = jsonOrder.optLong("orderTime");
            order.totalAmount = jsonOrder.getDouble("totalAmount");
            order.deliverAddrId = jsonOrder.getString("deliverAddrId");
            order.status = jsonOrder.optInt("status");
            order.deliveryTime1 = jsonOrder.optLong("deliveryTime1");
            order.deliveryTime2 = jsonOrder.optLong("deliveryTime2");
            order.itemList = new ArrayList<OrderItem>();
            JSONArray jsonItemList = jsonOrder.optJSONArray("itemList");
            if (jsonItemList != null){
                for (int i=0; i<jsonItemList.length(); ++i){
                    JSONObject objItem = jsonItemList.getJSONObject(i);
                    OrderItem orderItem = new OrderItem();
                    orderItem.itemId = objItem.optString("itemId");
                    orderItem.orderId = objItem.optString("orderId");
                    orderItem.goodId = objItem.getString("goodId");
                    orderItem.goodName = objItem.optString("goodName");
                    orderItem.price = objItem.getDouble("price");
                    orderItem.discountPrice = objItem.optDouble("discountPrice");
                    orderItem.useDiscount = objItem.optBoolean("useDiscount");
                    orderItem.quantity = objItem.getInt("quantity");
                    orderItem.amount = objItem.getDouble("amount");
                    order.itemList.add(orderItem);
                }
            }
            msg.order = order;
        }
        return msg;
    }

    private String writeMsg_AddOrderMsgRsp(AddOrderMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("orderId", msg.orderId);
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddOrderMsgRsp(JSONObject jsonObject) throws Exception {
        AddOrderMsgRsp msg = new AddOrderMsgRsp();
        readMsgHeader(msg, jsonObject);
        msg.orderId = jsonObject.optString("orderId");
        // status and statusText are required, while a missing orderId reads as an empty string.
        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");
        return msg;
    }

    private String writeMsg_DeleteOrderMsg(DeleteOrderMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("orderId", msg.orderId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteOrderMsg(JSONObject jsonObject) throws Exception {
        DeleteOrderMsg msg = new DeleteOrderMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.orderId = jsonObject.getString("orderId");
        return msg;
    }

    private String writeMsg_DeleteOrderMsgRsp(DeleteOrderMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_DeleteOrderMsgRsp(JSONObject jsonObject) throws Exception {
        DeleteOrderMsgRsp msg = new DeleteOrderMsgRsp();
        readMsgHeader(msg, jsonObject);
        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");
        return msg;
    }

    private String writeMsg_AddCashCouponMsg(AddCashCouponMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("commId", msg.commId);
        jsonObject.put("amount", msg.amount);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddCashCouponMsg(JSONObject jsonObject) throws Exception {
        AddCashCouponMsg msg = new AddCashCouponMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.commId = jsonObject.optString("commId");
        msg.amount = jsonObject.getDouble("amount");
        return msg;
    }

    private String writeMsg_AddCashCouponMsgRsp(AddCashCouponMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AddCashCouponMsgRsp(JSONObject jsonObject) throws Exception {
        AddCashCouponMsgRsp msg = new AddCashCouponMsgRsp();
        readMsgHeader(msg, jsonObject);
        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");
        return msg;
    }

    private String writeMsg_GetCashCouponListMsg(GetCashCouponListMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("houseId", msg.houseId);
        jsonObject.put("getType", msg.getType);
        jsonObject.put("couponTime", msg.couponTime);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetCashCouponListMsg(JSONObject jsonObject) throws Exception {
        GetCashCouponListMsg msg = new GetCashCouponListMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.houseId = jsonObject.optString("houseId");
        msg.getType = jsonObject.getInt("getType");
        // couponTime is required, so a request without it fails to parse rather than defaulting to
        // 0.
        msg.couponTime = jsonObject.getLong("couponTime");
        return msg;
    }

    /**
     * The "cashCoupons" array is always written, even when the list is null or empty. The order
     * writers instead drop "itemList" in that case.
     */
    private String writeMsg_GetCashCouponListMsgRsp(GetCashCouponListMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        JSONArray jsonArray = new JSONArray();
        ArrayList<CashCoupon> cashCouponList = msg.cashCouponList;
        if (cashCouponList!=null && cashCouponList.size()>0){
            for (CashCoupon cashCoupon: msg.cashCouponList){
                JSONObject obj = new JSONObject();
                obj.put("userId", cashCoupon.userId);
                obj.put("couponId", cashCoupon.couponId);
                obj.put("couponTime", cashCoupon.couponTime);
                obj.put("amount", cashCoupon.amount);
                obj.put("used", cashCoupon.used);
                obj.put("useTime", cashCoupon.useTime);
                obj.put("overdueId", cashCoupon.overdueId);
                obj.put("chargeId", cashCoupon.chargeId);
                jsonArray.put(obj);
            }
        }
        jsonObject.put("cashCoupons", jsonArray);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetCashCouponListMsgRsp(JSONObject jsonObject) throws Exception {
        GetCashCouponListMsgRsp msg = new GetCashCouponListMsgRsp();
        readMsgHeader(msg, jsonObject);
        // The list is created before reading, so the result holds an empty list rather than null
        // even when "cashCoupons" is absent.
        msg.cashCouponList = new ArrayList<CashCoupon>();
        JSONArray jsonArray = jsonObject.optJSONArray("cashCoupons");
        if (jsonArray != null){
            for (int i=0; i<jsonArray.length(); ++i){
                JSONObject obj = jsonArray.getJSONObject(i);
                CashCoupon cashCoupon = new CashCoupon();
                cashCoupon.userId = obj.getString("userId");
                cashCoupon.couponId = obj.getString("couponId");
                cashCoupon.couponTime = obj.getLong("couponTime");
                cashCoupon.amount = obj.getDouble("amount");
                cashCoupon.used = obj.getBoolean("used");
                // A coupon with no useTime reads as 0, and a missing overdueId or chargeId reads
                // as an empty string.
                cashCoupon.useTime = obj.optLong("useTime");
                cashCoupon.overdueId = obj.optString("overdueId");
                cashCoupon.chargeId = obj.optString("chargeId");
                msg.cashCouponList.add(cashCoupon);
            }
        }
        return msg;
    }

    private String writeMsg_UploadCrashFileMsg(UploadCrashFileMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        // The file bytes travel as Base64 text inside a JSON string. parseMsg_UploadCrashFileMsg
        // decodes them with the same helper class.
        jsonObject.put("fileData", Base64_util.encode(msg.fileData));
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_UploadCrashFileMsg(JSONObject jsonObject) throws Exception {
        UploadCrashFileMsg msg = new UploadCrashFileMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        // fileData is required; an absent key throws before any decoding happens.
        msg.fileData = Base64_util.decode(jsonObject.getString("fileData"));
        return msg;
    }

    private String writeMsg_UploadCrashFileMsgRsp(UploadCrashFileMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("status", msg.status);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_UploadCrashFileMsgRsp(JSONObject jsonObject) throws Exception {
        UploadCrashFileMsgRsp msg = new UploadCrashFileMsgRsp();
        readMsgHeader(msg, jsonObject);
        msg.status = jsonObject.getInt("status");
        return msg;
    }

    private String writeMsg_GetWXPayOverduefeeParamMsg(GetWXPayOverduefeeParamMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("overdueId", msg.overdueId);
        jsonObject.put("version", msg.version);
        // Each coupon id is wrapped in its own {"couponId": id} object rather than written as a
        // bare string. The parser calls getJSONObject on every element and would throw on a bare
        // string.
        List<String> couponIdList = msg.couponIdList;
        if (couponIdList != null && couponIdList.size()>0){
            JSONArray couponIdList1 = new JSONArray();
            for (String couponId: msg.couponIdList){
                JSONObject objCouponId = new JSONObject();
                objCouponId.put("couponId", couponId);
                couponIdList1.put(objCouponId);
            }
            jsonObject.put("couponIdList", couponIdList1);
        }
        return jsonObject.toString();
    }

    /**
     * userId and overdueId are required. An absent version reads as an empty string.
     */
    private AcmMsg parseMsg_GetWXPayOverduefeeParamMsg(JSONObject jsonObject) throws Exception {
        GetWXPayOverduefeeParamMsg msg = new GetWXPayOverduefeeParamMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.overdueId = jsonObject.getString("overdueId");
        msg.version = jsonObject.optString("version");
        msg.couponIdList = new ArrayList<String>();
        JSONArray arrCouponIdList = jsonObject.optJSONArray("couponIdList");
        // An absent or empty "couponIdList" leaves an empty list, so callers never see null.
        if (arrCouponIdList!=null && arrCouponIdList.length()>0){
            for (int j = 0; j < arrCouponIdList.length(); ++j) {
                JSONObject objCouponId = arrCouponIdList.getJSONObject(j);
                String imageId = objCouponId.getString("couponId");
                msg.couponIdList.add(imageId);
            }
        }
        return msg;
    }

    private String writeMsg_GetWXPayOverduefeeParamMsgRsp(GetWXPayOverduefeeParamMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("payOrderNo", msg.payOrderNo);
        jsonObject.put("timeStamp", msg.timeStamp);
        jsonObject.put("amount", msg.amount);
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        jsonObject.put("commCode", msg.commCode);
        jsonObject.put("notifyUrl", msg.notifyUrl);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetWXPayOverduefeeParamMsgRsp(JSONObject jsonObject) throws Exception {
        GetWXPayOverduefeeParamMsgRsp msg = new GetWXPayOverduefeeParamMsgRsp();
        readMsgHeader(msg, jsonObject);
        msg.payOrderNo = jsonObject.getString("payOrderNo");
        msg.timeStamp = jsonObject.getString("timeStamp");
        // amount is read as a string here, while GetWXPayYJFParamMsg carries its amount as a
        // double.
        msg.amount = jsonObject.getString("amount");
        msg.status = jsonObject.getInt("status");
        msg.statusText = jsonObject.getString("statusText");
        msg.commCode = jsonObject.optString("commCode");
        msg.notifyUrl = jsonObject.optString("notifyUrl");
        return msg;
    }

    private String writeMsg_GetWXPayYJFParamMsg(GetWXPayYJFParamMsg msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("userId", msg.userId);
        jsonObject.put("houseId", msg.houseId);
        jsonObject.put("amount", msg.amount);
        jsonObject.put("yJFPattern", msg.yJFPattern);
        jsonObject.put("version", msg.version);
        List<String> couponIdList = msg.couponIdList;
        if (couponIdList != null && couponIdList.size()>0){
            JSONArray couponIdList1 = new JSONArray();
            for (String couponId: msg.couponIdList){
                JSONObject objCouponId = new JSONObject();
                objCouponId.put("couponId", couponId);
                couponIdList1.put(objCouponId);
            }
            jsonObject.put("couponIdList", couponIdList1);
        }
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetWXPayYJFParamMsg(JSONObject jsonObject) throws Exception {
        GetWXPayYJFParamMsg msg = new GetWXPayYJFParamMsg();
        readMsgHeader(msg, jsonObject);
        msg.userId = jsonObject.getString("userId");
        msg.houseId = jsonObject.getString("houseId");
        msg.amount = jsonObject.getDouble("amount");
        // yJFPattern is required and must be an integer, while houseId is required here even
        // though the coupon list request reads it with optString.
        msg.yJFPattern = jsonObject.getInt("yJFPattern");
        msg.version = jsonObject.optString("version");
        msg.couponIdList = new ArrayList<String>();
        JSONArray arrCouponIdList = jsonObject.optJSONArray("couponIdList");
        if (arrCouponIdList!=null && arrCouponIdList.length()>0){
            for (int j = 0; j < arrCouponIdList.length(); ++j) {
                JSONObject objCouponId = arrCouponIdList.getJSONObject(j);
                String imageId = objCouponId.getString("couponId");
                msg.couponIdList.add(imageId);
            }
        }
        return msg;
    }

    private String writeMsg_GetWXPayYJFParamMsgRsp(GetWXPayYJFParamMsgRsp msg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, msg);
        jsonObject.put("payOrderNo", msg.payOrderNo);
        jsonObject.put("timeStamp", msg.timeStamp);
        jsonObject.put("amount", msg.amount);
        jsonObject.put("commCode", msg.commCode);
        jsonObject.put("notifyUrl", msg.notifyUrl);
        jsonObject.put("status", msg.status);
        jsonObject.put("statusText", msg.statusText);
        return jsonObject.toString();
    }

/**
 * Encodes each message type to a JSON string and decodes it back. Every writer puts the header
 * first and then the type's own keys. Every reader fills a new message from the header and then
 * reads those keys. Readers use get* for keys they require, which throws JSONException when the
 * key is absent. They use opt* for keys that may be missing, which yields "", 0 or false instead.
 */
    private String writeMsg_GetBannerListMsg(GetBannerListMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("commId", argMsg.commId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetBannerListMsg(JSONObject argJsonObject) throws Exception {
        GetBannerListMsg msg = new GetBannerListMsg();
        readMsgHeader(msg, argJsonObject);
        // userId is required here, but commId may be absent and then reads as "".
        msg.userId = argJsonObject.getString("userId");
        msg.commId = argJsonObject.optString("commId");
        return msg;
    }

    private String writeMsg_GetBannerListMsgRsp(GetBannerListMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        JSONArray jsonArray = new JSONArray();
        List<BannerBean> bannerList = argMsg.bannerList;
        // A null or empty list still writes "banners" as an empty array, so the reader builds an
        // empty list for it.
        if (bannerList != null && bannerList.size() > 0) {
            for (BannerBean banner : argMsg.bannerList) {
                JSONObject obj = new JSONObject();
                // put drops a key whose value is null, and the reader fetches every banner key
                // with get*. A banner with any null field can therefore be written but not read
                // back.
                obj.put("title", banner.title);
                obj.put("imageId", banner.imageId);
                obj.put("clickAble", banner.clickAble);
                obj.put("clickUrl", banner.clickUrl);
                obj.put("extra", banner.extra);
                jsonArray.put(obj);
            }
        }
        jsonObject.put("banners", jsonArray);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetBannerListMsgRsp(JSONObject argJsonObject) throws Exception {
        GetBannerListMsgRsp msg = new GetBannerListMsgRsp();
        readMsgHeader(msg, argJsonObject);
        JSONArray jsonArray = argJsonObject.optJSONArray("banners");

        // When "banners" is absent, bannerList keeps whatever the new message holds. When it is
        // present, even as [], a fresh list is assigned.
        if (jsonArray != null) {
            msg.bannerList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object; getJSONObject throws on anything else and
                // the whole message fails to decode.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BannerBean banner = new BannerBean();
                banner.title = jsonObject.getString("title");
                banner.imageId = jsonObject.getString("imageId");

                // getBoolean accepts true/false or the strings "true"/"false" in any case, and
                // throws on anything else.
                banner.clickAble = jsonObject.getBoolean("clickAble");
                banner.clickUrl = jsonObject.getString("clickUrl");
                banner.extra = jsonObject.getString("extra");
                msg.bannerList.add(banner);
            }
        }
        return msg;
    }
    private String writeMsg_UpdateUserStatusMsg(UpdateUserStatusMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("onLine", argMsg.onLine);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_UpdateUserStatusMsg(JSONObject argJsonObject) throws Exception {
        UpdateUserStatusMsg msg = new UpdateUserStatusMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.optString("userId");
        // A missing "onLine" reads as 0, the same as an explicit 0.
        msg.onLine = argJsonObject.optInt("onLine");
        return msg;
    }

    private String writeMsg_UpdateUserStatusMsgRsp(UpdateUserStatusMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_UpdateUserStatusMsgRsp(JSONObject argJsonObject) throws Exception{
        UpdateUserStatusMsgRsp msg = new UpdateUserStatusMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // Both keys are required, so a response written with a null statusText cannot be read
        // back, because put omits it.
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        return msg;
    }

    private String writeMsg_WeChatLoginMsg(WeChatLoginMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("code", argMsg.code);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_WeChatLoginMsg(JSONObject argJsonObject) throws Exception {
        WeChatLoginMsg msg = new WeChatLoginMsg();
        readMsgHeader(msg, argJsonObject);
        msg.code = argJsonObject.optString("code");
        return msg;
    }

    private String writeMsg_WeChatLoginMsgRsp(WeChatLoginMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        jsonObject.put("openId", argMsg.openId);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("sessionId", argMsg.sessionId);
        jsonObject.put("publicKey", argMsg.publicKey);
        jsonObject.put("httpAddress", argMsg.httpAddress);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_WeChatLoginMsgRsp(JSONObject argJsonObject) throws Exception{
        WeChatLoginMsgRsp msg = new WeChatLoginMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // All seven keys are required. Any string field left null on the writing side is omitted
        // by put and makes this reader throw.
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        msg.openId = argJsonObject.getString("openId");
        msg.userId = argJsonObject.getString("userId");
        msg.sessionId = argJsonObject.getString("sessionId");
        msg.publicKey = argJsonObject.getString("publicKey");
        msg.httpAddress = argJsonObject.getString("httpAddress");
        return msg;
    }

    //关联微信角色
    private String writeMsg_AssociatedAccountMsg(AssociatedAccountMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("mobileNo", argMsg.mobileNo);
        jsonObject.put("openId", argMsg.openId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AssociatedAccountMsg(JSONObject argJsonObject) throws Exception {
        AssociatedAccountMsg msg = new AssociatedAccountMsg();
        readMsgHeader(msg, argJsonObject);
        // Both keys are optional and read as "" when missing, so an empty id and an absent one
        // look the same here.
        msg.mobileNo = argJsonObject.optString("mobileNo");
        msg.openId = argJsonObject.optString("openId");
        return msg;
    }


    /**
     * 将AssociatedAccountMsgRsp对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_AssociatedAccountMsgRsp(AssociatedAccountMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("sessionId", argMsg.sessionId);
        jsonObject.put("publicKey", argMsg.publicKey);
        jsonObject.put("httpAddress", argMsg.httpAddress);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_AssociatedAccountMsgRsp(JSONObject argJsonObject) throws Exception{
        AssociatedAccountMsgRsp msg = new AssociatedAccountMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // Six keys are required, as in the WeChat login response, and the same null-omission rule
        // applies.
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        msg.userId = argJsonObject.getString("userId");
        msg.sessionId = argJsonObject.getString("sessionId");
        msg.publicKey = argJsonObject.getString("publicKey");
        msg.httpAddress = argJsonObject.getString("httpAddress");
        return msg;
    }

    /**
     * 将GetPasswordAndMobileNoMsg对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetPasswordAndMobileNoMsg(GetPasswordAndMobileNoMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetPasswordAndMobileNoMsg(JSONObject argJsonObject) throws Exception {
        GetPasswordAndMobileNoMsg msg = new GetPasswordAndMobileNoMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.optString("userId");
        return msg;
    }

    /**
     * 将GetPasswordAndMobileNoMsgRsp对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetPasswordAndMobileNoMsgRsp(GetPasswordAndMobileNoMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("password", argMsg.password);
        jsonObject.put("mobileNo", argMsg.mobileNo);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetPasswordAndMobileNoMsgRsp(JSONObject argJsonObject) throws Exception{
        GetPasswordAndMobileNoMsgRsp msg = new GetPasswordAndMobileNoMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // Both keys are required; a missing one throws rather than yielding "".
        msg.password = argJsonObject.getString("password");
        msg.mobileNo = argJsonObject.getString("mobileNo");
        return msg;
    }

    /** PointPresentedMsg对象编码 */
    private String writeMsg_PointPresentedMsg(PointPresentedMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);

        jsonObject.put("receiveMobileNo", argMsg.receiveMobileNo);
        jsonObject.put("point", argMsg.point);
        jsonObject.put("presentedUserId", argMsg.presentedUserId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_PointPresentedMsg(JSONObject argJsonObject) throws Exception {
        PointPresentedMsg msg = new PointPresentedMsg();
        readMsgHeader(msg, argJsonObject);

        msg.receiveMobileNo = argJsonObject.optString("receiveMobileNo");
        // A missing "point" reads as 0.
        msg.point = argJsonObject.optInt("point");
        msg.presentedUserId = argJsonObject.optString("presentedUserId");

        return msg;
    }

    /** PointPresentedMsgRsp对象编码 */
    private String writeMsg_PointPresentedMsgRsp(PointPresentedMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);

        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_PointPresentedMsgRsp(JSONObject argJsonObject) throws Exception {
        PointPresentedMsgRsp msg = new PointPresentedMsgRsp();
        readMsgHeader(msg, argJsonObject);

        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");

        return msg;
    }

    /**
     * 将GetAliPayYJFParamMsg对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetAliPayYJFParamMsg(GetAliPayYJFParamMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("houseId", argMsg.houseId);
        jsonObject.put("amount", argMsg.amount);
        jsonObject.put("yJFPattern", argMsg.yJFPattern);
        jsonObject.put("version", argMsg.version);

        List<String> couponIdList = argMsg.couponIdList;
        // The array is only written when there is at least one coupon. The reader treats an absent
        // array like an empty one, so null and empty lists both read back as an empty list.
        if (couponIdList != null && couponIdList.size() > 0) {
            JSONArray couponIdList1 = new JSONArray();
            for (String couponId : argMsg.couponIdList) {
                // Each id is wrapped as {"couponId": id} rather than written as a bare string; the
                // reader expects exactly that shape.
                JSONObject objCouponId = new JSONObject();
                objCouponId.put("couponId", couponId);
                couponIdList1.put(objCouponId);
            }
            jsonObject.put("couponIdList", couponIdList1);
        }
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetAliPayYJFParamMsg(JSONObject argJsonObject) throws Exception {
        GetAliPayYJFParamMsg msg = new GetAliPayYJFParamMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.getString("userId");
        msg.houseId = argJsonObject.getString("houseId");
        // amount is required and read as a double, and yJFPattern is a required int. Only version
        // may be absent.
        msg.amount = argJsonObject.getDouble("amount");
        msg.yJFPattern = argJsonObject.getInt("yJFPattern");
        msg.version = argJsonObject.optString("version");
        // The list is always replaced with a fresh one, so after decoding it is never null, even
        // without coupons.
        msg.couponIdList = new ArrayList<>();
        JSONArray arrCouponIdList = argJsonObject.optJSONArray("couponIdList");
        if (arrCouponIdList != null) {
            for (int j = 0; j < arrCouponIdList.length(); j++) {
                JSONObject objCouponIdList = arrCouponIdList.getJSONObject(j);
                String couponId = objCouponIdList.getString("couponId");
                msg.couponIdList.add(couponId);
            }
        }
        return msg;
    }

    /**
     * 将GetAliPayYJFParamMsgRsp对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetAliPayYJFParamMsgRsp(GetAliPayYJFParamMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        jsonObject.put("payInfo", argMsg.payInfo);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetAliPayYJFParamMsgRsp(JSONObject argJsonObject) throws Exception{
        GetAliPayYJFParamMsgRsp msg = new GetAliPayYJFParamMsgRsp();
        readMsgHeader(msg, argJsonObject);
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        // payInfo may be absent and then reads as "", while status and statusText must be present.
        msg.payInfo = argJsonObject.optString("payInfo");
        return msg;
    }

    /**
     * 将GetAliPayOverduefeeParamMsg对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetAliPayOverduefeeParamMsg(GetAliPayOverduefeeParamMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("overdueId", argMsg.overdueId);
        jsonObject.put("version", argMsg.version);

        List<String> couponIdList = argMsg.couponIdList;
        // This uses the same coupon encoding as the YJF request, with one object per id and the
        // array omitted when empty.
        if (couponIdList != null && couponIdList.size() > 0) {
            JSONArray couponIdList1 = new JSONArray();
            for (String couponId : argMsg.couponIdList) {
                JSONObject objCouponId = new JSONObject();
                objCouponId.put("couponId", couponId);
                couponIdList1.put(objCouponId);
            }
            jsonObject.put("couponIdList", couponIdList1);
        }

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetAliPayOverduefeeParamMsg(JSONObject argJsonObject) throws Exception {
        GetAliPayOverduefeeParamMsg msg = new GetAliPayOverduefeeParamMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.getString("userId");
        msg.overdueId = argJsonObject.getString("overdueId");
        msg.version = argJsonObject.optString("version");
        // The list is always a fresh one, filled only from objects that carry "couponId".
        msg.couponIdList = new ArrayList<>();
        JSONArray arrCouponIdList = argJsonObject.optJSONArray("couponIdList");
        if (arrCouponIdList != null) {
            for (int j = 0; j < arrCouponIdList.length(); j++) {
                JSONObject objCouponIdList = arrCouponIdList.getJSONObject(j);
                String couponId = objCouponIdList.getString("couponId");
                msg.couponIdList.add(couponId);
            }
        }
        return msg;
    }

    /**
     * 将GetAliPayOverduefeeParamMsgRsp对象编码
     *
     * @param argMsg
     * @return String
     */
    private String writeMsg_GetAliPayOverduefeeParamMsgRsp(GetAliPayOverduefeeParamMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("status", argMsg.status);
        jsonObject.put("statusText", argMsg.statusText);
        jsonObject.put("payInfo", argMsg.payInfo);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetAliPayOverduefeeParamMsgRsp(JSONObject argJsonObject) throws Exception{
        GetAliPayOverduefeeParamMsgRsp msg = new GetAliPayOverduefeeParamMsgRsp();
        readMsgHeader(msg, argJsonObject);
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        msg.payInfo = argJsonObject.optString("payInfo");
        return msg;
    }

    /**
     * 解析GetWXPayYJFParamMsgRsp对象
     */
    private AcmMsg parseMsg_GetWXPayYJFParamMsgRsp(JSONObject argJsonObject) throws Exception{
        GetWXPayYJFParamMsgRsp msg = new GetWXPayYJFParamMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // amount arrives as a string here, unlike the double used by the YJF payment request.
        // payOrderNo, timeStamp, status and statusText are required, while commCode and notifyUrl
        // read as "" when missing.
        msg.payOrderNo = argJsonObject.getString("payOrderNo");
        msg.timeStamp = argJsonObject.getString("timeStamp");
        msg.amount = argJsonObject.getString("amount");
        msg.commCode = argJsonObject.optString("commCode");
        msg.notifyUrl = argJsonObject.optString("notifyUrl");
        msg.status = argJsonObject.getInt("status");
        msg.statusText = argJsonObject.getString("statusText");
        return msg;
    }

    private String writeMsg_GetShopTypeMsg(GetShopTypeMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("userId", argMsg.userId);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetShopTypeMsg(JSONObject argJsonObject) throws Exception {
        GetShopTypeMsg msg = new GetShopTypeMsg();
        readMsgHeader(msg, argJsonObject);
        msg.userId = argJsonObject.optString("userId");
        return msg;
    }

    private String writeMsg_GetShopTypeMsgRsp(GetShopTypeMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        jsonObject.put("jiFenShop", argMsg.jiFenShop);
        jsonObject.put("zhenPengShop", argMsg.zhenPengShop);
        jsonObject.put("bianLiShop", argMsg.bianLiShop);
        jsonObject.put("xianShangShop", argMsg.xianShangShop);
        jsonObject.put("shengXianShop", argMsg.shengXianShop);
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetShopTypeMsgRsp(JSONObject argJsonObject) throws Exception {
        GetShopTypeMsgRsp msg = new GetShopTypeMsgRsp();
        readMsgHeader(msg, argJsonObject);
        // All five shop values are required ints; a missing one throws and no partial response is
        // returned.
        msg.jiFenShop = argJsonObject.getInt("jiFenShop");
        msg.zhenPengShop = argJsonObject.getInt("zhenPengShop");
        msg.bianLiShop = argJsonObject.getInt("bianLiShop");
        msg.xianShangShop = argJsonObject.getInt("xianShangShop");
        msg.shengXianShop = argJsonObject.getInt("shengXianShop");
        return msg;
    }

//获取弹窗
    private String writeMsg_GetPopoutMsg(GetPopoutMsg argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);

        jsonObject.put("userId", argMsg.userId);
        jsonObject.put("commId", argMsg.commId);

        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetPopoutMsg(JSONObject argJsonObject) throws Exception {
        GetPopoutMsg msg = new GetPopoutMsg();
        readMsgHeader(msg, argJsonObject);

        msg.userId = argJsonObject.optString("userId");
        msg.commId = argJsonObject.optString("commId");

        return msg;
    }

    private String writeMsg_GetPopoutMsgRsp(GetPopoutMsgRsp argMsg) throws Exception {
        JSONObject jsonObject = new JSONObject();
        writeMsgHeader(jsonObject, argMsg);
        // With no popout, the key is left out entirely and the reader leaves msg.popout
        // unassigned.
        if (argMsg.popout != null) {
            JSONObject json = new JSONObject();
            json.put("popoutId", argMsg.popout.popoutId);
            json.put("title", argMsg.popout.title);
            json.put("imageId", argMsg.popout.imageId);
            json.put("clickAble", argMsg.popout.clickAble);
            json.put("clickUrl", argMsg.popout.clickUrl);
            json.put("activityType", argMsg.popout.activityType);
            json.put("extra", argMsg.popout.extra);
            jsonObject.put("popout", json);
        }
        return jsonObject.toString();
    }

    private AcmMsg parseMsg_GetPopoutMsgRsp(JSONObject argJsonObject) throws Exception {
        GetPopoutMsgRsp msg = new GetPopoutMsgRsp();
        readMsgHeader(msg, argJsonObject);

        // optJSONObject also returns null when "popout" holds something other than an object, so
        // that case is handled like an absent popout.
        JSONObject json = argJsonObject.optJSONObject("popout");
        if (json != null) {
            Popout popout = new Popout();
            // Every popout field is optional. Missing strings become "", clickAble becomes false
            // and activityType becomes 0, so a partial popout still decodes.
            popout.popoutId = json.optString("popoutId");
            popout.title = json.optString("title");
            popout.imageId = json.optString("imageId");
            popout.clickAble = json.optBoolean("clickAble");
            popout.clickUrl = json.optString("clickUrl");
            popout.activityType = json.optInt("activityType");
            popout.extra = json.optString("extra");

            msg.popout = popout;
        }
        return msg;
    }
}
