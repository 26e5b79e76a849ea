package com.tencent.plugins.tigerwing

import org.jetbrains.annotations.NonNls

@NonNls
private const val BUNDLE = "messages.MyBundle"
