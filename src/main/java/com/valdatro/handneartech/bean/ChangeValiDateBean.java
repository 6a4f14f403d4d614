package com.valdatro.handneartech.bean;

import com.valdatro.handneartech.info.ChangeValiDateInfo;

/**
 * The 改时 check's answer as the screens keep it; the fields are those of ChangeValiDateInfo.
 */
public class ChangeValiDateBean extends ChangeValiDateInfo {
}
