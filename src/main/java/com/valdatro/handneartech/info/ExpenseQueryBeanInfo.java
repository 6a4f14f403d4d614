package com.valdatro.handneartech.info;

import com.valdatro.handneartech.bean.ExpenseQueryBean;

/**
 * The item list of a changed clock as the server sends it; the fields are those of ExpenseQueryBean.
 */
public class ExpenseQueryBeanInfo extends ExpenseQueryBean {
}
