// Stand-in for Anko's AnkoException, under the shortened name r its callers use.
package org.jetbrains.anko

class r(message: String = "") : RuntimeException(message)
