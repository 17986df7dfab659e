package app.mine.callbacks;

import com.live.fox.data.entity.BankInfo;
import app.base.HttpCallback;
import com.live.fox.ui.mine.activity.RechargeNewActivity;

import java.util.List;

/**
 * 银行列表回调（缓存返回的银行列表）
 */
public final class RechargeBankListCallback extends HttpCallback<List<BankInfo>> {
    /**
     * The cards are added on every response, whatever the code. A null body adds nothing.
     */
    public final RechargeNewActivity activity;

    /**
     * 构造方法：初始化回调
     * @param activity 充值新版本Activity实例（用于访问银行列表变量）
     */
    public RechargeBankListCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    /**
     * 银行列表回调处理：缓存返回的银行列表
     * @param code 接口返回码（0表示成功）
     * @param msg 接口返回信息
     * @param bean 银行列表数据
     */
    @Override
    public final void onResult(int code, String msg, List<BankInfo> bean) {
        // 缓存返回的银行列表
        if (bean != null) {
            activity.bankList.addAll(bean);
        }
    }
} // ClassEnd@RechargeBankListCallback
