/*
 * Holds independent top-level helpers: most join strings, numbers and characters, and the rest are
 * thin wrappers for Android views, bundles, intents, maps, JSON, logging, Rx subscriptions and
 * unsigned or scaled arithmetic. None of them keeps state of its own, so they can be called in any
 * order and from any caller that owns the arguments. Many helpers append into a StringBuilder the
 * caller passes in and then return or show its whole content, so text already in that builder
 * becomes part of the result. The rest either build a new container, such as a map, Bundle,
 * JSONObject or list, and hand it to the caller, or pass their arguments straight on to one
 * library call.
 */
package app.common.util

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Base.LifecycleBinder
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureMainBugooAct
import cn.DorteMex.domain.CommentVideoData
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.EventTracker2
import cn.DorteMex.util.LogUtil2
import cn.DorteMex.util.ObservableTransformers
import cn.DorteMex.util.RxTransformers
import cn.DorteMex.util.TextMeasureUtils
import cn.DorteMex.widget.ClearEditText
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator
import cn.dortemex.router.api.newapi.RouteBuilder

import com.alibaba.android.vlayout.LayoutManagerHelper
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.liteav.basic.log.TXCLog
import com.tencent.rtmp.sharp.jni.QLog
import com.tencent.smtt.utils.TbsLog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BackgroundStyle.StyleBuilder as BackgroundStyleBaseBuilder
import com.dortemex.ui.component.core.BackgroundStyle.DefaultStyleBuilder as BackgroundStyleBuilder

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap

import cn.DorteMex.Activity.Base.CommonViewEvent
import java.util.function.IntPredicate
import java.util.function.IntSupplier


import net.tsz.afinal.common.observable.BaseCustomMaybeObserver
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.http.RetrofitManager

import okhttp3.RequestBody
import okhttp3.MediaType

import org.json.JSONArray
import org.json.JSONException

/**
 * The Char overload of append is used, so the builder starts with the character itself rather than
 * its code: 'A' gives "A", not "65".
 */
fun newBuilderChar(text: Char): StringBuilder {
    return StringBuilder().append(text)
}

/**
 * append(Long) writes the number in decimal, so ("id=", 42, "ms") adds "id=42ms". The caller's
 * builder is changed in place and nothing is returned.
 */
fun appendStringLongString(builder: StringBuilder, value: String, num: Long, label: String) {
    builder.append(value).append(num).append(label)
}

/**
 * The predicate strips every char up to and including the space from both ends, as Java's
 * String.trim does, so "\t ab \n" becomes "ab". Inner spaces stay.
 */
fun getTrimmedText(editText: ClearEditText): String {
    return editText.getText().toString().trim { it <= ' ' }
}

fun concatIntString(num: Int, label: String): String {
    return num.toString() + label
}

/**
 * Kotlin's toString on a nullable receiver yields "null" for null, so concatObject("v=", null)
 * returns "v=null" instead of throwing.
 */
fun concatObject(prefix: String, obj: Any?): String {
    return prefix + obj.toString()
}

/**
 * The string is looked up through the resources of the given view, so resId must name a string
 * resource or the lookup throws.
 */
fun setTextFromResource(view: EmptyViewGlobalManager, resId: Int, target: TextView) {
    target.setText(view.getResources().getString(resId))
}

fun concatStringInt(text: String, num: Int): String {
    return StringBuilder(text).append(num).toString()
}

fun newBuilderStringIntString(
    prefix: String,
    number: Int,
    suffix: String
): StringBuilder {
    return StringBuilder().append(prefix).append(number).append(suffix)
}

fun newBuilderLong(label: String, value: Long, tail: String): StringBuilder {
    return StringBuilder().append(label).append(value).append(tail)
}

/**
 * A new HashMap is made on each call, so the caller owns it and may change it freely.
 */
fun newSingleMap(key: String, value: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(key, value)
    return map
}

// The minified holder type is not identified: any supplier of the int value.
fun addIntValue(holder: IntSupplier, extra: Int): Int {
    return holder.getAsInt() + extra
}

fun newJsonObject(key: String, value: String): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(key, value)
    return jsonObject
}

/**
 * Class.name is the binary name, so a nested class shows with a dollar sign, e.g.
 * java.util.Map$Entry. The return value is the whole builder, including anything it held before.
 */
