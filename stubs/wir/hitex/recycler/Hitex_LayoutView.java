// Stand-in for the Hitex RecyclerView library: a horizontal list of cards whose items the module makes and
// fills through lv_GetItemCount, lv_onCreateViewHolder(item, viewType), lv_onBindViewHolder(item, position)
// and lv_ItemClick(item, position). The plain list has no snapping, so StartSnapMode keeps the free scroll.
package wir.hitex.recycler;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Hitex_LayoutView extends ViewWrapper<HorizontalScrollView> {
    private BA ba;
    private String eventName;
    private LinearLayout items;
    private int rippleColor = Color.TRANSPARENT, radius, elevation;
    private final int[] margins = new int[4];

    public Hitex_LayoutView Initializer(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return this;
    }

    public Hitex_LayoutView ListView() {
        return this;
    }

    public Hitex_LayoutView Horizontal() {
        return this;
    }

    public void Build() {
        setObject(new HorizontalScrollView(ba.context));
        items = new LinearLayout(ba.context);
        getObject().addView(items);
    }

    public void StartSnapMode(int gravity) {
    }

    public class Ripple {
        public Ripple Color(int color) {
            rippleColor = color;
            return this;
        }

        public Ripple Alpha(float alpha) {
            rippleColor = rippleColor & 0xFFFFFF | Math.round(alpha * 255) << 24;
            return this;
        }

        public Ripple Duration(int milliseconds) {
            return this;
        }
    }

    public Ripple Ripple() {
        return new Ripple();
    }

    public class Card {
        public Card Radius(int value) {
            radius = value;
            return this;
        }

        public Card CardElevation(int value) {
            elevation = value;
            return this;
        }

        public Card Margins(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        public Card PreventCornerOverlap(boolean prevent) {
            return this;
        }
    }

    public Card CardView() {
        return new Card();
    }

    public void Show() {
        notifyDataSetChanged();
    }

    /** Makes and binds every item again. */
    public void notifyDataSetChanged() {
        // Unlike a RecyclerView, which creates holders only for the items on screen and reuses
        // them while scrolling, this stub makes and binds one view for every item, all at once,
        // each time the data changes.
        items.removeAllViews();
        // building the items is part of the layout, which may run while the activity is still paused
        int count = (Integer) ba.raiseEvent2(this, true, eventName + "_getitemcount", false);
        for (int i = 0; i < count; i++) {
            final int position = i;
            final PanelWrapper item = new PanelWrapper();
            item.Initialize(ba, "");
            FrameLayout card = new FrameLayout(ba.context);
            card.setBackground(Hitex_CardView.card(radius));
            card.setElevation(elevation);
            card.setForeground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null,
                    new ColorDrawable(Color.WHITE)));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            items.addView(card, lp);
            card.addView(item.getObject(),
                    new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            ba.raiseEvent2(this, true, eventName + "_oncreateviewholder", false, item, 0);
            ba.raiseEvent2(this, true, eventName + "_onbindviewholder", false, item, position);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ba.raiseEvent(Hitex_LayoutView.this, eventName + "_itemclick", item, position);
                }
            });
        }
    }
}
