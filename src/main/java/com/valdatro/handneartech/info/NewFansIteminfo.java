package com.valdatro.handneartech.info;

/**
 * A fan as FansListCache keeps it; the fields are those of FansIteminfo.
 */
public class NewFansIteminfo extends FansIteminfo {
}
