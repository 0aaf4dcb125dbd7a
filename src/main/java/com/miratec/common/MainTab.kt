/*
 * Enumerates the four main tabs in declaration order.
 */
package com.miratec.common

enum class MainTab {
    Today,
    Explore,
    Discuss,
    Me
}
