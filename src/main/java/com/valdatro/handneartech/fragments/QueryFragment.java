/*
 * Plain BaseFragment subclass exposing query(keyword, dealEntry) for callers to invoke or
 * subclasses to override.
 */
package com.valdatro.handneartech.fragments;

public class QueryFragment extends BaseFragment {


    public QueryFragment() {

    }


    public void query(String keyword, int dealEntry) {
    }

}
