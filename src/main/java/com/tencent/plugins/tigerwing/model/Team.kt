/*
 * Mutable team record holding the team's identity, the current user's role, code-library and
 * review settings, and users grouped by role; it inherits the reflective field dump from
 * BaseModel.
 */
package com.tencent.plugins.tigerwing.model

import User

import java.util.ArrayList

/**
 * Every reference starts null and the review flag starts false until assigned.
 */
class Team : BaseModel() {
    /**
     * 团队全称
     */
    var name: String? = null

    /**
     * 团队简称、团队标识
     */
    var screenname: String? = null

    /**
     * 团队GUID
     */
    var guid: String? = null

    /**
     * 当前用户在团队中的角色
     */
    var userRole: String? = null

    /**
     * 代码库 GUID
     */
    var libraryGuid: String? = null

    /**
     * 是否开启了代码评审
     */
    var codeReviewEnabled: Boolean = false

    /**
     * 查看成员
     */
    var viewers: ArrayList<User>? = null

    /**
     * 开发成员
     */
    var members: ArrayList<User>? = null

    /**
     * 团队管理员
     */
    var managers: ArrayList<User>? = null

    /**
     * 团队拥有者
     */
    var owner: User? = null

}
