/*
 * View contract that can be told to refresh, or to show an error view with a listener.
 */
package home.contract;

import android.view.View;

import mvp.BaseView;

public interface RefreshView extends BaseView {
    public void refresh();

    @Override
    public void showErrorView(View.OnClickListener listener);
}
