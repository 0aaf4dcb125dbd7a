package com.miratec.android.widget.compose;

public final class R {
    private R() {
    }
}
