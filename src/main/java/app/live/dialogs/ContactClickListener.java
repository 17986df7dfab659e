/*
 * Handles a click in a TipDialogFragment by acting on the listener the fragment holds, and then
 * always dismissing the fragment. The listener is cast to AgentContactListener, and its fields are
 * cast to the hosting RechargeNewActivity and an AgentInfoVO carrying contact values. The switch
 * value then picks a branch. Each branch first checks that a required package is installed and
 * shows a failure toast if it is not. Branch 1 copies the getQq value and opens a chat URI built
 * from it. Branch 2 copies the getWechat value and schedules the activity's openWeChatTask.
 */
package app.live.dialogs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.facebook.imagepipeline.producers.AgentContactListener;
import com.live.fox.R;
import com.live.fox.data.entity.response.AgentInfoVO;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.ClipboardUtil;

import java.util.ArrayList;
import java.util.List;

public final class ContactClickListener implements android.view.View.OnClickListener {

    /**
     * The fragment whose listener is read on each click and which is dismissed afterwards.
     */
    public final TipDialogFragment owner;

    public ContactClickListener(TipDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TipDialogFragment f = owner;
        TipDialogFragment.Listener callback = f.listener;
        // With no listener set, the click only dismisses the dialog.
        if (callback != null) {
            // The casts require an AgentContactListener built with a RechargeNewActivity and an
            // AgentInfoVO. Any other type throws ClassCastException before the dismiss is reached.
            AgentContactListener dispatcher = (AgentContactListener) callback;
            RechargeNewActivity activity = (RechargeNewActivity) dispatcher.b;
            AgentInfoVO agentInfoVO = (AgentInfoVO) dispatcher.c;

            switch (dispatcher.a) {
                case 1:
                    boolean hasInstalled = false;
                    PackageManager pm = activity.getPackageManager();
                    // Scans every installed package for an exact name match. The flag 0 asks for
                    // no extra package detail, since only packageName is compared.
                    List<PackageInfo> pinfo = pm.getInstalledPackages(0);
                    for (int i = 0; i < pinfo.size(); i++) {
                        PackageInfo p = pinfo.get(i);
                        if (p.packageName.equals("com.tencent.mobileqq")) {
                            hasInstalled = true;
                            break;
                        }
                    }
                    if(hasInstalled) {
                        // The getQq value is put on the clipboard, and the same value becomes the
                        // uin parameter of the ACTION_VIEW chat URI.
                        ClipboardUtil.copy(agentInfoVO.getQq());
                        String url = agentInfoVO.getQq();

                        List<String> packageNames = new ArrayList<>();
                        packageNames.add("com.tencent.mobileqq");//qq
                        packageNames.add("com.tencent.tim");//企业qq
                        packageNames.add("com.tencent.mobileqqi");
                        packageNames.add("com.tencent.qqlite");//qq轻聊版
                        packageNames.add("com.tencent.minihd.qq");//qqhd
                        packageNames.add("com.tencent.qq.kddi");
                        for (String packageName : packageNames) {
                            pm.getLaunchIntentForPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + url + "&version=1";
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                            break;
                        }
                    }else {
                        activity.showToast(activity.getString(R.string.pinstallQQ), false);
                    }
                    break;
                case 2:
                    boolean installed = false;
                    PackageManager pm1 = activity.getPackageManager();
                    List<PackageInfo> pInfo = pm1.getInstalledPackages(0);
                    for (int i = 0; i < pInfo.size(); i++) {
                        PackageInfo p = pInfo.get(i);
                        if (p.packageName.equals("com.tencent.mm")) {
                            installed = true;
                            break;
                        }
                    }
                    if(installed) {
                        ClipboardUtil.copy(agentInfoVO.getWechat());
                        activity.showToast(activity.getString(R.string.copyWechat), true);
                        // openWeChatTask runs 2000 ms later through a Handler on the current
                        // thread's Looper, after the copy toast has appeared.
                        new Handler().postDelayed(activity.openWeChatTask, 2000);
                    }else {
                        activity.showToast(activity.getString(R.string.pInstallWechat), false);
                    }
                    break;
            }
        }
        // Runs on every path: no listener, either branch, or a switch value other than 1 or 2.
        owner.dismiss();
    }
}
