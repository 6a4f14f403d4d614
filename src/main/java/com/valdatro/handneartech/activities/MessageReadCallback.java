/*
 * Handles the server reply to marking messages read. On a non-error reply it zeroes the remind
 * count and remind flag of the stored new-message info and saves it back. It then posts a
 * ClearUpclockRunnable to the UI thread to empty the list. On an error reply it shows the server's
 * error message, and a null reply is ignored.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class MessageReadCallback implements ResultCallback
{
	final MarkMessagesReadTask parent;
	
	MessageReadCallback(MarkMessagesReadTask p)
	{
		parent = p;
	}
	
	@Override
	public void SynDealwithFunc(Object response) 
	{
		NetBaseInfo baseInfo = (NetBaseInfo) response;
		if(baseInfo != null)
		{
			if(!baseInfo.isIsError())
			{
				NewMessageBean messageBean = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewMessageInfo();
				// With no stored message info, the counters are skipped, but the list is still
				// cleared.
				if(messageBean != null)
				{
					messageBean.setRemind_count(0);
					messageBean.setHas_remind_message(0);
					HandNearUserInfo.getInstance(AppLoader.getInstance()).setNewMessageInfo(messageBean);
				}
				parent.activity.runOnUiThread(new ClearUpclockRunnable(this));
			}
			else
			{
				ToastUtils.showCustomMessage(baseInfo.getErrMsg());
			}
		}		
	}

}
