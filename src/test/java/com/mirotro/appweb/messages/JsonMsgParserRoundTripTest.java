/*
 * Checks JsonMsgParser in both directions. messages() builds a wide set of requests, replies and
 * pushes, with their public fields filled by reflection through set(). Each one is written to
 * JSON, parsed back and checked for the same class and msgType. The parsed copy is then written
 * again, and assertContains requires every key of the first JSON to come back with the same value.
 * The other tests feed hand-written JSON: base64 with a line break must decode, and bad input or a
 * bad message must give null rather than throw.
 */
package com.mirotro.appweb.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.data.Outpass;
import com.mirotro.appweb.data.Repair;
import com.mirotro.appweb.data.RepairComment;
import com.mirotro.appweb.data.SysParam;
import com.mirotro.appweb.data.YJFBalance;
import com.mirotro.appweb.data.YJFPattern;
import com.mirotro.appweb.data.YJFSub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * writeMsg then parseMsg over the requests the app sends and the replies and pushes it reads.
 */
public class JsonMsgParserRoundTripTest {

    /**
     * A single shared parser instance serves all three tests.
     */
    private static final JsonMsgParser PARSER = JsonMsgParser.getInstance();
    private static final byte[] IMAGE = {1, 2, 3, (byte) 0xff};
    /**
     * Hand-written JSON starts with these three header keys, since a message without them does not
     * parse, as the null case with only msgType shows.
     */
    private static final String HEADER = "\"msgId\":\"\",\"msgTime\":0,\"msgVersion\":1";

