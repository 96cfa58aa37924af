/*
 * Notice holding house id, user id, scenario, message text, audit time and role type. It flattens
 * them to "v1|houseId|userId|scenario|message|auditTime|roleType" and parses that back, reading
 * the fixed fields from both ends.
 */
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
	
	@Override
	public String getUserMsgContent() {
		// A null field is appended as the text "null", and parsing reads it back as that string.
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
		// message may contain '|', so the last two fields are read from the end; limit -1 keeps empty trailing fields.
		String[] items = str.split("\\|", -1);
		int index = 0;
		index ++;
		houseId = items[index];
		index ++;
		userId = items[index];
		index ++;
		scenario = Integer.parseInt(items[index]);
		index ++;
		// Skips "v1", houseId, userId, scenario and four pipes, so none of these may contain a
		// pipe. For "v1|h|u|2|a|b|9|1" this gives 2+1+1+1+4=9, where "a" starts.
		int start = items[0].length() + items[1].length() + items[2].length() + items[3].length() + 4;
		// The second-to-last pipe, index 12 in the example, so message becomes "a|b".
		int end = str.lastIndexOf('|', str.lastIndexOf('|') - 1);
		message = str.substring(start, end);
		index = items.length - 2;
		auditTime = Long.parseLong(items[index]);
		index ++;
		roleType = Integer.parseInt(items[index]);
	}

}
