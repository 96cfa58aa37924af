package com.mirotro.appweb.messages;

import org.json.JSONObject;

/**
 * Turns one JSON text into the matching AcmMsg subclass by looking up its numeric "msgType" in a
 * single switch. Codes are grouped by feature, and in most groups a request code is followed by
 * its Rsp code one higher, e.g. 2050 and 2051.
 */
public class JsonMsgParser {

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

}
