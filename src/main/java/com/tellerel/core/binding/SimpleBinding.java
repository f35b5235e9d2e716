/*
 * Base for the hand-written bindings. A subclass maps its views, calls init once and calls changed
 * from each setter. invalidateAll marks one dirty flag and requests a rebind, and executeBindings
 * clears the flag, runs the subclass's bindViews and then executes each included binding, so any
 * change redraws every bound view.
 */
package com.tellerel.core.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The shape shared by the hand-written data bindings: one dirty flag, and any change rebinds every
 * bound view (and the included bindings) on the next pass.
 */
public abstract class SimpleBinding extends ViewDataBinding {
  private final ViewDataBinding[] mIncludes;
  private boolean mDirty;

  protected SimpleBinding(Object bindingComponent, View root, ViewDataBinding... includes) {
    super(bindingComponent, root, 0);
    mIncludes = includes;
    // Each include is marked as contained, so its own rebind requests are routed through this
    // binding.
    for (ViewDataBinding include : includes) setContainedBinding(include);
  }

  /** Clears the binding tags the mapping read, keeps this binding on its root and asks for a first pass. */
  protected void init(Object[] bindings) {
    for (Object view : bindings) {
      if (view instanceof View) ((View) view).setTag(null);
    }
    setRootTag(getRoot());
    invalidateAll();
  }

  /** A variable changed: tell observers, then rebind. */
  protected void changed(int variableId) {
    notifyPropertyChanged(variableId);
    invalidateAll();
  }

  /** Writes the variables into the views. */
  protected abstract void bindViews();

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    // Includes are marked too, so hasPendingBindings and the next pass both see them.
    for (ViewDataBinding include : mIncludes) include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirty) return true;
    }
    for (ViewDataBinding include : mIncludes) {
      if (include.hasPendingBindings()) return true;
    }
    return false;
  }

  // Variables are set through the typed setters only.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before bindViews, so a setter called during binding marks the binding dirty again
      // rather than being lost.
      mDirty = false;
    }
    bindViews();
    for (ViewDataBinding include : mIncludes) executeBindingsOn(include);
  }
}
