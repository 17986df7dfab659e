/*
 * Runs one Thai lottery game screen, picked by the game detail passed in the launch intent: the
 * last draw result, the current issue with a countdown, the odds, and a bet cart. onCreate reads
 * the detail, adds eight fragments hidden into one container, wires views and listeners, and then
 * sends three requests: the last result with the game list, the current issue, and the odds. The
 * issue response sets currentExpect and then loads hot numbers into the four SpecialNumbers
 * fragments at indices 4 to 7, using odds_d to odds_g. betList holds either the single placeholder
 * row or real bet entries, and addBet and refreshBetList swap between these two states. Pushed
 * messages arrive through MessageManager and update the balance; the listener registered in
 * onCreate is removed in onDestroy.
 */
package live.kotlin.code.ui.thai_lottery

import api.ApiConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.fox.data.entity.cp.ApiUrl
import com.google.android.material.tabs.TabLayout
import com.live.fox.R
import com.live.fox.common.BaseActivity
import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.data.entity.response.LiveGame
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.StatusBarUtils
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.request.GetRequest
import http.HttpRequestFactory
import live.kotlin.code.entity.GameModel
import live.kotlin.code.entity.GetExpect
import live.kotlin.code.entity.HotNumberModel
import live.kotlin.code.entity.SelectModel
import live.kotlin.code.entity.ThaiBetModel
import live.kotlin.code.entity.ThaiLotteryOdds
import live.kotlin.code.entity.ThaiLotteryResult
import manager.MessageManager
import app.user.UserManager
import app.base.HttpCallback
import org.json.JSONObject

class ThaiLotteryActivity : BaseActivity(),MessageManager.MessageListener{

    lateinit var viewPageAdapter: ViewPagerAdapter
    lateinit var goldCoin: TextView
    lateinit var lotteryTab:TabLayout
    lateinit var bet_status:TextView

    /**
     * Read from the intent in onCreate before any request or fragment, because gameId goes into
     * the first fragment and into every request.
     */
    lateinit var lotteryType: GameModel.GameCenterDetail

    /**
     * Set to the first game from the config list whose name equals this game's gameId.
     */
    var lastGame: LiveGame? = null

    /**
     * At most one countdown runs; loadLastExpect cancels the old one before starting another, and
     * onDestroy cancels it.
     */
    var after_count_downTimer: CountDownTimer? = null

    var last_tab_index: Int = 0
    var tab_index: Int = 0      //当前的tab index
    var lastSelectIndex = 0;
    /**
     * Stays 0 until the issue response arrives, and loadHotNumbers sends no request while it is 0.
     */
    var currentExpect = 0  //当前期号

    /**
     * The fragment that is shown now; showFragment hides it before it shows the next one.
     */
    var currentFragment: Fragment? = null

    /**
     * Placeholder row shown in the cart when there are no bets; created in onCreate with the
     * no-bet text.
     */
    var betStatus: ThaiBetModel.ThaiBetEmpty? = null

    /**
     * Fed by loadAllHotNumbers to fragments 4 to 7 in this order; a null field skips its fragment.
     */
    var odds_d: ThaiLotteryOdds? = null
    var odds_e: ThaiLotteryOdds? = null
    var odds_f: ThaiLotteryOdds? = null
    var odds_g: ThaiLotteryOdds? = null

    /**
     * Either only the placeholder or only bet entries, newest first, because addBet inserts at
     * position 0.
     */
    val betList = mutableListOf<ThaiBetModel>()
    val betAdapter = BetNumberAdapter()
    /**
     * List order fixes the indices: 0 is the first prize page and 4 to 7 are the SpecialNumbers
     * pages that loadHotNumbers casts to.
     */
    val fragments = mutableListOf<Fragment>()

    var needMonitor = true

    val panel = ThaiBetConfirmDialog()



    /**
     * One SelectModel per menu title; only the first four are given to the left menu.
     */
    val types = mutableListOf<SelectModel>()
    val adapter = ThaiLeftMenuAdapter()

    val odds_list_d = ArrayList<ThaiLotteryOdds>()
    val odds_list_e = ArrayList<ThaiLotteryOdds>()
    val odds_list_f = ArrayList<ThaiLotteryOdds>()
    val odds_list_g = ArrayList<ThaiLotteryOdds>()