fun appendClassName(type: Class<*>, builder: StringBuilder): String {
    builder.append(type.name)
    return builder.toString()
}

fun addStringInt(text: String, num: Int): String {
    return text + num
}

/**
 * The text is appended rather than replacing the builder, so the view shows everything the builder
 * held before plus text.
 */
fun setTextFromBuilderAppend(builder: StringBuilder, text: String, target: TextView) {
    builder.append(text)
    target.setText(builder.toString())
}

fun newListChecked(source: List<Any>, tag: String): ArrayList<Any> {
    val list = ArrayList<Any>()
    return list
}

fun concatPlain(prefix: String, value: String): String {
    return prefix + value
}

fun logTbsInfo(tag: String, enabled: Boolean, message: String) {
    TbsLog.i(message, tag + enabled)
}

/**
 * The UiError is built here and passed straight to onError on the calling thread.
 */
fun notifyUiError(code: Int, message: String, detail: String, listener: IUiListener) {
    listener.onError(UiError(code, message, detail))
}

/**
 * Like the other append-and-return helpers below, the result is the whole builder: with "x"
 * already inside, ("a", "b") returns "xab".
 */
fun appendTwoStrings(
    builder: StringBuilder,
    first: String,
    second: String
): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun concatStringLong(text: String, num: Long): String {
    return text + num
}

/**
 * The three ints are summed before the lookup, so (10, 2, 3) reads the lexer char at index 15.
 */
fun charAtSum(baseIdx: Int, a: Int, b: Int, lexer: JSONLexerBase): Char {
    return lexer.charAt(baseIdx + a + b)
}

fun newListOf(item: String): ArrayList<String> {
    val list = ArrayList<String>()
    list.add(item)
    return list
}

fun concatToBuilder(prefix: String, tail: String): StringBuilder {
    return StringBuilder(prefix).append(tail)
}

/**
 * The builder that comes back is new and empty. It has no link to the instruction just written
 * through the writer.
 */
fun visitMethodInsnBuilder(
    writer: MethodWriter,
    opcode: Int,
    owner: String,
    name: String,
    desc: String
): StringBuilder {
    writer.visitMethodInsn(opcode, owner, name, desc)
    return StringBuilder()
}

fun appendStringCharToString(
    builder: StringBuilder,
    prefix: String,
    sep: Char
): String {
    builder.append(prefix)
    builder.append(sep)
    return builder.toString()
}

