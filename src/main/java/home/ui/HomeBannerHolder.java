/*
 * Banner page holder for the home screen. It finds the image view once in initView, and for each
 * bound Advert it loads the advert's content string as the image URL.
 */
package home.ui;

import android.view.View;

import banner.BaseBannerHolder;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.Advert;
import com.live.fox.data.entity.LanguageUtilsEntity;
import com.live.fox.utils.ImageLoader;

public final class HomeBannerHolder extends BaseBannerHolder {
    public ShapeableImageView bannerImage;

    public HomeBannerHolder(View view) {
        super(view);
    }

    @Override
    public final void initView(View view) {
        bannerImage = (ShapeableImageView) view.findViewById(R.id.home_banner_image);
    }

    @Override
    public final void bindData(Object data) {
        Advert advert = (Advert) data;
        String url = advert.getContent();
        // Content wrapped in braces is taken as a JSON object of per-language URLs and reduced by
        // LanguageUtilsEntity.getLanguage to a single URL. A plain value such as an https address
        // fails this check and is loaded as is.
        boolean isJson = url.startsWith("{") && url.endsWith("}");
        if (isJson) {
            LanguageUtilsEntity multiLangUrl = new Gson().fromJson(url, LanguageUtilsEntity.class);
            url = LanguageUtilsEntity.getLanguage(multiLangUrl);
        }
        ImageLoader.load(bannerImage.getContext(), url, bannerImage);
    }
}
