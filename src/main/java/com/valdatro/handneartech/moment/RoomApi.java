/*
 * Sends room-related POST requests, one public method per operation. Each method returns at once
 * on a null handler, sets a request type on the handler and fills a HashMap of form parameters. It
 * then passes URL, map and handler to HttpClientConnector.HttpClientRequestCommon with
 * REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1 and a null last argument. The class keeps no state,
 * and the handler is the only thing shared between calls, with each call overwriting its current
 * type before sending. Paged lists choose between two types from isRefresh, so a refresh and a
 * later page go out tagged differently.
 */
package com.valdatro.handneartech.moment;

import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.handneartech.utils.HttpClientConnector.REQUSET_TYPE;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method tags the shared handler with a request type through setCurrentType and then sends a
 * POST. Several methods reuse the same type: 4/5 by two list calls, 7 by both room changes and 8 by the
 * function-room lookup and the state change.
 */
public class RoomApi {
	
	/**
	 * 房间状态统计
	 * @param state
	 * @param mHandler
	 */
	public void getRoomStatesStatistics(int state, BaseHandler mHandler) {
		// A null handler means no request is sent and nothing is reported back, and the caller
		// gets no signal that the call was skipped.
		if (null == mHandler) {
			return;
		}
		// The type is set before the handler is handed to the request, so the handler already
		// carries it when the request starts.
		mHandler.setCurrentType(1);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		// Every filter goes out as an empty string and paging is fixed at page 1 with page_size 0.
		// getRoomStateList posts the same keys to the same endpoint with caller values instead.
		rawParams.put("room_type_id", "");
		rawParams.put("floor_id", "");
		rawParams.put("room_status", "");
		rawParams.put("room_no", "");
		rawParams.put("page_num", 1);
		rawParams.put("page_size", 0);
		String URL = "https://api.example/api1.9.3/room/roomlist.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * 房态列表
	 * @param state
	 * @param room_type_id
	 * @param floor_id
	 * @param room_status
	 * @param page_num
	 * @param page_size
	 * @param isRefresh
	 * @param mHandler
	 */
	public void getRoomStateList(int state, int room_type_id, int floor_id, int room_status, int page_num, int page_size, boolean isRefresh, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		// isRefresh true tags the request 4 and false tags it 5. The caller tracks paging itself:
		// for example, isRefresh false with page_num 3 and page_size 20 posts page_num=3 and
		// page_size=20 tagged 5.
		if(isRefresh){
			mHandler.setCurrentType(4);
		}else{
			mHandler.setCurrentType(5);
		}
		Map<String, Object> rawParams = new HashMap<String, Object>();
		// Int ids are autoboxed into the Object map. room_no is always sent empty, so this listing
		// never narrows by room number.
		rawParams.put("room_type_id", room_type_id);
		rawParams.put("floor_id", floor_id);
		rawParams.put("room_status", room_status);
		rawParams.put("room_no", "");
		rawParams.put("page_num", page_num);
		rawParams.put("page_size", page_size);
		String URL = "https://api.example/api1.9.3/room/roomlist.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	/**
	 * 获取房间类型
	 * @param state
	 * @param mHandler
	 */
	public void getRoomTypeList(int state, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		mHandler.setCurrentType(2);
		// No parameters are added, and the empty map is passed as is. getFloorList,
		// getAllRoomTypeList and getFuncRoomTypeList work the same way with types 3, 16 and 9.
		Map<String, Object> rawParams = new HashMap<String, Object>();
		
		String URL = "https://api.example/api/tech_app/v1_8/shop/room_type_list";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	
	}
	
	/**
	 * 楼层列表
	 * @param state
	 * @param mHandler
	 */
	public void getFloorList(int state, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		mHandler.setCurrentType(3);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		
		String URL = "https://api.example/api/floor_list.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * 换房
	 * @param isFunRoomService
	 * @param handcardno
	 * @param oldUserCardType
	 * @param oldRoomNo
	 * @param oldBedNo
	 * @param newRoomNo
	 * @param newBedNo
	 * @param mHandler
	 * @param isChangeLcard
	 * @param new_lcard
	 * @param isConfirm
     */
	public void changeRoom(int isFunRoomService, String handcardno,int oldUserCardType,String oldRoomNo,String oldBedNo,String newRoomNo,String newBedNo, BaseHandler mHandler,int isChangeLcard,String new_lcard,int isConfirm){
        if(null == mHandler){
            return;
        }
        // changeRoom identifies the guest by hand_card_no and sends isfunroomservice.
        // newChangeRoom sends orderserviceid instead and omits that flag, and both pass isconfirm,
        // is_change_lcard and new_lcard through unchanged.
        mHandler.setCurrentType(7);
        Map<String, Object> rawParams = new HashMap<String, Object>();
        // String arguments go into the map as given, null included, and nothing here checks them
        // before sending.
        rawParams.put("hand_card_no", handcardno);
        rawParams.put("old_room_no", oldRoomNo);
        rawParams.put("old_bed_no", oldBedNo);
        rawParams.put("new_room_no", newRoomNo);
        rawParams.put("new_bed_no",newBedNo );
        rawParams.put("isfunroomservice", isFunRoomService);
        rawParams.put("isconfirm", isConfirm);
        rawParams.put("is_change_lcard", isChangeLcard);
        rawParams.put("new_lcard", new_lcard);
        String URL = "https://api.example/api1.9.3/room/replace_room.aspx";
        HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
                REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
    }
	
	/**
	 * 获取房卡和技师对应关系
	 * @param state
	 * @param handcardno
	 * @param mHandler
	 */
	public void getRoomInfoByKeyCode(int state, String handcardno, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		// Type 6 is sent with way fixed at 0, so only the hand card number comes from the caller.
		mHandler.setCurrentType(6);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		rawParams.put("hand_card_no", handcardno);
		rawParams.put("way", 0);
		String URL = "https://api.example/api/technician/get_hang_related.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * 所有房间类型列表
	 * @param mHandler
	 */
	public void getAllRoomTypeList(int state, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		mHandler.setCurrentType(16);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		String URL = "https://api.example/api2.0/room_alltype_list.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	
	
	public void getAllTypeRoomStateList(int state, int room_type_id, int floor_id, int room_status, int page_num, int page_size, boolean isRefresh, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		
		// Posts the same keys with the same 4/5 tagging as getRoomStateList, but to a different
		// endpoint, so a reply's type alone does not show which listing produced it.
		if(isRefresh){
			mHandler.setCurrentType(4);
		}else{
			mHandler.setCurrentType(5);
		}
		Map<String, Object> rawParams = new HashMap<String, Object>();
		rawParams.put("room_type_id", room_type_id);
		rawParams.put("floor_id", floor_id);
		rawParams.put("room_status", room_status);
		rawParams.put("room_no", "");
		rawParams.put("page_num", page_num);
		rawParams.put("page_size", page_size);
		String URL = "https://api.example/api/roomalllist.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	

	public void getFuncRoomTypeList(int state, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		mHandler.setCurrentType(9);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		
		String URL = "https://api.example/api/functionroom/funroomtypelist.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	
	public void getFunctionRoomList(int state, int fun_type_id, int floor, int room_status, int page_num, int page_size, boolean isRefresh, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		// Function-room paging uses 17 for a refresh and 18 otherwise. room_status is posted under
		// the key state, and floor under floor rather than floor_id.
		if(isRefresh){
			mHandler.setCurrentType(17);
		}else{
			mHandler.setCurrentType(18);
		}
		Map<String, Object> rawParams = new HashMap<String, Object>();
		rawParams.put("fun_type_id", fun_type_id);
		rawParams.put("floor", floor);
		rawParams.put("state", room_status);
		rawParams.put("page_num", page_num);
		rawParams.put("page_size", page_size);
		String URL = "https://api.example/api/pre/get_roomlist.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	
	public void getFuncRoomListByKeyCode(int state, String room_no, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		mHandler.setCurrentType(8);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		// room_no is the only parameter, and the reply carries type 8, the same value
		// changeRoomState uses.
		rawParams.put("room_no", room_no);
		
		String URL = "https://api.example/api/functionroom/pass_room_functionroom_list.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	/**
	 * 更改房态：回复为房间及其新的 room_status（type 8）
	 */
	public void changeRoomState(int room_id, String room_no, int room_status, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		mHandler.setCurrentType(8);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		// room_id and room_no are both sent, and this method does not check that they refer to the
		// same room.
		rawParams.put("room_id", room_id);
		rawParams.put("room_no", room_no);
		rawParams.put("room_status", room_status);
		String URL = "https://api.example/api/room/change_room_status.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	public void startFuncroomTimer(int room_id, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		// Starting and stopping each post only room_id, tagged 19 and 20, to separate endpoints.
		// Nothing here enforces calling start before stop.
		mHandler.setCurrentType(19);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		rawParams.put("room_id", room_id);
		
		String URL = "https://api.example/api/functionroom/funbegin.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	
	public void stopFuncroomTimer(int room_id, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		mHandler.setCurrentType(20);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		rawParams.put("room_id", room_id);
		
		String URL = "https://api.example/api/functionroom/funend.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	
public void getAllTypeRoomStateFreeList(int page_num, int page_size, boolean isRefresh, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		
		// Only paging is posted, tagged 21 for a refresh and 22 otherwise, and no room filters are
		// sent.
		if(isRefresh){
			mHandler.setCurrentType(21);
		}else{
			mHandler.setCurrentType(22);
		}
		Map<String, Object> rawParams = new HashMap<String, Object>();
		rawParams.put("page_num", page_num);
		rawParams.put("page_size", page_size);
		
		String URL = "https://api.example/api/room/getfreeroom.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * 预约房列表
	 * @param state
	 * @param funTypeId
	 * @param floor
	 * @param strState
	 * @param page_num
	 * @param page_size
	 * @param isRefresh
	 * @param mHandler
	     */
	public void getpreRoomList(int state, int funTypeId, int floor, int strState, int page_num, int page_size, boolean isRefresh, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}
		// A refresh is tagged 25 but a later page is tagged 32, so a handler branching on the type
		// must check both of these values.
		if(isRefresh){
			mHandler.setCurrentType(25);
		}else{
			mHandler.setCurrentType(32);
		}
		Map<String, Object> rawParams = new HashMap<String, Object>();
		// Posts the same keys as getFunctionRoomList, with strState under state, but to a
		// different path.
		rawParams.put("fun_type_id", funTypeId);
		rawParams.put("floor", floor);
		rawParams.put("state", strState);
		rawParams.put("page_num", page_num);
		rawParams.put("page_size", page_size);
		String URL = "https://api.example/api1.9.3/pre/get_roomlist.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
	/**
	 *  换房用房态列表
	 * @param state
	 * @param room_type_id
	 * @param floor_id
	 * @param room_status
	 * @param page_num
	 * @param page_size
	 * @param isRefresh
	 */
	public void getAllTypeRoomStateListforChangeRoomstate(int state, int room_type_id, int floor_id, int room_status, int page_num, int page_size, boolean isRefresh, BaseHandler mHandler) {
		if (null == mHandler) {
			return;
		}

		// Types 23 and 24 keep this change-room listing apart from the 4/5 room lists, even though
		// its keys match getRoomStateList.
		if(isRefresh){
			mHandler.setCurrentType(23);
		}else{
			mHandler.setCurrentType(24);
		}
		Map<String, Object> rawParams = new HashMap<String, Object>();
		rawParams.put("room_type_id", room_type_id);
		rawParams.put("floor_id", floor_id);
		rawParams.put("room_status", room_status);
		rawParams.put("room_no", "");
		rawParams.put("page_num", page_num);
		rawParams.put("page_size", page_size);
		String URL = "https://api.example/api1.9.3/roomlistforchange.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 *  预约换房新接口
	 * @param orderserviceid
	 * @param old_room_no
	 * @param old_bed_no
	 * @param new_room_no
	 * @param new_bed_no
	 * @param mHandler
     * @param isChangeLcard
     * @param new_lcard
     * @param isConfirm
     */
	public void newChangeRoom(String orderserviceid,String old_room_no,String old_bed_no,String new_room_no,String new_bed_no, BaseHandler mHandler,int isChangeLcard,String new_lcard,int isConfirm){
		if(null == mHandler){
			return;
		}
		// Uses type 7 as changeRoom does, with the order service id taking the place of the hand
		// card number as the request's key.
		mHandler.setCurrentType(7);
		Map<String, Object> rawParams = new HashMap<String, Object>();
		rawParams.put("orderserviceid", orderserviceid);
		rawParams.put("old_room_no", old_room_no);
		rawParams.put("old_bed_no", old_bed_no);
		rawParams.put("new_room_no", new_room_no);
		rawParams.put("new_bed_no",new_bed_no );
		rawParams.put("isconfirm", isConfirm);
		rawParams.put("is_change_lcard", isChangeLcard);
		rawParams.put("new_lcard", new_lcard);
		String URL = "https://api.example/api2.2.1/room/order_replace_room.aspx";
		HttpClientConnector.HttpClientRequestCommon(URL, rawParams, mHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}
}
