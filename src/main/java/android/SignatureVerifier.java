/*
 * Returns false at once when the data, key or signature is empty. Otherwise it decodes the base64
 * X.509 key, verifies SHA1withRSA over the data's UTF-8 bytes and returns the result. A malformed
 * key or signature throws instead of returning false.
 */
package android;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks a Play purchase: the RSA signature of its data under the app's base64 public key. */
public class SignatureVerifier {
    public static boolean verifyPurchase(String productId, String publicKey, String purchaseData, String signature)
            throws Exception {
        if (TextUtils.isEmpty(purchaseData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(key);
        // The signature covers these exact bytes, so the purchase data must be passed exactly as
        // it was received.
        verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
    }
}
