/*
 * Shows a progress dialog whose message steps through a queue of timed statuses. The factory
 * stores the list as a serializable argument, and onCreateDialog reads it back as a Queue.
 * onViewCreated then starts postNextStatus, which shows the head status and schedules the next one
 * on a Handler after that status's duration.
 */
package ru.tinkoff.tisdk.common.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Queue;

public class FakeStatusesProgressDialog extends ProgressDialog {
    public static final String ARG_STATUSES = "ARG_STATUSES";

    private Handler handler = new Handler();
    private Queue<FakeStatus> fakeStatuses;

    public static FakeStatusesProgressDialog getInstance(LinkedList<FakeStatus> fakeStatus) {
        FakeStatusesProgressDialog dialog = new FakeStatusesProgressDialog();
        Bundle extras = new Bundle();
        extras.putSerializable(ARG_STATUSES, fakeStatus);
        dialog.setArguments(extras);
        return dialog;
    }

    private void postNextStatus(){
        // Without a statuses argument the base message is left as it is.
        if (fakeStatuses == null) return;
        FakeStatus status = fakeStatuses.poll();
        if (status != null) {
            setMessage(status.text);
            // A duration of 0 or less keeps that status on screen and ends the sequence, so later
            // statuses in the queue are not shown.
            if (status.duration > 0) {
                handler.postDelayed(() -> {
                    // Advances only while the dialog is still showing, so dismissing it stops the
                    // chain at the next tick.
                    if (getDialog() != null && getDialog().isShowing())
                        postNextStatus();
                }, status.duration);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (getArguments() != null) {
            fakeStatuses = (Queue<FakeStatus>) getArguments().getSerializable(ARG_STATUSES);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postNextStatus();
    }

    public static class FakeStatus implements Serializable {
        private long duration;
        private String text;

        public FakeStatus(long duration, String text) {
            this.duration = duration;
            this.text = text;
        }
    }
}
