package com.miratec.calrovik.pairgame

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import cn.belvatix.be.model.paired.PairedGameQuestion
import com.miratec.base.ImmersePage
import com.miratec.base.theme.AppTheme
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.dialog.api.AppRepository
import com.miratec.common.dialog.appdialog.StreakDialog
import com.miratec.common.util.getStringArg
import com.miratec.util.GsonUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GameResultActivity : Hilt_GameResultActivity() {

    // Repositories for streak + binding
    @Inject lateinit var appRepository: AppRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var userBindingRepository: UserBindingRepository

    private val viewModel: GameViewModel by viewModels()

    private var gameCardProgress: PairedCardProgress? = null
    /**
     * Held as Compose state so that writes recompose whatever reads the tab index.
     */
    var selectedTabIndex: MutableState<Int> = mutableStateOf(0)

    /**
     * A false return signals that the "content" argument could not be turned into a card progress;
     * a parse exception also finishes the activity.
     */
    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        gameCardProgress = try {
            GsonUtil.gson.fromJson(getStringArg("content"), PairedCardProgress::class.java)
        } catch (e: Exception) {
            finish()
            null
        }
        // Also false when parsing yields null, so nothing after this runs without a progress
        // object.
        return gameCardProgress != null
    }

    /**
     * Empty override, so this page shows no fixed title bar.
     */
    @Composable
    override fun GetFixTitleBar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis return also skips the streak report when the progress or its card is null.
        gameCardProgress?.pairedCard
            ?.takeIf { it.finishStatus == PairedCard.FinishStatus.SelfFinish.value
                    || it.finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value } ?: return
        // Only a finished card is reported as a completed conversation
        StreakDialog.onConversationComplete(
            lifecycleScope,
            supportFragmentManager,
            appRepository,
            userRepository.getUserId()
        )
    }

    /**
     * Every return to this screen puts the first tab back in view, including a return from another
     * app.
     */
    override fun onResume() {
        super.onResume()
        selectedTabIndex.value = 0
    }

    @Composable
    private fun PrevContentUserWin() {
        AppTheme(true) {
            // Everything is drawn through resultTop and resultBottom; the body lambda is left
            // empty.
            ImmersePage(
                resultTop = { prevContentUserWinTop(this) },
                resultBottom = { prevContentUserWinBottom(this) },
                background = getSystemBarsColor(),
            ) {
            }
        }
    }

    /**
     * Fixed sample questions built locally rather than read from the card progress. The two
     * celebrity questions carry six options; the others carry four.
     */
    private fun emulatorQuestion(): List<PairedGameQuestion> {
        return listOf(
            PairedGameQuestion().apply {
                questionKey = "Where are you most likely to make new couple friends?"
                options = listOf("The gym", "At a place of worship", "Work", "Through mutual friends")
            },
            PairedGameQuestion().apply {
                questionKey = "How would you most enjoy spending time with your couple friends?"
                options = listOf("Playing a sport", "Getting drunk", "Eating dinner", "Going on vacation")
            },
            PairedGameQuestion().apply {
                questionKey = "Which personality trait are you most attracted to in couple friends?"
                options = listOf("Playfulness", "Reliability", "Optimism", "Open-mindedness")
            },
            PairedGameQuestion().apply {
                questionKey =
                    "Which celebrity couple would your partner most like to be couple friends with?"
                options = listOf(
                    "Beyonce and Jay-Z",
                    "George and Amal Clooney",
                    "Prince Harry and Meghan Markle",
                    "RuPaul and Georges LeBar",
                    "Play Game",
                    "BBQ"
                )
            },
            PairedGameQuestion().apply {
                questionKey = "Where are your partner most likely to make new couple friends?"
                options = listOf("The gym", "At a place of worship", "Work", "Through mutual friends")
            },
            PairedGameQuestion().apply {
                questionKey =
                    "How would your partner most enjoy spending time with your couple friends?"
                options = listOf("Playing a sport", "Getting drunk", "Eating dinner", "Going on vacation")
            },
            PairedGameQuestion().apply {
                questionKey =
                    "Which personality trait are your partner most attracted to in couple friends?"
                options = listOf("Playfulness", "Reliability", "Optimism", "Open-mindedness")
            },
            PairedGameQuestion().apply {
                questionKey =
                    "Which celebrity couple would you most like to be couple friends with?"
                options = listOf(
                    "Beyonce and Jay-Z",
                    "George and Amal Clooney",
                    "Prince Harry and Meghan Markle",
                    "RuPaul and Georges LeBar",
                    "Play Game",
                    "BBQ"
                )
            }
        )
    }

    @Composable
    private fun PrevContentEqual() {
        AppTheme(true) {
            ImmersePage(
                resultTop = { prevContentEqualTop(this) },
                resultBottom = { prevContentEqualBottom(this) },
                background = getSystemBarsColor(),
            ) {
            }
        }
    }


    @Composable
    private fun PrevWellDone() {
        AppTheme(true) {
            // Unlike the other two layouts, this one also puts WellDonePage in the body between
            // the top and bottom sections.
            ImmersePage(
                resultTop = { prevWellDoneTop(this) },
                resultBottom = { prevWellDoneBottom(this) },
                background = getSystemBarsColor(),
            ) {
                WellDonePage {}
            }
        }
    }
}
