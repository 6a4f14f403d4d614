/*
 * Holds a list of messages, each with a content id, read flag, text, id, time and title. The outer
 * class only wraps the list, which stays null until set.
 */
package com.valdatro.handneartech.info;

import java.util.List;

/**
 * 消息列表 (gateway reply).
 */
public class MessageInfo {
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    public static class MessagesBean {
        /**
         * contentID is a long while messageId is an int, so they are separate keys of different
         * widths.
         */
        private long contentID;
        private boolean isRead;
        private String messageContent;
        private int messageId;
        /**
         * The time stays as the reply's text; ordering messages by it needs parsing first.
         */
        private String messageTime;
        private String messageTitle;

        public long getContentID() {
            return contentID;
        }

        public void setContentID(long contentID) {
            this.contentID = contentID;
        }

        /**
         * Named getIsRead rather than isIsRead, so JavaBeans introspection reports a property
         * called isRead with this as its read method.
         */
        public boolean getIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }
    }
}
