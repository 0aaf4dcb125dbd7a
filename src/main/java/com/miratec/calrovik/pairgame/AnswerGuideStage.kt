/*
 * Three answer-guide stages, declared in the order self, partner, complete.
 */
package com.miratec.calrovik.pairgame

enum class AnswerGuideStage {
    SelfGuide,
    PartnerGuide,
    Complete
}
