/*
 * Stand-in for the pay page, a billing service that can't be had here. It answers at once with
 * result code 100 and the result map that WebActivity.onActivityResult reads: unpaid, unless a
 * test's own call of answerPaid says otherwise.
 */
package com.web.base.ui;

import android.StringDecryptor;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayActivity extends Activity {
    private static int paidAmount;

    /** For tests only: the next answers are paid with this amount (0: unpaid). */
    public static void answerPaid(int amount) {
        paidAmount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, List<String>> result = new HashMap<>();
        add(result, StringDecryptor.decrypt(""), String.valueOf(paidAmount));
        if (paidAmount > 0) {
            add(result, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
        setResult(100, new Intent().putExtra(StringDecryptor.decrypt(""), result));
        finish();
    }

    static void add(HashMap<String, List<String>> result, String key, String value) {
        if (!result.containsKey(key)) {
            result.put(key, new ArrayList<String>());
        }
        result.get(key).add(value);
    }
}
