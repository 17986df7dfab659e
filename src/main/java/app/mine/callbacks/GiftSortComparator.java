package app.mine.callbacks;

import com.live.fox.data.entity.Gift;

import java.util.Comparator;

/** Sorts gift items based on their 'sort' property. */
public final class GiftSortComparator implements Comparator<Gift>
{
    @Override
    public int compare(final Gift o1, final Gift o2)
    {
        // Ascending by sort value. For example, 3 and 7 give -4, so the 3 sorts first.
        return o1.getSort() - o2.getSort();
    }
}
