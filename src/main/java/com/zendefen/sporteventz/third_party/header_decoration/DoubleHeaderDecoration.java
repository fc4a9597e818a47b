/*
 * Reserves room above rows that start a group or sub-group and paints header and sub-header views
 * over the list, taking them from a DoubleHeaderAdapter. getItemOffsets and onDrawOver both ask
 * startsGroup and startsSubGroup, and both get their views from two caches keyed by id, so a
 * header is created, bound and measured once and then reused for every row and frame with that id.
 * The first visible row always gets both views, pinned under the top padding and pushed up by the
 * next group's views, which nextTop finds. Cached sizes hold until clearHeaderCache runs.
 */
package com.zendefen.sporteventz.third_party.header_decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header and, below it, a sub-header above the rows of each group. The current header and
 * sub-header stick to the top of the list until the next group's pushes them out.
 */
public class DoubleHeaderDecoration extends RecyclerView.ItemDecoration {
    private final DoubleHeaderAdapter adapter;
    /**
     * Keyed by header id, so two separate groups that share an id also share one view, bound from
     * whichever position reached it first.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();
    private final Map<Long, RecyclerView.ViewHolder> subHeaderCache = new HashMap<>();

    public DoubleHeaderDecoration(DoubleHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the header views built so far; call it whenever the rows or their groups change.
     */
    public void clearHeaderCache() {
        headerCache.clear();
        subHeaderCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // startsSubGroup is also true at every group start, so the first row of a group gets both
        // heights; += keeps offsets that other decorations already set.
        if (startsSubGroup(position)) {
            outRect.top += getSubHeader(parent, position).getHeight();
        }
        if (startsGroup(position)) {
            outRect.top += getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The first visible child always draws both views, whether or not its row starts a
            // group, which is what makes the current pair sticky; other children draw only at
            // their own group or sub-group starts.
            boolean drawSub = i == 0 || startsSubGroup(position);
            boolean drawHeader = i == 0 || startsGroup(position);
            // Rows inside a sub-group draw nothing here; a group start is always a sub-group start
            // too, so this skip never drops a header.
            if (!drawSub) {
                continue;
            }
            View subHeader = getSubHeader(parent, position);
            View header = getHeader(parent, position);
            // Unpinned, the sub-header sits right above the row and the header right above the
            // sub-header, filling the gap getItemOffsets left.
            int subTop = child.getTop() - subHeader.getHeight();
            int headerTop = subTop - header.getHeight();
            // With paddingTop 0, header 40, sub-header 30 and the first row's top at -100: subTop
            // -130 and headerTop -170 become 0 and 40 after the max steps; if the next group's
            // headers start at 50, headerTop becomes min(0, 50 - 40 - 30) = -20 and subTop min(40,
            // 50 - 30) = 20, so the pair slides up and ends where the next pair begins.
            if (i == 0) {
                headerTop = Math.max(parent.getPaddingTop(), headerTop);
                // Keeps the sub-header below the pinned header so the two never overlap.
                subTop = Math.max(headerTop + header.getHeight(), subTop);
                headerTop = Math.min(headerTop, nextTop(parent, position, true) - header.getHeight() - subHeader.getHeight());
                // The sub-header is pushed only by the next sub-group, so within one group the
                // header stays pinned while sub-headers change under it.
                subTop = Math.min(subTop, nextTop(parent, position, false) - subHeader.getHeight());
            }
            if (drawHeader) {
                HeaderViews.draw(canvas, parent, header, headerTop);
            }
            HeaderViews.draw(canvas, parent, subHeader, subTop);
        }
    }

    /**
     * The top of the headers drawn above the next row of another group (or, with groups false, of
     * another sub-group).
     */
    private int nextTop(RecyclerView parent, int firstPosition, boolean groups) {
        // Index 0 is skipped as the row being pinned; differs compares with firstPosition's id
        // rather than the previous row's, so the first later row of another group or sub-group is
        // found.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean differs = groups ? adapter.getHeaderId(position) != adapter.getHeaderId(firstPosition)
                    : adapter.getSubHeaderId(position) != adapter.getSubHeaderId(firstPosition);
            if (differs) {
                int top = child.getTop() - getSubHeader(parent, position).getHeight();
                // When that row also opens a new group its header is drawn above its sub-header,
                // so the returned top includes the header height.
                return startsGroup(position) ? top - getHeader(parent, position).getHeight() : top;
            }
        }
        // With no such row on screen, a value far above any top lets both min steps keep the
        // pinned position, and subtracting two heights from it cannot overflow.
        return Integer.MAX_VALUE / 2;
    }

    private boolean startsGroup(int position) {
        // Position 0 short-circuits, so position - 1 is never read as -1.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private boolean startsSubGroup(int position) {
        // startsGroup runs first and already covers position 0 before position - 1 is used.
        return startsGroup(position) || adapter.getSubHeaderId(position) != adapter.getSubHeaderId(position - 1);
    }

    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(id);
        // A miss creates the view, binds it to this position and measures it against the parent's
        // current width; that size then stays until clearHeaderCache.
        if (holder == null) {
            holder = adapter.createHeaderViewHolder(parent);
            adapter.bindHeaderViewHolder(holder, position);
            HeaderViews.measure(parent, holder.itemView);
            headerCache.put(id, holder);
        }
        return holder.itemView;
    }

    private View getSubHeader(RecyclerView parent, int position) {
        long id = adapter.getSubHeaderId(position);
        RecyclerView.ViewHolder holder = subHeaderCache.get(id);
        if (holder == null) {
            holder = adapter.createSubHeaderViewHolder(parent);
            adapter.bindSubHeaderViewHolder(holder, position);
            HeaderViews.measure(parent, holder.itemView);
            subHeaderCache.put(id, holder);
        }
        return holder.itemView;
    }
}
