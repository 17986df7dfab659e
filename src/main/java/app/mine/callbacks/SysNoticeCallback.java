/*
 * Handles the system notice list response for MessageActivity. On success it appends the notices
 * to sysNoticeList, stores them as JSON under key "data" in the "sysnotice" preferences, and shows
 * the first notice's content and creation time.
 */
package app.mine.callbacks;

import app.base.HttpCallback;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.SysNotice;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpUtils;

import java.util.List;

public final class SysNoticeCallback extends HttpCallback<List<SysNotice>> {
    public final MessageActivity activity;

    public SysNoticeCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, List<SysNotice> o) {
        List<SysNotice> data = o;
        if (code == 0) {
            if (data != null && data.size() > 0) {
                // The notices are appended and the list is not cleared here, so repeated successes
                // add to the entries already held.
                activity.sysNoticeList.addAll(data);

                SpUtils. getSp("sysnotice").put("data", new Gson().toJson(data));
                activity.sysNoticeView.setText(data.get(0).getContent());
                // The time shown is getCreateTime() of the first notice, formatted by
                // DateFormatUtils.
                activity.sysNoticeTimeView.setText(DateFormatUtils.formatTime(data.get(0).getCreateTime()));
            } else {
                // A null or empty list shows the "nothing" string and leaves the time view
                // unchanged.
                activity.sysNoticeView.setText(activity.getString(R.string.nothing));
            }
        } else {
            // On failure the message is only logged, and the views keep their previous text.
            LogUtils.log("官方公告获取失败: " + msg);
        }
    }
} // ClassEnd@SysNoticeCallback