    companion object{

        val baseCode = 0

        /** Opens the lottery name (its game id) titled chinese; playMethod is its rules. */
        fun start(context: Context, chinese: String?, playMethod: String?, name: String?) {
            val detail = GameModel.GameCenterDetail(gameId = name ?: "", name = chinese ?: "", detail = playMethod ?: "")
            context.startActivity(Intent(context, ThaiLotteryActivity::class.java).putExtra("lottery type", detail))
        }

        // Passes no hot-number position (-1) and no identifier, so addBet stamps the bet with the
        // current time.
        fun placeBet(act:ThaiLotteryActivity, number:String, odds: ThaiLotteryOdds){
            act.addBet(number,odds)
        }

        // Called after every issue response, so each non-null odds field is pushed to its fragment
        // again. Only the first call with a valid issue sends a request for each fragment.
        fun loadAllHotNumbers(act:ThaiLotteryActivity){
            act.odds_d?.let { act.loadHotNumbers(4, it) }
            act.odds_e?.let { act.loadHotNumbers(5, it) }
            act.odds_f?.let { act.loadHotNumbers(6, it) }
            act.odds_g?.let { act.loadHotNumbers(7, it) }
        }


    }


    /**
     * Payloads that are null or empty are ignored, and parse errors are caught so that one bad
     * message does not reach the caller. Type 12 changes the balance only when its uid matches the
     * signed-in user.
     */
    override fun onMessageReceived(i: Int, str: String?) {
        if (str.isNullOrEmpty()){
            return
        }
        try {
            val json = JSONObject(str)
            when(i){
                12->{
                    val uid = json.optLong("uid", -1)
                    val gold = json.optDouble("goldCoin", -1.0)
                    if (uid == UserManager.get().currentUser.uid) {
                        //修改余额
                        UserManager.get().currentUser.goldCoin = gold
                        goldCoin.text = ClickUtils.formatGold(gold)
                    }
                }
                227->{
                    val lottery = ClickUtils.fromJson(GetExpect::class.java, str)
                }

                else->{}
            }
        }catch (e:Exception){
            e.stackTrace

        }
    }

    /**
     * The message listener is registered before the views are bound, so a message type 12 could
     * arrive before goldCoin is set. The three requests go out last, after every view they write
     * to has been found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thai_lottery)
        StatusBarUtils.setColor(this, 0)
        MessageManager.Holder.INSTANCE.addMessageListener(this)
        val status_bar = findViewById<View>(R.id.thai_full_lottery_status)
        status_bar.post(androidx.core.view.ViewTask(status_bar, 2))

        // Throws when the activity is started without the "lottery type" extra that start puts in.
        lotteryType = intent.getParcelableExtra<GameModel.GameCenterDetail>("lottery type")!!

        fragments.add(FirstPrizeFragment(lotteryType.gameId))
        fragments.add(AfterThreeFragment())
        fragments.add(AfterTwoFragment())
        fragments.add(AfterOneFragment())
        fragments.add(SpecialNumbers())
        fragments.add(SpecialNumbers())
        fragments.add(SpecialNumbers())
        fragments.add(SpecialNumbers())


        goldCoin = findViewById(R.id.thai_full_money)
        lotteryTab = findViewById(R.id.thai_full_lottery_tab)
        bet_status = findViewById(R.id.thai_full_bet_status)
        val lottery_title = findViewById<TextView>(R.id.thai_full_lottery_title)
        lottery_title.setText(lotteryType.name)

        /** 购物车**/
        val list = findViewById<RecyclerView>(R.id.thai_bet_number_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = betAdapter;
        betAdapter.clickListener = RemoveBetIndexAction(this)

        val titles = resources.getStringArray(R.array.thai_lottery_menu)
        var index = 0
        // Marks only the title at tab_index (0 at this point) as selected; for titles A, B, C, D,
        // E only A gets true.
        for (item in titles) {
            if (index == tab_index) {
                types.add(SelectModel(item, true))
            } else {
                types.add(SelectModel(item, false))
            }
            index += 1
        }
        lotteryTab.addOnTabSelectedListener(ThaiLotteryTabListener(this))

        val menu_list = findViewById<RecyclerView>(R.id.thai_lottery_type)
        // A view over the first four entries of types, so the menu shares those SelectModel
        // objects; if the array has fewer than four titles, this throws.
        val list2 = types.subList(0, 4)
        adapter.setItems(list2)
        menu_list.layoutManager = LinearLayoutManager(this)
        menu_list.adapter = adapter
        adapter.onItemSelected = TabPageSelectLambda(this)

        // 先添加并隐藏全部Fragment
        for (fragment in fragments) {
            // With show false, each fragment is added to the container and hidden at once, so
            // nothing is visible until a listener calls showFragment with true.
            showFragment(fragment, false)
        }



        findViewById<ImageView>(R.id.thai_full_lottery_back).setOnClickListener(ThaiLotteryClickListener2(this, ThaiLotteryClickListener2.ON_CLOSE_SCREEN))

        findViewById<ImageView>(R.id.thai_full_menu).setOnClickListener(ThaiLotteryClickListener2(this, 4))

        //清空
        findViewById<TextView>(R.id.thai_bet_clear).setOnClickListener(ThaiLotteryClickListener2(this, ThaiLotteryClickListener2.ON_IMAGE_CLICKED))

        findViewById<ConstraintLayout>(R.id.thai_lottery_root).setOnClickListener(ThaiLotteryClickListener2(this, ThaiLotteryClickListener2.ON_HIDE_KEYBOARD))

        //下注
        findViewById<TextView>(R.id.thai_bet_confirm).setOnClickListener(ThaiLotteryClickListener2(this, ThaiLotteryClickListener2.ON_USER_CONFIRM_BET))



        goldCoin.setText(ClickUtils.formatGold(UserManager.get().currentUser.goldCoin))
        viewPageAdapter = ViewPagerAdapter(this)


        val arrayOfString = resources.getStringArray(R.array.thai_full_tab)
        val list1: MutableList<Fragment> = ArrayList()

        viewPageAdapter.fragments.addAll(list1)



        // The tab listener is attached before the tabs exist, so it can receive the selection
        // TabLayout makes for the first tab added.
        for (item in arrayOfString) {
            lotteryTab.addTab(lotteryTab.newTab().setText(item))
        }
        // The three requests do not depend on each other and their responses may arrive in any
        // order.
        loadLotteryInfo()
        loadLastExpect()
        getOddsInfo(lotteryType.gameId)

        betStatus = ThaiBetModel.ThaiBetEmpty(getString(R.string.thai_no_bet_number), false)
        // The placeholder must exist before this call, because refreshBetList adds a row only when
        // betStatus is not null.
        refreshBetList()

        panel.betNumberCallback = RemoveBetNumberAction(this)
    }


