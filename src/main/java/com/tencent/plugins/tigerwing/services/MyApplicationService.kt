/*
 * Prints the bundle's applicationService message to stdout when an instance is constructed.
 */
package com.tencent.plugins.tigerwing.services

import com.tencent.plugins.tigerwing.MyBundle

@SuppressWarnings  //这个注解是想删除警告信息
class MyApplicationService {
    init {
        println(MyBundle.message("applicationService"))
    }
}
