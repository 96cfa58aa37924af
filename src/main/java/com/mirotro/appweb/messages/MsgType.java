/*
 * Flat table of short type codes; each message class in this package assigns one to msgType in its
 * constructor, so the code tells which kind a message is. Most requests pair with a Rsp constant
 * one higher, and codes sit in blocks by feature area. Declaration order does not follow numeric
 * order. All values lie between 2000 and 2901, well inside the short range of -32768 to 32767.
 */
package com.mirotro.appweb.messages;

/**
 * These are static final primitives with constant initializers, so Java inlines them into every
 * class that reads them, and changing a value means recompiling those classes too. No two
 * constants share a value, so each code maps back to one name.
 */
public class MsgType {
	/**
	 * Lone pair 2000/2001, separated by a gap from the next block.
	 */
	public final static short ExchangeMsg = 2000;
	public final static short ExchangeMsgRsp = 2001;
	/**
	 * Block from 2020: the first three pairs use even requests and odd replies, 2020/2021 through
	 * 2024/2025.
	 */
	public final static short RegisterMsg = 2020;
	public final static short RegisterMsgRsp = 2021;
	public final static short LoginMsg = 2022;
	public final static short LoginMsgRsp = 2023;
	public final static short LogoutMsg = 2024;
	public final static short LogoutMsgRsp = 2025;
	/**
	 * ForceLogoutMsg at 2026 has no Rsp constant, which shifts the following FP pairs to odd
	 * requests and even replies, such as 2027/2028.
	 */
	public final static short ForceLogoutMsg = 2026;
	public final static short FPGetVerifyCodeMsg = 2027;
	public final static short FPGetVerifyCodeMsgRsp = 2028;
	public final static short FPCheckVerifyCodeMsg = 2029;
	public final static short FPCheckVerifyCodeMsgRsp = 2030;
	public final static short FPUpdatePasswordMsg = 2031;
	public final static short FPUpdatePasswordMsgRsp = 2032;
	/**
	 * AddPushInfoMsg pair 2033/2034 ends the paired run of this block.
	 */
	public final static short AddPushInfoMsg = 2033;
	public final static short AddPushInfoMsgRsp = 2034;
	/**
	 * 2035 and 2036 are two names with no Rsp partner; the GetUserPushMsg and NoneUserPushMsg
	 * classes each stamp one of them.
	 */
	public final static short GetUserPushMsg = 2035;
	public final static short NoneUserPushMsg = 2036;
	
