package colordialog;

/**
 * Implemented by an activity that opens a ColorPickerDialog: the picked colour arrives with the
 * dialog's id, then the dismissal is reported.
 */
public interface ColorDialogListener {
    void onColorSelected(int dialogId, int color);

    void onDialogDismissed();
}
