/*
 * Declares three Object-in hooks. OperationPut returns an int, while the other two return Object,
 * which callers must cast.
 */
package com.valdatro.handneartech.callback;

/**
 * 网络操作接口：OperationPut 提交，OperationGet 取回结果，ToDealWith 处理结果。
 */
public interface HttpOperationInterface {
	int OperationPut(Object obj);

	Object OperationGet(Object obj);

	Object ToDealWith(Object obj);
}
