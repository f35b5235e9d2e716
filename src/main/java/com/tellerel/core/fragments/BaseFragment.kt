/*
 * Runs onLazyLoad, lazyLoad and initData once, in that order, on an instance's first onResume,
 * then onVisible on that and every later resume.
 */
package com.tellerel.core.fragments

import androidx.fragment.app.Fragment

/**
 * Lazy hooks (onLazyLoad, lazyLoad, initData) run once, on the first resume; onVisible runs on
 * every resume. refresh is for hosts that want a page to reload.
 */
open class BaseFragment : Fragment() {
    /**
     * Not saved in state, so a re-created fragment loads again.
     */
    private var loaded = false

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
            lazyLoad()
            initData()
        }
        onVisible()
    }

    open fun onLazyLoad() {}

    open fun lazyLoad() {}

    open fun refresh() {}

    open fun onVisible() {}

    open fun initData() {}
}
