/*
 * Holds a DeleteID together with PageIndex and PageSize, all ints defaulting to 0; each setter
 * assigns its capitalized field directly from a lower-camel parameter.
 */
package com.valdatro.handneartech.info;

public class CallDealResultInfo {
    /**
     * An int id; 0 is both the default and any real 0 that is set.
     */
    private int DeleteID;

    /**
     * Paging values are stored as given, with no range check, so a negative or zero PageSize is
     * kept unchanged.
     */
    private int PageIndex;
    private int PageSize;

    public int getDeleteID() {
        return DeleteID;
    }

    public void setDeleteID(int deleteID) {
        DeleteID = deleteID;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
