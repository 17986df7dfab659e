/*
 * Shows a list of past lottery results. It reads the lottery type from the intent and sets up the
 * title, back button, refresh layout and result list. It then requests getHistoryResult with the
 * user's uid and that type. The response goes to LotteryResultCallback, which is given this
 * activity and so can reach resultAdapter.
 */
package live.kotlin.code.ui.thai_lottery

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.R
import com.live.fox.common.BaseActivity
import com.live.fox.utils.StatusBarUtils
import api.ApiConfig
import app.user.UserManager
import app.net.ApiUrls
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ThaiLotteryResultActivity : BaseActivity() {
    val resultAdapter = ThaiLotteryResultAdapter()

    private lateinit var lotteryType:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarStyle(this,false)
        setContentView(R.layout.activity_thai_lottery_result)

        // The string template turns a missing extra into the text "null" rather than leaving the
        // lateinit field unset.
        lotteryType = "${intent.getStringExtra("lottery type")}"
        val backTextView = findViewById<ImageView>(R.id.title_back)
        backTextView.setOnClickListener(ThaiLotteryClickListener(this,3))
        val titleTextView = findViewById<TextView>(R.id.title_text)
        titleTextView.text = getString(R.string.lottery_open_result)
        val resultRecycler = findViewById<RecyclerView>(R.id.thai_lottery_open_result)
        val resultRefreshLayout = findViewById<SmartRefreshLayout>(R.id.thai_lottery_result_refresh)
        // Load-more is turned off because the single request here fetches the whole history.
        resultRefreshLayout.setEnableLoadMore(false)
        // autoRefresh shows the refreshing state before the request below is sent.
        resultRefreshLayout.autoRefresh()
        resultRecycler.layoutManager = LinearLayoutManager(this)
        resultRecycler.adapter = resultAdapter
        val params = ApiConfig.newParams()
        // The user's uid is sent under the key "udid", and getUser() is expected to return a user.
        params.put("udid", UserManager.getInstance().getUser().uid)
        params.put("lotteryType", lotteryType)
        ApiConfig.request("betThaiLottery", ApiUrls.buildUrl("/thai-client/thai/getHistoryResult"), params, LotteryResultCallback(this))
    }
}
