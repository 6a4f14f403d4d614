/*
 * Toggles the current technician's like on a moment when its like counter is tapped. With no
 * network it shows a toast and returns. Otherwise it flips the moment's liked flag, moves the
 * counter up or down, swaps the icon, sends a commit or cancel request through the adapter's
 * helper, and adds or removes the technician's entry in the moment's JSON like list. It then
 * writes the updated moment to the moments cache under the adapter's user id, posts a message to
 * the adapter's handler and finally updates the counter text.
 */
package com.valdatro.handneartech.adapter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.bean.PraiseBean;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.List;

class MomentPraiseClickListener implements android.view.View.OnClickListener {

    private final MomentsAdapter adapter;

    MomentPraiseClickListener(MomentsAdapter momentsadapter)
    {
        this.adapter = momentsadapter;
    }

    public void onClick(View view)
    {
        if(!NetworkUtils.isNetworkerConnect()){
            ToastUtils.show(AppLoader.getInstance(), "TOAST_MSG_NO_NET");
            return;
        }
        // The tapped view must carry its MomentBean as its tag and must be a TextView whose text
        // is a plain integer, or the cast or Integer.valueOf throws.
        MomentBean moment = (MomentBean)view.getTag();
        int op = -1;
        String technician_name = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_name();
        TextView t = (TextView)view;
        int praise_num = Integer.valueOf(t.getText().toString()).intValue();
        // The like list is stored on the moment as a JSON string; it is parsed here, edited, and
        // serialized back below.
        List praises = JSON.parseArray(moment.getPraise_list(), PraiseBean.class);
        PraiseBean praise = new PraiseBean();
        // Local like entries use the technician id, as the server lists them, and removal below
        // matches on that same id.
        praise.setUser_id(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
        praise.setNick_name(technician_name);
        praise.setPraise_type(CommentType.COMMENT_TPRAISE.getValue());
        // Liking: the count goes up by one, the "on" icon is set and a like is committed with code
        // 19.
        if(!moment.isHas_praised())   //点赞
        {
            op = 0;
            moment.setHas_praised(true);
            praise_num++;
            t.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item_on, 0, 0, 0);
            adapter.helper.commitPraise(19, 0, moment.getBlog_id(), CommentType.COMMENT_TPRAISE, adapter.handler);
        }
        else        //取消点赞
        {
            op = 1;
            moment.setHas_praised(false);
            praise_num--;
            // Keeps the count from going negative, e.g. a counter showing "0" on a liked moment
            // gives -1, which becomes 0.
            if(praise_num < 0)
            {
                praise_num = 0;
            }
            // After the clamp above the count is at least 0, so the "off" icon and the cancel
            // request are applied on every unlike.
            if(praise_num >= 0)
            {
                t.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item_off, 0, 0, 0);
                adapter.helper.cancelPraiseComment(17, adapter.userId, 0, moment, adapter.handler);
            }
        }
        // The local list change follows the same branch as the request: op 0 appends the new
        // entry, op 1 removes a matching one.
        if(op == 0){
            praises.add(praise);
        }
        else if(op == 1) {
            // Removes only the first like entry with that user id and the like type. If none is
            // found, the list is left unchanged.
            int index = -1;
            int i = 0;
            do
            {
                if(i >= praises.size())
                    break;
                PraiseBean p = (PraiseBean)praises.get(i);
                if(p.getUser_id() == praise.getUser_id() && p.getPraise_type() == CommentType.COMMENT_TPRAISE.getValue())
                {
                    index = i;
                    break;
                }
                i++;
            } while(true);
            if(index != -1)
            {
                praises.remove(index);
            }
        }
        // The edited list and count are written back to the moment before it is cached, so the
        // cache holds the toggled state.
        moment.setPraise_list(JSON.toJSONString(praises));
        moment.setPraise_num(praise_num);
        MomentsCacheStroe momentsCancheStore = MomentsCacheStroe.getInstance(AppLoader.getInstance());
        momentsCancheStore.cacheAt(AppLoader.getInstance(), String.valueOf(adapter.userId), moment, false);
        Message msg;
        msg = new Message();
        // The handler receives what 4 with arg1 19, the same code the like request used.
        msg.what = 4;
        msg.arg1 = 19;
        adapter.handler.sendMessage(msg);
        // The counter text is updated last; its earlier value was the starting count read at the
        // top.
        t.setText(String.valueOf(praise_num));
    }
}
