/*
 * Toggles the current technician's like on a moment from its counter TextView, whose tag holds the
 * bean and whose text holds the count. The count, the icon, the JSON like list and has_praised are
 * flipped locally, and the matching commit or cancel request goes out through the host's
 * momentManager. The updated bean is then cached for the technician, a message is posted to the
 * host handler and the counter text is rewritten.
 */
package com.valdatro.handneartech.adapter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.bean.PraiseBean;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;
import com.valdatro.handneartech.constants.CommentType;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.List;

/**
 * 点赞事件
 */
class PraiseClickListener implements View.OnClickListener {
    final AllMomentsAdapter host;

    PraiseClickListener(AllMomentsAdapter adapter) {
        super();
        this.host = adapter;
    }

    @Override
    public void onClick(View v) {
        // Offline clicks return before any change, so local state is not altered for a request
        // that cannot be sent.
        if (!NetworkUtils.isNetworkerConnect()) {
            ToastUtils.show(AppLoader.getInstance(), "TOAST_MSG_NO_NET");
            return;
        }
        NewMomentBean bean = (NewMomentBean) v.getTag();
        String loginName = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_name();
        // The clicked view itself is the counter, so the same view is read, given a new icon and
        // rewritten.
        TextView praiseTxt = (TextView) v;

        // Integer.valueOf throws NumberFormatException if the counter text is not a plain integer.
        int num = Integer.valueOf(praiseTxt.getText().toString());
        // praise_list is stored as a JSON array string; it is parsed here, edited below and
        // serialized back.
        List<PraiseBean> praiseList = JSON.parseArray(bean.getPraise_list(), PraiseBean.class);

        // The local praise entry uses the technician id, as the server lists it. Cancelling removes
        // the first entry with that same id and praise type.
        PraiseBean pb = new PraiseBean();
        pb.setUser_id(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
        pb.setNick_name(loginName);
        pb.setPraise_type(CommentType.COMMENT_TPRAISE.getValue());
        int action = -1;
        // Liking: e.g. a count of 4 becomes 5, the liked icon is shown and a commit request is
        // sent with 19 and the blog id.
        if (!bean.isHas_praised()) {
            bean.setHas_praised(true);
            num += 1;
            praiseTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_praise, 0, 0,
                    0);
            action = 0;
            host.momentManager.commitPraise(19, 0, bean.getBlog_id(), CommentType.COMMENT_TPRAISE,
                    host.handler);
        } else {
            bean.setHas_praised(false);
            num -= 1;
            // Unliking clamps at zero, so a count of 0 stays 0.
            if (num < 0) {
                num = 0;
            }
            if (num >= 0) {
                praiseTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise_moments_item, 0, 0, 0);
                action = 1;
                host.momentManager.cancelPraiseComment(17, host.technicianId, 0,
                        bean, host.handler);
            }
        }
// 点赞
        if (action == 0) {
            praiseList.add(pb);
        } else if (action == 1) {
// 取消赞
            int removeIndex = -1;
            for (int i = 0; i < praiseList.size(); i++) {
                if (praiseList.get(i).getUser_id() == pb.getUser_id()
                        && praiseList.get(i).getPraise_type() == CommentType.COMMENT_TPRAISE.getValue()) {
                    removeIndex = i;
                    break;
                }
            }
            // removeIndex stays -1 when no entry matches, and the list is then left unchanged.
            if (removeIndex != -1) {
                praiseList.remove(removeIndex);
            }
        }

        // The edited list and the clamped count are written back before caching, so the cache
        // holds the toggled state.
        bean.setPraise_list(JSON.toJSONString(praiseList));
        bean.setPraise_num(num);

        NewMomentsCachStroe.getInstance(AppLoader.getInstance()).cacheAtExt(AppLoader.getInstance(),
                String.valueOf(host.technicianId), bean, false);

        // Message what 4 with arg1 19 is posted after every toggle, whether liking or unliking.
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = 19;
        host.handler.sendMessage(msg);
        // The counter is set last, from the same num that was stored in the bean.
        praiseTxt.setText(String.valueOf(num));
    }
}
