package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.CashCoupon;
import com.mirotro.appweb.data.Order;
import com.mirotro.appweb.data.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts each message type to a JSON string and back. Each writeMsg_ method and its parseMsg_
 * partner must agree on key names and on which keys may be absent.
 */
public class JsonMsgParser {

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

}
