/*
 * Subclasses get a context, an inflater made once from it, and a shared image loader. Item data,
 * view holders and counts remain theirs to implement.
 */
package carnival.MitUtils;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Picker adapters' base: the context, its inflater and the thumbnail loader.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;

    public BaseRecyclerAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        // Built once here, so subclasses inflate rows without looking up the inflater on every
        // onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
