/*
 * Untitled dialog that shows an HTML help text in a WebView under a title. newInstance stores the
 * HTML under "playMethod" and the title under "chinese". onCreateView strips the title bar and
 * makes the window background transparent, and onViewCreated reads both values back, loads the
 * HTML and sets up the WebView. show adds the fragment with a commit that tolerates state loss.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.live.fox.R;

public class HelpDialogFragment extends DialogFragment {

    public static final int defaultValue = 0;

    public static HelpDialogFragment newInstance(String str, String str2) {
        HelpDialogFragment aboutFragment = new HelpDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playMethod", str);
        bundle.putString("chinese", str2);
        aboutFragment.setArguments(bundle);
        return aboutFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View v = inflater.inflate(R.layout.fragment_help, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WebView web = view.findViewById(R.id.webview);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String content = bundle.getString("playMethod");
            String title = bundle.getString("chinese");
            tvTitle.setText(title);
            // The HTML is loaded as UTF-8 with no base URL. Without arguments nothing is loaded
            // and the title keeps the layout's text, while the settings below are still applied.
            web.loadDataWithBaseURL(null, content, "text/html;charset=utf-8", "utf-8", null);
        }

        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Scripts may run but cannot open new windows by themselves.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        //缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        // 设置排版
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放操作
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);//缩放比例
        webSettings.setSupportZoom(true);
        //缩放至屏幕的大小, 以上几个方法是让页面铺满手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 进行长按选择监听
        web.setOnLongClickListener(new ActionLongClickListener(0));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The transaction is added directly and committed allowing state loss instead of going through
        // DialogFragment.show.
        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss does not throw when the host has already saved its state, but
        // the added dialog may then not come back after a restore.
        ft.commitAllowingStateLoss();
    }
}
