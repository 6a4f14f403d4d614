package com.valdatro.handneartech.bean;

/**
 * 空的占位类型
 * 
 */
public class NULL {

}
