/*
 * Notice carrying one overdue id, written as "v1|overdueId" and read back as the item after the
 * leading tag.
 */
package com.mirotro.appweb.messages;

public class OverdueFeeNotifyMsg extends AcmMsg {
	public String overdueId;
	public OverdueFeeNotifyMsg() {
		msgType = MsgType.OverdueFeeNotifyMsg;
	}
	
	@Override
	public String getUserMsgContent() {
		StringBuilder b = new StringBuilder();
		b.append("v1");
		b.append("|").append(overdueId);
        return b.toString();
	}

	@Override
	public void parseUserMsgContent(String str) {
		String[] items = str.split("\\|", -1);
		int index = 0;
		// Index 1 skips the "v1" tag; input with no pipe throws ArrayIndexOutOfBoundsException.
		index ++;
		overdueId = items[index];
	}
}
