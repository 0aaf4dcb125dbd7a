/*
 * Renders a card showing how long a pair has been together, choosing between a prompt card and a
 * detailed card. AnniversaryCard checks the pair's start timestamp and passes the same modifier
 * and click callback to one of the two card composables. The detailed card shows a
 * years/months/days breakdown from calculateAnniversary, which works on Calendar fields in the
 * device's default time zone. It also shows rounded totals in months, weeks and days derived from
 * TimeUtil.daysBetween. Every time value is read during composition, so the numbers change only
 * when the card recomposes.
 */
package com.calrovik.anniversary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedQuotes
import com.calrovik.anniversary.R
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.util.time.TimeUtil
import com.miratec.widgets.compose.widget.CommonButton
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

@Composable
fun AnniversaryCard(modifier: Modifier, pairCodeInfo: PairCodeInfo, onClick:()->Unit) {
    // A start timestamp of exactly 0 counts as unset and shows the prompt card. Any other value,
    // including a negative one, goes to the detailed card and its date math.
    if (pairCodeInfo.startTimeTogether == 0) {
        DefaultAnniversaryCard(modifier, onClick)
    } else {
        ExclusiveAnniversaryCard(modifier, pairCodeInfo, onClick)
    }
}

/**
 * 未设置在一起的日期时展示的默认卡片
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultAnniversaryCard(modifier: Modifier, onClick:()->Unit) {
    // Clipping comes after the horizontal padding, so the rounded corners are cut on the inset
    // area rather than on the full width.
    ConstraintLayout(modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
        .clip(RoundedCornerShape(20.dp))) {
        val (bgImage, content) = createRefs()
        // The background is pinned to all four parent edges with fillToConstraints, so it
        // stretches to whatever size the Column below gives the layout. ContentScale.Crop fills
        // that box without distortion.
        Image(
            painter = painterResource(id = R.drawable.anniversary_day_card_bg),
            contentDescription = null,
            Modifier
                .constrainAs(bgImage) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }, contentScale = ContentScale.Crop
        )

        // This Column has no constrainAs, so it sits at the layout's top-start, and its icon,
        // texts and button set the card's height.
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.anniversary_icon),
                contentDescription = null,
                Modifier.padding(top = 20.dp)
            )

            Text(
                text = stringResource(id = R.string.annversary_title),
                modifier = Modifier.padding(top = 6.dp),
                style = interBold.copy(color = appColor.white, fontSize = 22.sp),
            )

            Text(
                text = stringResource(id = R.string.annversary_desc),
                modifier = Modifier.padding(top = 9.dp),
                style = interMedium.copy(color = appColor.white, fontSize = 14.sp)
            )
            // The button's vertical padding also forms the card's bottom margin, because nothing
            // follows it in the Column.
            CommonButton(
                modifier = Modifier.padding(vertical = 14.dp),
                background = Modifier.background(Color(0xFFF79498), RoundedCornerShape(50)),
                text = stringResource(R.string.add_now_btn),
                clickCallback = onClick
            )
        }
    }
}

/**
 * 专属卡片
 * */
