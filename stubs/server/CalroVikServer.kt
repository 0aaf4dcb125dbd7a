/*
 * Stands in for CalroVik's backend, which can't be had here: the HTTPS API the app calls at
 * https://<host>/v1/ and the S3 storage at https://<host>/s3/<bucket>/<key>. A MockWebServer on
 * 127.0.0.1 with a certificate made at start; state in memory, content from content.json beside this
 * file. Replies are the JSON of the app's models; a failure is a non-2xx reply {"errorCode", "errorMsg"}.
 */
package com.miratec.server

import cn.belvatix.be.model.ABTestSubscriptionPlan
import cn.belvatix.be.model.Ad
import cn.belvatix.be.model.AndroidHotUpdateClientText
import cn.belvatix.be.model.AppConfigurations
import cn.belvatix.be.model.AppUpgradeInfo
import cn.belvatix.be.model.CreateUserResult
import cn.belvatix.be.model.GetUserLocationResult
import cn.belvatix.be.model.OtherAccount
import cn.belvatix.be.model.S3Info
import cn.belvatix.be.model.ServerResponse
import cn.belvatix.be.model.TemporaryUserBindRequest
import cn.belvatix.be.model.User
import cn.belvatix.be.model.UserDetailInfo
import cn.belvatix.be.model.web.Feedback
import cn.belvatix.be.model.business.NewQuestionnaire
import cn.belvatix.be.model.business.NewQuestionnaireResult
import cn.belvatix.be.model.paired.LabelSatisfactionData
import cn.belvatix.be.model.paired.PairCodeInfo
import cn.belvatix.be.model.paired.PairedActivityInfo
import cn.belvatix.be.model.paired.PairedAnswers
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCard.FinishStatus.PartnerFinish
import cn.belvatix.be.model.paired.PairedCard.FinishStatus.SelfFinish
import cn.belvatix.be.model.paired.PairedCard.FinishStatus.TwoPeopleFinish
import cn.belvatix.be.model.paired.PairedCard.FinishStatus.TwoPeopleNotFinish
import cn.belvatix.be.model.paired.PairedCard.Type.Game
import cn.belvatix.be.model.paired.PairedCard.Type.Question
import cn.belvatix.be.model.paired.PairedCard.Type.Quiz
import cn.belvatix.be.model.paired.PairedCardProgress
import cn.belvatix.be.model.paired.PairedCategory
import cn.belvatix.be.model.paired.PairedDiscuss
import cn.belvatix.be.model.paired.PairedGameQuestion
import cn.belvatix.be.model.paired.PairedLabels
import cn.belvatix.be.model.paired.PairedQuotes
import cn.belvatix.be.model.paired.PairedUserInfo
import cn.belvatix.be.model.paired.TodayPairedCardInfo
import cn.belvatix.be.model.subscription.SubscriptionPlans
import cn.belvatix.be.model.subscription.SubscriptionStatus
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.ImService
import java.io.File
import java.net.InetAddress
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import kotlin.math.roundToInt
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.security.KeyStore
import okio.Buffer

class CalroVikServer private constructor() : Dispatcher() {
    /** A refused request: [code] is the app's error code, or the HTTP status when below 600. */
    class Fail(val code: Int, message: String) : Exception(message)

    class Couple(val id: Int, var startTimeTogether: Int = 0, var backgroundImageUrl: String = "")
    class Answer(val self: List<Int>, val partner: List<Int>?, val time: Int)
    class Message(val id: Int, val type: Int, val specType: Int, val title: String?, val content: String?, var read: Boolean = false)

    /** A user with a pair and progress; the account endpoints replace [user] and [password]. */
    class Account(var user: User, var password: String?, val pairCode: String) {
        val id get() = user.id
        var partner: Account? = null
        var couple = Couple(id)
        var profileFinished = 0
        var enterPairPageTime = 0
        var userInfo: PairedUserInfo? = null
        var purchase: SubscriptionStatus? = null
        var purchaseTime = 0
        /** Made by the IM service stand-in, as the backend signs it with the IM application's key. */
        val userSig get() = ImService.userSig(id.toString())
        val answers = mutableMapOf<Int, Answer>()
        val redDots = mutableSetOf<Int>()
        val nudges = mutableSetOf<Int>()
        val messages = mutableListOf<Message>()
        var soulMate: NewQuestionnaireResult? = null
    }

