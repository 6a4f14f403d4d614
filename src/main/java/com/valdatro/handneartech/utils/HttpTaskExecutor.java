/*
 * Two shared static pools: up to five network tasks run at once, while normal tasks run one at a
 * time in submission order.
 */
package com.valdatro.handneartech.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池：网络请求走 executeHttpTask，其它耗时任务（清缓存等）走 executeNormalTask。
 */
public class HttpTaskExecutor {
	private static final ExecutorService httpExecutor = Executors.newFixedThreadPool(5);
	private static final ExecutorService normalExecutor = Executors.newSingleThreadExecutor();

	public static void executeHttpTask(Runnable task) {
		httpExecutor.execute(task);
	}

	public static void executeNormalTask(Runnable task) {
		normalExecutor.execute(task);
	}
}
