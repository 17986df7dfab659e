/*
 * Shows rich text as HTML in a WebView inside a bottom sheet of fixed pixel height. onCreate reads
 * the height and text from the arguments before onCreateDialog builds the window, configures the
 * WebView, wraps the text in a white-text HTML page and loads it. Links tapped in the page leave
 * the dialog: APK links go to an ACTION_VIEW intent and other links to ClickUtils.openUrl.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import config.AppState;
import com.live.fox.R;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

public class WebDialogFragment extends DialogFragment {
    public static final int DEFAULT_ZERO = 0;

    public WebView webView;
    public int dialogHeight;

    public String text;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, dialogHeight stays 0 and text stays null, so no content is loaded
            // and the window height is set to 0.
            dialogHeight = (int) bundle.getFloat("height");
            text = bundle.getString("text");
        }
    }


    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_anchor_pk_gui_ze);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        webView = dialog.findViewById(R.id.tvContent);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode scales the page to fit the dialog width; zoom is
        // turned off below.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        // SINGLE_COLUMN asks the WebView to lay content out in one column that matches the view
        // width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Scrolls back to the top-left each time a page finishes loading, so the content
                // opens at its start.
                webView.scrollTo(DEFAULT_ZERO, DEFAULT_ZERO);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView mWebView, String url) {
                LogUtils.log(url + ",");
                // Returning true keeps the WebView from loading the url itself; only an empty url
                // returns false and is left to the WebView.
                if (!StringUtils.isEmpty(url)) {
                    if (url.endsWith(".apk")) {
                        // The flag is raised before the intent starts. A url ending in /app.apk
                        // takes this path; any other url goes to ClickUtils.openUrl.
                        AppState.downloadingApk = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        requireActivity().startActivity(intent);
                    } else {
                        ClickUtils.openUrl(requireActivity(), url);
                    }
                    return true;
                }
                return false;
            }
        });

        // 将文本包装为HTML后显示
        if (text != null && !text.isEmpty()) {
            String html = text;
            // Example: the text "<p>Hi</p>" becomes a page whose body is <font
            // color="white"><p>Hi</p></font>, with CSS that caps elements at full width and breaks
            // long words. The text is inserted as markup, not escaped.
            html = "<html><head><style>" + "html,span,div,img,p{max-width: 100%; width:auto; height:auto;" + "word-warp:break-word;word-break:break-all}" + "</style></head><body>"
                    + "<font color=\"white\">" + html + "</font></body></html>";
            // With a null base URL, relative links in the text have no base to resolve against;
            // the data is declared as UTF-8.
            webView.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "utf-8", null);

        }
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // dialogHeight is used as pixels, taken from the float in the arguments after truncation.
        lp.height = dialogHeight;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

}
