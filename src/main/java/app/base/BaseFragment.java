package app.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.live.fox.common.BaseActivity;
import com.live.fox.utils.ToastUtils;

/**
 * Base of the app's fragments: the view it built, and the loading dialog of its activity.
 */
public class BaseFragment extends Fragment {

    public View rootView;

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }
}
