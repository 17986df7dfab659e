/*
 * Applies a picked date range to the bet record query. It stores the bounds in the request
 * parameters and the dialog entity, shows both dates, then reloads the records.
 */
package live.kotlin.code.ui.thai_lottery

import com.live.fox.utils.DateFormatUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import live.kotlin.code.entity.DialogPickEntity

class DateRangeSelectedAction(
    private val activity: ThaiBetRecordActivity,
    private val pickEntity: DialogPickEntity
) : (Calendar, Calendar) -> Unit {

    override fun invoke(
        startTime: Calendar,
        endTime: Calendar
    ) {
        with(activity) {
            requestParams.startTime = startTime.time.time
            val endMillis = endTime.time.time
            // start of today, local time
            val todayStart = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // an end date of today is capped at the current moment
            requestParams.endTime = if (endMillis >= todayStart && endMillis < todayStart + 86400000L) {
                // Example: an end date picked as today at 00:00 lies in [todayStart, todayStart +
                // 24 h), so the current timestamp becomes the end; yesterday or tomorrow keeps its
                // picked value.
                DateFormatUtils.currentTimestamp().toLong()
            } else {
                endTime.time.time
            }
            // The entity keeps the picked Calendars, not the capped end time.
            pickEntity.startData = startTime
            pickEntity.endData = endTime

            dateView.text = StringBuffer().append(SimpleDateFormat("yyyy-MM-dd").format(startTime.time.time))
                .append("\n")
                .append(SimpleDateFormat("yyyy-MM-dd").format(endTime.time.time))
            // Called last, after both bounds are set, so the reload uses the new range.
            loadRecords(true)
        }
    }
}
