/*
 * Gives every fragment shared feedback helpers. Loading states go to the hosting activity when it
 * is a BaseActivity and are skipped otherwise, messages go out as toasts, and showEmpty puts an
 * empty view into the fragment's list. showEmpty finds nothing unless a subclass has set rootView.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;

import com.live.fox.common.BaseActivity;
import com.live.fox.utils.ToastUtils;

/**
 * Base of the app's fragments: the view it built, and the loading dialog of its activity.
 */
public class BaseFragment extends Fragment {

    public View rootView;

    /** A fragment's own loading view, where it has one; load callbacks hide it. */
    public View loadingView;

    public void showLoading() {
        // A detached fragment has no activity, and null fails the instanceof test, so nothing
        // happens then.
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

    /**
     * Ends the loading and shows the message as the empty view of the fragment's list (the first
     * RecyclerView under rootView whose adapter is a BaseQuickAdapter); rows already shown stay.
     */
    public void showEmpty(String message) {
        // Loading ends first, even when no list is found.
        hideLoading();
        RecyclerView list = findList(rootView);
        // isAdded is checked because requireContext below throws once the fragment is detached; a
        // null rootView also ends here.
        if (list == null || !(list.getAdapter() instanceof BaseQuickAdapter) || !isAdded()) {
            return;
        }
        // Inflating against the list's parent gives the empty view matching layout params without
        // attaching it; the adapter places it.
        View empty = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_empty, (ViewGroup) list.getParent(), false);
        ((TextView) empty.findViewById(R.id.tv_empty)).setText(message);
        ((BaseQuickAdapter) list.getAdapter()).setEmptyView(empty);
    }

    /** Ends the loading; the list shows its rows. */
    public void showContent() {
        hideLoading();
    }

    /**
     * Depth-first in child order; the first RecyclerView met is returned, and showEmpty then
     * checks its adapter.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void dismissLoading() {
        hideLoading();
    }

    /** The loading dialog of the activity, with a message. */
    public void showLoadingDialog(String message, boolean cancelable, boolean cancelOnTouch) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(message, cancelable, cancelOnTouch);
        }
    }

    /** Shows the message; success tells a confirmation from a failure, both shown alike. */
    public void showMessage(String message, boolean success) {
        ToastUtils.showToast(message);
    }

    /** A toast; long keeps it up longer. */
    public void showToast(String message, boolean longDuration) {
        // Uses requireContext, so calling this while the fragment is detached throws.
        Toast.makeText(requireContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
