package com.miratec.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

//topBar的返回按钮默认图标
private val TitleBarIcon: @Composable () -> Painter = {
    painterResource(id = R.drawable.ic_nav_icon_back_default)
}
