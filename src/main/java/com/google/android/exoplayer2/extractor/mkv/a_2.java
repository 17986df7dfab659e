/*
 * One class implements many unrelated callback interfaces, and the int chosen at construction is a
 * selector that the switch-based methods read to pick a branch. The selector never changes after
 * construction, so one instance always takes the same branch of a given method. Methods with a
 * switch send any value not named in a case to their default branch. The other methods ignore the
 * selector and either delegate to a fixed library default, store a value, or compute from their
 * arguments. Which selector values mean something depends on the interface a caller uses the
 * instance through.
 */
package com.google.android.exoplayer2.extractor.mkv;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.SurfaceView;

import com.adjust.sdk.OnDeviceIdsRead;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import app.webview.DialogHost;
import com.live.fox.ui.crop.CropCallbacks;
import com.live.fox.ui.mine.activity.EditorNameActivity;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.noble.MyNoble2Activity;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;
import com.live.fox.utils.SpUtils;

import app.login.LoginByPhoneFragment;

import java.util.List;
import java.util.Map;

import app.noble.DialogResourceIds;

import app.live.dialogs.TipDialog;

import app.lottery.bet.BetConfirmDialog;
import app.lottery.bet.BetChipsFragment;
import app.lottery.bet.LiveBetFragment;
import app.lottery.bet.LotteryBetFragment;

/**
 * Every interface is served by the same object, so one selector means different things per method:
 * 15 picks the bundled extractor in createProgressiveMediaExtractor, reads a RechargeNewActivity
 * field before dismissing in onAction, and decodes a VideoSize in fromBundle.
 */
public final class a_2 implements ExtractorsFactory, Id3Decoder.FramePredicate, Bundleable.Creator, ChunkExtractor.Factory, HlsExtractorFactory, CacheKeyFactory, DebugViewProvider, ShapeAppearanceModel.CornerSizeUnaryOperator, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, TipDialog.Callback, OnDeviceIdsRead, CropCallbacks.Callback, BetConfirmDialog.Callback, LiveBetFragment.Callback {
    // Selects the behavior of each implemented callback.
    public final int a;

