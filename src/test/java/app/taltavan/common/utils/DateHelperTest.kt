/*
 * Robolectric tests for DateHelper's parsing and labels. They run with the default zone forced to
 * New York, and the zone is put back after each test. Most checks compare against text formatted
 * here for the same instant, so they hold at any run time, while fixed dates pin down the zone
 * rules. Empty or malformed input must give an empty string, 0, or an under-age result.
 */
package app.taltavan.common.utils

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Device zone New York: neither IST nor UTC, so each zone rule shows in the result. */
@RunWith(RobolectricTestRunner::class)
class DateHelperTest {
    /**
     * JUnit creates a new instance for each test, so this initializer sets New York before every
     * test and keeps the previous zone to restore.
     */
    private val savedZone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")) }
    private val p = "yyyy-MM-dd HH:mm:ss"

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    /**
     * Formats in English in the given zone, or in New York when zone is null.
     */
    private fun text(at: Date, pattern: String = p, zone: String? = null) =
        SimpleDateFormat(pattern, Locale.ENGLISH).apply { zone?.let { timeZone = TimeZone.getTimeZone(it) } }.format(at)

    /**
     * Converts hours to milliseconds, so 3.0 means 10,800,000 ms before now.
     */
    private fun ago(hours: Double) = Date(System.currentTimeMillis() - (hours * 3_600_000).toLong())

    @Test
    fun formatDateReadsTheDeviceZoneNearNowElseIst() {
        val now = Date()
        assertEquals(text(now, "HH:mm"), DateHelper.formatDate(text(now), p))
        // Text written in Kolkata time a few hours ago must still come back as the device-zone
        // clock of that instant.
        assertEquals(text(ago(3.0), "HH:mm"), DateHelper.formatDate(text(ago(3.0), zone = "Asia/Kolkata"), p))
        assertEquals(text(ago(5.0), "HH:mm"), DateHelper.formatDate(text(ago(5.0), zone = "Asia/Kolkata"), p))
        // A fixed old date is read as IST: 10:00 at +05:30 is 04:30 UTC, which is 23:30 the
        // previous day in New York (UTC-5 in January).
        assertEquals("23:30", DateHelper.formatDate("2020-01-01 10:00:00", p))
        for ((date, pattern) in listOf("2020-01-01" to null, "yesterday" to p)) {
            assertEquals("", DateHelper.formatDate(date, pattern))
        }
    }

    @Test
    fun formatDateByPatternReadsTheDeviceZoneOrIstAndWritesTheChosenZone() {
        val out = "dd MMM yyyy HH:mm"
        val date = "2024-07-31 10:19:59"
        assertEquals("31 Jul 2024 10:19", DateHelper.formatDateByPattern(date, p, out))
        // 10:19 read as IST is 04:49 UTC. With null, the same instant comes out in New York time,
        // UTC-4 in July, as 00:49.
        assertEquals("31 Jul 2024 04:49", DateHelper.formatDateByPattern(date, p, out, "UTC"))
        assertEquals("31 Jul 2024 00:49", DateHelper.formatDateByPattern(date, p, out, null))
        for (bad in listOf("", "31/07/2024")) {
            assertEquals("", DateHelper.formatDateByPattern(bad, p, out))
            assertEquals("", DateHelper.formatDateByPattern(bad, p, out, "UTC"))
        }
    }

    @Test
    fun durationsShowHoursOnlyWhenThereAreAny() {
        // 3,725,000 ms is 3725 s, i.e. 1 h 2 min 5 s. Hours and minutes are unpadded; seconds
        // always take two digits.
        val ms = listOf(3_725_000L to "1:2:05", 59_000L to "0:59")
        assertEquals(ms.map { it.second }, ms.map { DateHelper.formatMilliSecond(it.first) })
        val s = listOf(3725L to "1h 2m 5s", 65L to "1m 5s", 0L to "0s")
        assertEquals(s.map { it.second }, s.map { DateHelper.formatDuration(it.first) })
    }

