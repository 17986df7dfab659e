/*
 * Shows a fixed-size dialog with a title and a WebView, whose content comes from a
 * WebViewDialogEntity in the arguments. onCreateDialog stores the dialog so that onResume can
 * style and size its window. onCreateView loads the entity's text into the WebView and installs
 * WebViewLinkClient to handle link navigation. The close view is routed through ClickDispatcher
 * with the code 14.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ProfileListenerHost;
import compat.ColorCompat;
import app.listeners.ClickDispatcher;
import display.DensityUtils;
import display.ScreenUtils;

import com.live.fox.R;
import com.live.fox.data.entity.WebViewDialogEntity;

public class WebViewDialog extends ProfileListenerHost {
    public static final int DEFAULT_TYPE = 0;

    public Dialog dialog;

    public TextView titleView;
    public WebView webView;

    public WebViewDialogEntity entity;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Kept in a field because onResume reads its window; touches outside the dialog do not
        // close it.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_web_view, container, false);

        titleView = view.findViewById(R.id.web_dialog_title);

        view.findViewById(R.id.web_dialog_close).setOnClickListener(new ClickDispatcher(this, 14));

        webView = (WebView) view.findViewById(R.id.web_dialog_web_view);

        Bundle bundle = getArguments();
        if (bundle != null) {

            // Without arguments, or with no entity under this key, the view is returned with an
            // empty title and no web content.
            entity = bundle.getParcelable("web view dialog key");

            if (entity != null) {

                titleView.setText(entity.getTitle());

                // The getWebUrl value is passed as the data argument, so it is rendered as HTML
                // markup with a null base URL, not fetched as an address. An empty value skips
                // loading and leaves the WebView's default settings and client in place.
                if (!TextUtils.isEmpty(entity.getWebUrl())) {
                    webView.loadDataWithBaseURL(null, entity.getWebUrl(), "text/html;charset=utf-8", "utf-8", null);

                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
                    webSettings.setUseWideViewPort(true);

                    // Zoom is supported, but its on-screen controls stay hidden; pages use a wide
                    // viewport and are fitted to the screen width.
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setDisplayZoomControls(false);
                    webSettings.setAllowFileAccess(true); //设置可以访问文件
                    webSettings.setBuiltInZoomControls(false);

                    webSettings.setSupportZoom(true);
                    webSettings.setLoadWithOverviewMode(true);

                    // Long presses go to ActionLongClickListener with the argument 1.
                    webView.setOnLongClickListener(new ActionLongClickListener(1));

                    // Link navigation is handed to WebViewLinkClient, which opens each target
                    // outside this WebView.
                    WebViewLinkClient mWebViewClient = new WebViewLinkClient(this);
                    webView.setWebViewClient(mWebViewClient);

                }
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is styled on every resume, after super.onResume, so the background, dim and
        // size are applied again whenever the dialog returns.
        Window window = dialog.getWindow();

        Drawable drawable = ColorCompat.ThemeDrawableProvider.getDrawable(requireContext(), R.drawable.shape_white_radius_20);
        window.setBackgroundDrawable(drawable);

        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The width is the screen width minus 64dp, and the height is a fixed 300dp. On a 1080 px
        // screen where 64dp converts to 192 px, the width is 888 px.
        layoutParams.width = ScreenUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(requireContext(), 64);
        layoutParams.height = DensityUtils.dp2px(requireContext(), 300);


        dialog.getWindow().setAttributes(layoutParams);
    }

}
