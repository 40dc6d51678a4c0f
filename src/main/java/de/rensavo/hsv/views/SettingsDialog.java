/*
 * A dialog fragment that cannot be canceled and shows a title, a message, a settings list and an
 * OK button. newInstance passes title and message to BundleBuilder. onCreateView applies the
 * arguments back, binds the views and, if an AdapterCreation was set, builds a notifier that also
 * serves as the list's adapter. The OK button and the back key both run the optional OK listener
 * only when the notifier reports the filter as enabled. OK then dismisses the dialog, while back
 * leaves it open.
 */
package de.rensavo.hsv.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;

public class SettingsDialog extends AppCompatDialogFragment {

    /**
     * Set by newInstance and read back from the arguments by BundleBuilder.apply in onCreateView.
     */
    @BundleArg private String title;
    @BundleArg private String message;

    @BindView(R.id.settings_list_view) /* package */ ListView mListView;
    @BindView(R.id.button_ok) /* package */ TextView okButton;
    @BindView(R.id.settings_message) /* package */ TextView mMessageTextView;
    @BindView(R.id.settings_title) /* package */ TextView mTitleTextView;

    private AdapterCreation adapterCreation;
    /**
     * Null unless setAdapterCreation was called before onCreateView. handleKey and onOkClicked
     * call isFilterEnabled on it whenever an OK listener is set, so an OK listener needs an
     * AdapterCreation as well.
     */
    private MyHSVFilterAdapterNotifier notifier;
    private View.OnClickListener okClickListener;

    private boolean handleKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts once per back press, on the key release; the ACTION_DOWN half is ignored. The OK
        // button is passed as the clicked view.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP
                && (okClickListener != null &&
                notifier.isFilterEnabled())) {
            okClickListener.onClick(okButton);
        }
        // Returning false leaves the event unconsumed. Because the dialog is not cancelable, the
        // back key still does not close it.
        return false;
    }

    private void onOkClicked(View v) {
        if (okClickListener != null && notifier.isFilterEnabled()) {
            okClickListener.onClick(v);
        }
        // Dismisses even when the listener was skipped because the filter is disabled.
        dismiss();
    }

    public static SettingsDialog newInstance(String title, String message) {
        SettingsDialog dialog = new SettingsDialog();
        dialog.title = title;
        dialog.message = message;
        // title and message are assigned before the dialog is passed to BundleBuilder.build, and
        // setArguments stores the resulting bundle.
        dialog.setArguments(BundleBuilder.build(dialog));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must come before the window gets its content, which is why it runs
        // here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor a touch outside closes the dialog, which leaves the OK button
        // as the exit this class provides.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((di, i, e) -> SettingsDialog.this.handleKey(di, i, e));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_dialog, container, false);
        ButterKnife.bind(this, view);
        // Runs before title and message are read below, so the text views receive the values taken
        // from the arguments.
        BundleBuilder.apply(getArguments(), this);

        // Tracked each time the fragment creates its view.
        FirebaseEventTracker.getInstance(getActivity()).trackEvent(EventName.settings, "home");

        mMessageTextView.setText(message);
        mTitleTextView.setText(title);
        if (adapterCreation != null) {
            notifier = adapterCreation.createNotifier();
            // The notifier is cast to ListAdapter. Whatever createNotifier returns must implement
            // both interfaces, or this line throws ClassCastException.
            mListView.setAdapter((ListAdapter) notifier);
        }
        okButton.setOnClickListener(v -> onOkClicked(v));
        return view;
    }

    public void setAdapterCreation(AdapterCreation creation) {
        this.adapterCreation = creation;
    }

    public void setOkClickListener(View.OnClickListener clickListener) {
        this.okClickListener = clickListener;
    }

    /**
     * Each SettingsSwitchItemView calls refresh when its switch changes, and isFilterEnabled gates
     * the OK listener in both handleKey and onOkClicked.
     */
    public interface MyHSVFilterAdapterNotifier {
        void refresh();

        boolean isFilterEnabled();
    }

    public interface AdapterCreation {
        MyHSVFilterAdapterNotifier createNotifier();
    }
}