    @Test
    fun underAgeUntilTheEighteenthBirthday() {
        val birthday = LocalDate.now().minusYears(18)
        assertTrue(DateHelper.isUnderAge(birthday.plusDays(1).toString()))
        // Someone exactly eighteen years old is no longer under age, and an unparseable date
        // counts as under age.
        assertFalse(DateHelper.isUnderAge(birthday.toString()))
        assertTrue(DateHelper.isUnderAge("not a date"))
    }

    @Test
    fun expireTimeAddsMinutesInTheDeviceZoneAndIstConversionReadsUtc() {
        // 23:40 plus 30 minutes rolls over to 00:10 the next day, with both sides read in New York
        // time.
        assertEquals(SimpleDateFormat(p).parse("2024-08-01 00:10:00")!!.time, DateHelper.getExpireTime("2024-07-31 23:40:00", 30))
        for (bad in listOf("", "31-07-2024 23:40")) assertEquals(0L, DateHelper.getExpireTime(bad, 30))
        // 10:19:59.698 UTC plus 5 h 30 min is 15:49:59.698 in Kolkata.
        assertEquals(
            ZonedDateTime.of(2024, 7, 31, 15, 49, 59, 698_000_000, ZoneId.of("Asia/Kolkata")),
            DateHelper.convertToIST("2024-07-31T10:19:59.698Z")
        )
    }

    @Test
    fun dateAndDurationLabelsByCalendarDay() {
        val today = LocalDate.now()
        fun at(daysAgo: Long) = today.minusDays(daysAgo).atTime(21, 5).format(DateTimeFormatter.ofPattern(p))
        val weekday = today.minusDays(6).dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        val dated = today.minusDays(7).format(DateTimeFormatter.ofPattern("dd MMM"))
        // Six days back still gets a weekday name, while seven days falls back to day and month. A
        // duration of 65 s is appended as (1m 5s).
        val labels = listOf(0L to "Today 9:05 PM", 1L to "Yesterday 9:05 PM", 6L to "$weekday 9:05 PM", 7L to "$dated 9:05 PM")
        assertEquals(labels.map { "${it.second} (1m 5s)" }, labels.map { DateHelper.convertDateAndDuration(at(it.first), 65) })
        // A UTC timestamp given with an explicit pattern is shown in IST, as 3:49 PM, not in New
        // York time.
        assertEquals("31 Jul 3:49 PM (5s)", DateHelper.convertDateAndDuration("2024-07-31T10:19:59.698Z", 5, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
        assertEquals("", DateHelper.convertDateAndDuration(null, 5))
    }

    @Test
    fun chatHeaderIsTodayYesterdayOrTheDateByHoursElapsed() {
        val ctx = RuntimeEnvironment.getApplication()
        // Headers follow hours elapsed, not calendar days: 23.9 h is Today, 24.1 h through 47.9 h
        // is Yesterday, and past 48 h the dated form is used.
        val headers = listOf(23.9, 24.1, 47.9, 48.1).map { DateHelper.chatHeaderDate(text(ago(it)), p, ctx) }
        assertEquals(listOf("Today", "Yesterday", "Yesterday", text(ago(48.1), "dd MMM yy")), headers)
        assertEquals("", DateHelper.chatHeaderDate("", p, ctx))
    }

    @Test
    fun nextMondayFromAMondayIsAWeekOn() {
        val monday = LocalDate.of(2024, 7, 29)
        // CALLS_REAL_METHODS keeps every other LocalDate method real, and use closes the static
        // mock so later tests see the real clock.
        Mockito.mockStatic(LocalDate::class.java, Mockito.CALLS_REAL_METHODS).use {
            it.`when`<LocalDate> { LocalDate.now() }.thenReturn(monday)
            // 29 July 2024 is a Monday, so the next Monday is a week later rather than the same
            // day.
            assertEquals("05-Aug", DateHelper.getNextMonday())
        }
    }
}
