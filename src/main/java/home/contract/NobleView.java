/*
 * View contract for the noble screen: loading on and off, an error view with a listener, an empty
 * state, and showing one Noble.
 */
package home.contract;

import android.view.View;

import com.live.fox.data.entity.Noble;

import mvp.BaseView;

public interface NobleView extends BaseView {

    public void showLoading();

    public void hideLoading();

    @Override
    public void showErrorView(View.OnClickListener listener);

    public void showEmpty();

    public void showNoble(Noble noble);
}