    /**
     * Removes the placeholder if it is in the list, then puts the new bet at the top. A positive
     * sp_hot_identifier is kept, so a bet can be matched back to its hot-number selection;
     * otherwise the current time in milliseconds becomes its identifier.
     */
    fun addBet(betNumber: String, odds: ThaiLotteryOdds, hot_tye: Int = -1, sp_hot_identifier: Long = 0L) {
        betStatus?.let {
            if (betList.contains(it)) {
                betList.remove(it)
            }
        }

        var hot: Long = 0
        hot = if (sp_hot_identifier>0){
            sp_hot_identifier
        }else{
            System.currentTimeMillis()
        }
        betList.add(0,ThaiBetModel.ThaiBetNumberData(betNumber, odds, hot_tye, hot))
        betAdapter.setModels(betList)
    }

    fun showFragment(fragment: Fragment, show: Boolean) {
        // Once state is saved, a commit would throw, so the request is dropped without any error.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Adding happens only in the hide path, which onCreate uses once for each fragment; the
        // show path expects the fragment to be in the container already.
        if (!show) transaction.add(R.id.thai_full_lottery_content, fragment, null)
        transaction.setReorderingAllowed(true)
        if (!show) {
            transaction.hide(fragment)
        } else {
            // Example: with page 0 visible, showFragment(page 2, true) hides page 0 and shows page
            // 2 in one transaction, and currentFragment becomes page 2.
            if (currentFragment != null) {
                transaction.hide(currentFragment!!)
            }
            transaction.show(fragment)
            currentFragment = fragment
        }
        transaction.commit()
    }

    //清除该投注对应秒单的选中状态
    fun clearHotNumberSelection(num:ThaiBetModel.ThaiBetNumberData) {
        for (e in fragments) {
            if (e is SpecialNumbers) {
                // -1 means the bet came from no hot-number position, so nothing is cleared for it.
                val idx:Int = num.hotNumberPosition
                val sp_time:Long = num.identifier
                val select_sp_h = e.oddsAdapter
                // A selection is cleared only when this fragment recorded the bet's identifier.
                // Other SpecialNumbers instances with the same position are left alone.
                val contains = select_sp_h.selectedTimes.containsValue(sp_time)

                if (idx!=-1 && contains){
                    // selectedTimes maps a position to the identifier stored when that position
                    // was picked, so the entry is removed by its position key.
                    select_sp_h.selectedTimes.remove(idx)

                    //更新秒单选中状态
                    val hotAdapter: HotNumberSelectAdapter? = select_sp_h.hotNumberAdapter
                    if (hotAdapter!=null){
                        // Assumes the adapter still has an item at idx; the selected flag is reset
                        // and only that row is redrawn.
                        hotAdapter.items.get(idx).isSelect = false
                        hotAdapter.notifyItemChanged(idx)
                    }
                }
            }
        }
    }




