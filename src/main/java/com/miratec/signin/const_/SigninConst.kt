/*
 * Keeps an in-progress UserStepInfo as JSON under a single key in the user binding repo, and user
 * info counts as complete exactly when that key holds no value.
 */
package com.miratec.signin.const_

import com.miratec.signin.UserStepInfo
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.GsonUtil

object SigninConst {
    private const val Signin_Module_Prefix = "Key_Signin_"
    private const val Key_UserInfoStep = Signin_Module_Prefix + "UserInfo_Step"

    fun isCompleteUserInfo() = UserProviderHelper.userBindingRepo.getStringState(Key_UserInfoStep, null) == null

    fun getUserInfoStep(): UserStepInfo? {
        val repo = UserProviderHelper.userBindingRepo
        val json = repo.getStringState(Key_UserInfoStep, null) ?: return null
        return try {
            GsonUtil.gson.fromJson(json, UserStepInfo::class.java)
        } catch (e: Exception) {
            // A stored value that fails to parse is deleted, so the next isCompleteUserInfo call
            // returns true.
            repo.remove(Key_UserInfoStep)
            null
        }
    }

    fun saveUserStepInfo(step: UserStepInfo?) {
        val repo = UserProviderHelper.userBindingRepo
        if (step == null) {
            repo.remove(Key_UserInfoStep)
        } else {
            repo.saveState(Key_UserInfoStep, GsonUtil.gson.toJson(step))
        }
    }
}
