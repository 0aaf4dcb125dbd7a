/*
 * Fills the navigation Bundle with ExploreTabBundle through makeArgs for the See more jump.
 */
package com.miratec.calrovik.today

import android.os.Bundle
import com.miratec.common.util.makeArgs

class SeeMoreArgs : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.makeArgs(ExploreTabBundle)
    }
}
