/*
 * Lists the entries of the languages string array in order and hands item clicks to
 * CallbackRouter, built with this activity and 3. The rows only show text; the tapped position
 * goes to the router, so the array order decides what each row does.
 */
package com.live.fox.ui.language;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lottery.bet.CallbackRouter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;

import java.util.Arrays;

/**
 * The languages to pick from, in the order CallbackRouter reads a tap: Chinese, Vietnamese, Thai,
 * English.
 */
public class MultiLanguageActivity extends BaseHeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_language);
        setHeadTitle(getString(R.string.language), true);
        RecyclerView list = findViewById(R.id.rv_language);
        list.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_language,
                        Arrays.asList(getResources().getStringArray(R.array.languages))) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {
                        holder.setText(R.id.tv_language, item);
                    }
                };
        // The click listener is set before the adapter is attached, so taps are routed from the
        // first layout onward.
        adapter.setOnItemClickListener(new CallbackRouter(this, 3));
        list.setAdapter(adapter);
    }
}
