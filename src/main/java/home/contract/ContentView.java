/*
 * View contract that shows loaded content, or an error view with a listener.
 */
package home.contract;

import android.view.View;

import mvp.BaseView;

public interface ContentView extends BaseView {
    public void showContent();

    @Override
    public void showErrorView(View.OnClickListener listener);
}
