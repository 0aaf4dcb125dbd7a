package cn.belvatix.be.model.paired

import cn.belvatix.be.model.User

/**
 * A user's pair code and, once paired, the pair: partner, anniversary (startTimeTogether in
 * seconds, 0 when unset), card background, quote, streak and the ProfileFinished bits done.
 */
class PairCodeInfo(
    val id: Int = 0,
    val pairCode: String = "",
    val partnerUser: User? = null,
    var startTimeTogether: Int = 0,
    var backgroundImageUrl: String = "",
    var pairedQuotes: PairedQuotes? = null,
    val profileFinished: Int = 0,
    val continuityDay: Int = 0,
    val randomNumber: Int = 0,
    val pairDescription: String? = null,
    val partnerEmail: String? = null,
) {
    /** Bits of profileFinished. */
    enum class ProfileFinished(val value: Int) {
        PersonalInformation(1), CoupleInformation(2), Anniversary(4), ProFilePhoto(8)
    }
}
