package com.evsavel.app.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;

/**
 * Asked while a list downloads: save the list, or cancel its download.
 */
public class DownloadMessageDialog extends DialogFragment {

    public interface DownloadMessageListener {
        void onSaveRequested();

        void onSaveClicked();
    }

    private DownloadMessageListener listener;

    public void setListener(DownloadMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_message, container, false);
        view.findViewById(R.id.downloadMessageSave).setOnClickListener(v -> {
            dismiss();
            listener.onSaveClicked();
        });
        view.findViewById(R.id.downloadMessageCancel).setOnClickListener(v -> {
            dismiss();
            listener.onSaveRequested();
        });
        return view;
    }
}
