/*
 * Shows a bottom-anchored dialog listing the latest draw of several lottery kinds, where each row
 * opens a history or play dialog for that lottery. onCreateDialog builds the window and
 * onCreateView inflates the layout. onViewCreated then binds every lateinit view field, makes this
 * fragment the click listener for the rows and the record button, and sends the latest-results
 * request with a LotteryCallback that receives this fragment. onClick reads the shared results
 * list by fixed position, so it does nothing until that list is set and non-empty.
 * setDotBackground maps a die value to its dot drawable.
 */
package app.live.dialogs

import api.ApiConfig
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import app.ui.confirm.LotteryResultDialog
import com.live.fox.R
import com.live.fox.data.entity.LsResult
import com.live.fox.data.entity.cp.UrlBuilder
import live.kotlin.code.entity.LotteryResultParams
import supportBankRecycler.DialogWindowHelper

open class GiftDialog() : DialogFragment(), OnClickListener {
    /**
     * The view fields below are lateinit and bound in onViewCreated, so reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var dieLayout: View
    lateinit var dieName: TextView
    lateinit var dieIssue: TextView
    lateinit var dieNumA: View
    lateinit var dieNumB: View
    lateinit var dieNumC: View
    lateinit var dieNumD: View
    lateinit var sscName: TextView
    lateinit var sscIssue: TextView
    lateinit var sscNumA: TextView
    lateinit var sscNumB: TextView
    lateinit var sscNumC: TextView
    lateinit var sscNumD: TextView
    lateinit var sscNumE: TextView
    lateinit var contentLayout: View
    lateinit var pk10Name: TextView
    lateinit var pk10Issue: TextView
    lateinit var pk10Num1: TextView
    lateinit var pk10Num2: TextView
    lateinit var pk10Num3: TextView
    lateinit var pk10Num4: TextView
    lateinit var pk10Num5: TextView
    lateinit var pk10Num6: TextView
    lateinit var pk10Num7: TextView
    lateinit var pk10Num8: TextView
    lateinit var pk10Num9: TextView
    lateinit var pk10Num10: TextView
    lateinit var lhcName: TextView
    lateinit var lhcIssue: TextView
    lateinit var lhcNum1: TextView
    lateinit var lhcNum2: TextView
    lateinit var lhcNum3: TextView
    lateinit var lhcNum4: TextView
    lateinit var lhcNum5: TextView
    lateinit var lhcNum6: TextView
    lateinit var lhcNum7: TextView
    lateinit var hnName: TextView
    lateinit var hnIssue: TextView
    lateinit var hnNumA: TextView
    lateinit var hnNumB: TextView
    lateinit var hnNumC: TextView
    lateinit var hnNumD: TextView
    lateinit var yxxName: TextView
    lateinit var yxxIssue: TextView
    lateinit var yxxImage1: ImageView
    lateinit var yxxImage2: ImageView
    lateinit var yxxImage3: ImageView
    lateinit var ksName: TextView
    lateinit var ksIssue: TextView
    lateinit var ksDot1: TextView
    lateinit var ksDot2: TextView
    lateinit var ksDot3: TextView
    lateinit var recordButton: LinearLayout
    /**
     * onClick relies on this fixed order: 0 is the reFast5d row, 1 reKS, 2 rePK10, 3 reLHC, 4
     * reHN, 5 reYXX and 6 rlSeDie. It stays null until assigned, and clicks are ignored while it
     * is null or empty.
     */
    var results: List<LsResult>? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with the DialogDefault theme, no title bar and the same fragment_ls
        // layout that onCreateView inflates; touching outside it dismisses it.
        val nd = Dialog(requireActivity(), R.style.DialogDefault)
        nd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        nd.setContentView(R.layout.fragment_ls)
        nd.setCanceledOnTouchOutside(true)
        // When the dialog has no window, the size and style steps are skipped and the dialog keeps
        // its default window settings.
        val window = nd.window
        if (window != null) {
            // lp holds the window's attributes, set here to full width and a height that wraps the
            // content.
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Passes bottom gravity, 0.05f, a transparent color and the action-sheet animation to
            // the helper; the edited lp is then assigned back so the width and height take effect.
            DialogWindowHelper.applyStyle(window, Gravity.BOTTOM, 0.05f, R.color.transparent, R.style.ActionSheetDialogAnimation)
            window.attributes = lp
        }