    /**
     * No range check is made; an unlisted value simply reaches each switch's default branch.
     */
    public a_2(int i) {
        this.a = i;
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Only 15 picks the bundled extractor; every other selector, including 0, uses the
        // MediaParser-based factory, and all arguments are passed through unchanged.
        switch (this.a) {
            case 15:
                return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, trackOutput, playerId);
            default:
                return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, trackOutput, playerId);
        }
    }

    @Override // com.google.android.exoplayer2.util.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Ignores the selector and passes the requested width and height unchanged to the NONE
        // provider.
        return DebugViewProvider.NONE.getDebugPreviewSurfaceView(i, i2);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Ignores the selector; the task goes to FcmBroadcastProcessor.b and its result is
        // returned as is.
        return FcmBroadcastProcessor.b(task);
    }

    @Override // com.adjust.sdk.OnDeviceIdsRead
    public void onGoogleAdIdRead(String str) {
        // Stores the id under the key adjust_gps_adid in the store named google, passing the
        // string on as received without a null check.
        SpUtils.getInstance("google").put("adjust_gps_adid", str);
    }

    /**
     * Every branch ends by dismissing the dialog, so the selector changes only which static field
     * is read first. Values 5, 6, 10 and 13 read nothing, and any unlisted value, such as 0, reads
     * DialogResourceIds.initTrigger.
     */
    @Override // app.live.dialogs.TipDialog.Callback
    public void onAction(TipDialog tipDialog) {
        // Each case reads a static field of the screen it belongs to; the value is unused.
        switch (this.a) {
            case 3:
                int i = DialogHost.initTrigger;
                tipDialog.dismiss();
                return;
            case 5:
                tipDialog.dismiss();
                return;
            case 6:
                tipDialog.dismiss();
                return;
            case 10:
                tipDialog.dismiss();
                return;
            case 11:
                int i2 = LoginByPhoneFragment.DEFAULT_TYPE;
                tipDialog.dismiss();
                return;
            case 12:
                int i3 = EditorNameActivity.NO_FLAG;
                tipDialog.dismiss();
                return;
            case 13:
                tipDialog.dismiss();
                return;
            case 14:
                int i4 = RechargeNewActivity.INITIAL_TYPE;
                tipDialog.dismiss();
                return;
            case 15:
                int i5 = RechargeNewActivity.INITIAL_TYPE;
                tipDialog.dismiss();
                return;
            case 16:
                int i6 = RechargeNewActivity.INITIAL_TYPE;
                tipDialog.dismiss();
                return;
            case 17:
                int i7 = SettingActivity.NONE_CODE;
                tipDialog.dismiss();
                return;
            case 18:
                int i8 = MyNoble2Activity.DEFAULT_LEVEL;
                tipDialog.dismiss();
                return;
            case 19:
                int i9 = MyNoble2Activity.DEFAULT_LEVEL;
                tipDialog.dismiss();
                return;
            case 20:
                int i10 = MyNobleActivity.DEFAULT_LEVEL;
                tipDialog.dismiss();
                return;
            case 21:
                int i11 = MyNobleActivity.DEFAULT_LEVEL;
                tipDialog.dismiss();
                return;
            default:
                int i12 = DialogResourceIds.initTrigger;
                tipDialog.dismiss();
                return;
        }
    }

    /**
     * Has no effect beyond the static read: 8 reads from BetChipsFragment, and any other value
     * reads from LotteryBetFragment.
     */
    @Override
    public void onSuccess() {
        // The static field reads only force the owning class to be initialized.
        switch (this.a) {
            case 8:
                int i = BetChipsFragment.initTrigger;
                return;
            default:
                int i2 = LotteryBetFragment.initTrigger;
                return;
        }
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // 0 treats the argument as a CrashlyticsReport and delegates to the sender's a method. Any
        // other value treats it as a MessagingClientEventExtension and returns its serialized
        // bytes. An argument of the wrong type throws ClassCastException at the cast.
        switch (this.a) {
            case 0:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            default:
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
    }

    /**
     * Ignores the selector. An absolute size of 40 drawn in 60 by 100 bounds gives min(40, min(30,
     * 50)) = 30, while a size of 20 stays 20. The clamp is computed on each call, so the same
     * wrapper adapts when the bounds change. Sizes that are not absolute are returned as the same
     * object.
     */
    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        // An absolute corner is clamped to half the shorter side of the bounds it is drawn in.
        return cornerSize instanceof AbsoluteCornerSize ? bounds -> Math.min(cornerSize.getCornerSize(bounds), Math.min(bounds.width() / 2.0f, bounds.height() / 2.0f)) : cornerSize;
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        // Ignores the selector and uses the library's default key for the data spec.
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }

    @Override // com.google.android.exoplayer2.source.hls.HlsExtractorFactory
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) throws java.io.IOException {
        // Ignores the selector, so HLS chunks always go to the MediaParser-based extractor, unlike
        // the progressive path, where 15 picks the bundled one.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Each selector maps to one container's factory. 2 has no case, so it falls to the WAV
        // default along with every value above 10 and every negative value. For example, 8 yields
        // the ADTS extractors and 11 the WAV ones.
        switch (this.a) {
            case 0:
                return MatroskaExtractor.FACTORY.createExtractors();
            case 1:
                return Mp3Extractor.FACTORY.createExtractors();
            case 3:
                return FragmentedMp4Extractor.FACTORY.createExtractors();
            case 4:
                return Mp4Extractor.FACTORY.createExtractors();
            case 5:
                return OggExtractor.FACTORY.createExtractors();
            case 6:
                return Ac3Extractor.FACTORY.createExtractors();
            case 7:
                return Ac4Extractor.FACTORY.createExtractors();
            case 8:
                return AdtsExtractor.FACTORY.createExtractors();
            case 9:
                return PsExtractor.FACTORY.createExtractors();
            case 10:
                return TsExtractor.FACTORY.createExtractors();
            default:
                return WavExtractor.FACTORY.createExtractors();
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The interface's default implementation ignores the URI and headers and falls back to
        // createExtractors(), so the same selector mapping applies.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    public int countLength(Editable editable) {
        // Ignores the selector; a null editable counts as 0 characters instead of throwing.
        return editable != null ? editable.length() : 0;
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // 26, 27 and 28 map to the registrar's b, c and d, and any other value uses a. The
        // argument is cast to Context, so a non-Context object throws ClassCastException.
        switch (this.a) {
            case 26:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 27:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 28:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // 13 and 14 restore ad state and ad groups, 18 and 19 a cue and a cue group, and 22 color
        // info. Any other value, such as 0 or 15, is decoded as a VideoSize.
        switch (this.a) {
            case 13:
                return AdPlaybackState.CREATOR.fromBundle(bundle);
            case 14:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
            case 18:
                return Cue.CREATOR.fromBundle(bundle);
            case 19:
                return CueGroup.CREATOR.fromBundle(bundle);
            case 22:
                return ColorInfo.CREATOR.fromBundle(bundle);
            default:
                return VideoSize.CREATOR.fromBundle(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        switch (this.a) {
            case 2:
                // The arguments are the ID3 major version followed by the four frame ID
                // characters. Version 2 IDs have only three characters, so the fourth is not
                // checked there: COM in version 2 matches. Version 3 needs COMM or MLLT exactly,
                // so COMX in version 3 fails.
                return (i2 == 'C' && i3 == 'O' && i4 == 'M' && (i5 == 'M' || i == 2)) || (i2 == 'M' && i3 == 'L' && i4 == 'L' && (i5 == 'T' || i == 2));
            default:
                // Every other selector delegates to the library predicate that rejects all frames.
                return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(i, i2, i3, i4, i5);
        }
    }
}
