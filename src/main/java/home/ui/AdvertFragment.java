/*
 * onCreateView builds the banner and the live list, then starts loadBanner, whose callback refills
 * adverts, the list BannerAdapter reads. loadNotice and loadGames fill notices and games in the
 * same way, but they keep old data when a request fails, while loadBanner empties the banner.
 * enterRoom narrows the player's room cache to one anchor before opening the room.
 */
package home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.LivePagerCache;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.HttpCallback;
import app.listeners.ClickDispatcher;
import app.livelist.LiveHomeFragment;
import app.ui.dispatch.CallbackDispatcher;

import com.live.fox.R;
import com.live.fox.data.entity.Advert;
import com.live.fox.data.entity.Anchor;
import com.live.fox.data.entity.NewGamePlatformGameBean;
import com.live.fox.data.entity.NewGamePlatformsBean;
import com.live.fox.data.entity.SysNotice;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.home.LiveListAdapter;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.svga.AnchorInfoBean;

import config.AppState;

import http.HttpRequestFactory;
import api.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The first column of the home screen: the advert banner (config/advert) above the live list
 * (LiveHomeFragment with its tabs). A banner tap opens the advert's page; "all games" opens the
 * game tab.
 */
public class AdvertFragment extends BaseFragment {
    public ViewPager bannerPager;
    /**
     * Shared by loadBanner, which replaces its contents, and BannerAdapter, which reads it; it is
     * final, so the adapter always sees this instance.
     */
    public final List<Advert> adverts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_advert, container, false);
        bannerPager = rootView.findViewById(R.id.advert_banner);
        // The adapter is set before loadBanner runs, so the callback always finds one.
        bannerPager.setAdapter(new BannerAdapter());
        rootView.findViewById(R.id.advert_more_games).setOnClickListener(new ClickDispatcher(this, 16));
        // On recreation, the fragment manager restores LiveHomeFragment itself; replacing it again
        // would throw away that restored state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.advert_live_container, new LiveHomeFragment())
                    .commit();
        }
        // Runs on every view creation, so returning to the fragment fetches the adverts again.
        loadBanner();
        return rootView;
    }

    /** Asks the server for the adverts and shows them in the banner; none hides the banner. */
    public void loadBanner() {
        HttpCallback<List<Advert>> callback = new HttpCallback<List<Advert>>() {
            @Override
            public void onResult(int code, String msg, List<Advert> data) {
                // The answer can arrive after the fragment has left its activity; in that case
                // nothing is touched.
                if (!isAdded()) {
                    return;
                }
                // Cleared before the check, so a failed or empty answer leaves no adverts and
                // hides the banner; for example, code 1 gives size 0 and GONE.
                adverts.clear();
                if (code == 0 && data != null) {
                    adverts.addAll(data);
                }
                bannerPager.getAdapter().notifyDataSetChanged();
                bannerPager.setVisibility(adverts.isEmpty() ? View.GONE : View.VISIBLE);
            }
        };
        callback.tag = "advert";
        HttpRequestFactory.get(ApiConfig.getConfigUrl() + "/config-client/config/advert", "advert")
                .headers(ApiConfig.getHeaders())
                .execute(callback);
    }

    /** The rooms of the sectioned anchor list; AnchorListCallback fills it. */
    public final LiveListAdapter anchorAdapter = new LiveListAdapter(new ArrayList<AnchorInfoBean>());
    /** The announcements loadNotice fetched, newest first. */
    public final List<SysNotice> notices = new ArrayList<>();
    /** The games of every game platform, as loadGames fetched them. */
    public final List<NewGamePlatformGameBean> games = new ArrayList<>();

    /** Opens anchor's room in the player, with that room alone to swipe through. */
    public void enterRoom(Anchor anchor) {
        // Clearing before adding leaves exactly one entry; for example, 5 cached rooms become just
        // this anchor.
        LivePagerCache.getInstance().anchors.clear();
        LivePagerCache.getInstance().anchors.add(anchor);
        // Set before startActivity, so the flag is in place when the new screen starts.
        AppState.launching = true;
        Intent intent = new Intent(getContext(), PlayLiveActivity.class);
        intent.putExtra("currentAnchor", anchor);
        startActivity(intent);
    }

    /** Fetches the official announcements into notices. */
    public void loadNotice() {
        HttpCallback<List<SysNotice>> callback = new HttpCallback<List<SysNotice>>() {
            @Override
            public void onResult(int code, String msg, List<SysNotice> data) {
                // On failure or null data, the previous notices stay, unlike the banner's adverts.
                if (code == 0 && data != null) {
                    notices.clear();
                    notices.addAll(data);
                }
            }
        };
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/center-client/sys/notice/list"), ApiConfig.newParams(), callback);
    }

    /** Fetches the game platforms and keeps the games listed under them in games. */
    public void loadGames() {
        HttpCallback<List<NewGamePlatformsBean>> callback = new HttpCallback<List<NewGamePlatformsBean>>() {
            @Override
            public void onResult(int code, String msg, List<NewGamePlatformsBean> data) {
                if (code == 0 && data != null) {
                    games.clear();
                    // Platforms are flattened in order: two platforms with 3 and 2 games give 5
                    // games, and a platform with a null list adds none.
                    for (NewGamePlatformsBean platform : data) {
                        if (platform.getList() != null) {
                            games.addAll(platform.getList());
                        }
                    }
                }
            }
        };
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("label", 1);
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/center-client/center/game/gamePlatforms"), params, callback);
    }

    /** One page per advert, drawn by HomeBannerHolder; a tap goes to the banner click of CallbackDispatcher. */
    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Counts adverts directly, so notifyDataSetChanged must follow every change to the
            // list, as loadBanner does.
            return adverts.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so changed adverts are redrawn.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_banner, container, false);
            new HomeBannerHolder(page).bindData(adverts.get(position));
            // A copy of adverts, so a tap uses the list as it was when this page was made, even if
            // loadBanner refills it later.
            final CallbackDispatcher listener = new CallbackDispatcher(AdvertFragment.this, new ArrayList<>(adverts), 0);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is this page's index in that copy.
                    listener.onBannerClick(position);
                }
            });
            // The adapter must add the page to the container itself, as PagerAdapter requires.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added; the object is that view.
            container.removeView((View) object);
        }
    }
}
