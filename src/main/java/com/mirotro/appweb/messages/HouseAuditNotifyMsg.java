package com.mirotro.appweb.messages;

public class HouseAuditNotifyMsg extends AcmMsg {
	
	public int roleType;
	public int scenario;
	public String houseId;
	public String userId;
	public String message;
	public long auditTime;
	
	public HouseAuditNotifyMsg() {
		msgType = MsgType.HouseAuditNotifyMsg;
	}
	
	/**
	 * Encodes as v1|houseId|userId|scenario|message|auditTime|roleType; parsing must read fields
	 * in this order.
	 */
	@Override
	public String getUserMsgContent() {
		StringBuilder b = new StringBuilder();
		b.append("v1");
		b.append("|").append(houseId);
		b.append("|").append(userId);
		b.append("|").append(scenario);
		b.append("|").append(message);
		b.append("|").append(auditTime);
		b.append("|").append(roleType);
        return b.toString();
	}

	@Override
	public void parseUserMsgContent(String str) {
		// A '|' inside message shifts later fields; limit -1 keeps empty trailing fields.
		String[] items = str.split("\\|", -1);
		int index = 0;
		// Field 0 is the "v1" tag, skipped without checking.
		index ++;
		houseId = items[index];
		index ++;
		userId = items[index];
		index ++;
		scenario = (int) Integer.parseInt(items[index]);
		index ++;
		message = items[index];
		index ++;
		auditTime = Long.parseLong(items[index]);
		index ++;
		roleType = (int) Integer.parseInt(items[index]);
	}

}
