/*
 * Binds service-session ("clock") rows for UpOrDownClockFragment. Each UpdownitemBean's
 * clock_status picks between a waiting layout with an up-clock button and a running layout with
 * down-clock and extend buttons, and audit_status then restyles the row for an early-end request.
 * Buttons get listener objects built with this adapter and the row position, and the Show...Dialog
 * methods build confirm and tip dialogs whose buttons are wired the same way. The scan flow
 * depends on shared state: scanUpClock compares scanned text with pendingBean's hand card number
 * and opens the lock-card confirmation only on a match. The update methods patch the backing list
 * in place by id, bill item id or index, then refresh every row.
 */
package com.valdatro.handneartech.adapter;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.SubProjBean;
import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.fragments.UpOrDownClockFragment;
import com.valdatro.handneartech.info.FeeInfo;
import com.valdatro.handneartech.info.timerObj;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.SelectItem;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ChoiceInputDialog;
import com.valdatro.handneartech.widget.ConfirmDialog;
import com.valdatro.handneartech.widget.MessageDialog;

import java.util.ArrayList;

public class UpOrDownClockAdapter extends BaseAdapter {
    ArrayList<UpdownitemBean> items;
    UpOrDownClockFragment fragment;
    /**
     * Starts as an empty bean and is read only by scanUpClock here. Because it is package-visible,
     * code in this package must store the row awaiting a scan before scan data arrives, or the
     * comparison uses a bean with no row data.
     */
    UpdownitemBean pendingBean = new UpdownitemBean();

