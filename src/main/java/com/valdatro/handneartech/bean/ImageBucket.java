/*
 * Groups image items under a bucket name, with a count kept separately from imageList.
 */
package com.valdatro.handneartech.bean;

import java.util.List;

/**
 * 媒体库辅助类
 * 
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
