/*
 * Handles a lottery odds response for the live-room dialog. Each bean is labelled with localized
 * type and detail names and given a random id, then either sorted into one of three lists or
 * handed to a random-pick fragment. The beans are first added to the dialog's history. The three
 * lists then go to the odds fragments at positions 0, 1 and 2, while the pick fragments at
 * positions 3, 4 and 5 are read only when a matching sub-type appears. When the code is non-zero,
 * the list is null or empty, or the dialog is not added, the whole pass is skipped and msg is
 * shown as a toast.
 */
package live.kotlin.code.ui.thai_lottery.live_room

import app.base.HttpCallback
import com.live.fox.R
import com.live.fox.data.entity.cp.GetLotteryPowerBean
import com.live.fox.utils.ToastUtils
import kotlin.random.Random

/**
 * Every path reads state held by the dialog, so a response that arrives after the dialog is
 * detached skips the success branch and falls through to the toast.
 */
class LotteryDataCallback(private val dialog: ThaiLiveRoomDialog) : HttpCallback<List<GetLotteryPowerBean>>() {
    override fun onResult(code: Int, msg: String?, data: List<GetLotteryPowerBean>?) {
        val list = data as List<GetLotteryPowerBean>?

        if (code == 0 && !list.isNullOrEmpty() && dialog.isAdded) {

            // historyItems is appended to, not replaced; the loop below labels and groups only
            // the beans of this response.
            dialog.historyItems.addAll(list)

            // These three groups are filled in response order, except for HE-BZ, which may be
            // inserted at position 2 of buyaoItems.
            val houseItems = mutableListOf<GetLotteryPowerBean>()
            val buyaoItems = mutableListOf<GetLotteryPowerBean>()
            val huoYaoItems = mutableListOf<GetLotteryPowerBean>()

            // index is added to every generated id and also raises the lower bound of random.
            var index = 0
            list.forEach {
                // random is in [index + 10, 998] and random1 is in [1000, 99998]. HE beans take
                // random1 + index, and HS and HY beans take random + index. For example, an HY-DA
                // bean at index 2 gets an id from 14 to 1000.
                val random = Random.nextInt(index + 10, 999)
                val random1 = Random.nextInt(1000, 99999)
                // lotteryType sets customType, then the sub-type sets the labels. A bean of an
                // unknown lottery type or sub-type keeps its fields and goes into no list.
                when (it.lotteryType) {
                    "HE" -> {
                        it.customType = dialog.getString(R.string.thai_extra_after_two)
                        when (it.type) {
                            "HE-DAN" -> {
                                it.customDetailName = dialog.getString(R.string.single)
                                // num is a fixed literal for each sub-type, and the matching HY
                                // sub-type below reuses the same literal.
                                it.num = "\u0e04\u0e35\u0e48"
                                it.id = random1 + index
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)
                                buyaoItems.add(it)
                            }

                            "HE-SHUANG" -> {
                                it.customDetailName = dialog.getString(R.string.doubles)
                                it.num = "\u0e04\u0e39\u0e48"
                                it.id = random1 + index
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)
                                buyaoItems.add(it)
                            }

                            "HE-BZ" -> {
                                // HE-BZ is labelled with the literal "0" rather than a resource
                                // string.
                                it.customDetailName = "0"
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)
                                it.num = "0"
                                it.id = random1 + index
                                // The bean is inserted at index 2 only when more than two items
                                // are already present, so [A, B, C] becomes [A, B, BZ, C]. With
                                // two or fewer items it is appended, so its place depends on how
                                // many HE beans came before it.
                                if (buyaoItems.size > 2) {
                                    buyaoItems.add(2, it)
                                } else {
                                    buyaoItems.add(it)
                                }
                            }

                            "HE-XIAO" -> {
                                it.customDetailName = dialog.getString(R.string.small)
                                it.num = "\u0e40\u0e25\u0e47\u0e01"
                                it.id = random1 + index
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)
                                buyaoItems.add(it)
                            }

                            "HE-DA" -> {
                                it.customDetailName = dialog.getString(R.string.big)
                                it.num = "\u0e43\u0e2b\u0e0d\u0e48"
                                it.id = random1 + index
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)

                                buyaoItems.add(it)
                            }

                            "HE-SXYZ" -> {

                                // HE-SXYZ joins no list. It only reaches fragment 3, and if that
                                // fragment is not a ThaiLotteryRandomFragment the safe cast yields
                                // null and nothing is updated.
                                it.customDetailName = dialog.getString(R.string.consistent_order)
                                it.id = random1 + index
                                it.customDisplayName = dialog.getString(R.string.consistent_order)

                                // 更新 ThaiLotteryRandomFragment 的赔率
                                val randomFragment = dialog.fragments[3] as? ThaiLotteryRandomFragment
                                randomFragment?.updateOdds(it)
                            }

                            else -> {}
                        }
                    }

                    "HS" -> {
                        it.customType = dialog.getString(R.string.thai_extra_after_three)
                        when (it.type) {
                            "HS-SXYZ" -> {

                                it.customDetailName = dialog.getString(R.string.consistent_order)
                                it.customDisplayName = dialog.getString(R.string.consistent_order)
                                val number = it.lines
                                // The dialog keeps the lines value of the last HS-SXYZ bean it
                                // handled, as text.
                                dialog.consistentOrderCode = number.toString()
                                it.id = random + index

                                // 更新 ThaiLotteryRandomFragment 的赔率
                                val randomFragment = dialog.fragments[4] as? ThaiLotteryRandomFragment
                                randomFragment?.updateOdds(it)
                            }

                            "HS-HMXT" -> {

                                it.customDetailName = dialog.getString(R.string.thai_no_order_required)
                                it.customDisplayName = dialog.getString(R.string.thai_no_order_required)
                                val number = it.lines
                                // As with consistentOrderCode, the value from the last HS-HMXT
                                // bean handled wins.
                                dialog.consistentOrderRequirement = number.toString()
                                it.id = random + index

                                // 更新 ThaiLotteryRandomFragment 的赔率
                                val randomFragment = dialog.fragments[5] as? ThaiLotteryRandomFragment
                                randomFragment?.updateOdds(it)
                            }

                            else -> {}
                        }
                    }

                    "HY" -> {
                        it.customType = dialog.getString(R.string.extra_after_one)
                        when (it.type) {
                            "HY-SHUANG" -> {
                                it.customDetailName = dialog.getString(R.string.doubles)
                                it.num = "\u0e04\u0e39\u0e48"
                                it.id = random + index
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)
                                huoYaoItems.add(it)
                            }

                            "HY-DAN" -> {
                                it.customDetailName = dialog.getString(R.string.single)
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)
                                it.num = "\u0e04\u0e35\u0e48"
                                it.id = random + index
                                huoYaoItems.add(it)
                            }

                            "HY-XIAO" -> {
                                it.customDetailName = dialog.getString(R.string.small)
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)
                                it.num = "\u0e40\u0e25\u0e47\u0e01"
                                it.id = random + index
                                huoYaoItems.add(it)
                            }

                            "HY-DA" -> {
                                it.customDetailName = dialog.getString(R.string.big)
                                it.customDisplayName = dialog.getString(R.string.big_small_single_double)
                                it.num = "\u0e43\u0e2b\u0e0d\u0e48"
                                it.id = random + index
                                huoYaoItems.add(it)
                            }

                            "HY-HMYZ" -> {

                                // 生成 0-9 十个号码选项
                                for (item in 0 until 10) {
                                    val item1 = GetLotteryPowerBean()
                                    item1.method = it.method
                                    item1.createTime = it.createTime
                                    item1.playName = it.playName
                                    item1.lottery = it.lottery

                                    // For item 0 the product is 0, so baseId equals the source id
                                    // and the new id falls in [it.id, it.id + 998]. For item 3,
                                    // baseId is a value in [13, 998] times 3, plus it.id.
                                    val baseId = Random.nextInt(item + 10, 999) * item + it.id
                                    item1.id = Random.nextInt(item, 999) + baseId
                                    item1.lines = it.lines

                                    it.customDisplayName = ""
                                    item1.type = it.type
                                    item1.customType = it.customType
                                    item1.lotteryType = it.lotteryType
                                    item1.status = it.status
                                    // customDetailName and num both hold the digit's text, for
                                    // example "7".
                                    item1.customDetailName = "$item"
                                    item1.lottery = it.lottery
                                    item1.num = "$item"
                                    houseItems.add(item1)
                                }
                            }
                        }
                    }
                }
                // index counts every bean of this response, including those no branch handles.
                index++
            }

            // Fragment 0 is shown first, then each list is appended; each response adds only its
            // own groups.
            dialog.showFragment(dialog.fragments[0], true)
            val f1 = dialog.fragments[0] as? ThaiLotteryOddsFragment
            f1?.addOdds(huoYaoItems)

            // 更新 ThaiLotteryOddsFragment 的赔率
            val f2 = dialog.fragments[1] as? ThaiLotteryOddsFragment
            // houseItems holds only the ten digit beans made from each HY-HMYZ bean.
            f2?.addOdds(houseItems)

            // 更新 ThaiLotteryOddsFragment 的赔率
            val f3 = dialog.fragments[2] as? ThaiLotteryOddsFragment
            f3?.addOdds(buyaoItems)

            // Returning here makes sure the toast shows only on the failure path.
            return
        }

        // msg is passed as received, even when it is null.
        ToastUtils.show(msg)
    }
}
