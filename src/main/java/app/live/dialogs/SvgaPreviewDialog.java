/*
 * Shows one gift's preview in a dialog and falls back step by step. Without the gift argument only
 * tap-to-close works, and without an http address only the name and cover show. Otherwise the
 * animation is downloaded with the app's shared OkHttp client and decoded by SVGAParser. It is
 * then set on the same view that holds the cover, so it replaces the cover when ready.
 */
package app.live.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.data.entity.Gift;
import com.live.fox.utils.ImageLoader;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;

import api.ApiConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Previews a gift or car (argument "svga gift key"): its cover and name at once, then its
 * animation, fetched from the gift's resource address and played once. A tap closes it.
 */
public class SvgaPreviewDialog extends DialogFragment {

    public Gift gift;
    public SVGAImageView animationView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_svga_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle leaves gift null, which ends setup right after the close
        // listener is set.
        gift = getArguments() == null ? null : (Gift) getArguments().getSerializable("svga gift key");
        animationView = view.findViewById(R.id.svga_preview);
        view.setOnClickListener(v -> dismiss());
        if (gift == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.svga_preview_name)).setText(gift.getGname());
        ImageLoader.load(requireContext(), gift.getCover(), animationView);
        String url = gift.getResourceUrl();
        // The prefix test accepts both http and https addresses; empty or relative ones skip the
        // download.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        final SVGAParser parser = new SVGAParser(requireContext());
        ApiConfig.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The cover stays in place when the animation can't be fetched.
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // A failed status or an empty body closes the response so its connection is
                // released.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    return;
                }
                // This runs on an OkHttp worker thread; the body stream and the address are handed
                // to the parser together.
                parser.decodeFromInputStream(response.body().byteStream(), url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // The fragment may be detached by the time decoding ends, so the animation
                        // is set only while it is attached; setLoops(1) plays it once.
                        if (isAdded()) {
                            animationView.setVideoItem(videoItem);
                            animationView.setLoops(1);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, true, null, url);
            }
        });
    }
}
