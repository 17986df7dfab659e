/*
 * Shows a list of notice titles beside a web view that renders the selected notice's HTML, inside
 * a window sized and styled in onResume. onCreateView inflates the layout and bindViews wires the
 * title list to NoticeListAdapter, sets up the WebView and registers ContentLayoutListener, which
 * calls loadContent for the first notice once the container has been laid out. The notices come
 * from the serializable "DATA" argument, and the first is marked checked so its title starts
 * highlighted. Title clicks and the close button are routed through CallbackDispatcher and
 * ClickDispatcher with the codes 23 and 15.
 */
package com.live.fox.ui.dialog.notice;

import app.base.ProfileListenerHost;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.ui.view.MyWebView;

import app.listeners.ClickDispatcher;
import app.ui.dispatch.CallbackDispatcher;

import display.DensityUtils;
import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import webclient.NoticeWebViewClient;

public class NoticeDialog extends ProfileListenerHost {
    public RecyclerView titleList;
    public FrameLayout contentLayout;
    public MyWebView contentWebView;
    public int contentWidth;
    public boolean contentLoaded;
    /**
     * Index of the notice that starts selected; bindViews marks this entry checked.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in onCreateDialog and read in onResume, so onResume depends on onCreateDialog having
     * already run.
     */
    public Dialog dialog;

    public void bindViews(View view) {
        titleList = view.findViewById(R.id.rv_dialog_notice_list_titles);
        contentLayout = view.findViewById(R.id.lay_dialog_notice_list_content);
        contentWebView = view.findViewById(R.id.wv_dialog_notice_list_content);
        // Stays empty when there are no arguments, so the adapter shows no titles and
        // ContentLayoutListener loads nothing.
        List<NoticeBean.ConfigAppNoticeListDTO> notices = new ArrayList<>();
        if(getArguments() != null) {
            NoticeBean noticeBean = (NoticeBean) getArguments().getSerializable("DATA");
            notices = noticeBean.getConfigAppNoticeList();
            // Assumes the bean holds at least one notice; the checked flag makes NoticeListAdapter
            // draw this row with the selected background and white text.
            notices.get(DEFAULT_POSITION).setCheck(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        titleList.setLayoutManager(layoutManager);

        BaseQuickAdapter mAdapter = new NoticeListAdapter(notices);
        titleList.setAdapter(mAdapter);
        // handles clicks on a notice title
        mAdapter.setOnItemClickListener(new CallbackDispatcher(this, notices, 23));

        WebSettings webSettings = contentWebView.getSettings();
        // Together these settings enable JavaScript, fit the page to the view width through a wide
        // viewport with overview mode, turn zoom off, use a single-column layout and scale text to
        // 130%.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(130);
        contentWebView.setWebViewClient(new NoticeWebViewClient(this));
        // The first notice is loaded from this listener rather than here because the container's
        // width is only known after layout.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ContentLayoutListener(this,notices));
        // close button
        view.findViewById(R.id.iv_dialog_notice_list).setOnClickListener(new ClickDispatcher(this, 15));
    }

    public void loadContent(String content) {
        // Wraps the notice body in a page whose style caps html, span, div, img and p at 86% of
        // the page width and lets long words break anywhere, so content wraps inside the view.
        String html = "<html><head><style ='font-size:20px'>html,span,div,img,p{ max-width:" + (contentWidth = 86) + "%;" +
                "word-warp:break-word;" +
                "word-break:break-all }" +
                "</style></head><body>" + content + "</body></html>";
        // With no base URL or history URL, the string is rendered as UTF-8 HTML.
        contentWebView.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "utf-8", null);
    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width leaves a 32dp margin on each side; for example, a 1080px screen where 64dp
        // converts to 192px gives 1080 - 192 = 888px.
        params.width = (ScreenUtils.getScreenWidth(requireContext()) - DensityUtils.dpToPx(requireContext(), 64f));
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own shape show, with the activity
        // dimmed to 40% behind it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.4f);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the window dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // If inflation or binding throws, the exception is caught, and the returned view may be
        // null or only partly bound.
        try {
            view = inflater.inflate(R.layout.dialog_notice_list, container, false);
            bindViews(view);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // contentWebView stays null when onCreateView failed before bindViews assigned it. Loading
        // is stopped and JavaScript turned off before destroy, so page scripts stop while the view
        // is torn down.
        if (contentWebView != null) {
            contentWebView.stopLoading();
            contentWebView.getSettings().setJavaScriptEnabled(false);
            contentWebView.clearHistory();
            contentWebView.removeAllViews();
            contentWebView.destroy();
        }
    }
}