    class Card(val id: Int, val type: Int, val label: Int, val primeType: Int, val welcome: Boolean, val titleKey: String,
               val contentKey: String, val imageUrl: String, val backgroundUrl: String, val questions: List<PairedGameQuestion>?)
    class Content(val labels: List<PairedLabels>, val categories: List<PairedCategory>, val cards: List<Card>, val quotes: List<PairedQuotes>,
                  val soulMate: NewQuestionnaire, val plans: List<SubscriptionPlans>, val ads: List<JsonObject>)

    private val gson = Gson()
    private val server = MockWebServer()
    private val content: Content

    /** Trusts this server's certificate (and the platform's): for the app's HTTPS clients. */
    val clientCertificates: HandshakeCertificates =
        HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).addPlatformTrustedCertificates().build()
    /** The app's `host` setting: "127.0.0.1:port". */
    val host: String
    val accounts = mutableMapOf<Int, Account>()
    /** S3 objects by "bucket/key". */
    val files = mutableMapOf<String, ByteArray>()
    val feedbacks = mutableListOf<Feedback>()
    /** SMS codes sent, by phone number (what the user reads on the phone). */
    val smsCodes = mutableMapOf<Long, Int>()
    private var lastMessageId = 0

    init {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false)
        server.dispatcher = this
        trustInJvm
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        host = "127.0.0.1:${server.port}"
        content = gson.fromJson(File("stubs/server/content.json").readText().replace("{host}", host), Content::class.java)
        // The content's art: one plain placeholder per kind (card background, card picture, type picture, splash ad).
        File("stubs/server").listFiles { file -> file.extension == "png" }!!.forEach { files["content/${it.name}"] = it.readBytes() }
    }

    /** Makes HttpsURLConnection (the S3 client's transport) trust this server. */
    fun trustInJvm() = HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory())

    fun stop() = server.shutdown()

    @Synchronized
    fun newAccount(email: String? = null, password: String? = null): Account {
        val code = generateSequence { (1..6).map { CODE_CHARS.random() }.joinToString("") }.first { c -> accounts.values.none { it.pairCode == c } }
        return Account(make(null, "id" to 1001 + accounts.size, "email" to email, "lastLoginTimestamp" to now()), password, code)
            .also { accounts[it.id] = it }
    }

    fun account(id: Int) = accounts[id] ?: throw Fail(404, "No user $id")

    private inner class Call(val request: RecordedRequest, val params: List<String>) {
        fun query(name: String) = request.requestUrl!!.queryParameter(name) ?: throw Fail(400, "Missing $name")
        fun int(name: String) = query(name).toIntOrNull() ?: throw Fail(400, "Bad $name")
        val user by lazy { account(params.firstOrNull()?.toInt() ?: int(if (request.requestUrl!!.queryParameter("userId") != null) "userId" else "user_id")) }
        val card by lazy { cardOf(int("card_id")) }
        fun <T> body(type: Class<T>): T = gson.fromJson(request.body.readUtf8(), type) ?: throw Fail(400, "Missing body")
        fun <T> List<T>.page() = int("page_size").let { size -> if (size <= 0) this else drop(maxOf(int("page_no") - 1, 0) * size).take(size) }
    }

    /** "METHOD path" under /v1/ ({x} takes one segment, the first being the user id) to the reply's model; naming `user` answers 404 for an unknown one. */
    private val routes: List<Pair<String, Call.() -> Any?>> = listOf(
        "GET app_configurations/{u}" to { user; make<AppConfigurations>(null) },
        "GET ad" to { user; content.ads.filter { it["type"].asInt == int("type") && it["endTimestamp"].asInt > now() }.map { make<Ad>(it) } },
        "GET app_version/upgrade_verion_info_meesage" to { user; make<AppUpgradeInfo>(null) },
        "GET client_text/android_hot_update" to { textKeys().map { make<AndroidHotUpdateClientText>(null, "textKey" to it, "textValue" to it) } },
        "GET pair/code" to { pairCodeInfo(user) },
        "PUT pair/lastTime/{u}" to { user.enterPairPageTime = int("last_time") },
        "PUT pair/bind/{u}" to { bind(user, query("pair_code")) },
        "PUT pair/pair_info/{u}" to {
            body(PairCodeInfo::class.java).let { user.couple.startTimeTogether = it.startTimeTogether; user.couple.backgroundImageUrl = (it.backgroundImageUrl as String?) ?: "" }
        },
        "DELETE pair/pair_info/{u}" to { user.couple.run { if (int("type") == 1) startTimeTogether = 0 else backgroundImageUrl = "" } },
        "PUT pair/profile/{u}" to { user.profileFinished = user.profileFinished or int("profile_type") },
        "GET pair/user_info/{u}" to { user.userInfo ?: make<PairedUserInfo>(null, "userId" to user.id) },
        "GET pair/activity/{u}" to { activity(user) },
        "GET pair/label/satisfaction/{u}" to {
            make<LabelSatisfactionData>(null, "labelSatisfactions" to labelSatisfaction(user), "pairLabelSatisfactions" to labelSatisfaction(user.partner))
        },
        "GET pair/im/user_sign/{u}" to { user.userSig },
        "GET pair/today/cards/{u}" to { today(user, int("day")) },
        "GET pair/card/welcome/{u}" to { content.cards.filter { it.welcome }.map { pairedCard(user, it) } },
        "GET pair/card/nudge/{u}" to { cardsWith(user, PartnerFinish).sortedBy { it.id !in user.nudges } },
        "GET pair/card/awaiting/{u}" to { cardsWith(user, SelfFinish) },
        "GET pair/detail/card/{u}" to { pairedCard(user, card) },
        "GET pair/discuss/card/{u}" to {
            val touched = content.cards.filter { status(user, it.id) != TwoPeopleNotFinish.value }.sortedByDescending { latestTime(user, it.id) }
            make<PairedDiscuss>(null, "pairedCards" to touched.page().map { pairedCard(user, it) })
        },
        "PUT pair/red_dot/card/{u}" to { user.redDots -= card.id },
        "GET pair/explore/label/{u}" to { user; content.labels },
        "GET pair/category/card/label/{u}" to { category(this, { it.label == int("label") && it.type == 0 }) { int("label").let { l -> l == 0 || it.label == l } } },
        "GET pair/category/card/type/{u}" to { category(this, { it.type == int("type") }) { it.type == int("type") } },
        "PUT pair/question/card/{u}" to { check(card.type == Question.value, "Not a question card"); answer(user, card, emptyList(), null, body(JsonObject::class.java)) },
        "GET pair/game/question/{u}" to { card.questions.orEmpty() },
        "GET pair/game_result/card/{u}" to { check(card.type == int("type"), "Card ${card.id} is not of type ${int("type")}"); progress(user, card) },
        "PUT pair/game_result/card/{u}" to {
            val answers = body(PairedAnswers::class.java)
            val half = card.questions.orEmpty().subList(0, card.questions.orEmpty().size / 2)
            check(card.type == Game.value && listOf(answers.answerSelf, answers.answerPartner).all { a ->
                a != null && a.size == half.size && a.indices.all { a[it] in half[it].options.indices }
            }, "Answers don't fit card ${card.id}")
            answer(user, card, answers.answerSelf, answers.answerPartner)
            progress(user, card)
        },
        "PUT pair/quiz/card/{u}" to {
            val answers = body(PairedAnswers::class.java).answerSelf
            check(card.type == Quiz.value && answers != null && answers.size == card.questions?.size && answers.all { it in 0..4 }, "Answers don't fit card ${card.id}")
            answer(user, card, answers, null)
            progress(user, card)
        },
        "PUT pair/push/nudge/partner/{u}" to {
            val partner = user.partner ?: throw Fail(400, "No partner to nudge")
            check(card.type == int("type") && card.id !in partner.answers, "Nothing to nudge on card ${card.id}")
            partner.nudges += card.id
            notify(partner, 2, user, card.titleKey)
        },
        "GET new_questionnaire/{u}" to { user; soulMateType(this); content.soulMate },
        "PUT new_questionnaire/result/{u}" to {
            soulMateType(this)
            val answers = body(IntArray::class.java)
            val questions = content.soulMate.questionnaireQuestions
            check(answers.size == questions.size && answers.indices.all { answers[it] in questions[it].options.indices }, "Answers don't fit the questionnaire")
            val score = answers.sum().toDouble() / questions.sumOf { it.options.size - 1 }
            val type = NewQuestionnaireResult.ResultType.values()[minOf(3, ((1 - score) * 4).toInt())]
            make<NewQuestionnaireResult>(null, "resultType" to type.value).also { user.soulMate = it }
        },
        "GET new_questionnaire/latest/result/{u}" to { soulMateType(this); user.soulMate },
        "GET subscription/{u}/status" to { subscriptionStatus(user) },
        "GET subscription/{u}/{token}/status" to { subscriptionStatus(user.takeIf { it.purchase?.transactionToken == params[1] }) },
        "GET user/{u}/other_account" to {
            val other = accounts.values.firstOrNull { it != user && it.purchase?.transactionToken == query("transaction_id") } ?: throw Fail(404, "No other account")
            make<OtherAccount>(null, "userId" to other.id, "email" to other.user.email)
        },
        "GET sa_ab_param" to { emptyList<Any>() },
        "GET subscription/abtest/{u}" to {
            user
            // A plan for a source (an activity) is not on offer; sign-up has the plans.
            make<ABTestSubscriptionPlan>(null, "subscriptionPlans" to content.plans.takeIf { request.requestUrl!!.queryParameter("source") == null })
        },
        "POST subscription/{u}/trigger" to { user; mapOf("source" to int("source")) },
        "POST subscription/{u}" to {
            val purchase = body(SubscriptionStatus::class.java)
            check(content.plans.any { it.productId == purchase.productId } && !purchase.transactionToken.isNullOrBlank(), "Unknown purchase")
            user.purchase = purchase
            user.purchaseTime = now()
            make<ServerResponse>(null)
        },
        "GET web_access_token" to { mapOf("token" to UUID.randomUUID().toString()) },
        "GET message_center/messages" to { user.messages.filter { it.type == int("type") }.asReversed().page() },
        "GET message_center/unread/count" to { mapOf("count" to user.messages.count { !it.read }) },
        "POST message_center/delete_all" to { user.messages.size.toString().also { user.messages.clear() } },
        "POST message_center/delete" to { check(user.messages.removeIf { it.id == int("msg_id") }, "No message ${int("msg_id")}"); "1" },
        "POST message_center/read_all" to { user.messages.count { !it.read }.toString().also { user.messages.forEach { it.read = true } } },
        "POST message_center/read" to { (user.messages.firstOrNull { it.id == int("msg_id") } ?: throw Fail(404, "No message")).read = true; "1" },
        "GET qa/qas" to { emptyList<Any>() },
        // Accounts (IUserApi), feedback and logs (IOtherApi). Guests are found by their temporary id; SMS codes by phone.
        *run {
            val guests = mutableMapOf<String, Account>()
            fun Call.byEmail() = request.requestUrl!!.queryParameter("email")?.let { email -> accounts.values.firstOrNull { it.user.email == email } }
            fun Call.byPhone() = request.requestUrl!!.queryParameter("phone_no")?.toLong()?.let { phone -> accounts.values.firstOrNull { it.user.phoneNo == phone } }
            fun Call.login(account: Account?) = (account ?: throw Fail(404, "No such account")).also {
                if (it.password != query("password")) throw Fail(401, "Wrong password")
                it.user = make(it.user, "lastLoginTimestamp" to now())
            }.user
            fun register(email: String?, password: String) =
                newAccount(email, password).also { it.user = make(it.user, "registerTime" to now()) }.let { make<CreateUserResult>(null, "userId" to it.id) }
            fun location(account: Account?) = make<GetUserLocationResult>(null, "userId" to (account?.id ?: 0), "url" to host)
            arrayOf<Pair<String, Call.() -> Any?>>(
                "POST user/register/email" to { if (byEmail() != null) throw Fail(409, "Email already registered"); register(query("email"), query("password")) },
                "POST user/register/guest" to {
                    if (query("temporary_id") in guests) throw Fail(409, "Guest already registered")
                    register(null, query("password")).also { guests[query("temporary_id")] = account(it.userId) }
                },
                "POST user/login/email" to { login(byEmail()) },
                "POST user/login/phone" to { login(byPhone()) },
                "POST user/login/guest" to { (guests[query("temporary_id")] ?: throw Fail(404, "No such guest")).user },
                "PUT user/{u}/bind" to {
                    val bind = body(TemporaryUserBindRequest::class.java)
                    check(user.user.email == null && accounts.values.none { it.user.email == bind.email }, "Email already registered")
                    user.user = make(user.user, "email" to bind.email)
                    user.password = bind.password
                },
                "GET user/exist" to { byEmail() ?: byPhone() ?: throw Fail(404, "No such account"); Unit },
                "GET user/guest/exist" to { guests[query("temporary_id")] ?: throw Fail(404, "No such guest"); Unit },
                "GET user/location" to { location(byEmail() ?: byPhone()) },
                "GET user/guest/location" to { location(guests[query("temporary_id")]) },
                "POST user/sms_code" to { smsCodes[(byPhone() ?: throw Fail(404, "No such account")).user.phoneNo] = (1000..9999).random() },
                "PUT user/password/phone" to {
                    val account = byPhone() ?: throw Fail(404, "No such account")
                    check(smsCodes.remove(account.user.phoneNo) == int("verify_code"), "Wrong verification code")
                    account.password = query("password")
                },
                "POST user/password/email" to { byEmail() ?: throw Fail(404, "No such account"); Unit },
                "GET user/{u}/detail" to { make<UserDetailInfo>(null, "user" to user.user) },
                "PUT user/{u}" to {
                    val edit = body(User::class.java)
                    user.user = make(user.user, "nickname" to edit.nickname, "avatarAddress" to edit.avatarAddress, "birthday" to edit.birthday, "fastingGender" to edit.fastingGender)
                },
                // The id stays taken; the account can no longer sign in.
                "DELETE user/{u}" to {
                    user.partner = user.partner?.let { it.partner = null; null }
                    user.user = make(user.user, "email" to null)
                    user.password = null
                    guests.values.remove(user)
                },
                "PUT user/{u}/app_info" to { user; Unit },
                "POST device_info" to { query("device_id"); query("model"); Unit },
                "PUT pair/user_info/{u}" to { user.userInfo = body(PairedUserInfo::class.java) },
                "GET aws/config" to { make<S3Info>(null, "encryptedKey" to UUID.randomUUID().toString(), "encryptedSecret" to UUID.randomUUID().toString()) },
                "POST feedback" to { feedbacks += body(Feedback::class.java).also { check(!it.content.isNullOrBlank(), "Empty feedback") }; Unit },
                "POST log/{u}" to { files["logs/${user.id}/${now()}"] = request.body.readByteArray(); Unit },
            )
        },
    )

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse = try {
        val segments = request.requestUrl!!.pathSegments
        if (segments[0] == "s3") s3(request, segments.drop(1).filter { it.isNotEmpty() }.joinToString("/")) else {
            val path = segments.drop(1)
            val (route, params) = routes.firstNotNullOfOrNull { route ->
                val (method, pattern) = route.first.split(' ')
                val parts = pattern.split('/')
                route.takeIf { segments[0] == "v1" && method == request.method && parts.size == path.size && parts.indices.all { parts[it][0] == '{' || parts[it] == path[it] } }
                    ?.let { it to path.filterIndexed { i, _ -> parts[i][0] == '{' } }
            } ?: throw Fail(404, "No route ${request.method} ${request.path}")
            val reply = route.second(Call(request, params))
            MockResponse().setHeader("Content-Type", "application/json").setBody(if (reply == Unit) "" else gson.toJson(reply))
        }
    } catch (e: Exception) {
        val code = (e as? Fail)?.code ?: 500
        MockResponse().setResponseCode(if (code < 600) code else 400).setBody(gson.toJson(mapOf("errorCode" to code, "errorMsg" to ((e as? Fail)?.message ?: e.toString()))))
    }

    /** Sends 100 Continue to an upload that asks for it, as the S3 client does. */
    override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.EXPECT_CONTINUE)

    /**
     * Only PUT and GET are served, and any other method answers 405, whereas S3 also supports HEAD
     * and DELETE on objects. No request signature is checked here, though S3 verifies the
     * signature of every signed request. A GET for a missing key gets a bare 404, not the XML
     * NoSuchKey error that S3 sends.
     */
    private fun s3(request: RecordedRequest, key: String): MockResponse = when (request.method) {
        "PUT" -> {
            val body = request.body
            // A signed streaming upload comes in chunks: "<hex size>;chunk-signature=...\r\n<bytes>\r\n", ending with size 0.
            files[key] = if (request.getHeader("x-amz-content-sha256")?.startsWith("STREAMING") != true) body.readByteArray() else Buffer().apply {
                // Each chunk's signature is dropped without being checked, whereas S3 verifies
                // every chunk signature of a streaming upload.
                while (true) body.readUtf8LineStrict().substringBefore(';').toLong(16).takeIf { it > 0 }?.let { write(body, it); body.readUtf8LineStrict() } ?: break
            }.readByteArray()
            MockResponse().setHeader("ETag", "\"${Buffer().write(files[key]!!).md5().hex()}\"")
        }
        "GET" -> files[key]?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
        else -> MockResponse().setResponseCode(405)
    }

    private inline fun <reified T> make(base: Any?, vararg fields: Pair<String, Any?>): T =
        gson.fromJson((base?.let { gson.toJsonTree(it).asJsonObject } ?: JsonObject()).apply { fields.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }, T::class.java)

    private fun check(ok: Boolean, message: String) { if (!ok) throw Fail(400, message) }

    private fun now() = (System.currentTimeMillis() / 1000).toInt()

    private fun cardOf(id: Int) = content.cards.firstOrNull { it.id == id } ?: throw Fail(404, "No card $id")

    private fun status(user: Account, cardId: Int) = when {
        cardId !in user.answers -> if (user.partner?.answers?.containsKey(cardId) == true) PartnerFinish else TwoPeopleNotFinish
        user.partner?.answers?.containsKey(cardId) == true -> TwoPeopleFinish
        else -> SelfFinish
    }.value

    private fun latestTime(user: Account, cardId: Int) = maxOf(user.answers[cardId]?.time ?: 0, user.partner?.answers?.get(cardId)?.time ?: 0)

    private fun pairedCard(user: Account, card: Card) = make<PairedCard>(card,
        "labelKey" to content.labels.first { it.label == card.label }.labelKey, "finishStatus" to status(user, card.id),
        "questionCount" to (card.questions?.size ?: 1), "latestTime" to latestTime(user, card.id), "redDot" to (card.id in user.redDots))

    private fun cardsWith(user: Account, status: PairedCard.FinishStatus) =
        content.cards.filter { status(user, it.id) == status.value }.map { pairedCard(user, it) }

    private fun category(call: Call, which: (PairedCategory) -> Boolean, filter: (Card) -> Boolean): PairedCategory = with(call) {
        // Status 1 lists the cards nobody has answered, 2 those one partner has, 3 those both have.
        val statuses = listOf(listOf(TwoPeopleNotFinish), listOf(SelfFinish, PartnerFinish), listOf(TwoPeopleFinish))
            .getOrNull(int("status") - 1)?.map { it.value } ?: throw Fail(400, "Bad status")
        make(content.categories.firstOrNull(which) ?: throw Fail(404, "No category"), "pairedCards" to content.cards.filter { filter(it) && status(user, it.id) in statuses }.page().map { pairedCard(user, it) })
    }

    private fun today(user: Account, day: Int): Any {
        val cards = content.cards.filter { !it.welcome }
        val questions = cards.filter { it.type == Question.value }
        val daily = questions[day.mod(questions.size)]
        // Purpose (PairedUserInfo.Purpose) 1..7 to the label it asks for.
        val labels = user.userInfo?.purpose.orEmpty().map { intArrayOf(0, 2, 3, 1, 4, 8, 9, 0).getOrElse(it) { 0 } }
        val tailored = (cards - daily).sortedBy { if (it.label in labels) 0 else 1 }.take(3)
        val popular = content.cards.sortedByDescending { card -> accounts.values.count { card.id in it.answers } }.take(5)
        return make<TodayPairedCardInfo>(null, "dailyConversationCard" to pairedCard(user, daily),
            "tailoredCards" to tailored.map { pairedCard(user, it) }, "mostPopularCards" to popular.map { pairedCard(user, it) })
    }

    private fun answer(user: Account, card: Card, self: List<Int>, partner: List<Int>?, message: JsonObject? = null) {
        if (card.primeType == PairedCard.PrimeType.PRIME.value && subscriptionStatus(user).memberStatus != SubscriptionStatus.Status.ACTIVE.value) {
            throw Fail(403, "Card ${card.id} needs Prime")
        }
        val again = card.id in user.answers
        // A question card takes every chat message; a quiz or game is answered once (20075, 20076).
        if (again && card.type != Question.value) throw Fail(20073 + card.type, "You already answered this card")
        user.answers[card.id] = Answer(self, partner, now())
        val other = user.partner ?: return
        if (card.type != Question.value) other.redDots += card.id
        // MessageCenterMessage.SpecType: the partner finished a new card (game 5, question 7, quiz 9) or one already done (+1).
        if (!again) notify(other, intArrayOf(0, 7, 9, 5)[card.type] + if (card.id in other.answers) 1 else 0, user, message?.get("content")?.asString ?: card.titleKey)
    }

    private fun notify(to: Account, specType: Int, from: Account, content: String?) {
        to.messages += Message(++lastMessageId, 1, specType, from.user.nickname, content)
    }

    private fun progress(user: Account, card: Card): PairedCardProgress {
        val mine = user.answers[card.id]
        val partner = user.partner?.answers?.get(card.id)?.takeIf { mine != null }
        val satisfaction = { a: Answer? -> a?.self?.takeIf { card.type == Quiz.value && it.isNotEmpty() }?.let { (it.sum() * 100.0 / (4 * it.size)).roundToInt() } ?: 0 }
        return make(null, "pairedCard" to pairedCard(user, card), "pairedGameQuestions" to card.questions, "titleKey" to card.titleKey, "cardId" to card.id,
            "answerSelf" to mine?.self.orEmpty(), "answerPartner" to mine?.partner.orEmpty(),
            "pairAnswerSelf" to partner?.self.orEmpty(), "pairAnswerPartner" to partner?.partner.orEmpty(),
            "finishQuizCount" to user.answers.keys.count { cardOf(it).type == Quiz.value },
            "satisfaction" to satisfaction(mine), "pairSatisfaction" to satisfaction(partner))
    }

    private fun bind(user: Account, code: String) {
        if (user.partner != null) throw Fail(20070, "You are already paired")
        val other = accounts.values.firstOrNull { it.pairCode == code && it != user } ?: throw Fail(20072, "This code does not exist")
        if (other.partner != null) throw Fail(20071, "Your partner is already paired")
        user.partner = other
        other.partner = user
        // The pair keeps whichever anniversary was set.
        if (user.couple.startTimeTogether == 0 && user.couple.backgroundImageUrl == "") user.couple = other.couple else other.couple = user.couple
        notify(user, 4, other, null)
        notify(other, 4, user, null)
    }

    /** Consecutive days up to today (or yesterday) on which the user answered a card. */
    private fun streak(user: Account): Int {
        val days = user.answers.values.map { it.time / 86400 }.toSet()
        val last = (now() / 86400).let { if (it in days) it else it - 1 }
        return generateSequence(0) { it + 1 }.first { last - it !in days }
    }

    private fun pairCodeInfo(user: Account) = streak(user).let { streak ->
        PairCodeInfo(user.couple.id, user.pairCode, user.partner?.user, user.couple.startTimeTogether, user.couple.backgroundImageUrl,
            content.quotes[(now() / 86400) % content.quotes.size], user.profileFinished, streak,
            // The share of users whose streak is shorter.
            100 * accounts.values.count { streak(it) < streak } / accounts.size, partnerEmail = user.partner?.user?.email)
    }

    private fun activity(user: Account): Any {
        fun score(a: Account, b: Account, id: Int) = a.answers[id]!!.partner.orEmpty().zip(b.answers[id]!!.self).count { it.first == it.second }
        fun won(a: Account) = a.partner?.let { b -> a.answers.keys.count { cardOf(it).type == Game.value && it in b.answers && score(a, b, it) > score(b, a, it) } } ?: 0
        val partner = user.partner
        return make<PairedActivityInfo>(null, "conversationCount" to user.answers.size, "pairedConversationCount" to (partner?.answers?.size ?: 0),
            "streak" to streak(user), "pairedStreak" to (partner?.let(::streak) ?: 0), "gameWon" to won(user), "pairedGameWon" to (partner?.let(::won) ?: 0))
    }

    /** Each label's mean quiz satisfaction (0 without quizzes), in the order of the labels. */
    private fun labelSatisfaction(user: Account?) = content.labels.filter { it.label != 0 }.map { label ->
        val scores = content.cards.filter { it.type == Quiz.value && it.label == label.label }.mapNotNull { user?.answers?.get(it.id)?.self }
            .map { it.sum() * 100.0 / (4 * it.size) }
        mapOf("labelkey" to label.labelKey, "satisfaction" to if (scores.isEmpty()) 0 else scores.average().roundToInt())
    }

    private fun soulMateType(call: Call) = check(call.int("type") == NewQuestionnaire.Type.SoulMate.value, "Unknown questionnaire")

    private fun subscriptionStatus(user: Account?): SubscriptionStatus {
        val purchase = user?.purchase
        val plan = content.plans.firstOrNull { it.productId == purchase?.productId }
        // MONTHLY 30 days, YEARLY 365, LIFETIME none; the free trial comes first.
        val days = plan?.let { intArrayOf(0, 30, 365, 0)[it.period] + it.freeTrialDays }
        val status = when {
            plan == null -> SubscriptionStatus.Status.INACTIVE
            plan.period != SubscriptionPlans.Period.LIFETIME.value && now() > user!!.purchaseTime + days!! * 86400 -> SubscriptionStatus.Status.EXPIRED
            else -> SubscriptionStatus.Status.ACTIVE
        }
        return make(purchase, "memberStatus" to status.value)
    }

    private fun textKeys() = with(content) {
        cards.flatMap { listOf(it.titleKey, it.contentKey) + it.questions.orEmpty().flatMap { q -> q.options.orEmpty() + q.questionKey } } +
            labels.map { it.labelKey } + categories.map { it.contentKey } + plans.map { it.planTitleKey } +
            soulMate.titleKey + soulMate.questionnaireQuestions.flatMap { it.options + it.questionKey }
    }.distinct()

    companion object {
        private val CODE_CHARS = ('A'..'Z') + ('0'..'9')
        /** One certificate for every server of this JVM, so clients built earlier keep trusting it. */
        private val cert = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build()
        /** The JVM's default trust store (OkHttp's and so RetrofitManager's) holds the certificate. */
        private val trustInJvm by lazy {
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("calrovik", cert.certificate) }
            val file = File.createTempFile("calrovik-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, "calrovik".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "calrovik")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }

        /** Starts a server on 127.0.0.1 at a free port. */
        fun start() = CalroVikServer()
    }
}
