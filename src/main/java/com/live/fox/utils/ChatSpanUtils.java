/*
 * Builds the drawables that follow a user's name in chat and rank rows and adds them to a
 * SpanUtils. Every mark is scaled by fit or drawn by levelBadge to the same MARK_HEIGHT_DP height,
 * so icons, badges and the level pill line up, while each width follows the picture's proportions.
 * buildLevelName and getRankInfo create and finish a span themselves; the append methods add to a
 * span that the caller owns and finishes with create().
 */
package com.live.fox.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.Rank;
import com.live.fox.data.entity.User;

import java.util.List;
import java.util.Locale;

import app.gift.sync.BadgeCache;

/**
 * The marks shown after a user's name: the level badge ("Lv.12"), the sex icon and the badges
 * the user holds (their logos come from the badge cache).
 */
public final class ChatSpanUtils {

    /** Height of every mark, in dp. */
    private static final float MARK_HEIGHT_DP = 16f;

    private ChatSpanUtils() {
    }

    /**
     * The level pill is drawn again on every call; nothing is cached between rows.
     */
    public static void appendLevel(SpanUtils span, int level, Context context) {
        span.appendImage(levelBadge(context, level));
    }

    /** The sex icon: male for sex 1, female for 2; nothing while the sex is unknown. */
    public static void appendUserIcons(SpanUtils span, User user, Context context) {
        Drawable icon = sexIcon(context, user.getSex());
        if (icon != null) {
            span.appendImage(icon);
        }
    }

    /**
     * Adds the same marks as appendUserIcons, which means the sex icon only.
     */
    public static void appendUserTags(SpanUtils span, User user, Context context) {
        appendUserIcons(span, user, context);
    }

    /** The logo of each badge id that the cache already holds; others are left out. */
    public static void appendBadges(SpanUtils span, List<Integer> badgeIds) {
        // A null list adds nothing, the same as an empty one.
        if (badgeIds == null) {
            return;
        }
        Resources res = CommonApp.appContext.getResources();
        for (Integer bid : badgeIds) {
            // Ids become string keys for the cache; a logo that the cache does not hold comes back
            // null and is skipped.
            Bitmap logo = BadgeCache.InstanceHolder.instance.loadBitmap(String.valueOf(bid));
            if (logo != null) {
                // Each logo gets its own BitmapDrawable, so the bounds that fit sets on one badge
                // do not change another.
                span.appendImage(fit(new BitmapDrawable(res, logo), res));
            }
        }
    }

    /** The nickname followed by the level badge. */
    public static CharSequence buildLevelName(Context context, int level, String nickname) {
        SpanUtils span = new SpanUtils();
        span.append(nickname + " ");
        appendLevel(span, level, context);
        return span.create();
    }

    /** The ranked user's sex icon and level badge. */
    public static CharSequence getRankInfo(Rank rank, Context context) {
        SpanUtils span = new SpanUtils();
        Drawable icon = sexIcon(context, rank.getSex());
        if (icon != null) {
            span.appendImage(icon);
            // The space keeps the icon apart from the badge; when there is no icon, the badge
            // starts the text.
            span.append(" ");
        }
        appendLevel(span, rank.getUserLevel(), context);
        return span.create();
    }

    private static Drawable sexIcon(Context context, int sex) {
        // Any other value, such as 0, counts as unknown, so no icon is added.
        if (sex != 1 && sex != 2) {
            return null;
        }
        Drawable icon = ContextCompat.getDrawable(context, sex == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        // A drawable that cannot be loaded is treated as no icon.
        return icon == null ? null : fit(icon, context.getResources());
    }

    /** Scales the drawable to the mark height, keeping its proportions. */
    private static Drawable fit(Drawable drawable, Resources res) {
        // Example at density 3: 16 dp gives 48 px, and a 60×40 icon scales to 72×48.
        int height = Math.round(MARK_HEIGHT_DP * res.getDisplayMetrics().density);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size (zero or negative) is made square at the mark height.
        int width = w > 0 && h > 0 ? Math.round(w * (height / (float) h)) : height;
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /** A rounded badge in the app's primary colour with "Lv.<level>" in white. */
    private static Drawable levelBadge(Context context, int level) {
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        // Locale.US keeps the digits Western whatever the device language is.
        String label = String.format(Locale.US, "Lv.%d", level);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.white));
        // scaledDensity makes the text follow the user's font-size setting, while the pill's
        // height follows plain density.
        textPaint.setTextSize(10f * res.getDisplayMetrics().scaledDensity);
        textPaint.setFakeBoldText(true);

        int height = Math.round(MARK_HEIGHT_DP * density);
        int padding = Math.round(5f * density);
        // The pill is as wide as the text plus 5 dp on each side: at density 2, a 40 px label
        // gives 40 + 2×10 = 60 px.
        int width = Math.round(textPaint.measureText(label)) + padding * 2;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // A radius of half the height rounds both ends fully, giving a pill shape.
        float radius = height / 2f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, background);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // top is negative and bottom positive, so this baseline centres the glyph box: height 32,
        // top -10 and bottom 3 give (32 - 3 + 10) / 2 = 19.5.
        float baseline = (height - metrics.bottom - metrics.top) / 2f;
        canvas.drawText(label, padding, baseline, textPaint);

        BitmapDrawable badge = new BitmapDrawable(res, bitmap);
        // The bounds match the bitmap, so the pill shows at the size it was drawn.
        badge.setBounds(0, 0, width, height);
        return badge;
    }
}
