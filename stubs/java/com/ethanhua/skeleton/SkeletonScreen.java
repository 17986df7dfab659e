// Stand-in for the refused skeleton library (com.ethanhua.skeleton): only the members this app calls.
package com.ethanhua.skeleton;

/** Placeholder rows shown in place of a list's content while it loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
