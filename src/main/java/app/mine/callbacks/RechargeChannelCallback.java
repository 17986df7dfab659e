/*
 * Processes the recharge channel list for the current payChannelType. It keeps the matching rows
 * in the activity's bankList, which RechargeBankListCallback also adds to, and preselects the
 * first money product. It then builds either the USDT address picker (type 8) or one card fragment
 * plus one tab per bank (type 9). All state lives on RechargeNewActivity, and channelList and
 * selectedChannelIndex must already be set before this response arrives.
 */
package app.mine.callbacks;

import android.view.View;

import com.live.fox.R;
import com.live.fox.data.entity.BankInfo;
import com.live.fox.data.entity.RechargeNewChannel;
import com.live.fox.data.entity.SupportBankEntity;
import com.live.fox.ui.adapter.MoneyNewAdapter;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ToastUtils;
import app.base.HttpCallback;
import com.live.fox.utils.okgo.HttpRequest;
import app.recharge.bankcard.RechargeCardFragment;

import java.util.ArrayList;
import java.util.List;

import live.kotlin.code.entity.SelectModel;

/**
 * 充值渠道回调（处理渠道列表返回，更新页面渠道数据及UI）
 */
public final class RechargeChannelCallback extends HttpCallback<List<BankInfo>> {
    public final RechargeNewActivity activity;

