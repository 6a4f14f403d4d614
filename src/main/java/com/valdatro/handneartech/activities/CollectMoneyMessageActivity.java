/*
 * Shows the customer messages handed over by the cashier screen. The right title action moves on
 * to ConsumeInventoryActivity with the same card number and peer flag, and the back icon closes
 * this screen.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.MessageAdapter;
import com.valdatro.handneartech.bean.BillMergeInfoBean;

import java.util.ArrayList;

public class CollectMoneyMessageActivity extends BaseActivity implements View.OnClickListener {
    private MessageAdapter messageAdapter;
    private ListView messageList;
    private ArrayList<BillMergeInfoBean.MessageListEntity> messageEntries;
    private String cardNo;
    /**
     * Arrives as is_peer and is passed on as is_merged, the extra name ConsumeInventoryActivity
     * also gets from the cashier screen.
     */
    private boolean isPeer;

    public void initView() {
        getTv_title().setText("留言");
        getLeftImageView().setVisibility(View.VISIBLE);
        getLeftImageView().setOnClickListener(this);
        getTv_right().setVisibility(View.VISIBLE);
        getTv_right().setOnClickListener(this);
        getTv_right().setText("下一步");
        messageList = (ListView)findViewById(R.id.list_id);
        messageAdapter = new MessageAdapter(messageEntries, this);
        messageList.setAdapter(messageAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftImageView()) {
            finish();
        }
        // This screen is not finished when moving on, so going back from the inventory screen
        // returns here.
        if (v == getTv_right()) {
            Intent intent = new Intent(this, ConsumeInventoryActivity.class);
            intent.putExtra("hand_card_no", cardNo);
            intent.putExtra("is_merged", isPeer);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_collect_money_message);
        // The extras must be read before initView, because the adapter is built from
        // messageEntries there.
        messageEntries = getIntent().getParcelableArrayListExtra("array");
        cardNo = getIntent().getStringExtra("hand_card_no");
        isPeer = getIntent().getBooleanExtra("is_peer", false);
        initView();
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
