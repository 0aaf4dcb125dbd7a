package com.miratec.calrovik.main

/**
 * Lets MainActivity code call its view model's suspending prime-status refresh directly.
 */
suspend fun MainActivity.refreshPrimeStatusInScope() {
    // 刷新一次状态
    viewModel.refreshPrimeStatus()
}