    /**
     * 构造方法：初始化回调
     * @param activity 充值新版本Activity实例（用于访问渠道列表变量及更新UI）
     */
    public RechargeChannelCallback(RechargeNewActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求发起前处理：交由父类处理
     * @param request HTTP请求实例
     */
    // HttpCallback has no hook before the request is sent, so this overrides nothing and is not
    // called.
    public final void onRequest(HttpRequest request) {
    }

    /**
     * 渠道回调处理：成功则更新渠道列表和UI，失败则提示错误
     * @param code 接口返回码（0表示成功）
     * @param msg 接口返回信息（无数据时提示“无数据”）
     * @param bean 渠道列表数据
     */
    @Override
    public final void onResult(int code, String msg, List<BankInfo> bean) {
        List<BankInfo> bankInfoList = bean;
        // 接口返回成功且渠道列表不为空
        if (code == 0 && bankInfoList != null && bankInfoList.size() != 0) {

            // Only two pairings are kept. For example, with payChannelType 8 and rows of types 29,
            // 7 and 29, two rows are appended. With type 9 only the type 7 row is kept, and any
            // other payChannelType keeps none. bankList is not cleared first.
            for (int i = 0; i < bankInfoList.size(); i++) {     // 遍历渠道列表，筛选USDT和银行卡渠道
                if (bankInfoList.get(i).getType() == 29 && activity.payChannelType == 8) {  // 筛选USDT渠道
                    activity.bankList.add(bankInfoList.get(i)); // 添加到银行列表
                } else if (bankInfoList.get(i).getType() == 7 && activity.payChannelType == 9) {    // 筛选银行卡渠道
                    activity.bankList.add(bankInfoList.get(i)); // 添加到银行列表
                }
            }

            // 更新UI
            activity.bankLayout.setVisibility(View.GONE); // 隐藏银行卡布局
            // usdtLayout is made visible here for every payChannelType, not only for 8.
            activity.usdtLayout.setVisibility(View.VISIBLE); // 显示USDT渠道布局
            activity.bankLayout.setVisibility(View.GONE); // 隐藏银行卡布局

            // channelList is not changed here and must hold a row at selectedChannelIndex.
            ArrayList<RechargeNewChannel> channelList = activity.channelList;   // 获取渠道列表
            // 渠道列表不为空且充值产品列表不为空
            if (channelList.size() != 0 && !activity.moneyAdapter.getData().isEmpty()) {
                //默认选中第一个产品 1:产品Bean;2:选中位置改成0;3:刷新充值金额适配器;4:设置充值金额输入框内容为产品金额;5:设置选中产品code;
                RechargeNewChannel.ConfigPayProductsDTO bean1 = activity.moneyAdapter.getData().get(0);    // 获取第一个充值产品
                MoneyNewAdapter moneyAdapter = activity.moneyAdapter;
                moneyAdapter.selectedPosition = 0;  // 选中第一个产品
                moneyAdapter.notifyDataSetChanged();  // 刷新充值金额适配器
                // The long division drops the remainder, so a getUserRmb() of 12345 shows as 123.
                activity.backMoneyInput_tihanghanghang.setText(ClickUtils.formatMoney(bean1.getUserRmb() / 100L));  // 设置充值金额输入框内容为产品金额
                // When printStatus is not 1, productCode keeps its earlier value.
                if (channelList.get(activity.selectedChannelIndex).getPrintStatus() == 1) {    // 当前渠道printStatus为1时
                    activity.productCode = bean1.getCode();    // 设置选中产品code
                }
            }

            // Any other channel type skips both cases, so only the shared steps above take effect.
            switch (activity.payChannelType) {    // 根据充值类型更新UI
                case 8: {   // USDT通道
                    activity.usdtLayout.setVisibility(View.VISIBLE); // 显示USDT渠道布局
                    // USDT渠道列表转SupportBankEntity列表，设置第一个为默认选中
                    ArrayList<SupportBankEntity> sl = new ArrayList<>();// 创建USDT渠道列表
                    // Each SupportBankEntity carries only the bank name. sl is built in bankList
                    // order, so index 0 of sl and index 0 of bankList are the same bank.
                    for (BankInfo info : (ArrayList<BankInfo>) activity.bankList) {   // 遍历USDT渠道列表，转SupportBankEntity列表
                        SupportBankEntity selectedUsdtBank = new SupportBankEntity(); // 创建USDT渠道实体
                        selectedUsdtBank.setBank(info.getBankName());   // 设置银行名称
                        sl.add(selectedUsdtBank);   // 添加到USDT渠道列表
                    }
                    // sl.get(0) needs at least one kept type 29 row, so the branch stops here
                    // when bankList is empty.
                    if (sl.isEmpty()) {
                        break;
                    }
                    // The checked row, the address shown by showUsdtAddress and selectedBank all
                    // point to the first bank, so the picker and the details agree.
                    sl.get(0).setCheck(true);   // 设置第一个为默认选中
                    activity.supportBankAdapter.setNewData(sl);    // 更新USDT渠道适配器
                    // bankInfoList now refers to the same list object as bankList.
                    activity.bankInfoList = activity.bankList; // 设置USDT渠道列表为银行列表

                    // 选择第一个USDT渠道
                    activity.showUsdtAddress((BankInfo) activity.bankList.get(0));    // 选择第一个USDT渠道
                    // selectedBank holds the SupportBankEntity built above, not the BankInfo.
                    activity.selectedBank = sl.get(0); // 获取第一个USDT渠道为默认选中的USDT渠道
                    // 更新UI
                    String usdtRate  = String.format(   // 格式化充值范围提示
                            activity.getString(R.string.recharge_usdt_deposit), // 提示模板
                            ClickUtils.formatMoney(channelList.get(activity.selectedChannelIndex).getLowest()),	// 最低金额
                            ClickUtils.formatMoney(channelList.get(activity.selectedChannelIndex).getHighest()));    // 最高金额
                    // The range text uses the lowest and highest amounts of the channel at
                    // selectedChannelIndex.
                    activity.usdtDepositText.setText(usdtRate);    // 设置充值范围提示
                    // 刷新页面
                    activity.initPayViews();

                }
                break;
                // One fragment and one tab are added per bankList row, and both lists are appended
                // rather than replaced. Only i == 0 is passed as selected to switchFragment. Tab
                // labels number from 1, so three banks give the title followed by 1, 2 and 3.
                case 9: {   // 银行卡渠道

                    // 遍历银行列表，每个银行生成一张卡片
                    for (int i = 0; i < activity.bankList.size(); i++) {
                        boolean isSelected = (i == 0);  // 默认会显示出第一个卡
                        // 创建卡片Fragment实例
                        RechargeCardFragment rechargeCardFragment = new RechargeCardFragment((BankInfo) activity.bankList.get(i));
                        activity.bankCardFragments.add(rechargeCardFragment);   // 添加到卡片Fragment列表
                        // 添加卡片Fragment到页面
                        activity.switchFragment(rechargeCardFragment, isSelected);

                        // 给每张卡在添加一个bean到换卡列表
                        activity.bankCardTabs.add(new SelectModel(activity.getString(R.string.bank_card_title) + (i + 1), false, 0));    // 添加到换卡列表
                    }

                    // 验证选中索引是否在列表范围内
                    if (activity.selectedBankIndex >= activity.bankCardTabs.size()) {
                        // An index past the end falls back to the first tab. For example, with 2
                        // tabs, an index of 2 becomes 0.
                        activity.selectedBankIndex = 0;
                    }
                    // 更新选中卡片索引
                    ((SelectModel) activity.bankCardTabs.get(activity.selectedBankIndex)).setSelect(true);   // 更新银行卡列表中的选中状态为选中

                    // 更新UI和状态
                    activity.bankCardAdapter.setNewData(activity.bankCardTabs);   // 更新银行卡列表
                    // The adapter is notified again after setNewData.
                    activity.bankCardAdapter.notifyDataSetChanged();  // 通知银行卡列表更新
                }
                break;
            }
        } else {
            // 接口返回失败（码非0或列表为空）：提示错误信息
            ToastUtils.showToast(code == 0 ? activity.getString(R.string.noDataAvailable) : msg);
        }
    }
} // ClassEnd@RechargeChannelCallback
