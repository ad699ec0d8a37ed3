/*
 * Lists effect choices drawn over one shared preview bitmap and keeps a single selected index,
 * which is drawn with the bg_effect background. A tap highlights the tapped row at once and
 * rebinds the previously selected row so its highlight is cleared. It then stores the new index
 * and reports the item and its position to the EffectSelectListener.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.R;

import java.util.List;

import listener.EffectSelectListener;
import model.EffectItem;
import util.ClickListener;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {

    public List<EffectItem> items;
    /**
     * Starts at 0, so the first effect shows as selected before any tap; a value of -1 makes
     * binding leave every row's background untouched.
     */
    public int selectedPosition = 0;
    public Context context;
    public Bitmap bitmap;
    public EffectSelectListener listener;

    public EffectAdapter(Context context, List<EffectItem> items, Bitmap bitmap, EffectSelectListener effectSelectListener) {
        this.items = items;
        this.context = context;
        this.bitmap = bitmap;
        this.listener = effectSelectListener;
    }

    /**
     * Reads items at selectedPosition, so it needs a non-empty list and a selection inside its
     * range.
     */
    public EffectItem getSelectedItem() {
        return items.get(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final EffectHolder holder, final int position) {
        // Every row draws the same bitmap underneath, with the item's own drawable layered on top.
        holder.effectBase.setImageBitmap(bitmap);
        holder.effectImage.setImageDrawable(context.getResources().getDrawable(items.get(position).getDrawableId()));
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.effectImage.setBackground(context.getResources().getDrawable(R.drawable.bg_effect));
            } else {
                holder.effectImage.setBackground(null);
            }
        }

        holder.effectRoot.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                holder.effectImage.setBackground(context.getResources().getDrawable(R.drawable.bg_effect));
                // Tapping the already selected row does nothing more. Example: with row 0
                // selected, tapping row 3 rebinds row 0 without its highlight, sets
                // selectedPosition to 3 and sends items[3] and 3 to the listener.
                if (selectedPosition != position) {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    listener.onEffectSelected(items.get(selectedPosition), position);
                }

            }
        });
    }

    @NonNull
    @Override
    public EffectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        return new EffectHolder(view);
    }

    public class EffectHolder extends RecyclerView.ViewHolder {
        public ImageView effectImage;
        public ImageView effectBase;
        public RelativeLayout effectRoot;

        public EffectHolder(View view) {
            super(view);
            effectRoot = view.findViewById(R.id.CvMain);
            effectImage = view.findViewById(R.id.iv_effect);
            effectBase = view.findViewById(R.id.iv_effect_base);
        }
    }
}
