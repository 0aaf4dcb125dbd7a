/*
 * Drives one paired question game, holding the card, its questions, the answer step and the upload
 * result as observable state. initQuestionState fills the card and questions from JSON intent
 * extras and resets the step to Guide1. uploadAnswers sends both answer lists and publishes the
 * outcome to progress. jumpToQuestionPage opens a group discussion for a card.
 */
package com.miratec.calrovik.pairgame

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.getProgressRequest

import cn.belvatix.be.model.paired.PairedAnswers
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import cn.belvatix.be.model.paired.PairedGameQuestion

import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.miratec.calrovik.pairgame.network.IGameApi
import com.miratec.common.exceptionhandler.NetworkExceptionHandler
import com.miratec.common.tencentim.ToolTIM
import com.miratec.util.GsonUtil
import com.belvatix.android.common_network.RetrofitManager
import com.belvatix.android.common_network.vm.NetWorkException

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class GameViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

	val questions = MutableLiveData<List<PairedGameQuestion>?>(null)
	val gameInfo = MutableStateFlow<PairedCard?>(null)
	val selfAnswerState = MutableStateFlow(QuestionAnswerState.Guide1)
	val progress = MutableStateFlow<PairedCardProgress?>(null)

	private fun getApi(): IGameApi {
		val application = BaseApplication.getInstance()
		return RetrofitManager.getRetrofit(application, IGameApi::class.java)
	}
	/**
	 * Once true, initQuestionState returns true at once, so later intents are never reread.
	 */
	private var isInQuestionProgress: Boolean = false

	// Restores the card and its questions from the intent extras; true: the question state is ready
	fun initQuestionState(intent: Intent?): Boolean {
		if (isInQuestionProgress) return true
		var card:PairedCard? = null
		var list:List<PairedGameQuestion>? = null
		try {
			card = GsonUtil.gson.fromJson(intent?.getStringExtra("content"), PairedCard::class.java)
			list = GsonUtil.fromJsonArray(intent?.getStringExtra("list"), PairedGameQuestion::class.java)
		}catch (e:Exception) {}
		if (card == null || list==null){
			return false
		}
		isInQuestionProgress = true
		gameInfo.value= card
		questions.value = list
		selfAnswerState.value = QuestionAnswerState.Guide1
		return true
	}

	fun sendPushToPartner(cardId: Int) {
		getProgressRequest().requestWithProgress(Any()) {
			getApi().sendPushToPartner(userRepository.userId, cardId, PairedCard.Type.Game.value)
		}
	}

	fun uploadAnswers(cardId: Int, answers1: List<Int?>, answers2: List<Int?>) {
		if(cardId == 0) return
		// Skips the call while a request tied to progress is still running, so a second call does
		// not upload again.
		if (getProgressRequest().isRequesting(progress)) {
			return
		}
		getProgressRequest().requestWithProgress(
				progress,
				interrupt = {
					val error = NetworkExceptionHandler.wrapperException(it)
					if (error is NetWorkException) {
						val errorCode = error.errorCode
						// For error codes 20074 to 20076 a result is built locally from the
						// current card, marked SelfFinish, and the current questions; the handler
						// returns true for these and false for all others.
						if (errorCode in 20074..20076) {
							progress.value = PairedCardProgress().apply {
								// apply changes the shared gameInfo card object in place, not a
								// copy.
								pairedCard = gameInfo.value?.apply { finishStatus = PairedCard.FinishStatus.SelfFinish.value }
								pairedGameQuestions = questions.value
							}
							return@requestWithProgress true
						}
					}
					return@requestWithProgress false
				}) {
			val result = getApi().uploadAnswers(userRepository.userId, cardId, PairedAnswers().also {
				it.answerSelf = answers1
				it.answerPartner = answers2
			})
			// When the server returns no card, the current card is marked TwoPeopleFinish in place
			// and attached; if the result itself is null, null is emitted.
			if (result?.pairedCard == null) {
				gameInfo.value?.apply { finishStatus = PairedCard.FinishStatus.TwoPeopleFinish.value }?.let { result?.pairedCard = it }
			}
			progress.emit(result)
		}
	}

	fun jumpToQuestionPage(card: PairedCard?) {
		if (card == null) return
		// Returns without navigating if the card, its titleKey or its imageUrl is null; a missing
		// partner is sent as id 0.
		val titleKey = card.titleKey ?: return
		val photo = card.imageUrl ?: return
		ToolTIM.jumpToGroup(
				questionId = card.id,
				questionName = titleKey,
				questionImageUrl = photo,
				userId = userRepository.userId,
				partnerUserId = userRepository.partnerUser?.id ?: 0,
				cardFinishStatus = card.finishStatus,
				cardLabel = card.labelKey,
				needShowTips = false,
				isDiscuss = true,
				sensorType = "Game"
		)
	}

}
