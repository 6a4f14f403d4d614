package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * 未读消息 (kept in HandNearUserInfo).
 */
public class UnReadMessageBean implements Serializable {

}
