package com.mirotro.appweb.messages;
import com.mirotro.appweb.data.Coupon;
import com.mirotro.appweb.data.Goods;
import com.mirotro.appweb.data.Order;
import com.mirotro.appweb.data.OrderItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts AcmMsg subclasses to and from JSON text. Each writeMsg_X and its parseMsg_X must agree
 * on key names, nesting and which keys are required. A required key (getX) that is missing or has
 * the wrong type throws before any message is returned, so a partly filled message is never handed
 * back.
 */
public class JsonMsgParser {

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
		// orderTime is required and read with getInt. status is optional and becomes 0 when it is
		// absent.
		msg.orderTime = jsonObject.getInt("orderTime");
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
	
}