        return nd
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The views looked up in onViewCreated come from this inflated layout.
        return inflater.inflate(R.layout.fragment_ls, container, false)
    }



    /**
     * Only the record button branch of onClick reads this, passing it to LotteryResultDialog; it
     * must be assigned before that button is clicked or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var params: LotteryResultParams
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup is stored in a non-null field, so an id missing from fragment_ls makes its
        // assignment throw a NullPointerException.
        recordButton = view.findViewById<LinearLayout>(R.id.thai_lottery_room_record)

        contentLayout = view.findViewById(R.id.layContent)
        ksName = view.findViewById(R.id.tv_nameks)
        ksIssue = view.findViewById(R.id.tv_qihaoks)
        ksDot1 = view.findViewById(R.id.dot01)
        ksDot2 = view.findViewById(R.id.dot02)
        ksDot3 = view.findViewById(R.id.dot03)

        sscName = view.findViewById(R.id.tv_namessc)
        sscIssue = view.findViewById(R.id.tv_qihaossc)
        sscNumA = view.findViewById(R.id.numa)
        sscNumB = view.findViewById(R.id.numb)
        sscNumC = view.findViewById(R.id.numc)
        sscNumD = view.findViewById(R.id.numd)
        sscNumE = view.findViewById(R.id.nume)

        pk10Name = view.findViewById(R.id.tv_namepk10)
        pk10Issue = view.findViewById(R.id.tv_qihaopk10)
        pk10Num1 = view.findViewById(R.id.numpa)
        pk10Num2 = view.findViewById(R.id.numpb)
        pk10Num3 = view.findViewById(R.id.numpc)
        pk10Num4 = view.findViewById(R.id.numpd)
        pk10Num5 = view.findViewById(R.id.numpe)
        pk10Num6 = view.findViewById(R.id.numpf)
        pk10Num7 = view.findViewById(R.id.numpg)
        pk10Num8 = view.findViewById(R.id.numph)
        pk10Num9 = view.findViewById(R.id.numpi)
        pk10Num10 = view.findViewById(R.id.numpj)

        lhcName = view.findViewById(R.id.tv_namelhc)
        lhcIssue = view.findViewById(R.id.tv_qihaolhc)
        lhcNum1 = view.findViewById(R.id.numla)
        lhcNum2 = view.findViewById(R.id.numlb)
        lhcNum3 = view.findViewById(R.id.numlc)
        lhcNum4 = view.findViewById(R.id.numld)
        lhcNum5 = view.findViewById(R.id.numle)
        lhcNum6 = view.findViewById(R.id.numlf)
        lhcNum7 = view.findViewById(R.id.numlg)

        hnName = view.findViewById(R.id.tv_namehn)
        hnIssue = view.findViewById(R.id.tv_qihaohn)
        hnNumA = view.findViewById(R.id.numhna)
        hnNumB = view.findViewById(R.id.numhnb)
        hnNumC = view.findViewById(R.id.numhnc)
        hnNumD = view.findViewById(R.id.numhnd)

        // The six row containers are needed only to attach listeners, so they stay local; their
        // ids select the branch in onClick.
        val reksLayout = view.findViewById<RelativeLayout>(R.id.reKS)
        val refastLayout = view.findViewById<RelativeLayout>(R.id.reFast5d)
        val repk10Layout = view.findViewById<RelativeLayout>(R.id.rePK10)
        val relhcLayout = view.findViewById<RelativeLayout>(R.id.reLHC)
        val rehnLayout = view.findViewById<RelativeLayout>(R.id.reHN)
        val reyxxLayout = view.findViewById<RelativeLayout>(R.id.reYXX)
        yxxName = view.findViewById(R.id.tv_nameyxx)
        yxxIssue = view.findViewById(R.id.tv_qihaoyxx)
        yxxImage1 = view.findViewById(R.id.yxx01)
        yxxImage2 = view.findViewById(R.id.yxx02)
        yxxImage3 = view.findViewById(R.id.yxx03)

        // This fragment is the single listener for all rows and the record button, and onClick
        // tells them apart by view id.
        reksLayout.setOnClickListener(this)
        refastLayout.setOnClickListener(this)
        repk10Layout.setOnClickListener(this)
        relhcLayout.setOnClickListener(this)
        rehnLayout.setOnClickListener(this)
        reyxxLayout.setOnClickListener(this)
        recordButton.setOnClickListener(this)



        // The rlSeDie row is bound and wired after the others, and its number cells are plain
        // Views, not TextViews.
        dieLayout = view.findViewById<View>(R.id.rlSeDie)
        dieName = view.findViewById<TextView>(R.id.tv_namessd)
        dieIssue = view.findViewById<TextView>(R.id.tv_qihaosd)
        dieNumA = view.findViewById<View>(R.id.sdnuma)
        dieNumB = view.findViewById<View>(R.id.sdnumb)
        dieNumC = view.findViewById<View>(R.id.sdnumc)
        dieNumD = view.findViewById<View>(R.id.sdnumd)
        dieLayout.setOnClickListener(this)

        // The request is sent each time the view is created, and the callback is given this
        // fragment.
        val callback = LotteryCallback(this)
        // The URL is built by UrlBuilder from an empty StringBuilder and the
        // getAllLotteryLatestResultNew2 path, and is sent with a fresh parameter set from
        // ApiConfig.newParams.
        ApiConfig.request("",
            UrlBuilder.buildUrl(
                StringBuilder(),
                "/lottery-client/lottery/getAllLotteryLatestResultNew2"
            ), ApiConfig.newParams(), callback)
    }


    /**
     * Clicks that come before results arrive, or while the list is empty, are dropped for every
     * view, the record button included.
     */
    override fun onClick(v: View) {
        if (results == null || results?.isEmpty()!!) return
        // The record button shows LotteryResultDialog with params under the LiveRoomLotteryResult
        // key; control then reaches the when, which has no branch for this id.
        if (v.id == R.id.thai_lottery_room_record) {
            val resultDialog = LotteryResultDialog()
            resultDialog.arguments = androidx.core.os.bundleOf(Pair("LiveRoomLotteryResult", params))
            resultDialog.show(requireActivity().supportFragmentManager, "LiveRoomLotteryResultTAG")
        }

        // Each branch indexes results directly, so the list must hold an entry at that branch's
        // position. For example, with five entries, reYXX (index 5) and rlSeDie (index 6) throw
        // IndexOutOfBoundsException.
        when (v.id) {
            R.id.rePK10 -> {
                val dialog =
                    LotteryHistoryDialog.newInstance(
                        results!![2].lotteryName,
                        results!![2].nickName,
                    )
                // The dialog was created just above and is not yet added, so this check passes and
                // show runs on each click.
                if (!dialog.isAdded) {
                    dialog.show(requireActivity().supportFragmentManager, LotteryHistoryDialog::class.java.simpleName)
                }
            }
            R.id.reKS -> {
                val fragment = KsHistoryDialog.newInstance(results!![1].lotteryName,results!![1].nickName)

                if (!fragment.isAdded) {
                    fragment.show(requireActivity().supportFragmentManager, KsHistoryDialog::class.java.simpleName)
                }
            }
            // The reYXX, reHN and rlSeDie rows pass lotteryName and nickName in an argument Bundle
            // instead of through a newInstance factory.
            R.id.reYXX -> {
                val lotteryName = results!![5].lotteryName
                val nickName = results!![5].nickName
                val dialog = LotteryListDialog()
                val bundle = Bundle()
                bundle.putString("lotteryName", lotteryName)
                bundle.putString("nickName", nickName)
                dialog.arguments = bundle
                if (!dialog.isAdded) {
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        LotteryListDialog::class.java.simpleName,
                    )
                }
            }
            R.id.reLHC -> {
                val dialog = YflhcPlayDialog.newInstance(results!![3].lotteryName, results!![3].nickName)
                if (!dialog.isAdded) {
                    dialog.show(requireActivity().supportFragmentManager, YflhcPlayDialog::class.java.simpleName)
                }
            }
            R.id.reHN -> {
                val lotteryName = results!![4].lotteryName
                val nickName = results!![4].nickName
                val dialog = LotteryListFragment()
                val bundle = Bundle()
                bundle.putString("lotteryName", lotteryName)
                bundle.putString("nickName", nickName)
                dialog.arguments = bundle
                if (!dialog.isAdded) {
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        LotteryListFragment::class.java.simpleName,
                    )
                }

            }

            R.id.rlSeDie -> {
                val lotteryName = results!![6].lotteryName
                val nickName = results!![6].nickName
                val dialog = SdPlayDialog()
                val bundle = Bundle()
                bundle.putString("lotteryName", lotteryName)
                bundle.putString("nickName", nickName)
                dialog.arguments = bundle
                if (!dialog.isAdded) {
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        SdPlayDialog::class.java.simpleName,
                    )
                }             }
            R.id.reFast5d -> {
                val lotteryName = results!![0].lotteryName
                val nickName = results!![0].nickName
                val dialog = RefreshListFragment.newInstance(lotteryName, nickName)
                if (!dialog.isAdded) {
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        RefreshListFragment::class.java.simpleName,
                    )
                }
            }


        }
    }

    companion object {

        /**
         * Maps die faces 1 to 6 onto drawables dot01 to dot06, so res 4 sets dot04; any other
         * value leaves the current background as it was.
         */
        @JvmStatic
        fun setDotBackground(apiService: GiftDialog, view: TextView, res: Int ){
            if (1 == res) {
                view.setBackgroundResource(R.drawable.dot01)
            } else if (2 == res) {
                view.setBackgroundResource(R.drawable.dot02)
            } else if (3 == res) {
                view.setBackgroundResource(R.drawable.dot03)
            } else if (4 == res) {
                view.setBackgroundResource(R.drawable.dot04)
            } else if (5 == res) {
                view.setBackgroundResource(R.drawable.dot05)
            } else if (6 == res) {
                view.setBackgroundResource(R.drawable.dot06)
            }
        }
    }


}
