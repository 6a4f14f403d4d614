package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.bean.MessageBean;

/**
 * Runs on the main thread after an appointment message was reported read: marks the first message
 * with that id as read and refreshes the list, which disables its button.
 */
class MessageUpdateRunnable implements Runnable {
	final NewMessageCallback holder;

	MessageUpdateRunnable(NewMessageCallback holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		AppointmentMessageAdapter adapter = holder.owner.owner;
		for (int i = 0; adapter.messages != null && i < adapter.messages.size(); i++) {
			MessageBean message = adapter.messages.get(i);
			if (message.getMessage_id() == holder.owner.messageId) {
				message.setIs_read(true);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
