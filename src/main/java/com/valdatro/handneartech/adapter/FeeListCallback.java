/*
 * Handles the fee-list network reply for a ServiceFeeTask. On code 0 it parses the JSON data into
 * batches and turns the fee list of the first service of the first batch into price options. It
 * then posts a tip dialog with those options to the owning activity's UI thread. Code -200 instead
 * posts a ShowMessageTask carrying the whole reply, while -2, other codes and a null reply do
 * nothing.
 */
package com.valdatro.handneartech.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.BatchFeeChildListItemInfo;
import com.valdatro.handneartech.info.BatchFeeParentListItemInfo;
import com.valdatro.handneartech.info.FeeListItemInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.SelectItem;

import java.util.ArrayList;
import java.util.List;

class FeeListCallback implements ResultCallback {
    final ServiceFeeTask owner;
    FeeListCallback(ServiceFeeTask owner) {
        this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object msg) {
        final NetInfo info = (NetInfo) msg;
        if (info != null) {
            if (info.getCode() == 0) {
                try {
                    final List< BatchFeeParentListItemInfo> temp_batchlist = JSON.parseArray(info.getData(), BatchFeeParentListItemInfo.class);
                    ArrayList<SelectItem> items = new ArrayList<SelectItem>();
                    // Only index 0 of the batch and service lists is read. Empty lists throw
                    // IndexOutOfBoundsException, which is caught below and shows no dialog.
                    for (int i = 0; i < temp_batchlist.get(0).getServicelist().get(0).getFeelist().size(); i++) {
                        SelectItem item = new SelectItem();
                        // The option value is the price cut to an int by the cast, and the label
                        // is the full price text followed by the yuan sign.
                        item.setValue((int)temp_batchlist.get(0).getServicelist().get(0).getFeelist().get(i).getPrice());
                        item.setContent(temp_batchlist.get(0).getServicelist().get(0).getFeelist().get(i).getPrice() + "元");
                        items.add(item);
                    }
                    // Posted through runOnUiThread so the dialog is built on the main thread
                    // whatever thread delivers the reply. JSON parse errors end here without a
                    // dialog, and are only logged.
                    owner.adapter.activity.runOnUiThread(new ShowTipDialogTask(FeeListCallback.this, items));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }


            } else if (info.getCode() == -2) {
            } else if(info.getCode() == -200){
                owner.adapter.activity.runOnUiThread(new ShowMessageTask(FeeListCallback.this, info));
            }
        }
    }
}
