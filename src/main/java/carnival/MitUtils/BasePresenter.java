/*
 * Stores one view reference. getView returns null until attachView has been called.
 */
package carnival.MitUtils;

/**
 * Holds the view that results are reported to.
 */
public class BasePresenter<V extends MvpView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
