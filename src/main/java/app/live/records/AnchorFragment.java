/*
 * Shows a searchable list of anchors for one uid taken from the fragment arguments. onCreateView
 * wires up the list, its AnchorAdapter and the search button, and starts an unfiltered load when
 * arguments exist. search later reloads with the trimmed nickname. Each load posts the uid and
 * nickname to the start-record-list endpoint and hands the reply to AnchorCallback, which writes
 * back into this fragment's loadingView and adapter.
 */
package app.live.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.lottery.bet.CallbackRouter;
import app.ui.EditorActionHandler;
import app.ui.decor.DividerDecoration;

import com.live.fox.R;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiConfig;

public class AnchorFragment extends BaseFragment implements View.OnClickListener {

    public static final int PAGE_START = 0;
    public RecyclerView recyclerView;

    public EditText searchInput;

    public AnchorAdapter adapter;
    /**
     * Stays null until the arguments are read. Bundle.getLong gives 0 when the "uid" key is
     * absent.
     */
    public Long uid;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_searchhead_search) {
            search();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_zbgl, container, false);
        rootView = view;
        recyclerView = view.findViewById(R.id.rv_);
        searchInput = view.findViewById(R.id.et_searchhead);

        view.findViewById(R.id.tv_searchhead_search).setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration());

        adapter = new AnchorAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(new CallbackRouter(this, 13));
        recyclerView.setAdapter(adapter);

        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 2));

        final Bundle args = getArguments();
        // Without arguments nothing loads until the user searches, and uid is then sent as null.
        if (args != null) {
            uid = args.getLong("uid");
            loadAnchors(null, uid);
        }

        return rootView;
    }

    public final void search() {
        final String anchorNickName = searchInput.getText().toString().trim();
        // Blank or whitespace-only input becomes a null nickname, so pressing search with an empty
        // box also drops an earlier filter.
        if (StringUtils.isEmpty(anchorNickName)) {
            loadAnchors(null, uid);
        } else {
            loadAnchors(anchorNickName, uid);
        }
    }

    public final void loadAnchors(String anchorNickName, Long uid) {
        showLoading();
        AnchorCallback callback = new AnchorCallback(this);
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/live-client/live/StartRecordList");
        HashMap params = ApiConfig.newParams();
        params.put("uid", uid);
        // A null nickname is still put into the map, so the key is present with no value.
        params.put("anchorNickName", anchorNickName);
        ApiConfig.request("", url, params, callback);
    }
}
