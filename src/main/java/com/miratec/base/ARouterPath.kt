/*
 * Collects the app's navigation route paths as compile-time string constants, grouped by feature,
 * and decides which paths need a signed-in user. isPathNeedLogin is the only logic here. It treats
 * any non-empty path as protected unless the path is in NoneLoginPathSet, so a newly added route
 * needs login by default.
 */
package com.miratec.base

object ARouterPath {

    /**
     * 所有路由path都需要写到这里
     */

    /**
     * 空路径不需要登录，NoneLoginPathSet 中的路径也不需要登录
     */
    fun isPathNeedLogin(path: String?): Boolean {
        // Examples: null or "" gives false, SignInSignUp or MiratecWebViewActivity gives false,
        // and ProfileActivity or any string not declared here gives true.
        return path.isNullOrEmpty().not() && NoneLoginPathSet.contains(path).not()
    }
    /**
     * Holds just two routes, so a screen that must open without sign-in has to be added here. The
     * set is built when the object initializes, and the const values it reads are inlined, so
     * declaring it above those constants is harmless.
     */
    private val NoneLoginPathSet = hashSetOf<String>(MiratecWebViewActivity, SignInSignUp)

    const val BaseProvider = "/common/BaseProvider"
    const val ProviderNotification = "/common/providerNotification"
    const val MainActivity = "/app/MainActivity"

    const val TodayFragment = "/today/TodayFragment"

    const val ExploreFragment = "/explore/ExploreFragment"
    const val PrimeProviderPrimeCenter = "/prime/provider/PrimeCenter"
    const val PrimeProviderActivityPlan = "/prime/provider/ActivityPlan"

    const val DiscussFragment = "/discuss/DiscussFragment"

    const val UsFragment = "/me/UsFragment"

    /**
     * Explore
     */
    //Soulmate Questionnaire
    const val SoulMateIntroActivity = "/questionnaire/SoulMateIntroActivity"
    const val SoulMatePlayActivity = "/questionnaire/SoulMatePlayActivity"
    const val SoulMatePreResultActivity = "/questionnaire/SoulMatePreResultActivity"
    const val SoulMateResultActivity = "/questionnaire/SoulMateResultActivity"

    //Explore File ListActivity
    const val ExploreListActivity = "/explore/ExploreListActivity"

    //Daily Quiz
    const val QuizIntro  = "/quiz/intro"
    const val QuizPlayActivity = "/quiz/QuizPlayActivity"
    const val QuizPlayPreResultActivity = "/quiz/QuizPlayPreResultActivity"
    const val QuizPlayResultActivity = "/quiz/QuizPlayResultActivity"

    //Game
    const val GameIntro  = "/game/intro"
    const val GamePlayActivity = "/game/PlayActivity"
    const val GamePlayPreResultActivity = "/game/PlayPreResultActivity"
    const val GamePlayResultActivity = "/game/PlayResultActivity"

    /**
     * Me
     */
    const val ProfileActivity = "/me/ProfileActivity"
    const val ChangePasswordActivity = "/me/ChangePasswordActivity"

    const val CoupleInfoActivity = "/me/CoupleInfoActivity"

    const val MeAboutActivity = "/me/AboutActivity"
    const val SupportActivity = "/me/SupportActivity"
    const val TermsOfServiceActivity = "/me/TermsOfServiceActivity"

    /**
     * other
     */
    const val MiratecWebViewActivity = "/common/MiratecWebViewActivity"
    const val ImageViewActivity = "/other/ImageViewActivity"

    const val NoInternetActivity = "/other/NoInternetActivity"


    /**
     * 支付、支付订阅
     */
    const val PrimeStatusActivity = "/prime/PrimeStatusActivity"
    const val PrimeSignUpActivity = "/prime/PrimeSignUpActivity"


    const val PrimeSpecialOfferOnlineActivity = "/prime/Online"

    /**
     * GuidePage
     */
    const val SigninStartActivity = "/signin/SigninStartActivity"
    /**
     * Not in NoneLoginPathSet, so isPathNeedLogin reports true for this sign-in flow page.
     */
    const val PrivacyAgreement = "/signin/agreement"
    const val ApplyNotifyActivity = "/signin/ApplyNotificationActivity"
    const val SignInRegisterInputInfo = "/signin/signin_register_input_info"

    const val Signin_Link_Account = "/signin/link_account"
    const val SignUpResult = "/signin/signup_register_result"

    /**
     * Listed in NoneLoginPathSet, so this route needs no login check.
     */
    const val SignInSignUp = "/signin/Signin_Signup"

    /**
     * PairPartner
     */
    const val PairUniversalLink = "/pairPartner/UniversalLinkPairActivity"
    const val PairPartnerEnterCode = "/pairPartner/EnterCodeActivity"
    const val PairPartnerNickName = "/pairPartner/SetNickNameActivity"
    const val PairPartnerSuccess = "/pairPartner/PairSuccessActivity"

    /**
     * Anniversary
     */
    const val SetAnniversaryActivity = "/anniversary/SetAnniversaryActivity"


}
