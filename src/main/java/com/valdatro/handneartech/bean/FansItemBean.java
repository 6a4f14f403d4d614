package com.valdatro.handneartech.bean;

import com.valdatro.handneartech.info.FansIteminfo;

/**
 * 粉丝列表的一行; the fields are those of FansIteminfo.
 */
public class FansItemBean extends FansIteminfo {
}
