/*
 * Acts as a pass-through screen. It parses the card argument, asks the view model for that card's
 * game progress, forwards to the play or result page, and then closes itself. While the request
 * runs, the registered dialog progress and error handler follow the view model. A failed request
 * shows a refresh page, which reruns the same load.
 */
package com.miratec.calrovik.pairgame

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import cn.belvatix.be.model.paired.PairedCard
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.util.getStringArg
import com.miratec.common.util.go
import com.miratec.util.GsonUtil
import com.miratec.widgets.compose.widget.RefreshPage
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint

/**
 * Opens a game card ("content", the card as JSON): loads its progress, which carries the questions,
 * then opens play with them, or the result once the user has answered.
 */
@AndroidEntryPoint
class GameIntroActivity : Hilt_GameIntroActivity() {
    private val viewModel: GameIntroViewModel by viewModels()
    private var gameCard: PairedCard? = null

    /**
     * A missing "content" argument or any JSON that cannot be parsed leaves gameCard null and
     * returns false; the gameCard!! in loadProgress depends on this having returned true.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        gameCard = try {
            GsonUtil.gson.fromJson(getStringArg("content"), PairedCard::class.java)
        } catch (e: Exception) {
            null
        }
        return gameCard != null
    }

    override fun initData(savedInstanceState: Bundle?) = loadProgress()

    override fun registerObserver(savedInstanceState: Bundle?) {
        registerDialogProgress(viewModel)
        registerProgressErrorHandler(viewModel)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun LoadPageContent() {
        // Only a failed progress state draws anything here; every other state draws nothing.
        if (viewModel.progress.collectAsState().value.isFailure()) RefreshPage(onRefresh = ::loadProgress)
    }

    /**
     * A card finished by the user alone, or by both users, opens the result page with the whole
     * progress. Any other status, including a progress with no card, opens play with the card and
     * its questions as JSON.
     */
    private fun loadProgress() = viewModel.getGameProgress(gameCard!!.id) { progress ->
        val finishStatus = progress.pairedCard?.finishStatus
        if (finishStatus == PairedCard.FinishStatus.SelfFinish.value || finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value) {
            go("/game/PlayResultActivity") { putGameResult(this, progress) }
        } else {
            go("/game/PlayActivity") {
                putString("content", GsonUtil.gson.toJson(gameCard))
                putString("list", GsonUtil.gson.toJson(progress.pairedGameQuestions))
            }
        }
        // Called after either route, so going back from play or result skips this screen.
        finish()
    }
}
