/*
 * Shows the subscription sign-up screen: a scrolling upper area describing the plan, above a fixed
 * bottom section with the plan picker, the buy button, an optional partner-pairing link and the
 * legal links. At start it reads activityId and source from the intent. It then asks the view
 * model to load SKUs, check the subscription status and sync the user, and records the page entry.
 * The SKU list from the view model decides which upper layout is drawn and which price rows
 * appear. The row the user picks is written into selectPrice, which both the buy button and the
 * free-trial check read. Pay results arrive through payResult and open either the status page or
 * the main screen, and every finish also opens the notification-permission page.
 */
package com.miratec.prime.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import cn.belvatix.be.model.subscription.SubscriptionPlans
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.channel.receiveTag
import com.miratec.base.HeightSpace
import com.miratec.base.LottieFromAssert
import com.miratec.base.const_.PrimeSource
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.LocalPreview
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.util.getARouterPage
import com.miratec.common.util.getFormatStringSafe
import com.miratec.common.util.getIntArg
import com.miratec.common.util.getStringArg
import com.miratec.common.util.removeArg
import com.miratec.common.util.startActivityWithResult
import com.miratec.common.util.toActivityIntent
import com.miratec.prime.R
import com.miratec.prime.util.PrimeDataUtil
import com.miratec.primebase.entity.model.SkuDetailsModel
import com.miratec.sensor.SensorsUtil
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.widgets.compose.widget.CommonButton
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PrimeSignUpActivity : Hilt_PrimeSignUpActivity() {

    /**
     * Scoped to this activity by viewModels(), so the SKU list, pay state and trial checks survive
     * recreation as long as the activity is not finished.
     */
    private val viewModel: PrimeSignUpViewModel by viewModels()
    /**
     * Stays UnKnow until initArgument replaces it, then is passed to pay, analytics and the status
     * page.
     */
    private var source: PrimeSource = PrimeSource.UnKnow
    private var activityId: Int = 0
    private var missoutShow = false

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userBindingRepository: UserBindingRepository

    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        // getIntArg returns a nullable value, so a missing argument becomes 0; a missing "source"
        // extra is also read as 0 before PrimeSource.fromValue maps it.
        activityId = getIntArg("activityId", 0) ?: 0
        source = PrimeSource.fromValue(intent?.getIntExtra("source", 0) ?: 0)
        return true
    }

    /**
     * checkPrimeStatus and enterPrimeCenter read source and activityId, so they rely on
     * initArgument having already filled them.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.getSkuDetailsList_2()
        viewModel.reportAdjustIdSensor()
        viewModel.checkPrimeStatus(source,activityId)
        SensorsUtil.enterPrimeCenter(source)
        viewModel.syncUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // The argument is removed as soon as it is read, so a later onResume does not report
        // ClickPush a second time; only a value that toBoolean reads as true sends the event.
        getStringArg("fromReminder")?.let {
            removeArg("fromReminder")
            if (it.toBoolean()){
                SensorsUtil.traceEvent(
                    "ClickPush",
                    "pushType" to "CalroVikLocalDailyPush"
                )
            }
        }
    }

    /**
     * super is not called, so the back press does nothing; the screen closes only through the
     * pairing, payment or pair_success paths.
     */
    override fun onBackPressed() {
        // Disable back button
    }



    /**
     * Left empty, so no fixed title bar is drawn above the content.
     */
    @Composable
    override fun GetFixTitleBar() {

    }

    @Composable
    override fun GetBackground() {
        // Background layer: an off-white fill, then the artwork scaled to full width, with the
        // hearts animation drawn on top.
        Box (modifier = Modifier.fillMaxSize().background(Color(0xFFFDFDFD))){
            Image(
                painter = painterResource(id = R.drawable.prime_bg), contentDescription = null,
                modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth
            )
            LottieFromAssert("hearts.json", modifier = Modifier.fillMaxWidth())
        }
    }

    @Composable
    override fun LoadPageContent() {
        // The upper column takes the remaining height through weight and scrolls, so BottomView
        // stays fixed at the bottom however long the content is.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val data = viewModel.skuDetailsList.observeAsState().value
                // Nothing is drawn here until the SKU list is non-empty. Before PriceView's effect
                // runs, selectPrice is null, so trial days count as 0 and NFTUI shows. Once the
                // selection is written, this recomposes; for example, 7 trial days plus a
                // qualifying user gives NormalUI.
                if (!data.isNullOrEmpty()){
                    if ((selectPrice.value?.plan?.freeTrialDays ?: 0) > 0 && viewModel.hasFreeTrialQualifications()){
                        NormalUI()
                    }else{
                        NFTUI()
                    }
                }
            }
            BottomView()
        }
    }

    @Composable
    fun NormalUI() {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // Draws NormalUiConstraintLayoutContent inside this ConstraintLayout's scope, handing
            // it this activity.
            NormalUiConstraintLayoutContent(remember { mutableStateOf(Unit) }, this, 0, {}, this@PrimeSignUpActivity).invoke(currentComposer, 0)
        }
    }


    @Composable
    fun NFTUI() {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // Same pattern as NormalUI, drawing NftUiConstraintLayoutContent for the layout
            // without a free trial.
            NftUiConstraintLayoutContent(remember { mutableStateOf(Unit) }, this, {}, this@PrimeSignUpActivity)()
        }
    }


    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BottomView(){
        Column(modifier = Modifier.fillMaxWidth().background(Color(0xFFFDFDFD)), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)){
            HeightSpace(2.5.dp)
            // PriceView reports every selection, including the initial one, into selectPrice,
            // which feeds both the buy button and the layout choice in LoadPageContent.
            PriceView { selectPrice.value = it  }
            CommonButton(modifier = Modifier.padding(horizontal = 20.dp), text = stringResource(R.string.prime_button_content)) {
                missoutShow = false
                // When selectPrice is still null, pay reloads the SKU list instead of starting a
                // purchase.
                pay(selectPrice.value)
            }
            // The pairing link appears whenever the stored state is anything other than "A".
            // Whatever result the nickname page returns, this activity finishes, which through the
            // finish override also opens the notification page.
            if(userBindingRepository.getStringState("primelimitab", "Outsize") != "A"){
                val string = stringResource(R.string.signup_prime_pairbtn)
                val style = interSemiBold.copy(color = appColor.themeColor)
                Text(
                    text = string,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .clickable {
                            startActivityWithResult(
                                getARouterPage("/pairPartner/SetNickNameActivity").withString(
                                    "source", "SignUp")
                            ){ _, _ ->
                                finish()
                            }
                        },
                    style = style
                )
            }
            PrimePageDeclareView(topDp = 0.dp)
        }
    }


    /**
     * Holds the SKU chosen in PriceView and is null until its first LaunchedEffect. Because it is
     * a MutableState, writes recompose every composable that reads it.
     */
    var selectPrice = mutableStateOf<SkuDetailsModel?>(null)

    @Composable
    private fun PriceView( onPriceSelect: (SkuDetailsModel) -> Unit) {
        // In preview, two fixed SKUs stand in for the view model data, yearly first and monthly
        // second, matching the order the two-row layout expects.
        val skuList = if (LocalPreview.current) {
            listOf(
                SkuDetailsModel("1", SubscriptionPlans().apply {
                    period = SubscriptionPlans.Period.YEARLY.value
                    proportion = 50
                    planTitleKey = "70% OFF"
                }, SubscriptionPlans.Period.YEARLY.name, priceAmountMicros = 2999),
                SkuDetailsModel("2", SubscriptionPlans().apply {
                    period = SubscriptionPlans.Period.MONTHLY.value
                    proportion = 50
                    planTitleKey = "40% OFF"
                }, SubscriptionPlans.Period.MONTHLY.name, priceAmountMicros = 1999)
            )
        } else {
            viewModel.skuDetailsList.observeAsState().value
        }
        if (skuList.isNullOrEmpty()) return


        // remember has no key, so the first SKU is chosen once at first composition and is not
        // reset if the list later changes.
        val selected = remember { mutableStateOf(skuList.first()) }
        // Runs once per entry into composition, so selectPrice is filled without the user tapping
        // a row.
        LaunchedEffect(Unit) {
            onPriceSelect(selected.value)
        }

        // Shows trial text only when the view model reports a trial for the selected SKU and that
        // SKU has more than 0 trial days; it is always false in preview.
        val showFt = if (LocalPreview.current) {
            false
        } else {
            val firstSku = selected.value
            viewModel.hasFreeTrail(firstSku) && firstSku.plan.freeTrialDays > 0
        }
        Column(
            Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A single SKU shows only descriptive text. Otherwise index 0 is treated as the yearly
            // plan and index 1 as the monthly plan, and any rows past the second are not drawn.
            if (skuList.size == 1) {
                val model = skuList.first()
                OnePriceLayout(showFt, model)
            } else {
                val yearModel = skuList[0]
                val monthModel = skuList[1]

                // PrimeDataUtil compares the yearly price against the monthly one; the result is
                // passed only to the first row, as its badge.
                val savePrice = with(PrimeDataUtil) { yearModel.getSavePrice(LocalContext.current, monthModel) }

                skuList.take(2).forEachIndexed {index, it->
                    HorizontalPriceItem(sku = it, isSelect = selected.value == it, saveTip = savePrice.takeIf { index == 0 }, showFt = index == 0){
                        selected.value = it
                        onPriceSelect(it)
                    }
                }


                if (showFt) {
                    // The trial days are read from the currently selected SKU, so the text follows
                    // the user's choice.
                    Text(
                        text = stringResource(id = R.string.prime_7dft_desc, selected.value.plan.freeTrialDays),
                        modifier = Modifier.fillMaxWidth(),
                        style = interRegular.copy(color = appColor.textMain, fontSize = 14.sp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    @Composable
    private fun OnePriceLayout(
        showFt: Boolean,
        model: SkuDetailsModel
    ) {
        val freeTrialDays = model.plan.freeTrialDays
        // In preview the price is built from micros divided by 1000, so 2999 becomes "$2.999";
        // otherwise PrimeDataUtil formats the fee.
        val totalFee = if (LocalPreview.current) {
            "$" + model.priceAmountMicros / 1000f
        } else PrimeDataUtil.getTotalFee(model)

        val context = LocalContext.current
        val subContentText = if (showFt) {
            // With a trial, the period-specific template is filled with the trial days and the
            // fee; any other type falls back to the yearly trial text.
            val resourceId = when (model.type) {
                SkuDetailsModel.TYPE.WEEKLY -> R.string.prime_freetrial_weekly
                SkuDetailsModel.TYPE.MONTHLY -> R.string.prime_freetrial_monthly
                SkuDetailsModel.TYPE.QUARTERLY -> R.string.prime_freetrial_quarterly
                SkuDetailsModel.TYPE.YEARLY -> R.string.prime_freetrial_yearly
                else -> R.string.prime_freetrial_yearly
            }

            getFormatStringSafe(context = context, resourceId, freeTrialDays, totalFee)
        } else {
            // Without a trial, the weekly template is built as "%s/" plus the week unit, and the
            // others use the renewal strings. Each is filled with the fee alone.
            val template = when (model.type) {
                SkuDetailsModel.TYPE.WEEKLY -> "%s/" + context.getString(R.string.common_unit_week1)
                SkuDetailsModel.TYPE.MONTHLY -> context.getString(R.string.Prime_button_text_renew_month)
                SkuDetailsModel.TYPE.QUARTERLY -> context.getString(R.string.Prime_button_text_renew_quarter)
                SkuDetailsModel.TYPE.YEARLY -> context.getString(R.string.Prime_button_text_renew_year)
                else -> context.getString(R.string.prime_freetrial_yearly)
            }
            getFormatStringSafe(context = context, template, totalFee)
        }
        Text(
            text = buildBmstyleAnnotated(subContentText ?: ""),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            style = interRegular.copy(color = appColor.textMain, fontSize = 14.sp),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun HorizontalPriceItem(sku: SkuDetailsModel, isSelect: Boolean, saveTip: String?, showFt: Boolean, onItemClick: () -> Unit) {
        // The Box lets the badge overlap the card's top-end corner while the card stays at the
        // bottom. The selected card is fully opaque with an orange border; the others are at 60%
        // alpha with a grey border.
        Box ( ){
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp.takeIf { showFt } ?: 0.dp )
                .alpha(if (isSelect) 1f else 0.6f)
                .background(
                color = appColor.whiteBackgroundColor,
                shape = RoundedCornerShape(10.dp)
            ).border(1.5.dp, color = if (isSelect) Color(0xFFFFA25C) else Color(0xFFE9E9E9), shape = RoundedCornerShape(10.dp))
                .align(Alignment.BottomCenter)
                .clickable { onItemClick() }) {
                val (period, price) = createRefs()
                // The period text's 15dp top and bottom links set the card height, and the price
                // is centred vertically against the same parent.
                Text(text = PrimeDataUtil.getPeriod(LocalContext.current, sku), modifier = Modifier.constrainAs(period) { start.linkTo(parent.start, 15.dp); top.linkTo(parent.top, 15.dp); bottom.linkTo(parent.bottom, 15.dp) }, style = interSemiBold.copy(color = appColor.textMain, fontSize = 16.sp))
                Text(text = PrimeDataUtil.getTotalFee(sku), modifier = Modifier.constrainAs(price) { end.linkTo(parent.end, 15.dp); centerVerticallyTo(parent) }, style = interSemiBold.copy(color = appColor.textMain, fontSize = 16.sp))
            }
            // The badge is drawn only for a non-empty tip, and in the two-row layout only the
            // first row receives one.
            if (!saveTip.isNullOrEmpty()) {
                Box(modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height(21.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFF5881C),
                                Color(0xFFFF3F2F)
                            )
                        ), shape = RoundedCornerShape(topStart = 7.dp, topEnd = 7.dp, bottomStart = 7.dp)
                    )
                    .padding(horizontal = 5.dp), contentAlignment = Alignment.Center){
                    Text(text = saveTip, style = interSemiBold.copy(fontSize = 11.sp, color = appColor.white))
                }
            }
        }
    }

    @Composable
    fun PrimePageDeclareView(
        startDp: Dp = 20.dp,
        endDp: Dp = 20.dp,
        topDp: Dp = 10.dp,
        bottomDp: Dp = 10.dp
    ) {
        // The paddings default to 20dp on the sides and 10dp vertically; BottomView passes topDp
        // as 0.
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = startDp,
                    end = endDp,
                    top = topDp,
                    bottom = bottomDp
                )
        ) {
            // PrimePageDeclareViewConstraints positions the row, and each link's click action is
            // built with this activity.
            Row(Modifier.constrainAs(createRef(), PrimePageDeclareViewConstraints), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                Text(stringResource(R.string.prime_terms_of_service), Modifier.clickable(onClick = TermsOfServiceClickAction(this@PrimeSignUpActivity)), style = interRegular.copy(color = appColor.textSub, fontSize = 12.sp))
                Text(stringResource(R.string.prime_privacy_policy), Modifier.clickable(onClick = PrivacyPolicyClickAction(this@PrimeSignUpActivity)), style = interRegular.copy(color = appColor.textSub, fontSize = 12.sp))
            }
        }
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        // The progress dialog and error handler are bound to the view model before payResult is
        // observed, so the pay flow shows its loading and error UI.
        registerDialogProgress(viewModel)
        registerProgressErrorHandler(viewModel)
        viewModel.payResult.observe(this) {
            processPayResult(it)
        }

        // A pair_success event closes this screen through the same finish override.
        receiveTag("pair_success"){
            finish()
        }
    }

    /**
     * A null result is ignored. PaySuccess opens the status page with the product, token, source,
     * activityId and period, using 0 when the SKU or plan is missing, and finishes on return only
     * if the user is now prime. PartnerPayAuto goes to the main screen and finishes. Any other
     * state does nothing.
     */
    fun processPayResult(payResult: PayResultState?) {
        payResult ?: return
        if (payResult is PayResultState.PaySuccess){
            ARouter.getInstance()
                .build("/prime/PrimeStatusActivity")
                .withString("productId", payResult.productId)
                .withString("payedId", payResult.token)
                .withInt("source", source.value)
                .withInt("activityId", activityId)
                .withInt("period", payResult.sku?.plan?.period ?: 0)
                .toActivityIntent(this)?.let { intent ->
                    startActivityWithResult(intent){_, _ ->
                        if (userRepository.isPrime()){
                            finish()
                        }
                    }
                }
        }else if(payResult is PayResultState.PartnerPayAuto){
            ARouter.getInstance().build("/app/MainActivity").navigation()
            finish()
        }
    }

    private fun pay(sku: SkuDetailsModel?) {
        // A non-null SKU starts the purchase with its sku id and source, then records the click. A
        // null SKU reloads the list, so the next press can succeed.
        sku?.let {
            viewModel.pay(
                this,
                it.sku,
                source
            )
            SensorsUtil.clickSubscribeNow(source, sku.sku, activityId)
        } ?: run {
            viewModel.getSkuDetailsList_2()
        }
    }

    /**
     * Every exit path runs through here, so the notification page is opened after each close.
     */
    override fun finish() {
        super.finish()
        ARouter.getInstance().build("/signin/ApplyNotificationActivity").navigation()
    }

    @Composable
    @Preview
    private fun Normal(){
        // Preview entry points render each upper layout inside AppTheme(true).
        AppTheme(true) {
            NormalUI()
        }
    }

    @Composable
    @Preview
    private fun NFT(){
        AppTheme(true) {
            NFTUI()
        }
    }

    /**
     * Read and write the value of a MutableState of a SKU, the same shape as the selection state
     * PriceView keeps.
     */
    companion object {
        fun priceViewSelectedSku(selected: MutableState<SkuDetailsModel>) = selected.value

        fun setPriceViewSelectedSku(selected: MutableState<SkuDetailsModel>, sku: SkuDetailsModel) {
            selected.value = sku
        }
    }
}
