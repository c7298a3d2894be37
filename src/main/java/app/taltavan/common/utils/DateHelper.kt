/*
 * Turns date and time text from the server into display labels, ages, epoch values and validity
 * checks, and builds a few strings from the current date. Each method creates its own
 * SimpleDateFormat or DateTimeFormatter per call, and the object keeps no state between calls.
 * SimpleDateFormat parses and prints in the device's default zone unless a zone is set. Several
 * readers instead treat server text as Asia/Kolkata wall time and print it in the device zone.
 * Most methods catch errors and return "" or 0, while findAge, convertToIST and
 * convertDateAndDuration let parse exceptions reach the caller.
 */
package app.taltavan.common.utils

import android.content.Context
import app.taltavan.R
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateHelper {

    /**
     * Prints English month and day names whatever the device locale, in the device's default time
     * zone, since no zone is set on the formatter.
     */
    fun formatDate(date: Date, pattern: String): String {
        val dateFormat = SimpleDateFormat(pattern, Locale("en"))
        return dateFormat.format(date)
    }

    /**
     * Convert the incoming time string to a consistent format (HH:mm)
     */
    @JvmStatic
    fun formatDate(date: String?, datePattern: String?): String {
        // A missing date or pattern returns "" before any parsing is tried.
        if (date.isNullOrEmpty() || datePattern.isNullOrEmpty()) {
            return ""
        }

        try {
            // Define time zones
            val userTimeZone = TimeZone.getDefault()
            val apiTimeZone = TimeZone.getTimeZone("Asia/Kolkata")
            
            // First try - treat incoming time as the user's time zone
            val sdf1 = SimpleDateFormat(datePattern, Locale.ENGLISH)
            sdf1.timeZone = userTimeZone
            val apiTimeAsUserZone = sdf1.parse(date)
            
            // Check if the time is close to the current time
            val currentTime = Date()
            // A result within five minutes of now, in either direction, means the text was already
            // local. The display formatter here has no zone set, so it prints in the same default
            // zone used for parsing.
            if (apiTimeAsUserZone != null && Math.abs(apiTimeAsUserZone.time - currentTime.time) < 300000) { // If within 5 minutes
                val sdfDisplay = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                return sdfDisplay.format(apiTimeAsUserZone)
            }
            
            // Second try - assume incoming time is in API timezone (IST)
            val sdfIST = SimpleDateFormat(datePattern, Locale.ENGLISH)
            sdfIST.timeZone = apiTimeZone
            // Rereads the same text as Asia/Kolkata wall time. For a device already in that zone,
            // this gives the same instant as the first try.
            val apiTime = sdfIST.parse(date)
            
            // Sanity check: only use it if the time is reasonable
            if (apiTime != null && isDateReasonable(apiTime, apiTimeZone)) {
                // Display in user's time zone
                val sdfDisplay = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                // Moves the display to the device zone. For example, 10:00 read as Asia/Kolkata
                // prints 04:30 on a device set to UTC.
                sdfDisplay.timeZone = userTimeZone
                return sdfDisplay.format(apiTime)
            }
            
            // Third try - older text keeps the API zone (IST) reading, with no range check. parse
            // throws rather than returning null on bad text, so a failure reaches the catch and
            // yields "".
            
            // Display in user's time zone
            val sdfFinal = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            sdfFinal.timeZone = userTimeZone
            return sdfFinal.format(apiTime ?: return "")
            
        } catch (e: Exception) {
            Timber.e(e, "Error formatting date")
        }
        return ""
    }
    
    /**
     * Helper to verify if time is reasonable (compared to current device time)
     */
    private fun isDateReasonable(date: Date, timeZone: TimeZone): Boolean {
        // Calendar.time is the current instant, and epoch milliseconds carry no zone. So the
        // result is whether the date lies within four hours either side of now; a date three hours
        // ahead passes.
        val calendar = Calendar.getInstance(timeZone)
        val currentTime = calendar.time
        // Check if within 4 hours
        return Math.abs(currentTime.time - date.time) < 14400000 // 4 hours in milliseconds
    }

    /**
     * Splits the count into whole hours, minutes within the hour and seconds within the minute.
     * The hour part and its colon appear only when nonzero, and minutes are not padded. For
     * example, 3725000 ms gives "1:2:05" and 65000 ms gives "1:05".
     */
    @JvmStatic
    fun formatMilliSecond(milliseconds: Long): String {
        // Convert milliseconds to hours, minutes, and seconds
        var hours = (milliseconds / (1000 * 60 * 60)).toInt()
        var minutes = (milliseconds % (1000 * 60 * 60)).toInt() / (1000 * 60)
        var seconds = ((milliseconds % (1000 * 60)) / 1000).toInt()
        var formattedDuration = ""
        if (hours > 0) formattedDuration = "$hours:"
        formattedDuration += "$minutes:"
        formattedDuration += if (seconds < 10) "0$seconds" else "$seconds"
        return formattedDuration
    }

    /**
     * Expects ISO yyyy-MM-dd text and throws on anything else, since nothing is caught. Period
     * counts full years only, so the day before a birthday still reports the lower age.
     */
    fun findAge(date: String): Int {
        val birthDate = LocalDate.parse(date)
        val now = LocalDate.now()
        return Period.between(birthDate, now).years
    }

    /**
     * ISO_OFFSET_DATE_TIME needs an explicit offset. Null text or text without an offset ends in
     * the empty catch and returns 0.
     */
    fun convertIsoStringToTimestamp(isoTimeString: String?): Long {
        var timestamp: Long = 0
        try {
            val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val zonedDateTime =
                ZonedDateTime.parse(isoTimeString, formatter)
            timestamp = zonedDateTime.toInstant().toEpochMilli()
        } catch (e: Exception) {
        }
        return timestamp
    }

    /**
     * Returns whole epoch seconds, dropping any fraction, and writes both the input and the result
     * to the error log. Null or unparsable text returns 0.
     */
    fun convertIsoStringToSeconds(isoTimeString: String?): Long {
        var seconds: Long = 0
        Timber.e("isoTimeString ---------- $isoTimeString")
        try {
            val offsetDateTime = OffsetDateTime.parse(isoTimeString)
            seconds = offsetDateTime.toEpochSecond()
            Timber.e("seconds $seconds")
        } catch (e: Exception) {
            // Handle parsing exception
        }
        return seconds
    }

    /**
     * The default pattern expects millisecond digits and an offset such as Z or +05:30. Null
     * becomes empty text, which fails to parse, so the result is 0 rather than an exception.
     */
    fun convertIsoStringToMills(isoTimeString: String?,
                                pattern:String ="yyyy-MM-dd'T'HH:mm:ss.SSSXXX"): Long {
        var milliseconds: Long = 0
        Timber.e("isoTimeString ---------- $isoTimeString")
        try {
            val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
            val date = sdf.parse(isoTimeString?:"")
            milliseconds = date?.time ?: 0L
        } catch (e: Exception) {
        }
        return milliseconds
    }

    /**
     * Reads a bare date as midnight in the device zone, using the device locale. Failures are
     * logged and give null.
     */
    fun convertDateStringToDate(dateString: String): Date? {
        try {
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * Adds diffTime minutes to the server wall time, then reparses the result with
     * SimpleDateFormat, so the time is read in the device zone and returned as epoch milliseconds.
     * For example, 10:00:00 with 30 gives the instant of 10:30:00 local time; a negative diffTime
     * subtracts. Null, empty or unparsable text returns 0.
     */
    fun getExpireTime(dataDate: String?, diffTime: Int): Long {
        if (dataDate.isNullOrEmpty()) {
            return 0
        }
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        var date: LocalDateTime?
        try {
            date = LocalDateTime.parse(dataDate, formatter)
            // Add diffTime minutes to the parsed time
            date = date.plusMinutes(diffTime.toLong())
            val remainingTime = date.toString()
            Timber.e("date time %s", remainingTime)
            val pattern = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            // Formatting with the same pattern gives text the second parser accepts.
            // LocalDateTime.toString would leave out the seconds when they are zero.
            val epoch = pattern.parse(date.format(formatter))?.time ?: 0
            Timber.e("Epoch %s", epoch)
            return epoch
        } catch (e: Exception) {
            Timber.e(e)
            return 0
        }
    }

    /**
     * Parses and prints in the device zone, so only the layout changes, for example yyyy-MM-dd to
     * dd MMM yy. A three-argument call resolves here rather than to the overload below, because
     * Kotlin prefers a candidate that needs no default value. Parse errors give "".
     */
    @JvmStatic
    fun formatDateByPattern(
        date: String?, current: String?,
        required: String?,
    ): String {
        if (date.isNullOrEmpty()) {
            return ""
        }
        val input = SimpleDateFormat(current, Locale("en"))
        val output = SimpleDateFormat(required, Locale("en"))
        output.timeZone = TimeZone.getDefault()
        return try {
            val dt = input.parse(date)
            if (dt != null) {
                output.format(dt)
            } else {
                ""
            }
        } catch (e: Exception) {
            Timber.e(e, "getFormattedDate: ")
            ""
        }
    }

    /**
     * Reads the text as Asia/Kolkata wall time and prints it in the given zone ID, or in the
     * device zone when none is given. For example, 10:00 with "UTC" prints 04:30. An ID that
     * TimeZone does not recognise resolves to GMT.
     */
    @JvmStatic
    fun formatDateByPattern(
        date: String?,
        current: String?,           // Input format
        required: String?,          // Output format
         timeZone: String? = null   // Optional timezone, e.g. "UTC", "IST"
    ): String {
        if (date.isNullOrEmpty()) return ""

        return try {
            // Parse date with assumed timezone (IST for input)
            val inputFormat = SimpleDateFormat(current, Locale.ENGLISH)
            inputFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata") // Parse assuming IST
            val parsedDate = inputFormat.parse(date) ?: return ""

            // Format to desired timezone (or default)
            val tz = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
            val outputFormat = SimpleDateFormat(required, Locale.ENGLISH)
            outputFormat.timeZone = tz

            val formatted = outputFormat.format(parsedDate)
            Timber.d("Formatted Date: $formatted in TimeZone: ${tz.id}")
            formatted
        } catch (e: Exception) {
            Timber.e(e, "Error formatting date")
            ""
        }
    }

    /**
     * Classifies by elapsed hours, not calendar days: under 24 gives the localised today, under 48
     * gives yesterday, and anything else the text reformatted as dd MMM yy. For example, a time 30
     * hours back gives yesterday. A parse failure leaves diff at 0 and a future time makes it
     * negative, so both show today. The last branch always rereads the text as yyyy-MM-dd,
     * whatever pattern was passed.
     */
    @JvmStatic
    fun chatHeaderDate(
        dataDate: String?,
        pattern: String?,
        context: Context
    ): String {

        if (dataDate.isNullOrEmpty()){
            return ""
        }

        val dateFormat: SimpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
        var startTime:Date? = null

        try {
            startTime = dateFormat.parse(dataDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //milliseconds/ duration between two dates
        val currentTime: Long = Date().time
        val diff = if (startTime != null) currentTime - startTime.time else 0L
        val time: Long = TimeUnit.MILLISECONDS.toHours(diff)
        val days: Long = TimeUnit.MILLISECONDS.toDays(diff)
        return if (time < 24) {
            context.resources.getString(R.string.today).capitalizeFirstLetter()
        } else if (time < 48) {
            context.resources.getString(R.string.yesterday).capitalizeFirstLetter()
        } else {
            formatDateByPattern(dataDate, "yyyy-MM-dd", "dd MMM yy")
        }

    }


    /**
     * Uses the device's default locale and zone.
     */
    @JvmStatic
    fun getTodayDate(): String {

        try {
            var date = Date()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(date)
        } catch (e: Exception) {
            Timber.e("getDate: %s", e.message)
        }
        return ""
    }

    /**
     * Parses with the given pattern, adds days through Calendar so month and year boundaries roll
     * over, and prints with the same pattern; a negative count goes backwards. For example, adding
     * 1 to a month's last day yields the next month's first day. If parsing fails, the calendar
     * keeps the current time, so the result is today plus days.
     */
    fun dateCalculate(dateString:String, dateFormat:String, days:Int):String{

        val calendar = Calendar.getInstance()

        val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)

        try {
            val dateObject: Date = Objects.requireNonNull(sdf.parse(dateString))
            calendar.setTime(dateObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
// for yyyy-MM-dd  pass 1 to get tomorrow
        calendar.add(Calendar.DATE, days)
        return sdf.format(calendar.time)
    }

    /**
     * Uses the device default locale and zone, and the default pattern includes milliseconds.
     */
    @JvmStatic
     fun getTodayDateWithTime(pattern: String = "yyyy-MM-dd HH:mm:ss.SSS"): String {

        try {
            val date = Date()
            val sdf = SimpleDateFormat(pattern)
            return sdf.format(date)
        } catch (e: Exception) {
            Timber.e("getDate: %s", e.message)
        }
        return ""
    }

    /**
     * Prints now with English names in the device zone. A null pattern throws inside the try,
     * which yields "".
     */
    @JvmStatic
    fun getTodayDateWithTime(pattern: String?, timeZone:Boolean): String {
        try {
            val date = Date()
            val dateFormat: SimpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
            return dateFormat.format(date)
        } catch (e: Exception) {
            Timber.e("getDate: %s", e.message)
        }
        return ""
    }

    /**
     * Returns the number of whole days between the given date and now
     *
     * @param dataDate - Input date (yyyy-MM-dd)
     * @return days
     */
    @JvmStatic
    fun getDaysDifference(dataDate: String?):Long {

        if (dataDate.isNullOrEmpty()){
            return 0
        }

        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var startTime:Date? = null


        try {
            startTime = dateFormat.parse(dataDate)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e, "convertLastTransactionTime: ")
        }

        //milliseconds/ duration between two dates
        val currentTime: Long = Date().time
        // The date counts from midnight in the device zone, so today gives 0 and yesterday gives
        // 1. Unparsable text leaves diff at 0. A future date gives 0 or a negative count, because
        // toDays truncates toward zero: tomorrow gives 0, two days ahead gives -1.
        val diff = if (startTime != null) currentTime - startTime.time else 0L
        val days: Long = TimeUnit.MILLISECONDS.toDays(diff)
        return days
    }

    /**
     * Reads server text as Asia/Kolkata wall time and compares it with now. Under 24 elapsed hours
     * shows a 12-hour clock time, and anything older shows day and short month, both in the device
     * zone. The UTC calendars leave the millisecond values unchanged, so diff is simply now minus
     * the message instant. A future time has a negative diff and shows the clock time.
     */
    @JvmStatic
    fun convertTimeStamp(dataDate: String?, context: Context?):String {

        // Simple check
        if (dataDate.isNullOrEmpty()) return ""

        val userTimeZone = TimeZone.getDefault()
        val serverTimeZone = TimeZone.getTimeZone("Asia/Kolkata") // Use consistent timezone

        try {
            // Parse the incoming time string
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            formatter.timeZone = serverTimeZone // Parse assuming server timezone
            val date = formatter.parse(dataDate) ?: return ""

            // Current time in UTC
            val currentTimeUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

            // Get UTC time from the date
            val messageCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            messageCal.time = date
            val messageTimeUTC = messageCal.timeInMillis

            // Calculate time difference
            val diff = currentTimeUTC - messageTimeUTC
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            val days = TimeUnit.MILLISECONDS.toDays(diff)

            // Format based on timing
            return if (hours < 24) {
                formatRecentTime(date, userTimeZone) // Show only time
            } else {
                formatPastDate(date, userTimeZone) // Show date & month
            }
        } catch (e: Exception) {
            Timber.e(e, "Error converting timestamp")
        }

        return ""
    }

    // Function to format time (e.g., "2:45 PM")
    private fun formatRecentTime(date: Date, userTimeZone: TimeZone): String {
        val sdf = SimpleDateFormat("h:mm a", Locale.ENGLISH)
        sdf.timeZone = userTimeZone
        return sdf.format(date)
    }

    // Function to format date (e.g., "11 Feb")
    private fun formatPastDate(date: Date, userTimeZone: TimeZone): String {
        val sdf = SimpleDateFormat("dd MMM", Locale.ENGLISH)
        sdf.timeZone = userTimeZone
        return sdf.format(date)
    }

    /**
     * Parses in the device zone and prints a zero-padded 12-hour time. A failure gives "".
     */
    private fun formatTimeStampDate(date: String?):String{

        if (date.isNullOrEmpty()) return ""

        try {
            // Parse the input date string
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val parsedDate = formatter.parse(date)

            // Convert to user-friendly format
            return SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(parsedDate)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * isTimeStamp chooses whether the input carries a time of day. The output holds only the day
     * and abbreviated month, joined by a hyphen, and a failure gives "".
     */
    private fun formatDateToDate(date: String?, isTimeStamp:Boolean):String{

        if (date.isNullOrEmpty()){
            return ""
        }

        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

            // Define the date formatter
            val inputFormat: SimpleDateFormat = if (isTimeStamp){
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            }else {
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            }
            inputFormat.timeZone = TimeZone.getDefault()

            // Parse the input date string
            val parsedDate: Date? = inputFormat.parse(date)

            // Convert to user-friendly format
            return SimpleDateFormat("dd-MMM", Locale.ENGLISH).format(parsedDate)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    fun isUnderAge(dateOfBirth: String): Boolean {
        var result = false
        try {
            // Age counts full years, so on the 18th birthday this returns false. Text that cannot
            // be parsed returns true.
            val birthDate = LocalDate.parse(dateOfBirth, DateTimeFormatter.ISO_LOCAL_DATE)
            val now = LocalDate.now()
            val age = Period.between(birthDate, now).years
            if (age < 18) {
                result = true
            }
        } catch (e: Exception) {
            result = true
        }
        return result
    }

    /**
     * The pattern requires an offset, but LocalDateTime keeps only the wall fields, which are then
     * taken as UTC and shifted by five and a half hours. For example, 10:19:59.698Z becomes
     * 15:49:59.698 in Asia/Kolkata. Text that does not match throws to the caller.
     */
    fun convertToIST(date: String): ZonedDateTime {
        // Input such as "2024-07-31T10:19:59.698Z", read as UTC
        val parser = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val localDateTime = LocalDateTime.parse(date, parser)
        return ZonedDateTime.of(localDateTime, ZoneId.of("UTC"))
            .withZoneSameInstant(ZoneId.of("Asia/Kolkata"))
    }

    /**
     * Accepts only text matching yyyy-MM-dd. Any parse error returns false instead of throwing.
     */
    fun isValidDate(input: String): Boolean {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return try {
            LocalDate.parse(input, formatter)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only checks that dateStr parses with the given pattern. An invalid pattern makes ofPattern
     * throw inside the try, which also returns false.
     */
    fun isValidAgeAndDate(dateStr:String, format:String):Boolean{
        return try {
            LocalDate.parse(dateStr, DateTimeFormatter.ofPattern(format))
            true
        }catch (e:Exception){
            false
        }
    }

    /**
     * Labels by the calendar-day gap between the date and today: 0 gives Today, 1 Yesterday, 2 to
     * 6 the weekday name, and anything else day and month. Each label carries a 12-hour time and
     * the formatted duration in parentheses, so a duration of 65 adds (1m 5s). Null returns "",
     * but bad text throws because nothing is caught. Future dates give a negative gap and fall to
     * the day-and-month form.
     */
    fun convertDateAndDuration(date: String?, duration:Long, pattern:String ="yyyy-MM-dd HH:mm:ss"):String{

        date?:return ""
        val formatter = DateTimeFormatter.ofPattern(pattern)
        // With the ISO offset pattern, this parse keeps the wall fields only. The branch below
        // replaces them with the Asia/Kolkata reading of the same text.
        var dateTime = LocalDateTime.parse(date, formatter)
        val now = LocalDateTime.now()

        if (pattern=="yyyy-MM-dd'T'HH:mm:ss.SSSXXX") {
            dateTime = convertToIST(date).toLocalDateTime()
        }

        val daysAgo = now.toLocalDate().toEpochDay() - dateTime.toLocalDate().toEpochDay()

        return when {
            daysAgo == 0L -> "Today ${dateTime.format(DateTimeFormatter.ofPattern("h:mm a"))} (${formatDuration(duration)})"
            daysAgo == 1L -> "Yesterday ${dateTime.format(DateTimeFormatter.ofPattern("h:mm a"))} (${formatDuration(duration)})"
            daysAgo in 2..6 -> "${dateTime.format(DateTimeFormatter.ofPattern("EEEE h:mm a"))} (${formatDuration(duration)})"
            else -> "${dateTime.format(DateTimeFormatter.ofPattern("dd MMM h:mm a"))} (${formatDuration(duration)})"
        }
    }

    /**
     * Same day labels as convertDateAndDuration, without the duration or the Asia/Kolkata step.
     * Any parse error returns "" instead of throwing.
     */
    fun convertDateAndWithoutDuration(date: String?, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        date ?: return ""

        return try {
            val formatter = DateTimeFormatter.ofPattern(pattern)
            val dateTime = LocalDateTime.parse(date, formatter)
            val now = LocalDateTime.now()

            val daysAgo = now.toLocalDate().toEpochDay() - dateTime.toLocalDate().toEpochDay()

            when {
                daysAgo == 0L -> "Today ${dateTime.format(DateTimeFormatter.ofPattern("h:mm a"))}"
                daysAgo == 1L -> "Yesterday ${dateTime.format(DateTimeFormatter.ofPattern("h:mm a"))}"
                daysAgo in 2..6 -> dateTime.format(DateTimeFormatter.ofPattern("EEEE h:mm a"))
                else -> dateTime.format(DateTimeFormatter.ofPattern("dd MMM h:mm a"))
            }
        }catch (e:Exception){
            ""
        }
    }


    /**
     * Takes seconds, not milliseconds, and drops leading zero units: 3725 gives 1h 2m 5s, 65 gives
     * 1m 5s, and 0 gives 0s. Minutes appear whenever hours do, even when zero.
     */
    fun formatDuration(duration: Long): String {
        val hours = duration / 3600
        val remainingSeconds = duration % 3600
        val minutes = remainingSeconds / 60
        val seconds = remainingSeconds % 60

        return when {
            hours > 0 -> String.format("%dh %dm %ds", hours, minutes, seconds)
            minutes > 0 -> String.format("%dm %ds", minutes, seconds)
            else -> String.format("%ds", seconds)
        }
    }

    /**
     * Both times are zone-less local wall clocks, and abs makes past and future gaps equally
     * positive. Parse errors are logged and give 0.
     */
    fun getTimeDifferenceMillis(specificDateTimeString: String):Long {
        var value:Long =0

        try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val specificDateTime = LocalDateTime.parse(specificDateTimeString, formatter)
            val currentDateTime = LocalDateTime.now()

            val duration = Duration.between(specificDateTime, currentDateTime).abs()

            value= duration.toMillis()
        }catch (e:Exception){
            Timber.e(e)
        }
        return value
    }

    /**
     * Gives whole hours since the text, read in the device zone, truncated toward zero. So a time
     * 90 minutes back gives 1, and a future time gives 0 or a negative count. Parse errors give 0.
     */
    fun calculateHourDifference(lastActive: String): Long {
        // For time format with seconds
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var value:Long= 0L
        try {
           val diffInMillis = System.currentTimeMillis() - (timeFormat.parse(lastActive)?.time ?: 0)
           value= TimeUnit.MILLISECONDS.toHours(diffInMillis)
        }catch (e:Exception){

        }
        return value
    }

    /**
     * Days are whole elapsed 24-hour blocks, not calendar days, so a time 23 hours back gives
     * today even if it fell on the previous date. A count of 0 or 1 uses the localised today or
     * yesterday string, adding a comma and HH:mm only when forwardDate is true. Older times, and
     * times more than a day ahead, fall to dd MMM, HH:mm. Unparsable text gives "".
     */
    fun convertCustomDateTime(dataDate: String, context: Context, forwardDate: Boolean, pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"):String {

        try {
            // e.g. "2023-07-24T10:55:59.698Z"
            val dateFormat: SimpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
            dateFormat.timeZone = TimeZone.getDefault()
            var startDate: Date? = null

            try {
                startDate = dateFormat.parse(dataDate)
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.e(e, "convertCustomDateTime: ")
            }

            val currentDate: Date = Calendar.getInstance(TimeZone.getDefault()).time
            val diff: Long = if (startDate != null) {
                val calendar = Calendar.getInstance(TimeZone.getDefault())
                calendar.time = startDate
                val dateCalender = Calendar.getInstance(TimeZone.getDefault())
                // Copies the parsed fields, from year through second, into a fresh calendar in the
                // same zone before subtracting it from now.
                dateCalender.set(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DATE],
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    calendar[Calendar.SECOND]
                )
                currentDate.time - dateCalender.timeInMillis
            } else {
                0
            }

            if (startDate == null) {
                return ""
            }

            val days: Long = TimeUnit.MILLISECONDS.toDays(diff)

            return if (days == 0L) {
                if (forwardDate) {
                    context.resources.getString(R.string.today) + ", " + SimpleDateFormat(
                        "HH:mm",
                        Locale.ENGLISH
                    ).format(startDate)
                } else {
                    context.resources.getString(R.string.today)
                }
            } else if (days == 1L) {
                if (forwardDate) {
                    context.resources.getString(R.string.yesterday) + ", " + SimpleDateFormat(
                        "HH:mm",
                        Locale.ENGLISH
                    ).format(startDate)
                } else {
                    context.resources.getString(R.string.yesterday)
                }
            } else {
                SimpleDateFormat("dd MMM, HH:mm", Locale.ENGLISH).format(startDate)
            }

        }catch (e:Exception){
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Returns a Monday strictly after today, one to seven days ahead. On a Monday it steps one day
     * first, so the loop runs on to the following week. The output is the day and abbreviated
     * month in the device locale.
     */
    fun getNextMonday(): String {
        return try {
            val formatter = DateTimeFormatter.ofPattern("dd-MMM")
            var nextMonday = LocalDate.now()

            if (nextMonday.dayOfWeek == DayOfWeek.MONDAY) {
                nextMonday = nextMonday.plusDays(1) // If today is Monday, move to next Monday
            }
            while (nextMonday.dayOfWeek != DayOfWeek.MONDAY) {
                nextMonday = nextMonday.plusDays(1) // Move to upcoming Monday
            }

            nextMonday.format(formatter)
        }catch (e:Exception){
            Timber.e(e)
            ""
        }
    }

}
