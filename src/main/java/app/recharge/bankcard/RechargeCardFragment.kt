/*
 * Shows a deposit bank card screen built from a BankInfo held in the fragment's arguments.
 * onViewCreated hides the details and QR groups according to their flags. It renders each field as
 * its label followed by the bold value and attaches a CopyClickListener whose mode selects that
 * field. The QR image is loaded with Glide into QrCodeTarget, which both displays it and stores it
 * in bitmap. SaveQrClickListener reads bitmap later, so saving only works once that load has
 * finished.
 */
package app.recharge.bankcard

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import app.dialog.ToastFragment
import config.AppConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.live.fox.R
import com.live.fox.data.entity.BankInfo
import com.live.fox.data.entity.BaseInfo

/**
 * bankInfo is handed to the constructor and kept in the arguments, so a fragment that the framework
 * restores has it too.
 */
class RechargeCardFragment() : ToastFragment(R.layout.fragment_recharge_card) {
    /**
     * Stores the card under the key "bankInfo", the same key the bankInfo getter reads back.
     */
    constructor(bankInfo: BankInfo) : this() {
        arguments = bundleOf("bankInfo" to bankInfo)
    }

    /**
     * Deserializes from the arguments on each access. requireArguments throws if none were set, so
     * the no-argument constructor alone leaves this unusable. onViewCreated reads it once into
     * bean.
     */
    val bankInfo: BankInfo get() = requireArguments().getSerializable("bankInfo") as BankInfo

    /**
     * Assigned only by QrCodeTarget.onResourceReady, so it stays uninitialized until the QR load
     * succeeds.
     */
    lateinit var bitmap: Bitmap

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CheckBox>(R.id.recharge_bank_card_status).isChecked = true
        val bean = bankInfo
        // 是否显示银行卡信息
        if (bean.isShowInfo != 1) {
            view.findViewById<Group>(R.id.recharge_bank_info_group).visibility = View.GONE
        }

        // 是否显示二维码图片
        if (bean.isShowCode != 1) {
            view.findViewById<Group>(R.id.recharge_bank_qr_code_group).visibility = View.GONE
        }

        // l-卡号
        val tvCardNo: TextView = view.findViewById(R.id.tvCardNo)
        // The label is also passed to the copy listener, so the toast reads as this label plus the
        // copy-success string.
        val cardNoString = getString(R.string.bank_card_number)
        tvCardNo.text = Html.fromHtml(cardNoString + "：<font><b>" + bean.cardNo + "</b></font>")

        // l-复制按钮

        val tvCopyBankCode: TextView = view.findViewById(R.id.tvCopy1)
        tvCopyBankCode.setOnClickListener(CopyClickListener(this, cardNoString, 0))

        // l-收款人姓名
        val tvRecieptName: TextView = view.findViewById(R.id.tvRecieptName)
        val reiptNameString = getString(R.string.beneficiaryName)
        tvRecieptName.text = Html.fromHtml(reiptNameString + "：<font><b>" + bean.trueName + "</b></font>")

        // l-复制按钮
        val tvCopyBankRName: TextView = view.findViewById(R.id.tvCopy2)
        tvCopyBankRName.setOnClickListener(CopyClickListener(this, reiptNameString, 1))

        // l-开户银行
        val tvBankName: TextView = view.findViewById(R.id.tvBankName)
        val bnakName = getString(R.string.kaihuBank)
        tvBankName.text = Html.fromHtml( bnakName + "：<font><b>" + bean.bankName + "</b></font>")

        // l-复制按钮
        val tvCopyBankName: TextView = view.findViewById(R.id.tvCopy3)
        tvCopyBankName.setOnClickListener(CopyClickListener(this, bnakName, 2))

        // l-开户全称
        val config: BaseInfo? = AppConfig.baseInfo
        val tvBankAllName: TextView = view.findViewById(R.id.tvBankFullName)
        val baString = getString(R.string.account_opening_bank)
        tvBankAllName.text = Html.fromHtml( baString + "：<font><b>" + bean.bankSub + "</b></font>")

        // l-复制按钮
        val tvCopyAllName: TextView = view.findViewById(R.id.tvCopy4)
        // Mode 3 reaches the else branch of CopyClickListener, which copies the user UID. This
        // button is hidden together with the UID row below.
        tvCopyAllName.setOnClickListener(CopyClickListener(this, baString, 3))

        // l-UID
        val tvUid: View = view.findViewById(R.id.tvUid)
        tvUid.visibility = View.GONE
        tvCopyAllName.visibility = View.GONE

        // l-收款二维码
        val ivQrCode: ImageView = view.findViewById(R.id.recharge_qr_code)
        // with(this) ties the request to the fragment's lifecycle. The decoded bitmap goes to
        // QrCodeTarget rather than straight into the ImageView, so it can be kept for saving.
        Glide.with(this)
            .asBitmap()
            .load(bean.code)
            .into(QrCodeTarget(ivQrCode, this))

        // l-二维码下载
        val ivQrCodeDownload: ImageView = view.findViewById(R.id.recharge_qr_code_download)
        ivQrCodeDownload.setOnClickListener(SaveQrClickListener(this))

    }

    class QrCodeTarget(
        private val imageView: ImageView,
        private val fragment: RechargeCardFragment,
    ) : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
            // This is the only assignment of bitmap, which the download button depends on.
            fragment.bitmap = resource
        }
    }
}
