/*
 * Bottom-anchored dialog that pages through results for the lottery named in LotteryResultParams,
 * which are taken from the arguments. Pull-to-refresh and load-more on the SmartRefreshLayout both
 * go through RefreshListener into loadData. loadData asks ApiUrls.lotteryResults for the current
 * page. ResultLoadCallback stops the matching animation, replaces or appends the adapter items,
 * and advances page after each code-0 response. The adapter accepts only the tgcp_live lottery and
 * shows each result's expect value and its pipe-separated numbers.
 */
package app.ui.confirm

import a.ParcelHelper
import supportBankRecycler.DialogWindowHelper
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HttpCallback
import app.net.ApiUrls
import com.live.fox.R
import com.live.fox.data.entity.LsResult
import com.live.fox.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import live.kotlin.code.entity.LotteryResultParams

class LotteryResultDialog : DialogFragment(R.layout.fragment_live_room_result) {

    /**
     * Set in onViewCreated. The callback uses it to stop the refresh or load-more indicator.
     */
    private var refreshLayout:SmartRefreshLayout? = null
    private var params: LotteryResultParams? = null
    /**
     * Index of the next page to request. It is reset to PAGE_START on refresh and incremented by
     * the callback after a code-0 response.
     */
    private var page = PAGE_START
    private val adapter = ResultAdapter()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.params = if (Build.VERSION.SDK_INT > 33){
            arguments?.let { ParcelHelper.getLotteryResultParams(it) }
        }else{
            arguments?.getParcelable("LiveRoomLotteryResult")
        }
        // Without params there is nothing to request, so the dialog closes before any view setup
        // or loading.
        if (params == null) {
            dismiss()
            return
        }

        view.findViewById<TextView>(R.id.lottery_result_room_title).text = params?.nick
        val recyclerView = view.findViewById<RecyclerView>(R.id.refresh_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_refresh_layout).apply {
            // The two gestures get separate RefreshListener instances, and both call back into
            // loadData.
            setOnRefreshListener(RefreshListener(this@LotteryResultDialog))
            setOnLoadMoreListener(RefreshListener(this@LotteryResultDialog))
        }

        // The first load starts from PAGE_START and clears any items already in the adapter.
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // The window is set to full width and wrap-content height, then passed to
        // DialogWindowHelper with bottom gravity, 0.05, a transparent color and an animation
        // style. Attributes are assigned back at the end so the window applies the changed size.
        requireDialog().window?.apply {
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            DialogWindowHelper.setup(
            this,
                Gravity.BOTTOM,
                0.05f,
                R.color.transparent,
                R.style.ActionSheetDialogAnimation)
            attributes = layoutParams
        }
    }

    /**
     * Refresh resets page before requesting. Load-more reuses the current page, which the last
     * successful callback already advanced. Nothing is requested when params is null.
     */
    fun loadData(refresh:Boolean){
        if (refresh){
            page = PAGE_START
        }
        params?.run {
            ApiUrls.lotteryResults(page, ResultLoadCallback(refresh,this@LotteryResultDialog), lottery)
        }
    }


    private class ResultLoadCallback(
        private val refresh:Boolean,
        private val dialog:LotteryResultDialog
    ) : HttpCallback<List<LsResult>>() {
        /**
         * Runs for both outcomes. The matching indicator is stopped first, so it ends whether or
         * not the request succeeded.
         */
        override fun onResult(code: Int, msg: String?, obj: List<LsResult>?) {
            val list = obj as List<LsResult>?
            if (refresh){
                dialog.refreshLayout?.finishRefresh()
            }else{
                dialog.refreshLayout?.finishLoadMore()
            }
            // On a non-zero code the message is toasted and page stays the same, so the next
            // load-more requests that page again.
            if (code != 0) {
                ToastUtils.show(msg)
                return
            } else {
                list?.let {
                    dialog.adapter.let { ada ->
                        val data=   ada.items
                        // Refresh replaces the items and load-more appends. Example: page 0
                        // returns 10 items and page becomes 1; a load-more then requests page 1
                        // and, if it returns 10, the list grows to 20.
                        if (refresh){
                            data.clear()
                        }
                        data.addAll(list)
                        ada.notifyDataSetChanged()
                    }
                }

                // Page advances on any code-0 response, even when obj is null and nothing was
                // added.
                dialog.page++
            }
        }
    }

    private inner class ResultAdapter(val items:ArrayList<LsResult> = ArrayList()):RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val  holder1 =   holder as ResultViewHolder
            val data = items[position]
            holder1.rootView.apply {
                // The divider line is hidden only for the row at position 0.
                findViewById<View>(R.id.thai_lottery_result_line).visibility = if (holder1.layoutPosition == 0)
                    View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.thai_lottery_result_title).text = data.expect
                // Numbers joined with a spaced separator
                val numbers = data.tgcpNumbers.split("|")
                val builder = SpannableStringBuilder()
                // Example: "1|2|3" becomes "1  |  2  |  3". The separator is skipped after the
                // last part.
                numbers.forEachIndexed { index, number ->
                    builder.append(number)
                    if (index < numbers.size - 1) {
                        builder.append("  |  ")
                    }
                }
                findViewById<TextView>(R.id.thai_lottery_result_box).text = builder
            }
        }

        override fun getItemCount(): Int {
           return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // The params!! call assumes onViewCreated has already dismissed the dialog when params
            // was null. Any lottery other than tgcp_live throws.
            if (params!!.lottery != "tgcp_live"){
                throw IllegalArgumentException("type error")
            }

           return ResultViewHolder(LayoutInflater.from(parent.context). inflate(R.layout.item_thai_room_lottery_result,parent,false))
        }

        inner class ResultViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
    }


    companion object{
        private const val PAGE_START = 0
    }

}
