/*
 * Builds the screen for opening an order from a list of commodities handed in by the launching
 * intent, then posts the order to the server. onCreate reads the intent extras, moves technician
 * items to the end of the list and inflates one row per commodity into commodityContainer. Row
 * child index i always maps to commodities index i-1. Radio groups, text watchers and the picker
 * activities write the technician way, number, sex, level and phone back onto each CommodityBean,
 * and submitOrder serializes those beans. Every server reply comes back through ResponseHandler,
 * which picks its branch from the numeric type set just before the request. The running price
 * total lives in the shared totalPrice field.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.TechLevelAdapter;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.bean.TechLevelBean;
import com.valdatro.handneartech.bean.TechnicianStatusBean;
import com.valdatro.handneartech.bean.TegetherCardListBean;
import com.valdatro.handneartech.constants.TechUpClockWay;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.OrderSusscessInfo;
import com.valdatro.handneartech.info.TechByTechNoInfo;
import com.valdatro.handneartech.info.TegetherCardListInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.handneartech.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.AdapterGridView;
import com.valdatro.handneartech.widget.AlertMessageView;
import com.valdatro.handneartech.widget.BottomPopup;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.NumberSelectorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceptionistOrderDetailActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, NumberSelectorView.NumberChangeListener {
	/**
	 * Active only when the intent supplied an empty card number. The card field is then white and
	 * editable while focused, and grey and disabled once focus leaves.
	 */
	private class OrderFocusChangeListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!handCardNo.equals("")) {
				return;
			}
			if (hasFocus) {
				suopaiContainer.setBackgroundColor(CachedImageLoader.GetColor(R.color.white));
				cardNoEdit.setEnabled(true);
			} else {
				suopaiContainer.setBackgroundColor(CachedImageLoader.GetColor(R.color.input_disable));
				cardNoEdit.setEnabled(false);
			}
		}
	}

	private class TechNoTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * Any edit to the technician number hides the name and level looked up for the previous
		 * number, so a stale name is never shown next to a new number.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			((TextView) findViewById(R.id.tech_info_tv)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.xuan_tech_info)).setText("");
		}
	}

	/**
	 * Opens the room-state screen under request code 200, whose result onActivityResult writes
	 * into the room field. The room id is forwarded only for source type 1.
	 */
	private class ChangeRoomStateClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			android.content.Intent intent = new android.content.Intent(ReceptionistOrderDetailActivity.this, ChangeRoomStateActivity.class);
			intent.putExtra("entry_type", 1);
			intent.putExtra("Request_Code", 200);
			intent.putExtra("KEY_TECHNICIAN_WAY", sourceType);
			intent.putExtra("KEY_ITEM_ID", itemId);
			intent.putExtra("KEY_CARD_NO", handCardNo);
			intent.putExtra("KEY_ROOM_NO", roomNo);
			intent.putExtra("KEY_FROM_WHAT", fromWhat);
			if (sourceType == 1) {
				intent.putExtra("KEY_ROOM_ID", getIntent().getIntExtra("KEY_ROOM_ID", 0));
			}
			startActivityForResult(intent, 200);
		}
	}

	private class ReceptionistScanClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			android.content.Intent intent = new android.content.Intent(com.valdatro.handneartech.activities.ReceptionistOrderDetailActivity.this, ShowCardActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Opens the position picker under typePositionSelect (24). Source type 0 also sends the card
	 * and room, and source type 1 sends the room id from the launch intent. Any other source type
	 * does nothing.
	 */
	private class ReceptionistRoomNoClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			android.content.Intent intent = new android.content.Intent(ReceptionistOrderDetailActivity.this, PositionSelectHavaStatuActivity.class);
			if (sourceType == 0) {
				intent.putExtra("get_position_and_room", 0);
				intent.putExtra("from_which", 0);
				intent.putExtra("hand_card_no", cardNoEdit.getText());
				intent.putExtra("room_no", roomEdit.getText().toString());
				intent.putExtra("position_no", positionEdit.getText());
				startActivityForResult(intent, typePositionSelect);
			} else if (sourceType == 1) {
				intent.putExtra("from_which", 1);
				intent.putExtra("room_id", getIntent().getIntExtra("KEY_ROOM_ID", 0));
				intent.putExtra("room_no", roomEdit.getText().toString());
				intent.putExtra("position_no", positionEdit.getText());
				startActivityForResult(intent, typePositionSelect);
			}
		}
	}

	/**
	 * Runs on a click of the same-card box and acts only when the click left it checked. With an
	 * empty card number it shows a toast and unchecks the box. Otherwise it asks the server for
	 * peer cards, and the type-2 reply either shows the popup or unchecks the box.
	 */
	private class ReceptionistRoomSearchClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			boolean checked = sameCardCheck.isChecked();
			if (checked) {
				String str = cardNoEdit.getText().toString();
				LogUtil.debug("str:" + str);
				if (TextUtils.isEmpty(str)) {
					ToastUtils.showCustomMessage(ReceptionistOrderDetailActivity.this, "请先输入锁牌号");
					sameCardCheck.setChecked(false);
				} else {
					requestSameCard(str);
				}
			}
		}
	}

	/**
	 * Closing the peer-card popup by any route unchecks the same-card box, so the box is checked
	 * only while the popup is up.
	 */
	private class ReceptionistPopupDismissListener implements BottomPopup.BottomPopupOnDismissListener {
		@Override
		public void onDismiss() {
			sameCardCheck.setChecked(false);
		}
	}

	private class CommodityZendCheckListener implements CompoundButton.OnCheckedChangeListener {
		private final CommodityBean bean;

		public CommodityZendCheckListener(ReceptionistOrderDetailActivity activity, CommodityBean bean) {
			this.bean = bean;
		}

		/**
		 * Only a check writes isgive 1. Unchecking leaves the bean's isgive value as it was.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				bean.setIsgive(1);
			}
		}
	}

	private class ZendSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
		private final CommodityBean bean;

		public ZendSelectCheckListener(ReceptionistOrderDetailActivity activity, CommodityBean bean) {
			this.bean = bean;
		}

		/**
		 * Example: with a total of 158 and an item priced 30, checking gives 128 and unchecking
		 * gives 158 again. A later numberChanged resets totalPrice and recomputes it, so this
		 * running adjustment lasts only until the next quantity change.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Checking subtracts one unit price from the running total. Unchecking adds it back.
			float f = totalPrice;
			if (isChecked) {
				bean.setIsZendSelect(1);
			} else {
				bean.setIsZendSelect(0);
			}
			if (bean.getIsZendSelect() == 1) {
				totalPrice -= bean.getPrice();
			} else {
				totalPrice = f + bean.getPrice();
			}
			totalText.setText(String.format("¥%.2f", new Object[]{Float.valueOf(totalPrice)}));
		}
	}

	private class TechLevelItemClickListener implements TechLevelAdapter.CunstomOnItemClickLintener {
		private final AdapterGridView gridView;
		private final CommodityBean bean;

		public TechLevelItemClickListener(ReceptionistOrderDetailActivity activity, AdapterGridView gridView, CommodityBean bean) {
			this.gridView = gridView;
			this.bean = bean;
		}

		/**
		 * Keeps exactly one level selected: the tapped position is marked and every other level is
		 * cleared. The adapter is then refreshed, and the chosen level id is stored as the bean's
		 * orderlevelid.
		 */
		@Override
		public void onItemClick(View v, int position) {
			int i = 0;
			while (i < techLevels.size()) {
				if (i == position) {
					techLevels.get(i).setSelect(true);
				} else {
					techLevels.get(i).setSelect(false);
				}
				i++;
			}
			levelAdapter.notifyDataSetChanged();
			bean.setOrderlevelid(techLevels.get(position).getLevel_id());
		}
	}

	private class TechInputWatcher implements TextWatcher {
		private final Object object;

		public TechInputWatcher(ReceptionistOrderDetailActivity activity, Object object) {
			this.object = object;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * Copies the trimmed text into the bean's technician_no, and skips the write when the
		 * value is unchanged. Only CommodityBean targets are updated, and anything else is
		 * ignored.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String trim = s.toString().trim();
			LogUtil.debug("beforeText:" + trim);
			if (object instanceof CommodityBean) {
				CommodityBean bean = (CommodityBean) object;
				if (TextUtils.equals(bean.getTechnician_no(), trim)) {
					return;
				}
				bean.setTechnician_no(trim);
			}
		}
	}

	private class TelInputWatcher implements TextWatcher {
		private final Object object;

		public TelInputWatcher(ReceptionistOrderDetailActivity activity, Object object) {
			this.object = object;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String trim = s.toString().trim();
			if (object instanceof CommodityBean) {
				((CommodityBean) object).setTelphone(trim);
			}
		}
	}

	/**
	 * The constructor value named orderMode is passed as submitOrder's second argument, so it
	 * becomes the iswait field. The confirm flag sent is 1.
	 */
	private class ResetOrderDialogListener implements DialogInterface.OnClickListener {
		private final int orderMode;

		public ResetOrderDialogListener(ReceptionistOrderDetailActivity activity, int orderMode) {
			this.orderMode = orderMode;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			submitOrder(1, orderMode);
		}
	}

	private class BusyTechDismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Unlike the other confirm listeners, this one resubmits with isconfirm 0. The value it holds
	 * goes out as iswait.
	 */
	private class OrderDetailDialogClickListener implements DialogInterface.OnClickListener {
		private final int orderMode;

		public OrderDetailDialogClickListener(ReceptionistOrderDetailActivity activity, int orderMode) {
			this.orderMode = orderMode;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			submitOrder(0, orderMode);
		}
	}

	private class DismissClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	private class ReceptionistOrderConfirmListener implements DialogInterface.OnClickListener {
		private final int orderMode;

		public ReceptionistOrderConfirmListener(ReceptionistOrderDetailActivity activity, int orderMode) {
			this.orderMode = orderMode;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			submitOrder(1, orderMode);
		}
	}

	private class ReceptionistDialogDismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	private class ReceptionistOrderDetailDismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Finishes the activity when the dialog reports the negative button. Every other index is
	 * ignored.
	 */
	private static class ReceptionistOrderDetailCallback implements AlertMessageView.Callback {
		private final ReceptionistOrderDetailActivity activity;

		public ReceptionistOrderDetailCallback(
				ResponseHandler responseHandler, ReceptionistOrderDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void callback(int index) {
			if (index == AlertMessageView.MODE_NEGATIVE) {
				activity.finish();
			}
		}
	}

	/**
	 * Selecting a row closes the popup and unchecks the same-card box. The card value on the row
	 * is not copied anywhere here.
	 */
	private class ReceptionistCardItemClickListener implements AdapterView.OnItemClickListener {
		private final ArrayList<TegetherCardListBean> cards;

		public ReceptionistCardItemClickListener(ReceptionistOrderDetailActivity activity, ArrayList<TegetherCardListBean> cards) {
			this.cards = cards;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			sameCardCheck.setChecked(false);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	private class SexRadioListener implements RadioGroup.OnCheckedChangeListener {
		private final RadioButton any_sex;
		private final CommodityBean clickedItem;
		private final RadioButton femaleRadioButton;
		private final RadioButton maleRadioButton;

		public SexRadioListener(ReceptionistOrderDetailActivity activity, RadioButton any_sex, CommodityBean clickedItem, RadioButton femaleRadioButton, RadioButton maleRadioButton) {
			this.any_sex = any_sex;
			this.clickedItem = clickedItem;
			this.femaleRadioButton = femaleRadioButton;
			this.maleRadioButton = maleRadioButton;
		}

		/**
		 * Maps the checked button to the bean's sex code: any gives -1, female gives 1 and male
		 * gives 0. A checked id that matches none of the three leaves the code unchanged.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			View radioButton = group.findViewById(checkedId);
			if (radioButton == any_sex) {
				clickedItem.setSex(-1);
			} else if (radioButton == femaleRadioButton) {
				clickedItem.setSex(1);
			} else if (radioButton == maleRadioButton) {
				clickedItem.setSex(0);
			}
		}
	}

	private class OrderTechClickListener implements View.OnClickListener {
		private final Object object;

		public OrderTechClickListener(ReceptionistOrderDetailActivity activity, Object object) {
			this.object = object;
		}

		/**
		 * Reopens the technician picker for the given commodity and passes the current order type.
		 * The result returns to onActivityResult under requestCodeSelectTech.
		 */
		@Override
		public void onClick(View v) {
			android.content.Intent intent = new android.content.Intent(com.valdatro.handneartech.activities.ReceptionistOrderDetailActivity.this, OrderSelectTechActivity.class);
			intent.putExtra("KEY_ORDER_TYPE", orderType);
			if (object instanceof CommodityBean) {
				intent.putExtra("KEY_SERVICES_NAME", ((CommodityBean) object).getServices_name());
				intent.putExtra("KEY_SERVICES_ID", ((CommodityBean) object).getCommodity_id());
			}
			startActivityForResult(intent, requestCodeSelectTech);
		}
	}

	class CardListAdapter extends BaseAdapter {
		private final Context context;
		private final List<TegetherCardListBean> cards;

		public CardListAdapter(Context context, List<TegetherCardListBean> cards) {
			this.context = context;
			this.cards = cards;
		}

		@Override
		public int getCount() {
			return cards.size();
		}

		@Override
		public Object getItem(int position) {
			return cards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on every call rather than reusing convertView, and shows only the
		 * card number.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View currentView = LayoutInflater.from(context).inflate(R.layout.selcet_card_popwindow_item, null);
			((TextView) currentView.findViewById(R.id.tv)).setText((cards.get(position)).getCardNo());
			return currentView;
		}
	}

	private class CancelOrderClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			dialog.dismiss();
		}
	}

	/**
	 * "Continue" resends the order exactly as the first submit did, with isconfirm 0 and iswait 0.
	 */
	private class ContinueOrderClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			submitOrder(0, 0);
		}
	}

	/**
	 * Sends isconfirm 1 and passes the stored value on as iswait.
	 */
	private class RotationOrderConfirmListener implements DialogInterface.OnClickListener {
		private final int orderMode;

		public RotationOrderConfirmListener(ReceptionistOrderDetailActivity activity, int orderMode) {
			this.orderMode = orderMode;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			int selectItems = 1;
			submitOrder(selectItems, orderMode);
		}
	}

	private static class DismissListener implements DialogInterface.OnClickListener {
		public DismissListener(ResponseHandler responseHandler) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Holds the activity only weakly, so a reply that arrives after the activity is collected is
	 * dropped. The branch is picked by getCurrentType() when the message is handled, not when the
	 * request was sent. this.handler is shared by types 1, 2, 3, 22 and 26 and is re-typed by each
	 * request that uses it. The room-card setting (85) and the card lookup (25) each get a fresh
	 * instance.
	 */
	static class ResponseHandler extends BaseHandler {
		WeakReference<ReceptionistOrderDetailActivity> activityRef;

		public ResponseHandler(ReceptionistOrderDetailActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ReceptionistOrderDetailActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			int currentType = getCurrentType();
			LogUtil.debug("type--------=============" + currentType);
			try {
				// Type 85 is the room-card setting. A true result means the card number equals the
				// room number, so the card input is hidden and submitOrder later copies the room
				// into it.
				if (currentType == 85) {
					activity.roomCardSame = JSON.parseObject(((NetBaseInfo) msg.obj).getResultString())
							.getBoolean("result");
					activity.suopaiContainer.setVisibility(activity.roomCardSame ? View.GONE : View.VISIBLE);
					return;
				}
				// Type 21 is a technician status check for the row at itemPosition. When the
				// technician is free (is_commit 0), the typed number replaces the input field and
				// sex -2 is stored on that row's commodity.
				if (currentType == 21) {
					NetInfo info = (NetInfo) msg.obj;
					if (info.getCode() == 0) {
						if (JSON.parseObject(info.getData(), TechnicianStatusBean.class).getIs_commit() == 0) {
							// itemPosition is the row index that showSexSelect set, so the
							// matching commodity sits at itemPosition - 1.
							View childAt = activity.commodityContainer.getChildAt(activity.itemPosition);
							EditText xuanTechNo = (EditText) childAt.findViewById(R.id.xuan_tech_no);
							EditText techNoEdit = (EditText) childAt.findViewById(R.id.edit_tech_no);
							RelativeLayout techLayout = (RelativeLayout) childAt.findViewById(R.id.layout_tech);
							((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(techNoEdit.getWindowToken(), 0);
							xuanTechNo.setText("技师号：" + techNoEdit.getText().toString().trim());
							activity.commodities.get(activity.itemPosition - 1).setSex(-2);
							xuanTechNo.setVisibility(View.VISIBLE);
							techLayout.setVisibility(View.GONE);
							return;
						}
						ToastUtils.showCustomMessage(activity, "该技师当前非空闲状态，不可以开单");
						return;
					}
					if (info.getCode() == 18032801) {
						ToastUtils.showCustomMessage(activity, "该技师不存在");
					}
					return;
				}
				// Type 22 is the order submission reply. It always clears the loading mask that
				// submitOrder showed.
				if (currentType == 22) {
					if (activity.maskView.isShowing()) {
						activity.maskView.dismiss();
					}
					NetInfo info = (NetInfo) msg.obj;
					if (info.getCode() == 0) {
						try {
							OrderSusscessInfo result = JSON.parseObject(info.getData(), OrderSusscessInfo.class);
							// is_error 0 means the server wants a decision before it creates the
							// order, and is_select chooses the prompt. With 0 the order can only
							// be edited, with 1 the technician wait details are shown, and with 2
							// a continue-or-cancel choice is offered.
							if (result.getIs_error() == 0) {
								if (result.getIs_select() == 0) {
									MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(activity);
									builder.setTitle("温馨提示");
									builder.setMessage(info.getMsg());
									builder.setColorString("#37BFC8");
									builder.setGravity(1);
									builder.setNegativeButton("返回修改", new DismissListener(this));
									Dialog dialog = builder.create();
									dialog.setCanceledOnTouchOutside(false);
									dialog.show();
									return;
								}
								if (result.getIs_select() == 1) {
									// The tech label is built as name(code). For example, a
									// technician Li with code 08 gives "Li(08)". isWait is fixed
									// at 0 here.
									activity.showTechDetectionDialog(result.getSelecttype(),
											result.getTechname() + "(" + result.getTechcode() + ")",
											result.getChecktechtime(), result.getChecktechorder(), 0,
											result.getOrdertechstate());
									return;
								}
								if (result.getIs_select() == 2) {
									activity.showContinueOrderDialog(info.getMsg());
									return;
								}
								// is_select 3: either choice resubmits with isconfirm 1, iswait 2
								// (安排非轮钟技师) or 1 (等待轮钟技师).
								if (result.getIs_select() == 3) {
									activity.showInteractionDialog(activity, info.getMsg(),
											"安排非轮钟技师", "等待轮钟技师", true,
											new com.valdatro.handneartech.activities.ReceptionistOrderDetailCallback(this, activity));
								}
								return;
							}
							// is_error 1 means the order was created. The success screen receives
							// the source, card number and id list, and this screen closes.
							if (result.getIs_error() == 1) {
								Intent intent = new Intent(activity, OrderSuccessActivity.class);
								intent.putExtra("from_what", activity.fromWhat);
								intent.putExtra("hand_card_no", result.getHand_card_no());
								intent.putExtra("idlist", result.getIdlist());
								activity.startActivity(intent);
								activity.finish();
							}
							return;
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
					}
					// Codes -1 and -2 end silently, with no toast. Every other non-zero code shows
					// the server message.
					if (info.getCode() == -1 || info.getCode() == -2) {
						return;
					}
					ToastUtils.showCustomMessage(activity, info.getMsg());
					return;
				}
				// Type 25 is the card lookup started from initView. It also clears the submitting
				// flag.
				if (currentType == 25) {
					if (activity.maskView.isShowing()) {
						activity.maskView.dismiss();
					}
					activity.submitting = false;
					NetInfo info = (NetInfo) msg.obj;
					if (info.getCode() == 0) {
						LogUtil.debug("---------------88------------" + activity.roomEdit.getText());
						try {
							org.json.JSONObject object = new org.json.JSONObject(info.getData());
							String roomCode = object.getString("roomcode");
							String seatCode = object.getString("seatcode");
							LogUtil.debug("---------------99------------" + roomCode);
							// The returned room and seat are written only when the room field is
							// still empty, so a room taken from the intent or typed by the user is
							// not overwritten. A reply missing either key throws
							// org.json.JSONException and is only logged.
							if (TextUtils.isEmpty(activity.roomEdit.getText())) {
								activity.roomEdit.setText(roomCode);
								activity.positionEdit.setText(seatCode);
							}
						} catch (org.json.JSONException e) {
							e.printStackTrace();
						}
					}
					return;
				}
				// Type 1 answers the confirm button's lookup. A non-empty name shows "name
				// level" and hides the confirm button, while an empty name shows a not-found
				// toast.
				if (currentType == 1) {
					NetInfo info = (NetInfo) msg.obj;
					try {
						TechByTechNoInfo tech = JSON.parseObject(info.getData(), TechByTechNoInfo.class);
						if (!TextUtils.isEmpty(tech.getTechname())) {
							activity.techInfoText.setVisibility(View.VISIBLE);
							activity.techInfoText.setText(tech.getTechname() + "   " + tech.getLeveltitle());
							activity.confirmBtn.setVisibility(View.GONE);
						} else {
							ToastUtils.showCustomMessage("该技师不存在");
						}
					} catch (Exception e) {
						// a malformed tech info response is ignored
					}
					return;
				}
				// Type 26 is the lookup for the signed-in technician made while building rows for
				// order type 0. It fills both info views, and an empty name shows no toast.
				if (currentType == 26) {
					NetInfo info = (NetInfo) msg.obj;
					try {
						TechByTechNoInfo tech = JSON.parseObject(info.getData(), TechByTechNoInfo.class);
						if (!TextUtils.isEmpty(tech.getTechname())) {
							activity.techInfoText.setVisibility(View.VISIBLE);
							activity.techInfoText.setText(tech.getTechname() + "   " + tech.getLeveltitle());
							activity.xuanTechInfo.setText(tech.getTechname() + "   " + tech.getLeveltitle());
							activity.confirmBtn.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						// a malformed tech info response is ignored
					}
					return;
				}
				if (currentType != 2) {
					// Type 3 carries the service's technician levels. The first level is
					// preselected and its id is stored on the first commodity in the list. The
					// levels are appended to techLevels, the list the grid adapter already wraps,
					// so notifyDataSetChanged shows them.
					if (currentType == 3) {
						LogUtil.debug("d等级------------------------------test");
						activity.maskView.dismiss();
						NetInfo info = (NetInfo) msg.obj;
						if (info.getCode() == 0) {
							try {
								List<TechLevelBean> levels = JSON.parseArray(new org.json.JSONObject(info.getData())
										.getJSONArray("result_list").toString(), TechLevelBean.class);
								if (levels.size() > 0) {
									activity.commodities.get(0).setOrderlevelid(levels.get(0).getLevel_id());
									levels.get(0).setSelect(true);
									activity.techLevels.addAll(levels);
									activity.levelAdapter.notifyDataSetChanged();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (org.json.JSONException e) {
								e.printStackTrace();
							}
						}
					}
					return;
				}
				// The remaining type, 2, is the peer-card list. A non-zero code unchecks the box
				// and shows the message. An empty or missing list does the same with a fixed "no
				// peer card" message.
				NetInfo info = (NetInfo) msg.obj;
				activity.maskView.dismiss();
				if (info.getCode() != 0) {
					activity.sameCardCheck.setChecked(false);
					ToastUtils.showCustomMessage(info.getMsg());
					return;
				}
				try {
					List<TegetherCardListInfo> cards = JSON.parseArray(info.getData(), TegetherCardListInfo.class);
					if (cards != null && cards.size() > 0) {
						ArrayList<TegetherCardListBean> cardBeans = new ArrayList<>();
						for (int i = 0; i < cards.size(); i++) {
							TegetherCardListBean bean = new TegetherCardListBean();
							bean.setCardNo(cards.get(i).getHand_card_no());
							cardBeans.add(bean);
						}
						activity.showSameCardPopup(cardBeans);
						return;
					}
					activity.sameCardCheck.setChecked(false);
					ToastUtils.showCustomMessage("该锁牌没有同行锁牌");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (ClassCastException e) {
				// type 26 may also deliver the room/card setting as a NetBaseInfo
				if (currentType == 26 && !activity.roomCardSame) {
					NetBaseInfo info = (NetBaseInfo) msg.obj;
					if (info == null) {
						return;
					}
					activity.roomCardSame = JSON.parseObject(info.getResultString()).getBoolean("result");
					activity.suopaiContainer.setVisibility(!activity.roomCardSame ? View.VISIBLE : View.GONE);
				}
			}
		}
	}

	/**
	 * Shared handler for requests whose reply type is set just before sending. See
	 * ResponseHandler.
	 */
	private ReceptionistOrderDetailActivity.ResponseHandler handler;
	List<CommodityBean> commodities;
	/**
	 * Cleared by the type-25 reply.
	 */
	boolean submitting;
	/**
	 * Set when the technician way for other-technician orders is board only. The board radio then
	 * records the way without opening the picker.
	 */
	boolean boardOnly;
	/**
	 * One-shot guard. While it is false, the next onCheckedChanged only resets it to true and
	 * returns. Code sets it false right before a programmatic clearCheck or setChecked so that
	 * callback is swallowed.
	 */
	private boolean ignoreCheckChange;
	/**
	 * Row index (1-based) whose sex selector was shown last, read by the type-21 reply.
	 */
	private int itemPosition;
	int requestCodeSelectTech;
	private int requestCodeAux;
	private TextView commitBtn;
	private LinearLayout commodityContainer;
	TextView confirmBtn;
	private EditText remarkEdit;
	private RelativeLayout cardNoLayout;
	EditText roomEdit;
	private EditText positionEdit;
	private EditText recommendEdit;
	private int orderType;
	BottomPopup popupWindow;
	TextView techInfoText;
	private TextView xuanTechInfo;
	private TextView rightTitle;
	TextView totalText;
	/**
	 * Row index (1-based) whose board technician pick is pending, read back in onActivityResult.
	 */
	private int clickedPosition;
	private ImageButton leftButton;
	EditText cardNoEdit;
	private int sourceType;
	private String handCardNo;
	private String roomNo;
	private int fromWhat;
	private ScrollView scrollView;
	CheckBox sameCardCheck;
	private int itemId;
	private LinearLayout suopaiContainer;
	/**
	 * True when the server setting says the card number equals the room number. It starts false,
	 * so the card input stays visible until the type-85 reply arrives.
	 */
	private boolean roomCardSame;
	private CustomMaskLayerView maskView;
	private final int typeTechStatus;
	private final int typeSubmitOrder;
	private final int typePositionSelect;
	private final int typeFindCard;
	private int handCardId;

	List<TechLevelBean> techLevels;
	private TechLevelAdapter levelAdapter;

	/**
	 * Running displayed total. computeTotal and computeTotalIncludingGifts add onto it, so callers
	 * reset it to 0 first. addCommodityViews relies on the 0 set in the constructor.
	 */
	float totalPrice;

	/**
	 * Separate from totalPrice, and only reached through getTotal and setTotal.
	 */
	private float total;

	/**
	 * Request codes: 11 for auxiliary results (ignored), 12 for the technician picker, 24 for the
	 * position picker, 0 for the scanner and 200 for the room-state screen. ignoreCheckChange
	 * starts true so the first radio callbacks are processed.
	 */
	public ReceptionistOrderDetailActivity() {
		this.typeTechStatus = 21;
		this.typeSubmitOrder = 22;
		this.typePositionSelect = 24;
		this.typeFindCard = 25;
		this.handler = new ResponseHandler(this);
		this.boardOnly = false;
		this.roomCardSame = false;
		this.commodities = new ArrayList();
		this.clickedPosition = 0;
		this.ignoreCheckChange = true;
		this.requestCodeAux = 11;
		this.requestCodeSelectTech = 12;
		this.orderType = 0;

		techLevels = new ArrayList<>();

		submitting = false;
		totalPrice = 0;
		total = 0;
	}

	/**
	 * Must run after onCreate has read sourceType and orderType from the intent, since both decide
	 * which fields are filled and enabled here.
	 */
	private void initView() {
		TextView tvChange;
		TextView tvNoChange;
		tvNoChange = ((TextView) this.findViewById(R.id.tv_no_change));
		tvChange = ((TextView) this.findViewById(R.id.tv_change));
		tvNoChange.setText(StringUtils.getStringForHtml(R.string.must_in_card));
		tvChange.setText(StringUtils.getStringForHtml(R.string.must_in_room));

		this.commitBtn = ((TextView) this.findViewById(R.id.tv_commit));
		TextView title = ((TextView) this.findViewById(R.id.tv_title));
		this.leftButton = ((ImageButton) this.findViewById(R.id.btn_title_left));
		LinearLayout linearLayout = ((LinearLayout) this.findViewById(R.id.tuijian_content));
		this.rightTitle = ((TextView) this.findViewById(R.id.tv_title_right));
		this.recommendEdit = ((EditText) this.findViewById(R.id.tv_no_tuijian_content));
		this.confirmBtn = ((TextView) this.findViewById(R.id.tech_confirm_btn));
		this.techInfoText = ((TextView) this.findViewById(R.id.tech_info_tv));
		this.scrollView = ((ScrollView) this.findViewById(R.id.scrll_content));
		this.commodityContainer = ((LinearLayout) this.findViewById(R.id.layout_commodities));

		this.cardNoEdit = ((EditText) this.findViewById(R.id.tv_no_change_content));
		this.suopaiContainer = ((LinearLayout) this.findViewById(R.id.suopai_container_id));
		this.roomEdit = ((EditText) this.findViewById(R.id.edit_change));
		this.positionEdit = ((EditText) this.findViewById(R.id.edit_position));

		TextView tvChange2 = ((TextView) this.findViewById(R.id.tv_change));
		this.cardNoLayout = ((RelativeLayout) this.findViewById(R.id.cardNo_content));
		this.sameCardCheck = ((CheckBox) this.findViewById(R.id.down_select));
		this.xuanTechInfo = ((TextView) this.findViewById(R.id.xuan_tech_info));
		title.setText("开单详情");
		this.rightTitle.setText("");
		Drawable drawable = getResources().getDrawable(R.drawable.scanf);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		this.rightTitle.setCompoundDrawables(null, null, drawable, null);
		this.rightTitle.setVisibility(View.VISIBLE);
		this.remarkEdit = ((EditText) this.findViewById(R.id.edit_remark));
		this.totalText = ((TextView) this.findViewById(R.id.tv_total));
		this.maskView = ((CustomMaskLayerView) this.findViewById(R.id.view_mask));

		// Source type 0 takes the card, card id and item from the intent. An empty card number
		// makes the field editable through the focus listener. Order type 0 with a known card
		// locks the field.
		if (this.sourceType == 0) {
			this.handCardNo = this.getIntent().getStringExtra("KEY_CARD_NO");
			this.handCardId = this.getIntent().getIntExtra("KEY_CARD_ID", 0);
			this.itemId = this.getIntent().getIntExtra("KEY_ITEM_ID", 0);
			if (handCardNo.equals("")) {
				this.suopaiContainer.setBackgroundColor(CachedImageLoader.GetColor(R.color.white));
				this.cardNoEdit.setEnabled(true);
				cardNoEdit.setOnFocusChangeListener(new OrderFocusChangeListener());
			}
			if (orderType == 0 && !handCardNo.equals("")) {
				this.cardNoEdit.setEnabled(false);
			} else {
				this.cardNoEdit.setEnabled(true);
			}
			cardNoEdit.setText(handCardNo.replace("客户锁牌：", ""));
			TextView view = ((TextView) findViewById(R.id.tv_no_change_content));
			// When a card number is present after the prefix is stripped, it is looked up so the
			// type-25 reply can fill an empty room and seat.
			if (!TextUtils.isEmpty(view.getText().toString().replace("客户锁牌：", "")))
				RequsetPositonAndRoom();

			String room_no = this.getIntent().getStringExtra("KEY_ROOM_NO");
			LogUtil.debug("---------------------1-------------------" + room_no);
			if (room_no != null) {
				this.roomEdit.setText(this.getIntent().getStringExtra("KEY_ROOM_NO"));
			}
			if (this.getIntent().getStringExtra("KEY_POSITION_NO") != null) {
				// Strips the position label characters. For example, "位置：12" becomes "12".
				this.positionEdit.setText(this.getIntent().getStringExtra("KEY_POSITION_NO").replace("位置", "").replace("点", "").replace("：", ""));
			}
		} else if (this.sourceType == 1) {
			this.roomNo = this.getIntent().getStringExtra("KEY_ROOM_NO");
			LogUtil.debug("---------------------000-------------------" + roomNo);
			this.cardNoEdit.setText(this.roomNo);
			tvChange2.setText("客户锁牌号");
		}
		// With default referer 2, the signed-in technician's number is pre-filled as the
		// recommender.
		if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getDefaultReferer() == 2) {
			this.recommendEdit.setText(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no());
		}
	}

	/**
	 * The title's right button is wired to the scanner listener rather than to this activity, so
	 * onClick never handles it.
	 */
	private void setLintener() {
		this.leftButton.setOnClickListener(this);
		this.commitBtn.setOnClickListener(this);
		this.confirmBtn.setOnClickListener(this);
		((EditText) this.findViewById(R.id.edit_tech_no)).addTextChangedListener(new TechNoTextWatcher());
		this.roomEdit.setOnClickListener(new ChangeRoomStateClickListener());
		this.rightTitle.setOnClickListener(new ReceptionistScanClickListener());
		this.positionEdit.setOnClickListener(new ReceptionistRoomNoClickListener());
		this.sameCardCheck.setOnClickListener(new ReceptionistRoomSearchClickListener());
	}

	/**
	 * Sends the card number without its label prefix. A fresh handler typed 25 keeps this reply
	 * apart from other requests on the shared handler.
	 */
	public void RequsetPositonAndRoom() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		TextView view = (TextView) findViewById(R.id.tv_no_change_content);
		map.put("hand_card_no", view.getText().toString().replace("客户锁牌：", ""));
		ResponseHandler roomHandler = new ResponseHandler(this);
		roomHandler.setCurrentType(this.typeFindCard);
		HttpClientConnector.HttpClientRequestCommon("https://tech.example/api/order/find_ucard_info.aspx", map,
				roomHandler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	public float getTotal() {
		return this.total;
	}

	/**
	 * The selector's tag is its 1-based row index, so the quantity is stored on commodity tag - 1.
	 * totalPrice is reset before recomputing. Direct 1 uses computeTotal, which leaves out
	 * gift-selected items, and any other direct value counts every item.
	 */
	@Override
	public void numberChanged(NumberSelectorView view, int value) {
		Integer tag = (Integer) view.getTag();
		commodities.get(tag - 1).setNumber(value);
		if (view.getDirect() == 1) {
			totalPrice = 0;
			this.totalText.setText(Html.fromHtml(String.format("<font color=\"#292929\">" + "合计：" + "</font>" + getResources().getString(R.string.money_sign) +
					"%.2f", new Object[]{Float.valueOf(this.computeTotal())})));
		} else {
			totalPrice = 0;
			this.totalText.setText(Html.fromHtml(String.format("<font color=\"#292929\">" + "合计：" + "</font>" + getResources().getString(R.string.money_sign) +
					"%.2f", new Object[]{Float.valueOf(this.computeTotalIncludingGifts())})));
		}
	}

	@Override
	public void numberOverMaxValue(NumberSelectorView view) {
	}

	@Override
	public void numberOverMinValue(NumberSelectorView view) {
	}

	/**
	 * -1 is Activity.RESULT_OK, so this first branch handles cancelled or non-OK results. For the
	 * technician picker it restores the row's radio group to the way recorded before the pick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode != -1) {
			if (requestCode == this.requestCodeSelectTech) {
				View childAt = this.commodityContainer.getChildAt(this.clickedPosition);
				RadioGroup radioGroup = (RadioGroup) childAt.findViewById(R.id.group_status);
				CommodityBean bean = this.commodities.get(this.clickedPosition - 1);
				// With no recorded button (0), the group is cleared and ignoreCheckChange swallows
				// the callback that follows. Otherwise the recorded button is checked again, and
				// the guard is armed only when the recorded way is not board.
				if (bean.getCheckedRadioButtonId() == 0) {
					this.ignoreCheckChange = false;
					radioGroup.clearCheck();
				} else {
					if (bean.getTechnician_way() != TechUpClockWay.ASSIGN_BOARD.getValue()) {
						this.ignoreCheckChange = false;
					}
					((RadioButton) childAt.findViewById(bean.getCheckedRadioButtonId())).setChecked(true);
				}
			}
		} else if (requestCode == this.requestCodeSelectTech) {
			this.commodityContainer.getChildAt(this.clickedPosition);
			this.hideTechInput();
			this.hideTechTelLayout();
			this.hideSexLayout();
			String techNo = intent.getStringExtra("KEY_SELECTED_TECH_NO");
			String techInfo = intent.getStringExtra("KEY_SELECTED_TECH_INFO");
			int techId = intent.getIntExtra("KEY_SELECTED_TECH_ID", -1);
			// -1 is the fallback when the picker returned no id, and then nothing is recorded.
			if (techId == -1) {
				return;
			}
			// Both branches store the pick the same way on the commodity at clickedPosition - 1:
			// id, number, radio_board as the recorded button, way ASSIGN_BOARD and any sex (-1).
			// clickedPosition must already have been set by the board radio or the change label.
			if(commodities.size() == 1 && commodities.get(0).getIs_need() == 1) {
				editorTech(techNo, commodities.get(0), techInfo);
				this.hideTechInput();
				this.hideSexLayout();
				CommodityBean bean = this.commodities.get(this.clickedPosition - 1);
				bean.setTechnician_id(techId);
				bean.setTechnician_no(techNo);
				bean.setCheckedRadioButtonId(R.id.radio_board);
				bean.setTechnician_way(TechUpClockWay.ASSIGN_BOARD.getValue());
				bean.setSex(-1);
			} else {
				editorTech(techNo, this.commodities.get(0), techInfo);
				this.hideTechInput();
				this.hideSexLayout();
				CommodityBean bean = this.commodities.get(this.clickedPosition - 1);
				bean.setTechnician_id(techId);
				bean.setTechnician_no(techNo);
				bean.setCheckedRadioButtonId(R.id.radio_board);
				bean.setTechnician_way(TechUpClockWay.ASSIGN_BOARD.getValue());
				bean.setSex(-1);
			}
		} else if (requestCode != this.requestCodeAux) {
			// Results from requestCodeAux are ignored. The others fill the position, the card
			// number from the scanner (request 0) or the room (request 200).
			if (requestCode == this.typePositionSelect) {
				String positionNo = intent.getStringExtra("position_no");
				this.positionEdit.setText(positionNo);
			} else if (requestCode == 0) {
				String result;
				if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("SCAN_RESULT"))) {
					result = intent.getStringExtra("SCAN_RESULT");
					((TextView) this.findViewById(R.id.tv_no_change_content)).setText(result);
				}
			} else if (requestCode == 200
					&& intent != null && !TextUtils.isEmpty(intent.getStringExtra("room_no"))) {
				// For source type 0 a new room also clears the position, so a seat has to be
				// chosen again for that room.
				if (this.sourceType == 0) {
					this.roomEdit.setText(intent.getStringExtra("room_no").toString());
					LogUtil.debug("----------------------4---------------" + roomEdit.getText());
					this.positionEdit.setText("");
				} else {
					this.roomEdit.setText(intent.getStringExtra("room_no").toString());
					LogUtil.debug("----------------------5---------------" + roomEdit.getText());
				}
			}
		}
	}

	/**
	 * The group's tag is its 1-based row index. The checked id is read back from the group, so
	 * after clearCheck it is -1 and matches no branch.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Integer tag;
		if (!this.ignoreCheckChange) {
			this.ignoreCheckChange = true;
			return;
		}
		tag = (Integer) group.getTag();
		this.commodityContainer.getChildAt(tag);
		int id = group.getCheckedRadioButtonId();
		CommodityBean bean;
		if (id == R.id.radio_rotate) {
			bean = this.commodities.get(tag - 1);
			bean.setTechnician_way(TechUpClockWay.ROTATE.getValue());
			bean.setCheckedRadioButtonId(R.id.radio_rotate);
			this.hideTechInput();
			this.hideTechTelLayout();
			this.showSexSelect(tag);
			this.hideSelectedTechLayout();
		} else if (id == R.id.radio_clock) {
			bean = this.commodities.get(tag - 1);
			bean.setTechnician_way(TechUpClockWay.ASSIGN_CLOCK.getValue());
			bean.setCheckedRadioButtonId(R.id.radio_clock);
			this.showTechNoInput(TechUpClockWay.ASSIGN_CLOCK.getValue(), bean);
			this.hideTechTelLayout();
			this.hideSexLayout();
			this.hideSelectedTechLayout();
		} else if (id == R.id.radio_board) {
			this.clickedPosition = tag;
			bean = this.commodities.get(tag - 1);
			if (this.orderType == 1) {
				if (this.boardOnly) {
					bean.setTechnician_way(TechUpClockWay.ASSIGN_BOARD.getValue());
					this.hideTechInput();

					this.editorTech("", this.commodities.get(0), "");
					this.hideTechTelLayout();
				} else {
					Intent intent = new Intent(this, OrderSelectTechActivity.class);
					intent.putExtra("KEY_SERVICES_ID", bean.getCommodity_id());
					intent.putExtra("KEY_SERVICES_NAME", bean.getServices_name());
					this.startActivityForResult(intent, this.requestCodeSelectTech);
				}
			} else {
				bean.setTechnician_way(TechUpClockWay.ASSIGN_BOARD.getValue());
				this.editorTech(HandNearUserInfo.getInstance(this).getTechnician_no(),
						this.commodities.get(0), "");
				this.hideTechInput();
				this.hideSexLayout();
				this.hideTechTelLayout();
			}
		} else if (id == R.id.radio_call) {
			bean = this.commodities.get(tag - 1);
			bean.setTechnician_way(TechUpClockWay.CALL_CLOCK.getValue());
			bean.setCheckedRadioButtonId(R.id.radio_call);
			this.showTechNoInput(TechUpClockWay.CALL_CLOCK.getValue(), bean);
			this.showTechTelInput(bean);
			this.hideSexLayout();
			this.hideSelectedTechLayout();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (v.getId() == R.id.btn_title_left) {
			this.finish();
		} else if (v.getId() != R.id.tv_title_right) {
			// The first submit sends isconfirm 0 and iswait 0. The server may answer with a prompt
			// whose confirm button resubmits.
			if (id == R.id.tv_commit) {
				this.submitOrder(0, 0);
			} else if (id == R.id.tv_change) {
				Integer tag = (Integer) v.getTag();
				this.commodityContainer.getChildAt(tag);
				CommodityBean commodity = this.commodities.get(tag - 1);
				// Reopens whichever input matches the recorded way: the picker for board, the
				// number input for clock and the sex selector for rotate. A call-clock row does
				// nothing here.
				if (commodity.getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
					this.clickedPosition = tag;
					Intent intent = new Intent(this, OrderSelectTechActivity.class);
					intent.putExtra("KEY_SERVICES_ID", commodity.getCommodity_id());
					intent.putExtra("KEY_SERVICES_NAME", commodity.getServices_name());
					this.startActivityForResult(intent, this.requestCodeSelectTech);
				} else if (commodity.getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
					this.showTechNoInput(TechUpClockWay.ASSIGN_CLOCK.getValue(), commodity);
				} else if (commodity.getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
					this.showSexSelect(tag);
				}
			} else if (id == R.id.tech_confirm_btn) {
				EditText techNoEdit = (EditText) this.findViewById(R.id.edit_tech_no);
				if (!TextUtils.isEmpty(techNoEdit.getText().toString())) {
					requestTechInfo(techNoEdit.getText().toString());
				} else {
					ToastUtils.showCustomMessage("请输入技师工号");
				}
			}
		}
	}

	/**
	 * The extras must be read before initView, which branches on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_receptionist_order_detail);
		this.orderType = this.getIntent().getIntExtra("key_order_type", 0);
		this.fromWhat = this.getIntent().getIntExtra("KEY_FROM_WHAT", 0);
		this.sourceType = this.getIntent().getIntExtra("KEY_TECHNICIAN_WAY", 0);

		ArrayList<CommodityBean> commodities = this.getIntent().getParcelableArrayListExtra("key_commodities");

		this.itemId = this.getIntent().getIntExtra("KEY_ITEM_ID", 0);
		// commodities that need a technician are moved to the end of the list
		for (int i = 0, n = commodities.size(); i < n; ++i) {
			if (commodities.get(i).getIs_need() == 1) {
				commodities.add(commodities.get(i));
				commodities.remove(i);
				--i;
				--n;
			}
		}
		this.commodities.addAll(commodities);

		this.initView();
		this.setLintener();
		addCommodityViews();

		// roomCardSame is still false here, so the card field stays visible until the type-85 reply
		// arrives.
		this.suopaiContainer.setVisibility(this.roomCardSame ? View.GONE : View.VISIBLE);

		this.requestRoomCardSetting();
		LogUtil.debug("test-------------------------------------------test");
	}

	/**
	 * Updates only the room field. getIntent() still returns the launch intent, because setIntent
	 * is not called.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("room_no"))) {
			if (this.sourceType == 0) {
				this.roomEdit.setText(intent.getStringExtra("room_no").toString());
				LogUtil.debug("----------------------2---------------" + roomEdit.getText());
			} else {
				this.roomEdit.setText(intent.getStringExtra("room_no").toString());
				LogUtil.debug("----------------------3---------------" + roomEdit.getText());
			}
		}

		super.onNewIntent(intent);
	}

	/**
	 * Reply handled as type 1: shows the technician's name and level and hides the confirm button.
	 */
	public void requestTechInfo(String techNo) {
		HashMap<String, Object> map = new HashMap();
		map.put("techcode", techNo);
		this.handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://tech.example/api2.2/service/techlevel.aspx", map,
				handler, REQUSET_TYPE.REQUSET_TYPE_GET, EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Same endpoint as requestTechInfo, but typed 26, so the reply also fills the
	 * selected-technician info view.
	 */
	public void requestTechInfoMine(String techNo) {
		HashMap<String, Object> map = new HashMap();
		map.put("techcode", techNo);
		this.handler.setCurrentType(26);
		HttpClientConnector.HttpClientRequestCommon("https://tech.example/api2.2/service/techlevel.aspx", map,
				this.handler, REQUSET_TYPE.REQUSET_TYPE_GET, EXTEND_METHOD.METHOD_1, null);
	}

	public void setTotal(float total) {
		this.total = total;
	}

	/**
	 * Builds a confirm dialog from the technician way: rotate shows wait time and queue length,
	 * and board shows the technician with wait time. Any other way shows the same text unless the
	 * state is -1, -2 or 4, which instead names that state. Every confirm button resubmits and
	 * passes isWait on as iswait.
	 */
	public void showTechDetectionDialog(int techWay, String techName, int waitTime, int waitCount, int isWait, int techState) {
		MessageDialog.MessageDialogBuilder builder;
		if (techWay == TechUpClockWay.ROTATE.getValue()) {
			builder = new MessageDialog.MessageDialogBuilder(this);
			builder.hideTitle();
			builder.setGravity(1);
			builder.is_bule_backgroud();
			builder.setTitle_spanned(StringUtils.getStringForHtml(R.string.lun_wait_time,
					waitTime));
			builder.setSpanned(StringUtils.getStringForHtml(R.string.lun_wait_people_num,
					waitCount));
			builder.setNegativeButton("返回修改", new ReceptionistOrderDetailDismissListener());
			builder.setPositiveButton("确定开单", new RotationOrderConfirmListener(this, isWait));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else if (techWay == TechUpClockWay.ASSIGN_BOARD.getValue()) {
			builder = new MessageDialog.MessageDialogBuilder(this);
			builder.hideTitle();
			builder.setGravity(1);
			builder.is_bule_backgroud();
			builder.setTitle_spanned(StringUtils.getStringForHtml(R.string.check_tech_tip_time,
					techName, waitTime));
			builder.setSpanned(StringUtils.getStringForHtml(R.string.check_tech_tip_people_num,
					waitCount));
			builder.setNegativeButton("返回修改", new ReceptionistDialogDismissListener());
			builder.setPositiveButton("确定开单", new ReceptionistOrderConfirmListener(this, isWait));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else if (techState != -1
				&& techState != -2
				&& techState != 4) {
			builder = new MessageDialog.MessageDialogBuilder(this);
			builder.hideTitle();
			builder.setGravity(1);
			builder.is_bule_backgroud();
			builder.setTitle_spanned(StringUtils.getStringForHtml(R.string.check_tech_tip_time,
					techName, waitTime));
			builder.setSpanned(StringUtils.getStringForHtml(R.string.check_tech_tip_people_num,
					waitCount));
			builder.setNegativeButton("返回修改", new BusyTechDismissListener());
			builder.setPositiveButton("确定开单", new ResetOrderDialogListener(this, isWait));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			String stateText;
			if (techState == -2) {
				stateText = "落牌";
			} else if (techState == -1) {
				stateText = "休假";
			} else {
				stateText = "圈牌";
			}
			builder = new MessageDialog.MessageDialogBuilder(this);
			builder.hideTitle();
			builder.setGravity(1);
			builder.is_bule_backgroud();
			builder.setSpanned(StringUtils.getStringForHtml(R.string.check_tech_state_tip,
					techName, stateText, waitCount));
			builder.setNegativeButton("返回修改", new DismissClickListener());
			builder.setPositiveButton("确定开单", new OrderDetailDialogClickListener(this, isWait));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Counts each non-technician item as price × quantity and each technician item once at its
	 * price, gifts included. Example: 30×2 + 98 = 158. A negative result is clamped to 0.
	 */
	private float computeTotalIncludingGifts() {
		for (CommodityBean commodity : this.commodities) {
			if (commodity.getIs_need() == 0) {
				totalPrice += commodity.getPrice() * commodity.getNumber();
			} else if (commodity.getIs_need() == 1) {
				totalPrice += commodity.getPrice();
			}
		}
		if (totalPrice <= 0) {
			totalPrice = 0;
		}
		return totalPrice;
	}

	/**
	 * These lookups go through the activity, not a row view, so each acts on the first view in the
	 * layout with that id.
	 */
	private void hideTechInput() {
		RelativeLayout techLayout = (RelativeLayout) this.findViewById(R.id.layout_tech);
		EditText techNoEdit = (EditText) this.findViewById(R.id.edit_tech_no);
		techLayout.setVisibility(View.GONE);
		techNoEdit.setText("");
	}

	private void hideSexLayout() {
		((LinearLayout) this.findViewById(R.id.layout_sex)).setVisibility(View.GONE);
	}

	private void hideSelectedTechLayout() {
		((RelativeLayout) this.findViewById(R.id.layout_tech_xuan)).setVisibility(View.GONE);
	}

	private void hideTechTelLayout() {
		((RelativeLayout) this.findViewById(R.id.layout_tech_tel)).setVisibility(View.GONE);
	}

	/**
	 * Rows are inserted at child index 1, 2, and so on, keeping child i paired with commodities[i
	 * - 1]. The first total is computed on the constructor's totalPrice of 0.
	 */
	private void addCommodityViews() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		int index = 1;
		for (CommodityBean commodity : this.commodities) {
			if (commodity.getIs_need() == 0) {
				this.addCommodityNoTech(commodity, index, mInflater);
			} else if (commodity.getIs_need() == 1) {
				this.addCommodityWithTech(commodity, index, mInflater);
			}
			index++;
		}
		this.totalText.setText(Html.fromHtml(String.format("<font color=\"#292929\">" + "合计：" + "</font>" +
				getResources().getString(R.string.money_sign) + "%.2f", new Object[]{Float.valueOf(this.computeTotal())})));
		this.scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Sent by API name with METHOD_4, unlike the URL requests. The type-85 reply sets
	 * roomCardSame.
	 */
	private void requestRoomCardSetting() {
		HashMap<String, Object> map = new HashMap();
		map.put("paraStr", "RoomLcardIsSame");
		ResponseHandler settingHandler = new ResponseHandler(this);
		settingHandler.setCurrentType(85);
		HttpClientConnector.HttpClientRequestCommon("API.RoomAndLcard.LcardRoomParaGet", map, settingHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_4, null);
	}

	private void showContinueOrderDialog(String message) {
		MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
		builder.setMessage(message);
		builder.hideTitle();
		builder.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.is_bule_backgroud_left();
		builder.setNegativeButton("取消开单", new CancelOrderClickListener());
		builder.setPositiveButton("继续开单", new ContinueOrderClickListener());
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 含有同行锁牌返回
	 */
	@RequiresApi(api = 19)
	private void showSameCardPopup(ArrayList<TegetherCardListBean> dataList) {
		View view = LayoutInflater.from(this).inflate(R.layout.selcet_card_popwindow, null);
		initCardList(view, dataList);
		BottomPopup.BottomPopupBuilder builder = new BottomPopup.BottomPopupBuilder(this);
		popupWindow = builder.setView(view).setOnDissmissListener(new
				ReceptionistPopupDismissListener()).setAnimationStyle(R.style.popwin_anim_style).create().showViewBottom(cardNoLayout);
	}

	/**
	 * The mask shown here is cleared by the type-3 reply.
	 */
	private void requestTechLevels(int servicesId, int commodityId) {
		maskView.setTransparentMode(2);
		maskView.showLoading();
		LogUtil.debug("他人------test");
		Map<String, Object> map = new HashMap<>();
		map.put("services_id", servicesId);
		map.put("commodity_id", commodityId);
		this.handler.setCurrentType(3);
		HttpClientConnector.HttpClientRequestCommon("https://tech.example/api2.2.1/order/servicetechlevel.aspx", map,
				this.handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	private void initCardList(View view, ArrayList<TegetherCardListBean> dataList) {
		ListView listview = (ListView) view.findViewById(R.id.listview);
		BaseAdapter adapter = new CardListAdapter(this, dataList);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setOnItemClickListener(new ReceptionistCardItemClickListener(this, dataList));
	}

	/**
	 * Reply handled as type 2 on the shared handler.
	 */
	void requestSameCard(String cardCode) {
		// When checkNetWorkWithToast returns false, nothing is sent and the same-card box stays
		// checked.
		if (NetworkUtils.checkNetWorkWithToast()) {
			HashMap<String, Object> map = new HashMap();
			map.put("hand_card_no", cardCode);
			this.handler.setCurrentType(2);
			HttpClientConnector.HttpClientRequestCommon("https://tech.example/api2.2/order/get_peerlcardcode_list.aspx", map,
					this.handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
		}
	}

	/**
	 * Radio group, level grid and technician panels are found through the activity rather than the
	 * inflated row. The group's tag is set to the row index so onCheckedChanged can find the
	 * commodity.
	 */
	private void addCommodityWithTech(CommodityBean commodity, final int index, LayoutInflater mInflater) {
		final View convertView = mInflater.inflate(R.layout.commodity_with_tech_item, null);
		TextView serviceName = (TextView) convertView.findViewById(R.id.tv_commodity_name);
		TextView sexText = (TextView) convertView.findViewById(R.id.tv_price);
		TextView durationText = (TextView) convertView.findViewById(R.id.tv_duration);
		View zengView = convertView.findViewById(R.id.zeng_id);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_id);
		checkBox.setOnCheckedChangeListener(new CommodityZendCheckListener(this, commodity));
		findViewById(R.id.tech_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.unselect_view).setVisibility(View.GONE);
		findViewById(R.id.layout_select).setVisibility(View.VISIBLE);
		findViewById(R.id.fulayout_id).setVisibility(View.VISIBLE);

		final RadioGroup wayRgBtnGroup = (RadioGroup) findViewById(R.id.group_status);
		wayRgBtnGroup.setOnCheckedChangeListener(this);
		wayRgBtnGroup.setTag(index);
		RadioButton rotateBtn = (RadioButton) wayRgBtnGroup.findViewById(R.id.radio_rotate);
		RadioButton clockBtn = (RadioButton) wayRgBtnGroup.findViewById(R.id.radio_clock);
		RadioButton callBtn = (RadioButton) wayRgBtnGroup.findViewById(R.id.radio_call);
		RadioButton boardBtn = (RadioButton) wayRgBtnGroup.findViewById(R.id.radio_board);
		// Pre-type 0 offers all four ways. Any other pre-type offers only call clock.
		int customerType = AppLoader.getInstance().getSavePreInfo().getPre_type();
		if (customerType == 0) {
			callBtn.setVisibility(View.VISIBLE);
			rotateBtn.setVisibility(View.VISIBLE);
			clockBtn.setVisibility(View.VISIBLE);
			boardBtn.setVisibility(View.VISIBLE);
		} else {
			callBtn.setVisibility(View.VISIBLE);
			rotateBtn.setVisibility(View.GONE);
			clockBtn.setVisibility(View.GONE);
			boardBtn.setVisibility(View.GONE);
		}
		serviceName.setText(commodity.getCommodity_name());
		sexText.setText(String.format(getResources().getString(R.string.money_sign) + "%.2f", commodity.getPrice()));
		if (commodity.getDuration() > 0) {
			durationText.setText(commodity.getDuration() + "分钟");
			durationText.setVisibility(View.VISIBLE);
		} else {
			durationText.setVisibility(View.INVISIBLE);
		}
		if (commodity.getIsgive() == 1) {
			zengView.setVisibility(View.VISIBLE);
		} else {
			zengView.setVisibility(View.GONE);
		}
		commodityContainer.addView(convertView, index);
		// Other-technician orders fetch the service's levels, and the grid adapter wraps
		// techLevels so the type-3 reply fills it. A fixed way from the user settings disables the
		// other three buttons and records that way. The radio listener is attached first, so each
		// setChecked here runs onCheckedChanged.
		if (this.orderType == 1) {
			AdapterGridView levelView = (AdapterGridView) this.findViewById(R.id.level_gv);
			requestTechLevels(commodity.getServices_id(), commodity.getCommodity_id());
			levelView.setNumColumns(4);
			if (techLevels != null) {
				levelAdapter = new TechLevelAdapter(this, this.techLevels);
				levelView.setAdapter(levelAdapter);
				levelAdapter.setCunstomOnItemClickLintener(new TechLevelItemClickListener(this, levelView, commodity));
			}
			if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfOthers() == TechUpClockWay.ROTATE.getValue()) {
				rotateBtn.setEnabled(true);
				rotateBtn.setChecked(true);
				callBtn.setEnabled(false);
				callBtn.setButtonDrawable(R.drawable.disable);
				boardBtn.setButtonDrawable(R.drawable.disable);
				clockBtn.setButtonDrawable(R.drawable.disable);
				boardBtn.setEnabled(false);
				clockBtn.setEnabled(false);
				this.commodities.get(index - 1).setTechnician_way(TechUpClockWay.ROTATE.getValue());
			} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfOthers() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
				rotateBtn.setEnabled(false);
				callBtn.setEnabled(false);
				boardBtn.setEnabled(false);
				clockBtn.setEnabled(true);
				clockBtn.setChecked(true);
				callBtn.setButtonDrawable(R.drawable.disable);
				boardBtn.setButtonDrawable(R.drawable.disable);
				rotateBtn.setButtonDrawable(R.drawable.disable);
				this.commodities.get(index - 1).setTechnician_way(TechUpClockWay.ASSIGN_CLOCK.getValue());
			} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfOthers() == TechUpClockWay.CALL_CLOCK.getValue()) {
				rotateBtn.setEnabled(false);
				callBtn.setEnabled(true);
				boardBtn.setEnabled(false);
				clockBtn.setEnabled(false);
				callBtn.setChecked(true);
				rotateBtn.setButtonDrawable(R.drawable.disable);
				boardBtn.setButtonDrawable(R.drawable.disable);
				clockBtn.setButtonDrawable(R.drawable.disable);
				this.commodities.get(index - 1).setTechnician_way(TechUpClockWay.CALL_CLOCK.getValue());
			} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfOthers() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
				// boardOnly is set before the board button is checked, so the resulting callback
				// records the way instead of opening the picker.
				boardOnly = true;
				rotateBtn.setEnabled(false);
				callBtn.setEnabled(false);
				boardBtn.setEnabled(true);
				clockBtn.setEnabled(false);
				boardBtn.setChecked(true);
				callBtn.setButtonDrawable(R.drawable.disable);
				rotateBtn.setButtonDrawable(R.drawable.disable);
				clockBtn.setButtonDrawable(R.drawable.disable);
				this.commodities.get(index - 1).setTechnician_way(TechUpClockWay.ASSIGN_BOARD.getValue());
			} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfOthers() == 99) {
				rotateBtn.setEnabled(true);
				callBtn.setEnabled(true);
				boardBtn.setEnabled(true);
				clockBtn.setEnabled(true);
				if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
					rotateBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
					callBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
					boardBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
					clockBtn.setChecked(true);
				} else {
					rotateBtn.setChecked(true);
				}
			} else {
				if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
					rotateBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
					callBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
					boardBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
					clockBtn.setChecked(true);
				} else {
					rotateBtn.setChecked(true);
				}
			}
		}
		// Own orders look up the signed-in technician (type 26), hide rotate and default to clock,
		// or to call for a non-zero pre-type. The technician's own way setting then overrides
		// those defaults in the same pattern as for other-technician orders.
		if (orderType == 0) {
			String techNo = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no();
			requestTechInfoMine(techNo);
			if (rotateBtn != null) {
				rotateBtn.setVisibility(View.GONE);
				clockBtn.setChecked(true);
			}
			if (AppLoader.getInstance().getSavePreInfo().getPre_type() != 0) {
				callBtn.setChecked(true);
			}
			if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfMine() == TechUpClockWay.ROTATE.getValue()) {
				rotateBtn.setEnabled(true);
				rotateBtn.setChecked(true);
				callBtn.setEnabled(false);
				callBtn.setButtonDrawable(R.drawable.disable);
				boardBtn.setButtonDrawable(R.drawable.disable);
				clockBtn.setButtonDrawable(R.drawable.disable);
				boardBtn.setEnabled(false);
				clockBtn.setEnabled(false);
				this.commodities.get(index - 1).setTechnician_way(TechUpClockWay.ROTATE.getValue());
			} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfMine() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
				rotateBtn.setEnabled(false);
				callBtn.setEnabled(false);
				boardBtn.setEnabled(false);
				clockBtn.setEnabled(true);
				clockBtn.setChecked(true);
				callBtn.setButtonDrawable(R.drawable.disable);
				boardBtn.setButtonDrawable(R.drawable.disable);
				rotateBtn.setButtonDrawable(R.drawable.disable);
				this.commodities.get(index - 1).setTechnician_way(TechUpClockWay.ASSIGN_CLOCK.getValue());
			} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfMine() == TechUpClockWay.CALL_CLOCK.getValue()) {
				rotateBtn.setEnabled(false);
				callBtn.setEnabled(true);
				boardBtn.setEnabled(false);
				clockBtn.setEnabled(false);
				callBtn.setChecked(true);
				rotateBtn.setButtonDrawable(R.drawable.disable);
				boardBtn.setButtonDrawable(R.drawable.disable);
				clockBtn.setButtonDrawable(R.drawable.disable);
				this.commodities.get(index - 1).setTechnician_way(TechUpClockWay.CALL_CLOCK.getValue());
			} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfMine() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
				rotateBtn.setEnabled(false);
				callBtn.setEnabled(false);
				boardBtn.setEnabled(true);
				clockBtn.setEnabled(false);
				boardBtn.setChecked(true);
				callBtn.setButtonDrawable(R.drawable.disable);
				rotateBtn.setButtonDrawable(R.drawable.disable);
				clockBtn.setButtonDrawable(R.drawable.disable);
				this.commodities.get(index - 1).setTechnician_way(TechUpClockWay.ASSIGN_BOARD.getValue());
			} else if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechWayOfMine() == 99) {
				rotateBtn.setEnabled(true);
				callBtn.setEnabled(true);
				boardBtn.setEnabled(true);
				clockBtn.setEnabled(true);
				if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
					rotateBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
					callBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
					boardBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
					clockBtn.setChecked(true);
				} else {
					rotateBtn.setChecked(true);
				}
			} else {
				if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ROTATE.getValue()) {
					rotateBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.CALL_CLOCK.getValue()) {
					callBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ASSIGN_BOARD.getValue()) {
					boardBtn.setChecked(true);
				} else if (this.commodities.get(index - 1).getTechnician_way() == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
					clockBtn.setChecked(true);
				} else {
					rotateBtn.setChecked(true);
				}
			}
		}
	}

	/**
	 * Quantity runs from 1 to 100 and starts at 1, and the tag carries the row index for
	 * numberChanged. Items of service class -3 hide the quantity selector.
	 */
	private void addCommodityNoTech(CommodityBean commodity, final int index, LayoutInflater mInflater) {
		View convertView = mInflater.inflate(R.layout.commodity_no_tech_item, null);
		TextView serviceName = (TextView) convertView.findViewById(R.id.tv_commodity_name);
		TextView sexText = (TextView) convertView.findViewById(R.id.tv_price);
		NumberSelectorView numberSelectorView = (NumberSelectorView) convertView.findViewById(R.id.number_selector);
		View zengView = convertView.findViewById(R.id.zeng_id);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_id);
		checkBox.setOnCheckedChangeListener(new ZendSelectCheckListener(this, commodity));
		numberSelectorView.setTag(index);
		numberSelectorView.setMinValue(1);
		numberSelectorView.setMaxValue(100);
		numberSelectorView.setDefaultValue(1);
		numberSelectorView.setNumberChangeListener(this);
		serviceName.setText(commodity.getCommodity_name());
		sexText.setText(String.format(getResources().getString(R.string.money_sign) + "%.2f", commodity.getPrice()));
		if (commodity.getService_class() == -3) {
			numberSelectorView.setVisibility(View.GONE);
		} else {
			numberSelectorView.setVisibility(View.VISIBLE);
		}
		if (commodity.getIsgive() == 1) {
			zengView.setVisibility(View.VISIBLE);
		} else {
			zengView.setVisibility(View.GONE);
		}
		commodityContainer.addView(convertView, index);
	}

	/**
	 * Own orders lock the field to the signed-in technician's number. Other orders focus it, show
	 * the keyboard and clear it. A TechInputWatcher copies typed text onto the commodity.
	 */
	private void showTechNoInput(int serAndTec, Object objTecNo) {
		EditText techNoEdit;
		RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.layout_tech);
		layout.setVisibility(View.VISIBLE);
		TextView prefixLabel = (TextView) layout.findViewById(R.id.prex_tech_id);
		if (serAndTec == TechUpClockWay.ASSIGN_CLOCK.getValue()) {
			prefixLabel.setText("点钟技师：");
		} else if (serAndTec == TechUpClockWay.CALL_CLOCK.getValue()) {
			prefixLabel.setText("call钟技师：");
		}
		techNoEdit = (EditText) layout.findViewById(R.id.edit_tech_no);
		if (orderType == 0) {
			techNoEdit.setEnabled(false);
			techNoEdit.setText(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_no());
			techInfoText.setVisibility(View.VISIBLE);
			confirmBtn.setVisibility(View.GONE);
		} else {
			techNoEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			techNoEdit.setFocusable(true);
			techNoEdit.setFocusableInTouchMode(true);
			techNoEdit.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0, 2);
			if (objTecNo instanceof CommodityBean) {
				techNoEdit.setText("");
			}
		}
		techNoEdit.addTextChangedListener(new TechInputWatcher(this, objTecNo));
	}

	/**
	 * Pre-type 0 shows the commodity's stored phone. Otherwise the field is locked to the last
	 * four characters of the saved mobile, or left empty when the mobile is empty or "0000".
	 * Example: "5550123" shows "0123".
	 */
	private void showTechTelInput(Object objTec) {
		RelativeLayout telLayout = (RelativeLayout) this.findViewById(R.id.layout_tech_tel);
		telLayout.setVisibility(View.VISIBLE);
		EditText telNoEdit = (EditText) telLayout.findViewById(R.id.edit_tech_tel);
		if (objTec instanceof CommodityBean) {
			int customType = AppLoader.getInstance().getSavePreInfo().getPre_type();
			if (customType == 0) {
				CommodityBean techInfoBean = (CommodityBean) objTec;
				String telNo = techInfoBean.getTelphone();
				telNoEdit.setText(telNo);
			} else {
				if (!TextUtils.isEmpty(AppLoader.getInstance().getSavePreInfo().getMobile()) && !TextUtils.equals("0000", AppLoader.getInstance().getSavePreInfo().getMobile())) {
					telNoEdit.setText(AppLoader.getInstance().getSavePreInfo().getMobile().substring(AppLoader.getInstance().getSavePreInfo().getMobile().length() - 4));
				} else {
					telNoEdit.setText("");
				}
				telNoEdit.setEnabled(false);
			}
		}
		telNoEdit.addTextChangedListener(new TelInputWatcher(this, objTec));
	}

	/**
	 * Records the row in itemPosition and sets the commodity's way to rotate. The sex listener is
	 * attached before the matching button is checked. A code outside -1, 0 and 1, such as the -2
	 * set by the type-21 reply, shows "any".
	 */
	private void showSexSelect(int index) {
		itemPosition = index;

		LinearLayout sexLayout = (LinearLayout) this.findViewById(R.id.layout_sex);
		if (orderType == 0) {
			sexLayout.setVisibility(View.GONE);
		} else {
			sexLayout.setVisibility(View.VISIBLE);
		}
		CommodityBean bean = this.commodities.get(index - 1);
		bean.setTechnician_way(TechUpClockWay.ROTATE.getValue());

		TextView techLabel = (TextView) this.findViewById(R.id.tv_change);
		TextView techNoLabel = (TextView) this.findViewById(R.id.tv_tech_no);
		RadioGroup sexGroup = (RadioGroup) this.findViewById(R.id.list_sex);
		RadioButton any_sex = (RadioButton) sexGroup.findViewById(R.id.any_sex);
		RadioButton femaleRadioButton = (RadioButton) sexGroup.findViewById(R.id.female_sex);
		RadioButton maleRadioButton = (RadioButton) sexGroup.findViewById(R.id.male_sex);
		sexGroup.setOnCheckedChangeListener(new SexRadioListener(this, any_sex, bean, femaleRadioButton, maleRadioButton));
		if (bean.getSex() == -1) {
			any_sex.setChecked(true);
		} else if (bean.getSex() == 0) {
			maleRadioButton.setChecked(true);
		} else if (bean.getSex() == 1) {
			femaleRadioButton.setChecked(true);
		} else {
			any_sex.setChecked(true);
		}
	}

	/**
	 * Own orders show the signed-in technician's number. Other orders show the given number and
	 * info, and tapping the number reopens the picker for that commodity.
	 */
	private void editorTech(String techNo, Object option, String techInfo) {
		RelativeLayout techLayout = (RelativeLayout) this.findViewById(R.id.layout_tech_xuan);
		EditText xuanTechNo = (EditText) this.findViewById(R.id.xuan_tech_no);
		TextView techInfoText = (TextView) this.findViewById(R.id.xuan_tech_info);
		if (orderType == 0) {
			xuanTechNo.setText(HandNearUserInfo.getInstance(this).getTechnician_no());
			xuanTechInfo.setVisibility(View.VISIBLE);
		} else {
			techInfoText.setText(techInfo);
			xuanTechNo.setText(techNo);
			xuanTechNo.setOnClickListener(new OrderTechClickListener(this, option));
		}
		techLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * orderMode is sent as isconfirm and isRecommend as iswait. When roomCardSame is true, the
	 * room number is also used as the card number.
	 */
	void submitOrder(final int orderMode, int isRecommend) {
		this.roomNo = roomEdit.getText().toString().trim();
		LogUtil.debug("----------------------6---------------" + roomEdit.getText());
		this.roomNo = ((TextView) findViewById(R.id.edit_change)).getText().toString().trim();
		if (this.roomCardSame) {
			((TextView) this.findViewById(R.id.tv_no_change_content)).setText(this.roomNo);
		}
		LogUtil.debug("锁牌号为：" + cardNoEdit.getText().toString());
		this.handCardNo = ((TextView) this.findViewById(R.id.tv_no_change_content)).getText().toString().trim();

		// isAllfoot stays 1 only when every item has service class -3. Only then may the room be
		// empty.
		int isAllfoot = 1;
		for (int i = 0; i < commodities.size(); ++i) {
			if (commodities.get(i).getService_class() != -3) {
				isAllfoot = 0;
			}
		}

		if (this.roomNo.length() == 0 && isAllfoot == 0) {
			ToastUtils.showCustomMessage(this, "请输入房间号");
			return;
		}

		String position = this.positionEdit.getText().toString().trim();

		String remark = this.remarkEdit.getText().toString().trim();
		this.maskView.setTransparentMode(2);
		this.maskView.showLoading("下单中");

		// The whole order is sent as one JSON string under the form key "1111".
		Map<String, Object> map = new HashMap();
		if (commodities != null) {
			JSONObject orderObject = new JSONObject();

			orderObject.put("source_type", Integer.valueOf(this.sourceType));
			orderObject.put("hand_card_no", this.handCardNo);
			orderObject.put("hand_card_id", Integer.valueOf(this.handCardId));
			orderObject.put("guest_room_no", this.roomNo);

			orderObject.put("guest_position_no", position);
			orderObject.put("guest_message", remark);
			orderObject.put("iswait", Integer.valueOf(isRecommend));

			if (AppLoader.getInstance().getSavePreInfo().getPre_type() == 0) {
				orderObject.put("subscribeid", Integer.valueOf(0));
				orderObject.put("pretype", Integer.valueOf(0));
			} else {
				orderObject.put("subscribeid", Integer.valueOf(AppLoader.getInstance().getSavePreInfo().getID()));
				orderObject.put("pretype", Integer.valueOf(1));
			}
			if (this.orderType == 0) {
				orderObject.put("otherorself", Integer.valueOf(1));
			} else {
				orderObject.put("otherorself", Integer.valueOf(2));
			}
			orderObject.put("recommand_id", this.recommendEdit.getText().toString().trim());

			orderObject.put("isconfirm", Integer.valueOf(orderMode));
			JSONArray orders = new JSONArray();
			for (CommodityBean commodity : this.commodities) {
				JSONObject order = new JSONObject();
				if (this.orderType == 0) {
					order.put("technician_no", HandNearUserInfo.getInstance(this).getTechnician_no());
				} else {
					order.put("technician_no", commodity.getTechnician_no());
				}
				order.put("number", Integer.valueOf(commodity.getNumber()));
				order.put("is_need", Integer.valueOf(commodity.getIs_need()));
				order.put("massge_num", Integer.valueOf(commodity.getMassge_num()));
				order.put("commodity_id", Integer.valueOf(commodity.getCommodity_id()));
				order.put("price", Float.valueOf(commodity.getPrice()));
				order.put("duration", Integer.valueOf(commodity.getDuration()));
				order.put("technician_way", Integer.valueOf(commodity.getTechnician_way()));
				order.put("sex", Integer.valueOf(commodity.getSex()));
				order.put("orderlevelid", Integer.valueOf(commodity.getOrderlevelid()));

				// For a technician item with technician_way 3 under pre_type 0, an empty phone, one
				// shorter than four characters or one ending in "0000" stops the submission.
				if (commodity.getIs_need() == 1 && AppLoader.getInstance().getSavePreInfo().getPre_type() == 0 && commodity.getTechnician_way() == 3) {
					if (TextUtils.isEmpty(commodity.getTelphone()) || commodity.getTelphone().length() < 4 || TextUtils.equals("0000", commodity.getTelphone().substring(commodity.getTelphone().length() - 4))) {
						ToastUtils.showCustomMessage("请输入手机号后4位");
						this.maskView.dismiss();
						return;
					}
				}
				// Only the last four characters of the phone are sent, and an empty phone is sent
				// as "".
				order.put("mobile", TextUtils.isEmpty(commodity.getTelphone()) ? "" : commodity.getTelphone().substring(Math.max(0, commodity.getTelphone().length() - 4)));
				order.put("give", Integer.valueOf(commodity.getIsZendSelect()));
				orders.add(order);
			}
			orderObject.put("commodity_list", orders);
			map.put("1111", orderObject.toJSONString());
		}

		this.handler.setCurrentType(typeSubmitOrder);
		HttpClientConnector.HttpClientRequestCommon("https://tech.example/api2.0/order/insertorder.aspx",
				map, this.handler, REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Adds only items not selected as gifts: price × quantity for non-technician items and price
	 * once for technician items. It accumulates onto totalPrice, so a caller must reset totalPrice
	 * first or the amounts are counted twice.
	 */
	final float computeTotal() {
		for (CommodityBean commodity : this.commodities) {
			if(commodity.getIsZendSelect() == 0) {
				if (commodity.getIs_need() == 0) {
					totalPrice += commodity.getPrice() * commodity.getNumber();
				} else if (commodity.getIs_need() == 1) {
					totalPrice += commodity.getPrice();
				}
			}
		}
		return totalPrice;
	}
}
