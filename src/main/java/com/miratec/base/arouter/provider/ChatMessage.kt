package com.miratec.base.arouter.provider

/** A chat message sent on a question card, saved with the card's status. */
class ChatMessage(val content: String)
