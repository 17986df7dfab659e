/*
 * Runs Google Play in-app billing for this screen and consumes every successful purchase so it can
 * be bought again. onCreate builds the lateinit billingClient around the purchase listener, then
 * starts the service connection. Purchase callbacks and onDestroy both use that client, so they
 * depend on onCreate having run first. The client's c field is treated as a state marker: setup
 * sets it to 1 while binding and back to 0 on failure, and onDestroy sets it to 3, which makes any
 * later setup attempt stop early.
 */
package com.live.fox.gpay

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import app.gpay.billing.BillingSetupListener
import billing.PurchaseWrapper

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.b_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.t_2
import com.google.android.gms.internal.play_billing.zzb
import com.live.fox.R

import java.util.concurrent.ExecutorService

import kotlin.jvm.internal.f_2

class GpayActivity : AppCompatActivity() {
    lateinit var billingClient: b_2

    companion object {
        const val RESPONSE_OK: Int = 0
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gpay)
        initGooglePay()
    }
    fun initGooglePay() {
        Log.e("TAG", "initGooglePay: 支付初始化")
        val purchasesUpdatedListener = purchasesUpdatedListener
        if (purchasesUpdatedListener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        this.billingClient = b_2(this, purchasesUpdatedListener)
        setupBillingClient()
    }

    val purchasesUpdatedListener: PurchasesUpdatedListener = object : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            // Purchases are handled only when the result's a field equals RESPONSE_OK (0) and the
            // list is not null; any other outcome is ignored without a callback.
            if (billingResult.a == RESPONSE_OK && purchases != null) {
                // 支付成功处理
                Log.e("TAG", "onPurchasesUpdated: 支付成功")
                Log.e("TAG", "onPurchasesUpdated: purchasesUpdatedListener -- > " +  purchasesUpdatedListener)
                for (purchase in purchases) {
                    Log.e("TAG", "handlePurchase: 消耗-- 》")
                    // The token is read from the purchase's JSON under "token", falling back to
                    // "purchaseToken" when that key is absent.
                    val purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
                    if (purchaseToken == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val consumeParams = ConsumeParams()
                    consumeParams.a = purchaseToken
                    var purchaseHistoryRecord = PurchaseWrapper(purchase)
                    // If u2() is false, no consume request is sent and the wrapper gets the n_2.g
                    // result straight away.
                    if (!billingClient.u2()) {
                        billingClient.h.k(f_2.H(2, 4, n_2.g));
                        purchaseHistoryRecord.onConsumeResponse(n_2.g)
                    } else if (billingClient.x2(
                            s_2(billingClient, consumeParams, purchaseHistoryRecord),
                            t_2(billingClient, consumeParams, purchaseHistoryRecord),
                            billingClient.v2()
                        ) == null
                    ) {
                        // A null from x2 means the consume request did not start. The error
                        // depends on c: for c == 1 the wrapper gets n_2.e, and for c == 0 or c ==
                        // 3 it gets n_2.g.
                        val errorResult: BillingResult = if (billingClient.c != 0 && billingClient.c != 3) n_2.e else n_2.g
                        billingClient.h.k(f_2.H(25, 4, errorResult))
                        purchaseHistoryRecord.onConsumeResponse(errorResult);
                    }
                }
            }
        }
    }
    public override fun onDestroy() {
        super.onDestroy()
        Log.i("TAG", "onDestroy")
        // Teardown happens only while u2() reports a live connection; otherwise c keeps its
        // current value.
        if (billingClient.u2()) {
            Log.d("TAG", "BillingClient can only be used once -- closing connection")
            val client = billingClient
            client.h.l(f_2.I(12))
            try {
                client.f.m()
                if (client.j != null) {
                    val connection = client.j
                    // The connection's fields are changed under the lock held in its a field, so
                    // they are never updated halfway while another thread uses them.
                    synchronized(connection.a) {
                        connection.c = null
                        connection.b = true
                    }
                }
                // The service is unbound only when both j and i are set, and j is then cleared so
                // nothing is unbound twice.
                if (client.j != null && client.i != null) {
                    zzb.zzi("BillingClient", "Unbinding from service.")
                    client.g.unbindService(client.j)
                    client.j = null
                }
                client.i = null
                val executorService: ExecutorService? = client.n
                if (executorService != null) {
                    executorService.shutdownNow()
                    client.n = null
                }
            } catch (e: Exception) {
                zzb.zzk("BillingClient", "There was an exception while ending connection!", e)
            } finally {
                // Because this runs in finally, c becomes 3 even if teardown throws, and
                // setupBillingClient then refuses to reconnect this client.
                client.c = 3
            }
        }
    }

    // Connects the billing client to the Play Store billing service.
    private fun setupBillingClient() {
        val billingClientStateListener = BillingSetupListener(this);
        // Each early return still reports a result to the setup listener, so the listener gets one
        // result per call to this method.
        if (billingClient.u2()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.h.l(f_2.I(6));
            billingClientStateListener.onBillingSetupFinished(n_2.f);
            return;
        }
        if (billingClient.c == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            billingClient.h.k(f_2.H(37, 6, n_2.c));
            billingClientStateListener.onBillingSetupFinished(n_2.c);
            return;
        }
        if (billingClient.c == 3) {
            zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            billingClient.h.k(f_2.H(38, 6, n_2.g));
            billingClientStateListener.onBillingSetupFinished(n_2.g);
            return;
        }
        // reason code reported to the billing logger when the service can't be bound
        var i = 1
        // c is set to 1 before binding, so a second call made during binding takes the c == 1
        // branch and does not bind again.
        billingClient.c = 1;
        val receiverManager = billingClient.f
        val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        val receiver = receiverManager.b as q_2
        val context = receiverManager.a as Context

        // The receiver's c flag ensures the purchases broadcast receiver is registered with the
        // context only once.
        if (!receiver.c) {
            context.registerReceiver(receiver.d.b as q_2, intentFilter)
            receiver.c = true
        }

        zzb.zzi("BillingClient", "Starting in-app billing setup.");
        // j is created before binding because it is the connection passed to bindService, and
        // onDestroy later clears and unbinds it.
        billingClient.j = m_2(billingClient, billingClientStateListener);

        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending");
        val queryIntentServices: List<ResolveInfo>? = billingClient.g.packageManager.queryIntentServices(intent, 0)

        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            val resolveInfo: ResolveInfo = queryIntentServices[0]
            if (resolveInfo.serviceInfo != null) {
                val packageName = resolveInfo.serviceInfo.packageName
                val className = resolveInfo.serviceInfo.name
                // Only a service from the com.android.vending package is accepted, even if another
                // package answers the bind intent.
                if ("com.android.vending" == packageName && className != null) {
                    val componentName = ComponentName(packageName, className)
                    val intent2 = Intent(intent)
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", billingClient.d);
                    // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns without
                    // calling the setup listener here.
                    if (billingClient.g.bindService(intent2, billingClient.j, 1)) {
                        zzb.zzi("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                    i = 39;
                } else {
                    zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                    i = 40;
                }
            }
        } else {
            i = 41;
        }

        // Every failed bind path ends here. i holds the reason: 41 when no service resolves, 40
        // for a wrong package or class, 39 when bindService refuses, and 1 when serviceInfo is
        // null. c is reset to 0 so setup can be tried again.
        billingClient.c = 0;
        zzb.zzi("BillingClient", "Billing service unavailable on device.");
        billingClient.h.k(f_2.H(i, 6, n_2.b));
        billingClientStateListener.onBillingSetupFinished(n_2.b);
    }


}
