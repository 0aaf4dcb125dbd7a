/*
 * Turns SkuDetailsModel prices into display strings and derives comparison figures from them. The
 * fee helpers divide priceAmountMicros by 100 to get an amount. The per-day, per-week and
 * per-month variants then divide by a fixed day or month count for the plan type, truncate with
 * convertFloat, and render with String.format. getSavePrice instead scales two plans to a yearly
 * figure and compares them. The object holds no state, so the helpers can be called in any order.
 */
package com.miratec.prime.util

import android.annotation.SuppressLint
import android.content.Context
import cn.belvatix.be.model.SubscriptionActivityPlan
import com.miratec.common.util.getFormatStringSafe
import com.miratec.prime.R
import com.miratec.primebase.entity.model.SkuDetailsModel
import com.miratec.util.time.toIntTimestamp
import java.text.DecimalFormat
import java.text.ParseException
import java.util.Currency

object PrimeDataUtil {

    /**
     * 获取用户实际支付的金额
     */
    fun getTotalFee(skuDetails: SkuDetailsModel): String {
        // Currency.getInstance throws IllegalArgumentException for an unknown code. The amount is
        // divided by 100 and printed with two decimals, so 999 becomes 9.99 after the currency
        // symbol. String.format uses the default locale, so the decimal separator may be a comma.
        val currencySymbol = Currency.getInstance(skuDetails.priceCurrencyCode).symbol
        val totalPrice = skuDetails.priceAmountMicros * 1f / 100
        val priceStr = String.format("%.2f", totalPrice)
        return "${currencySymbol}$priceStr"
    }

    /**
     * 根据code和金额获取带货币符号的金额
     */
    fun getFormatFee(priceCurrencyCode: String, priceAmountMicros: Long): String {
        // Same computation as getTotalFee, for callers that hold the currency code and amount
        // rather than a SkuDetailsModel.
        val currencySymbol = Currency.getInstance(priceCurrencyCode).symbol
        val totalPrice = priceAmountMicros * 1f / 100
        val priceStr = String.format("%.2f", totalPrice)
        return "${currencySymbol}$priceStr"
    }

