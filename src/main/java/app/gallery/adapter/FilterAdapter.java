/*
 * Lists filter choices, each drawn from its own drawable, and tracks one selected index that is
 * highlighted with the bg_effect background. A tap highlights the row at once, rebinds the old
 * selection to clear it, records the new index and passes the item and position to the
 * FilterSelectListener. resetSelection moves the highlight back to the first row.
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

import listener.FilterSelectListener;
import model.FilterItem;
import util.ClickListener;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public List<FilterItem> items;
    /**
     * Defaults to 0, so the first filter is highlighted until another is chosen or resetSelection
     * runs.
     */
    public int selectedPosition = 0;
    public Context context;
    public Bitmap bitmap;
    public FilterSelectListener listener;

    public FilterAdapter(Context context, List<FilterItem> items, Bitmap bitmap, FilterSelectListener filterSelectListener) {
        this.items = items;
        this.context = context;
        this.bitmap = bitmap;
        listener = filterSelectListener;
    }

    public FilterItem getSelectedItem() {
        return this.items.get(this.selectedPosition);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(final FilterHolder holder, final int position) {
        holder.filterBase.setImageDrawable(this.context.getResources().getDrawable(this.items.get(position).getDrawableId()));
        // Clears the background on every row that is not the selected one, and on every row when
        // selectedPosition is -1.
        if (this.selectedPosition != -1 && this.selectedPosition == position) {
            holder.filterImage.setBackground(this.context.getResources().getDrawable(R.drawable.bg_effect));
        } else {
            holder.filterImage.setBackground(null);
        }
        holder.filterRoot.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                holder.filterImage.setBackground(context.getResources().getDrawable(R.drawable.bg_effect));
                // Taps on the selected row stop here, so the listener fires only when the
                // selection actually changes.
                if (selectedPosition != position) {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    listener.onFilterSelected(items.get(selectedPosition), position);
                }
            }
        });
    }

    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false));
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old highlight is cleared and row 0 gets it
     * back; the listener is not called.
     */
    public void resetSelection() {
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    public  class FilterHolder extends RecyclerView.ViewHolder {
        public ImageView filterBase;
        public ImageView filterImage;
        public RelativeLayout filterRoot;

        public FilterHolder(View view) {
            super(view);
            this.filterRoot = view.findViewById(R.id.CvMain);
            this.filterImage = view.findViewById(R.id.iv_effect);
            this.filterBase = view.findViewById(R.id.iv_effect_base);
        }
    }
}
