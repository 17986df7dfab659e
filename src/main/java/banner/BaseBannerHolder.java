/*
 * Keeps one banner page's view; subclasses find their views in initView and fill them in bindData.
 */
package banner;

import android.view.View;

/**
 * Holds the view of one banner page: initView looks up its views once, bindData shows one item of
 * the banner's data in them.
 */
public abstract class BaseBannerHolder {
    public final View itemView;

    public BaseBannerHolder(View view) {
        itemView = view;
        // initView runs inside this constructor, so field initializers of a subclass have not run
        // yet when it is called and it must not rely on them.
        initView(view);
    }

    public abstract void initView(View view);

    public abstract void bindData(Object data);
}
