package app.ui.mine;

import android.view.View;

import app.base.HttpCallback;

import com.live.fox.utils.AppUtils;
import app.database.ChatDatabase;
import com.live.fox.data.entity.Letter;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

import java.util.List;

public final class LetterListCallback extends HttpCallback<List<Letter>> {
    public final MineFragment fragment;
    public final ChatDatabase chatDatabase;

    public LetterListCallback(MineFragment fragment, ChatDatabase chatDatabase) {
        this.fragment = fragment;
        this.chatDatabase = chatDatabase;
    }

    @Override
    public void onResult(int code, String msg, List<Letter> data) {
        List<Letter> response = data;
        // Loading and refresh end before the code check, so they also end on failure.
        fragment.dismissLoading();
        fragment.refreshLayout.finishRefresh();
        if (code == 0) {
            if (response != null) {
                for (Letter letter : response) {
                    User user = new User();
                    user.setUid(letter.getOtherUid());//对方uid
                    user.setAvatar(letter.getAvatar());//头像
                    // 空判断保护
                    if (StringUtils.isEmpty(letter.getNickname()))
                        return;
                    user.setNickname(letter.getNickname());//昵称
                    user.setSex(letter.getSex());
                    user.setUserLevel(letter.getUserLevel());
                    //判断是否是新消息
                    if (1 != letter.getStatua() && letter.getSendUid() != fragment.user.getUid() || !AppUtils.isReadStateSynced()) {
                        fragment.newMessageDot.setVisibility(View.VISIBLE);
                    }

                    // The read flag is true when the letter is read or was sent by this user.
                    chatDatabase.saveChat(user, fragment.user.getUid(),
                            letter.getLetterId(), letter.getContent(), letter.getTimestamp(),
                            1 == letter.getStatua() || letter.getSendUid() == fragment.user.getUid());
                    // Runs after saveChat, which already took the other uid through user.
                    if (letter.getSendUid() == letter.getOtherUid()) {
                        letter.setOtherUid(fragment.user.getUid());
                    }
                    chatDatabase.saveLetter(letter);
                }
            }
        } else {
            LogUtils.error(UrlBuilder.concat("私信列表获取失败: ", msg));
        }
    }
}