	/**
	 * Declared before the 2050 and 2040 groups although its values are higher, so lookups must not
	 * assume the table is sorted.
	 */
	public final static short GetSysParamMsg = 2060;
	public final static short GetSysParamMsgRsp = 2061;
	public final static short GetCommParamMsg = 2062;
	public final static short GetCommParamMsgRsp = 2063;
	/**
	 * 2050 to 2053 are two pairs following the plus-one rule.
	 */
	public final static short GetAppVersionMsg = 2050;
	public final static short GetAppVersionMsgRsp = 2051;
	public final static short UploadCrashFileMsg = 2052;
	public final static short UploadCrashFileMsgRsp = 2053;
	/**
	 * These pairs, 2040 to 2043, sit numerically below the 2050 group they follow in the file.
	 */
	public final static short FPGetUMVerifyCodeMsg = 2040;
	public final static short FPGetUMVerifyCodeMsgRsp = 2041;
	public final static short FPCheckUMVerifyCodeMsg = 2042;
	public final static short FPCheckUMVerifyCodeMsgRsp = 2043;
	/**
	 * Block starting at 2070; the GetUserMsg and GetUserMsgRsp classes stamp 2070 and 2071.
	 */
	public final static short GetUserMsg = 2070;
	public final static short GetUserMsgRsp = 2071;
	public final static short GetAvatarMsg = 2072;
	public final static short GetAvatarMsgRsp = 2073;
	public final static short GetCalleeInfoMsg = 2074;
	public final static short GetCalleeInfoMsgRsp = 2075;
	/**
	 * Update pairs run unbroken from 2080 to 2095, each request even and its reply the next odd
	 * number.
	 */
	public final static short UpdateAvatarMsg = 2080;
	public final static short UpdateAvatarMsgRsp = 2081;
	public final static short UpdateUserNameMsg = 2082;
	public final static short UpdateUserNameMsgRsp = 2083;
	public final static short UpdateNickNameMsg = 2084;
	public final static short UpdateNickNameMsgRsp = 2085;
	public final static short UpdateUserSexMsg = 2086;
	public final static short UpdateUserSexMsgRsp = 2087;
	public final static short UpdateMobileNoMsg = 2088;
	public final static short UpdateMobileNoMsgRsp = 2089;
	public final static short UpdateLoginPasswordMsg = 2090;
	public final static short UpdateLoginPasswordMsgRsp = 2091;
	public final static short UpdatePayPasswordMsg = 2092;
	public final static short UpdatePayPasswordMsgRsp = 2093;
	public final static short UpdateProfileMsg = 2094;
	public final static short UpdateProfileMsgRsp = 2095;
	/**
	 * Delivery address pairs continue the even/odd pattern from 2096 through 2103.
	 */
	public final static short GetDeliveryAddressesMsg = 2096;
	public final static short GetDeliveryAddressesMsgRsp = 2097;
	public final static short AddDeliveryAddressMsg = 2098;
	public final static short AddDeliveryAddressMsgRsp = 2099;
	public final static short UpdateDeliveryAddressMsg = 2100;
	public final static short UpdateDeliveryAddressMsgRsp = 2101;
	public final static short DeleteDeliveryAddressMsg = 2102;
	public final static short DeleteDeliveryAddressMsgRsp = 2103;
	/**
	 * 2104 to 2109 finish the block; LoadAllAreasMsg and its Rsp class stamp 2106 and 2107.
	 */
	public final static short AddFeedbackMsg = 2104;
	public final static short AddFeedbackMsgRsp = 2105;
	public final static short LoadAllAreasMsg = 2106;
	public final static short LoadAllAreasMsgRsp = 2107;
	public final static short GetSubAreasMsg = 2108;
	public final static short GetSubAreasMsgRsp = 2109;
	public final static short GetCommunityListMsg = 2120;
	/**
	 * This reply is 2122, two above its request 2120, so a reply cannot be derived as request plus
	 * one for every pair; 2121 is not assigned here.
	 */
	public final static short GetCommunityListMsgRsp = 2122;
	/**
	 * From 2123 the pairs switch to odd requests and even replies, through the unit pairs ending
	 * at 2130.
	 */
	public final static short QueryCommunityMsg = 2123;
	public final static short QueryCommunityMsgRsp = 2124;
	public final static short GetCommunityUnitsMsg = 2125;
	public final static short GetCommunityUnitsMsgRsp = 2126;
	public final static short GetUnitCategoriesMsg = 2127;
	public final static short GetUnitCategoriesMsgRsp = 2128;
	public final static short GetUnitHousesMsg = 2129;
	public final static short GetUnitHousesMsgRsp = 2130;
	
	/**
	 * Block from 2150 to 2163: seven pairs, each with an even request.
	 */
	public final static short GetMyHousesMsg = 2150;
	public final static short GetMyHousesMsgRsp = 2151;
	public final static short AddMyHouseMsg = 2152;
	public final static short AddMyHouseMsgRsp = 2153;
	public final static short DeleteMyHouseMsg = 2154;
	public final static short DeleteMyHouseMsgRsp = 2155;
	public final static short GetHouseUsersMsg = 2156;
	public final static short GetHouseUsersMsgRsp = 2157;
	public final static short AddHouseUserMsg = 2158;
	public final static short AddHouseUserMsgRsp = 2159;
	public final static short DeleteHouseUserMsg = 2160;
	public final static short DeleteHouseUserMsgRsp = 2161;
	public final static short AuditHouseUserMsg = 2162;
	public final static short AuditHouseUserMsgRsp = 2163;

	/**
	 * VT pairs 2180 to 2185, running straight into the next group.
	 */
	public final static short VTApplyMsg = 2180;
	public final static short VTApplyMsgRsp = 2181;
	public final static short VTAcceptMsg = 2182;
	public final static short VTAcceptMsgRsp = 2183;
	public final static short VTTerminateMsg = 2184;
	public final static short VTTerminateMsgRsp = 2185;
	
	/**
	 * Four more VT pairs, 2186 to 2193, with even requests.
	 */
	public final static short VTOfferMsg = 2186;
	public final static short VTOfferMsgRsp = 2187;
	public final static short VTAnswerMsg = 2188;
	public final static short VTAnswerMsgRsp = 2189;
	public final static short VTCandidateMsg = 2190;
	public final static short VTCandidateMsgRsp = 2191;
	public final static short VTBusyMsg = 2192;
	public final static short VTBusyMsgRsp = 2193;

	/**
	 * 2242 to 2247 are declared ahead of GetAccessRightMsg, whose 2240/2241 sits numerically just
	 * below them.
	 */
	public final static short AccessRightChangeMsg = 2242;
	public final static short AccessRightChangeMsgRsp = 2243;
	public final static short RemoteOpenDoorMsg = 2244;
	public final static short RemoteOpenDoorMsgRsp = 2245;
	public final static short GetOpenDoorStatusMsg = 2246;
	public final static short GetOpenDoorStatusMsgRsp = 2247;
	/**
	 * The GetVisitorShareMsg classes stamp the first pair of 2250 to 2253.
	 */
	public final static short GetVisitorShareMsg = 2250;
	public final static short GetVisitorShareMsgRsp = 2251;	
	public final static short AddVisitorShareMsg = 2252;
	public final static short AddVisitorShareMsgRsp = 2253;

