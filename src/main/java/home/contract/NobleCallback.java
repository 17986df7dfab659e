/*
 * Abstract provider for noble screen events: tab position, level choice, refresh and selection of
 * a Noble. It passes 1 to its parent constructor.
 */
package home.contract;

import com.live.fox.data.entity.Noble;

import mvp.PresenterProvider;

public abstract class NobleCallback extends PresenterProvider {
    public NobleCallback() {
        super(1);
    }

    public abstract void onNobleTab(int position);

    public abstract void onNobleLevel(int level);

    public abstract void onNobleRefresh();

    public abstract void onNobleSelected(Noble noble);
}
