/*
 * Handles the notice list response for the "gfNotice" section of MessageActivity. On success it
 * appends the entries to gfNoticeList, stores them as JSON under key "data" in the "gfsjnotice"
 * preferences, and shows the first entry's content and time.
 */
package app.mine.callbacks;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.Letter;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpUtils;
import app.base.HttpCallback;

import java.util.List;

public final class LetterListCallback extends HttpCallback<List<Letter>> {
    public final MessageActivity activity;

    public LetterListCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, List<Letter> o) {
        List<Letter> data = o;
        if (code == 0) {
            if (data != null && data.size() > 0) {
                // The entries are appended and the list is not cleared here, so a second
                // successful response adds to what the first left.
                activity.gfNoticeList.addAll(data);
                SpUtils.getSp("gfsjnotice").put("data", new Gson().toJson(data));
                activity.gfNoticeView.setText(data.get(0).getContent());
                activity.gfNoticeTimeView.setText(DateFormatUtils.formatTime(data.get(0).getTimestamp()));
            } else {
                // A null or empty list shows the "nothing" string and leaves the time view as it
                // was.
                activity.gfNoticeView.setText(activity.getString(R.string.nothing));
            }
        } else {
            // On failure the message is only logged, and the views keep their previous text.
            LogUtils.log("系统通知获取失败: " + msg);
        }
    }
} // ClassEnd@LetterListCallback