    /**
     * When a placeholder exists, the hot-number selections of special bets are cleared, the list
     * is emptied, and it is left holding only the placeholder. Example: two bets, one with special
     * odds, lead to one clearHotNumberSelection call and the list becomes [placeholder]. When
     * betStatus is null, the list is sent to the adapter as it is.
     */
    fun refreshBetList() {
        val status = betStatus
        if (status != null) {
            if (betList.isNotEmpty()) {
                betList.forEach {
                    if (it is ThaiBetModel.ThaiBetNumberData) {
                        if (it.odds.isSpecial) {
                            clearHotNumberSelection(it)
                        }
                    }
                }
                betList.clear()
            }
            betList.add(status)
        }
        betAdapter.setModels(betList)
    }


    //秒单
    fun loadHotNumbers(index: Int, odds: ThaiLotteryOdds) {
        // Indices 4 to 7 must hold the four SpecialNumbers instances added in onCreate.
        // loadAllHotNumbers maps odds_d to odds_g onto 4 to 7, and any other fragment type here
        // makes the cast throw.
        val fragment:SpecialNumbers = fragments.get(index) as SpecialNumbers
        val expectId = currentExpect
        val gameId = lotteryType.gameId
        // numType is 2 by default and 3 only for the odds method "HS-SXYZ".
        var num_type = 2
        fragment.odds = odds
        // selectedIndex keeps hot numbers to one request per fragment. Later calls only update
        // fragment.odds.
        if (fragment.selectedIndex==0 && expectId > 0){
            // The odds are wrapped and appended to the fragment's items before the request is
            // sent; HotNumberCallback receives the same fragment and odds.
            val odd:HotNumberModel.ThaiOdds = HotNumberModel.ThaiOdds(odds)
            fragment.items.add(odd)
            if (odds.method=="HS-SXYZ"){
                num_type = 3
            }
            val hotNumberCallback:HotNumberCallback = HotNumberCallback(fragment,odds)
            val  params = ApiConfig.newParams()
            params.put("numType",num_type);
            params.put("expect",expectId);
            params.put("lotteryType",gameId)
            ApiConfig.request("getHotNumber", ApiUrl.build("/thai-client/thai/getHotNumber"),params, hotNumberCallback)
            // The counter goes up when the request is sent, not when it succeeds, so later calls
            // do not send it again either way.
            fragment.selectedIndex ++
        }
    }

    //获取期号信息+数据刷新+秒单刷新
    fun loadLastExpect() {
        val gameId = lotteryType.gameId
        val callback = object:HttpCallback<GetExpect>(){
            override fun onResult(i: Int, str: String, jsonModel: GetExpect?) {
                // An error message is shown only when the code is non-zero and there is no model;
                // in every other case the screen is updated.
                if (i!=0 && jsonModel==null){
                    showMessage(str,false)
                }else{
                    val next_issue = findViewById<TextView>(R.id.thai_full_issue_current)
                    next_issue.text = String.format("%s:%s",getString(R.string.draw_issue_number),jsonModel?.expect)
                    if (jsonModel?.expect!=null){
                        currentExpect = jsonModel.expect!!
                    }
                    //刷新秒单
                    loadAllHotNumbers(this@ThaiLotteryActivity)

                    //倒计时
                    var millisInFuture: Long= 0;
                    var downColor: Int = 0;
                    var text = ""
                    // showType 0 counts down to startDownTime with the closing text, and 1 counts
                    // down to endDownTime with the betting text. Any other value, null included,
                    // throws inside the callback.
                    when (jsonModel?.showType) {
                        0-> {
                            text = getString(R.string.closing)
                            millisInFuture = jsonModel!!.startDownTime.toLong()
                            downColor = R.color.colorText
                        }
                        1-> {
                            text = getString(R.string.thai_lottery_bet)
                            millisInFuture = jsonModel!!.endDownTime.toLong()
                            downColor = R.color.yellow_ff8

                        }
                        else -> {
                            throw IllegalArgumentException("Invalid Type")
                        }
                    }

                    if (after_count_downTimer!=null){
                        after_count_downTimer?.cancel()
                        after_count_downTimer = null
                    }

                    // The server time is in seconds, so endDownTime 90 gives a 90000 ms countdown.
                    after_count_downTimer = LotteryCountDownTimer(text,this@ThaiLotteryActivity,downColor,millisInFuture*1000).start()

                }
            }
        }
        val params = ApiConfig.newParams()
        params.put("lotteryType",gameId)
        ApiConfig.request("getThaiLotteryLastResult", ApiUrl.build("/thai-client/thai/getExpect"),params, callback)
    }