	/**
	 * Declared after 2250 but filling 2240 and 2241.
	 */
	public final static short GetAccessRightMsg = 2240;
	public final static short GetAccessRightMsgRsp = 2241;
	
	/**
	 * Block from 2270 to 2283: four repair pairs, then three comment pairs.
	 */
	public final static short GetRepairsMsg = 2270;
	public final static short GetRepairsMsgRsp = 2271;
	public final static short GetRepairTypesMsg = 2272;
	public final static short GetRepairTypesMsgRsp = 2273;
	public final static short AddRepairMsg = 2274;
	public final static short AddRepairMsgRsp = 2275;
	public final static short DeleteRepairMsg = 2276;
	public final static short DeleteRepairMsgRsp = 2277;
	
	public final static short GetRepairCommentsMsg = 2278;
	public final static short GetRepairCommentsMsgRsp = 2279;
	public final static short AddRepairCommentMsg = 2280;
	public final static short AddRepairCommentMsgRsp = 2281;
	public final static short DeleteRepairCommentMsg = 2282;
	public final static short DeleteRepairCommentMsgRsp = 2283;

	/**
	 * The complaint block mirrors the repair layout at 2300 to 2313.
	 */
	public final static short GetComplaintsMsg = 2300;
	public final static short GetComplaintsMsgRsp = 2301;
	public final static short GetComplaintTypesMsg = 2302;
	public final static short GetComplaintTypesMsgRsp = 2303;
	public final static short AddComplaintMsg = 2304;
	public final static short AddComplaintMsgRsp = 2305;
	public final static short DeleteComplaintMsg = 2306;
	public final static short DeleteComplaintMsgRsp = 2307;
	
	public final static short GetComplaintCommentsMsg = 2308;
	public final static short GetComplaintCommentsMsgRsp = 2309;
	public final static short AddComplaintCommentMsg = 2310;
	public final static short AddComplaintCommentMsgRsp = 2311;
	public final static short DeleteComplaintCommentMsg = 2312;
	public final static short DeleteComplaintCommentMsgRsp = 2313;
	
	/**
	 * Two pairs at 2320 to 2323, then one at 2330/2331.
	 */
	public final static short GetOutpassMsg = 2320;
	public final static short GetOutpassMsgRsp = 2321;
	public final static short AddOutpassMsg = 2322;
	public final static short AddOutpassMsgRsp = 2323;

	public final static short GetAnnouncesMsg = 2330;
	public final static short GetAnnouncesMsgRsp = 2331;
	
	/**
	 * Block from 2400: all even requests, each reply one higher, through 2427.
	 */
	public final static short WGFGetOverdueFeesMsg = 2400;
	public final static short WGFGetOverdueFeesMsgRsp = 2401;
	public final static short WGFGetOverdueFeeDetailMsg = 2402;
	public final static short WGFGetOverdueFeeDetailMsgRsp = 2403;
	public final static short WGFGetChargeFeeMsg = 2404;
	public final static short WGFGetChargeFeeMsgRsp = 2405;
	public final static short WGFGetChargeFeeDetailMsg = 2406;
	public final static short WGFGetChargeFeeDetailMsgRsp = 2407;
	public final static short WXPayRequestOrderMsg = 2408;
	public final static short WXPayRequestOrderMsgRsp = 2409;
	public final static short WXPayQueryStatusMsg = 2410;
	public final static short WXPayQueryStatusMsgRsp = 2411;
	public final static short AliPayRequestOrderMsg = 2412;
	public final static short AliPayRequestOrderMsgRsp = 2413;
	public final static short AliPayQueryStatusMsg = 2414;
	public final static short AliPayQueryStatusMsgRsp = 2415;
	public final static short AliPayNotifyResultMsg = 2416;
	public final static short AliPayNotifyResultMsgRsp = 2417;
	/**
	 * The OfflinePayMsg and OfflinePayMsgRsp classes stamp 2418 and 2419.
	 */
	public final static short OfflinePayMsg = 2418;
	public final static short OfflinePayMsgRsp = 2419;
	public final static short YJFGetBalanceMsg = 2420;
	public final static short YJFGetBalanceMsgRsp = 2421;
	public final static short YJFGetAddMsg = 2422;
	public final static short YJFGetAddMsgRsp = 2423;
	public final static short YJFGetSubMsg = 2424;
	public final static short YJFGetSubMsgRsp = 2425;
	public final static short YJFGetPatternsMsg = 2426;
	public final static short YJFGetPatternsMsgRsp = 2427;

