/*
 * Lets the user choose a room and seat, tick call items in a grid, and send a service call for
 * them. onCreateView inflates the view only once and then reuses it. It copies the room, seat and
 * entry type from the host SelfCallActivity and fetches the list of call items. Both network
 * requests share one CallServiceHandler: each request first calls setCurrentType with 5 (item
 * list) or 6 (send), and the handler branches on msg.what 5 or 6. Room and seat values come back
 * through onActivityResult, whose request codes match the ones onClick passes when it starts the
 * pickers and scanners on the host activity.
 */
package com.valdatro.handneartech.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.SelfCallAdapter;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.activities.ChangeRoomStateActivity;
import com.valdatro.handneartech.activities.PositionSelectHavaStatuActivity;
import com.valdatro.handneartech.activities.SelfCallActivity;
import com.valdatro.handneartech.bean.SelfCallBean;
import com.valdatro.handneartech.bean.SelfCallDragInBean;
import com.valdatro.handneartech.info.CallTypeListInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.AdapterGridView;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for the room, seat, scan and call views, all of which are wired up
 * in setupViews.
 */
public class CallServiceFragment extends BaseFragment implements View.OnClickListener,android.widget.AdapterView.OnItemClickListener {

    private View rootView;
    private EditText roomEditText;
    private EditText positionEditText;
    private ImageView cardScanView;
    private ImageView roomScanView;
    TextView infoTextView;
    private Button callButton;
    private AdapterGridView gridView;
    private CustomMaskLayerView loadingView;
    private SelfCallAdapter adapter;
    /**
     * Holds the room and seat taken from the host activity; when it is non-null, findViews fills
     * both fields from it.
     */
    SelfCallDragInBean dragInBean;
    private ArrayList<SelfCallBean> selfCallList = new ArrayList<>();
    /**
     * Checked by onClick before a call is sent; a value of 0 stops the call with a prompt.
     */
    int itemCount = 0;
    /**
     * A single handler receives both the item-list reply and the send reply, so the type set just
     * before each request decides how its reply is read.
     */
    private CallServiceHandler handler = new CallServiceHandler(this);

    /**
     * Copied from the host activity; a value of 1 locks the room and seat fields and hides both
     * scan buttons.
     */
    int entryType = 0;

    /**
     * Reused buffer of ticked item ids, each followed by a comma; for example, ids 3 and 7 give
     * "3,7,".
     */
    StringBuffer selectedIds = new StringBuffer();

