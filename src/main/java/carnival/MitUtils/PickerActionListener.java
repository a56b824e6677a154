/*
 * Two-way callback for a picker prompt; no data is passed back either way.
 */
package carnival.MitUtils;

/**
 * The two answers to a picker prompt: go on, or give up.
 */
public interface PickerActionListener {
    void onProceed();

    void onCancel();
}
