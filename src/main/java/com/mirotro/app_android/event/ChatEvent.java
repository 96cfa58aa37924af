/*
 * Wraps one MessageChatBean2 and hands back that same reference unchanged, null included.
 */
package com.mirotro.app_android.event;

import com.mirotro.app_android.entity.MessageChatBean2;

/**聊天界面事件**/
public class ChatEvent {



	private MessageChatBean2 message;

	public ChatEvent(MessageChatBean2 message) {
		this.message = message;
	}

	public MessageChatBean2 getMessage(){
		return message;
	}

}
