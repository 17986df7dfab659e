package live.kotlin.code.entity

/**
 * 彩票订单信息
 */
data class ThaiLotteryBet(
    val expect: Int,    //期号
    val lotteryType: String,    //彩种
    val totalAmount: Double,    //下单总金额
    val betInfoVoList: List<ThaiLotteryBetList>  //跟单订单信息
)
