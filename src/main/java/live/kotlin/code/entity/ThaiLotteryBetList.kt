package live.kotlin.code.entity

/**
 * 跟单订单信息
 */
data class ThaiLotteryBetList (
    val amount: Double,    //投注金额
    val betAmount: Double,    //当前期投注金额
    val betNumber: String,    //投注号码
    val betType: Int, //预投注笔数/投注模式
    val lotteryType: String,  //彩种名
    val method: String,    //玩法
    val notes: Int,   //注数
    val playType: String,   //玩法描述
    val rebate: Int     //返点
        )