    public UpOrDownClockAdapter(ArrayList<UpdownitemBean> items, UpOrDownClockFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Confirms an early end, since the prompt says the session has not reached its end time and
     * needs supervisor approval. Continue hands beanForDown to ConfirmDownClickListener, while
     * Cancel only gets the adapter.
     */
    public void ShowDownTipDialog(UpdownitemBean beanForDown) {
        ConfirmDialog.ConfirmDialogBuilder b1 = new ConfirmDialog.ConfirmDialogBuilder(
                fragment.getActivity());
        b1.setTitle("您服务的项目还未到下钟时间点，需主管审批同意，才能下钟");
        b1.setNegativeButtonListener("取消",
                new UpOrDownEarlyDownDismissListener(this));
        b1.setPositiveButtonListener("继续",
                new ConfirmDownClickListener(this, beanForDown));
        ConfirmDialog dialog1 = b1.create();
        dialog1.show();
    }

    public void ShowFeeDialog(UpdownitemBean beanForDown) {
        ArrayList<SelectItem> ls = new ArrayList<>();
        // A null fee list means no dialog opens at all, rather than an empty choice list.
        if (beanForDown.getFee_list() == null){
            return;
        }
        for (FeeInfo l : beanForDown.getFee_list()) {
            SelectItem selectItem = new SelectItem();
            // %d needs an integral fee amount, otherwise String.format throws. The same amount
            // serves as the label (with the yuan suffix) and as the stored value.
            selectItem.setContent(String.format("%d元",l.getFee_amount()));
            selectItem.setValue(l.getFee_amount());
            ls.add(selectItem);
        }
        // The callback gets the bean and the same option list that the dialog shows.
        FeeSubmitCallback feeDialogListener = new FeeSubmitCallback(this, beanForDown, ls);

        ChoiceInputDialog feeDialog = new ChoiceInputDialog(fragment.getActivity(),
                (ArrayList) ls,
                0,
                2,
                0,
                "请手动输入小费",
                "小费(以人民币核算)",
                false,
                true,
                feeDialogListener);
        feeDialog.show();
    }

    /**
     * Asks whether to add time to the session. No only dismisses through
     * DismissDialogOnClickListener, Yes goes to ClockFragmentDialogListener, and neither listener
     * is given the row bean.
     */
    public void ShowXuzhongDialog(UpdownitemBean beanForDown) {
        ConfirmDialog.ConfirmDialogBuilder b1 = new ConfirmDialog.ConfirmDialogBuilder(
                fragment.getActivity());

        b1.setTitle("确认需要加钟？");

        b1.setNegativeButtonListener("否，不需要",
                new DismissDialogOnClickListener(this));
        b1.setPositiveButtonListener("是，需要",
                new ClockFragmentDialogListener(this));

        ConfirmDialog dialog1 = b1.create();
        dialog1.show();
    }

    /**
     * Removes by index, so position must lie within the current list; the next bind shows the
     * shifted rows.
     */
    public void deleteList(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row index serves as the id, so ids are not stable across removals.
        return arg0;
    }

    public ArrayList<UpdownitemBean> getList() {
        return items;
    }

    @Override
    public View getView(final int position, View arg1, ViewGroup arg2) {
        ViewHolder holder = null;
        View view = arg1;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.updownitem, null);
            holder.title1 = (TextView) view.findViewById(R.id.title1);
            holder.headerTitle1 = (TextView) view.findViewById(R.id.header_title1);
            // Saves the header's layout text in its tag at inflation. A finished row later
            // overwrites that text with the end-time label, and a recycled view bound to a running
            // row must get the original back.
            holder.headerTitle1.setTag(holder.headerTitle1.getText());
            holder.preTitle1 = (TextView) view.findViewById(R.id.pre_title1);
            holder.title2 = (TextView) view.findViewById(R.id.title2);
            holder.title3 = (TextView) view.findViewById(R.id.title3);
            holder.preTitle2 = (TextView) view.findViewById(R.id.pre_title2);
            holder.replaceRoomButton = (Button) view.findViewById(R.id.but_replace_room_id);

            holder.cardNum = (TextView) view.findViewById(R.id.card_num_id);
            holder.position = (TextView) view.findViewById(R.id.position_id);
            holder.xuzhongButton = (Button) view
                    .findViewById(R.id.xuzhong_id);
            holder.addButton = (Button) view.findViewById(R.id.add_id);
            holder.downClockButton = (Button) view
                    .findViewById(R.id.down_clock_id);
            holder.upClockButton = (Button) view.findViewById(R.id.up_clock_id);
            holder.clockType = (TextView) view.findViewById(R.id.clock_type_id);
            holder.subprojLayout = (LinearLayout) view
                    .findViewById(R.id.list_subproj_id);
            holder.clockStatus = (TextView) view.findViewById(R.id.clock_status);
            holder.auditStatus = (TextView) view.findViewById(R.id.adiut_status);
            holder.upPart = view.findViewById(R.id.up_part);
            holder.innerView = view.findViewById(R.id.inner_id);
            holder.exterView = view.findViewById(R.id.exter_id);
            holder.addOtherButton = (Button) view.findViewById(R.id.add_other_id);
            holder.changeProjButton = (Button) view.findViewById(R.id.change_proj_id);
            holder.changeTechButton = (Button) view.findViewById(R.id.change_tech_id);
            holder.callServiceText = (TextView) view.findViewById(R.id.call_service_tv);
            holder.remarkText=(TextView) view.findViewById(R.id.remark_tv);
            holder.remarkLayout=(RelativeLayout) view.findViewById(R.id.remark_rl);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Listeners are recreated on every bind so each one captures the row's current position,
        // not the position the recycled view was first bound for.
        holder.xuzhongButton.setOnClickListener(new ClockXuzhongClickListener(this,position));
        holder.clockType.setText(items.get(position).getClock_type());
        // Resets clickability and visibility that earlier binds of a recycled view may have turned
        // off. The flag checks below then decide the final state.
        holder.xuzhongButton.setClickable(true);
        holder.downClockButton.setClickable(true);
        holder.upClockButton.setClickable(true);
        holder.addOtherButton.setClickable(true);
        holder.changeTechButton.setClickable(true);
        holder.changeProjButton.setClickable(true);
        holder.addButton.setClickable(true);
        holder.addOtherButton.setVisibility(View.VISIBLE);
        holder.changeTechButton.setVisibility(View.VISIBLE);
        holder.changeProjButton.setVisibility(View.VISIBLE);
        // Each of these per-row flags shows its button when equal to 1 and hides it for any other
        // value. Audit and finished-state checks further down can still hide or reveal some of
        // these buttons.
        if (items.get(position).getOther() == 1) {
            holder.addOtherButton.setVisibility(View.VISIBLE);
        } else {
            holder.addOtherButton.setVisibility(View.GONE);
        }
        if (items.get(position).getMe() == 1) {
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.GONE);
        }
        if (items.get(position).getUpdateitem() == 1) {
            holder.changeProjButton.setVisibility(View.VISIBLE);
        } else {
            holder.changeProjButton.setVisibility(View.GONE);
        }
        if (items.get(position).getUpdatetech() == 1) {
            holder.changeTechButton.setVisibility(View.VISIBLE);
        } else {
            holder.changeTechButton.setVisibility(View.GONE);
        }
        holder.replaceRoomButton.setOnClickListener(new ChangeRoomClickListener(this,position));
        holder.addButton.setOnClickListener(new ClockAddClickListener(this,position));
        holder.changeProjButton.setOnClickListener(new UpOrDownReplaceProjClickListener(this,position));
        holder.changeTechButton.setOnClickListener(new ChangeTechClickListener(this,position));
        holder.addOtherButton.setOnClickListener(new OrderProjectClickListener(this,position));
        // A QR-code row labels the up button as scan-to-start instead of plain start.
        if (items.get(position).getIsQRCode() == 1){
            holder.upClockButton.setText("扫码上钟");
        }else {
            holder.upClockButton.setText("上钟");
        }
        // Status 0 is the waiting layout, where only the second title pair and the up button show;
        // any other status takes the running layout below.
        if (items.get(position).getClock_status() == 0) {
            holder.upClockButton.setVisibility(View.VISIBLE);
            holder.upClockButton.setOnClickListener(new UpDownClickListener(this,position));

            holder.title1.setVisibility(View.GONE);
            holder.title3.setVisibility(View.GONE);
            holder.headerTitle1.setVisibility(View.GONE);
            holder.preTitle1.setVisibility(View.GONE);

            holder.title2.setVisibility(View.VISIBLE);
            holder.title2.setText(items.get(position).getTitle2());
            holder.preTitle2.setVisibility(View.VISIBLE);
            holder.preTitle2.setText(items.get(position).getPre_title2());

            holder.downClockButton.setVisibility(View.GONE);
            holder.xuzhongButton.setVisibility(View.GONE);
        } else {
            // The running layout restores the header text from its saved tag, shows the elapsed
            // and second titles, and swaps the up button for the down button.
            holder.title1.setVisibility(View.VISIBLE);
            holder.title3.setVisibility(View.VISIBLE);
            holder.headerTitle1.setVisibility(View.VISIBLE);
            holder.headerTitle1.setText((CharSequence) holder.headerTitle1.getTag());
            holder.title1.setText(items.get(position).getTitle1());
            holder.title3.setText(items.get(position).getTitle3());
            holder.preTitle1.setVisibility(View.VISIBLE);
            holder.preTitle1.setText(items.get(position).getPre_title1());
            holder.title2.setVisibility(View.GONE);
            holder.preTitle2.setVisibility(View.GONE);

            holder.upClockButton.setVisibility(View.GONE);
            holder.downClockButton.setVisibility(View.VISIBLE);
            holder.downClockButton.setOnClickListener(new CancelDownclockListener(this,position));

            // The extend button shows here only when isshowxuzhong is nonzero.
            if (items.get(position).getIsshowxuzhong() == 0) {
                holder.xuzhongButton.setClickable(false);
                holder.xuzhongButton.setVisibility(View.GONE);
            } else {
                holder.xuzhongButton.setVisibility(View.VISIBLE);
                holder.xuzhongButton.setClickable(true);
            }


        }


