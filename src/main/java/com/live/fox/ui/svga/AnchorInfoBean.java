/*
 * Wraps a live room as a row for a sectioned list adapter; this constructor makes a room row, not
 * a header.
 */
package com.live.fox.ui.svga;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.live.fox.data.entity.Anchor;

/**
 * A row of the live list: one room (t), or a section header.
 */
public class AnchorInfoBean extends SectionEntity<Anchor> {

    public AnchorInfoBean(Anchor anchor) {
        super(anchor);
    }
}
