/*
 * Wraps a single ResultBean; a non-null result must itself be Serializable for Java serialization
 * of this object to succeed.
 */
package com.valdatro.handneartech.info;

import com.valdatro.handneartech.bean.ResultBean;
import java.io.Serializable;

/**
 * 当前打印机 (gateway reply: "result" holds the printer).
 */
public class CurrentPrintInfo implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
}