        // Clears sub-project rows left from a previous bind before adding this row's items;
        // without this, recycled views would stack old rows under new ones.
        holder.subprojLayout.removeAllViews();
        // The null check sits in the loop condition, so a null item list adds no rows.
        for (int i = 0; (items.get(position).getItemlist() != null)
                && i < items.get(position).getItemlist().size(); i++) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
                    fragment.getActivity()).inflate(R.layout.proj_info_item, null);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            holder.subprojLayout.addView(layout);

            TextView subprojView = (TextView) layout
                    .findViewById(R.id.proj_time_id);
            TextView wayView = (TextView) layout.findViewById(R.id.proj_type_id);
            TextView time = (TextView) layout.findViewById(R.id.time_tv);
            TextView packagedText= (TextView) layout.findViewById(R.id.is_package);

            subprojView.setText(items.get(position).getItemlist().get(i)
                    .getTitle());

            // Zero minutes leaves the time blank; for example, 60 shows "60分钟".
            time.setText(items.get(position).getItemlist().get(i).getMinutes() == 0 ? "" : items.get(position).getItemlist().get(i).getMinutes()+"分钟");
            // The package marker appears only on the first sub-item, and only when the row's order
            // package id is nonzero.
            if (items.get(position).getOrderpackageid() != 0 && i == 0) {
                packagedText.setVisibility(View.VISIBLE);
            } else {
                packagedText.setVisibility(View.GONE);
            }

            // Way codes 0, 1, 2, 3 and 5 map to labels. Any other code, such as 4, keeps the
            // default text of the freshly inflated layout.
            if (items.get(position).getItemlist().get(i).getWay() == 0) {
                wayView.setText("(轮钟)");
            } else if (items.get(position).getItemlist().get(i).getWay() == 1) {
                wayView.setText("(点钟)");
            } else if (items.get(position).getItemlist().get(i).getWay() == 2) {
                wayView.setText("(选牌)");
            } else if (items.get(position).getItemlist().get(i).getWay() == 3) {
                wayView.setText("(call钟)");
            } else if (items.get(position).getItemlist().get(i).getWay() == 5) {
                wayView.setText("(加钟)");
            }
        }
        // The remark block is hidden for a null or empty remark.
        holder.remarkText.setText(items.get(position).getRemark());
        if (!TextUtils.isEmpty(items.get(position).getRemark())){
            holder.remarkLayout.setVisibility(View.VISIBLE);
        }else {
            holder.remarkLayout.setVisibility(View.GONE);
        }
        holder.clockType.setText(items.get(position).getClock_type());
        holder.cardNum.setText(items.get(position).getCard_num());
        holder.position.setText(items.get(position).getPosition());
        // Colors are applied by recoloring the existing backgrounds, so up_part and exter_id must
        // have GradientDrawable backgrounds or these casts throw ClassCastException. A status
        // outside 0 to 2 leaves the text and colors as a recycled view last had them.
        if (items.get(position).getClock_status() == 0) {
            holder.clockStatus.setText("等待上钟");
            GradientDrawable gd = (GradientDrawable) holder.upPart.getBackground();
            gd.setColor(fragment.getResources().getColor(R.color.line_color));
            GradientDrawable gd2 = (GradientDrawable) holder.exterView.getBackground();
            gd2.setColor(fragment.getResources().getColor(R.color.transparent));
            holder.innerView.setVisibility(View.INVISIBLE);
            holder.clockStatus.setClickable(false);
        } else if (items.get(position).getClock_status() == 1) {
            holder.clockStatus.setText("正在上钟");
            GradientDrawable gd = (GradientDrawable) holder.upPart.getBackground();
            gd.setColor(fragment.getResources().getColor(R.color.blue_color));
            GradientDrawable gd2 = (GradientDrawable) holder.exterView.getBackground();
            gd2.setColor(fragment.getResources().getColor(R.color.transparent));
            holder.innerView.setVisibility(View.INVISIBLE);
        } else if (items.get(position).getClock_status() == 2) {
            holder.clockStatus.setText("已下钟");
            GradientDrawable gd = (GradientDrawable) holder.upPart.getBackground();
            gd.setColor(fragment.getResources().getColor(R.color.blue_color));
            GradientDrawable gd2 = (GradientDrawable) holder.exterView.getBackground();
            gd2.setColor(fragment.getResources().getColor(R.color.transparent));
            holder.innerView.setVisibility(View.INVISIBLE);
        }
        // Audit state runs after clock state so it can override it. Status 1 replaces the status
        // text and top color and hides the extend and change buttons, while statuses 2 and 3 show
        // the inner marker in blue or in the fix color.
        if (items.get(position).getAudit_status() == 0) {// 未申请

            holder.auditStatus.setText("");
            holder.downClockButton.setText("我要下钟");
            holder.downClockButton.setBackgroundResource(R.drawable.button_stytle2);
            holder.downClockButton.setTextColor(
                    CachedImageLoader.GetColor(R.color.white));
        } else if (items.get(position).getAudit_status() == 1) {// 审核中
            // A pending request turns the down button into a cancel-request button and overrides
            // the running-state text set above.
            holder.clockStatus.setText("下钟审核中");
            holder.auditStatus.setText("");
            GradientDrawable gd = (GradientDrawable) holder.upPart.getBackground();
            gd.setColor(fragment.getResources().getColor(R.color.deep_red));
            GradientDrawable gd2 = (GradientDrawable) holder.exterView.getBackground();
            gd2.setColor(fragment.getResources().getColor(R.color.transparent));

            holder.innerView.setVisibility(View.INVISIBLE);
            holder.innerView.setVisibility(View.INVISIBLE);
            holder.downClockButton.setText("取消申请");
            holder.downClockButton.setTextColor(
                    CachedImageLoader.GetColor(R.color.white));
            holder.downClockButton.setBackgroundResource(R.drawable.button_stytle2);
            holder.xuzhongButton.setClickable(false);
            holder.xuzhongButton.setVisibility(View.GONE);
            holder.changeTechButton.setVisibility(View.GONE);
            holder.changeProjButton.setVisibility(View.GONE);
        } else if (items.get(position).getAudit_status() == 2) {// 审核通过
            holder.auditStatus.setText("审核已通过");
            holder.downClockButton.setText("我要下钟");
            holder.downClockButton.setBackgroundResource(R.drawable.button_stytle2);
            holder.downClockButton.setTextColor(
                    CachedImageLoader.GetColor(R.color.white));
            GradientDrawable gd2 = (GradientDrawable) holder.exterView.getBackground();
            gd2.setColor(fragment.getResources().getColor(R.color.line_color));
            holder.innerView.setVisibility(View.VISIBLE);
            GradientDrawable gd = (GradientDrawable) holder.innerView.getBackground();
            gd.setColor(fragment.getResources().getColor(R.color.blue_color));
            holder.xuzhongButton.setClickable(false);
            holder.xuzhongButton.setVisibility(View.GONE);
        } else if (items.get(position).getAudit_status() == 3) {// 审核驳回
            holder.auditStatus.setText("审核不通过");
            holder.downClockButton.setText("我要下钟");
            holder.downClockButton.setBackgroundResource(R.drawable.button_stytle2);
            holder.downClockButton.setTextColor(
                    CachedImageLoader.GetColor(R.color.white));
            GradientDrawable gd2 = (GradientDrawable) holder.exterView.getBackground();
            gd2.setColor(CachedImageLoader.GetColor(R.color.blue_color));
            holder.innerView.setVisibility(View.VISIBLE);
            GradientDrawable gd = (GradientDrawable) holder.innerView.getBackground();
            gd.setColor(CachedImageLoader.GetColor(R.color.room_statu_fix));
            if (items.get(position).getIsshowxuzhong() == 0) {
                holder.xuzhongButton.setClickable(false);
                holder.xuzhongButton.setVisibility(View.GONE);
            } else {
                holder.xuzhongButton.setVisibility(View.VISIBLE);
                holder.xuzhongButton.setClickable(true);
            }
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addButton.setClickable(true);
        }
        // A finished row is checked last, so it overrides every audit state. The extend and change
        // buttons hide, the down button becomes a tip-entry button with its own style, and the
        // header switches to the end-time label, which a later running-row bind restores from the
        // tag.
        if (items.get(position).getClock_status() == 2) {
            holder.xuzhongButton.setClickable(false);
            holder.xuzhongButton.setVisibility(View.GONE);
            holder.changeProjButton.setVisibility(View.GONE);
            holder.changeTechButton.setVisibility(View.GONE);
            holder.auditStatus.setText("");
            holder.downClockButton.setText("输入小费");
            holder.downClockButton.setTextColor(
                    CachedImageLoader.GetColor(R.color.gray_green_color));
            holder.downClockButton.setBackgroundResource(R.drawable.button_stytle5);
            holder.headerTitle1.setText("下钟时间");
        }
        // A callservice value of 0 hides the call-service text; the listener below is still
        // attached, but a GONE view receives no clicks.
        if (items.get(position).getCallservice() == 0) {
            holder.callServiceText.setVisibility(View.GONE);
        } else {
            holder.callServiceText.setVisibility(View.VISIBLE);
        }
        holder.callServiceText.setOnClickListener(new SelfCallClickListener(this,position));
        return view;
    }

    /**
     * Removes every item with the given id. The index steps back after each removal because the
     * list shifts left, so for ids [4,4,7] and id 4 both 4s go instead of the second being
     * skipped.
     */
    public void removiewItemByid(int id) {
        if (items == null)
            return;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                items.remove(i);
                i--;
            }
        }
        // An emptied list posts ShowNoContentTask to the UI thread; the refresh below runs either
        // way.
        if (items.size() == 0) {
            fragment.getActivity().runOnUiThread(new ShowNoContentTask(this));
        }

        notifyDataSetChanged();
    }

    /**
     * scanData must be non-null, since equals is called on it. A mismatch passes the scanned text
     * to the fragment's error dialog and nothing else happens.
     */
    public void scanUpClock(String scanData) {
        if (!scanData.equals(pendingBean.getHand_card_no())) {
            if (fragment instanceof UpOrDownClockFragment){
                (fragment).showScanErrorDialog(scanData);
            }
            return;
        }
        // A match opens the lock-card confirmation for pendingBean, which can still stop at the
        // airplane-mode check.
        showLockCardDialog(pendingBean);
    }

    /**
     * Swaps in the caller's list itself, not a copy, so later changes by the caller show on the
     * next refresh.
     */
    public void setAdapter(ArrayList<UpdownitemBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces every item whose id equals upBean's id with upBean. With no match the list is
     * unchanged, but the rows still refresh.
     */
    public void upItemData(UpdownitemBean upBean) {
        if (items == null)
            return;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == upBean.getId()) {
                items.set(i, upBean);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Marks matching rows as started (status 1), so the next bind shows the running layout with
     * the down button. Note that billitemid is compared with getId, not with getBill_item_id.
     */
    public void updateAdapter(int billitemid) {
        if (items == null)
            return;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == billitemid) {
                items.get(i).setClock_status(1);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Only running rows (status 1) whose bill item id equals the timer id take the timer's two
     * time strings as title1 and title3. Waiting or finished rows are skipped even when the id
     * matches.
     */
    public void updateTimeAdapter(timerObj timer) {
        if (items == null)
            return;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getClock_status() == 1
                    && items.get(i).getBill_item_id() == timer.getId()) {
                items.get(i).setTitle1(timer.getTime());
                items.get(i).setTitle3(timer.getSecondTime());
            }
        }
        notifyDataSetChanged();

    }

    final void showLockCardDialog(UpdownitemBean beanForIntent) {
        // When a row requires flight mode and airplane mode is off, only a toast appears and no
        // dialog opens.
        if(beanForIntent.getAllow_flight_up()==1&&!NetworkUtils.isAirplaneModeOn(fragment.getContext())){
            ToastUtils.showCustomMessage("请退出微信并把手机设置为飞行模式再操作上钟");
            return;
        }
        MessageDialog.MessageDialogBuilder b1 = new MessageDialog.MessageDialogBuilder(
                fragment.getActivity());
        // The message lines are the card number, the position, then the project name with the
        // clock type in parentheses and the minutes.
        b1.setMessage("锁牌："
                + beanForIntent.getHand_card_no() + "\n"
                + beanForIntent.getPosition() + "\n"
                + beanForIntent.getProj_name()
                + "(" + beanForIntent.getClock_type() + ")"
                + beanForIntent.getProj_time() + "分钟");
        b1.setGravity(0);
        b1.hideTitle();
        b1.is_bule_backgroud();
        b1.setNegativeButton("取消",
                new UpOrDownLockCardDismissListener(this));
        b1.setPositiveButton("确定",
                new UpClockConfirmListener(this,beanForIntent));

        Dialog dialog1 = b1.create();
        // Touches outside the dialog don't close it.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();
    }

    /**
     * Holds one row's fixed views so a recycled row can skip findViewById; sub-project rows are
     * not cached and are inflated fresh on each bind.
     */
    public class ViewHolder {
        TextView title1,headerTitle1, preTitle1,title2,title3, preTitle2,cardNum, position;
        TextView callServiceText;
        Button xuzhongButton;
        Button addButton;
        Button downClockButton;
        Button upClockButton;
        TextView clockType;
        TextView clockStatus;
        TextView auditStatus;
        Button changeProjButton;
        Button changeTechButton;
        Button addOtherButton;
        Button replaceRoomButton;
        View upPart;
        View innerView;
        View exterView;
        LinearLayout subprojLayout;
        TextView remarkText;
        RelativeLayout remarkLayout;

    }

}
