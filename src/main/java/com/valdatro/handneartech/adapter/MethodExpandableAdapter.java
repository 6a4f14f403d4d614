/*
 * Backs an expandable payment-method list in which each MethodGroupBean is a group row with a name
 * and a checkbox. The entry of childList at the same index holds that group's MethodChildBean
 * rows. Group type 0 draws card children showing the card number, balance, amount and check state;
 * any other type draws a cash child showing the currency, symbol and amount, plus a converted
 * amount when the rate is below 1. Every group and child view is inflated fresh, ignoring
 * convertView.
 */
package com.valdatro.handneartech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.MethodChildBean;
import com.valdatro.handneartech.bean.MethodGroupBean;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.StringUtils;

import java.util.ArrayList;

//方法支付扩展列表适配器
public class MethodExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Starts at 0 and is read or written only through getmCurrentExpande and setmCurrentExpande.
     */
    private int currentExpanded = 0; // 当前展开行
    /**
     * Parallel to groupList: childList.get(i) must exist for every group index i, or
     * getChildrenCount throws.
     */
    ArrayList<ArrayList<MethodChildBean>> childList;
    // 定义组列表
    ArrayList<MethodGroupBean> groupList;

    /**
     * 构造函数
     * 
     * @param context
     * @param groupList
     *            组列表
     * @param userAdapterList
     *            子列表
     */
    public MethodExpandableAdapter(Context context, ArrayList<MethodGroupBean> groupList,
            ArrayList<ArrayList<MethodChildBean>> userAdapterList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = userAdapterList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    /**
     * 获取子View 显示为扩展后的效果
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // The parent group's type, not anything on the child, decides the layout and which fields
        // are shown.
        if (groupList.get(groupPosition).getType() == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.method_child_item, null);
            ((TextView) convertView.findViewById(R.id.card_id)).setText("卡号："
                    + childList.get(groupPosition).get(childPosition).getCard_num());
            ((TextView) convertView.findViewById(R.id.free_money_id)).setText("余额："
                    + StringUtils.getStringForHtml(R.string.money_fomat, this.childList.get(groupPosition)
                            .get(childPosition).getFree_money()));
            ((TextView) convertView.findViewById(R.id.cast_money_id)).setText(this.childList.get(groupPosition).get(childPosition).getCast_money());
            ((CheckBox) convertView.findViewById(R.id.check_id)).setChecked(this.childList.get(groupPosition)
                    .get(childPosition).isCheck());
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.method_child_item2, null);
            ((TextView) convertView.findViewById(R.id.cast_money_id)).setText("本次现金支付"+this.childList.get(groupPosition).get(childPosition).getMoneytype()+"："+this.childList.get(groupPosition).get(childPosition).getSymbol()+this.childList.get(groupPosition).get(childPosition).getFree_money());
            ((TextView) convertView.findViewById(R.id.cast_money_id)).setTextColor(CachedImageLoader.GetColor(R.color.red));
            // Only rates below 1 show the converted line, computed as free_money times rate: 200
            // at rate 0.5 gives 100, formatted with money_fomat. Rates of 1 or more hide the line.
            if(this.childList.get(groupPosition).get(childPosition).getRate()<1) {
            	((TextView) convertView.findViewById(R.id.real_money_id)).setVisibility(View.VISIBLE);
            	((TextView) convertView.findViewById(R.id.real_money_id)).setText("折合人民币："+StringUtils.getStringForHtml(
                        R.string.money_fomat, this.childList.get(groupPosition).get(childPosition).getFree_money()*this.childList.get(groupPosition).get(childPosition).getRate()));
            	((TextView) convertView.findViewById(R.id.real_money_id)).setTextColor(CachedImageLoader.GetColor(R.color.red));
            }else {
            	((TextView) convertView.findViewById(R.id.real_money_id)).setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    /**
     * 获取组view 当其扩展时 显示为 挂的效果。
     */
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // On this new view the checkbox is set before the listener is attached, so applying the
        // stored check state does not fire MethodGroupCheckListener; later changes reach it with
        // this group's index.
        convertView = LayoutInflater.from(context).inflate(R.layout.method_group_item, null);
        ((TextView) convertView.findViewById(R.id.name_id)).setText(this.groupList.get(groupPosition).getName());
        ((CheckBox) convertView.findViewById(R.id.check_id)).setChecked(this.groupList.get(groupPosition).isCheck());
        ((CheckBox) convertView.findViewById(R.id.check_id)).setOnCheckedChangeListener(new MethodGroupCheckListener(this,groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the lists change, so they are not reported as
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is reported as selectable, so child clicks reach the list.
        return true;
    }

    public int getmCurrentExpande() {
        return currentExpanded;
    }

    public void setmCurrentExpande(int mCurrentExpande) {
        this.currentExpanded = mCurrentExpande;
    }
    
}