    /**
     * 获取按天计算的金额
     */
    fun getPreDayFee(context: Context, femometerSkuDetails: SkuDetailsModel): String {
        val currencySymbol = Currency.getInstance(femometerSkuDetails.priceCurrencyCode).symbol
        // Each branch divides the amount by that period's day count (7, 30, 90, 365 or 180) and
        // appends "/" and the day unit string. For a weekly 999, 9.99 / 7 = 1.42714, which
        // convertFloat truncates to 1.42 instead of rounding it to 1.43. Other types, including
        // LIFETIME, get only "/" and the unit, with no amount or symbol.
        return when (femometerSkuDetails.type) {
            SkuDetailsModel.TYPE.WEEKLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 7)
                    )
                "$currencySymbol$priceStr/${context.getString(R.string.common_unit_day1)}"
            }
            SkuDetailsModel.TYPE.MONTHLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 30)
                    )
                "$currencySymbol$priceStr/${context.getString(R.string.common_unit_day1)}"
            }
            SkuDetailsModel.TYPE.QUARTERLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 90)
                    )
                "$currencySymbol$priceStr/${context.getString(R.string.common_unit_day1)}"
            }
            SkuDetailsModel.TYPE.YEARLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 365)
                    )
                "$currencySymbol$priceStr/${context.getString(R.string.common_unit_day1)}"
            }
            SkuDetailsModel.TYPE.HALF_YEARLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 180)
                    )
                "$currencySymbol$priceStr/${context.getString(R.string.common_unit_day1)}"
            }
            else -> "/${context.getString(R.string.common_unit_day1)}"

        }
    }

    /**
     * 获取按周计算的金额
     */
    fun getPreWeekFeeWithUnit(femometerSkuDetails: SkuDetailsModel): String {
        // LIFETIME returns before the currency lookup, so such a plan never reaches
        // Currency.getInstance here.
        if (femometerSkuDetails.type===SkuDetailsModel.TYPE.LIFETIME){
            return ""
        }
        val currencySymbol = Currency.getInstance(femometerSkuDetails.priceCurrencyCode).symbol
        // Scales the period price to seven days with no unit suffix. A monthly 3000 gives 30 / 30
        // * 7 = 7.0, shown as "7.00" after the symbol. A weekly plan shows its full price, and
        // unlisted types give "".
        return when (femometerSkuDetails.type) {
            SkuDetailsModel.TYPE.WEEKLY -> {
                val priceStr =
                    String.format("%.2f", convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100))
                "$currencySymbol$priceStr"
            }
            SkuDetailsModel.TYPE.MONTHLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 30 * 7)
                    )
                "$currencySymbol$priceStr"
            }
            SkuDetailsModel.TYPE.QUARTERLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 90 * 7)
                    )
                "$currencySymbol$priceStr"
            }
            SkuDetailsModel.TYPE.YEARLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 365 * 7)
                    )
                "$currencySymbol$priceStr"
            }
            SkuDetailsModel.TYPE.HALF_YEARLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 180 * 7)
                    )
                "$currencySymbol$priceStr"
            }
            else -> ""

        }
    }

    /**
     * 获取按月计算的金额
     */
    fun getPreMonthFee(context: Context, femometerSkuDetails: SkuDetailsModel): String {
        if (femometerSkuDetails.type===SkuDetailsModel.TYPE.LIFETIME){
            return ""
        }
        val currencySymbol = Currency.getInstance(femometerSkuDetails.priceCurrencyCode).symbol
        // Divides by the number of months in the period and appends "/" and the month string, so a
        // yearly 12000 gives 120 / 12 = "10.00". Unlisted types other than LIFETIME return only
        // the unit part.
        return when (femometerSkuDetails.type) {
            SkuDetailsModel.TYPE.MONTHLY -> {
                val priceStr =
                    String.format("%.2f", convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100))
                "$currencySymbol$priceStr/${context.getString(R.string.prime_month)}"
            }
            SkuDetailsModel.TYPE.QUARTERLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 3)
                    )
                "$currencySymbol$priceStr/${context.getString(R.string.prime_month)}"
            }
            SkuDetailsModel.TYPE.YEARLY -> {
                val priceStr =
                    String.format(
                        "%.2f",
                        convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 12)
                    )
                "$currencySymbol$priceStr/${context.getString(R.string.prime_month)}"
            }
            SkuDetailsModel.TYPE.HALF_YEARLY -> {
                val priceStr =
                    String.format("%.2f", convertFloat(femometerSkuDetails.priceAmountMicros * 1f / 100 / 6))
                "$currencySymbol$priceStr/${context.getString(R.string.prime_month)}"
            }
            else -> "/${context.getString(R.string.prime_month)}"

        }
    }

    /**
     * 获取月月付，季付 和年付的文案
     */
    fun getPeriod(context: Context, sku: SkuDetailsModel): String {
        // Only monthly, quarterly and yearly plans get a label; weekly, half-yearly and all other
        // types yield "".
        return when (sku.type) {
            SkuDetailsModel.TYPE.MONTHLY -> {
                context.getString(R.string.prime_1month)
            }
            SkuDetailsModel.TYPE.QUARTERLY -> {
                context.getString(R.string.Prime_package_3months)
            }
            SkuDetailsModel.TYPE.YEARLY -> {
                context.getString(R.string.prime_1year)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 针对金额转换保留小数点后两位
     */
    fun convertFloat(f: Float): Float {
        //会四舍五入
        val format: DecimalFormat = DecimalFormat("#.00")
        //不会四舍五入
        val float = (f * 100).toInt() * 1f / 100
        // The value has already been cut to two places toward zero before the format-and-parse
        // round trip: 3.14159 becomes 314 hundredths, which is 3.14. DecimalFormat uses the
        // default locale's symbols both to format and to parse, so a comma separator parses back
        // correctly.
        val doubleFloat = float.toDouble()
        try {
            val p: Number = format.parse(format.format(doubleFloat))
            return p.toFloat()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // If parsing throws ParseException, the truncated value is returned as it is.
        return float
    }

    // 判断是否ua折扣
    fun isDiscount(activityPlan: SubscriptionActivityPlan) =
        activityPlan.type == SubscriptionActivityPlan.Type.DISCOUNT.value && toIntTimestamp(
            System.currentTimeMillis()
        ) < activityPlan.endTime

    // 获取savePrice
    @SuppressLint("StringFormatInvalid")
    fun SkuDetailsModel.getSavePrice(context: Context, detail: SkuDetailsModel): String {
        try {
            var priceWeekPiece = 0F
            // Converts this plan's price to a yearly figure. Weekly, monthly and quarterly prices
            // are divided by 7, 30 or 90 days and multiplied by 365, a half-yearly price is
            // doubled, and a yearly price is used as it is. Unlisted types give 0. The division by
            // 100 is skipped because only the ratio to detail matters.
            val saveDay = when (this.type) {
                SkuDetailsModel.TYPE.WEEKLY -> {
                    this.priceAmountMicros * 1f / 7 * 365
                }
                SkuDetailsModel.TYPE.MONTHLY -> {
                    this.priceAmountMicros * 1f / 30 * 365
                }
                SkuDetailsModel.TYPE.QUARTERLY -> {
                    this.priceAmountMicros * 1f / 90 * 365
                }
                SkuDetailsModel.TYPE.HALF_YEARLY -> {
                    this.priceAmountMicros * 1f * 2f
                }
                SkuDetailsModel.TYPE.YEARLY -> {
                    this.priceAmountMicros * 1f
                }
                else -> {
                    0f
                }
            }
            // detail is annualized the same way and serves as the reference plan.
            val saveDay2 = when (detail.type) {
                SkuDetailsModel.TYPE.WEEKLY -> {
                    detail.priceAmountMicros * 1f / 7 * 365
                }
                SkuDetailsModel.TYPE.MONTHLY -> {
                    detail.priceAmountMicros * 1f / 30 * 365
                }
                SkuDetailsModel.TYPE.QUARTERLY -> {
                    detail.priceAmountMicros * 1f / 90 * 365
                }
                SkuDetailsModel.TYPE.HALF_YEARLY -> {
                    detail.priceAmountMicros * 1f * 2f
                }
                SkuDetailsModel.TYPE.YEARLY -> {
                    detail.priceAmountMicros * 1f
                }
                else -> {
                    0f
                }
            }
            // This is the percentage of detail's yearly cost that this plan saves. Example: this
            // plan is yearly at 5000 and detail is monthly at 1000, which annualizes to 1000 / 30
            // * 365 ≈ 12166.7. Then 5000 / 12166.7 * 100 ≈ 41.1, so priceWeekPiece is about 58.9,
            // which toInt truncates to 58. A plan dearer than the reference yields a negative
            // number.
            priceWeekPiece = 100f - saveDay / saveDay2 * 100f
            // The truncated percentage is inserted into the prime_save_tag string, and a null
            // result from getFormatStringSafe becomes "".
            return getFormatStringSafe(context, R.string.prime_save_tag, priceWeekPiece.toInt().toString()) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    // 判断是否免费试用
    fun isFreeTrial(skuDetails: SkuDetailsModel, hasPurchased: Boolean): Boolean {
        val freeTrialDays = skuDetails.plan.freeTrialDays
        // True only when hasPurchased is false and the plan offers at least one free trial day.
        return !hasPurchased && freeTrialDays > 0
    }

}