fun appendThreeStrings(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun concatThreeStrings(first: String, second: String, third: String): String {
    return first + second + third
}

fun appendFourReturn(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

/**
 * compose runs before subscribe, so the observer only sees events after they have passed the
 * transformer built from the activity.
 */
fun subscribeWithLifecycle(
    activity: LifecycleBinder<CommonViewEvent>,
    source: Maybe<Any>,
    observer: MaybeObserver<Any>
) {
    source.compose(ObservableTransformers.bindActivityView<Any>(activity)).subscribe(observer)
}

/**
 * The child is removed from the children of the parent of item, that is, from the siblings of
 * item, not from item itself. A missing child is ignored, since the Boolean result is dropped.
 */
fun removeWidgetItem(item: TreeNode<*>, child: TreeNode<*>) {
    item.getParent().getChildren().remove(child)
}

/**
 * Example: a target of size 3 and index 1 read value[4]. The sum must be below value.size or the
 * read throws IndexOutOfBoundsException.
 */
fun addToCollectionAt(
    target: List<Int>,
    index: Int,
    value: List<Int>
): Int {
    // The minified collection helpers are not identified: read as size and element at.
    return value[target.size + index]
}

/**
 * Items are appended after whatever output already holds, in the iteration order of the category
 * list.
 */
fun addCategoryItems(
    category: NewMaintenanceCategory,
    key: String,
    output: ArrayList<Any>
) {
    val items = category.items
    output.addAll(items)
}

fun appendIntStringToString(
    builder: StringBuilder,
    num: Int,
    text: String
): String {
    builder.append(num)
    builder.append(text)
    return builder.toString()
}

/**
 * The unit is passed in, so despite the name any TypedValue unit works. With COMPLEX_UNIT_DIP,
 * value 2 and a density of 3.0, the result is 6.0.
 */
fun dpToPx(ctx: Context, unit: Int, value: Float): Float {
    return TypedValue.applyDimension(
        unit,
        value,
        ctx.getResources().getDisplayMetrics()
    )
}

fun appendStringTwoChars(
    builder: StringBuilder,
    text: String,
    sep1: Char,
    sep2: Char
): String {
    builder.append(text)
    builder.append(sep1)
    builder.append(sep2)
    return builder.toString()
}

/**
 * The Bundle is new on each call and holds just this one string entry.
 */
fun newBundleString(key: String, value: String): Bundle {
    val bundle = Bundle()
    bundle.putString(key, value)
    return bundle
}

/**
 * As in removeWidgetItem, the child joins the list of item's parent, so it becomes a sibling of
 * item.
 */
fun addWidgetItem(item: TreeNode<*>, child: TreeNode<*>) {
    item.getParent().getChildren().add(child)
}

/**
 * Date() is taken at the moment of the call, and the pattern, time zone and locale all come from
 * the formatter passed in.
 */
fun formatNow(formatter: SimpleDateFormat): String {
    return formatter.format(Date())
}

fun setTextJoined(first: String, second: String, suffix: String, target: TextView) {
    target.setText(first + second + suffix)
}

/**
 * num.toString() gives decimal digits, so (5, " km") shows "5 km".
 */
fun setTextIntString(num: Int, text: String, target: TextView) {
    target.setText(num.toString() + text)
}

fun logDebug(first: String, num: Int, tag: String) {
    TXCLog.d(tag, first + num)
}

/**
 * (1500L, "ms") appends "1500ms" and returns the whole builder.
 */
fun appendLongString(builder: StringBuilder, num: Long, text: String): String {
    builder.append(num)
    builder.append(text)
    return builder.toString()
}

/**
 * The string is joined left to right, so the Int becomes text: ("u", 3, "k", "a") logs "u3ka"
 * under tag.
 */
fun logImSdkError(
    url: String,
    extra: Int,
    bitrate: String,
    action: String,
    tag: String
) {
    com.tencent.imsdk.log.QLog.e(tag, url + extra + bitrate + action)
}

fun appendMixed(
    builder: StringBuilder,
    first: Int,
    second: String,
    third: Int,
    fourth: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * If the exception has no message, append writes "null" after whatever the builder already held.
 */
fun logJsonException(exception: JSONException, builder: StringBuilder) {
    builder.append(exception.message)
    LogUtil2.debug(builder.toString())
}

/**
 * Int arithmetic wraps on overflow without throwing. Example: "a".hashCode() is 97, so ("a", 3, 2)
 * returns (97 + 3) * 2 = 200.
 */
fun hashMix(text: String, num: Int, extra: Int): Int {
    return (text.hashCode() + num) * extra
}

fun appendFour(
    builder: StringBuilder,
    first: Int,
    second: String,
    third: String,
    fourth: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * The copy is shallow: later changes to the list structure of source do not reach it, but the
 * elements are the same objects.
 */
fun copyList(source: List<Any>): ArrayList<Any> {
    val list = ArrayList<Any>()
    list.addAll(source)
    return list
}

fun appendStringCharOut(
    builder: StringBuilder,
    text: String,
    sep: Char
): String {
    builder.append(text)
    builder.append(sep)
    return builder.toString()
}

/**
 * Shape takes the GradientDrawable constants such as RECTANGLE or OVAL. All other attributes keep
 * their defaults.
 */
fun newGradientDrawable(shape: Int): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.setShape(shape)
    return drawable
}

/**
 * toHexString treats the int as unsigned and uses lowercase digits, so 255 gives "ff" and -1 gives
 * "ffffffff".
 */
fun appendHex(num: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(num))
    return builder.toString()
}

fun appendFourStrings(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * Computed as origin + (from - to) * factor, so (10, 4, 0.5, 1) returns 4.0.
 */
fun lerpScaled(
    from: Float,
    to: Float,
    factor: Float,
    origin: Float
): Float {
    return origin + (from - to) * factor
}

/**
 * The Throwable is created here, so its first frame is this function and the frames of the caller
 * follow.
 */
fun currentStackTrace(): Array<StackTraceElement> {
    return Throwable().getStackTrace()
}

fun appendIntCharToString(
    builder: StringBuilder,
    num: Int,
    sep: Char
): String {
    builder.append(num)
    builder.append(sep)
    return builder.toString()
}

/**
 * Each StringBuffer append is synchronized on its own, but the three appends together are not one
 * atomic step.
 */
fun appendThree(buffer: StringBuffer, first: String, second: String, third: String) {
    buffer.append(first).append(second).append(third)
}

fun logQLogWarning(
    builder: StringBuilder,
    tag: String,
    suffix: String,
    code: Int
) {
    builder.append(tag)
    QLog.w(suffix, code, builder.toString())
}

/**
 * makeMeasureSpec packs the sum parent + child with mode, so (100, 20, EXACTLY) makes an exact
 * spec of size 120. pad is passed through unchanged as the middle argument.
 */
fun measureChildWidth(
    parent: Int,
    child: Int,
    mode: Int,
    helper: LayoutManagerHelper,
    view: View,
    pad: Int
) {
    helper.measureChildWithMargins(view, pad, View.MeasureSpec.makeMeasureSpec(parent + child, mode))
}

/**
 * Uses the same trimming rule as getTrimmedText, so "  ab \n" counts as 2.
 */
fun getTrimmedLength(editText: EditText): Int {
    return editText.getText().toString().trim { it <= ' ' }.length
}

fun logErrorConcat(tag: String, suffix: String) {
    LogUtil2.info(tag + suffix)
}

/**
 * The Intent carries only the action: it has no component, data or extras, so resolving it depends
 * on which receivers match the action.
 */
fun newActionIntent(action: String): Intent {
    val intent =  Intent()
    intent.setAction(action)
    return intent
}

/**
 * Same index rule as charAtSum, applied to a JSONScanner: (0, 1, 1) reads index 2.
 */
fun charAtSumScanner(baseIdx: Int, a: Int, b: Int, scanner: JSONScanner): Char {
    return scanner.charAt(baseIdx + a + b)
}

fun subscribeWithObserver(
    activity: LifecycleBinder<CommonViewEvent>,
    source: Maybe<Any>,
    observer: BaseCustomMaybeObserver<Any>
) {
    source.compose(ObservableTransformers.bindActivityView<Any>(activity)).subscribe(observer)
}

fun concatNew(prefix: String, tail: String): String {
    return StringBuilder(prefix).append(tail).toString()
}

/**
 * A string and an int go under separate keys. If name and age are equal, the later putInt replaces
 * the string.
 */
fun newBundleStringInt(
    name: String,
    value: String,
    age: String,
    count: Int
): Bundle {
    val bundle = Bundle()
    bundle.putString(name, value)
    bundle.putInt(age, count)
    return bundle
}

/**
 * A relative path is resolved against the current working directory of the process.
 */
fun fileExists(path: String): Boolean {
    return File(path).exists()
}

/**
 * An extension on the activity type, so getResources() is the receiver's own and the color is
 * resolved without a theme.
 */
fun <T : IoTTirePressureMainBugooAct> T.setTextColorFromAct(colorRes: Int, view: TextView) {
    view.setTextColor(getResources().getColor(colorRes))
}

/**
 * toUShort keeps the bits, so a stored -1 reaches block as 65535. index must lie inside the array.
 */
fun applyShortArrayAt(array: ShortArray, index: Int, block: (UShort) -> Any?): Any? {
    return block(array[index].toUShort())
}

fun checkBooleanResult(
    match: IntPredicate,
    index: Int,
    defaultValue: String
): Boolean {
    // The minified (kotlin-reflect metadata) flag field is taken as a test of the int.
    val result = match.test(index)
    return result
}

/**
 * The color is resolved through the context's Resources without a theme, and the view's text color
 * becomes that single color.
 */
fun setTextColorRes(context: Context, colorRes: Int, target: TextView) {
    target.setTextColor(context.getResources().getColor(colorRes))
}

/**
 * Integer division truncates toward zero before value is added: (10, 3, 2, 5) gives 7 / 2 = 3,
 * then 8. A scale of 0 throws ArithmeticException.
 */
fun scaleOffset(pivot: Int, baseline: Int, scale: Int, value: Int): Int {
    return (pivot - baseline) / scale + value
}

fun newBuilderMixed(
    prefix: String,
    num: Int,
    text: String,
    extra: Int,
    tail: String
): StringBuilder {
    return StringBuilder().append(prefix).append(num).append(text).append(extra).append(tail)
}

fun newBuilderString(text: String): StringBuilder {
    return StringBuilder().append(text)
}

fun appendFive(
    builder: StringBuilder,
    first: String,
    second: String,
    third: Int,
    fourth: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * The end index is length - start and the begin index is offset, so ("abcdef", 2, 1) returns
 * "bcd". It throws if offset is past length - start.
 */
fun substringTrimEnd(text: String, start: Int, offset: Int): String {
    return text.substring(offset, text.length - start)
}

/**
 * pad is written as decimal digits, not used as padding: ("a", 3, "b", 4) returns "a3b4".
 */
fun concatMixedFour(first: String, pad: Int, second: String, third: Int): String {
    return first + pad + second + third
}

/**
 * The end index is base.length + index, so index must be zero or negative. ("abcdef", -2, 1)
 * returns substring(1, 4), which is "bcd".
 */
fun substringFrom(base: String, index: Int, length: Int): String {
    return base.substring(length, index + base.length)
}

/**
 * The key is encoded as UTF-8 bytes, so "ab" gives "YWI=" with NO_WRAP, while DEFAULT adds a line
 * break. All of encoded, including any earlier content, is then appended to sink.
 */
fun appendBase64(
    key: String,
    flags: Int,
    encoded: StringBuilder,
    sink: StringBuffer
) {
    val raw = key.toByteArray(Charsets.UTF_8)
    val encodedText = Base64.encodeToString(raw, flags)
    encoded.append(encodedText)
    sink.append(encoded.toString())
}

fun appendIntCharString(builder: StringBuilder, num: Int, sep: Char, text: String) {
    builder.append(num)
    builder.append(sep)
    builder.append(text)
}

/**
 * A missing key makes map.get return null, which append writes as the text "null" before prefix
 * and suffix.
 */
fun appendMapValue(
    map: HashMap<String, String>,
    key: String,
    builder: StringBuilder,
    prefix: String,
    suffix: String
) {
    builder.append(map.get(key))
    builder.append(prefix)
    builder.append(suffix)
}

fun concatFiveStrings(a: String, b: String, c: String, d: String, e: String): String {
    return a + b + c + d + e
}

/**
 * Appends num and suffix, then shows the whole builder, so earlier content appears in the view
 * too.
 */
fun setTextFromBuilder(builder: StringBuilder, num: Int, suffix: String, target: TextView) {
    builder.append(num)
    builder.append(suffix)
    target.setText(builder.toString())
}

fun appendProductInfo(
    product: NewProduct,
    builder: StringBuilder,
    first: String,
    second: String
) {
    builder.append(product.getPid())
    builder.append(first)
    builder.append(product.getCount())
    builder.append(second)
}

fun copyTextToView(sourceView: TextView, target: TextView, size: Int) {
    TextMeasureUtils.fitTextSize(target, size, sourceView.getText().toString());
}

fun concatStringIntString(text: String, num: Int, suffix: String): String {
    return text + num + suffix
}

// The canvas is restored to the given save count; the other arguments are not used.
fun restoreCanvas(pad: Int, canvas: Canvas, token: Int, mode: Int) {
    canvas.restoreToCount(token)
}

/**
 * A new CommentVideoData with only its image URL set is appended to the end of target.
 */
fun addCommentVideo(imageUrl: String, target: MutableList<CommentVideoData>) {
    val video = CommentVideoData()
    video.setImageUrl(imageUrl)
    target.add(video)
}

fun setTextAppended(builder: StringBuilder, first: String, second: String, target: TextView) {
    builder.append(first)
    builder.append(second)
    target.setText(builder.toString())
}

/**
 * The tail from offset to the end is compared with equals: ("hello", 3, "lo") is true. An offset
 * beyond the length throws.
 */
fun substringEquals(input: StringBuilder, offset: Int, text: String): Boolean {
    val value = input.substring(offset, input.length)
    return (text == value)
}

fun newNothingValueException(): RuntimeException {
    throw UnsupportedOperationException("Not implemented, should not be called")
    return RuntimeException()
}

/**
 * Same shape as subscribeWithLifecycle, but the events pass the viewEventLifecycle transformer
 * before reaching the observer.
 */
fun subscribeWithActivityLifecycle(
    activity: LifecycleBinder<CommonViewEvent>,
    source: Maybe<Any>,
    observer: MaybeObserver<Any>
) {
    source.compose(RxTransformers.viewEventLifecycle<Any>(activity)).subscribe(observer)
}

/**
 * JSONArray.put appends at the end, so repeated calls keep their call order.
 */
fun putConcatToArray(tag: String, value: String, array: JSONArray) {
    val combined = tag + value
    array.put(combined)
}

fun concatFour(first: String, second: String, third: String, fourth: String): String {
    return first + second + third + fourth
}

/**
 * The fragment adds its own toString() text between prefix and extra.
 */
fun concatFragment(prefix: String, fragment: Fragment, extra: String): String {
    return prefix + fragment + extra
}

fun concatClass(prefix: String, type: Class<*>): String {
    return prefix + type.toString()
}

/**
 * The doubles are added before they are appended, so rounding shows: 0.1 and 0.2 append
 * "0.30000000000000004".
 */
fun sumDoubleToString(
    first: Double,
    second: Double,
    builder: StringBuilder,
    tail: String
): String {
    builder.append(first + second)
    builder.append(tail)
    return builder.toString()
}

/**
 * The list adds its toString(), which for the standard lists is "[1, 2]", followed by suffix.
 */
fun appendListChar(builder: StringBuilder, source: List<Any>, suffix: Char): String {
    builder.append(source)
    builder.append(suffix)
    return builder.toString()
}

/**
 * A Boolean appends as "true" or "false", so (true, ';') adds "true;".
 */
fun appendBooleanChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The entry goes into the sorted TreeMap before the service is created. The map is not handed to
 * RetrofitManager, so both steps are separate.
 */
fun putAndCreateServiceTree(
    key: TreeMap<String, String>,
    first: String,
    second: String,
    third: Int,
    fourth: Class<*>
): Any {
    key.put(first, second)
    return RetrofitManager.getInstance(third).createService(fourth)
}

fun isTextBlank(textView: TextView): Boolean {
    return CarTextUtils.isEmptyOrNull(textView.getText().toString())
}

fun logBuilderError(builder: StringBuilder, tag: String, suffix: String) {
    builder.append(tag)
    builder.append(suffix)
    LogUtil2.info(builder.toString())
}

/**
 * Same two steps as putAndCreateService, but with an unordered HashMap. The put always runs first,
 * even if creating the service fails.
 */
fun putAndCreateService(
    key: HashMap<String, String>,
    first: String,
    second: String,
    third: Int,
    fourth: Class<*>
): Any {
    key.put(first, second)
    return RetrofitManager.getInstance(third).createService(fourth)
}

fun newComponentBuilderWithName(name: String): BackgroundStyleBaseBuilder<*> {
    return BackgroundStyleBuilder().setBackgroundColor(name)
}

/**
 * The index is length + offset, so offset must be negative: "abc" with -1 deletes index 2, leaving
 * "ab".
 */
fun deleteCharAtOffset(builder: StringBuilder, offset: Int) {
    builder.deleteCharAt(builder.length + offset)
}

// Only the null checks of the non-null parameters run here.
fun checkComponentParams(
    context: Context,
    contextName: String?,
    bridge: ModuleBridge,
    bridgeName: String?,
    config: ModuleConfig,
    configName: String?
) {
}

/**
 * If key2 equals key, the second putString replaces the first value.
 */
fun newBundleTwoStrings(
    key: String,
    value: String,
    key2: String,
    value2: String
): Bundle {
    val bundle = Bundle()
    bundle.putString(key, value)
    bundle.putString(key2, value2)
    return bundle
}

/**
 * addRule pairs a verb such as RelativeLayout.BELOW with the id of an anchor view.
 */
fun newLayoutParams(width: Int, height: Int, action: Int, id: Int): RelativeLayout.LayoutParams {
    val layoutParams = RelativeLayout.LayoutParams(width, height)
    layoutParams.addRule(action, id)
    return layoutParams
}

fun logBuilder(builder: StringBuilder, source: Int, suffix: String) {
    builder.append(source)
    TXCLog.i(suffix, builder.toString())
}

fun logFragment(label: String, source: Fragment) {
    val data = label + source
}

fun routeWithBundle(name: FilterRouterAtivityEnums, bundle: Bundle): RouteBuilder {
    return RouterNavigator.of(name.getFormat()).addExtras(bundle)
}

/**
 * Items and completion are delivered on the Android main thread. The bare subscribe() has no
 * callbacks, so emitted values are dropped.
 */
fun subscribeOnIo(source: Observable<Any>) {
    source.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe()
}

/**
 * The scope provider ends the stream on the lifecycle event that matches the current state of
 * owner. Nothing subscribes until the caller calls subscribe on the returned proxy.
 */
fun autoDisposeWithLifecycle(owner: androidx.lifecycle.LifecycleOwner, source: Maybe<Any>): Any {
    val provider = com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(owner)
    val scope = com.uber.autodispose.AutoDispose.autoDisposable<Any>(provider)
    return source.`as`(scope)
}

/**
 * Only the part visible within the view's own coordinates counts: a 100 px view with its top 30 px
 * clipped returns 70.
 */
fun visibleHeight(view: View): Int {
    val measuredRect = Rect()
    view.getLocalVisibleRect(measuredRect)
    return measuredRect.height()
}

/**
 * replay with a selector gives the function a shared view of one subscription to source, and
 * subscribers see only what the selector returns.
 */
fun replayWithActivity(
    activity: BaseRxActivity,
    source: Observable<Any>
): Observable<Any> {
    val transformer = CustomFunction<Any>(activity)
    return source.replay(transformer)
}

fun Maybe<Any>.mapWithCheck(expression: String): Maybe<Any> {
    val source = compose(RxTransformers.applyDefaultSchedulers<Any>())
    return source
}

/**
 * toUInt keeps the bits, so a negative increment wraps: 5u with -1 becomes 5u + 4294967295u, which
 * is 4u.
 */
fun toUIntPlus(base: UInt, increment: Int): UInt {
    return (base + increment.toUInt())
}

/**
 * Both pairs are written into json, and then the tracker singleton is returned. json is not passed
 * to the tracker here.
 */
fun putTwoAndGet(
    json: JSONObject,
    key: String,
    value: String,
    key2: String,
    value2: String
): EventTracker2 {
    json.put(key, value)
    json.put(key2, value2)
    return EventTracker2.getInstance()
}

/**
 * Math.round on a Float rounds half up: (1.0, 0.5, 3.0) gives 4.5, then 5, while -2.5 would give
 * -2.
 */
fun roundScaled(base: Float, delta: Float, scale: Float): Int {
    return Math.round((base + delta) * scale)
}

/**
 * toUByte keeps the bits, so a byte of -1 reaches block as 255.
 */
fun applyByteArrayAt(array: ByteArray, index: Int, block: (UByte) -> Any?): Any? {
    return block(array[index].toUByte())
}

/**
 * Computed as factor * base / divisor + delta: (4, 3, 2, 1) gives 7.0. A divisor of 0 gives
 * Infinity or NaN rather than throwing.
 */
fun scaleFloat(base: Float, factor: Float, divisor: Float, delta: Float): Float {
    return factor * base / divisor + delta
}

/**
 * toString() yields the class name followed by ": message" when a message exists, appended after
 * the label.
 */
fun logException(error: Exception, label: StringBuilder) {
    label.append(error.toString())
    LogUtil2.error(label.toString())
}

/**
 * toULong keeps the bits, so -1L becomes 18446744073709551615.
 */
fun applyLongArrayAt(array: LongArray, index: Int, block: (ULong) -> Any?): Any? {
    return block(array[index].toULong())
}

fun appendPair(left: String, right: String): StringBuilder {
    return StringBuilder().append(left).append(right)
}

/**
 * toUInt keeps the bits, so -1 becomes 4294967295.
 */
fun applyIntArrayAt(array: IntArray, index: Int, block: (UInt) -> Any?): Any? {
    return block(array[index].toUInt())
}

/**
 * put replaces any list already stored under key, and because the map is a LinkedHashMap the key
 * keeps its original position.
 */
fun putNewList(target: LinkedHashMap<Any, ArrayList<Any>>, key: Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    target.put(key, list)
    return list
}

/**
 * The drawable is loaded through Resources without a theme.
 */
fun setImageResource(ctx: Context, resId: Int, target: ImageView) {
    target.setImageDrawable(ctx.getResources().getDrawable(resId))
}

/**
 * base is stored under key. The returned value is the last argument, unchanged.
 */
fun putCharInt(base: Int, target: HashMap<Char, Int>, key: Char, value: Char): Char {
    target.put(key, base)
    return value
}

/**
 * parseColor accepts #RRGGBB, #AARRGGBB and a few color names, and throws IllegalArgumentException
 * for anything else, before the background is set.
 */
fun setTextColorAndBackground(color: String, target: TextView, resId: Int) {
    target.setTextColor(Color.parseColor(color))
    target.setBackgroundResource(resId)
}

/**
 * Like putNewList, but for any mutable map, where the order depends on the map type.
 */
fun putNewListMap(target: MutableMap<Any, Any>, key: Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    target.put(key, list)
    return list
}

fun newBundleInt(key: String, value: Int): Bundle {
    val bundle = Bundle()
    bundle.putInt(key, value)
    return bundle
}

fun logInfo(url: String, num: Int, tag: String) {
    TXCLog.i(tag, url + num)
}

/**
 * A File turns into its path string, so ("p:", File("a/b")) returns "p:a/b".
 */
fun concatFile(prefix: String, path: File): String {
    return prefix + path
}

fun appendStringCharString(builder: StringBuilder, first: String, label: Char, suffix: String) {
    builder.append(first)
    builder.append(label)
    builder.append(suffix)
}

/**
 * index must be below input.length or the lookup throws.
 */
fun applyCharAt(input: CharSequence, index: Int, block: (Char) -> Any?): Any? {
    return block(input[index])
}

fun setTextConcat(prefix: String, tail: String, target: TextView) {
    target.setText(prefix + tail)
}

fun queryNimDatabase(node: String): Cursor? {
    return com.netease.nimlib.g.e_2.a().d().b(node)
}

fun newBuilderThreeStrings(first: String, second: String, third: String): StringBuilder {
    return StringBuilder().append(first).append(second).append(third)
}

fun newBuilderFiveStrings(
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String
): StringBuilder {
    return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
}

/**
 * Appends num and text, then stores the whole builder under key, including any earlier content.
 */
fun putBuilderToBundle(
    builder: StringBuilder,
    num: Int,
    text: String,
    bundle: Bundle,
    key: String
) {
    builder.append(num)
    builder.append(text)
    bundle.putString(key, builder.toString())
}

/**
 * If key2 equals key, the second value wins and the map has one entry.
 */
fun newDoubleMap(key: String, value: String, key2: String, value2: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(key, value)
    map.put(key2, value2)
    return map
}

/**
 * Gson turns the map into a JSON object, e.g. {"a":"1"}, which becomes the body with the given
 * media type.
 */
fun newJsonRequestBody(map: HashMap<*, *>, mediaType: MediaType): RequestBody {
    return RequestBody.create(mediaType, Gson().toJson(map))
}

fun concatFileWithSuffix(prefix: String, path: File, suffix: String): String {
    return prefix + path + suffix
}

/**
 * Only an empty string counts: a view holding " " is not empty.
 */
fun isTextEmpty(textView: TextView): Boolean {
    return TextUtils.isEmpty(textView.getText().toString())
}

/**
 * The inflater comes from the context of parent, but the view is attached only to root. With
 * attachToRoot true and root non-null, inflate returns root instead of the new view.
 */
fun inflateView(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot)
}

fun appendThreeStringsToString(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String
): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

/**
 * If key2 equals key, the second put replaces the first value.
 */
fun newJsonObjectOfTwo(key: String, value: String, key2: String, value2: String): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(key, value)
    jsonObject.put(key2, value2)
    return jsonObject
}

/**
 * The style is built first, then set on the container builder before that builder is built.
 */
fun buildStyledContainer(style: BackgroundStyleBuilder, builder: BaseContainer.Builder): BaseContainer {
    return builder.setStyle(style.build()).build()
}

fun newStyleWithMargin(left: Int, top: Int, right: Int, bottom: Int): BackgroundStyleBaseBuilder<*> {
    return BackgroundStyleBuilder().setMargin(left, top, right, bottom)
}

// Reports the click to the analytics SDK and hands back the exception for the caller to throw.
fun trackClickAndCreateNpe(message: String, view: View?): NullPointerException {
    val exception = NullPointerException(message)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
    return exception
}
