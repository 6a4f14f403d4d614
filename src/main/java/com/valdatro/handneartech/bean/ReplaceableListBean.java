package com.valdatro.handneartech.bean;

import com.valdatro.handneartech.info.ReplaceableListInfo;

/**
 * 可替换项目列表的一行; the fields are those of ReplaceableListInfo.
 */
public class ReplaceableListBean extends ReplaceableListInfo {
}
