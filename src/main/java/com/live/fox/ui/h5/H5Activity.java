/*
 * Opens a pay page from a title and a source string. start packs both values into the intent. On a
 * first creation with a non-empty source, onCreate sets the heading and adds a WebFragment into
 * R.id.h5_web, with the source under its "url" argument and the pay flag set.
 */
package com.live.fox.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;

import web.WebFragment;

/**
 * A pay page: a pay WebFragment loads the extra "source" as a web address when it is one, else
 * shows it as the page's HTML; "title" heads the screen.
 */
public class H5Activity extends BaseHeadActivity {

    public static void start(Context context, String title, String source) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        String title = getIntent().getStringExtra("title");
        // A missing title gives an empty heading rather than null.
        setHeadTitle(title == null ? "" : title, true);
        String source = getIntent().getStringExtra("source");
        // After recreation the fragment manager restores the fragment added earlier, so adding
        // another would stack a second page. An empty source adds no page and leaves only the
        // heading.
        if (TextUtils.isEmpty(source) || savedInstanceState != null) {
            return;
        }
        Bundle args = new Bundle();
        // The source goes under "url" whether it is an address or HTML.
        args.putString("url", source);
        args.putBoolean("isPay", true);
        WebFragment page = new WebFragment();
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.h5_web, page).commit();
    }
}
