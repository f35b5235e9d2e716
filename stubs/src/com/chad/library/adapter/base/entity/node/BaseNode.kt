// Stand-in for BRVAH 3.0.x BaseNode: a list item that may hold child items.
package com.chad.library.adapter.base.entity.node

abstract class BaseNode {
    abstract val childNode: MutableList<BaseNode>?
}
