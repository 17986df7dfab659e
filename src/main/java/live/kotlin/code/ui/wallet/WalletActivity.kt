/*
 * Shows the user's coin balance next to third-party game wallets and sends transfers between them.
 * onCreate loads the current user, puts the balance row first in walletItems when a user exists,
 * and requests the platform list. The callbacks that handle replies are separate classes that are
 * given this activity. Balance pushes arrive through MessageManager, which is registered in
 * onCreate and removed in onDestroy; they update both the stored user and the adapter.
 * updateBalances copies fetched balances into triPartyWallets and refreshes the matching rows,
 * found by name through indexOfWallet.
 */
package live.kotlin.code.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.live.fox.common.BaseActivity
import com.live.fox.data.entity.User
import com.live.fox.utils.ClickUtils
import com.live.fox.utils.StatusBarUtils
import com.live.fox.utils.okgo.HttpRequest
import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.R

import api.ApiConfig

import live.kotlin.code.entity.WalletBalance
import live.kotlin.code.entity.WalletModel

import manager.MessageManager
import app.user.UserManager

import config.AppState

import org.json.JSONObject

/** 钱包 */
class WalletActivity : BaseActivity(), MessageManager.MessageListener {

    var user : User? = null

    lateinit var walletRecyclerView: RecyclerView

    val walletItems = ArrayList<WalletModel>()

    val triPartyWallets = ArrayList<WalletModel.TriPartyWallet>()

    val walletAdapter = WalletAdapter()

    var pendingIndex = 0

    var selectedWallet : WalletModel.TriPartyWallet? = null

    var transfer : WalletModel.Transfer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        StatusBarUtils.setLightStatusBar(this, false)

        // Registered before any request goes out, and removed again in onDestroy.
        MessageManager.MessageCenter.instance.addMessageListener(this)

        findViewById<ImageView>(R.id.title_back).setOnClickListener(
            WalletActionClickListener(this, 0))
        /** 提交 */
        findViewById<TextView>(R.id.wallet_submit).setOnClickListener(
            WalletActionClickListener(this, 1))
        findViewById<TextView>(R.id.title_text).text = getString(R.string.accountBalance)

        walletRecyclerView = findViewById(R.id.wallet_list)
        // Each adapter hook is a separate handler class built around this activity.
        walletAdapter.onPositionClick = WalletClickHandler(this)
        walletAdapter.onTriPartyChange = WalletPickLambda(this)
        walletAdapter.onTriPartyClick = WalletItemActionLambda(this)

        UserManager.getInstance().also {
            user = it.initUser(false)
        }

        walletRecyclerView.layoutManager = LinearLayoutManager(this)
        walletRecyclerView.adapter = walletAdapter
        // With no logged-in user, the list starts without the balance row.
        user?.also { user ->
            val balance = ClickUtils.westMoney(user.goldCoin)
            walletItems.add(WalletModel.WalletCenter(balance))
        }
        val callback = WalletLoadCallback(this)
        val url = UrlBuilder.buildUrl(StringBuilder(), "/center-client/center/game/gamePlatforms")
        val params = ApiConfig.newParams()
        // label is always sent as 1; uid falls back to 0 when no user is stored.
        params["label"] = 1
        val currentUser = UserManager.getInstance().getUser()
        params["uid"] = currentUser?.uid ?: 0L
        HttpRequest.withHeaders(HttpRequest.createRequest(url, params), ApiConfig.getHeaders()).execute(callback)
    }

    object WalletActivityLauncher {
        /**
         * 启动钱包
         */
        fun start(activity: FragmentActivity) {
            // The flag is set before the activity is started.
            AppState.launchFlag = true
            activity.startActivity(Intent(activity, WalletActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageManager.MessageCenter.instance.removeMessageReceivedListener(this)
    }

    override fun onMessageReceived(type: Int, message: String?) {
        // A message that is not valid JSON throws inside the try and is caught, so nothing
        // changes.
        try {
            val JsonObject = if (message != null) JSONObject(message) else null
            // Type 12 carries a balance update as JSON with uid and goldCoin. It is applied only
            // when uid matches the user loaded in onCreate: a message with uid 7 and goldCoin
            // 120.5 sets user 7's balance to 120.5. A missing goldCoin reads as -1.0, which passes
            // the null check.
            if (type == 12) {
                val uid = JsonObject?.optLong("uid", -1)
                val goldCoin = JsonObject?.optDouble("goldCoin", -1.0)
                if (uid == user?.uid && goldCoin != null) {
                    UserManager.getInstance().also {
                        it.getUser().goldCoin = goldCoin
                    }
                    walletAdapter.updateBalance(goldCoin)
                }
            }
        } catch (e : java.lang.Exception) {
            e.stackTrace
        }
    }

    /**
     * Returns the walletItems index of the first third-party wallet whose name equals name. When
     * nothing matches it returns 0, so an unknown name points at the first row.
     */
    fun indexOfWallet(name : String?) : Int {
        walletItems.forEachIndexed { index, model ->
            if (model is WalletModel.TriPartyWallet) {
                if (name == model.name) {
                    return index
                }
            }
        }
        return 0
    }

    companion object {
        const val REQUEST_CODE = 0


        /**
         * 三方平台转账
         */
        fun transferFunds(activity : WalletActivity,
                          wallet: WalletModel.TriPartyWallet,
                          amount: Long,
                          type: Int) {
            // Shows loading before the request. TriPartyBalanceCallback, tagged "transfer",
            // receives the reply together with this wallet.
            activity.showLoading()
            val gamePlatform = wallet.name
            val callback = TriPartyBalanceCallback(activity, wallet)
            callback.tag = "transfer"
            val url = UrlBuilder.buildUrl(StringBuilder(), "/center-client/center/game/transfer")
            val params = ApiConfig.newParams()
            params["gamePlatform"] = gamePlatform
            params["uid"] = UserManager.getInstance().getUser().uid
            params["transferAmount"] = amount
            params["gameTransferType"] = type
            ApiConfig.request("", url, params, callback)
        }

        /**
         * Each fetched balance is matched against every wallet in triPartyWallets by platform
         * name; a balance for platform A updates wallet A and then refreshes its row. Rows are
         * looked up in walletItems, so a wallet not found there refreshes row 0.
         */
        fun updateBalances(activity: WalletActivity, balances : List<WalletBalance>) {
            balances.forEach { balance ->
                activity.triPartyWallets.forEach { wallet ->
                    if (balance.gamePlatform == wallet.name) {
                        wallet.balance = balance.balance
                        wallet.msg = balance.msg
                        wallet.resultStatus = balance.resultStatus
                        // 更新
                        val index = activity.indexOfWallet(wallet.name)
                        activity.walletAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
