package live.kotlin.code.ui.wallet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.fox.R
import live.kotlin.code.entity.WalletTriParty
import live.kotlin.code.ui.thai_lottery.ThaiLotteryClickListener

/**
 * This class is used to customize a pop-up Fragment for three parties wallet and the corresponding functional logic.
 */
class TriPartyDialogFragment : BottomSheetDialogFragment() {
    /**
     * It is used to store the wallet list passed in the arguments.
     */
    private lateinit var walletList: ArrayList<WalletTriParty>

    /**
     * It is used to store the adapter of three party wallet.
     */
    private lateinit var walletAdapter: TriPartyDialogAdapter

    /**
     * It is used to storage the listener for position select.
     */
    lateinit var positionSelect: PositionSelectListener

    /**
     * It is used to store the selected position.
     */
    private var selected = DEFAULT_SELECTED

    /**
     * This function is used to fragment callback.
     * In this function, this will fetch the list data from the arguments, ensure the list is not null and add the click logic for the items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list argument is required; a missing one throws here rather than later.
        walletList = arguments?.getParcelableArrayList("wallet list key")!!
        // An empty list has no row to select, so the dialog closes at once and the adapter is
        // never created.
        if (walletList.isEmpty()) {
            dismiss()
            return
        }
        // The saved index must be within the list, or the next line throws
        // IndexOutOfBoundsException.
        selected = arguments?.getInt("last select key")!!
        walletList[selected].isCheck = true

        walletAdapter = TriPartyDialogAdapter(walletList)
        // Clicking the row that is already selected only closes the dialog. Otherwise the check
        // moves and both old and new rows are redrawn before the listener is told.
        walletAdapter.onItemClick = {
            if (selected != it) {
                walletList[selected].isCheck = false
                walletList[it].isCheck = true
                walletAdapter.notifyItemChanged(selected)
                walletAdapter.notifyItemChanged(it)
                selected = it
                // positionSelect must be set before a different row is clicked, or this lateinit
                // access throws.
                positionSelect.onPositionSelected(it)
            }
            dismiss()
        }
    }

    /**
     * This function is used to create a configured dialog and set the background to be transparent.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background lets the sheet layout's own shape show instead of
            // the default dialog frame.
            window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_wallet_tripparty, container, false)

    /**
     * This function is used to set click listeners and initialize the UI components.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::walletAdapter.isInitialized) return
        view.findViewById<ImageView>(R.id.dialog_wallet_close).apply {
            setOnClickListener(ThaiLotteryClickListener(this@TriPartyDialogFragment, 6))
        }
        view.findViewById<RecyclerView>(R.id.dialog_wallet_list).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = walletAdapter
            // Scrolls so that the row selected at start is visible when the sheet opens.
            layoutManager?.scrollToPosition(selected)
        }
    }

    /**
     * This function is used to set a select event listener.
     */
    fun interface PositionSelectListener {
        fun onPositionSelected(position: Int)
    }

    companion object {
        /**
         * Default selected position.
         */
        const val DEFAULT_SELECTED = 0
    }
}
