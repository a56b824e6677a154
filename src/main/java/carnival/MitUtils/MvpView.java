package carnival.MitUtils;

/**
 * Marker for the views a presenter reports to.
 */
public interface MvpView {
}
