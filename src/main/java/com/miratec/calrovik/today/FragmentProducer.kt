/*
 * Returns the same wrapped fragment on every call, for APIs that take a fragment producer.
 */
package com.miratec.calrovik.today

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