    /**
     * Request codes match the ones onClick uses: 1 for the seat picker, 2 for the room picker, 3
     * for the card scan and 4 for the room scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK){
            if (requestCode == 1) {//职位选择页面返回
                String positionStr = data.getStringExtra("position_no");
                if (!TextUtils.isEmpty(positionStr)) {
                    positionEditText.setText(positionStr);
                }
            } else if (requestCode == 2) {//房间选择页面返回

                String roomStr = data.getStringExtra("room_no");
                // A different room clears the seat, because a seat picked for the old room may not
                // exist in the new one; picking the same room again keeps the seat.
                if (!TextUtils.isEmpty(roomStr)&&!roomStr.equals(roomEditText.getText().toString())){
                    roomEditText.setText(roomStr);
                    positionEditText.setText("");
                }
            }else if (requestCode == 3){//卡号返回

            }else if (requestCode == 4){//房间扫描返回
                // The scanner returns the room under SCAN_RESULT rather than room_no, but it is
                // handled the same way as the room picker.
                String roomStr = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(roomStr)&&!roomStr.equals(roomEditText.getText().toString())){
                    roomEditText.setText(roomStr);
                    positionEditText.setText("");
                }
            }

        }else if(resultCode == 12){
            String roomStr = data.getStringExtra("room_no");
            if (!TextUtils.isEmpty(roomStr)&&!roomStr.equals(roomEditText.getText().toString())){
                roomEditText.setText(roomStr);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_ed://房间选择
                Intent roomIntent = new Intent(getActivity(), ChangeRoomStateActivity.class);
                roomIntent.putExtra("entry_type",3);
                getActivity().startActivityForResult(roomIntent, 2);
                break;
            case R.id.position_ed://位置选择
                // The seat picker is given the room number to list its seats, so it cannot open
                // until a room is set.
                if (TextUtils.isEmpty(roomEditText.getText().toString())){
                    ToastUtils.showCustomMessage("请先选择房间");
                    return;
                }
                Intent intent = new Intent(getActivity(), PositionSelectHavaStatuActivity.class);
                intent.putExtra("room_no", roomEditText.getText().toString());
                intent.putExtra("INTENT_EXTRA_ENTRY_TYPE", 1);//表明是呼叫项目的职位选择
                getActivity().startActivityForResult(intent, 1);
                break;
            // Scanning is started by the host, which must be a BaseFragmentActivity; the 3 and 4
            // passed here match the card-scan and room-scan branches in onActivityResult.
            case R.id.card_scan_id://卡号选择
                ((BaseFragmentActivity)getActivity()).enterIntoScan(3);
                break;
            case R.id.room_scan_id://房间扫描
                ((BaseFragmentActivity)getActivity()).enterIntoScan(4);
                break;
            case R.id.call_btn://发起呼叫
                if (TextUtils.isEmpty(roomEditText.getText().toString())){
                    ToastUtils.showCustomMessage("请选择或扫描房间");
                    return;
                }
                if (itemCount==0){
                    ToastUtils.showCustomMessage("请选择呼叫项目");
                    return;
                }
                // Empty the buffer before collecting, so ids from an earlier tap are not sent
                // twice.
                selectedIds.setLength(0);
                for (int i = 0; i < selfCallList.size(); i++) {
                    if (selfCallList.get(i).isIsselect()) {
                        selectedIds.append(selfCallList.get(i).getId() + ",");
                    }
                }
                // With no network, nothing is sent and no mask is shown; otherwise the mask stays
                // up until the handler dismisses it when the reply arrives.
                if (NetworkUtils.checkNetWorkWithToast()){
                    loadingView.setTransparentMode(2);
                    loadingView.showLoading();
                    sendCall(selectedIds.toString(),1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance. Later calls detach the cached view
        // from its old parent so it can be returned again, because a view can have only one
        // parent.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.call_service_fragment, null);
            loadIntentData();
            findViews(rootView);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(rootView);
                }
            }
        }
        // These two calls run on every onCreateView, so the adapter is rebuilt and the item list
        // is fetched again each time the view is created.
        setupViews();
        loadData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Builds a centred message dialog with cancel and confirm buttons; a touch outside it does not
     * close it, so the user must pick a button. Nothing happens if the fragment is no longer
     * attached to an activity.
     */
    public void showCustomDialog(String text) {

        FragmentActivity context = getActivity();
        if (context != null) {
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(context);
            builder.setMessage(text);
            builder.hideTitle();
            builder.setGravity(Gravity.CENTER_HORIZONTAL);
            builder.is_bule_backgroud();
            builder.setNegativeButton("取消", new CallServiceDismissListener(this));

            builder.setPositiveButton("确定", new CallServiceConfirmListener(this));

            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    /**
     * Shows the mask only if it is not already visible, then asks for the items; without a network
     * it shows the error state instead and sends nothing.
     */
    private void loadData(){
        if (NetworkUtils.hasNetWork()){
            if (!loadingView.isShowing()){
                loadingView.showLoading();
            }
            requestCallServiceItems();

        }else{
            loadingView.showError();
        }
    }

    /**
     * The request carries no parameters; type 5 marks its reply as the item list.
     */
    private void requestCallServiceItems(){
        HashMap<String,Object> params = new HashMap<>();
        handler.setCurrentType(5);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallServiceItemsListGet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

    }

    /**
     * Static and holding the fragment only weakly, so a pending reply does not keep a destroyed
     * fragment alive; replies that arrive after the fragment is collected are dropped.
     */
    private static class CallServiceHandler extends BaseHandler {

        WeakReference<CallServiceFragment> fragmentRef;

        public CallServiceHandler(CallServiceFragment fragment){
            fragmentRef = new WeakReference<CallServiceFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CallServiceFragment fragment= fragmentRef.get();
            if (fragment==null){
                return;
            }

            // The mask is dismissed for every reply, whatever its type or outcome.
            fragment.loadingView.dismiss();
            NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
            switch (msg.what) {
                case 5:
                    if (!netBaseInfo.isIsError()) {
                        // Each server item becomes an unticked SelfCallBean that carries its title
                        // and id. The list is cleared and refilled in place rather than replaced,
                        // so the same object handed to the adapter in setupViews stays in use.
                        CallTypeListInfo info = JSON.parseObject(netBaseInfo.getResultString(), CallTypeListInfo.class);
                        ArrayList<SelfCallBean> calls = new ArrayList<SelfCallBean>();
                        for (int i = 0; i < info.getCallServiceList().size(); i++) {
                            SelfCallBean selfCallBean = new SelfCallBean();
                            selfCallBean.setTitle(info.getCallServiceList().get(i).getTitle());
                            selfCallBean.setId(info.getCallServiceList().get(i).getID());
                            selfCallBean.setIsselect(false);
                            calls.add(selfCallBean);
                        }
                        fragment.selfCallList.clear();
                        fragment.selfCallList.addAll(calls);
                        fragment.adapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
                // The send reply only shows a toast; the ticked items and the room and seat fields
                // keep their values.
                case 6:
                    if (!netBaseInfo.isIsError()) {
                        ToastUtils.showCustomMessage("发送成功");
                    }else{
                        ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setupViews() {
        roomEditText.setOnClickListener(this);
        // A new adapter is built on each call but always around the same selfCallList, so earlier
        // items stay visible until the next list reply.
        adapter = new SelfCallAdapter(getActivity(), selfCallList);
        adapter.setOnNumChangeLintener(new CallServiceSelectionListener(this));
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        roomEditText.setOnClickListener(this);
        positionEditText.setOnClickListener(this);
        cardScanView.setOnClickListener(this);
        roomScanView.setOnClickListener(this);
        callButton.setOnClickListener(this);
    }

    private void loadIntentData() {
        dragInBean = ((SelfCallActivity) getActivity()).dragInBean;
        entryType = ((SelfCallActivity) getActivity()).entryType;
    }

    private void findViews(View view) {
        gridView = (AdapterGridView) view.findViewById(R.id.proj_gridView);
        roomEditText = (EditText) view.findViewById(R.id.room_ed);
        positionEditText = (EditText) view.findViewById(R.id.position_ed);
        cardScanView = (ImageView) view.findViewById(R.id.card_scan_id);
        roomScanView = (ImageView) view.findViewById(R.id.room_scan_id);
        infoTextView = (TextView) view.findViewById(R.id.info_tv);
        callButton = (Button) view.findViewById(R.id.call_btn);
        loadingView = (CustomMaskLayerView) view.findViewById(R.id.custom_loading_view);
        // Prefill happens only on the first inflate, because findViews runs only then.
        if (dragInBean != null) {
            roomEditText.setText(dragInBean.getRoom_no());
            positionEditText.setText(dragInBean.getPosition_no());
        }
        // With entry type 1, the room and seat stay fixed to the values handed in.
        if (entryType == 1) {
            roomEditText.setEnabled(false);
            positionEditText.setEnabled(false);
            cardScanView.setVisibility(View.GONE);
            roomScanView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the room, the seat (which may be empty) and the comma-joined ids; type 6 marks the
     * reply as the send result.
     */
    final void sendCall(String Ids,int callType){
        HashMap<String,Object> params = new HashMap<String, Object>();

        handler.setCurrentType(6);
        params.put("RoomCode",roomEditText.getText().toString());
        params.put("SeatCode",positionEditText.getText().toString());
        params.put("ServiceID",Ids);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingServiceSend", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }


}
