/*
 * onCreate sets a seven-day range, the status filter and the list, then loads page 1; loadRecords
 * sends requestParams to the bet record endpoint and merges each reply into recordAdapter's
 * records. The date picker gets a DateRangeSelectedAction, and the status panel and refresh layout
 * get ThaiBetRecordListener instances, each given this activity.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HttpCallback
import app.live.dialogs.FilterPanel
import app.ui.confirm.DatePickerDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.live.fox.R
import com.live.fox.common.BaseActivity
import com.live.fox.data.entity.FilterDialogEntity
import com.live.fox.data.entity.FilterItemEntity
import com.live.fox.data.entity.cp.ApiUrl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import api.ApiConfig
import live.kotlin.code.entity.DialogPickEntity
import live.kotlin.code.entity.ThaiLotteryBetRecord
import live.kotlin.code.entity.ThaiLotteryRecord

/**
 * The bets of one Thai lottery ("lottery type" extra: its game id), a page at a time, filtered by
 * a date range (the last seven days at first) and a status (all, not drawn, lost, won).
 */
class ThaiBetRecordActivity : BaseActivity() {

    lateinit var lotteryType: String
    lateinit var requestParams: ThaiLotteryRecord
    lateinit var dateView: TextView
    lateinit var statusView: TextView
    lateinit var refreshLayout: SmartRefreshLayout

    /** The status filter's items; their order maps to the query types 3, 0, 1, 2. */
    val statusItems = ArrayList<FilterItemEntity>()
    var statusIndex = 0

    val recordAdapter = BetRecordAdapter()
    lateinit var pickEntity: DialogPickEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thai_bet_record)
        // A missing extra leaves an empty lottery type, which is still sent.
        lotteryType = intent.getStringExtra("lottery type") ?: ""

        findViewById<ImageView>(R.id.title_back).setOnClickListener(ThaiLotteryClickListener(this, 2))
        findViewById<TextView>(R.id.title_text).text = getString(R.string.betting_record)

        // Six days back at midnight up to now, seven calendar days counting today: opened on a
        // Monday afternoon, the range runs from the previous Tuesday 00:00 to that moment.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -6)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = Calendar.getInstance()
        // Starts on page 1 with query type 3, the type of the first status item, which statusIndex
        // 0 selects.
        requestParams = ThaiLotteryRecord(lotteryType, start.timeInMillis, end.timeInMillis, 1, 3)
        // pickEntity holds the same Calendar objects as the range; its position is reset to
        // dateView's bottom edge at each tap, since layout can move the view.
        pickEntity = DialogPickEntity(0, null, start, end)

        dateView = findViewById(R.id.thai_record_date)
        dateView.text = StringBuffer().append(SimpleDateFormat("yyyy-MM-dd").format(start.time))
            .append("\n")
            .append(SimpleDateFormat("yyyy-MM-dd").format(end.time))
        dateView.setOnClickListener {
            val picker = DatePickerDialogFragment()
            pickEntity.position = dateView.bottom
            picker.arguments = Bundle().apply { putParcelable("Date Picker arguments", pickEntity) }
            picker.onRangeSelected = DateRangeSelectedAction(this, pickEntity)
            picker.show(supportFragmentManager, "thai bet record date")
        }

        val names = resources.getStringArray(R.array.thai_bet_record_status)
        // Items are built as JSON and read into FilterItemEntity by Gson; type is the array index
        // 0 to 3, not the query type, and only the item at statusIndex is marked selected.
        names.forEachIndexed { index, name ->
            val json = JsonObject()
            json.addProperty("name", name)
            json.addProperty("type", index)
            json.addProperty("select", index == statusIndex)
            statusItems.add(Gson().fromJson(json, FilterItemEntity::class.java))
        }
        statusView = findViewById(R.id.thai_record_status_filter)
        statusView.text = names[statusIndex]
        statusView.setOnClickListener {
            val panel = FilterPanel()
            val filter = FilterDialogEntity()
            // The panel gets the activity's own statusItems list, not a copy.
            filter.filterItems = statusItems
            panel.arguments = Bundle().apply { putParcelable("filter dialog position", filter) }
            panel.selectedIndex = statusIndex
            panel.listener = ThaiBetRecordListener(this)
            panel.show(supportFragmentManager, "thai bet record status")
        }

        val list = findViewById<RecyclerView>(R.id.thai_record_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = recordAdapter
        recordAdapter.clickListener = BetRecordItemAction(this)

        refreshLayout = findViewById(R.id.thai_record_refresh)
        // One listener object serves both pull-to-refresh and load-more.
        val listener = ThaiBetRecordListener(this)
        refreshLayout.setOnRefreshListener(listener)
        refreshLayout.setOnLoadMoreListener(listener)

        loadRecords(true)
    }

    /** Loads the first page again (refresh true) or the next page, with the current filters. */
    fun loadRecords(refresh: Boolean) {
        // Load-more asks for the next page, and a failed one steps back below: after page 3,
        // load-more asks 4; on failure page returns to 3, so the next try asks 4 again.
        requestParams.page = if (refresh) 1 else requestParams.page + 1
        val params = ApiConfig.newParams()
        params["lotteryType"] = requestParams.lotteryType
        params["startTime"] = requestParams.startTime
        params["endTime"] = requestParams.endTime
        params["page"] = requestParams.page
        params["queryType"] = requestParams.queryType
        val callback = object : HttpCallback<List<ThaiLotteryBetRecord.BetRecordData>>() {
            override fun onResult(code: Int, msg: String?, data: List<ThaiLotteryBetRecord.BetRecordData>?) {
                // A reply after the activity began finishing is dropped, so no views are touched.
                if (isFinishing) {
                    return
                }
                // Both are ended because this callback serves refresh and load-more alike.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val records = recordAdapter.records
                // A refresh replaces the list; a page that follows the Empty placeholder removes
                // it first, so it never sits among real rows.
                if (refresh || records.any { it is ThaiLotteryBetRecord.Empty }) {
                    records.clear()
                }
                // On error the rows already shown stay for load-more; after a refresh they were
                // cleared, so the placeholder appears. Code 0 with null data adds nothing.
                if (code != 0) {
                    if (!refresh) requestParams.page -= 1
                    showToast(msg)
                } else if (data != null) {
                    records.addAll(data)
                }
                // An empty list gets one Empty row with the no-data text.
                if (records.isEmpty()) {
                    records.add(ThaiLotteryBetRecord.Empty(getString(R.string.noDataAvailable)))
                }
                recordAdapter.notifyDataSetChanged()
            }
        }
        ApiConfig.request("", ApiUrl.build("/thai-client/thai/getBetRecord"), params, callback)
    }
}
