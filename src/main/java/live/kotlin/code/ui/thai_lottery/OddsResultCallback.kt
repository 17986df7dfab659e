/*
 * Takes the odds response for ThaiLotteryActivity, labels each odds entry for display and sorts it
 * into the lists that feed the four play fragments. Entries are routed by playType and method:
 * notes, showType, showTypeName and showRule are set from string resources, and a few entries are
 * also kept on the activity as odds_d, odds_e, odds_f and odds_g. The lists then fill the
 * first-prize, after-three, after-two and after-one fragments, each behind a counter, so only the
 * first response fills a fragment.
 */
package live.kotlin.code.ui.thai_lottery

import app.base.HttpCallback

import com.live.fox.R

import live.kotlin.code.entity.ThaiLotteryOdds

@Suppress("UNCHECKED_CAST")
class OddsResultCallback(val activity: ThaiLotteryActivity) : HttpCallback<List<ThaiLotteryOdds>>() {
    override fun onResult(code: Int, message: String, data: List<ThaiLotteryOdds>?) {
        // The toast and early return happen only when the code fails and no list came back; a
        // nonzero code that still carries data goes on to fill the lists.
        val list = data as List<ThaiLotteryOdds>?
        if (code != 0 && list.isNullOrEmpty()) {
            activity.showToast(message, false)
            return
        }

        //显示前先全部显示到首位，然后再填充方法
        activity.showFragment(activity.fragments[0], true)

        // The names pair up crosswise: odds_list_g gathers HY entries for after-one, odds_list_f
        // the HE-SXYZ entries for after-two, odds_list_e the after-three entries, and odds_list_d
        // the first-prize entries.
        val twoJList = activity.odds_list_g
        val threeJList = activity.odds_list_f
        val twoFList = activity.odds_list_e
        val oneList = activity.odds_list_d

        // Entries whose playType or method has no branch get no labels and join no list.
        list?.forEach { bean ->
            when (bean.playType) {
                "TJ" -> {
                    bean.showType = activity.getString(R.string.thai_first_prize)
                    when (bean.method) {
                        "SXYZ" -> {
                            bean.notes = 1
                            bean.showRule = activity.getString(R.string.thai_same_order)
                            bean.showTypeName = ""
                            oneList.add(bean)
                        }

                        "HY" -> {
                            bean.notes = 1
                            bean.showType = ""
                            bean.showTypeName = activity.getString(R.string.thai_first_after_one)
                            bean.showRule = ""
                            twoJList.add(bean)
                        }

                        "HE-SXYZ" -> {
                            bean.notes = 1
                            bean.showType = ""
                            bean.showTypeName = activity.getString(R.string.thai_first_after_two)
                            bean.showRule = activity.getString(R.string.thai_same_order)
                            // Only betType 0 goes into the after-two list, but the bean is kept as
                            // odds_f whatever its betType.
                            if (bean.betType == 0) {
                                threeJList.add(bean)
                            }
                            activity.odds_f = bean
                        }

                        "HS-FX" -> {
                            // notes is the count shown after the amount in the confirm list, so an
                            // HS-FX bet shows its amount followed by "x 6".
                            bean.notes = 6
                            bean.showTypeName = activity.getString(R.string.thai_after_three)
                            bean.showRule = activity.getString(R.string.thai_first_after_three_check)
                            twoFList.add(bean)
                        }

                        "HS-SXYZ" -> {
                            bean.notes = 1
                            bean.showRule = activity.getString(R.string.thai_same_order)
                            bean.showTypeName = activity.getString(R.string.thai_after_three)
                            twoFList.add(bean)
                            // Each match overwrites odds_d, so the last TJ HS-SXYZ entry in the
                            // response is the one kept.
                            activity.odds_d = bean
                        }

                        "HS-HMXT" -> {
                            bean.notes = 1
                            bean.showRule = activity.getString(R.string.thai_no_order_required)
                            bean.showTypeName = activity.getString(R.string.thai_after_three)
                            twoFList.add(bean)
                        }

                        "HS-HMYZ" -> {
                            // HS-HMYZ counts 2 notes, so its confirm row shows "x 2".
                            bean.notes = 2
                            bean.showTypeName = activity.getString(R.string.thai_after_three)
                            bean.showRule = activity.getString(R.string.thai_first_after_three_not_seam)
                            twoFList.add(bean)
                        }

                        "HMXT" -> {
                            bean.notes = 1
                            bean.showRule = activity.getString(R.string.thai_no_order_required)
                            bean.showTypeName = ""
                            oneList.add(bean)
                        }
                    }
                }

                "EWHE" -> {
                    // Both EWHE methods share notes 1 and an empty showType; an entry with any
                    // other method still gets these values but joins no list.
                    bean.notes = 1
                    bean.showType = ""
                    when (bean.method) {
                        "HE-SXYZ" -> {
                            bean.showRule = activity.getString(R.string.thai_same_order)
                            bean.showTypeName = activity.getString(R.string.thai_extra_after_two)
                            // betType 0 is listed for selection; betType 1 is kept apart as
                            // odds_g and is never listed.
                            if (bean.betType == 0) {
                                threeJList.add(bean)
                            }
                            if (bean.betType == 1) {
                                activity.odds_g = bean
                            }
                        }

                        "HY" -> {
                            bean.showRule = ""
                            bean.showTypeName = activity.getString(R.string.thai_first_after_two_one)
                            twoJList.add(bean)
                        }
                    }
                }

                "EWHS" -> {
                    // showTypeName is set before the method check, so an EWHS entry with another
                    // method is labelled but not listed.
                    bean.notes = 1
                    bean.showType = ""
                    bean.showTypeName = activity.getString(R.string.thai_extra_after_three)
                    when (bean.method) {
                        "HS-SXYZ" -> {
                            bean.showRule = activity.getString(R.string.thai_same_order)
                            // betType 0 joins the after-three list; betType 1 is only kept as
                            // odds_e.
                            if (bean.betType == 0) {
                                twoFList.add(bean)
                            }
                            if (bean.betType == 1) {
                                activity.odds_e = bean
                            }
                        }
                    }
                }
            }

        }

        //添加各个列表

        //第一位
        val fragment = activity.fragments[0] as FirstPrizeFragment
        // The counter makes the first-prize fill happen once, so a repeated response does not add
        // the odds twice; with an empty oneList nothing is selected.
        if (fragment.selectCount == 0) {
            // On a first load selectedIndex is 0, so the first first-prize option is marked
            // selected; a list of exactly one option is also marked gray.
            oneList.getOrNull(fragment.selectedIndex)?.isSelect = true
            oneList.takeIf { it.size == 1 }?.first()?.isGray = true
            fragment.oddsAdapter.setOdds(oneList)
            fragment.odds.addAll(oneList)
        }
        // Raised on every response, so the fill above runs only while the count is still 0.
        fragment.selectCount++

        //后三
        val fragment1 = activity.fragments[1] as AfterThreeFragment
        // pendingIndex serves as the once-only counter here as well, but it is raised only inside
        // the branch.
        if (fragment1.pendingIndex == 0) {
            fragment1.allOdds.addAll(twoFList)
            // index counts over all of twoFList, EWHS entries included, so a TJ betType 0 entry is
            // selected only if its position in the whole list equals selectedIndex; with
            // selectedIndex 0 and an EWHS entry first, nothing is selected.
            twoFList.forEachIndexed { index, odds ->
                if (odds.betType == 0 && odds.playType == "TJ") {
                    if (index == fragment1.selectedIndex) {
                        twoFList[index].isSelect = true
                    }
                    fragment1.normalOdds.add(odds)
                }
                // allOdds takes every entry, while normalOdds and specialOdds take only the
                // betType 0 TJ and EWHS entries.
                if (odds.betType == 0 && odds.playType == "EWHS") {
                    fragment1.specialOdds.add(odds)
                }
            }
            fragment1.oddsAdapter.setOdds(fragment1.normalOdds)
            fragment1.pendingIndex++
        }

        //后二
        val fragment2 = activity.fragments[2] as AfterTwoFragment
        // tabIndex is the after-two counter; it is raised after the branch on every response.
        if (fragment2.tabIndex == 0) {
            fragment2.odds.apply {
                addAll(threeJList)
                // Every after-two option is marked gray, then split by playType into the normal
                // and special lists.
                forEach { odds ->
                    odds.isGray = true
                    if (odds.playType == "TJ") {
                        fragment2.normalOdds.add(odds)
                    }
                    if (odds.playType == "EWHE") {
                        fragment2.specialOdds.add(odds)
                    }
                }
            }
            // The normal options are shown first; the special list stays in the fragment until it
            // is shown.
            fragment2.oddsAdapter.setOdds(fragment2.normalOdds)
        }
        fragment2.tabIndex++

        //后一
        val fragment3 = activity.fragments[3] as AfterOneFragment
        // pendingIndex is used here as the once-only counter, not as a selection.
        if (fragment3.pendingIndex == 0) {
            fragment3.allOdds.apply {
                // twoJList holds both TJ and EWHE HY entries, so the same playType split as for
                // after-two applies.
                addAll(twoJList)
                forEach { odds ->
                    odds.isGray = true
                    if (odds.playType == "TJ") {
                        fragment3.normalOdds.add(odds)
                    }
                    if (odds.playType == "EWHE") {
                        fragment3.specialOdds.add(odds)
                    }
                }
            }
            // As with after-two, the normal after-one options are shown first.
            fragment3.oddsAdapter.setOdds(fragment3.normalOdds)
        }
        fragment3.pendingIndex++

        ThaiLotteryActivity.loadAllHotNumbers(activity)
    }

}
