package com.miratec.base

/** The app's backend hosts; the stored "host" setting holds one of them or the one the server names. */
enum class MiratecHost(val host: String) {
    RELEASE("api.service.example")
}
