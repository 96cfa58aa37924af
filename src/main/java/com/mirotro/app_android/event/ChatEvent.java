package com.mirotro.app_android.model;

import com.mirotro.app_android.entity.MessageChatBean2;

/**聊天界面事件**/
public class ChatEvent {



	public MessageChatBean2 getDataSource(){
		throw null;
	}

}
