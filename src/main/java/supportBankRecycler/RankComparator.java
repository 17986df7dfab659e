/*
 * Orders Audience entries by level alone, highest first, by subtracting levels. With a stable sort
 * such as Collections.sort, viewers of equal level keep their input order.
 */
package supportBankRecycler;

import com.live.fox.data.entity.Audience;

import java.util.Comparator;

/**
 * Orders a room's viewers for the audience list: higher level first, viewers of the same level
 * in the order they came. kind names the list asking; the audience list (10) is the only one.
 */
public final class RankComparator implements Comparator<Audience> {

    public final int kind;

    public RankComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Audience a, Audience b) {
        // For example levels 3 and 7 give 4, so the level 7 viewer sorts first.
        return b.getLevel() - a.getLevel();
    }
}
