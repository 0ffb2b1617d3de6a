/*
 * Tests the purchase method that the page calls over the bridge, along its two routes: the pay
 * page activity when the app config enables it, and Play billing when the billing service
 * resolves. purchase() sends the bridge message. payPage() then runs the PayActivity that the
 * screen started and feeds its result back, so the delayed answer can be read from the last
 * evaluated script. billingReady() must run in place of launch() so that the client can bind, and
 * testKey() swaps in a fresh RSA key so that sign() produces signatures the client accepts.
 * Purchases that succeed are counted in the app preferences under a "pay:" or "billing:" key.
 */
package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Base64;

import com.web.base.ui.PayActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** PurchaseByPaypal through the pay page or Google Play. The product id's hidden key is "". */
public class PurchaseTest extends ScreenTest {
    /**
     * The purchase data is both cached and signed, so a signature only verifies against exactly
     * this string.
     */
    static final String PURCHASE = "{\"productId\":\"coins_100\",\"purchaseToken\":\"t-1\"}";

    @After
    public void unpaid() {
        // The paid answer is static, so it is reset to the unpaid value after each test; a paid
        // answer set in one test would otherwise carry over to the next.
        PayActivity.answerPaid(0);
    }

    JSONObject purchase() throws Exception {
        // send() returns null when no new script was evaluated, which is the case on the pay page
        // route until the page's result comes back.
        return send("PurchaseByPaypal", new JSONObject().put("", "coins_100"));
    }

    /** Runs the pay page on the intent the screen started and hands its answer back. */
    JSONObject payPage() throws Exception {
        // No answer yet: the screen only replies after the page it started has finished.
        assertEquals(null, purchase());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        Intent request = started.intent;
        assertEquals(PayActivity.class.getName(), request.getComponent().getClassName());
        // The page is built from the very intent the screen started, so it sees the screen's
        // extras; setup() runs it through create, start and resume, by which point it has set its
        // result.
        Activity page = Robolectric.buildActivity(PayActivity.class, request).setup().get();
        // Delivers the page's result code and data to the screen as Android would on finish.
        // Because the answer then arrives outside send(), it is read directly from the last
        // script.
        shadowOf(activity).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return answer(lastScript());
    }

    int tracked(String key) {
        // A product that was never tracked reads 0, because the default is used when the key is
        // absent.
        return JsonUtils.getPreferences(activity).getInt(key, 0);
    }

    /**
     * Registers a Play Store service for the billing action so that the client's bindService
     * resolves. It then launches, because the screen connects billing while it is being built.
     */
    void billingReady() {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = IntentHelper.PLAY_STORE_PACKAGE;
        info.serviceInfo.name = "BillingService";
        Intent intent = new Intent(IntentHelper.BILLING_SERVICE_ACTION).setPackage(IntentHelper.PLAY_STORE_PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        launch();
    }

    /**
     * Signs the UTF-8 bytes with SHA1withRSA and returns unwrapped Base64, the form stored as a
     * purchase signature. Signing "other" gives a genuine signature over different data, which
     * must not verify against PURCHASE.
     */
    static String sign(KeyPair keys, String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /** The billing client checks purchases under the test's own key. */
    KeyPair testKey() throws Exception {
        // A new pair on every call, so no signature made with an earlier key can verify.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Overwrites the key after launch, since the client was built with the app's own key; the
        // X.509-encoded public key is stored as Base64.
        activity.billingHelper.billing.publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        return keys;
    }

    @Test
    public void payPageUnpaidFailsAndPaidTracksThePurchase() throws Exception {
        // Set before launch, so the screen that launch() builds already sees the pay page as
        // enabled.
        AppContainer.Scope.app.config.payEnabled = true;
        launch();
        JSONObject unpaid = payPage();
        assertFalse(unpaid.getBoolean("ok"));
        // Unpaid: ok is false, the result carries the page's 0, an alert is shown and nothing is
        // counted.
        assertEquals(0, unpaid.getJSONObject("result").getInt("result"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, tracked("pay:coins_100"));

        // The next page reports 5; that value passes straight into the answer's result, and the
        // counter rises from 0 to 1.
        PayActivity.answerPaid(5);
        JSONObject paid = payPage();
        assertTrue(paid.getBoolean("ok"));
        assertEquals(5, paid.getJSONObject("result").getInt("result"));
        assertEquals(1, tracked("pay:coins_100"));
    }

    @Test
    public void billingReadyShowsItsMessage() {
        // Only launch() is called here, and these assertions expect the client to be available and
        // connected anyway, with its ready message as the single toast.
        launch();
        assertTrue(activity.billingHelper.available);
        assertTrue(activity.billingHelper.billing.isInitialized());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void googlePlayUnpaidReportsAnError() throws Exception {
        billingReady();
        // Kept so that the check below can prove a new dialog was shown, rather than one left over
        // from launch.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        JSONObject answer = purchase();
        assertFalse(answer.getBoolean("ok"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals(0, tracked("billing:coins_100"));
    }

    @Test
    public void googlePlayOwnedProductIsCheckedAndHandedOn() throws Exception {
        billingReady();
        BillingClient billing = activity.billingHelper.billing;
        // 7 is Play billing's item-already-owned code, so the purchase is judged by the cached
        // copy and its signature.
        billing.billingService.responseCode = 7;
        KeyPair keys = testKey();
        // "AAAA" does not verify under the test key, so the owned purchase is refused.
        billing.productCache.put("coins_100", PURCHASE, "AAAA");
        assertFalse(purchase().getBoolean("ok"));

        billing.productCache.put("coins_100", PURCHASE, sign(keys, PURCHASE));
        assertTrue(purchase().getBoolean("ok"));
        assertEquals(1, tracked("billing:coins_100"));
    }

    @Test
    public void googlePlayResultIsStoredOnlyWhenItsSignatureVerifies() throws Exception {
        billingReady();
        KeyPair keys = testKey();
        BillingClient billing = activity.billingHelper.billing;
        // Starts the buy flow; the answer only comes once the billing result reaches
        // onActivityResult.
        purchase();
        // The same intent is reused; each putExtra below replaces the previous signature.
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", PURCHASE);

        // The signature covers "other", not PURCHASE, so the result must be refused and nothing
        // stored.
        activity.onActivityResult(32459, Activity.RESULT_OK, result.putExtra("INAPP_DATA_SIGNATURE", sign(keys, "other")));
        // Runs the posted work, so the screen's answer has been evaluated before it is read.
        idle();
        assertFalse(answer(lastScript()).getBoolean("ok"));
        assertFalse(billing.isPurchased("coins_100"));

        activity.onActivityResult(32459, Activity.RESULT_OK, result.putExtra("INAPP_DATA_SIGNATURE", sign(keys, PURCHASE)));
        idle();
        assertTrue(answer(lastScript()).getBoolean("ok"));
        assertTrue(billing.isPurchased("coins_100"));
        // Emptying the in-memory entries and reloading from preferences proves that the verified
        // purchase was persisted, not only held in memory.
        billing.productCache.entries.clear();
        billing.productCache.reload();
        assertTrue(billing.isPurchased("coins_100"));
    }
}