    /** Sets public fields by name: set(msg, "userId", "u1", ...). */
    private static <T> T set(T obj, Object... namesAndValues) throws Exception {
        // Names and values alternate, so i steps by two; an odd-length array would fail at i + 1.
        // getField finds only public fields, inherited ones included, and an unknown name throws.
        // Field.set unboxes, so an Integer 2 can fill an int field.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            obj.getClass().getField((String) namesAndValues[i]).set(obj, namesAndValues[i + 1]);
        }
        return obj;
    }

    @SafeVarargs
    private static <E> ArrayList<E> list(E... items) {
        // Copying into a java.util.ArrayList gives a list object that can be assigned to a field
        // declared as ArrayList as well as to one declared as List.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static AcmMsg[] messages() throws Exception {
        // The nested data objects are built first, with image bytes and id lists, so that lists of
        // objects and byte arrays inside them also go through the round trip.
        Repair repair = set(new Repair(), "userId", "u1", "commId", "c1", "houseId", "h1", "repairType", 2,
                "description", "leak", "status", 0, "createTime", 1700000000000L, "imageTypeList", list(1),
                "cimageIdList", list("i1"), "cimagePathList", list("p1"), "imageDataList", list(IMAGE));
        Complaint complaint = set(new Complaint(), "complaintId", "k1", "userId", "u1", "commId", "c1",
                "commName", "cn", "unitId", "n1", "unitName", "un", "houseId", "h1", "houseName", "hn",
                "complaintType", 1, "description", "noise", "location", "hall", "status", 1,
                "createTime", 1700000000000L, "combination", "x", "imageDataList", list(IMAGE));
        Outpass outpass = set(new Outpass(), "outpassId", "o1", "userId", "u1", "commId", "c1", "houseId", "h1",
                "reason", "move", "materials", "sofa", "passTime", 1700000000000L, "status", 0,
                "createTime", 1700000000000L, "imageDataList", list(IMAGE));
        return new AcmMsg[] {
            set(new LoginMsg(), "deviceId", "d1", "loginName", "13800000000", "password", "enc"),
            set(new LoginMsgRsp(), "status", 1, "statusText", "ok", "userId", "u1", "sessionId", "s1"),
            set(new GetUserPushMsg(), "userId", "u1", "sessionId", "s1"),
            new NoneUserPushMsg(),
            set(new ForceLogoutMsg(), "userId", "u1"),
            set(new GetSysParamMsgRsp(), "paramList",
                    list(set(new SysParam(), "paramCode", "DaeServerPort", "paramName", "port", "paramValue", "9000"))),
            set(new GetAppVersionMsgRsp(), "versionCode", 3, "versionName", "1.3", "downloadURL", "http://h/a.apk",
                    "releaseContent", "a/b", "updataTime", 1700000000000L, "compelUpdate", 1),
            set(new UploadCrashFileMsg(), "userId", "u1", "fileData", IMAGE),
            set(new UpdateAvatarMsg(), "userId", "u1", "avatar", IMAGE),
            set(new AddRepairMsg(), "userId", "u1", "repair", repair),
            set(new AddRepairCommentMsg(), "userId", "u1", "comment", set(new RepairComment(),
                    "repairId", "r1", "userId", "u1", "commentTime", 1700000000000L, "content", "ok")),
            set(new GetComplaintsMsgRsp(), "complaintList", list(complaint)),
            set(new AddOutpassMsg(), "userId", "u1", "outpass", outpass),
            set(new GetOrdersMsg(), "userId", "u1", "status", 2, "orderTime", 1700000000000L),
            set(new VTOfferMsg(), "userId", "u1", "callType", 1, "callNo", "n", "callerId", "u1",
                    "calleeId", "u2", "offer", "v=0"),
            set(new HouseAuditNotifyMsg(), "userId", "u1", "houseId", "h1", "scenario", 1, "message", "ok",
                    "auditTime", 1700000000000L, "roleType", 2),
            set(new AttainCouponMsg(), "userId", "u1", "couponIdList", list("c1", "c2")),
            set(new GetBalanceInfoMsgRsp(), "yJFBalance", 12.5, "pointCount", 3, "couponCount", 1,
                    "redbagCount", 0, "cashCouponCount", 2.5),
            set(new YJFGetBalanceMsg(), "userId", "u1"),
            set(new YJFGetBalanceMsgRsp(), "feeList", list(set(new YJFBalance(), "houseId", "h1", "houseNo", "101",
                    "houseName", "A-101", "balance", 99.5))),
            set(new YJFGetSubMsg(), "userId", "u1", "subTime", 1700000000000L),
            set(new YJFGetSubMsgRsp(), "feeList", list(set(new YJFSub(), "subId", "b1", "houseId", "h1",
                    "houseNo", "101", "houseName", "A-101", "subTime", 1700000000000L, "subType", 1,
                    "subName", "fee", "amount", 10.5, "remark", "r"))),
            set(new YJFGetPatternsMsg(), "userId", "u1", "houseId", "h1"),
            set(new YJFGetPatternsMsgRsp(), "isReturn", true, "yJFPatternList", list(set(new YJFPattern(),
                    "pattern", 1, "patternName", "12 months", "totalMonths", 12, "returnRate", 0.05))),
            set(new WXPayRequestOrderMsgRsp(), "status", 1, "statusText", "ok", "orderId", "o1", "appId", "a",
                    "partnerId", "p", "prepayId", "pp", "packageValue", "pk", "nonceStr", "n", "timeStamp", "1",
                    "sign", "s"),
        };
    }

    /** Every key of expected appears in actual with the same value, nested objects and arrays included. */
    private static void assertContains(String where, Object expected, Object actual) throws Exception {
        // The check is one-sided: actual may carry extra keys, such as defaults the parser fills
        // in, but every key of expected must be present.
        if (expected instanceof JSONObject) {
            JSONObject e = (JSONObject) expected;
            for (Iterator<String> keys = e.keys(); keys.hasNext(); ) {
                String key = keys.next();
                assertTrue(where + " lost " + key, ((JSONObject) actual).has(key));
                assertContains(where + "." + key, e.get(key), ((JSONObject) actual).get(key));
            }
        } else if (expected instanceof JSONArray) {
            JSONArray e = (JSONArray) expected;
            // Arrays must have the same length and match element by element, in order.
            assertEquals(where, e.length(), ((JSONArray) actual).length());
            for (int i = 0; i < e.length(); i++) {
                assertContains(where + "[" + i + "]", e.get(i), ((JSONArray) actual).get(i));
            }
        } else {
            // Leaves are compared as text, so values that print the same match across number
            // types, for example an Integer 3 and a Long 3 both give "3".
            assertEquals(where, String.valueOf(expected), String.valueOf(actual));
        }
    }

    @Test
    public void messagesKeepTypeAndFieldsThroughWriteAndParse() throws Exception {
        for (AcmMsg msg : messages()) {
            String name = msg.getClass().getSimpleName();
            String json = PARSER.writeMsg(msg);
            assertNotNull(name, json);
            AcmMsg back = PARSER.parseMsg(json);
            assertNotNull(name + " " + json, back);
            // The parsed object must be of the same class, not only carry the same msgType.
            assertEquals(name, msg.getClass(), back.getClass());
            assertEquals(name, msg.msgType, back.msgType);
            // Comparing the first output with the output of the parsed copy exposes any field that
            // writeMsg emits but parseMsg drops, reported as "lost" followed by its key path.
            assertContains(name, new JSONObject(json), new JSONObject(PARSER.writeMsg(back)));
        }
    }

    @Test
    public void base64FieldsGiveBackTheBytesAndAcceptLineBreaks() {
        // Type 2052 is read as an UploadCrashFileMsg. The escaped \n puts a real line break inside
        // the base64 text, and the decoded bytes must still equal IMAGE.
        UploadCrashFileMsg back = (UploadCrashFileMsg) PARSER.parseMsg("{" + HEADER
                + ",\"msgType\":2052,\"userId\":\"u1\",\"fileData\":\"AQID\\n/w==\"}");
        assertArrayEquals(IMAGE, back.fileData);
    }

    @Test
    public void badInputGivesNull() {
        assertNull(PARSER.parseMsg("not json"));
        assertNull(PARSER.parseMsg(null));
        assertNull(PARSER.parseMsg("{" + HEADER + "}"));                           // no msgType
        assertNull(PARSER.parseMsg("{" + HEADER + ",\"msgType\":9999}"));          // unknown type
        assertNull(PARSER.parseMsg("{\"msgType\":2036}"));                         // header keys missing
        // A reply is refused when a field it needs is absent, not only when header keys are
        // missing.
        assertNull(PARSER.parseMsg("{" + HEADER + ",\"msgType\":2023,\"status\":1}")); // statusText missing
        assertNull(PARSER.writeMsg(null));
        assertNull(PARSER.writeMsg(new ExchangeMsg()));                           // type without a writer
        LoginMsg wrongType = new LoginMsg();
        // The writer is chosen by msgType, and a class that does not match that type gives null
        // instead of wrong JSON.
        wrongType.msgType = MsgType.LogoutMsg;                                     // type of another class
        assertNull(PARSER.writeMsg(wrongType));
    }
}
