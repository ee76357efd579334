package util;

/**
 * Week arithmetic of the calendar view. Week start is 1 Sunday, 2 Monday or 7 Saturday; months of
 * the calendar's dates are 1-based.
 */
public final class CalendarUtils {
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    private CalendarUtils() {
    }

    /**
     * Which week (from 1) of the week pager holds calendar, when the pager's first week is the one
     * containing the minimum date minYear-minMonth-minDay.
     */
    public static int getWeekPosition(com.haibin.calendarview.Calendar calendar, int minYear, int minMonth,
            int minDay, int weekStart) {
        long firstWeekStart = startOfWeek(minYear, minMonth, minDay, weekStart);
        long dateWeekStart = startOfWeek(calendar.getYear(), calendar.getMonth(), calendar.getDay(), weekStart);
        return (int) Math.round((dateWeekStart - firstWeekStart) / (double) (7 * ONE_DAY)) + 1;
    }

    /** Which row (from 1) of its month view holds calendar. */
    public static int getWeekOfMonth(com.haibin.calendarview.Calendar calendar, int weekStart) {
        int leading = daysBeforeInWeek(calendar.getYear(), calendar.getMonth(), 1, weekStart);
        return (calendar.getDay() + leading - 1) / 7 + 1;
    }

    /** Midnight (local time) of the first day of the week holding year-month-day. */
    private static long startOfWeek(int year, int month, int day, int weekStart) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day, 12, 0, 0);
        date.add(java.util.Calendar.DAY_OF_MONTH, -daysBeforeInWeek(year, month, day, weekStart));
        return date.getTimeInMillis();
    }

    /** How many days of its week come before year-month-day. */
    private static int daysBeforeInWeek(int year, int month, int day, int weekStart) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        int dayOfWeek = date.get(java.util.Calendar.DAY_OF_WEEK); // 1 Sunday .. 7 Saturday
        int first = weekStart == 2 ? java.util.Calendar.MONDAY
                : weekStart == 7 ? java.util.Calendar.SATURDAY : java.util.Calendar.SUNDAY;
        return (dayOfWeek - first + 7) % 7;
    }
}