@Composable
fun ExclusiveAnniversaryCard(modifier: Modifier, pairCodeInfo: PairCodeInfo, clickEditButton: () -> Unit) {
    // Background and border share the 12dp shape and come after the padding, so both are drawn on
    // the inset area. The ConstraintLayout below clips only its top corners to the same radius, so
    // the image meets the rounded frame.
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(appColor.white, RoundedCornerShape(12.dp))
            .border(1.dp, Color(0xFFD1D9E6).copy(alpha = 0.5f), shape = RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
        ) {
            // maskView is only constrained and drawn when a remote image URL is present.
            val (topImage, desc, formatDays, formatDaysText, datasBox, editBtn, maskView) = createRefs()
            val backgroundImageUrl = pairCodeInfo.backgroundImageUrl
            val startDateTimeStamp = pairCodeInfo.startTimeTogether
            val startDateMillis = TimeUtil.getTimeInMillis(startDateTimeStamp)
            // The result is treated as a whole-day count. It feeds the rounded week and month
            // totals and the final day figure in the "in other words" line.
            val formatDaysMillis = TimeUtil.daysBetween(startDateMillis, System.currentTimeMillis())

            // Either image links top and bottom to the parent with fillToConstraints, so its
            // height follows the text stack whose last text is anchored to the parent bottom.
            if (backgroundImageUrl.isEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.anniversary_day_default_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(topImage) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.matchParent
                            height = Dimension.fillToConstraints
                        },
                    contentScale = ContentScale.Crop
                )
            } else {
                AsyncImage(
                    model = pairCodeInfo.backgroundImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(topImage) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.matchParent
                            height = Dimension.fillToConstraints
                        },
                    contentScale = ContentScale.Crop
                )
                // The semi-transparent Spacer covers only a loaded image. It is emitted after the
                // image and before the texts, so it draws above the picture and below the white
                // text. The bundled default image gets no mask.
                Spacer(
                    modifier = Modifier
                        .background(
                            Color(0xFF2D4563).copy(alpha = 0.5f),
                            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                        .constrainAs(maskView) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.matchParent
                            height = Dimension.fillToConstraints
                        }
                )
            }

            // The whole row is clickable and spans the width between 12dp margins, so the tap
            // target is much wider than the icon at its end.
            Row(
                modifier = Modifier
                    .clickable(
                        onClick = clickEditButton,
                    )
                    .constrainAs(editBtn) {
                        top.linkTo(parent.top, 12.dp)
                        start.linkTo(parent.start, 12.dp)
                        end.linkTo(parent.end, 12.dp)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clock is read again here for the badge check, separately from the value used
                // for the day count above.
                val current = System.currentTimeMillis()
                val curTimestamp = TimeUtil.getTimestamp(current)
                val isOtherYearSameMonthAndDay =
                    TimeUtil.isOtherYearSameMonthAndDay(startDateTimeStamp, curTimestamp)
                // The badge appears only when TimeUtil.isOtherYearSameMonthAndDay returns true for
                // the start and current timestamps. Otherwise the row holds just the spacer and
                // the icon.
                if (isOtherYearSameMonthAndDay) {
                    Row(
                        Modifier
                            .background(appColor.gamePartnerTheme, RoundedCornerShape(50))
                            .padding(
                                horizontal = 6.dp, vertical = 6.dp
                            ),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.anniversary_day_ico),
                            contentDescription = null
                        )

                        Text(
                            text = stringResource(id = R.string.anniversary_title),
                            style = interMedium.copy(
                                color = appColor.white,
                                fontSize = 12.sp
                            )
                        )
                    }
                }
                // The weighted spacer takes all leftover width, so the icon stays at the end
                // whether or not the badge is shown.
                Spacer(modifier = Modifier.weight(1f))
                Image(painter = painterResource(id = R.drawable.more_ico), contentDescription = null)
            }

            Text(
                text = stringResource(id = R.string.been_together_desc),
                modifier = Modifier.constrainAs(desc) {
                    top.linkTo(editBtn.bottom, 12.dp)
                    start.linkTo(parent.start, 12.dp)
                },
                style = interMedium.copy(color = appColor.white, fontSize = 16.sp)
            )

            Row(
                Modifier.constrainAs(datasBox) {
                    top.linkTo(desc.bottom, 10.dp)
                    start.linkTo(desc.start)
                },
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The list always has three entries, which are read by index in the order years,
                // months, days.
                val anniversary = calculateAnniversary(startDateTimeStamp)
                val years = anniversary[0] //多少年
                val months = anniversary[1]//多少个月
                val days = anniversary[2] //多少天
                // Only values above 1 take the plural label, so a count of 0 shows the singular
                // form.
                val yearText = if (years > 1) stringResource(id = R.string.years_multiple) else stringResource(id = R.string.year_singular)
                val monthText = if (months > 1) stringResource(id = R.string.months_multiple) else stringResource(id = R.string.month_singular)
                val daysText = if (days > 1) stringResource(id = R.string.days_multiple) else stringResource(id = R.string.day_singular)

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = years.toString(),
                        style = interBold.copy(color = appColor.white, fontSize = 28.sp)
                    )
                    Text(
                        text = yearText,
                        style = interMedium.copy(
                            color = appColor.white.copy(alpha = 0.5f),
                            fontSize = 12.sp
                        )
                    )
                }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = months.toString(),
                        style = interBold.copy(color = appColor.white, fontSize = 28.sp)
                    )
                    Text(
                        text = monthText,
                        style = interMedium.copy(
                            color = appColor.white.copy(alpha = 0.5f),
                            fontSize = 12.sp
                        )
                    )
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = days.toString(),
                        style = interBold.copy(color = appColor.white, fontSize = 28.sp)
                    )

                    Text(
                        text = daysText,
                        style = interMedium.copy(
                            color = appColor.white.copy(alpha = 0.5f),
                            fontSize = 12.sp
                        )
                    )
                }
            }

            Text(
                text = stringResource(id = R.string.in_other_words_desc),
                modifier = Modifier
                    .constrainAs(formatDays) {
                        top.linkTo(datasBox.bottom, 10.dp)
                        start.linkTo(datasBox.start)
                    },
                style = interMedium.copy(color = appColor.white, fontSize = 14.sp)
            )

            // roundToInt rounds halves upward. For example, 100 days give 14.29, so 14 weeks, and
            // 3.33, so 3 months; 45 days give 1.5, so 2 months. Months here are fixed 30-day
            // blocks, unlike the calendar months from calculateAnniversary.
            val formatWeek = (formatDaysMillis.toFloat() / 7f).roundToInt()
            val formatMonth = (formatDaysMillis.toFloat() / 30f).roundToInt()


            // The same plural rule applies as above, so 10 days round to 1 week and keep the
            // singular word.
            val daysExpression = if (formatDaysMillis > 1) {
                stringResource(id = R.string.days_multiple)
            } else {
                stringResource(id = R.string.day_singular)
            }

            val weekExpression = if (formatWeek > 1) {
                stringResource(id = R.string.weeks_multiple)
            } else {
                stringResource(id = R.string.week_singular)
            }

            val monthExpression = if (formatMonth > 1) {
                stringResource(id = R.string.months_multiple)
            } else {
                stringResource(id = R.string.month_singular)
            }


            val or = stringResource(id = R.string.general_or)
            // The triple spaces around the localized "or" word are literal spacing inside one text
            // line, and the order is months, weeks, days.
            val calculated =
                "$formatMonth $monthExpression   $or   $formatWeek $weekExpression   $or   $formatDaysMillis $daysExpression"
            // This text's bottom link to the parent gives the ConstraintLayout its height, which
            // the fillToConstraints background and mask then stretch to match.
            Text(
                text = calculated, modifier = Modifier
                    .constrainAs(formatDaysText) {
                        top.linkTo(formatDays.bottom, 6.dp)
                        start.linkTo(formatDays.start)
                        bottom.linkTo(parent.bottom, 16.dp)
                    },
                style = interRegular.copy(color = appColor.white, fontSize = 12.sp)
            )
        }
        // When pairedQuotes is null the text is empty, but its padding still takes vertical space.
        Text(
            text = pairCodeInfo.pairedQuotes?.quote ?: "",
            modifier = Modifier.padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 5.dp), style = interMedium.copy(color = appColor.textMain, fontSize = 12.sp, lineHeight = 23.sp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The spacer pushes the author text to the end edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = pairCodeInfo.pairedQuotes?.author ?: "",
                style = interMedium.copy(
                    color = appColor.textMain.copy(alpha = 0.5f),
                    fontSize = 12.sp
                )
            )
        }
    }
}


