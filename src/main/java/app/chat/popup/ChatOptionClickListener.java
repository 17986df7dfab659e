/*
 * Handles a tap on one option of the chat letter popup. Option 0 asks the server to delete the
 * selected letter, option 1 hands that letter's content to the chat activity, and every position
 * then closes the popup. The letter comes from the shared PopupViews state: its selectedIndex
 * indexes the activity's letter adapter data, and its callback must be a ChatCallback or the cast
 * throws.
 */
package app.chat.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.livelist.ChatCallback;
import app.livelist.DeleteLetterCallback;

import com.live.fox.data.entity.Letter;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.honelive.ChatActivity;

import java.util.HashMap;

import api.ApiConfig;

public final class ChatOptionClickListener implements View.OnClickListener {
    public final ChatPopupWindow.PopupHolder holder;
    public final int position;

    public ChatOptionClickListener(ChatPopupWindow.PopupHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ChatPopupWindow.PopupHolder h = this.holder;
        ChatPopupWindow.PopupViews views = h.views;

        // With no callback set, no option runs, but the popup is still dismissed below.
        if (views.callback != null) {
            int selectedIndex = views.selectedIndex;
            ChatActivity activity = ((ChatCallback) views.callback).activity;
            if (position == 0) {
                // Option 0 deletes the selected letter on the server
                long letterId = ((Letter) activity.letterAdapter.getData().get(selectedIndex)).getLetterId();
                // The server response is handled by DeleteLetterCallback, which is built with the
                // activity and the row index.
                DeleteLetterCallback deleteCallback = new DeleteLetterCallback(activity, selectedIndex);
                String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/live/del/letter");
                HashMap map = ApiConfig.newParams();
                map.put("letterId", letterId);
                map.put("statua", 2);
                ApiConfig.request("", url, map, deleteCallback);
            } else if (position == 1) {
                activity.handleLetterContent(((Letter) activity.letterAdapter.getData().get(selectedIndex)).getContent());
            }
        }

        ChatPopupWindow outer = h.getOuter();
        Context ctx = outer.context;
        // While the host activity is finishing, the method returns early and the popup is not
        // dismissed.
        if (ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
            return;
        }

        if (views.popupWindow != null && views.popupWindow.isShowing()) {
            views.popupWindow.dismiss();
            // Nulling the field means a later tap skips this dismissal through the null check.
            views.popupWindow = null;
        }
    }
}
