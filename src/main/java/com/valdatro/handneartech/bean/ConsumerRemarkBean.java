package com.valdatro.handneartech.bean;

/**
 * 客户备注列表的一行.
 */
public class ConsumerRemarkBean {

}
