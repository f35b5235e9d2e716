// Stand-in for androidx.constraintlayout Group: an invisible helper whose visibility is applied to the views named in app:constraint_referenced_ids.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Group extends View {
    /**
     * Ids are read once at inflation; there is no setReferencedIds, unlike ConstraintHelper.
     */
    private int[] mIds = new int[0];

    public Group(Context context) { this(context, null); }
    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"constraint_referenced_ids".equals(attrs.getAttributeName(i))) continue;
            String[] names = attrs.getAttributeValue(i).split(",");
            mIds = new int[names.length];
            for (int k = 0; k < names.length; k++)
                mIds[k] = getResources().getIdentifier(names[k].trim(), "id", context.getPackageName());
        }
    }

    @Override public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyVisibility();
    }

    void applyVisibility() {
        if (!(getParent() instanceof ViewGroup)) return;
        for (int id : mIds) {
            View v = ((ViewGroup) getParent()).findViewById(id);
            if (v != null && v.getVisibility() != getVisibility()) v.setVisibility(getVisibility());
        }
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) { setMeasuredDimension(0, 0); }
}
