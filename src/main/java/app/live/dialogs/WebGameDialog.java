/*
 * Hosts a web game page in a full-screen bottom dialog. onCreate reads the url argument.
 * onCreateDialog sets up the WebView with JavaScript, DOM storage and a JsBridge exposed as
 * "android", loads url when it is non-empty, and sizes the window. onDismiss destroys the WebView.
 * A click on the top bar, when a callback is set, shows a ConfirmDialog through the DialogHolder
 * that the callback is cast to. The fragment lifecycle runs onCreate before onCreateDialog, which
 * is why url is ready when loading starts.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.live.fox.R;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

import app.base.DialogHolder;
import app.base.DialogPresenter;
import app.ui.dispatch.CallbackDispatcher;
import app.webview.JsBridge;
import gameweb.GameWebViewClient;

public class WebGameDialog extends DialogFragment implements View.OnClickListener {
    public boolean initialized= false;
    public WebView webView;
    /**
     * Set in onCreate. It stays null when the fragment has no arguments, and then nothing is
     * loaded.
     */
    public String url;
    public interface ActionListener{
    }
    /**
     * Must be a DialogHolder when set, because the top-bar click casts it.
     */
    public ActionListener callback;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_top:
                if (callback!=null){
                    DialogHolder h = (DialogHolder) callback;
                    DialogPresenter p = h.presenter;
                    // The confirm dialog appears on the presenter fragment's activity with the
                    // currentGame text. Its CallbackDispatcher is built from the holder, the
                    // holder's dialog and the code 19.
                    ConfirmDialog.show(p.fragment.requireActivity(), p.fragment.getString(R.string.currentGame),new com.google.android.exoplayer2.extractor.mkv.a_2(5),new CallbackDispatcher(h,h.dialog,19));
                }
                break;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("title", "");
            // A missing url key falls back to a fixed default string.
            url = args.getString("url", "www.baidu.com");
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_liveroom_game);
        // Touches outside the window do not close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        webView = dialog.findViewById(R.id.webview_);
        dialog.findViewById(R.id.layout_top).setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        LoadFinishCallback loadFinishCallback = new LoadFinishCallback(this);
        // Page scripts reach the bridge as window.android, and LoadFinishCallback gives the bridge
        // access to this dialog.
        webView.addJavascriptInterface(new JsBridge(loadFinishCallback), "android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new GameWebViewClient(this));
        if (!StringUtils.isEmpty(url)) {
            // URLs ending in jpg or png get network images, mixed content allowed, a single-column
            // layout and a wide viewport scaled to fit, so one image fills the screen width.
            if (url.endsWith("jpg") || url.endsWith("png")) {
                webView.getSettings().setBlockNetworkImage(false);
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
            }
            // These replace the clients set above. When a url is loaded, TitleChromeClient rather
            // than ProgressChromeClient receives the chrome events.
            webView.setWebViewClient(new GameWebViewClient(this));
            webView.setWebChromeClient(new TitleChromeClient(this));
            webView.loadUrl(url);
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both dimensions are MATCH_PARENT, unlike the other sheets here, which wrap their height.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (webView != null) {
            // After destroy the WebView must not be used again. A new dialog creates a fresh one
            // in onCreateDialog.
            webView.destroy();
        }
        LogUtils.log("onDismiss");

    }
}