/**
 * Splits the time from a start given in whole seconds up to now into calendar years, months and
 * days. The Int is multiplied by a Long, so the millisecond value cannot overflow Int. Months are
 * counted by month number and borrow a year when today's month and day fall before the start's.
 * Days borrow from the month before today. Returns exactly three values in the order years,
 * months, days.
 */
fun calculateAnniversary(startTogetherTimeStamp: Int): List<Int> {
    // 转换时间戳为Date对象
    val startTime = Date(startTogetherTimeStamp * 1000L)
    // Now is read here, so each call measures against the clock at that moment in the default time
    // zone.
    val currentTime = Date()

    // 使用Calendar来获取年、月、日
    val calendar = Calendar.getInstance()
    calendar.time = startTime
    val startYear = calendar.get(Calendar.YEAR)
    val startMonth = calendar.get(Calendar.MONTH)  // 月份从0开始
    val startDay = calendar.get(Calendar.DAY_OF_MONTH)

    // 获取当前时间的年、月、日
    calendar.time = currentTime
    val currentYear = calendar.get(Calendar.YEAR)
    val currentMonth = calendar.get(Calendar.MONTH)
    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    // 上个月的天数（例如，2月可能是28或29天）
    calendar.add(Calendar.MONTH, -1)
    // This is read after the calendar moves back one month from today, so it gives the length of
    // the previous month. For example, it is 29 when today is in March 2024.
    val daysInLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    // 计算年份差异
    var years = currentYear - startYear

    // 计算月份差异
    val months: Int
    // Example: start Oct 20 2021, now Mar 25 2024. Month 2 is before month 9, so years drop from 3
    // to 2. Because 25 ≥ 20, months = 12 + 2 − 9 = 5, and days = 25 − 20 = 5.
    if (currentMonth > startMonth) {
        // 当前月份大于起始月份，当前日期小于起始日期时少算一个月
        months = if (currentDay < startDay) currentMonth - startMonth - 1 else currentMonth - startMonth
    } else if (currentMonth < startMonth) {
        // 当前月份小于起始月份，需要减去一年
        years--
        months = if (currentDay >= startDay) 12 + currentMonth - startMonth else 11 + currentMonth - startMonth
    } else {
        // 当前月份等于起始月份
        if (currentDay >= startDay) {
            // In the same month on the same or a later day, only whole years and days count. For
            // example, Jun 1 2020 to Jun 15 2024 gives 4 years, 0 months, 14 days.
            months = 0
        } else {
            // 当前日期小于起始日期，需要减去一年并计算剩余月份
            years--
            months = 11
        }
    }

    // 计算天数差异
    val days: Int
    // Borrowed days run from the start day (at most the last day) of the month before today to its
    // end. Example: start Mar 10 2020, now Mar 5 2024 gives 29 - 10 + 5 = 24 days, with years 3 and
    // months 11.
    if (currentMonth == startMonth) {
        // Both the same-month and other-month branches use the same day formula. minOf caps a
        // start day such as 31 at the previous month's length, so the borrowed part is never
        // negative. Example: start Jan 31 2023, now Mar 1 2024 gives months = 2 − 0 − 1 = 1, and
        // days = 29 − min(31, 29) + 1 = 1, so the result is [1, 1, 1].
        if (currentDay >= startDay) {
            // 同一个月份，计算日差值
            days = currentDay - startDay
        } else {
            // 当前日期小于起始日期，计算到月末的天数
            days = daysInLastMonth - minOf(startDay, daysInLastMonth) + currentDay
        }
    } else if (currentDay >= startDay) {
        // 当前日期不小于起始日期，计算日差值
        days = currentDay - startDay
    } else {
        // 当前日期小于起始日期，计算上个月剩余天数加当前日期
        days = daysInLastMonth - minOf(startDay, daysInLastMonth) + currentDay
    }


    return listOf(years, months, days)  // 返回一个包含年、月、日的列表
}

@Composable
@Preview
fun Pre_Default_Card() {
    // Renders the prompt card with an empty click handler.
    DefaultAnniversaryCard(Modifier){}
}

@Composable
@Preview
fun Pre_Anniversary_Card() {
    // ExclusiveAnniversaryCard is called directly, so this preview shows the detailed card
    // whatever start value a default PairCodeInfo holds.
    val info = PairCodeInfo()
    val pairInfo = PairedQuotes()
    pairInfo.quote = "A heart worth loving is one you understand, even in silence."
    pairInfo.author = "- Shannon Alder"
    info.pairedQuotes = pairInfo

    ExclusiveAnniversaryCard(
        Modifier,
        info,
    ){}
}
