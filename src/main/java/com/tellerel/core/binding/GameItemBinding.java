/*
 * Shows one game row. setGame stores a game, sets bit 0x1 of mDirtyFlags and asks for a rebind.
 * executeBindings then reads the game's name, icon and list of small accounts and writes them into
 * the icon, the name and a count line. The count line is built from the list size and the string
 * resource R.string.smallAccountGameNumber.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.adapters.BindingAdapters;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameItemBinding extends BaseGameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.ivArrow is the only view found by id, in slot 4. Slots 1 to 3 come from layout tags
        // and slot 0 is the root, which makes five slots in all.
        sViewsWithIds.put(R.id.ivArrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public GameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 1 and 2 go to the base class. Slot 3, the count text, is held here as
        // mboundView3.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RoundedImageView) bindings[1],
                (TextView) bindings[2]);
        this.ivIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks invalidate-all and setGame adds 0x1. executeBindings does its reads
                // when either bit is set.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.data returns false. A value that is not a SmallAccountGame throws
        // ClassCastException on the cast.
        if (BR.data == variableId) {
            setGame((com.elvonex.core.beans.SmallAccountGame) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable com.elvonex.core.beans.SmallAccountGame Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setGame made during the update sets
            // a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String smallAccountNumberText = null;
        com.elvonex.core.beans.SmallAccountGame game = mGame;
        java.util.List<com.elvonex.core.beans.SmallAccount> gameSmall = null;
        java.lang.String gameName = null;
        java.lang.String gameIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (game != null) {
                    // read game.name
                    gameName = game.getName();
                    // read game.small
                    gameSmall = game.getSmall();
                    // read game.icon
                    gameIcon = game.getIcon();
                }
            // read game.small == null ? 0 : size
            boolean gameSmallIsNull = (gameSmall) == null;
            // read game.small == null ? 0 : size
            int smallCount = 0;
            // read String.valueOf(game.small == null ? 0 : size)
            java.lang.String smallCountText = null;


            // A null list counts as 0, which also covers a null game because gameSmall then stays
            // null. For example, a game with three small accounts gives smallCount 3 and
            // smallCountText "3".
            if(gameSmallIsNull) {
                    smallCount = 0;
            }
            else {
                    smallCount = (gameSmall).size();
            }
            // The count reaches getString as the String "3" rather than an int, so the format in
            // R.string.smallAccountGameNumber has to accept a string argument. It is resolved
            // through mboundView3's resources.
            smallCountText = java.lang.String.valueOf(smallCount);


            // read R.string.smallAccountGameNumber(count)
            smallAccountNumberText = mboundView3.getResources().getString(R.string.smallAccountGameNumber, smallCountText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null game arrives here with gameIcon and gameName null. mboundView3 still gets the
            // formatted text for a count of 0.
            BindingAdapters.loadImage(this.ivIcon, gameIcon);
            TextViewBindingAdapter.setText(this.mboundView3, smallAccountNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, gameName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
