/*
 * Builds the game centre screen: a balance header with four shortcut buttons, a platform menu and
 * a refreshable content list. onViewCreated binds the views, registers for EventBus user updates
 * and requests the platform menu. Menu taps go to MenuClickHandler, which calls loadGameData.
 * loadGameData shows a loading dialog, fetches the chosen menu's games and attaches the content
 * listeners. onEvent updates the balance between registration in onViewCreated and unregistration
 * in onDestroyView.
 */
package live.kotlin.code.ui.homegame

import app.user.UserManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ToastFragment
import com.live.fox.R
import com.live.fox.data.entity.User
import com.live.fox.data.entity.cp.UrlBuilder
import com.live.fox.utils.CommonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.live.dialogs.LoadingDialog
import event.UserUpdateEvent
import http.HttpRequestFactory
import api.ApiConfig
import live.kotlin.code.entity.BalanceFun
import live.kotlin.code.entity.GameMenu
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * showBack decides whether the back arrow is shown; tapping the arrow finishes the host activity.
 */
class GameCentreFragment(private val showBack: Boolean = true) : ToastFragment(R.layout.fragment_game_centre) {

    lateinit var funcBalance: RecyclerView
    lateinit var gameMenu: RecyclerView
    lateinit var gameContent: RecyclerView
    private lateinit var balance: TextView
    var loaded: Boolean = false
    var enabled: Boolean = false

    val menuAdapter = MenuAdapter()
    val contentAdapter = GameCentreAdapter()
    /**
     * This holds the position of the checked menu entry. MenuClickHandler compares each tap
     * against it and clears its check.
     */
    var selectedIndex = 0
    /**
     * MenuClickHandler reads this on every menu tap, so it must hold the menu entries before the
     * first tap.
     */
    lateinit var menuData: List<GameMenu>
    lateinit var refresh: SmartRefreshLayout
    var user: User? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: UserUpdateEvent) {
        try {
            val user = UserManager.getCurrentUser(true)
            val dataStr = msg.json
            val jsonObject = JSONObject(dataStr)
            // Missing fields fall back to -1 and -1.0. Only an update whose uid matches the
            // current user changes the stored gold coins and the shown balance.
            val userId = jsonObject.optLong("uid", -1)
            val goldCoin = jsonObject.optDouble("goldCoin", -1.0)
            if (userId == user.uid) {
                val myUser = UserManager.getUser()
                myUser.goldCoin = goldCoin
                balance.text = CommonUtils.formatMoney(goldCoin)
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        funcBalance = view.findViewById(R.id.game_centre_function)
        gameMenu = view.findViewById(R.id.game_centre_menu)
        gameContent = view.findViewById(R.id.game_centre_content)
        // balance is bound before the EventBus registration below, so onEvent always finds it set.
        balance = view.findViewById(R.id.game_centre_balance)
        refresh = view.findViewById(R.id.game_centre_content_refresh)

        val back = view.findViewById<ImageView>(R.id.game_center_back)
        back.visibility = if (showBack) View.VISIBLE else View.GONE
        back.setOnClickListener { requireActivity().finish() }

        // Refresh and load-more each get their own GameRefreshListener bound to this fragment.
        refresh.setOnRefreshListener(GameRefreshListener(this))
        refresh.setOnLoadMoreListener(GameRefreshListener(this))
        // 订阅
        EventBus.getDefault().register(this)
        // The order of this list sets the button order in the four-column grid, and taps go to
        // MenuItemClickAction.
        val functionList = listOf(
            BalanceFun(getString(R.string.charge), R.drawable.ic_balance_recharge),
            BalanceFun(getString(R.string.withdraw), R.drawable.ic_balance_withdrawal),
            BalanceFun(getString(R.string.transfer), R.drawable.ic_balance_transfer),
            BalanceFun(getString(R.string.records), R.drawable.ic_balance_records)
        )
        val functionAdapter = BalanceFunAdapter(functionList)
        functionAdapter.onItemClick = MenuItemClickAction(this)
        funcBalance.adapter = functionAdapter
        funcBalance.layoutManager = GridLayoutManager(requireContext(), 4)
        val user = UserManager.getCurrentUser(true)
        // This shows the cached balance at once; onEvent replaces it when a matching update
        // arrives.
        balance.text = CommonUtils.formatMoney(user.goldCoin)
        val url = UrlBuilder.build(
            StringBuilder(), "/center-client/center/game/gamePlatforms?label=5"
        )
        val callback = GameMenuCallback(this)
        callback.tag = "gamePlatforms"
        // The platform menu request carries the shared API headers, and GameMenuCallback answers
        // it with this fragment.
        val request = HttpRequestFactory.create(
            url,
            "gameMenu"
        )
        request.headers(ApiConfig.getHeaders())
        request.execute(callback)
        menuAdapter.menuClickListener = MenuClickHandler(this)

    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so no event reaches views
     * that are being released.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {

        /**
         * This runs for each menu selection. Any loading dialog still showing is dismissed first,
         * so the fragment keeps only the newest dialog.
         */
        internal fun loadGameData(fragment: GameCentreFragment, menu: GameMenu) {
            val str = fragment.getString(R.string.baseLoading)
            fragment.loadingDialog?.apply {
                if (isShowing) dismiss()
            }
            val loadingBuilder = LoadingDialog.Builder(fragment.requireActivity())
            loadingBuilder.cancelable = false
            loadingBuilder.canceledOnTouchOutside = true
            loadingBuilder.message = str
            val loadingDialog = loadingBuilder.build()
            fragment.loadingDialog = loadingDialog
            loadingDialog.dimEnabled = false
            loadingDialog.show()
            fragment.user = UserManager.getUser()
            // A menu of type 0 fetches labels with their games (isNew=1) through GameListCallback.
            // Any other type fetches typed game lists through GameTwoCallback. Both requests use
            // the tag requestGameData.
            if (menu.type == 0) {
                val url = ApiConfig.getBaseUrl() + "/center-client/center/game/getLabelsAndGameList?id=" + menu.id + "&isNew=1"
                val callback = GameListCallback(fragment, menu)
                callback.tag = "requestGameData"
                val request = HttpRequestFactory.create(
                    url,
                    "gameData"
                )
                request.headers(ApiConfig.getHeaders())
                request.execute(callback)
            } else {
                val url = ApiConfig.getBaseUrl() + "/center-client/center/game/getTypeGameLists?id=" + menu.id
                val callback = GameTwoCallback(fragment, menu)
                callback.tag = "requestGameData"
                val request = HttpRequestFactory.create(
                    url,
                    "gameData"
                )
                request.headers(ApiConfig.getHeaders())
                request.execute(callback)
            }
            // The content listeners are replaced on every load, each one bound to this fragment.
            fragment.contentAdapter.detailListener = GameCenterClickAction(fragment)
            fragment.contentAdapter.positionListener = GameExpandAction(fragment)
        }
    }
}
