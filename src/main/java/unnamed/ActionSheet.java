package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.PopupMenu;

/**
 * A sheet of actions read off a menu resource; the listener gets the id of the chosen item.
 */
public class ActionSheet {

    public static class Builder {

        private final Context context;
        private final Menu menu;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
            this.menu = new PopupMenu(context, null).getMenu();
        }

        public Builder sheet(int menuRes) {
            new MenuInflater(context).inflate(menuRes, menu);
            return this;
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder remove(int itemId) {
            menu.removeItem(itemId);
            return this;
        }

        public AlertDialog show() {
            CharSequence[] titles = new CharSequence[menu.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = menu.getItem(i).getTitle();
            }
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setItems(titles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onClick(dialog, menu.getItem(which).getItemId());
                            }
                        }
                    })
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
