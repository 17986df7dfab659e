/*
 * Searches users by a typed keyword and shows the matches in a list. The search button and the
 * keyboard's search action both call search. search trims the text, refuses it if empty, shows
 * loading and sends a GET request with the keyword URL-encoded as UTF-8; the reply goes to
 * SearchResultCallback. One SearchItemClickListener handles row and child clicks. clickedPosition
 * and clickedFans remember the row opened last, so onActivityResult can update that row's follow
 * state and fans count when request 100 returns. showEmpty clears the list and shows a message.
 */
package com.live.fox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SearchItemClickListener;
import app.ui.SearchResultCallback;
import app.ui.SearchUserAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.User;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import http.HttpRequestFactory;
import api.ApiConfig;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Search users by nickname or id and follow them from the results; a row opens the user's page.
 */
public class SearchActivity extends BaseActivity {
    public Context context;
    public EditText searchInput;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public View emptyView;
    public TextView emptyText;
    /** The row opened last and its fans count then, to update the row when the user page returns. */
    public int clickedPosition = -1;
    public int clickedFans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_search);
        searchInput = findViewById(R.id.search_input);
        recyclerView = findViewById(R.id.search_list);
        emptyView = findViewById(R.id.search_empty);
        emptyText = findViewById(R.id.search_empty_text);
        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // The list starts empty, and the raw ArrayList matches the raw adapter type.
        adapter = new SearchUserAdapter(this, new ArrayList());
        SearchItemClickListener listener = new SearchItemClickListener(this);
        // The same listener object takes both whole-row and child-view clicks.
        adapter.setOnItemClickListener(listener);
        adapter.setOnItemChildClickListener(listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** Asks the server for the users matching the typed text; an empty text is refused. */
    public void search() {
        String keyword = searchInput.getText().toString().trim();
        // The check runs after trim, so spaces alone count as empty.
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show(getString(R.string.search_hint));
            return;
        }
        showLoading();
        String url = ApiConfig.getBaseUrl() + "/center-client/live/search?keyword="
                + URLEncoder.encode(keyword, StandardCharsets.UTF_8);
        HttpRequestFactory.get(url, "search")
                .headers(ApiConfig.getHeaders())
                .execute(new SearchResultCallback(this));
    }

    /** Empties the list and shows message in its place. */
    public void showEmpty(String message) {
        // The list becomes empty, so a remembered clickedPosition no longer fits it and the range
        // check in onActivityResult skips a later result.
        adapter.setNewData(new ArrayList());
        emptyText.setText(message);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showToast(String message, boolean isLong) {
        // isLong has no effect here; ToastUtils.show gets only the message.
        ToastUtils.show(message);
    }

    /**
     * Back from a user's page (request 100): "isFollow" in the result tells whether the user is
     * followed now, and the opened row's follow state and fans count follow it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The range check also covers clickedPosition -1, when no row has been opened, and a list
        // that has shrunk since the row was opened.
        if (requestCode == 100 && data != null && data.hasExtra("isFollow")
                && clickedPosition >= 0 && clickedPosition < adapter.getData().size()) {
            User user = (User) adapter.getData().get(clickedPosition);
            // The default is the row's current state, which the next check treats as no change.
            boolean follow = data.getBooleanExtra("isFollow", user.isFollow());
            if (follow != user.isFollow()) {
                user.setFollow(follow);
                // The count starts from clickedFans, the count when the row was opened: with 20
                // fans then, following gives 21 and unfollowing gives 19.
                user.setFans(follow ? clickedFans + 1 : clickedFans - 1);
                // Only the changed row is redrawn.
                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }
}
