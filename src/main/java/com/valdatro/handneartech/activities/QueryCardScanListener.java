/*
 * Passes each code reported by the scanner straight to QueryCardSearchActivity.requestSearch, with
 * no checking or trimming.
 */
package com.valdatro.handneartech.activities;

// 监听扫描枪扫描完成
class QueryCardScanListener implements BaseActivity.ScanCompletedListener {
    final QueryCardSearchActivity activity;

    QueryCardScanListener(QueryCardSearchActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onScanCompleted(String code) {
        activity.requestSearch(code);
    }
}
