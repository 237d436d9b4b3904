/*
 * Fragment showing a message next to a ProgressCircular: the Factory stores the message on a new
 * instance, bindViews pushes it into the layout, and updateProgress later switches the ring to a
 * determinate percentage.
 */
package com.talvitia.magnify.lib.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvitia.magnify.ui.controller.BaseFragment;
import com.talvitia.magnify.ui.controller.IdConstants;
import com.talvitia.magnify.ui.controller.LayoutConstants;

import org.jetbrains.annotations.NotNull;

public final class LoadingDialogFragment extends BaseFragment {
    private TextView messageView;
    private ProgressCircular progressView;
    /**
     * Empty by default, so bindViews never sets null text on an instance created without the
     * Factory.
     */
    private String message = "";

    @Override
    public int getLayoutResId() {
        return LayoutConstants.layoutResId;
    }

    @Override
    public void bindViews(@NonNull View view) {
        messageView = view.findViewById(IdConstants.tv_message);
        progressView = view.findViewById(IdConstants.progress_circular);

        if (progressView != null) {
            // setIndeterminate(true) hides the percentage text; setProgress(25) then clears the
            // indeterminate flag again, so the ring animates toward 25% with no text until
            // updateProgress turns the text on.
            progressView.setIndeterminate(true);
            progressView.setProgress(25);
        }
        if (messageView != null) messageView.setText(message);
    }

    /**
     * Does nothing until bindViews has found the progress view.
     */
    public final void updateProgress(int progress) {
        if (progressView != null) {
            progressView.setIndeterminate(false);
            progressView.setShowProgress(true);
            progressView.setProgress(progress);
        }
    }

    public static final class Factory {

        private Factory() {
        }

        @NotNull
        public final LoadingDialogFragment newInstance(@NotNull String message) {
            final LoadingDialogFragment result = new LoadingDialogFragment();
            result.message = message;

            return result;
        }
    }

    public static final Factory factory = new Factory();

}
