/*
 * Packs a title and the parallel lists of button titles and URLs into a new DialogScreen's
 * arguments, under the keys DialogScreen reads back.
 */
package android;

import android.os.Bundle;

import java.util.ArrayList;

public class WebDialogFactory {
    public static DialogScreen create(String title, ArrayList<String> buttonTitles, ArrayList<String> buttonUrls) {
        Bundle args = new Bundle();
        args.putString(DialogScreen.TITLE, title);
        args.putStringArrayList(DialogScreen.BUTTON_TITLES, buttonTitles);
        args.putStringArrayList(DialogScreen.BUTTON_URLS, buttonUrls);
        DialogScreen dialog = new DialogScreen();
        dialog.setArguments(args);
        return dialog;
    }
}