    //开奖结果
    fun loadLotteryInfo() {
        val gameId = lotteryType.gameId
        var call = object:HttpCallback<ThaiLotteryResult>(){
            override fun onResult(i: Int, str: String, jsonModel: ThaiLotteryResult?) {
                if (i!=0){
                    showMessage(str,false)
                }else{
                    val date = findViewById<TextView>(R.id.thai_full_date);
                    val issue = findViewById<TextView>(R.id.thai_full_issue)
                    val fp = findViewById<TextView>(R.id.thai_full_first_prize_number)
                    val a3 = findViewById<TextView>(R.id.thai_full_extras_three_number)
                    val a2 = findViewById<TextView>(R.id.thai_full_extras_two_number)
                    // Asterisk masks are written first, so any field the response lacks stays
                    // masked rather than showing old data.
                    val date_text = String.format("%s: %s", getString(R.string.date), "**** - ** - **")
                    val issue_text = String.format("%s: %s",getString(R.string.draw_issue_number), "********")
                    date.text = date_text
                    issue.text = issue_text
                    fp.text = "******"
                    a3.text = "*** ***"
                    a2.text = "**"
                    if (jsonModel!=null){
                        val expect = jsonModel.expect
                        if (expect!=null){
                            // The second insert counts the dash already added, so "12345678"
                            // becomes "1234-56-78", and the date label with a colon goes in front.
                            // The expect needs at least six characters or the insert throws.
                            val sb = StringBuffer(expect).insert(4,"-").insert(7,"-")
                            sb.insert(0,getString(R.string.date)+":")
                            date.text = sb
                            issue.text = String.format("%s:%s",getString(R.string.draw_issue_number),expect)
                        }

                        val code = jsonModel.code
                        if (code!=null){
                            // The code is split by "|" into first prize, three-digit and two-digit
                            // parts. "111111|222 333|44" shows 111111, 222 333 and 44. Fewer than
                            // three parts makes get throw.
                            val codeList = code.split("|")
                            fp.text = codeList.get(0)
                            a3.text = codeList.get(1)
                            a2.text = codeList.get(2)
                        }
                    }
                }
            }

        }
        call.tag = "getThaiLotteryLastResult"
        val params = ApiConfig.newParams()
        params.put("lotteryType",gameId)
        ApiConfig.request("getThaiLotteryLastResult", UrlBuilder.append(StringBuilder(), "/thai-client/thai/getThaiLotteryLastResult"),params, call)


        val callback = object:HttpCallback<List<LiveGame>>(){
            override fun onResult(i: Int, str: String, model: List<LiveGame>?) {
                // This reduces to: the model is not null and either the code is 0 or the list is
                // not empty.
                if ((i == 0 || model != null && model.isNotEmpty()) && model != null){
                    for (item in model){
                        if (lotteryType.gameId.equals(item.name)){
                            lastGame = item
                            break
                        }
                    }
                }
            }

        }
        callback.tag = "cp/list"
        val url = ApiConfig.getConfigUrl() + "/config-client/config/cp/listNew/v2"
        val headers: HttpHeaders = ApiConfig.getHeaders()
        // A plain GET to the config URL with the shared API headers, outside ApiConfig.request.
        val request = HttpRequestFactory.get(url, "") as GetRequest<String>
        request.headers(headers)
        request.execute(callback)
    }

    //赔率信息
    fun getOddsInfo(id:String){
        // The result is handled by OddsResultCallback, which is bound to this activity; the tag
        // names the request.
        val callback = OddsResultCallback(this)
        callback.tag = "getLotteryPower"
        val params = ApiConfig.newParams()
        params.put("lotteryType",id)
        ApiConfig.request("", UrlBuilder.append(StringBuilder(), "/thai-client/thai/getLotteryPower"),params, callback)
    }



    /**
     * The countdown is cancelled so it stops updating views after the screen is gone, and the
     * message listener added in onCreate is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        after_count_downTimer?.cancel()
        MessageManager.Holder.INSTANCE.removeMessageReceivedListener(this)
    }



}
