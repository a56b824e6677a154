/*
 * The adapter builds its cells in code instead of inflating a layout. Width comes from itemWidthDp
 * times the screen density. The selected position lives in the adapter and is written by the
 * non-static holder class. A tap sets it, redraws every cell, and then notifies selectListener.
 */
package carnival.MitUtils;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The effect strip: one named cell per effect; a tap reports the effect's index and marks the
 * cell. Progress reporting is off in this app (showProgress false), so the progress listener is
 * kept without being called.
 */
public class EffectSlider extends RecyclerView.Adapter<EffectSlider.EffectHolder> {

    public final String[] effects;
    public final EffectAdapter.EffectSelectListener selectListener;
    public final int textColorRes, selectedColorRes, itemWidthDp;
    /**
     * Stored only through setProgressListener; the constructor's showProgress flag is never read.
     */
    public EffectAdapter.EffectProgressListener progressListener;
    /**
     * -1 means no cell is highlighted until the first tap.
     */
    public int selected = -1;

    public EffectSlider(String[] effects, EffectAdapter.EffectSelectListener selectListener, int textColorRes, int selectedColorRes, int itemWidthDp, boolean showProgress) {
        this.effects = effects;
        this.selectListener = selectListener;
        this.textColorRes = textColorRes;
        this.selectedColorRes = selectedColorRes;
        this.itemWidthDp = itemWidthDp;
    }

    public void setProgressListener(EffectAdapter.EffectProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // With itemWidthDp 80 and density 2.0 the width is 160 px. The int cast truncates
        // fractions.
        cell.setLayoutParams(new RecyclerView.LayoutParams((int) (itemWidthDp * density), ViewGroup.LayoutParams.MATCH_PARENT));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(ContextCompat.getColor(parent.getContext(), textColorRes));
        return new EffectHolder(cell);
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        holder.cell.setText(effects[position]);
        // The AND keeps the RGB and masks the alpha byte, so an opaque selected colour comes out
        // with alpha 0x40, a faint tint.
        holder.cell.setBackgroundColor(position == selected ? ContextCompat.getColor(holder.cell.getContext(), selectedColorRes) & 0x40FFFFFF : Color.TRANSPARENT);
        // The holder itself is the listener, and it reads its position at tap time, so a recycled
        // cell reports the item it now shows.
        holder.cell.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return effects.length;
    }

    public class EffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView cell;

        public EffectHolder(TextView cell) {
            super(cell);
            this.cell = cell;
        }

        @Override
        public void onClick(View v) {
            selected = getAdapterPosition();
            // Rebinding every cell clears the old highlight and paints the new one in one pass.
            notifyDataSetChanged();
            selectListener.onEffectSelected(selected);
        }
    }
}
