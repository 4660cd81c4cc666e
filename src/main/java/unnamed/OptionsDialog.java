package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuInflater;

/**
 * A dialog that lists the items of a menu resource; picking one hands the item's id to the
 * listener as the option.
 */
public class OptionsDialog {

    public static class Builder {
        private final Activity activity;
        private int menuRes;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMenu(int menuRes) {
            this.menuRes = menuRes;
            return this;
        }

        public Builder setOnClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog show() {
            final MenuBuilder menu = new MenuBuilder(activity);
            new MenuInflater(activity).inflate(menuRes, menu);
            CharSequence[] titles = new CharSequence[menu.size()];
            for (int i = 0; i < menu.size(); i++) {
                titles[i] = menu.getItem(i).getTitle();
            }
            return new AlertDialog.Builder(activity)
                    .setItems(titles, (dialog, which) -> {
                        if (listener != null) {
                            listener.onClick(dialog, menu.getItem(which).getItemId());
                        }
                    })
                    .show();
        }
    }
}
