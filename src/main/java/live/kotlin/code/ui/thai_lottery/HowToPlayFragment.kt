/*
 * A full-screen dialog that shows a game's title and its play-method HTML in a WebView. The
 * LiveGame is stored in the fragment arguments under the key "liveGame", and the liveGame getter
 * reads it back on each access. The back icon dismisses the dialog through
 * ThaiLotteryClickListener with type 0.
 */
package live.kotlin.code.ui.thai_lottery

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.dialog.FullScreenDialogFragment
import com.live.fox.R
import com.live.fox.data.entity.response.LiveGame

class HowToPlayFragment() : FullScreenDialogFragment(
    R.layout.fragment_how_to_play
) {
    // Kept in the arguments, so a dialog that the framework restores has it too.
    constructor(liveGame: LiveGame) : this() {
        arguments = bundleOf("liveGame" to liveGame)
    }

    /**
     * Created through the no-argument constructor alone, the fragment has no arguments, so
     * requireArguments throws; a missing "liveGame" entry fails the non-null assertion.
     */
    val liveGame: LiveGame get() = requireArguments().getParcelable("liveGame")!!

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.how_to_play_back).setOnClickListener(ThaiLotteryClickListener(this, defaultType))
        view.findViewById<TextView>(R.id.how_to_play_title).text = liveGame.chinese

        view.findViewById<WebView>(R.id.how_to_play_web).apply {
            // html 使用 utf-8 编码
            loadDataWithBaseURL(null, liveGame.playMethod, "text/html;charset=utf-8", "utf-8", null)
            val ws = settings
            // 启用 JavaScript
            ws.javaScriptEnabled = true;
            // 支持 viewport 宽度
            ws.useWideViewPort = true;
            //缩放至屏幕的大小
            ws.loadWithOverviewMode = true;
            // 禁止缩放
            ws.setSupportZoom(false)
            ws.builtInZoomControls = false;
            ws.displayZoomControls = false;
            // 表示适应屏宽布局
            ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
            // Text is drawn at 120 percent of the WebView's default size.
            ws.textZoom = 120
        }
    }

    companion object {
        /**
         * Type 0 is the ThaiLotteryClickListener branch that casts its target to HowToPlayFragment
         * and dismisses it.
         */
        const val defaultType = 0
    }
}
