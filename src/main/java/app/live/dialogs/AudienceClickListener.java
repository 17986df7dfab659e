/*
 * Listens to an AudienceDialog's refresh layout and audience list. A pull-to-refresh reloads the
 * audience for the dialog's current tab, and tapping a row opens that user's detail page.
 */
package app.live.dialogs;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.User;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class AudienceClickListener
        implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    public final AudienceDialog fragment;

    public AudienceClickListener(AudienceDialog audienceDialog) {
        this.fragment = audienceDialog;
    }

    @Override
    public void onRefresh(final SmartRefreshLayout layout) {
        int flag = AudienceDialog.defaultFlag;
        fragment.loadAudienceForTab();
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        int flag = AudienceDialog.defaultFlag;
        // Taps that ClickUtils reports as a fast double click are dropped. A row opens the detail
        // page only when its user's roomHide is 0, so hidden users open nothing.
        if (!ClickUtils.isFastDoubleClick()) {
            final User user;
            if ((user = (User)adapter.getData().get(position)).roomHide == 0) UserDetailActivity.start(fragment.getActivity(), user.getUid());
        }
    }
}
