/*
 * Holds query parameters for records: lottery type, start and end time, page and query type.
 */
package live.kotlin.code.entity

data class ThaiLotteryRecord(
    val lotteryType:String,
    var startTime:Long,
    var endTime:Long,
    var page:Int,
    var queryType:Int
)