	/**
	 * Six pairs, 2450 to 2461.
	 */
	public final static short GetBalanceInfoMsg = 2450;
	public final static short GetBalanceInfoMsgRsp = 2451;
	public final static short GetCurrentPointMsg = 2452;
	public final static short GetCurrentPointMsgRsp = 2453;
	public final static short GetPointAddMsg = 2454;
	public final static short GetPointAddMsgRsp = 2455;
	public final static short GetPointSubMsg = 2456;
	public final static short GetPointSubMsgRsp = 2457;
	public final static short GetCouponMsg = 2458;
	public final static short GetCouponMsgRsp = 2459;
	public final static short AttainCouponMsg = 2460;
	public final static short AttainCouponMsgRsp = 2461;
	
	/**
	 * Six pairs, 2470 to 2481.
	 */
	public final static short GetGiftGoodsMsg = 2470;
	public final static short GetGiftGoodsMsgRsp = 2471;
	public final static short GetOrdersMsg = 2472;
	public final static short GetOrdersMsgRsp = 2473;
	public final static short GetOrderMsg = 2474;
	public final static short GetOrderMsgRsp = 2475;
	public final static short AddOrderMsg = 2476;
	public final static short AddOrderMsgRsp = 2477;
	public final static short DeleteOrderMsg = 2478;
	public final static short DeleteOrderMsgRsp = 2479;
	public final static short GetGoodsMsg = 2480;
	public final static short GetGoodsMsgRsp = 2481;
	
	/**
	 * Two pairs, 2490 to 2493.
	 */
	public final static short AddCashCouponMsg = 2490;
	public final static short AddCashCouponMsgRsp = 2491;
	public final static short GetCashCouponListMsg = 2492;
	public final static short GetCashCouponListMsgRsp = 2493;

	/**
	 * Five consecutive codes, 2500 to 2504, none with a Rsp partner. OverdueFeeNotifyMsg and
	 * HouseAuditNotifyMsg use the last two and override getUserMsgContent and parseUserMsgContent
	 * to carry their data as pipe-delimited text.
	 */
	public final static short RepairStatusNotifyMsg = 2500;
	public final static short ComplaintStatusNotifyMsg = 2501;
	public final static short AnnounceNotifyMsg = 2502;
	public final static short OverdueFeeNotifyMsg = 2503;
	public final static short HouseAuditNotifyMsg = 2504;
	
	/**
	 * Four pairs, 2550 to 2557; the GetWXPay param classes stamp the first two.
	 */
	public final static short GetWXPayOverduefeeParamMsg = 2550;
	public final static short GetWXPayOverduefeeParamMsgRsp = 2551;
	public final static short GetWXPayYJFParamMsg = 2552;
	public final static short GetWXPayYJFParamMsgRsp = 2553;
	public final static short GetAliPayOverduefeeParamMsg = 2554;
	public final static short GetAliPayOverduefeeParamMsgRsp = 2555;
	public final static short GetAliPayYJFParamMsg = 2556;
	public final static short GetAliPayYJFParamMsgRsp = 2557;
	/**
	 * Declared among the 2500s but valued 2850, above PointPresentedMsg at 2800.
	 */
	public final static short GetShopTypeMsg = 2850;
	public final static short GetShopTypeMsgRsp = 2851;
	/**
	 * 2600/2601 follows 2850 in the file, another place where order differs from value.
	 */
	public final static short GetBannerListMsg = 2600;
	public final static short GetBannerListMsgRsp = 2601;
	
	/**
	 * Single pair 2650/2651.
	 */
	public final static short UpdateUserStatusMsg = 2650;
	public final static short UpdateUserStatusMsgRsp = 2651;
	
	/**
	 * 2900/2901 is the highest code in the table.
	 */
	public final static short GetPopoutMsg = 2900;
	public final static short GetPopoutMsgRsp = 2901;
	
	/**
	 * Two pairs at 2700 to 2703.
	 */
	public final static short WeChatLoginMsg = 2700;
	public final static short WeChatLoginMsgRsp = 2701;
	public final static short AssociatedAccountMsg = 2702;
	public final static short AssociatedAccountMsgRsp = 2703;
	
	/**
	 * Pair 2750/2751, between the 2700 and 2800 groups.
	 */
	public final static short GetPasswordAndMobileNoMsg = 2750;
	public final static short GetPasswordAndMobileNoMsgRsp = 2751;
	
	/**
	 * The PointPresentedMsg and PointPresentedMsgRsp classes stamp 2800 and 2801.
	 */
	public final static short PointPresentedMsg = 2800;
	public final static short PointPresentedMsgRsp = 2801;
}
