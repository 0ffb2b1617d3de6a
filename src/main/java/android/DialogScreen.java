/*
 * A dialog fragment that builds a vertical column of buttons from its arguments, pairing the i-th
 * title with the i-th URL. A click opens the button's URL when it has one and always dismisses the
 * dialog. show takes a FragmentHost and shows the dialog through its manager.
 */
package android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** A dialog with a title and a button for each title; a button opens its URL. */
public class DialogScreen extends DialogFragment {
    public static final String TITLE = "title";
    public static final String BUTTON_TITLES = "buttonTitles";
    public static final String BUTTON_URLS = "buttonUrls";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Both lists must be present in the arguments; the titles list decides how many buttons
        // there are.
        ArrayList<String> titles = args.getStringArrayList(BUTTON_TITLES);
        final ArrayList<String> urls = args.getStringArrayList(BUTTON_URLS);
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < titles.size(); i++) {
            Button button = new Button(getActivity());
            button.setText(titles.get(i));
            // A URL list shorter than the titles leaves the extra buttons without a URL. For
            // example, three titles and two URLs give a third button that only dismisses.
            final String url = i < urls.size() ? urls.get(i) : null;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url != null) {
                        IntentHelper.openUrl(getActivity(), url);
                    }
                    dismiss();
                }
            });
            buttons.addView(button);
        }
        return new AlertDialog.Builder(getActivity()).setTitle(args.getString(TITLE)).setView(buttons).create();
    }

    public void show(FragmentHost host, String tag) {
        show(host.manager, tag);
    }
}
